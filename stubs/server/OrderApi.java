/*
 * Stand-in for the shop's server, which can't be had: the order methods of the replacement server
 * in this package (checkout, the orders and their actions, the pay popup's parameters; paying
 * itself, the billing service's, is refused).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Order.confirm, getFreight, submit, listing, detail, cancel, receiveConfirm, buyAgain,
 * logisticsTracking, goodsCredential, paymentPopup, sendIouCode, paymentLaunch, getSalesSlip.
 * Also registers the order counters and hooks of State (see OrderStore).
 */
final class OrderApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        state.orderStore.hook();
        routes.put("Order.confirm", OrderApi::confirm);
        routes.put("Order.getFreight", OrderApi::getFreight);
        routes.put("Order.submit", OrderApi::submit);
        routes.put("Order.listing", OrderApi::listing);
        routes.put("Order.detail", OrderApi::detail);
        routes.put("Order.cancel", OrderApi::cancel);
        routes.put("Order.receiveConfirm", OrderApi::receiveConfirm);
        routes.put("Order.buyAgain", OrderApi::buyAgain);
        routes.put("Order.logisticsTracking", OrderApi::logisticsTracking);
        routes.put("Order.goodsCredential", OrderApi::goodsCredential);
        routes.put("Order.paymentPopup", OrderApi::paymentPopup);
        routes.put("Order.sendIouCode", OrderApi::sendIouCode);
        routes.put("Order.paymentLaunch", OrderApi::paymentLaunch);
        routes.put("Order.getSalesSlip", OrderApi::getSalesSlip);
    }

    // ---- checkout ---------------------------------------------------------------------------

    /**
     * What is bought, priced (OrderStore.price): with buy_now=1 the specs and counts of "cart"
     * ({"1001":"2",…} from the spec dialogs), else the checked lines of the user's cart ("cart" is
     * then "{1,2,3}").
     */
    static List<OrderStore.Item> items(Request r, State.User u) {
        if (!"1".equals(r.str("buy_now"))) {
            return r.state.orderStore.checkedItems(u);
        }
        List<OrderStore.Item> items = new ArrayList<>();
        JsonObject specs;
        try {
            specs = JsonParser.parseString(r.str("cart")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Reply.Failure(500, "请选择要购买的商品");
        }
        for (Map.Entry<String, JsonElement> e : specs.entrySet()) {
            Data.Spec spec;
            int num;
            try {
                spec = r.data().spec(Integer.parseInt(e.getKey().trim()));
                num = Integer.parseInt(e.getValue().getAsString().trim());
            } catch (RuntimeException ex) {
                throw new Reply.Failure(500, "请选择要购买的商品");
            }
            if (spec == null) {
                throw new Reply.Failure(500, "商品不存在");
            }
            if (num > 0) {
                items.add(new OrderStore.Item(spec, num));
            }
        }
        r.state.orderStore.price(u, items);
        return items;
    }

    /**
     * The bundles bought (suit id → sets): with buy_now=1 those of "suit_id" ({"41":"1"} from the
     * bundle's dialog), else those added to the cart.
     */
    static Map<Integer, Integer> suits(Request r, State.User u) {
        if (!"1".equals(r.str("buy_now"))) {
            return r.state.orderStore.cartSuits(u);
        }
        Map<Integer, Integer> suits = new HashMap<>();
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.str("suit_id")).getAsJsonObject().entrySet()) {
                suits.merge(Integer.parseInt(e.getKey().trim()), Integer.parseInt(e.getValue().getAsString().trim()), Integer::sum);
            }
        } catch (RuntimeException e) {
            // no bundle asked for: the goods at their own prices
        }
        return suits;
    }

    /**
     * OrderConfirmBean: the lines, the default address, the coupons, the freight and the totals,
     * priced as OrderStore.price prices them; the lines over their offer's limit in notice.list.
     */
    static Reply confirm(Request r) {
        State.User u = r.requireUser();
        List<OrderStore.Item> items = items(r, u);
        OrderStore.checkStock(items);
        State.Address a = AddressApi.defaultAddress(u);
        OrderStore.Quote q = r.state.orderStore.quote(u, items, r.str("coupon_sn"), suits(r, u), a);
        long now = System.currentTimeMillis();
        List<Object> goods = new ArrayList<>();
        List<Object> limits = new ArrayList<>();
        Map<String, BigDecimal> tiers = new LinkedHashMap<>();
        int count = 0;
        boolean verified = OrderStore.verified(u);
        // what verifying would save an unverified user: the items as they pay them, less as a verified buyer would
        BigDecimal credentialSaving = BigDecimal.ZERO;
        if (!verified) {
            List<OrderStore.Item> asVerified = new ArrayList<>();
            for (OrderStore.Item i : items) {
                asVerified.add(new OrderStore.Item(i.spec, i.num));
                credentialSaving = credentialSaving.add(i.total());
            }
            r.state.orderStore.price(u, asVerified, true);
            for (OrderStore.Item i : asVerified) {
                credentialSaving = credentialSaving.subtract(i.total());
            }
        }
        // a presell's kind (Catalogue.promotion: 2 with a deposit, 3 paid in full) and terms; the deposits due first in q.deposit
        Map<?, ?> presell = Reply.obj("is_presell", 0, "activity_presell", Reply.obj("pay_final_start_time", ""));
        for (OrderStore.Item i : items) {
            Data.Goods g = i.spec.goods;
            String image = Data.img(r.base, g.images.isEmpty() ? null : g.images.get(0));
            if (i.over()) {
                limits.add(Reply.obj("goods_name", g.goods_name, "spec_name", i.spec.spec_name, "image", image,
                        "price", Reply.money(i.offer.price), "user_buyable_num", i.left));
            }
            if (i.tier.signum() > 0) {
                tiers.merge(i.more.name, i.tier, BigDecimal::add);
            }
            goods.add(Reply.obj(
                    "title", g.specs.size() > 1 ? g.goods_name + " " + i.spec.spec_name : g.goods_name,
                    "image", image,
                    "num", i.num,
                    "price", i.price.doubleValue(),
                    "weight_single", String.valueOf(r.state.orderStore.weight(g)),
                    "goods_type", 0,
                    "is_pj", 0,
                    "points", 0,
                    "url", r.data().link("Goods.detail", "goods_id", g.goods_id, "goods_spec_id", i.spec.goods_spec_id),
                    "promotion", Reply.obj("labels", g.labels, "init_labels", g.labels, "is_presell", 0)));
            count += i.num;
            Data.Promotion p = Catalogue.promotion(r.data(), "presell", i.spec.goods_spec_id, now);
            if (p != null) {
                presell = Catalogue.promotion(r, i.spec);
            }
        }
        for (Data.Gift g : q.gifts) {
            goods.add(Reply.obj("title", g.goods_name + " " + g.spec_name, "image", Data.img(r.base, g.image), "num", g.num,
                    "price", 0.0, "weight_single", "0", "goods_type", 0, "is_pj", 0, "points", 0,
                    "url", r.data().link("Goods.detail", "goods_id", 0, "goods_spec_id", 0)));
        }
        List<Object> coupons = new ArrayList<>();
        for (OrderStore.Coupon c : q.applicable) {
            Map<String, Object> json = CouponApi.couponJson(r, c, now);
            json.put("discount_amount", Reply.money(r.state.orderStore.discount(c.scheme, items)));
            coupons.add(json);
        }
        List<Object> disabled = new ArrayList<>();
        for (OrderStore.Coupon c : r.state.orderStore.usableCoupons(u)) {
            if (!q.applicable.contains(c)) {
                Map<String, Object> json = CouponApi.couponJson(r, c, now);
                json.put("useable", 0);
                json.put("status_name", "不满足使用条件");
                json.put("discount_amount", "0.00");
                disabled.add(json);
            }
        }
        List<Object> discounts = new ArrayList<>();
        if (q.suit.signum() > 0) {
            discounts.add(Reply.obj("plan_type_name", "套装优惠", "discount_amount", Reply.money(q.suit)));
        }
        tiers.forEach((name, amount) -> discounts.add(Reply.obj("plan_type_name", name, "discount_amount", Reply.money(amount))));
        return Reply.ok(Reply.obj(
                "goods", Reply.obj("amount", q.goods.doubleValue(), "count", count, "points", 0, "list", goods),
                "address", Reply.obj("default", a == null ? null : address(a)),
                "coupon", Reply.obj("coupon_useable", coupons.isEmpty() ? 0 : 1, "useable_count", coupons.size(),
                        "list", coupons, "disable_list", disabled),
                "freight", freightJson(q),
                "order_credential_discount_amount", q.credential.doubleValue(),
                "order_discount_amount", q.suit.add(q.tier).doubleValue(),
                "order_discount_amount_arr", discounts,
                "notice", Reply.obj("content", "", "list", limits),
                "activity", Reply.obj("is_presell", presell.get("is_presell"), "presell_activity", presell.get("activity_presell")),
                "allowance", Reply.obj("allowance_useable", 0, "amount_useable", 0),
                "presell_deposit_amount", q.deposit.doubleValue(),
                "top_desc", "",
                "benefit_desc", !verified && credentialSaving.signum() > 0
                        ? "完成资质认证享采购价，本单可再省¥" + Reply.money(credentialSaving) : ""));
    }

    /** OrderConfirmBean.AddressBean.DefaultBean. */
    static Map<String, Object> address(State.Address a) {
        return Reply.obj("address_id", a.id, "name", a.name, "mobile", a.mobile, "province", a.province,
                "city", a.city, "area", a.area == null ? "" : a.area, "address", a.address);
    }

    /** FreightBean. */
    static Map<String, Object> freightJson(OrderStore.Quote q) {
        return Reply.obj(
                "freight", q.freight.doubleValue(),
                "weight", q.weight,
                "free_limit", q.zone == null ? "0" : Reply.money(q.zone.free_limit),
                "has_extra_freight", q.extraFreight.signum() > 0 ? 1 : 0,
                "desc", OrderStore.freightDesc(q));
    }

    /** FreightBean of the items to address_id, after coupon_sn. */
    static Reply getFreight(Request r) {
        State.User u = r.requireUser();
        State.Address a = AddressApi.find(u, r.integer("address_id", 0));
        if (a == null) {
            throw new Reply.Failure(500, "收货地址不存在");
        }
        return Reply.ok(freightJson(r.state.orderStore.quote(u, items(r, u), r.str("coupon_sn"), suits(r, u), a)));
    }

    /**
     * OrderSubmitBean: an unpaid order of the items to address_id with coupon_sn ("" the best,
     * "-1" none), message, print_credential and the invoice asked for; the cart's lines leave the
     * cart. Lines over a hard limit (a flash sale's) make no order: they come back in
     * exclude_spec, all_exclude 1 when no line is left.
     */
    static Reply submit(Request r) {
        State.User u = r.requireUser();
        State.Address a = AddressApi.find(u, r.integer("address_id", 0));
        if (a == null) {
            throw new Reply.Failure(500, "请选择收货地址");
        }
        OrderStore store = r.state.orderStore;
        List<OrderStore.Item> items = items(r, u);
        OrderStore.checkStock(items);
        OrderStore.Quote q = store.quote(u, items, r.str("coupon_sn"), suits(r, u), a);
        List<Object> excluded = new ArrayList<>();
        for (OrderStore.Item i : items) {
            if (i.over() && i.offer.hard) {
                Data.Goods g = i.spec.goods;
                excluded.add(Reply.obj("goods_spec_id", i.spec.goods_spec_id, "num", i.num, "title", g.goods_name + " " + i.spec.spec_name,
                        "image_url", Data.img(r.base, g.images.isEmpty() ? null : g.images.get(0))));
            }
        }
        if (!excluded.isEmpty()) {
            return Reply.ok(Reply.obj("order_sn", "", "exclude_spec", excluded, "all_exclude", excluded.size() == items.size() ? 1 : 0));
        }
        Map<String, Object> invoice = null;
        if (r.has("invoice")) {
            try {
                invoice = Reply.GSON.fromJson(r.str("invoice"), new TypeToken<Map<String, Object>>() {
                }.getType());
            } catch (RuntimeException e) {
                throw new Reply.Failure(500, "发票信息有误");
            }
        }
        OrderStore.Order o = store.submit(u, q, a, !"1".equals(r.str("buy_now")), r.str("message"),
                "1".equals(r.str("print_credential")) ? 1 : 0, invoice);
        return Reply.ok("下单成功", Reply.obj("order_sn", o.orderSn, "exclude_spec", new ArrayList<>(), "all_exclude", 0));
    }

    // ---- the orders -------------------------------------------------------------------------

    static String statusString(OrderStore.Order o) {
        switch (o.status) {
            case OrderStore.UNPAID:
                return o.depositTime > 0 ? "STATUS_FINAL_UNPAID" : "STATUS_UNPAID";
            case OrderStore.PAID:
                return "STATUS_PAID";
            case OrderStore.DELIVERED:
                return "STATUS_DELIVERED";
            case OrderStore.RECEIVED:
                return "STATUS_RECEIVED";
            case OrderStore.REFUNDED:
                return "STATUS_REFUNDED";
            default:
                return "STATUS_CANCELED";
        }
    }

    static String statusName(OrderStore.Order o) {
        switch (o.status) {
            case OrderStore.UNPAID:
                return o.depositTime > 0 ? "待付尾款" : "待付款";
            case OrderStore.PAID:
                return "待发货";
            case OrderStore.DELIVERED:
                return "待收货";
            case OrderStore.RECEIVED:
                return "完成";
            case OrderStore.REFUNDED:
                return "已退款";
            default:
                return "已取消";
        }
    }

    /**
     * What the list's and the detail's buttons offer in the order's state: once paid, the goods'
     * certificates; once shipped, the sales slips.
     */
    static List<String> buttons(OrderStore.Order o) {
        boolean refundable = false;
        for (OrderStore.OrderLine l : o.lines) {
            refundable |= l.afterSaleNum < l.num;
        }
        List<String> list = new ArrayList<>();
        switch (o.status) {
            case OrderStore.UNPAID:
                if (o.depositTime > 0) {
                    // the deposit paid: the rest from the activity's pay_final_start_time
                    list.add(System.currentTimeMillis() < Catalogue.start(o.presell) ? "pay_final_no" : "pay_final");
                    break;
                }
                list.add(o.presell != null ? "pay_deposit" : "pay");
                list.add("cancel");
                break;
            case OrderStore.PAID:
                if (refundable) {
                    list.add("after_sale_apply");
                }
                list.add("buy_again");
                list.add("get_certificate");
                break;
            case OrderStore.DELIVERED:
                list.add("confirm_receipt");
                list.add("logistics_tracking");
                if (refundable) {
                    list.add("after_sale_apply");
                }
                list.add("get_certificate");
                list.add("sales_slip_url");
                break;
            case OrderStore.RECEIVED:
                list.add("buy_again");
                list.add("logistics_tracking");
                if (refundable) {
                    list.add("after_sale_apply");
                }
                list.add("get_certificate");
                list.add("sales_slip_url");
                break;
            default:
                list.add("buy_again");
        }
        return list;
    }

    /** The states of the list's tabs (OrderListActivity.status). */
    static boolean inTab(OrderStore.Order o, String state, List<OrderStore.AfterSale> afterSales) {
        switch (state) {
            case "new":
                return o.status == OrderStore.UNPAID;
            case "pay":
                return o.status == OrderStore.PAID;
            case "unfinish":
                return o.status == OrderStore.DELIVERED;
            case "noeval":
                return o.status == OrderStore.RECEIVED;
            case "aftersale":
                for (OrderStore.AfterSale a : afterSales) {
                    if (a.orderSn.equals(o.orderSn)) {
                        return true;
                    }
                }
                return false;
            default:
                return true;
        }
    }

    /**
     * OrderListBean: the user's orders of the tab "state" ("0" all, "new", "pay", "unfinish",
     * "noeval", "aftersale"), newest first, whose number or goods hold order_search; offset/limit.
     */
    static Reply listing(Request r) {
        State.User u = r.requireUser();
        OrderStore store = r.state.orderStore;
        String search = r.str("order_search");
        List<OrderStore.AfterSale> afterSales = store.afterSalesOf(u);
        List<OrderStore.Order> kept = new ArrayList<>();
        for (OrderStore.Order o : store.ordersOf(u)) {
            boolean found = search.isEmpty() || o.orderSn.contains(search);
            for (OrderStore.OrderLine l : o.lines) {
                found |= l.goodsName.contains(search);
            }
            if (found && inTab(o, r.str("state"), afterSales)) {
                kept.add(o);
            }
        }
        long now = System.currentTimeMillis() / 1000;
        List<Object> list = new ArrayList<>();
        for (OrderStore.Order o : r.page(kept)) {
            List<Object> goods = new ArrayList<>();
            int num = 0;
            for (OrderStore.OrderLine l : o.lines) {
                goods.add(Reply.obj("goods_spec_id", l.specId, "goods_name", l.goodsName, "image", Data.img(r.base, l.image),
                        "num", l.num, "price", l.price.doubleValue(), "goods_type", 0, "is_pj", 0));
                num += l.num;
            }
            list.add(Reply.obj(
                    "order_sn", o.orderSn,
                    "create_date", OrderStore.time(o.createTime),
                    "create_time", OrderStore.time(o.createTime),
                    "status_name", statusName(o),
                    "status_string", statusString(o),
                    "order_amount", o.amount.doubleValue(),
                    "freight", o.freight.doubleValue(),
                    "order_goods_count", num,
                    "order_goods_list", goods,
                    "useable_button_list", buttons(o),
                    // the row's 更多: a bought order's goods into a purchase list (bought as BuyHelper counts it)
                    "more_button_list", o.payTime > 0 && o.status != OrderStore.REFUNDED ? Reply.list("add_buy_helper_list") : new ArrayList<>(),
                    "order_cancel", o.status == OrderStore.UNPAID ? String.valueOf(store.closesAt(o)) : "0",
                    "pay_final_end_time", o.presell == null ? "" : Catalogue.time(Catalogue.end(o.presell)),
                    "server_time", String.valueOf(now),
                    "exp", 0,
                    "if_merge_order", 0,
                    "invoice_apply_able", invoiceApplyAble(r.state, o),
                    "order_msg", o.message));
        }
        return Reply.ok(Reply.obj("count", kept.size(), "list", list));
    }

    static int invoiceApplyAble(State s, OrderStore.Order o) {
        return InvoiceApi.applicable(s, o) ? 1 : 0;
    }

    /** OrderDetailBean of order_sn. */
    static Reply detail(Request r) {
        State.User u = r.requireUser();
        OrderStore store = r.state.orderStore;
        OrderStore.Order o = store.orderOf(u, r.str("order_sn"));
        List<Object> goods = new ArrayList<>();
        int num = 0;
        for (OrderStore.OrderLine l : o.lines) {
            BigDecimal before = l.price.multiply(BigDecimal.valueOf(l.num));
            goods.add(Reply.obj(
                    "order_goods_id", l.orderGoodsId,
                    "sku_sn", String.valueOf(l.specId),
                    "goods_name", l.goodsName,
                    "spec_name", l.specName,
                    "num", l.num,
                    "price", l.price.doubleValue(),
                    "discount", before.subtract(l.amount).doubleValue(),
                    "amount", l.amount.doubleValue(),
                    "image", Data.img(r.base, l.image),
                    "url", r.data().link("Goods.detail", "goods_id", l.goodsId, "goods_spec_id", l.specId),
                    "weight_single", String.valueOf(l.weight),
                    "goods_type", 0,
                    "is_pj", 0,
                    "exp", 0));
            num += l.num;
        }
        int afterSales = 0;
        for (OrderStore.AfterSale a : store.afterSalesOf(u)) {
            afterSales += a.orderSn.equals(o.orderSn) ? 1 : 0;
        }
        // a presell with a deposit: its terms (as PromotionApi.activityInfo tells them), the deposit, the rest and what is paid
        Map<String, Object> presell = Reply.obj("activity_id", "");
        if (o.presell != null) {
            presell = PromotionApi.activityInfo(o.presell);
            presell.putAll(Reply.obj("activity_id", String.valueOf(o.presell.activity_id),
                    "deposit_amount", Reply.money(o.deposit), "pay_final_amount", Reply.money(o.amount.subtract(o.deposit)),
                    "deposit_paied", o.depositTime > 0 ? 1 : 0, "final_paied", o.payTime > 0 ? 1 : 0));
        }
        Map<String, Object> json = Reply.obj(
                "order_sn", o.orderSn,
                "status", o.status,
                "status_string", statusString(o),
                "status_name", statusName(o),
                "create_date", OrderStore.time(o.createTime),
                "message", o.message,
                "cancel_reason", o.cancelReason,
                "reciver_name", o.receiverName,
                "reciver_mobile", o.receiverMobile,
                "reciver_address", o.receiverAddress,
                "payment_name", o.paymentName,
                "pay_sn", o.paySn,
                "print_credential", o.printCredential,
                "credential_amount", o.credentialDiscount.doubleValue(),
                "allowance_type_name", "",
                "add_allowance_amount", 0,
                "time_info", Reply.obj(
                        "add_time", OrderStore.time(o.createTime),
                        "payment_time", OrderStore.time(o.payTime),
                        "delivery_time", OrderStore.time(o.deliverTime),
                        // while delivered: when it counts as received (seconds), for the countdown
                        "receipt_time", o.status == OrderStore.DELIVERED ? String.valueOf(store.receivedAt(o)) : OrderStore.time(o.receiveTime),
                        "finnshed_time", OrderStore.time(o.receiveTime),
                        "evaluation_time", ""),
                "amount", Reply.obj(
                        "goods", o.goodsAmount.doubleValue(),
                        "activity", o.suitDiscount.doubleValue(),
                        "coupon", o.couponDiscount.doubleValue(),
                        "allowance", 0,
                        "freight", o.freight.doubleValue(),
                        "real_paid", o.amount.doubleValue()),
                "order_amount", o.amount.doubleValue(),
                "freight", o.freight.doubleValue(),
                "freight_desc", o.freightDesc,
                "order_goods_count", num,
                "num", num,
                "order_goods_list", goods,
                "useable_button_list", buttons(o),
                "order_cancel", o.status == OrderStore.UNPAID ? store.closesAt(o) : 0,
                "server_time", System.currentTimeMillis() / 1000,
                "is_presell", o.presell == null ? 0 : 2,
                "presell_activity", presell,
                "invoice_list", new ArrayList<>(),
                "invoice_apply_able", invoiceApplyAble(r.state, o),
                "exp", 0,
                "after_sale_count", afterSales,
                "after_sale_desc", afterSales == 0 ? "" : "该订单有" + afterSales + "条售后记录",
                "after_sale_url", r.data().link("AfterSale.listing", "order_sn", o.orderSn),
                "order_msg", "");
        InvoiceApi.orderDetail(r, u, o, json);
        return Reply.ok(json);
    }

    /** Order_Cancel: an unpaid order of the user closes (is_done 1). */
    static Reply cancel(Request r) {
        State.User u = r.requireUser();
        OrderStore.Order o = r.state.orderStore.orderOf(u, r.str("order_sn"));
        r.state.orderStore.cancel(o, r.has("reason") ? r.str("reason") : "买家取消订单", System.currentTimeMillis());
        return Reply.ok("取消成功", Reply.obj("is_done", 1, "order_sn", o.orderSn));
    }

    /** ViewHistoryClean: a delivered order of the user is received. */
    static Reply receiveConfirm(Request r) {
        State.User u = r.requireUser();
        OrderStore.Order o = r.state.orderStore.orderOf(u, r.str("order_sn"));
        r.state.orderStore.receive(o, System.currentTimeMillis());
        return Reply.ok("确认收货成功", Reply.obj("order_sn", o.orderSn, "status_string", statusString(o)));
    }

    /** The order's goods go into the cart again (checked), as far as they are on sale and in stock. */
    static Reply buyAgain(Request r) {
        State.User u = r.requireUser();
        OrderStore store = r.state.orderStore;
        OrderStore.Order o = store.orderOf(u, r.str("order_sn"));
        List<Integer> added = new ArrayList<>();
        for (OrderStore.OrderLine l : o.lines) {
            Data.Spec s = r.data().spec(l.specId);
            OrderStore.CartLine line = store.line(u, l.specId);
            int n = s == null ? 0 : Math.min(l.num, s.stock - (line == null ? 0 : line.num));
            if (OrderStore.onSale(s) && n > 0) {
                store.addToCart(u, s, n);
                added.add(l.specId);
            } else if (line != null) {
                line.checked = true;
                added.add(l.specId);
            }
        }
        if (added.isEmpty()) {
            throw new Reply.Failure(500, "订单中的商品已下架或库存不足");
        }
        return Reply.ok("已加入购物车", Reply.obj("goods_spec_ids", added, "count", store.cart(u).size()));
    }

    /**
     * TrackBean / OrderLogistics: the order's one parcel once shipped, its trace newest first;
     * nothing before.
     */
    static Reply logisticsTracking(Request r) {
        State.User u = r.requireUser();
        OrderStore.Order o = r.state.orderStore.orderOf(u, r.str("order_sn"));
        List<Object> parcels = new ArrayList<>();
        if (o.deliverTime > 0) {
            List<Object> trace = new ArrayList<>();
            if (o.receiveTime > 0) {
                trace.add(Reply.obj("station", "已签收，收件人：" + o.receiverName, "time", OrderStore.time(o.receiveTime)));
            }
            trace.add(Reply.obj("station", "包裹已出库，" + o.expressName + "运单号：" + o.shippingCode, "time", OrderStore.time(o.deliverTime)));
            trace.add(Reply.obj("station", "订单已支付，仓库准备出库", "time", OrderStore.time(o.payTime)));
            List<Object> images = new ArrayList<>();
            int num = 0;
            for (OrderStore.OrderLine l : o.lines) {
                images.add(Reply.obj("image", Data.img(r.base, l.image),
                        "url", r.data().link("Goods.detail", "goods_id", l.goodsId, "goods_spec_id", l.specId)));
                num += l.num;
            }
            String state = o.receiveTime > 0 ? "已签收" : "运输中";
            parcels.add(Reply.obj(
                    "sub_order_sn", o.orderSn + "-1",
                    "status_name", state,
                    "delivery_time", OrderStore.time(o.deliverTime),
                    "count", num,
                    "list", images,
                    "logistic_trace", Reply.obj("express_name", o.expressName, "shipping_code", o.shippingCode,
                            "status_name", state, "trace_list", trace)));
        }
        return Reply.ok(Reply.obj("count", parcels.size(), "list", parcels));
    }

    /** Order_pdf of order_goods_id: the PDF of its goods' first certificate that has one, else "". */
    static Reply goodsCredential(Request r) {
        State.User u = r.requireUser();
        int id = r.integer("order_goods_id", 0);
        for (OrderStore.Order o : r.state.orderStore.ordersOf(u)) {
            for (OrderStore.OrderLine l : o.lines) {
                if (l.orderGoodsId == id) {
                    String url = "";
                    Data.GoodsInfo info = Catalogue.info(r.data(), l.goodsId);
                    for (Data.Certificate c : info == null ? new ArrayList<Data.Certificate>() : info.certificates) {
                        if (url.isEmpty() && c.has_pdf == 1) {
                            url = CatalogueApi.certificateUrl(r.base, c);
                        }
                    }
                    return Reply.ok(Reply.obj("order_goods_id", id, "pdf_url", url));
                }
            }
        }
        throw new Reply.Failure(500, "订单商品不存在");
    }

    /**
     * Order_PayMentPopup of an unpaid order: the amount due (an order with a deposit: the deposit,
     * then the rest), the hours left to pay, and for the payment SDK stand-ins the pay types and
     * their parameters (params_string, the unified pay's payData). Paying is the billing
     * service's: the order stays unpaid here.
     */
    static Reply paymentPopup(Request r) {
        State.User u = r.requireUser();
        OrderStore store = r.state.orderStore;
        OrderStore.Order o = unpaid(r, u);
        BigDecimal due = o.presell == null ? o.amount : o.depositTime == 0 ? o.deposit : o.amount.subtract(o.deposit);
        long secondsLeft = store.closesAt(o) - System.currentTimeMillis() / 1000;
        List<Object> payments = new ArrayList<>();
        for (Data.Payment p : r.data().order_rules.payments) {
            payments.add(Reply.obj("name", p.name, "title", p.title));
        }
        return Reply.ok(Reply.obj(
                "order_sn", o.orderSn,
                "amount_unpaid", Reply.money(due),
                "ordinary_close_time", (int) ((secondsLeft + 3599) / 3600),
                "payment_list", payments,
                "params_string", RechargeApi.payData(o.orderSn, due, "订单" + o.orderSn)));
    }

    /** The user's order of order_sn, still to be paid. */
    static OrderStore.Order unpaid(Request r, State.User u) {
        OrderStore.Order o = r.state.orderStore.orderOf(u, r.str("order_sn"));
        if (o.status != OrderStore.UNPAID) {
            throw new Reply.Failure(500, o.status == OrderStore.CANCELED ? "订单已取消" : "订单已支付");
        }
        return o;
    }

    /**
     * Order.paymentLaunch of an unpaid order by payment_type (weixin, alipay, bank, iou with the
     * iou_code sent to the user's phone, balance). Paying is the billing service's, which is not
     * rebuilt: after the checks every type is refused and the order stays unpaid.
     */
    static Reply paymentLaunch(Request r) {
        State.User u = r.requireUser();
        unpaid(r, u);
        switch (r.str("payment_type")) {
            case "weixin":
            case "alipay":
            case "bank":
            case "balance":
                break;
            case "iou":
                if (u.mobile == null || !r.state.codeMatches(u.mobile, r.str("iou_code"), "iou_pay")) {
                    throw new Reply.Failure(500, "验证码错误");
                }
                break;
            default:
                throw new Reply.Failure(500, "暂不支持该支付方式");
        }
        throw new Reply.Failure(500, "支付服务暂不可用，订单未支付");
    }

    /**
     * The sales slips of the user's order (SlipUrlResult list): once shipped or received, one
     * slip, its PDF at /sales-slip/<sales_slip_sn>.pdf; none before.
     */
    static Reply getSalesSlip(Request r) {
        State.User u = r.requireUser();
        OrderStore.Order o = r.state.orderStore.orderOf(u, r.str("order_sn"));
        List<Object> list = new ArrayList<>();
        if (hasSlip(o)) {
            list.add(Reply.obj("sales_slip_sn", "XS" + o.orderSn, "pdf_url", r.base + "/sales-slip/XS" + o.orderSn + ".pdf"));
        }
        return Reply.ok(Reply.obj("list", list));
    }

    /** A shipped or received order has its sales slip. */
    private static boolean hasSlip(OrderStore.Order o) {
        return o.status == OrderStore.DELIVERED || o.status == OrderStore.RECEIVED;
    }

    /** The PDF of a sales slip of a shipped or received order (getSalesSlip's), or null. */
    static byte[] salesSlipPdf(State s, String salesSlipSn) {
        OrderStore.Order o = salesSlipSn.startsWith("XS") ? s.orderStore.order(salesSlipSn.substring(2)) : null;
        if (o == null || !hasSlip(o)) {
            return null;
        }
        List<String> lines = new ArrayList<>();
        lines.add("Sales slip " + salesSlipSn);
        lines.add("Order: " + o.orderSn + ", shipped " + OrderStore.time(o.deliverTime));
        for (OrderStore.OrderLine l : o.lines) {
            lines.add("Goods " + l.goodsId + " spec " + l.specId + " x " + l.num + ": CNY " + Reply.money(l.amount));
        }
        lines.add("Freight: CNY " + Reply.money(o.freight) + "  Total: CNY " + Reply.money(o.amount));
        return Pdf.page(lines);
    }

    /** IouCodeBean: a code for paying an unpaid order on credit, sent to the user's phone. */
    static Reply sendIouCode(Request r) {
        State.User u = r.requireUser();
        OrderStore.Order o = r.state.orderStore.orderOf(u, r.str("order_sn"));
        if (o.status != OrderStore.UNPAID) {
            throw new Reply.Failure(500, "订单无需支付");
        }
        if (u.mobile == null) {
            throw new Reply.Failure(500, "请先绑定手机号");
        }
        r.state.issueCode(u.mobile, "iou_pay");
        return Reply.ok("验证码已发送至" + u.mobile.substring(0, 3) + "****" + u.mobile.substring(u.mobile.length() - 4), null);
    }
}
