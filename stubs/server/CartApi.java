/*
 * Stand-in for the shop's server, which can't be had: the cart methods of the replacement server
 * in this package.
 */
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Cart.addGoods, detail, setChecked, setGoodsNum, removeGoods, cartSize, share. */
final class CartApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("Cart.addGoods", CartApi::addGoods);
        routes.put("Cart.detail", r -> detail(r, r.user()));
        routes.put("Cart.setChecked", CartApi::setChecked);
        routes.put("Cart.setGoodsNum", CartApi::setGoodsNum);
        routes.put("Cart.removeGoods", CartApi::removeGoods);
        routes.put("Cart.cartSize", r -> Reply.ok(Reply.obj("size", r.state.orderStore.cart(r.requireUser()).size())));
        routes.put("Cart.share", CartApi::share);
    }

    /**
     * AddCarBean. goods_spec_id and num: parallel lists (",1001,1002" and ",1,2" from the spec
     * dialogs); all or none are added, each within its stock. With suit_id (a bundle's dialog) one
     * set of that bundle is kept with the cart, to be priced as the bundle (OrderStore.quote).
     */
    static Reply addGoods(Request r) {
        State.User u = r.requireUser();
        OrderStore store = r.state.orderStore;
        List<Integer> ids = r.ids("goods_spec_id");
        List<Integer> nums = r.ids("num");
        if (ids.isEmpty()) {
            throw new Reply.Failure(500, "请选择规格");
        }
        if (nums.size() != ids.size()) {
            throw new Reply.Failure(500, "请选择购买数量");
        }
        Map<Integer, Integer> wanted = new LinkedHashMap<>();
        for (int i = 0; i < ids.size(); i++) {
            wanted.merge(ids.get(i), nums.get(i), Integer::sum);
        }
        for (Map.Entry<Integer, Integer> e : wanted.entrySet()) {
            OrderStore.CartLine l = store.line(u, e.getKey());
            OrderStore.checkNum(r.data().spec(e.getKey()), (l == null ? 0 : l.num) + e.getValue());
        }
        for (Map.Entry<Integer, Integer> e : wanted.entrySet()) {
            store.addToCart(u, r.data().spec(e.getKey()), e.getValue());
        }
        if (r.integer("suit_id", 0) > 0) {
            store.cartSuits(u).merge(r.integer("suit_id", 0), 1, Integer::sum);
        }
        return Reply.ok("加入购物车成功", Reply.obj("count", store.cart(u).size()));
    }

    /** check 1/0 for goods_spec_ids ("{1001}", "{1001,1002}" from select-all). */
    static Reply setChecked(Request r) {
        State.User u = r.requireUser();
        boolean check = "1".equals(r.str("check"));
        for (Integer id : r.ids("goods_spec_ids")) {
            OrderStore.CartLine l = r.state.orderStore.line(u, id);
            if (l != null) {
                l.checked = check;
            }
        }
        return detail(r, u);
    }

    /** num for goods_spec_id ("3:gift_no" after the gift notice), within the stock. */
    static Reply setGoodsNum(Request r) {
        State.User u = r.requireUser();
        OrderStore.CartLine l = r.state.orderStore.line(u, r.integer("goods_spec_id", 0));
        if (l == null) {
            throw new Reply.Failure(500, "购物车中没有该商品");
        }
        String num = r.str("num");
        int colon = num.indexOf(':');
        int n;
        try {
            n = Integer.parseInt(colon < 0 ? num : num.substring(0, colon));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(500, "请输入购买数量");
        }
        OrderStore.checkNum(r.data().spec(l.specId), n);
        l.num = n;
        return detail(r, u);
    }

    static Reply removeGoods(Request r) {
        State.User u = r.requireUser();
        List<Integer> ids = r.ids("goods_spec_id");
        if (ids.isEmpty()) {
            throw new Reply.Failure(500, "请选择要删除的商品");
        }
        OrderStore.removeSpecs(r.state.orderStore.cart(u), ids);
        return detail(r, u);
    }

    /** CartShareBean: the share id of the specs (in the cart) that a mini program page opens. */
    static Reply share(Request r) {
        State.User u = r.requireUser();
        List<Integer> ids = new ArrayList<>();
        for (Integer id : r.ids("goods_spec_id")) {
            if (r.state.orderStore.line(u, id) != null) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            throw new Reply.Failure(500, "请选择您要分享的商品");
        }
        String shareId = r.state.token().substring(0, 16);
        r.state.orderStore.shares.put(shareId, ids);
        return Reply.ok(Reply.obj("share_id", shareId, "goods_spec_ids", ids));
    }

    /**
     * CartInfoBean: the lines (filtered by category_id, a top-level category, or favourable_price=1,
     * the lines whose price dropped since they were added) in groups by their activity's plan
     * (that of their promotion's first desc_list entry, none for the rest; a 满赠's with its gifts),
     * the ones taken off sale in a group's disable_list; the totals of all checked lines after the
     * best coupon, priced as an order prices them (an unchecked line as if bought alone). No user:
     * an empty cart.
     */
    static Reply detail(Request r, State.User u) {
        OrderStore store = r.state.orderStore;
        Data data = r.data();
        int category = r.integer("category_id", 0);
        boolean dropped = "1".equals(r.str("favourable_price"));
        List<OrderStore.CartLine> lines = u == null ? new ArrayList<OrderStore.CartLine>() : store.cart(u);
        OrderStore.Quote q = new OrderStore.Quote();
        int couponNum = 0;
        if (u != null) {
            List<OrderStore.Item> items = store.checkedItems(u);
            q = store.quote(u, items, "", store.cartSuits(u), null);
            Map<String, Object> coupons = CouponApi.cartCoupons(r, u, items);
            couponNum = (int) coupons.get("usable_count") + (int) coupons.get("replenish_count") + (int) coupons.get("getable_count");
        }
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        int listed = 0;
        Map<Integer, Integer> perCategory = new LinkedHashMap<>();
        int droppedNum = 0;
        for (OrderStore.CartLine l : lines) {
            Data.Spec s = data.spec(l.specId);
            if (s == null) {
                continue;
            }
            int top = store.topCategory(s.goods.category_id);
            perCategory.merge(top, 1, Integer::sum);
            boolean isDropped = l.addedPrice.compareTo(OrderStore.unitPrice(u, s)) > 0;
            droppedNum += isDropped ? 1 : 0;
            if ((category != 0 && category != top) || (dropped && !isDropped)) {
                continue;
            }
            OrderStore.Item item = null;
            for (OrderStore.Item i : q.items) {
                item = i.spec == s ? i : item;
            }
            if (item == null) {
                item = new OrderStore.Item(s, l.num);
                store.price(u, Collections.singletonList(item));
            }
            Map<String, Object> plan = plan(r, s);
            Map<String, Object> group = groups.computeIfAbsent(plan.get("plan_type") + ":" + plan.get("plan_id"), k -> Reply.obj(
                    "list", new ArrayList<>(), "disable_list", new ArrayList<>(), "disable_count", 0, "desc", plan.get("desc"),
                    "type_for_order", plan.get("plan_type"), "plan_id_for_order", plan.get("plan_id"), "info", Reply.obj("lable", plan.get("label")),
                    "gift_list", "gift".equals(plan.get("plan_type")) ? Catalogue.gifts(r, s) : null));
            boolean onSale = OrderStore.onSale(s);
            ((List<Object>) group.get(onSale ? "list" : "disable_list")).add(lineJson(r, l, item, plan));
            group.merge("disable_count", onSale ? 0 : 1, (a, b) -> (int) a + (int) b);
            listed++;
        }
        List<Object> categories = new ArrayList<>();
        categories.add(Reply.obj("title", "全部", "category_id", 0, "goods_num", lines.size(), "select", category == 0));
        for (Map.Entry<Integer, Integer> e : perCategory.entrySet()) {
            Data.Category c = data.category(e.getKey());
            categories.add(Reply.obj("title", c == null ? "其他" : c.name, "category_id", e.getKey(),
                    "goods_num", e.getValue(), "select", category == e.getKey()));
        }
        return Reply.ok(Reply.obj(
                "group_list", new ArrayList<>(groups.values()),
                "category_list", categories,
                "goods_num", listed,
                "count", lines.size(),
                "sku_num", q.items == null ? 0 : q.items.size(),
                "goods_amount", q.payable().doubleValue(),
                "discont_amount", q.discount.add(q.credential).add(q.tier).add(q.suit).add(q.coupon).doubleValue(),
                "favourable_price_num", droppedNum,
                "coupon_num", couponNum,
                "top_msg", ""));
    }

    /** The line's activity plan: its promotion's first desc_list entry (Catalogue.promotion), else none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> plan(Request r, Data.Spec s) {
        List<Object> descs = (List<Object>) Catalogue.promotion(r, s).get("desc_list");
        return descs.isEmpty() ? Reply.obj("plan_type", "", "plan_id", 0, "desc", "", "label", "") : (Map<String, Object>) descs.get(0);
    }

    /**
     * CartGoodsBean: the line at its item's prices (under an offer with a per-user limit: the
     * pieces it leaves, where the cart's + stops a flash sale and which it tells as "限购N件,超出原价"
     * but for a flash sale), with its promotion's desc_list, presell kind (Catalogue.promotion),
     * running flash sale (its hard offer; not a round still to come, which leaves a discount's
     * limit to the tip) and plan.
     */
    static Map<String, Object> lineJson(Request r, OrderStore.CartLine l, OrderStore.Item item, Map<String, Object> plan) {
        Data.Spec s = item.spec;
        BigDecimal unit = item.unit;
        boolean credential = unit.compareTo(item.price) < 0;
        BigDecimal drop = l.addedPrice.subtract(OrderStore.unitPrice(r.user(), s));
        Data.Goods g = s.goods;
        Map<String, Object> promo = Catalogue.promotion(r, s);
        return Reply.obj(
                "goods_spec_id", String.valueOf(s.goods_spec_id),
                "num", l.num,
                "checked", l.checked ? 1 : 0,
                "title", g.goods_name,
                "goods_spec_name", s.spec_name,
                "image", Data.img(r.base, g.images.isEmpty() ? null : g.images.get(0)),
                "price", Reply.money(unit),
                "price_market", Reply.money(s.market_price),
                "sub_total", Reply.money(item.paid),
                "has_credential_price", credential ? 1 : 0,
                "credential_price", Reply.money(unit),
                "favourable_price", drop.signum() > 0 ? drop.doubleValue() : 0,
                "storage", s.stock,
                "is_check_buyable_num", item.offer != null && item.offer.limit > 0 ? 1 : 0,
                "user_buyable_num", item.left,
                "is_online", g.status,
                "disabled_type", g.status == 1 ? null : "product_off_sale",
                "goods_type", 0,
                "type_for_order", plan.get("plan_type"),
                "plan_id_for_order", plan.get("plan_id"),
                "url", r.data().link("Goods.detail", "goods_id", g.goods_id, "goods_spec_id", s.goods_spec_id),
                "promotion", Reply.obj("labels", g.labels, "init_labels", g.labels, "desc_list", promo.get("desc_list"),
                        "is_discount", s.discount_price != null ? 1 : 0, "is_presell", promo.get("is_presell"), "is_snap_up", item.offer != null && item.offer.hard ? 1 : 0));
    }
}
