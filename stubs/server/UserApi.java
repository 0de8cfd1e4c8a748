/*
 * Stand-in for the shop's server, which can't be had: the user's own methods of the replacement
 * server in this package (profile, avatar upload, feedback, history, recommendations, wallet).
 */
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** User.* of the account. */
final class UserApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("User.center", UserApi::center);
        routes.put("User.setName", UserApi::setName);
        routes.put("User.setBirthday", UserApi::setBirthday);
        routes.put("User.uploadImage", UserApi::uploadImage);
        routes.put("User.setAvatar", UserApi::setAvatar);
        routes.put("User.feedback", UserApi::feedback);
        routes.put("User.viewHistory", r -> CollectionApi.listing(r, r.requireUser().history));
        routes.put("User.viewHistoryClean", UserApi::viewHistoryClean);
        routes.put("User.recommendGoodsList", UserApi::recommendGoodsList);
        routes.put("User.getBenefitDesc", UserApi::benefitDesc);
        routes.put("User.balance", r -> ledger(r, r.requireUser().balance, null));
        routes.put("User.expBalance", r -> ledger(r, r.requireUser().exp, "积分"));
    }

    /** UserBean: info, the wallet and order counts (list), the activities of the me tab. */
    static Reply center(Request r) {
        State.User u = r.requireUser();
        State s = r.state;
        Data.Me me = r.data().me;
        int exp = u.exp.useable().intValue();
        Map<String, Object> info = Reply.obj(
                "user_id", u.id,
                "name", u.name,
                "avatar", s.imageUrl(r.base, u.avatar),
                "mobile", u.mobile == null ? "" : u.mobile,
                "mobile_bind", u.mobile != null ? 1 : 0,
                "wechat_bind", 0,
                "weixin_nickname", "",
                "has_password", u.hasPassword() ? 1 : 0,
                "address_num", u.addresses.size(),
                "birth_day", u.birthday,
                "unread_notice_num", s.count("notices.unread", u),
                "credential_info", u.credential,
                "exp", Reply.obj("exp_num", exp, "is_tomorrow", s.count("exp.signed_today", u) > 0 ? 1 : 0));
        double balance = u.balance.useable().doubleValue();
        int coupons = s.count("coupons.usable", u);
        List<Object> wallet = Reply.list(
                Reply.obj("title", "余额", "num", balance, "useable", balance, "has_discount", 0),
                Reply.obj("title", "优惠券", "num", coupons, "useable", coupons, "has_discount", 0),
                Reply.obj("title", "积分", "num", exp, "useable", exp, "has_discount", 0));
        List<Object> orders = Reply.list(
                Reply.obj("title", "待付款", "num", s.count("orders.unpaid", u)),
                Reply.obj("title", "待发货", "num", s.count("orders.unshipped", u)),
                Reply.obj("title", "待收货", "num", s.count("orders.unreceived", u)),
                Reply.obj("title", "待评价", "num", s.count("orders.uncommented", u)),
                Reply.obj("title", "售后", "num", s.count("aftersale.open", u)));
        List<Object> activities = new ArrayList<>();
        for (Data.MeActivity a : me.activities) {
            if ("new_customer".equals(a.type) && s.count("orders.total", u) > 0) {
                continue;
            }
            activities.add(Reply.obj("type", a.type, "desc", a.desc, "index_banner", Data.img(r.base, a.index_banner), "url", a.url));
        }
        return Reply.ok(Reply.obj(
                "info", info,
                "list", Reply.list(Reply.obj("type", "wallet", "list", wallet), Reply.obj("type", "order", "list", orders)),
                "activity", activities,
                "elevenRanking", me.eleven_ranking,
                "float_banner", Data.img(r.base, me.float_banner)));
    }

    static Reply setName(Request r) {
        State.User u = r.requireUser();
        String name = r.need("user_name", "请输入昵称");
        if (name.length() > 20) {
            throw new Reply.Failure(500, "昵称不能超过20个字");
        }
        u.name = name;
        return Reply.ok("修改成功", Reply.obj("name", name));
    }

    /** The birthday is set once ("日期一旦确定不可修改"). */
    static Reply setBirthday(Request r) {
        State.User u = r.requireUser();
        String text = r.need("birthday", "请选择生日");
        if (!u.birthday.isEmpty()) {
            throw new Reply.Failure(500, "生日已设置，不可修改");
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
        in.setLenient(false);
        Date date;
        try {
            date = in.parse(text);
        } catch (ParseException e) {
            throw new Reply.Failure(500, "生日格式不正确");
        }
        if (date.after(new Date())) {
            throw new Reply.Failure(500, "生日不能晚于今天");
        }
        u.birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
        return Reply.ok("修改成功", Reply.obj("birthday", u.birthday));
    }

    /** UploadImageBean: the multipart file "image" (any file part will do) is kept and served. */
    static Reply uploadImage(Request r) {
        State.User u = r.requireUser();
        Request.FilePart file = r.files.get("image");
        if (file == null && !r.files.isEmpty()) {
            file = r.files.values().iterator().next();
        }
        if (file == null || file.bytes.length == 0) {
            throw new Reply.Failure(500, "请选择要上传的图片");
        }
        String type = file.contentType;
        if (!type.startsWith("image/")) {
            String name = file.fileName.toLowerCase();
            type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        }
        State.Upload up = r.state.store(file.bytes, type, r.str("type"), u.id);
        return Reply.ok("上传成功", Reply.obj("hash", up.hash, "url", State.uploadUrl(r.base, up.hash)));
    }

    /** avatar: the hash (or URL) of an uploaded image. */
    static Reply setAvatar(Request r) {
        State.User u = r.requireUser();
        String avatar = r.need("avatar", "请上传头像");
        String hash = avatar.substring(avatar.lastIndexOf('/') + 1);
        if (!r.state.uploads.containsKey(hash)) {
            throw new Reply.Failure(500, "头像图片不存在，请重新上传");
        }
        u.avatar = hash;
        return Reply.ok("修改成功", Reply.obj("avatar", State.uploadUrl(r.base, hash)));
    }

    /** ViewHistoryClean (status, message). */
    static Reply feedback(Request r) {
        State.User u = r.requireUser();
        String content = r.need("content", "请输入反馈内容");
        u.feedback.add(Reply.obj("content", content, "time", System.currentTimeMillis()));
        return Reply.ok("感谢您的反馈", Reply.obj("feedback_num", u.feedback.size()));
    }

    /** goods_spec_id: the specs to drop from the history ("{1,2}"). */
    static Reply viewHistoryClean(Request r) {
        State.User u = r.requireUser();
        List<Integer> ids = r.ids("goods_spec_id");
        if (ids.isEmpty()) {
            throw new Reply.Failure(500, "请选择要删除的商品");
        }
        u.history.keySet().removeAll(ids);
        return Reply.ok("删除成功", Reply.obj("count", u.history.size()));
    }

    /**
     * UserMonthDataBean: goods on sale, those of the categories and brands the user viewed or
     * collected first, then by sales; one spec a goods; offset/limit.
     */
    static Reply recommendGoodsList(Request r) {
        State.User u = r.requireUser();
        Data data = r.data();
        Set<Integer> categories = new HashSet<>();
        Set<Integer> brands = new HashSet<>();
        Set<Integer> seen = new HashSet<>(u.history.keySet());
        seen.addAll(u.collections.keySet());
        for (Integer specId : seen) {
            Data.Spec spec = data.spec(specId);
            if (spec != null) {
                categories.add(spec.goods.category_id);
                brands.add(spec.goods.brand_id);
            }
        }
        List<Data.Goods> goods = new ArrayList<>();
        for (Data.Goods g : data.goods) {
            if (g.status == 1 && !g.specs.isEmpty()) {
                goods.add(g);
            }
        }
        goods.sort(Comparator.comparingInt((Data.Goods g) ->
                (categories.contains(g.category_id) ? 2 : 0) + (brands.contains(g.brand_id) ? 1 : 0))
                .reversed().thenComparing(Comparator.comparingInt((Data.Goods g) -> g.sales).reversed()));
        List<Object> cards = new ArrayList<>();
        for (Data.Goods g : r.page(goods)) {
            Data.Spec spec = g.specs.get(0);
            for (Data.Spec s : g.specs) {
                if (s.stock > 0) {
                    spec = s;
                    break;
                }
            }
            cards.add(data.goodsCard(r.base, spec));
        }
        return Reply.ok(Reply.obj("title", data.me.recommend_title, "goods_list", cards));
    }

    /** BenefitDescBean: the promoter's text for a verified user, else the invitation to verify. */
    static Reply benefitDesc(Request r) {
        State.User u = r.requireUser();
        boolean verified = Integer.valueOf(1).equals(u.credential.get("status"));
        Data.Me me = r.data().me;
        return Reply.ok(Reply.obj(
                "benefit_desc", verified ? me.benefit_desc_promoter : me.benefit_desc,
                "is_promote", verified ? 1 : 0));
    }

    /**
     * BalanceBen / ExpBlanceBean: the totals and one page (offset/limit) of the flows of the tab
     * "type": 1 expenses, 2 income, 0 to be paid out.
     */
    static Reply ledger(Request r, Ledger ledger, String title) {
        List<Ledger.Flow> flows = ledger.flows(r.str("type"));
        List<Object> page = new ArrayList<>();
        for (Ledger.Flow f : r.page(flows)) {
            page.add(ledger.flowJson(f));
        }
        return Reply.ok(Reply.obj(
                "asset_type", ledger.assetType,
                "title", title,
                "account", title == null ? null : r.requireUser().mobile,
                "amount", ledger.num(ledger.useable),
                "amount_useable", ledger.num(ledger.useable),
                "amount_freeze", ledger.num(ledger.freeze),
                "amount_preview", ledger.num(ledger.preview),
                "amount_income_total", ledger.num(ledger.incomeTotal),
                "amount_expenses_total", ledger.num(ledger.expensesTotal),
                "count", flows.size(),
                "list", page));
    }
}
