/*
 * Stand-in for the shop's server, which can't be had: the favourites methods of the replacement
 * server in this package, and the dated goods list they share with the browsing history.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Collection.add, Collection.remove, Collection.listing. */
final class CollectionApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("Collection.add", CollectionApi::add);
        routes.put("Collection.remove", CollectionApi::remove);
        routes.put("Collection.listing", r -> listing(r, r.requireUser().collections));
    }

    /** Collection_Add. goods_spec_id: one id or a set "{1,2}" (the cart's "move to favourites"). */
    static Reply add(Request r) {
        State.User u = r.requireUser();
        List<Integer> ids = r.ids("goods_spec_id");
        if (ids.isEmpty()) {
            throw new Reply.Failure(500, "请选择商品");
        }
        for (Integer id : ids) {
            if (r.data().spec(id) == null) {
                throw new Reply.Failure(500, "商品不存在");
            }
        }
        for (Integer id : ids) {
            u.collections.remove(id);
            u.collections.put(id, System.currentTimeMillis());
        }
        return Reply.ok("收藏成功", Reply.obj("is_collected", true, "count", u.collections.size()));
    }

    /** Collection_Remove: each spec with its state afterwards. */
    static Reply remove(Request r) {
        State.User u = r.requireUser();
        List<Integer> ids = r.ids("goods_spec_id");
        if (ids.isEmpty()) {
            throw new Reply.Failure(500, "请选择商品");
        }
        List<Object> list = new ArrayList<>();
        for (Integer id : ids) {
            u.collections.remove(id);
            list.add(Reply.obj("goods_spec_id", id, "is_collected", false));
        }
        return Reply.ok("已取消收藏", Reply.obj("list", list));
    }

    /**
     * The favourites or the history, newest first. With is_user_center=1 (the me tab's strip,
     * UserCollectionBean) a plain list of goods cards; else CollectionBean: the total count and
     * one page (offset/limit) grouped by day, filtered by is_discount=1 (a running discount) or
     * is_take_off=1 (taken off sale).
     */
    static Reply listing(Request r, LinkedHashMap<Integer, Long> entries) {
        Data data = r.data();
        List<Map.Entry<Integer, Long>> newest = new ArrayList<>(entries.entrySet());
        Collections.reverse(newest);
        List<Map.Entry<Integer, Long>> kept = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : newest) {
            Data.Spec spec = data.spec(e.getKey());
            if (spec == null
                    || ("1".equals(r.str("is_discount")) && spec.discount_price == null)
                    || ("1".equals(r.str("is_take_off")) && spec.goods.status == 1)) {
                continue;
            }
            kept.add(e);
        }
        if ("1".equals(r.str("is_user_center"))) {
            List<Object> cards = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : r.page(kept)) {
                cards.add(data.goodsCard(r.base, data.spec(e.getKey())));
            }
            return Reply.ok(cards);
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, List<Object>> byDay = new LinkedHashMap<>();
        for (Map.Entry<Integer, Long> e : r.page(kept)) {
            Map<String, Object> card = data.goodsCard(r.base, data.spec(e.getKey()));
            byDay.computeIfAbsent(day.format(new Date(e.getValue())), k -> new ArrayList<>()).add(card);
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : byDay.entrySet()) {
            groups.add(Reply.obj("date", g.getKey(), "count", g.getValue().size(), "list", g.getValue()));
        }
        return Reply.ok(Reply.obj("count", kept.size(), "list", groups));
    }
}
