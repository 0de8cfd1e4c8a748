/*
 * Stand-in for the shop's server, which can't be had: what the catalogue methods of the
 * replacement server in this package share (activity times and prices, the goods card with its
 * promotion, goods queries, links).
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Activities run by days counted from today (Data.Promotion, BrandSale: from start_day at 00:00
 * for days days; SnapPlan: day 0 today, 1 tomorrow, start to end o'clock), so the seeded events
 * are always around the day the server runs.
 *
 * <p>For the cart and order part: {@link #price(Data, Data.Spec)} is what one piece costs now (a
 * running flash sale's price, else the discount price, else a presell's price, else the price);
 * {@link #newCustomerPrice} the price of a new customer's first order; {@link #offer} and
 * {@link #tierPercent} what the order part's pricing takes from the activities.
 */
public final class Catalogue {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private Catalogue() {
    }

    // ---- time -------------------------------------------------------------------------------

    /** 00:00 of today plus offset days, in ms. */
    static long day(int offset) {
        return LocalDate.now().plusDays(offset).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String time(long ms) {
        return new SimpleDateFormat(TIME).format(new Date(ms));
    }

    static long start(Data.Promotion p) {
        return day(p.start_day);
    }

    /** The last second of the activity's last day. */
    static long end(Data.Promotion p) {
        return day(p.start_day + Math.max(1, p.days)) - 1000;
    }

    static boolean live(Data.Promotion p, long now) {
        return start(p) <= now && now <= end(p);
    }

    static long start(Data.BrandSale s) {
        return day(s.start_day);
    }

    static long end(Data.BrandSale s) {
        return day(s.start_day + Math.max(1, s.days)) - 1000;
    }

    static long start(Data.SnapPlan p) {
        return day(p.day) + minutes(p.start) * 60000L;
    }

    /** The plan's end; "24:00" is the next day's 00:00. */
    static long end(Data.SnapPlan p) {
        return day(p.day) + minutes(p.end) * 60000L;
    }

    /** 0 coming, 1 running, 2 ended (as SnaupTimeBean's status). */
    static int status(Data.SnapPlan p, long now) {
        return now < start(p) ? 0 : now < end(p) ? 1 : 2;
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    }

    // ---- activities of a spec -----------------------------------------------------------------

    static Data.PromoGoods entry(List<Data.PromoGoods> goods, int goodsSpecId) {
        for (Data.PromoGoods g : goods) {
            if (g.goods_spec_id == goodsSpecId) {
                return g;
            }
        }
        return null;
    }

    /** The running activity of plan_type that holds the spec, or null. */
    static Data.Promotion promotion(Data data, String planType, int goodsSpecId, long now) {
        for (Data.Promotion p : data.promotions) {
            if (p.plan_type.equals(planType) && live(p, now) && entry(p.goods, goodsSpecId) != null) {
                return p;
            }
        }
        return null;
    }

    static Data.Promotion promotion(Data data, int activityId) {
        for (Data.Promotion p : data.promotions) {
            if (p.activity_id == activityId) {
                return p;
            }
        }
        return null;
    }

    static Data.SnapPlan plan(Data data, int planId) {
        for (Data.SnapPlan p : data.snap_up) {
            if (p.plan_id == planId) {
                return p;
            }
        }
        return null;
    }

    /** The flash-sale round of the spec running now, else its next one of today; null: none. */
    static Data.SnapPlan snapPlan(Data data, int goodsSpecId, long now) {
        Data.SnapPlan next = null;
        for (Data.SnapPlan p : data.snap_up) {
            if (entry(p.goods, goodsSpecId) == null) {
                continue;
            }
            int status = status(p, now);
            if (status == 1) {
                return p;
            }
            if (status == 0 && p.day == 0 && (next == null || start(p) < start(next))) {
                next = p;
            }
        }
        return next;
    }

    /** What one piece of the spec costs now, for anyone (see the class comment). */
    public static BigDecimal price(Data data, Data.Spec spec) {
        return price(data, spec, System.currentTimeMillis());
    }

    static BigDecimal price(Data data, Data.Spec spec, long now) {
        Data.SnapPlan plan = snapPlan(data, spec.goods_spec_id, now);
        if (plan != null && status(plan, now) == 1) {
            Data.PromoGoods g = entry(plan.goods, spec.goods_spec_id);
            if (g.sold < g.stock) {
                return g.price;
            }
        }
        if (spec.discount_price != null) {
            return spec.discount_price;
        }
        Data.Promotion presell = promotion(data, "presell", spec.goods_spec_id, now);
        if (presell != null) {
            return entry(presell.goods, spec.goods_spec_id).price;
        }
        return spec.price;
    }

    /** The new-customer price of the spec while such an activity runs, or null. */
    public static BigDecimal newCustomerPrice(Data data, Data.Spec spec) {
        Data.Promotion p = promotion(data, "new_customer", spec.goods_spec_id, System.currentTimeMillis());
        return p == null ? null : entry(p.goods, spec.goods_spec_id).price;
    }

    /**
     * The price of a spec that holds for a number of pieces per user (the cart and order part's
     * {@code OrderStore.price}): an activity's price up to its per-user limit, counted over the
     * activity's specs since its start; pieces past it cost the spec's price. A flash sale's limit
     * is hard: the order takes no more.
     */
    static final class Offer {
        final Object activity;
        final BigDecimal price;
        /** 0: any number. */
        final int limit;
        final List<Integer> specs = new ArrayList<>();
        final long since;
        final boolean hard;

        Offer(Object activity, BigDecimal price, int limit, List<Data.PromoGoods> goods, long since, boolean hard) {
            this.activity = activity;
            this.price = price;
            this.limit = limit;
            goods.forEach(g -> specs.add(g.goods_spec_id));
            this.since = since;
            this.hard = hard;
        }
    }

    /**
     * The offer of the spec for the user now: the new-customer price for a new customer, else a
     * running flash sale's (one round's limit on the spec), else a discount activity's; null: the
     * {@link #price} for every piece.
     */
    static Offer offer(State state, State.User u, Data.Spec spec, long now) {
        int id = spec.goods_spec_id;
        Data.Promotion newcomer = promotion(state.data, "new_customer", id, now);
        if (newcomer != null && isNewCustomer(state, u)) {
            return new Offer(newcomer, newCustomerPrice(state.data, spec), newcomer.num_limit_user_total, newcomer.goods, start(newcomer), false);
        }
        Data.SnapPlan plan = snapPlan(state.data, id, now);
        Data.PromoGoods g = plan == null ? null : entry(plan.goods, id);
        if (g != null && status(plan, now) == 1 && g.sold < g.stock) {
            return new Offer(g, g.price, g.limit, Collections.singletonList(g), start(plan), true);
        }
        Data.Promotion discount = promotion(state.data, "discount", id, now);
        if (spec.discount_price != null && discount != null) {
            return new Offer(discount, spec.discount_price, discount.num_limit_user_total, discount.goods, start(discount), false);
        }
        return null;
    }

    /** The percent paid for pieces of a more-for-less activity: its best tier reached, else 100. */
    static int tierPercent(Data.Promotion p, int pieces) {
        int percent = 100;
        for (Data.Tier t : p.tiers) {
            percent = pieces >= t.num ? Math.min(percent, t.percent) : percent;
        }
        return percent;
    }

    /** A user who has not ordered yet (the order part counts "orders.total"). */
    static boolean isNewCustomer(State state, State.User u) {
        return u != null && state.count("orders.total", u) == 0;
    }

    /** "满2件9.5折，满3件9折" of a more-for-less activity. */
    static List<String> tierTexts(Data.Promotion p) {
        List<String> list = new ArrayList<>();
        for (Data.Tier t : p.tiers) {
            BigDecimal zhe = BigDecimal.valueOf(t.percent).divide(BigDecimal.TEN, 1, RoundingMode.HALF_UP).stripTrailingZeros();
            list.add("满" + t.num + "件" + zhe.toPlainString() + "折");
        }
        return list;
    }

    /**
     * The PromotionBean of a spec for the viewer: its running discount, flash sale (running or
     * coming today), presell, more-for-less, 满赠 and, for a new customer, new-customer activity.
     */
    static Map<String, Object> promotion(Request r, Data.Spec spec) {
        Data data = r.data();
        long now = System.currentTimeMillis();
        State.User u = r.user();
        int id = spec.goods_spec_id;
        List<Object> activities = new ArrayList<>();
        List<Object> descs = new ArrayList<>();
        List<String> labels = new ArrayList<>(spec.goods.labels);
        Map<String, Object> promo = Reply.obj(
                "is_bargain", 0, "is_group_buying", 0, "is_presell", 0, "is_snap_up", 0,
                "is_discount", 0, "is_new_customer", 0, "coupon_useable", 1, "min_goods_num", 0,
                "is_check_user_buyable", 0, "show_end_time", 0, "activity_num_limit", 0,
                "init_labels", spec.goods.labels,
                "gift", new ArrayList<>(), "manjiansong_gift", new ArrayList<>(), "more_then_cheap_gift", new ArrayList<>());

        Data.SnapPlan plan = snapPlan(data, id, now);
        if (plan != null) {
            Data.PromoGoods g = entry(plan.goods, id);
            int left = Math.max(0, g.stock - g.sold);
            // the pieces of the round the user has ordered, as OrderStore.price counts them
            int bought = u == null ? 0 : r.state.orderStore.bought(u, Collections.singletonList(id), start(plan));
            promo.put("is_snap_up", 1);
            promo.put("activity_price", g.price.doubleValue());
            promo.put("activity_num_limit", g.limit);
            promo.put("activity_snap_up", Reply.obj("info", Reply.obj(
                    "activity_id", plan.plan_id,
                    "start_time", time(start(plan)),
                    "end_time", time(end(plan)),
                    "preheat_start_time", time(day(plan.day)),
                    "is_remind", r.state.catalogue.reminded(u, plan.plan_id, id) ? 1 : 0,
                    "num_total", g.sold,
                    "num_limit_total", g.stock,
                    "user_buyable_num", Math.max(0, Math.min(g.limit - bought, left)),
                    "num_total_user", bought,
                    "num_limit_user_total", g.limit)));
            activities.add(Reply.obj("plan_type", "snap_up", "title", "限时秒杀"));
            labels.add("秒杀");
        }
        Data.Promotion discount = promotion(data, "discount", id, now);
        if (spec.discount_price != null) {
            promo.put("is_discount", 1);
            if (plan == null) {
                promo.put("activity_price", spec.discount_price.doubleValue());
            }
            Map<String, Object> info = Reply.obj("activity_id", 0, "name", "限时特价", "title", "限时特价",
                    "freight_free", 0, "num_limit_total", 0, "num_limit_user_total", 0, "num_limit_daily", 0,
                    "num_limit_user_daily", 0, "rule_desc", "", "num_total", 0, "num_total_user", 0,
                    "num_daily", 0, "num_daily_user", 0, "user_buyable_num", 0);
            int count = 1;
            if (discount != null) {
                Data.PromoGoods g = entry(discount.goods, id);
                info.putAll(Reply.obj("activity_id", discount.activity_id, "name", discount.name, "title", discount.title,
                        "start_time", time(start(discount)), "end_time", time(end(discount)),
                        "preheat_start_time", time(start(discount)),
                        "num_limit_total", discount.num_limit_total, "num_limit_user_total", discount.num_limit_user_total,
                        "rule_desc", discount.rule_desc, "num_total", g.sold, "user_buyable_num", discount.num_limit_user_total));
                count = discount.goods.size();
                promo.put("discount_end_time", time(end(discount)));
                promo.put("show_end_time", 1);
                if (plan == null) {
                    promo.put("activity_num_limit", discount.num_limit_user_total);
                }
            }
            promo.put("activity_discount", Reply.obj("goods_count", count, "info", info));
            activities.add(Reply.obj("plan_type", "discount", "title", discount != null ? discount.title : "限时特价"));
            labels.add("特价");
        }
        Data.Promotion presell = promotion(data, "presell", id, now);
        if (presell != null) {
            Data.PromoGoods g = entry(presell.goods, id);
            String end = time(end(presell));
            promo.put("is_presell", g.deposit == null ? 3 : 2);
            promo.put("activity_price", g.price.doubleValue());
            promo.put("activity_presell", Reply.obj(
                    "title", presell.title, "start_time", time(start(presell)), "end_time", end,
                    "pay_final_start_time", time(start(presell)), "pay_final_end_time", end,
                    "presell_price", g.price.doubleValue(),
                    "presell_deposit_amount", g.deposit == null ? 0 : g.deposit.doubleValue(),
                    "send_day", presell.send_day, "num_total", g.sold, "num_limit_total", presell.num_limit_total,
                    "info", Reply.obj("end_time", end, "num_total", g.sold, "num_limit_total", presell.num_limit_total,
                            "num_limit_user_total", presell.num_limit_user_total, "num_total_user", 0,
                            "user_buyable_num", presell.num_limit_user_total)));
            promo.put("presell_delivery_date", Reply.obj("type", "after_order_pay",
                    "after_order_pay", String.valueOf(presell.send_day), "date", ""));
            activities.add(Reply.obj("plan_type", "presell", "title", presell.title));
            labels.add("预售");
        }
        Data.Promotion more = promotion(data, "more_then_cheap", id, now);
        if (more != null) {
            String text = String.join("，", tierTexts(more));
            activities.add(Reply.obj("plan_type", "more_then_cheap", "title", text));
            descs.add(Reply.obj("plan_id", more.activity_id, "plan_type", "more_then_cheap", "label", more.name, "desc", text));
            labels.add(more.name);
        }
        Data.Promotion gift = promotion(data, "gift", id, now);
        if (gift != null) {
            activities.add(Reply.obj("plan_type", "gift", "title", gift.title));
            descs.add(Reply.obj("plan_id", gift.activity_id, "plan_type", "gift", "label", gift.name, "desc", gift.title));
            labels.add(gift.name);
        }
        Data.Promotion newcomer = promotion(data, "new_customer", id, now);
        if (newcomer != null && isNewCustomer(r.state, u)) {
            Data.PromoGoods g = entry(newcomer.goods, id);
            promo.put("is_new_customer", 1);
            promo.put("new_customer_activity_price", g.price.doubleValue());
            promo.put("new_customer", Reply.obj("info", Reply.obj(
                    "user_buyable_num", newcomer.num_limit_user_total,
                    "num_limit_total", newcomer.num_limit_total,
                    "num_limit_user_total", newcomer.num_limit_user_total)));
            activities.add(Reply.obj("plan_type", "new_customer", "title", newcomer.title));
            descs.add(Reply.obj("plan_id", newcomer.activity_id, "plan_type", "new_customer", "label", newcomer.name,
                    "desc", "新人价¥" + Reply.money(g.price)));
            labels.add(newcomer.name);
        }
        promo.put("labels", labels);
        promo.put("label_list", labels);
        promo.put("activity_list", activities);
        promo.put("desc_list", descs);
        return promo;
    }

    /** The gifts of the spec's running 满赠 (GoodsDetailBean.Gift and CartGiftBean), none without one. */
    static List<Object> gifts(Request r, Data.Spec spec) {
        Data.Promotion p = promotion(r.data(), "gift", spec.goods_spec_id, System.currentTimeMillis());
        List<Object> list = new ArrayList<>();
        for (Data.Gift g : p == null ? new ArrayList<Data.Gift>() : p.gifts) {
            String image = Data.img(r.base, g.image);
            list.add(Reply.obj("goods_name", g.goods_name, "spec_name", g.spec_name, "image", image, "image_url", image,
                    "num", g.num, "has_pj", 0));
        }
        return list;
    }

    // ---- goods --------------------------------------------------------------------------------

    /**
     * The goods card of the app's lists (Data.goodsCard) at today's price, with the full
     * promotion, the stock and the fields the other lists read.
     */
    static Map<String, Object> card(Request r, Data.Spec spec) {
        Data data = r.data();
        Map<String, Object> card = data.goodsCard(r.base, spec);
        BigDecimal now = price(data, spec, System.currentTimeMillis());
        BigDecimal market = spec.market_price != null ? spec.market_price : spec.price;
        Data.GoodsInfo info = info(data, spec.goods.goods_id);
        card.put("price", Reply.money(now));
        card.put("discount_amount", Reply.money(spec.price.subtract(now).max(BigDecimal.ZERO)));
        card.put("spread_price", Reply.money(market.subtract(now).max(BigDecimal.ZERO)));
        card.put("promotion", promotion(r, spec));
        card.put("storage", spec.stock);
        card.put("sales", spec.goods.sales);
        card.put("sale_num", spec.goods.sales);
        card.put("brand_id", spec.goods.brand_id);
        card.put("corner_image", "");
        card.put("is_hide_price", 0);
        card.put("expires_date", info == null || info.expires_date == null ? "" : info.expires_date);
        card.put("sku_sn", sku(spec));
        card.put("label", spec.goods.labels.isEmpty() ? "" : spec.goods.labels.get(0));
        card.put("storage_from", "");
        return card;
    }

    static String sku(Data.Spec spec) {
        return "SKU" + spec.goods_spec_id;
    }

    /** The spec a list shows for a goods: the first in stock, else the first. */
    static Data.Spec mainSpec(Data.Goods g) {
        for (Data.Spec s : g.specs) {
            if (s.stock > 0) {
                return s;
            }
        }
        return g.specs.get(0);
    }

    static List<Data.Goods> onSale(Data data) {
        List<Data.Goods> list = new ArrayList<>();
        for (Data.Goods g : data.goods) {
            if (g.status == 1 && !g.specs.isEmpty()) {
                list.add(g);
            }
        }
        return list;
    }

    /** Whether the goods is in the category, a second-level one or a top one. */
    static boolean inCategory(Data data, Data.Goods g, int categoryId) {
        if (g.category_id == categoryId) {
            return true;
        }
        Data.Category top = data.category(categoryId);
        if (top != null) {
            for (Data.Category c : top.children) {
                if (c.category_id == g.category_id) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The top category a second-level one belongs to (itself for a top one), or null. */
    static Data.Category topOf(Data data, int categoryId) {
        for (Data.Category top : data.categories) {
            if (top.category_id == categoryId) {
                return top;
            }
            for (Data.Category c : top.children) {
                if (c.category_id == categoryId) {
                    return top;
                }
            }
        }
        return null;
    }

    /**
     * Goods on sale of a category and/or brand (0: any), or of filter "hot" (marked hot),
     * "discount" (a spec with a discount) or "new" (newest first), by sales.
     */
    static List<Data.Goods> goodsOf(Data data, int categoryId, int brandId, String filter) {
        List<Data.Goods> list = new ArrayList<>();
        for (Data.Goods g : onSale(data)) {
            if ((categoryId == 0 || inCategory(data, g, categoryId)) && (brandId == 0 || g.brand_id == brandId)
                    && (!"hot".equals(filter) || g.hot) && (!"discount".equals(filter) || hasDiscount(g))) {
                list.add(g);
            }
        }
        if ("new".equals(filter)) {
            list.sort(Comparator.comparingInt((Data.Goods g) -> g.goods_id).reversed());
        } else {
            list.sort(Comparator.comparingInt((Data.Goods g) -> g.sales).reversed());
        }
        return list;
    }

    private static boolean hasDiscount(Data.Goods g) {
        for (Data.Spec s : g.specs) {
            if (s.discount_price != null) {
                return true;
            }
        }
        return false;
    }

    static Data.GoodsInfo info(Data data, int goodsId) {
        for (Data.GoodsInfo i : data.goods_info) {
            if (i.goods_id == goodsId) {
                return i;
            }
        }
        return null;
    }

    /** A link of the data ("Module.action?k=v") into the app, "" for none. */
    static String appLink(Data data, String path) {
        return path == null || path.isEmpty() ? "" : data.link_prefix + path;
    }

    /** The cart count the cart part keeps for the viewer ("cart.size"); 0 when logged out. */
    static int cartSize(Request r) {
        State.User u = r.user();
        return u == null ? 0 : r.state.count("cart.size", u);
    }

    /** A brand's card for the brand lists. */
    static Map<String, Object> brandCard(Request r, Data.Brand b) {
        return Reply.obj("brand_id", b.brand_id, "title", b.name, "logo", Data.img(r.base, b.logo),
                "logo_url", Data.img(r.base, b.logo), "url", r.data().link("Brand.brandInfo", "brand_id", b.brand_id));
    }
}
