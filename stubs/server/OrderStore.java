/*
 * Stand-in for the shop's server, which can't be had: the carts, coupons, orders, after-sales and
 * balance top-ups of the replacement server in this package, and the rules they share.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * What the cart, coupon, order, after-sale and recharge methods keep (one per {@link State}) and
 * the rules they share: the price a user pays for a spec, the coupons that take something off a
 * set of lines, the freight, and an order's life: unpaid, then paid, delivered and received, or
 * cancelled; an order of a presell with a deposit is paid twice, its deposit, then from the
 * activity's pay_final_start_time the rest. Unpaid orders close after OrderRules.close_hours (once
 * the deposit is paid, at the activity's end), delivered ones count as received after
 * receive_days (checked whenever orders are read).
 *
 * <p>Payment is a billing service that is not rebuilt: no server method marks an order paid or a
 * top-up done. {@link #markPaid}, {@link #markShipped} and {@link #reviewAfterSale} stand for the
 * payment callback and the back office; only tests call them.
 *
 * <p>For other parts: {@link #ordersOf}, {@link #order} and {@link #afterSalesOf} read the records;
 * {@link #onOrderEvent} listeners hear of each change of an order (submitted, cancelled, paid,
 * shipped, received, after-sale applied, cancelled or reviewed), after the change.
 */
public final class OrderStore {
    /** Order states (OrderDetailBean.status; AfterSaleBean.status 10: not shipped yet). */
    public static final int CANCELED = 0, UNPAID = 1, PAID = 10, DELIVERED = 20, RECEIVED = 30, REFUNDED = 40;
    /** After-sale states: to review, approved (goods to send back), refunded, refused, cancelled, goods sent back. */
    public static final int AS_REVIEW = 1, AS_RETURN = 2, AS_REFUNDED = 3, AS_REFUSED = 4, AS_CANCELED = 5, AS_SENT = 6;

    private static final long HOUR = 3600 * 1000L;

    private final State state;
    /** user id → cart lines, newest first. */
    final Map<Integer, List<CartLine>> carts = new HashMap<>();
    /** user id → the bundles added to the cart: suit id → sets. */
    final Map<Integer, Map<Integer, Integer>> cartSuits = new HashMap<>();
    /** user id → coupons, oldest first. */
    final Map<Integer, List<Coupon>> coupons = new HashMap<>();
    /** scheme id → coupons handed out. */
    final Map<Integer, Integer> issued = new HashMap<>();
    /** Oldest first. */
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, AfterSale> afterSales = new LinkedHashMap<>();
    final Map<String, TopUp> topUps = new LinkedHashMap<>();
    /** share id → the specs shared from a cart. */
    final Map<String, List<Integer>> shares = new HashMap<>();
    public final List<BiConsumer<State.User, Order>> onOrderEvent = new ArrayList<>();
    private int seq = 1;

    OrderStore(State state) {
        this.state = state;
    }

    static final class CartLine {
        final int specId;
        int num;
        boolean checked = true;
        /** What the user paid for one when it was added (the "price dropped" filter). */
        BigDecimal addedPrice;

        CartLine(int specId) {
            this.specId = specId;
        }
    }

    public static final class Coupon {
        public final String couponSn;
        public final Data.CouponScheme scheme;
        public int userId;
        public final long start, end;
        /** The order it paid for; null while unused. */
        public String usedBy;

        Coupon(String couponSn, Data.CouponScheme scheme, int userId, long start, long end) {
            this.couponSn = couponSn;
            this.scheme = scheme;
            this.userId = userId;
            this.start = start;
            this.end = end;
        }

        boolean usable(long now) {
            return usedBy == null && start <= now && now < end;
        }
    }

    public static final class Order {
        public final String orderSn;
        public int userId;
        public int status = UNPAID;
        public final List<OrderLine> lines = new ArrayList<>();
        public String receiverName, receiverMobile, receiverAddress;
        /** Goods at the selling price, the credential price's saving, the coupon, the bundles' and tiers', the freight, the total. */
        public BigDecimal goodsAmount, credentialDiscount, couponDiscount, suitDiscount, freight, amount;
        public int weight;
        public String couponSn = "";
        public String message = "";
        public int printCredential;
        public String freightDesc = "";
        /** The invoice asked for at submit (the app's InvoiceInfoBean as sent), or null. */
        public Map<String, Object> invoice;
        public long createTime, payTime, deliverTime, receiveTime, cancelTime;
        /** A presell with a deposit (null: none), the items' deposits, and when they were paid (0: not yet). */
        public Data.Promotion presell;
        public BigDecimal deposit = BigDecimal.ZERO;
        public long depositTime;
        public String cancelReason = "", paySn = "", paymentName = "", expressName = "", shippingCode = "";

        Order(String orderSn) {
            this.orderSn = orderSn;
        }
    }

