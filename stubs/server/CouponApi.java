/*
 * Stand-in for the shop's server, which can't be had: the coupon methods of the replacement
 * server in this package.
 */
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Coupon.get, listing, couponCenter, cartCoupon, useableGoodsList. */
final class CouponApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("Coupon.get", CouponApi::get);
        routes.put("Coupon.listing", CouponApi::listing);
        routes.put("Coupon.couponCenter", CouponApi::couponCenter);
        routes.put("Coupon.cartCoupon", r -> {
            State.User u = r.requireUser();
            return Reply.ok(cartCoupons(r, u, r.state.orderStore.checkedItems(u)));
        });
        routes.put("Coupon.useableGoodsList", CouponApi::useableGoodsList);
    }

    static Data.CouponScheme scheme(Data data, int schemeId) {
        for (Data.CouponScheme s : data.coupon_schemes) {
            if (s.scheme_id == schemeId) {
                return s;
            }
        }
        throw new Reply.Failure(500, "优惠券不存在");
    }

    /** Claims one coupon of scheme_id for the user (Cancle_aftersale: status, message). */
    static Reply get(Request r) {
        State.User u = r.requireUser();
        OrderStore.Coupon c = r.state.orderStore.claim(u, scheme(r.data(), r.integer("scheme_id", 0)));
        return Reply.ok("领取成功", Reply.obj("coupon_sn", c.couponSn, "scheme_id", c.scheme.scheme_id,
                "end_time", OrderStore.time(c.end)));
    }

    /**
     * Coupon_Listing: the user's coupons of one state, newest first, offset/limit: 1 usable, 2
     * used, 3 expired unused, 5 not valid yet.
     */
    static Reply listing(Request r) {
        State.User u = r.requireUser();
        String want = r.has("state") ? r.str("state") : "1";
        long now = System.currentTimeMillis();
        List<OrderStore.Coupon> all = r.state.orderStore.couponsOf(u);
        List<OrderStore.Coupon> kept = new ArrayList<>();
        int usable = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            OrderStore.Coupon c = all.get(i);
            usable += c.usable(now) ? 1 : 0;
            if (want.equals(state(c, now))) {
                kept.add(c);
            }
        }
        List<Object> list = new ArrayList<>();
        for (OrderStore.Coupon c : r.page(kept)) {
            list.add(couponJson(r, c, now));
        }
        return Reply.ok(Reply.obj("list", list, "count", kept.size(), "useable_count", usable,
                "disable_count", all.size() - usable));
    }

    private static String state(OrderStore.Coupon c, long now) {
        return c.usedBy != null ? "2" : now >= c.end ? "3" : now < c.start ? "5" : "1";
    }

    /** One coupon of the user (Coupon_Listing.ListBean, the order's coupon list). */
    static Map<String, Object> couponJson(Request r, OrderStore.Coupon c, long now) {
        Data.CouponScheme s = c.scheme;
        String state = state(c, now);
        return Reply.obj(
                "coupon_sn", c.couponSn,
                "scheme_id", s.scheme_id,
                "title", s.title,
                "desc", rangeDesc(r, s),
                "type", "amount",
                "amount", Reply.money(s.amount),
                "discount", "0",
                // whole yuan: the order's coupon dialog and the older coupon list read it as an int
                "order_amount_limit", s.min_amount.setScale(0, java.math.RoundingMode.CEILING).toPlainString(),
                "order_goods_limit", 0,
                "threshold_desc", threshold(s),
                "start_time", OrderStore.time(c.start),
                "end_time", OrderStore.time(c.end),
                "useable", "1".equals(state) ? 1 : 0,
                "status_name", "1".equals(state) ? "可使用" : "2".equals(state) ? "已使用" : "3".equals(state) ? "已过期" : "未开始",
                "url", "1".equals(state) ? useUrl(r.data(), s) : "");
    }

    static String threshold(Data.CouponScheme s) {
        return s.min_amount.signum() > 0 ? "满" + s.min_amount.stripTrailingZeros().toPlainString() + "元可用" : "无门槛";
    }

    /** Where the coupon's goods are: the home page for a coupon of every goods. */
    static String useUrl(Data data, Data.CouponScheme s) {
        return "all".equals(s.range) ? data.link("Page.index") : data.link("Coupon.useableGoodsList", "scheme_id", s.scheme_id);
    }

    /** The range in words. */
    static String rangeDesc(Request r, Data.CouponScheme s) {
        Data data = r.data();
        List<String> names = new ArrayList<>();
        for (Integer id : s.range_ids) {
            if ("category".equals(s.range) && data.category(id) != null) {
                names.add(data.category(id).name);
            } else if ("brand".equals(s.range) && data.brand(id) != null) {
                names.add(data.brand(id).name);
            } else if ("goods".equals(s.range) && data.goods(id) != null) {
                names.add(data.goods(id).goods_name);
            }
        }
        return names.isEmpty() ? "全场商品通用" : "限" + String.join("、", names) + ("brand".equals(s.range) ? "品牌商品" : "") + "使用";
    }

    /**
     * CouponCenterBean: the tabs (list) and the schemes of the tab coupon_center_id (the first
     * when none), each with whether the user has claimed one and holds one usable.
     */
    static Reply couponCenter(Request r) {
        State.User u = r.user();
        Data data = r.data();
        List<Object> tabs = new ArrayList<>();
        Data.CouponCenter tab = null;
        for (Data.CouponCenter c : data.coupon_centers) {
            tabs.add(Reply.obj("coupon_center_id", c.coupon_center_id, "title", c.title));
            if (tab == null || c.coupon_center_id == r.integer("coupon_center_id", 0)) {
                tab = c;
            }
        }
        List<Object> schemes = new ArrayList<>();
        OrderStore store = r.state.orderStore;
        long now = System.currentTimeMillis();
        for (Data.CouponScheme s : data.coupon_schemes) {
            if (tab != null && !tab.ranges.isEmpty() && !tab.ranges.contains(s.range)) {
                continue;
            }
            boolean usable = false;
            if (u != null) {
                for (OrderStore.Coupon c : store.usableCoupons(u)) {
                    usable |= c.scheme == s;
                }
            }
            List<Object> goods = rangeGoods(r, s, spec -> data.goodsCard(r.base, spec));
            String image = "";
            if ("brand".equals(s.range) && !s.range_ids.isEmpty() && data.brand(s.range_ids.get(0)) != null) {
                image = Data.img(r.base, data.brand(s.range_ids.get(0)).logo);
            }
            String type = "goods".equals(s.range) ? "single_amount" : "brand".equals(s.range) ? "single_brand_amount" : "amount";
            schemes.add(Reply.obj(
                    "scheme_id", s.scheme_id,
                    "title", s.title,
                    "type", type,
                    "amount", s.amount.stripTrailingZeros().toPlainString(),
                    "discount", 0,
                    "order_amount_limit", s.min_amount.doubleValue(),
                    "order_goods_limit", 0,
                    "desc", rangeDesc(r, s),
                    "valid_days", s.valid_days,
                    // the window of a coupon claimed now (the cards cut both to their dates)
                    "start_time", OrderStore.time(now),
                    "end_time", OrderStore.time(now + s.valid_days * 24 * 3600 * 1000L),
                    "is_get", u != null && store.held(u, s) > 0 ? 1 : 0,
                    "is_usable", usable ? 1 : 0,
                    "image_url", image,
                    "goods_list", goods,
                    "url", useUrl(data, s)));
        }
        return Reply.ok(Reply.obj("list", tabs, "couponSchemelist", schemes));
    }

    /**
     * The first three goods on sale of a goods or brand coupon's range, as its rows show them
     * (card: a spec's goods card); none for another coupon.
     */
    static List<Object> rangeGoods(Request r, Data.CouponScheme s, Function<Data.Spec, Map<String, Object>> card) {
        List<Object> goods = new ArrayList<>();
        for (Data.Goods g : r.data().goods) {
            if (goods.size() < 3 && ("goods".equals(s.range) || "brand".equals(s.range))
                    && g.status == 1 && !g.specs.isEmpty() && r.state.orderStore.covers(s, g)) {
                Map<String, Object> c = card.apply(g.specs.get(0));
                goods.add(Reply.obj("goods_name", c.get("goods_name"), "image", c.get("image"),
                        "price", c.get("price"), "url", c.get("url")));
            }
        }
        return goods;
    }

    /** The specs on sale in the scheme's range whose goods name holds the keyword. */
    static List<Data.Spec> rangeSpecs(OrderStore store, Data.CouponScheme s, String keyword) {
        List<Data.Spec> specs = new ArrayList<>();
        for (Data.Goods g : store.data().goods) {
            if (g.status == 1 && store.covers(s, g) && g.goods_name.contains(keyword)) {
                specs.addAll(g.specs);
            }
        }
        return specs;
    }

    /**
     * CouponBean of the checked lines: the user's usable coupons that apply (usable_list), the
     * user's coupons of their range whose threshold they do not reach yet (replenish_list, with
     * the link to more goods), and the schemes of their range the user may still claim
     * (getable_list).
     */
    static Map<String, Object> cartCoupons(Request r, State.User u, List<OrderStore.Item> items) {
        OrderStore store = r.state.orderStore;
        List<Object> usable = new ArrayList<>();
        List<Object> replenish = new ArrayList<>();
        List<Object> getable = new ArrayList<>();
        for (OrderStore.Coupon c : store.usableCoupons(u)) {
            if (store.eligible(c.scheme, items).signum() == 0) {
                continue;
            }
            boolean reached = store.discount(c.scheme, items).signum() > 0;
            (reached ? usable : replenish).add(itemJson(r, c.scheme, c, items));
        }
        for (Data.CouponScheme s : r.data().coupon_schemes) {
            if (store.eligible(s, items).signum() > 0 && store.held(u, s) < Math.max(1, s.per_user)
                    && store.issued.getOrDefault(s.scheme_id, 0) < s.total) {
                getable.add(itemJson(r, s, null, items));
            }
        }
        return Reply.obj("usable_count", usable.size(), "replenish_count", replenish.size(), "getable_count", getable.size(),
                "usable_list", usable, "replenish_list", replenish, "getable_list", getable);
    }

    /** CouponItemBean: a coupon of the user, or a scheme to claim (coupon null). */
    private static Map<String, Object> itemJson(Request r, Data.CouponScheme s, OrderStore.Coupon c, List<OrderStore.Item> items) {
        OrderStore store = r.state.orderStore;
        List<Object> images = new ArrayList<>();
        for (OrderStore.Item i : items) {
            if (store.covers(s, i.spec.goods)) {
                images.add(Reply.obj("image_url", Data.img(r.base, i.spec.goods.images.isEmpty() ? null : i.spec.goods.images.get(0))));
            }
        }
        BigDecimal missing = s.min_amount.subtract(store.eligible(s, items));
        return Reply.obj(
                "coupon_sn", c == null ? null : c.couponSn,
                "scheme_id", s.scheme_id,
                "title", c != null && missing.signum() > 0 ? s.title + "（还差¥" + Reply.money(missing) + "）" : s.title,
                "type", "amount",
                "amount", s.amount.stripTrailingZeros().toPlainString(),
                "discount", 0,
                "order_amount_limit", s.min_amount.doubleValue(),
                "order_goods_limit", 0,
                "start_time", c == null ? "" : OrderStore.time(c.start),
                "end_time", c == null ? "" : OrderStore.time(c.end),
                "goods_list", images,
                "url", useUrl(r.data(), s));
    }

    /**
     * CouponGoodsListBean: the goods in the range of scheme_id (the screen sends a coupon's
     * scheme id there), one entry a spec, filtered by keyword, offset/limit.
     */
    static Reply useableGoodsList(Request r) {
        Data.CouponScheme s = scheme(r.data(), r.integer("scheme_id", 0));
        List<Object> list = new ArrayList<>();
        for (Data.Spec spec : r.page(rangeSpecs(r.state.orderStore, s, r.str("keyword")))) {
            list.add(Reply.obj(
                    "goods_spec_id", spec.goods_spec_id,
                    "goods_name", spec.goods.specs.size() > 1 ? spec.goods.goods_name + " " + spec.spec_name : spec.goods.goods_name,
                    "image", Data.img(r.base, spec.goods.images.isEmpty() ? null : spec.goods.images.get(0)),
                    "price", Reply.money(OrderStore.unitPrice(r.user(), spec)),
                    "has_real_storage", spec.stock > 0 ? 1 : 0));
        }
        return Reply.ok(Reply.obj("info", Reply.obj("title", s.title), "list", list));
    }
}
