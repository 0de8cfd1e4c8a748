/*
 * Stand-in for the shop's server, which can't be had: the promotion methods (activities, flash
 * sales, reminders, new customers, bundles, allowance snap-ups) of the replacement server in this
 * package.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

/**
 * Promotion.activityList, Promotion.activityGoodsList, Promotion.activityGoodsListBrand,
 * Promotion.snapUpTimeList, Promotion.snapUpList, Promotion.remind,
 * Promotion.newCustomerActivity, Promotion.newCustomerActivityGet, Promotion.ShareGoodsList,
 * Allowance.snapUpList, Suit.listing.
 */
final class PromotionApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("Promotion.activityList", PromotionApi::activityList);
        routes.put("Promotion.activityGoodsList", PromotionApi::activityGoodsList);
        routes.put("Promotion.activityGoodsListBrand", PromotionApi::activityGoodsListBrand);
        routes.put("Promotion.snapUpTimeList", PromotionApi::snapUpTimeList);
        routes.put("Promotion.snapUpList", PromotionApi::snapUpList);
        routes.put("Promotion.remind", PromotionApi::remind);
        routes.put("Promotion.newCustomerActivity", PromotionApi::newCustomerActivity);
        routes.put("Promotion.newCustomerActivityGet", PromotionApi::newCustomerActivityGet);
        routes.put("Promotion.ShareGoodsList", PromotionApi::shareGoodsList);
        routes.put("Allowance.snapUpList", PromotionApi::allowanceSnapUpList);
        routes.put("Suit.listing", PromotionApi::suitListing);
    }

    // ---- activities ---------------------------------------------------------------------------

    /** The running activities of a plan_type. */
    static List<Data.Promotion> running(Data data, String planType) {
        List<Data.Promotion> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Data.Promotion p : data.promotions) {
            if (p.plan_type.equals(planType) && Catalogue.live(p, now)) {
                list.add(p);
            }
        }
        return list;
    }

    /** The activity's goods on sale, whose name, brand or category hold the keyword. */
    static List<Data.Spec> specs(Request r, List<Data.PromoGoods> goods) {
        List<Data.Spec> list = new ArrayList<>();
        for (Data.PromoGoods g : goods) {
            Data.Spec s = r.data().spec(g.goods_spec_id);
            if (s != null && s.goods.status == 1 && CatalogueApi.matches(r.data(), s.goods, r.str("keyword"))) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Promotion.activityList by activity_type: "discount" (DiscountGoodsBean: the goods of the
     * running discounts, keyword, offset/limit), "presell" (FactoryMainBean: each activity with
     * its first ten brands' goods), "more_then_cheap" (MoreBuyBean: each activity with its first
     * ten goods), any other type (JuHeBean: the goods of its running activities, or of plan_id).
     */
    static Reply activityList(Request r) {
        String type = r.need("activity_type", "缺少活动类型");
        Data data = r.data();
        List<Data.Promotion> promos = running(data, type);
        switch (type) {
            case "discount": {
                List<Data.Spec> specs = new ArrayList<>();
                long end = 0;
                for (Data.Promotion p : promos) {
                    specs.addAll(specs(r, p.goods));
                    end = Math.max(end, Catalogue.end(p));
                }
                List<Object> list = new ArrayList<>();
                for (Data.Spec s : r.page(specs)) {
                    Map<String, Object> card = Catalogue.card(r, s);
                    card.put("percent", percentOff(s.price, s.sellingPrice()));
                    list.add(card);
                }
                Data.Promotion first = promos.isEmpty() ? null : promos.get(0);
                return Reply.ok(Reply.obj(
                        "activity_name", first == null ? "" : first.title,
                        "banner_image", first == null ? "" : Data.img(r.base, first.banner),
                        "bg_banner_url", first == null ? new ArrayList<>() : Reply.list(Data.img(r.base, first.banner)),
                        "count", specs.size(),
                        "list", list,
                        "end_time", end / 1000,
                        "server_time", System.currentTimeMillis() / 1000,
                        "share_url", data.link("Promotion.activityList", "activity_type", type)));
            }
            case "presell":
            case "more_then_cheap": {
                List<Object> list = new ArrayList<>();
                for (Data.Promotion p : promos) {
                    Map<String, Object> item = activityPage(r, p, 0, Request.ROWS);
                    item.put("activity", activityInfo(p));
                    list.add(item);
                }
                return Reply.ok(Reply.obj("list", list));
            }
            default: {
                if (r.has("plan_id")) {
                    Data.Promotion p = Catalogue.promotion(data, r.integer("plan_id", 0));
                    promos = new ArrayList<>();
                    if (p != null && Catalogue.live(p, System.currentTimeMillis())) {
                        promos.add(p);
                    }
                }
                List<Data.Spec> specs = new ArrayList<>();
                for (Data.Promotion p : promos) {
                    specs.addAll(specs(r, p.goods));
                }
                List<Object> list = new ArrayList<>();
                for (Data.Spec s : r.page(specs)) {
                    list.add(Catalogue.card(r, s));
                }
                return Reply.ok(Reply.obj("activity_name", promos.isEmpty() ? "" : promos.get(0).title, "list", list, "count", specs.size()));
            }
        }
    }

    static Map<String, Object> activityInfo(Data.Promotion p) {
        return Reply.obj("plan_id", p.activity_id, "start_time", Catalogue.time(Catalogue.start(p)),
                "end_time", Catalogue.time(Catalogue.end(p)), "is_presell", !"presell".equals(p.plan_type) ? 0 : p.goods.stream().anyMatch(g -> g.deposit != null) ? 2 : 3,
                "pay_final_start_time", Catalogue.time(Catalogue.start(p)), "pay_final_end_time", Catalogue.time(Catalogue.end(p)),
                "status_time", 1, "current_threshold_desc", Catalogue.tierTexts(p));
    }

    /**
     * One page of an activity: a presell's goods grouped by brand (brand_goods_list, a page of
     * brands), another's goods (goods_list); count is the page's size, offset where it starts.
     */
    static Map<String, Object> activityPage(Request r, Data.Promotion p, int offset, int limit) {
        List<Data.Spec> specs = specs(r, p.goods);
        if ("presell".equals(p.plan_type)) {
            Map<Integer, List<Object>> byBrand = new LinkedHashMap<>();
            for (Data.Spec s : specs) {
                Map<String, Object> card = Catalogue.card(r, s);
                Data.PromoGoods g = Catalogue.entry(p.goods, s.goods_spec_id);
                // a presell paid in full (is_presell 3) shows its whole price there, another its deposit
                boolean full = Integer.valueOf(3).equals(((Map<?, ?>) card.get("promotion")).get("is_presell"));
                card.put("presell_deposit_amount", Reply.money(full ? g.price : g.deposit));
                byBrand.computeIfAbsent(s.goods.brand_id, k -> new ArrayList<>()).add(card);
            }
            List<Object> brands = new ArrayList<>();
            for (Map.Entry<Integer, List<Object>> e : byBrand.entrySet()) {
                Data.Brand b = r.data().brand(e.getKey());
                brands.add(Reply.obj("brand_info", Reply.obj("title", b == null ? "" : b.name,
                        "logo_url", b == null ? "" : Data.img(r.base, b.logo)), "goods_list", e.getValue()));
            }
            List<Object> page = slice(brands, offset, limit);
            return Reply.obj("brand_goods_list", page, "list", page, "count", page.size(), "offset", offset);
        }
        List<Object> cards = new ArrayList<>();
        for (Data.Spec s : slice(specs, offset, limit)) {
            cards.add(Catalogue.card(r, s));
        }
        return Reply.obj("goods_list", cards, "count", cards.size(), "offset", offset);
    }

    static <T> List<T> slice(List<T> list, int offset, int limit) {
        int from = Math.min(Math.max(0, offset), list.size());
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    /**
     * Promotion.activityGoodsListBrand: the next page (offset/limit) of an activity (plan_id),
     * as FactoryMoreBrandBean for a presell, MoreBuyBean.ListBean otherwise.
     */
    static Reply activityGoodsListBrand(Request r) {
        Data.Promotion p = Catalogue.promotion(r.data(), r.integer("plan_id", 0));
        if (p == null || !Catalogue.live(p, System.currentTimeMillis())) {
            throw new Reply.Failure(500, "活动不存在或已结束");
        }
        Map<String, Object> page = activityPage(r, p, r.offset(), r.limit());
        page.put("activity", activityInfo(p));
        return Reply.ok(page);
    }

    /**
     * Promotion.activityGoodsList of plan_id: a flash-sale round (GrabSnaupGoodsBean: its info and
     * goods, is_remind per goods) or an activity (CouDanListBean: info, desc and its goods, for
     * adding up to the activity in the cart); keyword, offset/limit.
     */
    static Reply activityGoodsList(Request r) {
        Data data = r.data();
        int planId = r.integer("plan_id", 0);
        State.User u = r.user();
        Data.SnapPlan plan = Catalogue.plan(data, planId);
        if (plan != null) {
            List<Data.Spec> specs = specs(r, plan.goods);
            List<Object> list = new ArrayList<>();
            for (Data.Spec s : r.page(specs)) {
                Data.PromoGoods g = Catalogue.entry(plan.goods, s.goods_spec_id);
                Map<String, Object> card = Catalogue.card(r, s);
                card.put("price", Reply.money(g.price));
                card.put("price_market", Reply.money(s.price));
                card.put("percent", g.stock == 0 ? 100 : Math.min(100, g.sold * 100 / g.stock));
                card.put("is_remind", r.state.catalogue.reminded(u, plan.plan_id, s.goods_spec_id));
                list.add(card);
            }
            int limit = 0;
            for (Data.PromoGoods g : plan.goods) {
                limit = Math.max(limit, g.limit);
            }
            Map<String, Object> info = Reply.obj("activity_id", plan.plan_id, "name", plan.title, "title", plan.title,
                    "start_time", Catalogue.time(Catalogue.start(plan)), "end_time", Catalogue.time(Catalogue.end(plan)),
                    "preheat_start_time", Catalogue.time(Catalogue.day(plan.day)), "freight_free", 0,
                    "num_limit_total", 0, "num_limit_user_total", limit, "num_limit_daily", 0, "num_limit_user_daily", 0,
                    "rule_desc", "每人限购" + limit + "件", "num_total", 0, "num_daily", 0, "num_total_user", 0,
                    "num_daily_user", 0, "user_buyable_num", limit, "goods_price", 0);
            return Reply.ok(Reply.obj("info", info, "count", specs.size(), "list", list));
        }
        Data.Promotion p = Catalogue.promotion(data, planId);
        if (p == null || !Catalogue.live(p, System.currentTimeMillis())) {
            throw new Reply.Failure(500, "活动不存在或已结束");
        }
        List<Data.Spec> specs = specs(r, p.goods);
        List<Object> list = new ArrayList<>();
        for (Data.Spec s : r.page(specs)) {
            Map<String, Object> card = Catalogue.card(r, s);
            Data.PromoGoods g = Catalogue.entry(p.goods, s.goods_spec_id);
            // at the activity's own price where it has one (a new customer's)
            card.put("price", g.price == null ? card.get("price") : Reply.money(g.price));
            list.add(card);
        }
        String desc = "more_then_cheap".equals(p.plan_type) ? String.join("，", Catalogue.tierTexts(p)) : p.rule_desc;
        return Reply.ok(Reply.obj("info", Reply.obj("activity_id", p.activity_id, "name", p.title), "desc", desc == null ? "" : desc,
                "count", specs.size(), "list", list));
    }

    // ---- flash sales ---------------------------------------------------------------------------

    /**
     * SnaupTimeBean: today's rounds (is_tomorrow=1: tomorrow's), each with its status; is_first
     * marks the round to show first (the running one, else the next, else the last).
     */
    static Reply snapUpTimeList(Request r) {
        Data data = r.data();
        int day = r.integer("is_tomorrow", 0) == 1 ? 1 : 0;
        long now = System.currentTimeMillis();
        List<Data.SnapPlan> plans = new ArrayList<>();
        for (Data.SnapPlan p : data.snap_up) {
            if (p.day == day) {
                plans.add(p);
            }
        }
        plans.sort((a, b) -> Long.compare(Catalogue.start(a), Catalogue.start(b)));
        int first = plans.size() - 1;
        for (int i = plans.size() - 1; i >= 0; i--) {
            if (Catalogue.status(plans.get(i), now) < 2) {
                first = i;
            }
        }
        for (int i = 0; i < plans.size(); i++) {
            if (Catalogue.status(plans.get(i), now) == 1) {
                first = i;
            }
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < plans.size(); i++) {
            Data.SnapPlan p = plans.get(i);
            list.add(Reply.obj("plan_id", p.plan_id, "status", Catalogue.status(p, now), "is_first", i == first ? 1 : 0,
                    "start_time", Catalogue.time(Catalogue.start(p)), "end_time", Catalogue.time(Catalogue.end(p)), "check", i == first));
        }
        return Reply.ok(Reply.obj("list", list, "bg_banner_url", Reply.list(Data.img(r.base, "snap-bg")),
                "share_url", data.link("Promotion.snapUpTimeList")));
    }

    /** GroupBuy (Promotion.snapUpList): the goods of the round running now, with its end. */
    static Reply snapUpList(Request r) {
        Data data = r.data();
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        long end = 0;
        for (Data.SnapPlan p : data.snap_up) {
            if (Catalogue.status(p, now) != 1) {
                continue;
            }
            end = Catalogue.end(p);
            for (Data.Spec s : specs(r, p.goods)) {
                Data.PromoGoods g = Catalogue.entry(p.goods, s.goods_spec_id);
                Map<String, Object> card = Catalogue.card(r, s);
                list.add(Reply.obj("goods_name", card.get("goods_name"), "image", card.get("image"), "num_limit_total", g.stock,
                        "num_total", g.sold, "price", Reply.money(g.price), "price_market", Reply.money(s.price),
                        "url", card.get("url"), "useable_coupon", 1));
            }
        }
        return Reply.ok(Reply.obj("banner_image", Data.img(r.base, "snap-bg"), "end_time", end / 1000,
                "server_time", now / 1000, "list", list));
    }

    /**
     * Promotion.remind: the user is reminded before a round (activity_id) starts for a goods of
     * it; is_cancel=1 takes the reminder back.
     */
    static Reply remind(Request r) {
        State.User u = r.requireUser();
        Data.SnapPlan plan = Catalogue.plan(r.data(), r.integer("activity_id", 0));
        int specId = r.integer("goods_spec_id", 0);
        if (plan == null || Catalogue.entry(plan.goods, specId) == null) {
            throw new Reply.Failure(500, "活动商品不存在");
        }
        Set<String> mine = r.state.catalogue.reminders.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        String key = plan.plan_id + ":" + specId;
        if ("1".equals(r.str("is_cancel"))) {
            mine.remove(key);
            return Reply.ok("已取消提醒", null);
        }
        if (Catalogue.status(plan, System.currentTimeMillis()) != 0) {
            throw new Reply.Failure(500, "活动已开始，无需提醒");
        }
        if (!mine.add(key)) {
            throw new Reply.Failure(500, "已设置提醒");
        }
        return Reply.ok("设置提醒成功", null);
    }

    // ---- new customers -------------------------------------------------------------------------

    /** CouponListBean / CouponSchemeListBean entries of coupon schemes, is_get from the coupon part. */
    static List<Object> schemes(Request r, List<Integer> ids) {
        State.User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Data.CouponScheme c : r.data().coupon_schemes) {
            if (!ids.contains(c.scheme_id)) {
                continue;
            }
            boolean held = false;
            for (BiPredicate<State.User, Integer> hook : r.state.catalogue.couponHeld) {
                held |= u != null && hook.test(u, c.scheme_id);
            }
            // the coupon kinds the coupon rows draw (as Coupon.couponCenter names them), a goods or
            // brand coupon with the first three goods of its range (as there)
            String type = "goods".equals(c.range) ? "single_amount" : "brand".equals(c.range) ? "single_brand_amount" : "amount";
            List<Object> goods = CouponApi.rangeGoods(r, c, spec -> Catalogue.card(r, spec));
            list.add(Reply.obj("scheme_id", c.scheme_id, "title", c.title, "type", type,
                    "amount", Reply.money(c.amount), "discount", 0, "order_amount_limit", c.min_amount.doubleValue(),
                    "order_goods_limit", 0, "desc", "满" + c.min_amount.stripTrailingZeros().toPlainString() + "元可用",
                    "valid_days", c.valid_days, "start_time", Catalogue.time(Catalogue.day(0)),
                    "end_time", Catalogue.time(Catalogue.day(c.valid_days) - 1000), "image_url", "", "is_get", held ? 1 : 0, "is_usable", 1, "expire_status", 0,
                    "url", r.data().link("Coupon.useableGoodsList", "scheme_id", c.scheme_id), "goods_list", goods));
        }
        return list;
    }

    static Data.Promotion newcomer(Data data) {
        List<Data.Promotion> list = running(data, "new_customer");
        return list.isEmpty() ? null : list.get(0);
    }

    /** NewComersBean: the running new-customer activity, its coupons and goods, and the viewer. */
    static Reply newCustomerActivity(Request r) {
        Data.Promotion p = newcomer(r.data());
        if (p == null) {
            throw new Reply.Failure(500, "活动已结束");
        }
        List<Object> coupons = schemes(r, p.coupon_scheme_ids);
        boolean got = !coupons.isEmpty();
        for (Object c : coupons) {
            got &= Integer.valueOf(1).equals(((Map<?, ?>) c).get("is_get"));
        }
        List<Object> goods = new ArrayList<>();
        for (Data.Spec s : specs(r, p.goods)) {
            Map<String, Object> card = Catalogue.card(r, s);
            card.put("price", Reply.money(Catalogue.entry(p.goods, s.goods_spec_id).price));
            card.put("price_market", Reply.money(s.price));
            goods.add(card);
        }
        return Reply.ok(Reply.obj(
                "info", Reply.obj("ad_banner_mobile_url", Data.img(r.base, p.banner), "bg_image_mobile_url", Data.img(r.base, p.bg_image),
                        "coupon_title", "新人专享券", "goods_title", p.title, "icon_goods_label_url", Data.img(r.base, "newcomer-label"),
                        "rule_desc", p.rule_desc),
                "is_new", Catalogue.isNewCustomer(r.state, r.user()) ? 1 : 0,
                "is_get", got ? 1 : 0,
                "coupon_list", coupons,
                "goods_list", goods));
    }

    /**
     * Promotion.newCustomerActivityGet: a new customer takes the activity's coupons, granted by
     * the coupon part (CatalogueState.couponGrant); without it none can be had.
     */
    static Reply newCustomerActivityGet(Request r) {
        State.User u = r.requireUser();
        Data.Promotion p = newcomer(r.data());
        if (p == null || (r.has("activity_id") && r.integer("activity_id", 0) != p.activity_id)) {
            throw new Reply.Failure(500, "活动已结束");
        }
        if (!Catalogue.isNewCustomer(r.state, u)) {
            throw new Reply.Failure(500, "仅限新用户领取");
        }
        if (r.state.catalogue.couponGrant.isEmpty()) {
            throw new Reply.Failure(500, "优惠券暂不可领取");
        }
        int granted = 0;
        for (Integer id : p.coupon_scheme_ids) {
            boolean held = false;
            for (BiPredicate<State.User, Integer> hook : r.state.catalogue.couponHeld) {
                held |= hook.test(u, id);
            }
            if (!held) {
                for (BiConsumer<State.User, Integer> grant : r.state.catalogue.couponGrant) {
                    grant.accept(u, id);
                }
                granted++;
            }
        }
        if (granted == 0) {
            throw new Reply.Failure(500, "已领取优惠券");
        }
        return Reply.ok("领取成功", Reply.obj("count", granted));
    }

    /** ShareMainGoodsBean: the best sellers (common) and the discounted goods (special) to share. */
    static Reply shareGoodsList(Request r) {
        Data data = r.data();
        List<Object> common = share(r, CatalogueApi.limit(Catalogue.goodsOf(data, 0, 0, "hot"), 10));
        List<Object> special = share(r, Catalogue.goodsOf(data, 0, 0, "discount"));
        return Reply.ok(Reply.obj("common_banner", Data.img(r.base, "share-common"), "special_banner", Data.img(r.base, "share-special"),
                "common_count", common.size(), "special_count", special.size(),
                "common_share_url", data.link("Page.detail", "page_id", 2), "special_share_url", data.link("Promotion.activityList", "activity_type", "discount"),
                "common_goods_list", common, "special_goods_list", special));
    }

    private static List<Object> share(Request r, List<Data.Goods> goods) {
        List<Object> list = new ArrayList<>();
        for (Data.Goods g : goods) {
            Data.Spec s = Catalogue.mainSpec(g);
            Map<String, Object> card = Catalogue.card(r, s);
            List<String> images = new ArrayList<>();
            for (String name : g.images) {
                images.add(Data.img(r.base, name));
            }
            list.add(Reply.obj("goods_spec_id", s.goods_spec_id, "spec_name", s.spec_name, "goods_name", g.goods_name,
                    "image", card.get("image"), "image_list", images, "price", card.get("price"), "price_market", card.get("price_market"),
                    "desc", g.desc, "coupon_title", "", "share_url", card.get("url"), "url", card.get("url")));
        }
        return list;
    }

    // ---- allowance snap-ups and bundles --------------------------------------------------------

    /** AllowanceSnaupBean: an allowance snap-up's goods (allowance_id; none: the first) and its end. */
    static Reply allowanceSnapUpList(Request r) {
        Data data = r.data();
        Data.Allowance a = null;
        for (Data.Allowance each : data.allowances) {
            if (a == null && (!r.has("allowance_id") || each.allowance_id == r.integer("allowance_id", 0))) {
                a = each;
            }
        }
        if (a == null) {
            throw new Reply.Failure(500, "活动不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Data.AllowanceGoods g : a.goods) {
            Data.Spec s = data.spec(g.goods_spec_id);
            if (s == null || s.goods.status != 1) {
                continue;
            }
            Map<String, Object> card = Catalogue.card(r, s);
            list.add(Reply.obj("allowance_num", g.allowance_num, "goods_name", s.goods.goods_name, "spec_name", s.spec_name,
                    "image", card.get("image"), "price", card.get("price"), "url", card.get("url"),
                    "percent", g.total == 0 ? 100 : Math.min(100, g.sold * 100 / g.total)));
        }
        return Reply.ok(Reply.obj("end_time", Catalogue.time(Catalogue.day(a.days) - 1000), "goods_list", list));
    }

    static List<Data.Suit> suitsOf(Data data, Data.Goods goods) {
        List<Data.Suit> list = new ArrayList<>();
        for (Data.Suit s : data.suits) {
            for (Data.SuitGoods g : s.goods) {
                Data.Spec spec = data.spec(g.goods_spec_id);
                if (spec != null && spec.goods == goods && !list.contains(s)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /**
     * A bundle (DiscountSuitBean.ListBean): its goods at their default spec (each with the specs
     * one may pick instead), the full price less discount_amount.
     */
    static Map<String, Object> suit(Request r, Data.Suit suit) {
        Data data = r.data();
        BigDecimal full = BigDecimal.ZERO;
        List<Object> goods = new ArrayList<>();
        for (Data.SuitGoods g : suit.goods) {
            Data.Spec s = data.spec(g.goods_spec_id);
            full = full.add(s.sellingPrice().multiply(BigDecimal.valueOf(g.num)));
            List<Object> specs = new ArrayList<>();
            for (Data.Spec each : s.goods.specs) {
                specs.add(Reply.obj("goods_spec_id", each.goods_spec_id, "goods_spec_name", each.spec_name,
                        "goods_image", Data.img(r.base, s.goods.images.isEmpty() ? null : s.goods.images.get(0)),
                        "goods_price", Reply.money(each.sellingPrice()), "goods_storage", each.stock, "click", each == s));
            }
            Map<String, Object> card = data.goodsCard(r.base, s);
            goods.add(Reply.obj("goods_spec_id", s.goods_spec_id, "goods_spec_name", s.spec_name, "goods_name", s.goods.goods_name,
                    "goods_image", card.get("image"), "goods_price", Reply.money(s.sellingPrice()), "goods_num", g.num,
                    "goods_storage", s.stock, "goods_url", card.get("url"), "checkSpec", false, "spec_list", specs));
        }
        BigDecimal price = full.subtract(suit.discount_amount).max(BigDecimal.ZERO);
        int percent = full.signum() == 0 ? 100 : price.multiply(BigDecimal.valueOf(100)).divide(full, 0, RoundingMode.HALF_UP).intValue();
        return Reply.obj("suit_id", suit.suit_id, "suit_name", suit.suit_name, "suit_main_img", Data.img(r.base, suit.image),
                "suit_price", Reply.money(price), "discount_amount", suit.discount_amount.doubleValue(), "discount_percent", percent,
                "suit_goods_count", suit.goods.size(), "goods_list", goods,
                "share_url", data.link("Suit.listing", "suit_id", suit.suit_id),
                "share_info", Reply.obj("title", suit.suit_name, "msg", "套装立减¥" + Reply.money(suit.discount_amount),
                        "icon", Data.img(r.base, suit.image)));
    }

    /** DiscountSuitBean: the bundles holding the goods of goods_spec_id (none: all bundles). */
    static Reply suitListing(Request r) {
        Data data = r.data();
        List<Data.Suit> suits = data.suits;
        if (r.has("goods_spec_id")) {
            Data.Spec s = data.spec(r.integer("goods_spec_id", 0));
            if (s == null) {
                throw new Reply.Failure(500, "商品不存在");
            }
            suits = suitsOf(data, s.goods);
        }
        List<Object> list = new ArrayList<>();
        for (Data.Suit s : suits) {
            list.add(suit(r, s));
        }
        return Reply.ok(Reply.obj("list", list));
    }

    static int percentOff(BigDecimal price, BigDecimal selling) {
        return price.signum() == 0 ? 0 : price.subtract(selling).multiply(BigDecimal.valueOf(100)).divide(price, 0, RoundingMode.HALF_UP).intValue();
    }
}