    public static final class OrderLine {
        public int orderGoodsId, specId, goodsId, num, weight;
        public String goodsName, specName, image;
        /** One at the price paid before the coupon, and the line's total after its share of it. */
        public BigDecimal price, amount;
        /** Taken by after-sales that are not cancelled or refused. */
        public int afterSaleNum;

        /** What one cost after the coupon. */
        public BigDecimal paidEach() {
            return amount.divide(BigDecimal.valueOf(num), 2, RoundingMode.DOWN);
        }
    }

    public static final class AfterSale {
        public final String refundSn;
        public final String orderSn;
        public int userId;
        /** 1 refund only, 2 goods sent back and refunded. */
        public int type;
        /** "balance" or "return" (the way paid). */
        public String refundWay;
        public int reasonId;
        public String desc;
        public BigDecimal amount;
        /** order_goods_id → num. */
        public final Map<Integer, Integer> goods = new LinkedHashMap<>();
        /** Upload hashes. */
        public final List<String> photos = new ArrayList<>();
        public int status = AS_REVIEW;
        /** Newest first: {desc, time}. */
        final List<String[]> steps = new ArrayList<>();
        public int expressId;
        public String expressNo = "";
        public long createTime;

        AfterSale(String refundSn, String orderSn) {
            this.refundSn = refundSn;
            this.orderSn = orderSn;
        }

        public boolean open() {
            return status == AS_REVIEW || status == AS_RETURN || status == AS_SENT;
        }
    }

    /** A balance top-up handed to the payment SDK; nothing here ever marks it paid. */
    static final class TopUp {
        final String paySn;
        int userId;
        BigDecimal amount;
        String paymentType;
        boolean paid;

        TopUp(String paySn) {
            this.paySn = paySn;
        }
    }

    Data data() {
        return state.data;
    }

    // ---- hooks of State ---------------------------------------------------------------------

    /**
     * Registers the Me tab's counters, the open orders and the account merge; for the catalogue,
     * the cart's count, an order's specs and the coupons held and given.
     */
    void hook() {
        state.counters.put("orders.unpaid", u -> count(u, UNPAID));
        state.counters.put("orders.unshipped", u -> count(u, PAID));
        state.counters.put("orders.unreceived", u -> count(u, DELIVERED));
        state.counters.put("orders.total", u -> ordersOf(u).size() - count(u, CANCELED));
        state.counters.put("coupons.usable", u -> usableCoupons(u).size());
        state.counters.put("aftersale.open", u -> {
            int n = 0;
            for (AfterSale a : afterSalesOf(u)) {
                n += a.open() ? 1 : 0;
            }
            return n;
        });
        state.openOrders.add(u -> {
            List<String> open = new ArrayList<>();
            for (Order o : ordersOf(u)) {
                if (o.status == UNPAID || o.status == PAID || o.status == DELIVERED) {
                    open.add(o.orderSn);
                }
            }
            for (AfterSale a : afterSalesOf(u)) {
                if (a.open() && !open.contains(a.orderSn)) {
                    open.add(a.orderSn);
                }
            }
            return open;
        });
        state.onMerge.add(this::merge);
        state.counters.put("cart.size", u -> cart(u).size());
        state.catalogue.orderSpecs.add((u, orderSn) -> {
            Order o = order(orderSn);
            if (o == null || o.userId != u.id) {
                return null;
            }
            List<Integer> specs = new ArrayList<>();
            for (OrderLine l : o.lines) {
                specs.add(l.specId);
            }
            return specs;
        });
        state.catalogue.couponHeld.add((u, schemeId) -> held(u, CouponApi.scheme(data(), schemeId)) > 0);
        state.catalogue.couponGrant.add((u, schemeId) -> claim(u, CouponApi.scheme(data(), schemeId)));
    }

    private int count(State.User u, int status) {
        int n = 0;
        for (Order o : ordersOf(u)) {
            n += o.status == status ? 1 : 0;
        }
        return n;
    }

    private void merge(State.User main, State.User merged) {
        List<CartLine> from = carts.remove(merged.id);
        if (from != null) {
            for (CartLine l : from) {
                CartLine mine = line(main, l.specId);
                if (mine == null) {
                    cart(main).add(l);
                } else {
                    mine.num += l.num;
                }
            }
        }
        Map<Integer, Integer> suits = cartSuits.remove(merged.id);
        if (suits != null) {
            suits.forEach((id, n) -> cartSuits(main).merge(id, n, Integer::sum));
        }
        List<Coupon> theirs = coupons.remove(merged.id);
        if (theirs != null) {
            for (Coupon c : theirs) {
                c.userId = main.id;
                couponsOf(main).add(c);
            }
        }
        for (Order o : orders.values()) {
            o.userId = o.userId == merged.id ? main.id : o.userId;
        }
        for (AfterSale a : afterSales.values()) {
            a.userId = a.userId == merged.id ? main.id : a.userId;
        }
        for (TopUp t : topUps.values()) {
            t.userId = t.userId == merged.id ? main.id : t.userId;
        }
    }

    // ---- reading (for other parts too) ------------------------------------------------------

