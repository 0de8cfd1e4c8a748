/*
 * Stand-in for the shop's server, which can't be had: the after-sale methods of the replacement
 * server in this package.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AfterSale.apply, applySubmit, listing, detail, cancel, expressSubmit. The review is the back
 * office's (OrderStore.reviewAfterSale, for tests): an application waits for it.
 */
final class AfterSaleApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("AfterSale.apply", AfterSaleApi::apply);
        routes.put("AfterSale.applySubmit", AfterSaleApi::applySubmit);
        routes.put("AfterSale.listing", AfterSaleApi::listing);
        routes.put("AfterSale.detail", AfterSaleApi::detail);
        routes.put("AfterSale.cancel", AfterSaleApi::cancel);
        routes.put("AfterSale.expressSubmit", AfterSaleApi::expressSubmit);
    }

    /** A paid order of the user (shipped or not), else the failure the screen shows. */
    static OrderStore.Order paidOrder(Request r, State.User u) {
        OrderStore.Order o = r.state.orderStore.orderOf(u, r.str("order_sn"));
        if (o.status != OrderStore.PAID && o.status != OrderStore.DELIVERED && o.status != OrderStore.RECEIVED) {
            throw new Reply.Failure(500, "当前订单状态不能申请售后");
        }
        return o;
    }

    static String statusName(OrderStore.AfterSale a) {
        switch (a.status) {
            case OrderStore.AS_REVIEW:
                return "待审核";
            case OrderStore.AS_RETURN:
                return "待寄回商品";
            case OrderStore.AS_SENT:
                return "待商家收货";
            case OrderStore.AS_REFUNDED:
                return "已退款";
            case OrderStore.AS_REFUSED:
                return "已拒绝";
            default:
                return "已取消";
        }
    }

    static Map<String, Object> returnAddress(Data data) {
        Data.ReturnAddress a = data.order_rules.return_address;
        return Reply.obj("name", a.name, "mobile", a.mobile, "address", a.address, "zip_code", a.zip_code);
    }

    /**
     * AfterSaleBean: the order's lines with what may still be asked back (refund_able_num, at the
     * price paid after the coupon), the reasons, the return address; status 10: not shipped, so
     * only the whole order can be refunded.
     */
    static Reply apply(Request r) {
        State.User u = r.requireUser();
        OrderStore.Order o = paidOrder(r, u);
        List<Object> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (OrderStore.OrderLine l : o.lines) {
            Data.Spec s = r.data().spec(l.specId);
            lines.add(Reply.obj(
                    "order_goods_id", l.orderGoodsId,
                    "goods_spec_id", l.specId,
                    "goods_name", l.goodsName,
                    "image", Data.img(r.base, l.image),
                    "num", l.num,
                    "after_sale_num", l.afterSaleNum,
                    "refund_able_num", l.num - l.afterSaleNum,
                    "price", l.paidEach().doubleValue(),
                    "goods_price", l.price.doubleValue(),
                    "goods_type", 0,
                    "exp", 0,
                    "promotion_labels", s == null ? new ArrayList<String>() : s.goods.labels));
            total = total.add(l.paidEach().multiply(BigDecimal.valueOf(l.num - l.afterSaleNum)));
        }
        List<Object> reasons = new ArrayList<>();
        for (Data.Reason reason : r.data().order_rules.aftersale_reasons) {
            reasons.add(Reply.obj("reason_id", reason.reason_id, "reason_desc", reason.reason_desc));
        }
        return Reply.ok(Reply.obj(
                "order_sn", o.orderSn,
                "status", o.status,
                "order_is_delivered", o.status == OrderStore.PAID ? 0 : 1,
                "total_amount", total.doubleValue(),
                "list", lines,
                "reason_list", reasons,
                "return_address", returnAddress(r.data()),
                "invoice_msg", Reply.obj("code", o.invoice != null ? 1 : 0,
                        "message", o.invoice != null ? "该订单已申请发票，退款后发票将按退款金额重开" : "")));
    }

    /**
     * Starts an after-sale: refund_order_goods {"order_goods_id":"num"}, type 1 refund only or
     * 2 goods sent back, reason_id, refund_way "balance" or "return", refund_amount (at most what
     * was paid for them), desc, photo_hash_list (uploads). An order not shipped is refunded whole.
     */
    static Reply applySubmit(Request r) {
        State.User u = r.requireUser();
        OrderStore.Order o = paidOrder(r, u);
        Map<Integer, Integer> goods = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.str("refund_order_goods")).getAsJsonObject().entrySet()) {
                goods.put(Integer.parseInt(e.getKey().trim()), Integer.parseInt(e.getValue().getAsString().trim()));
            }
        } catch (RuntimeException e) {
            throw new Reply.Failure(500, "请选择售后商品");
        }
        int type = r.integer("type", 0);
        if (type != 1 && type != 2) {
            throw new Reply.Failure(500, "请选择售后类型");
        }
        if (type == 2 && o.status == OrderStore.PAID) {
            throw new Reply.Failure(500, "未发货的订单只支持仅退款");
        }
        BigDecimal max = BigDecimal.ZERO;
        for (OrderStore.OrderLine l : o.lines) {
            int n = goods.getOrDefault(l.orderGoodsId, 0);
            if (n < 0 || n > l.num - l.afterSaleNum) {
                throw new Reply.Failure(500, "「" + l.goodsName + "」可申请数量为" + (l.num - l.afterSaleNum));
            }
            if (o.status == OrderStore.PAID && n != l.num - l.afterSaleNum) {
                throw new Reply.Failure(500, "未发货的订单，只支持整单退款");
            }
            max = max.add(l.paidEach().multiply(BigDecimal.valueOf(n)));
        }
        goods.values().removeIf(n -> n == 0);
        for (Integer id : goods.keySet()) {
            boolean found = false;
            for (OrderStore.OrderLine l : o.lines) {
                found |= l.orderGoodsId == id;
            }
            if (!found) {
                throw new Reply.Failure(500, "订单商品不存在");
            }
        }
        if (goods.isEmpty()) {
            throw new Reply.Failure(500, "请选择售后商品");
        }
        boolean reason = false;
        for (Data.Reason each : r.data().order_rules.aftersale_reasons) {
            reason |= each.reason_id == r.integer("reason_id", 0);
        }
        if (!reason) {
            throw new Reply.Failure(500, "请选择退款原因");
        }
        String way = r.str("refund_way");
        if (!way.equals("balance") && !way.equals("return")) {
            throw new Reply.Failure(500, "请选择退款方式");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("refund_amount"));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(500, "请输入退款金额");
        }
        if (amount.signum() <= 0 || amount.compareTo(max) > 0) {
            throw new Reply.Failure(500, "退款金额需大于0且不超过¥" + Reply.money(max));
        }
        List<String> photos = new ArrayList<>();
        for (String hash : r.str("photo_hash_list").split(",")) {
            if (!hash.trim().isEmpty()) {
                if (!r.state.uploads.containsKey(hash.trim())) {
                    throw new Reply.Failure(500, "凭证图片不存在，请重新上传");
                }
                photos.add(hash.trim());
            }
        }
        OrderStore.AfterSale a = r.state.orderStore.applyAfterSale(u, o, goods, type, amount.setScale(2, RoundingMode.DOWN),
                way, r.integer("reason_id", 0), r.str("desc"), photos);
        return Reply.ok("申请成功", Reply.obj("refund_sn", a.refundSn));
    }

    /**
     * Aftersale_list: the user's after-sales (of order_sn when given, not "0"), newest first,
     * offset/limit.
     */
    static Reply listing(Request r) {
        State.User u = r.requireUser();
        OrderStore store = r.state.orderStore;
        List<OrderStore.AfterSale> kept = new ArrayList<>();
        // the orders' after-sale tab sends order_sn "0": all of them
        String orderSn = r.str("order_sn");
        for (OrderStore.AfterSale a : store.afterSalesOf(u)) {
            if (orderSn.isEmpty() || orderSn.equals("0") || a.orderSn.equals(orderSn)) {
                kept.add(a);
            }
        }
        List<Object> list = new ArrayList<>();
        for (OrderStore.AfterSale a : r.page(kept)) {
            OrderStore.Order o = store.order(a.orderSn);
            List<Object> goods = new ArrayList<>();
            int num = 0;
            for (OrderStore.OrderLine l : o.lines) {
                Integer n = a.goods.get(l.orderGoodsId);
                if (n != null) {
                    goods.add(Reply.obj("goods_spec_id", l.specId, "goods_name", l.goodsName,
                            "image", Data.img(r.base, l.image), "num", n, "price", l.paidEach().doubleValue()));
                    num += n;
                }
            }
            list.add(Reply.obj(
                    "refund_sn", a.refundSn,
                    "order_sn", a.orderSn,
                    "create_date", OrderStore.time(a.createTime),
                    "status", a.status,
                    "status_name", statusName(a),
                    "refund_type", String.valueOf(a.type),
                    "refund_amount", Reply.money(a.amount),
                    "express_no", a.expressNo,
                    "goods_num", num,
                    "goods_list", goods,
                    "if_merge_order", 0,
                    "step_list", steps(a)));
        }
        return Reply.ok(Reply.obj("count", kept.size(), "list", list));
    }

    private static List<Object> steps(OrderStore.AfterSale a) {
        List<Object> steps = new ArrayList<>();
        for (String[] step : a.steps) {
            steps.add(Reply.obj("desc", step[0], "time", step[1]));
        }
        return steps;
    }

    static OrderStore.AfterSale afterSale(Request r, State.User u) {
        OrderStore.AfterSale a = r.state.orderStore.afterSales.get(r.str("refund_sn"));
        if (a == null || a.userId != u.id) {
            throw new Reply.Failure(500, "售后记录不存在");
        }
        return a;
    }

    /** AfterSaleDetailBean (and Aftersale_Details of the express screen) of refund_sn. */
    static Reply detail(Request r) {
        State.User u = r.requireUser();
        OrderStore.AfterSale a = afterSale(r, u);
        OrderStore.Order o = r.state.orderStore.order(a.orderSn);
        Data data = r.data();
        List<Object> goods = new ArrayList<>();
        for (OrderStore.OrderLine l : o.lines) {
            Integer n = a.goods.get(l.orderGoodsId);
            if (n != null) {
                goods.add(Reply.obj(
                        "order_goods_id", l.orderGoodsId,
                        "goods_name", l.goodsName,
                        "goods_num", n,
                        "image", Data.img(r.base, l.image),
                        "price", l.price.doubleValue(),
                        "price_paid", l.paidEach().doubleValue(),
                        "refund_amount", Reply.money(l.paidEach().multiply(BigDecimal.valueOf(n))),
                        "goods_type", 0,
                        "exp", 0));
            }
        }
        List<Object> express = new ArrayList<>();
        String expressDesc = "";
        for (Data.Express e : data.order_rules.express_companies) {
            express.add(Reply.obj("id", e.id, "name", e.name, "image", ""));
            if (e.id == a.expressId) {
                expressDesc = e.name + " " + a.expressNo;
            }
        }
        List<String> photos = new ArrayList<>();
        for (String hash : a.photos) {
            photos.add(State.uploadUrl(r.base, hash));
        }
        String reason = "";
        for (Data.Reason each : data.order_rules.aftersale_reasons) {
            reason = each.reason_id == a.reasonId ? each.reason_desc : reason;
        }
        List<String> titles = a.type == 2
                ? Arrays.asList("提交申请", "商家审核", "寄回商品", "退款完成")
                : Arrays.asList("提交申请", "商家审核", "退款完成");
        String current = a.status == OrderStore.AS_REVIEW ? "商家审核"
                : a.status == OrderStore.AS_RETURN || a.status == OrderStore.AS_SENT ? "寄回商品"
                : a.status == OrderStore.AS_REFUNDED ? "退款完成" : "提交申请";
        List<String> buttons = new ArrayList<>();
        if (a.status == OrderStore.AS_REVIEW || a.status == OrderStore.AS_RETURN) {
            buttons.add("cancel");
        } else if (a.status == OrderStore.AS_REFUSED) {
            buttons.add("modify");
        }
        return Reply.ok(Reply.obj(
                "refund_sn", a.refundSn,
                "order_sn", a.orderSn,
                "status", a.status,
                "create_date", OrderStore.time(a.createTime),
                "refund_type", a.type == 2 ? "return" : "refund",
                "refund_type_name", a.type == 2 ? "退货退款" : "仅退款",
                "refund_way", a.refundWay,
                "refund_way_name", "balance".equals(a.refundWay) ? "退回账户余额" : "原支付方式返还",
                "reason_id", a.reasonId,
                "reason_desc", reason,
                "desc", a.desc,
                "refund_amount", a.amount.doubleValue(),
                "photo_list", photos,
                "photo_hash_list", a.photos,
                "goods_list", goods,
                "return_address", returnAddress(data),
                "return_address_disable", a.type == 2 ? 0 : 1,
                "return_express", a.status == OrderStore.AS_RETURN ? 1 : 0,
                "express_list", express,
                "express_no", a.expressNo,
                "express_desc", expressDesc,
                "step_list", steps(a),
                "step_title_list", titles,
                "current_step", current,
                "useable_button_list", buttons));
    }

    /** Cancle_aftersale: the buyer withdraws an after-sale not sent back yet. */
    static Reply cancel(Request r) {
        State.User u = r.requireUser();
        OrderStore.AfterSale a = afterSale(r, u);
        if (a.status == OrderStore.AS_SENT) {
            throw new Reply.Failure(500, "商品已寄回，不能取消售后");
        }
        r.state.orderStore.closeAfterSale(a, OrderStore.AS_CANCELED, "买家已取消售后申请");
        return Reply.ok("取消成功", Reply.obj("refund_sn", a.refundSn, "status", a.status));
    }

    /** ResponseBean: the parcel of an approved return, express_id and express_no. */
    static Reply expressSubmit(Request r) {
        State.User u = r.requireUser();
        OrderStore.AfterSale a = afterSale(r, u);
        Data.Express express = null;
        for (Data.Express e : r.data().order_rules.express_companies) {
            express = e.id == r.integer("express_id", 0) ? e : express;
        }
        if (express == null) {
            throw new Reply.Failure(500, "请选择快递公司");
        }
        r.state.orderStore.sendBack(a, express, r.need("express_no", "请填写快递单号"));
        return Reply.ok("提交成功", Reply.obj("refund_sn", a.refundSn, "status", a.status));
    }
}
