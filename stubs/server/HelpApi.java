/*
 * Stand-in for the shop's server, which can't be had: the help center (and headlines) methods of
 * the replacement server in this package.
 */
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Help.center, Help.detailsList, Help.details, Help.comment (help articles and headlines). */
final class HelpApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("Help.center", HelpApi::center);
        routes.put("Help.detailsList", HelpApi::detailsList);
        routes.put("Help.details", HelpApi::details);
        routes.put("Help.comment", HelpApi::comment);
    }

    /** HelpCenterBean: the categories of type "Headlines" when asked for, else the help ones. */
    static Reply center(Request r) {
        String type = "Headlines".equals(r.str("type")) ? "Headlines" : "help";
        List<Object> list = new ArrayList<>();
        for (Data.HelpCategory c : r.data().help_categories) {
            if (type.equals(c.type)) {
                list.add(Reply.obj("category_id", c.category_id, "title", c.title));
            }
        }
        return Reply.ok(Reply.obj("list", list));
    }

    /** HelpListBean: the articles of a category; date_status 1 coming, 2 running, 3 ended. */
    static Reply detailsList(Request r) {
        int categoryId = r.integer("category_id", 0);
        List<Object> list = new ArrayList<>();
        for (Data.Article a : r.data().articles) {
            if (a.category_id == categoryId) {
                list.add(Reply.obj(
                        "content_id", a.content_id,
                        "title", a.title,
                        "click_num", a.click_num,
                        "create_time", a.create_time,
                        "date_status", dateStatus(a),
                        "promotion_banner_url", Data.img(r.base, a.banner)));
            }
        }
        return Reply.ok(Reply.obj("list", list));
    }

    private static int dateStatus(Data.Article a) {
        Date now = new Date();
        if (a.start_time != null && now.before(parse(a.start_time))) {
            return 1;
        }
        if (a.end_time != null && now.after(parse(a.end_time))) {
            return 3;
        }
        return 2;
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            throw new IllegalStateException("shop data: bad time " + time, e);
        }
    }

    private static Data.Article article(Request r) {
        int id = r.integer("content_id", 0);
        for (Data.Article a : r.data().articles) {
            if (a.content_id == id) {
                return a;
            }
        }
        throw new Reply.Failure(500, "内容不存在");
    }

    /** HelpAnswerBean: the article (each read counts), its goods, the user's earlier answer (type). */
    static Reply details(Request r) {
        Data.Article a = article(r);
        a.click_num++;
        State.User u = r.user();
        Integer vote = u == null ? null : u.helpVotes.get(a.content_id);
        List<Object> goods = new ArrayList<>();
        for (Integer specId : a.goods_spec_ids) {
            Data.Spec spec = r.data().spec(specId);
            if (spec != null) {
                goods.add(r.data().goodsCard(r.base, spec));
            }
        }
        return Reply.ok(Reply.obj(
                "content_id", a.content_id,
                "title", a.title,
                "content", a.content,
                "create_time", a.create_time,
                "click_num", a.click_num,
                "type", vote == null ? 0 : vote,
                "goods_list", goods));
    }

    /** type 1: it solved the question, 2: it did not. */
    static Reply comment(Request r) {
        State.User u = r.requireUser();
        Data.Article a = article(r);
        String type = r.str("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Reply.Failure(500, "请选择是否解决");
        }
        u.helpVotes.put(a.content_id, Integer.parseInt(type));
        int solved = 0;
        for (State.User other : r.state.users.values()) {
            if (Integer.valueOf(1).equals(other.helpVotes.get(a.content_id))) {
                solved++;
            }
        }
        return Reply.ok("感谢您的反馈！", Reply.obj("content_id", a.content_id, "type", Integer.parseInt(type), "solved_num", solved));
    }
}