    /** The user's orders, newest first. */
    public List<Order> ordersOf(State.User u) {
        sweep();
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == u.id) {
                list.add(0, o);
            }
        }
        return list;
    }

    public Order order(String orderSn) {
        sweep();
        return orderSn == null ? null : orders.get(orderSn);
    }

    /** The order of that number if it is the user's, else a failure the callers show. */
    Order orderOf(State.User u, String orderSn) {
        Order o = order(orderSn);
        if (o == null || o.userId != u.id) {
            throw new Reply.Failure(500, "订单不存在");
        }
        return o;
    }

    /** The user's after-sales, newest first. */
    public List<AfterSale> afterSalesOf(State.User u) {
        List<AfterSale> list = new ArrayList<>();
        for (AfterSale a : afterSales.values()) {
            if (a.userId == u.id) {
                list.add(0, a);
            }
        }
        return list;
    }

    // ---- prices -----------------------------------------------------------------------------

    static boolean verified(State.User u) {
        return u != null && Integer.valueOf(1).equals(u.credential.get("status"));
    }

    /** What the user pays for one: the credential price for a verified buyer where it is lower. */
    static BigDecimal unitPrice(State.User u, Data.Spec s) {
        return unitPrice(verified(u), s, s.sellingPrice());
    }

    static BigDecimal unitPrice(boolean verified, Data.Spec s, BigDecimal selling) {
        return verified && s.credential_price != null && s.credential_price.compareTo(selling) < 0 ? s.credential_price : selling;
    }

    static boolean onSale(Data.Spec s) {
        return s != null && s.goods.status == 1;
    }

    /** One spec bought num times; {@link #price} sets its prices among the others bought. */
    static final class Item {
        final Data.Spec spec;
        final int num;
        /** The first piece's price, and the user's; all pieces at those prices; the more-for-less tier's saving. */
        BigDecimal price, unit, selling, paid, tier = BigDecimal.ZERO;
        /** The offer of its price and the pieces the user may still have at it; the more-for-less activity. */
        Catalogue.Offer offer;
        int left;
        Data.Promotion more;

        Item(Data.Spec spec, int num) {
            this.spec = spec;
            this.num = num;
        }

        /** After the tier. */
        BigDecimal total() {
            return paid.subtract(tier);
        }

        /** More pieces than the offer's limit leaves. */
        boolean over() {
            return offer != null && num > left;
        }
    }

    /**
     * Prices the items for the user, the one path of the cart, Order.confirm and Order.submit:
     * the offer's price (Catalogue.offer) for the pieces its per-user limit leaves after the
     * user's orders and the items before, the spec's price for the rest, each at the credential
     * price where lower for a verified buyer; then, off each more-for-less activity's items, the
     * tier that their pieces together reach.
     */
    void price(State.User u, List<Item> items) {
        price(u, items, verified(u));
    }

    /** As {@link #price(State.User, List)}, for the user as a verified buyer or not (what verifying saves). */
    void price(State.User u, List<Item> items, boolean verified) {
        long now = System.currentTimeMillis();
        Map<Object, Integer> left = new HashMap<>();
        Map<Data.Promotion, Integer> pieces = new HashMap<>();
        for (Item i : items) {
            Catalogue.Offer o = Catalogue.offer(state, u, i.spec, now);
            int special = i.num;
            i.offer = o;
            i.price = i.spec.sellingPrice();
            if (o != null) {
                i.left = o.limit == 0 ? i.num : left.computeIfAbsent(o.activity, k -> Math.max(0, o.limit - bought(u, o.specs, o.since)));
                special = Math.min(i.num, i.left);
                left.put(o.activity, i.left - special);
                i.price = special > 0 ? o.price : i.spec.price;
            }
            BigDecimal offered = o == null ? i.price : o.price;
            BigDecimal n = BigDecimal.valueOf(special), rest = BigDecimal.valueOf(i.num - special);
            i.unit = unitPrice(verified, i.spec, i.price);
            i.selling = offered.multiply(n).add(i.spec.price.multiply(rest));
            i.paid = unitPrice(verified, i.spec, offered).multiply(n).add(unitPrice(verified, i.spec, i.spec.price).multiply(rest));
            i.more = Catalogue.promotion(data(), "more_then_cheap", i.spec.goods_spec_id, now);
            if (i.more != null) {
                pieces.merge(i.more, i.num, Integer::sum);
            }
        }
        for (Item i : items) {
            int percent = i.more == null ? 100 : Catalogue.tierPercent(i.more, pieces.get(i.more));
            i.tier = i.paid.multiply(BigDecimal.valueOf(100 - percent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        }
    }

    /** The pieces of the specs in the user's orders that are not cancelled, since then (ms). */
    int bought(State.User u, List<Integer> specs, long since) {
        int n = 0;
        for (Order o : ordersOf(u)) {
            for (OrderLine l : o.lines) {
                n += o.status != CANCELED && o.createTime >= since && specs.contains(l.specId) ? l.num : 0;
            }
        }
        return n;
    }

    /** Each item on sale and in stock, else the failure the order screen shows. */
    static void checkStock(List<Item> items) {
        if (items.isEmpty()) {
            throw new Reply.Failure(500, "请选择要购买的商品");
        }
        for (Item i : items) {
            if (!onSale(i.spec)) {
                throw new Reply.Failure(500, "「" + i.spec.goods.goods_name + "」已下架");
            }
            if (i.num > i.spec.stock) {
                throw new Reply.Failure(500, "「" + i.spec.goods.goods_name + " " + i.spec.spec_name + "」库存不足，仅剩" + i.spec.stock + "件");
            }
        }
    }

    int weight(Data.Goods g) {
        for (Data.GoodsWeight w : data().freight_rules.goods_weights) {
            if (w.goods_id == g.goods_id) {
                return w.weight;
            }
        }
        return 0;
    }

    // ---- coupons ----------------------------------------------------------------------------

    List<Coupon> couponsOf(State.User u) {
        return coupons.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    List<Coupon> usableCoupons(State.User u) {
        long now = System.currentTimeMillis();
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : couponsOf(u)) {
            if (c.usable(now)) {
                list.add(c);
            }
        }
        return list;
    }

    Coupon coupon(State.User u, String couponSn) {
        for (Coupon c : couponsOf(u)) {
            if (c.couponSn.equals(couponSn)) {
                return c;
            }
        }
        return null;
    }

    int held(State.User u, Data.CouponScheme s) {
        int n = 0;
        for (Coupon c : couponsOf(u)) {
            n += c.scheme == s ? 1 : 0;
        }
        return n;
    }

    /** Hands the user one coupon of the scheme, within its per_user and total. */
    Coupon claim(State.User u, Data.CouponScheme s) {
        if (held(u, s) >= Math.max(1, s.per_user)) {
            throw new Reply.Failure(500, "您已领取过该优惠券");
        }
        int out = issued.getOrDefault(s.scheme_id, 0);
        if (out >= s.total) {
            throw new Reply.Failure(500, "优惠券已领完");
        }
        issued.put(s.scheme_id, out + 1);
        long now = System.currentTimeMillis();
        Coupon c = new Coupon("C" + sn(now), s, u.id, now, now + s.valid_days * 24 * HOUR);
        couponsOf(u).add(c);
        return c;
    }

    /** The top-level category of a category. */
    int topCategory(int categoryId) {
        for (Data.Category top : data().categories) {
            if (top.category_id == categoryId) {
                return categoryId;
            }
            for (Data.Category c : top.children) {
                if (c.category_id == categoryId) {
                    return top.category_id;
                }
            }
        }
        return 0;
    }

    /** Whether the scheme's range holds the goods. */
    boolean covers(Data.CouponScheme s, Data.Goods g) {
        switch (s.range == null ? "all" : s.range) {
            case "category":
                return s.range_ids.contains(g.category_id) || s.range_ids.contains(topCategory(g.category_id));
            case "brand":
                return s.range_ids.contains(g.brand_id);
            case "goods":
                return s.range_ids.contains(g.goods_id);
            default:
                return true;
        }
    }

    /** The amount of the items in the scheme's range. */
    BigDecimal eligible(Data.CouponScheme s, List<Item> items) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Item i : items) {
            if (covers(s, i.spec.goods)) {
                sum = sum.add(i.total());
            }
        }
        return sum;
    }

    /** What the scheme takes off the items: nothing below its min_amount, never more than them. */
    BigDecimal discount(Data.CouponScheme s, List<Item> items) {
        BigDecimal base = eligible(s, items);
        if (base.signum() == 0 || base.compareTo(s.min_amount) < 0) {
            return BigDecimal.ZERO;
        }
        return s.amount.min(base);
    }

    /** The user's usable coupons that take something off the items, the best first. */
    List<Coupon> applicable(State.User u, List<Item> items) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : usableCoupons(u)) {
            if (discount(c.scheme, items).signum() > 0) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((Coupon c) -> discount(c.scheme, items)).reversed()
                .thenComparingLong(c -> c.end));
        return list;
    }

    // ---- quotes: the totals of a set of items -----------------------------------------------

    static final class Quote {
        List<Item> items;
        /** At the selling price; the credential price's saving; the more-for-less tiers'; the coupon's. */
        BigDecimal goods = BigDecimal.ZERO, credential = BigDecimal.ZERO, tier = BigDecimal.ZERO, coupon = BigDecimal.ZERO;
        /** Selling price under the list price (running discounts). */
        BigDecimal discount = BigDecimal.ZERO;
        /** The bundles' discount_amount for each set the items hold whole (suit id → sets). */
        BigDecimal suit = BigDecimal.ZERO;
        final Map<Integer, Integer> suits = new HashMap<>();
        Coupon chosen;
        List<Coupon> applicable;
        Data.FreightZone zone;
        BigDecimal freight = BigDecimal.ZERO, extraFreight = BigDecimal.ZERO;
        int weight;
        /** The presell with a deposit among the items (null: none), and their deposits, due first. */
        Data.Promotion presell;
        BigDecimal deposit = BigDecimal.ZERO;
        /** The gifts of the items' running 满赠s (Catalogue.gifts), each activity's once an order. */
        final List<Data.Gift> gifts = new ArrayList<>();

        /** The goods after the credential price, the tiers, the bundles and the coupon. */
        BigDecimal payable() {
            return goods.subtract(credential).subtract(tier).subtract(suit).subtract(coupon);
        }

        BigDecimal total() {
            return payable().add(freight);
        }
    }

    /**
     * The totals of the items for the user, as {@link #price} priced them: couponSn empty takes the best coupon, "-1" none, else
     * that one (which must apply); the bundles asked for (suit id → sets) where the items hold them
     * whole; the freight to the address (null: the default zone).
     */
    Quote quote(State.User u, List<Item> items, String couponSn, Map<Integer, Integer> suits, State.Address address) {
        Quote q = new Quote();
        q.items = items;
        long now = System.currentTimeMillis();
        for (Item i : items) {
            q.goods = q.goods.add(i.selling);
            q.credential = q.credential.add(i.selling.subtract(i.paid));
            q.tier = q.tier.add(i.tier);
            q.discount = q.discount.add(i.spec.price.multiply(BigDecimal.valueOf(i.num)).subtract(i.selling));
            q.weight += weight(i.spec.goods) * i.num;
            Data.Promotion p = Catalogue.promotion(data(), "presell", i.spec.goods_spec_id, now);
            BigDecimal deposit = p == null ? null : Catalogue.entry(p.goods, i.spec.goods_spec_id).deposit;
            if (deposit != null) {
                q.presell = p;
                q.deposit = q.deposit.add(deposit.multiply(BigDecimal.valueOf(i.num)));
            }
            Data.Promotion gift = Catalogue.promotion(data(), "gift", i.spec.goods_spec_id, now);
            if (gift != null && !q.gifts.containsAll(gift.gifts)) {
                q.gifts.addAll(gift.gifts);
            }
        }
        suits(q, suits);
        q.applicable = applicable(u, items);
        if (couponSn == null || couponSn.isEmpty()) {
            q.chosen = q.applicable.isEmpty() ? null : q.applicable.get(0);
        } else if (!"-1".equals(couponSn)) {
            q.chosen = coupon(u, couponSn);
            if (q.chosen == null || !q.applicable.contains(q.chosen)) {
                throw new Reply.Failure(500, "该优惠券不可用");
            }
        }
        q.coupon = q.chosen == null ? BigDecimal.ZERO : discount(q.chosen.scheme, items);
        freight(q, address);
        return q;
    }

    /** Each set of a bundle takes its goods (any spec of each) from the items, and its discount_amount off. */
    private void suits(Quote q, Map<Integer, Integer> suits) {
        Map<Data.Goods, Integer> left = new HashMap<>();
        for (Item i : q.items) {
            left.merge(i.spec.goods, i.num, Integer::sum);
        }
        for (Data.Suit s : data().suits) {
            for (int n = suits.getOrDefault(s.suit_id, 0); n > 0 && takes(s, left); n--) {
                q.suit = q.suit.add(s.discount_amount);
                q.suits.merge(s.suit_id, 1, Integer::sum);
            }
        }
        q.suit = q.suit.min(q.goods.subtract(q.credential).subtract(q.tier));
    }

    private boolean takes(Data.Suit s, Map<Data.Goods, Integer> left) {
        Map<Data.Goods, Integer> need = new HashMap<>();
        for (Data.SuitGoods g : s.goods) {
            need.merge(data().spec(g.goods_spec_id).goods, g.num, Integer::sum);
        }
        for (Map.Entry<Data.Goods, Integer> e : need.entrySet()) {
            if (left.getOrDefault(e.getKey(), 0) < e.getValue()) {
                return false;
            }
        }
        need.forEach((g, n) -> left.merge(g, -n, Integer::sum));
        return true;
    }

    static String freightDesc(Quote q) {
        if (q.zone == null) {
            return "";
        }
        String desc = q.zone.title + "满" + q.zone.free_limit.stripTrailingZeros().toPlainString() + "元免运费，不满收"
                + q.zone.fee.stripTrailingZeros().toPlainString() + "元";
        return q.extraFreight.signum() > 0 ? desc + "；超重加收¥" + Reply.money(q.extraFreight) : desc;
    }

    /** The zone's fee below its free limit, plus the weight above the first kilogram. */
    private void freight(Quote q, State.Address address) {
        Data.FreightRules rules = data().freight_rules;
        Data.FreightZone zone = null;
        for (Data.FreightZone z : rules.zones) {
            if (z.province_ids.isEmpty() || (address != null && z.province_ids.contains(address.provinceId))) {
                zone = z;
                break;
            }
        }
        q.zone = zone;
        if (zone == null || q.items.isEmpty()) {
            return;
        }
        BigDecimal fee = q.payable().compareTo(zone.free_limit) >= 0 ? BigDecimal.ZERO : zone.fee;
        if (rules.first_weight > 0 && q.weight > rules.first_weight) {
            int kg = (q.weight - rules.first_weight + 999) / 1000;
            q.extraFreight = rules.extra_per_kg.multiply(BigDecimal.valueOf(kg));
        }
        q.freight = fee.add(q.extraFreight);
    }

    // ---- carts ------------------------------------------------------------------------------

    List<CartLine> cart(State.User u) {
        return carts.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    Map<Integer, Integer> cartSuits(State.User u) {
        return cartSuits.computeIfAbsent(u.id, k -> new HashMap<>());
    }

    CartLine line(State.User u, int specId) {
        for (CartLine l : cart(u)) {
            if (l.specId == specId) {
                return l;
            }
        }
        return null;
    }

    /** Adds num of the spec (checked); the cart may not hold more than the stock. */
    void addToCart(State.User u, Data.Spec s, int num) {
        CartLine l = line(u, s.goods_spec_id);
        int has = l == null ? 0 : l.num;
        checkNum(s, has + num);
        if (l == null) {
            l = new CartLine(s.goods_spec_id);
            l.addedPrice = unitPrice(u, s);
            cart(u).add(0, l);
        }
        l.num = has + num;
        l.checked = true;
    }

    static void checkNum(Data.Spec s, int num) {
        if (!onSale(s)) {
            throw new Reply.Failure(500, s == null ? "商品不存在" : "商品已下架");
        }
        if (num < 1) {
            throw new Reply.Failure(500, "购买数量不能小于1");
        }
        if (num > s.stock) {
            throw new Reply.Failure(500, s.stock == 0 ? "商品已售罄" : "库存只剩" + s.stock + "件");
        }
    }

    /** The checked lines on sale, as items. */
    List<Item> checkedItems(State.User u) {
        List<Item> items = new ArrayList<>();
        for (CartLine l : cart(u)) {
            Data.Spec s = data().spec(l.specId);
            if (l.checked && onSale(s)) {
                items.add(new Item(s, l.num));
            }
        }
        price(u, items);
        return items;
    }

    // ---- orders -----------------------------------------------------------------------------

    private String sn(long now) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", seq++ % 10000);
    }

    static String time(long ms) {
        return ms == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /**
     * Makes an unpaid order of the quote to the address: takes the stock and the coupon, and,
     * for a checkout of the cart, the lines from the cart.
     */
    Order submit(State.User u, Quote q, State.Address a, boolean fromCart, String message, int printCredential,
                 Map<String, Object> invoice) {
        checkStock(q.items);
        long now = System.currentTimeMillis();
        Order o = new Order(sn(now));
        o.userId = u.id;
        o.createTime = now;
        o.message = message;
        o.printCredential = printCredential;
        o.invoice = invoice;
        o.freightDesc = freightDesc(q);
        o.receiverName = a.name;
        o.receiverMobile = a.mobile;
        o.receiverAddress = a.province + " " + a.city + " " + (a.area == null || a.area.isEmpty() ? "" : a.area + " ") + a.address;
        o.goodsAmount = q.goods;
        o.credentialDiscount = q.credential;
        o.couponDiscount = q.coupon;
        o.suitDiscount = q.suit.add(q.tier);
        o.freight = q.freight;
        o.amount = q.total();
        o.weight = q.weight;
        o.presell = q.presell;
        o.deposit = q.deposit;
        BigDecimal base = q.chosen == null ? BigDecimal.ZERO : eligible(q.chosen.scheme, q.items);
        BigDecimal left = q.coupon;
        int covered = 0, rest = q.items.size();
        BigDecimal suitLeft = q.suit;
        for (Item i : q.items) {
            covered += q.chosen != null && covers(q.chosen.scheme, i.spec.goods) ? 1 : 0;
        }
        for (Item i : q.items) {
            OrderLine l = new OrderLine();
            l.orderGoodsId = seq++;
            l.specId = i.spec.goods_spec_id;
            l.goodsId = i.spec.goods.goods_id;
            l.goodsName = i.spec.goods.goods_name;
            l.specName = i.spec.spec_name;
            l.image = i.spec.goods.images.isEmpty() ? null : i.spec.goods.images.get(0);
            l.num = i.num;
            l.weight = weight(i.spec.goods);
            l.price = i.paid.divide(BigDecimal.valueOf(i.num), 2, RoundingMode.HALF_UP);
            BigDecimal share = BigDecimal.ZERO;
            if (q.chosen != null && covers(q.chosen.scheme, i.spec.goods)) {
                // the coupon spread over the lines of its range by their amounts, the rest on the last
                share = --covered == 0 ? left : q.coupon.multiply(i.total()).divide(base, 2, RoundingMode.DOWN);
                left = left.subtract(share);
            }
            // the bundles' discount spread over all lines by their amounts, the rest on the last
            BigDecimal suitShare = q.suit.signum() == 0 ? BigDecimal.ZERO : --rest == 0 ? suitLeft : q.suit.multiply(i.total()).divide(q.goods.subtract(q.credential).subtract(q.tier), 2, RoundingMode.DOWN);
            suitLeft = suitLeft.subtract(suitShare);
            l.amount = i.total().subtract(share).subtract(suitShare);
            o.lines.add(l);
            i.spec.stock -= i.num;
        }
        // the gifts: lines at 0 of no spec, so no stock is taken or given back and nothing refunded for them
        for (Data.Gift g : q.gifts) {
            OrderLine l = new OrderLine();
            l.orderGoodsId = seq++;
            l.goodsName = g.goods_name;
            l.specName = g.spec_name;
            l.image = g.image;
            l.num = g.num;
            l.price = l.amount = BigDecimal.ZERO;
            o.lines.add(l);
        }
        if (q.chosen != null) {
            q.chosen.usedBy = o.orderSn;
            o.couponSn = q.chosen.couponSn;
        }
        if (fromCart) {
            for (Item i : q.items) {
                cart(u).remove(line(u, i.spec.goods_spec_id));
            }
            q.suits.forEach((id, n) -> cartSuits(u).computeIfPresent(id, (k, has) -> has > n ? has - n : null));
        }
        orders.put(o.orderSn, o);
        fire(o);
        return o;
    }

    /** An unpaid order closes: the stock comes back, and the coupon while it is valid. */
    void cancel(Order o, String reason, long now) {
        if (o.status != UNPAID) {
            throw new Reply.Failure(500, "当前订单状态不能取消");
        }
        o.status = CANCELED;
        o.cancelTime = now;
        o.cancelReason = reason;
        for (OrderLine l : o.lines) {
            Data.Spec s = data().spec(l.specId);
            if (s != null) {
                s.stock += l.num;
            }
        }
        for (Coupon c : coupons.getOrDefault(o.userId, Collections.<Coupon>emptyList())) {
            if (o.orderSn.equals(c.usedBy)) {
                c.usedBy = null;
            }
        }
        fire(o);
    }

    void receive(Order o, long now) {
        if (o.status != DELIVERED) {
            throw new Reply.Failure(500, "当前订单状态不能确认收货");
        }
        o.status = RECEIVED;
        o.receiveTime = now;
        fire(o);
    }

    /** When an unpaid order closes by itself (seconds since 1970); with its deposit paid, after its activity's end. */
    long closesAt(Order o) {
        return (o.depositTime > 0 ? Catalogue.end(o.presell) + 1000 : o.createTime + data().order_rules.close_hours * HOUR) / 1000;
    }

    /** When a delivered order counts as received (seconds since 1970). */
    long receivedAt(Order o) {
        return (o.deliverTime + data().order_rules.receive_days * 24 * HOUR) / 1000;
    }

    /** Closes the unpaid orders past their time and receives the delivered ones past theirs. */
    void sweep() {
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if (o.status == UNPAID && now / 1000 >= closesAt(o)) {
                cancel(o, "超时未支付，系统自动取消", now);
            } else if (o.status == DELIVERED && now / 1000 >= receivedAt(o)) {
                receive(o, now);
            }
        }
    }

    void fire(Order o) {
        State.User u = state.user(o.userId);
        if (u != null) {
            for (BiConsumer<State.User, Order> listener : onOrderEvent) {
                listener.accept(u, o);
            }
        }
    }

    // ---- after-sales ------------------------------------------------------------------------

    /** Starts an after-sale of num of each order line (order_goods_id → num). */
    AfterSale applyAfterSale(State.User u, Order o, Map<Integer, Integer> goods, int type, BigDecimal amount,
                             String refundWay, int reasonId, String desc, List<String> photos) {
        long now = System.currentTimeMillis();
        AfterSale a = new AfterSale("R" + sn(now), o.orderSn);
        a.userId = u.id;
        a.type = type;
        a.amount = amount;
        a.refundWay = refundWay;
        a.reasonId = reasonId;
        a.desc = desc;
        a.photos.addAll(photos);
        a.createTime = now;
        a.goods.putAll(goods);
        for (OrderLine l : o.lines) {
            l.afterSaleNum += goods.getOrDefault(l.orderGoodsId, 0);
        }
        a.steps.add(new String[]{"售后申请已提交，等待商家审核", time(now)});
        afterSales.put(a.refundSn, a);
        fire(o);
        return a;
    }

    /** Ends an after-sale without a refund: cancelled by the buyer or refused. */
    void closeAfterSale(AfterSale a, int status, String step) {
        if (!a.open()) {
            throw new Reply.Failure(500, "当前售后状态不能取消");
        }
        a.status = status;
        Order o = orders.get(a.orderSn);
        for (OrderLine l : o.lines) {
            l.afterSaleNum -= a.goods.getOrDefault(l.orderGoodsId, 0);
        }
        a.steps.add(0, new String[]{step, time(System.currentTimeMillis())});
        fire(o);
    }

    /** The buyer's parcel back: an approved return goes on to the warehouse. */
    void sendBack(AfterSale a, Data.Express express, String expressNo) {
        if (a.status != AS_RETURN) {
            throw new Reply.Failure(500, "当前售后状态不能填写物流信息");
        }
        a.status = AS_SENT;
        a.expressId = express.id;
        a.expressNo = expressNo;
        a.steps.add(0, new String[]{"买家已寄回商品，" + express.name + " " + expressNo, time(System.currentTimeMillis())});
        fire(orders.get(a.orderSn));
    }

    /**
     * Pays the after-sale back: to the balance, or the way paid (the billing service's part); the
     * order is refunded once all its goods are.
     */
    private void refund(AfterSale a) {
        long now = System.currentTimeMillis();
        a.status = AS_REFUNDED;
        State.User u = state.user(a.userId);
        if ("balance".equals(a.refundWay) && u != null) {
            u.balance.add(a.amount, "refund", "售后退款", a.refundSn, "订单" + a.orderSn + "售后退款");
        }
        a.steps.add(0, new String[]{"退款¥" + Reply.money(a.amount) + "已完成", time(now)});
        Order o = orders.get(a.orderSn);
        boolean all = true;
        for (OrderLine l : o.lines) {
            Data.Spec s = data().spec(l.specId);
            if (s != null && (o.deliverTime == 0 || a.type == 2)) {
                // goods never shipped, or sent back: in stock again
                s.stock += a.goods.getOrDefault(l.orderGoodsId, 0);
            }
            int refunded = 0;
            for (AfterSale other : afterSales.values()) {
                if (other.orderSn.equals(o.orderSn) && other.status == AS_REFUNDED) {
                    refunded += other.goods.getOrDefault(l.orderGoodsId, 0);
                }
            }
            all &= refunded >= l.num;
        }
        if (all) {
            o.status = REFUNDED;
        }
        fire(o);
    }

    // ---- top-ups ----------------------------------------------------------------------------

    TopUp topUp(State.User u, BigDecimal amount, String paymentType) {
        TopUp t = new TopUp("P" + sn(System.currentTimeMillis()));
        t.userId = u.id;
        t.amount = amount;
        t.paymentType = paymentType;
        topUps.put(t.paySn, t);
        return t;
    }

    // ---- the payment callback and the back office: for tests only -----------------------------

    /**
     * For tests only (the payment service's callback, which is not rebuilt): the order is paid; an
     * order with a deposit to pay has its deposit paid and waits for the rest.
     */
    public void markPaid(String orderSn, String paymentName) {
        Order o = orders.get(orderSn);
        if (o == null || o.status != UNPAID) {
            throw new IllegalStateException("not an unpaid order: " + orderSn);
        }
        o.paymentName = paymentName;
        if (o.presell != null && o.depositTime == 0) {
            o.depositTime = System.currentTimeMillis();
        } else {
            o.status = PAID;
            o.payTime = System.currentTimeMillis();
            o.paySn = "P" + sn(o.payTime);
        }
        fire(o);
    }

    /** For tests only (the warehouse): the paid order leaves with the first express company. */
    public void markShipped(String orderSn) {
        Order o = orders.get(orderSn);
        if (o == null || o.status != PAID) {
            throw new IllegalStateException("not a paid order: " + orderSn);
        }
        o.status = DELIVERED;
        o.deliverTime = System.currentTimeMillis();
        o.expressName = data().order_rules.express_companies.get(0).name;
        o.shippingCode = "SF" + o.orderSn;
        fire(o);
    }

    /**
     * For tests only (the back office): refuses an after-sale, or approves it: a refund-only one
     * is refunded, a return waits for the goods, and goods sent back are received and refunded.
     */
    public void reviewAfterSale(String refundSn, boolean approve) {
        AfterSale a = afterSales.get(refundSn);
        if (a == null || !a.open()) {
            throw new IllegalStateException("not an open after-sale: " + refundSn);
        }
        if (!approve) {
            closeAfterSale(a, AS_REFUSED, "商家已拒绝售后申请");
        } else if (a.status == AS_RETURN) {
            throw new IllegalStateException("goods not sent back yet: " + refundSn);
        } else if (a.type == 2 && a.status == AS_REVIEW) {
            a.status = AS_RETURN;
            a.steps.add(0, new String[]{"商家已同意，请寄回商品并填写物流信息", time(System.currentTimeMillis())});
            fire(orders.get(a.orderSn));
        } else {
            refund(a);
        }
    }

    /** Drops the lines of those specs. */
    static void removeSpecs(List<CartLine> lines, List<Integer> specIds) {
        for (Iterator<CartLine> it = lines.iterator(); it.hasNext(); ) {
            if (specIds.contains(it.next().specId)) {
                it.remove();
            }
        }
    }
}
