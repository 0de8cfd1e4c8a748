/*
 * Stand-in for the shop's server, which can't be had: the balance top-up methods of the
 * replacement server in this package. Paying is a billing service that is not rebuilt: these
 * hand the app the parameters its payment SDK stand-ins take, and no top-up is ever marked paid.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Recharge.activity, Recharge.launch, Deposit.chargePopup, Deposit.chargeResult. */
final class RechargeApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("Recharge.activity", RechargeApi::activity);
        routes.put("Recharge.launch", RechargeApi::launch);
        routes.put("Deposit.chargePopup", RechargeApi::chargePopup);
        routes.put("Deposit.chargeResult", RechargeApi::chargeResult);
    }

    /** ChargeBean: the preset amounts (those with a gift also in list), the rules, the pay types. */
    static Reply activity(Request r) {
        Data.Recharge recharge = r.data().recharge;
        List<Object> sets = new ArrayList<>();
        List<Object> gifts = new ArrayList<>();
        for (Data.MoneySet m : recharge.money_set) {
            sets.add(Reply.obj("amount", Reply.money(m.amount), "desc", m.desc, "coupon_count_desc", m.coupon_count_desc,
                    "checked", false));
            if (m.desc != null && !m.desc.isEmpty()) {
                gifts.add(Reply.obj("amount", Reply.money(m.amount), "desc", m.desc));
            }
        }
        List<Object> payments = new ArrayList<>();
        for (Data.Payment p : recharge.payments) {
            payments.add(Reply.obj("name", p.name, "title", p.title, "check", false));
        }
        return Reply.ok(Reply.obj("list", gifts, "money_set", sets, "third_payment_list", payments,
                "info", Reply.obj("rule_desc", recharge.rule_desc)));
    }

    /** The amount asked for, within the recharge rules. */
    static BigDecimal amount(Request r) {
        Data.Recharge recharge = r.data().recharge;
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("amount"));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(500, "请输入正确的充值金额");
        }
        if (amount.scale() > 2 || amount.compareTo(recharge.min_amount) < 0 || amount.compareTo(recharge.max_amount) > 0) {
            throw new Reply.Failure(500, "充值金额需在" + Reply.money(recharge.min_amount) + "至" + Reply.money(recharge.max_amount) + "元之间");
        }
        return amount;
    }

    /** The unified pay's payData (UnifyPayRequest) of a payment: the number, the cents, the subject. */
    static String payData(String sn, BigDecimal amount, String subject) {
        return Reply.GSON.toJson(Reply.obj("merOrderId", sn,
                "totalAmount", amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString(),
                "subject", subject));
    }

    /**
     * A top-up of amount by payment_type (one of Recharge.activity's): what the app hands that
     * type's SDK, as RechargeActivity reads it: "ums_alipay" and "alipay" a params_string text,
     * "weixin" the params_string fields of a WeChat pay request, "ums_weixin" the order_sn for
     * the mini program. The top-up stays unpaid.
     */
    static Reply launch(Request r) {
        State.User u = r.requireUser();
        BigDecimal amount = amount(r);
        String type = r.str("payment_type");
        boolean offered = false;
        for (Data.Payment p : r.data().recharge.payments) {
            offered |= p.name.equals(type);
        }
        if (!offered) {
            throw new Reply.Failure(500, "请选择支付方式");
        }
        OrderStore.TopUp t = r.state.orderStore.topUp(u, amount, type);
        String subject = "账户余额充值";
        Object params;
        switch (type) {
            case "weixin":
                params = Reply.obj("appid", "", "partnerid", "", "prepayid", t.paySn, "noncestr", r.state.token().substring(0, 16),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "");
                break;
            case "alipay":
                params = "out_trade_no=" + t.paySn + "&total_amount=" + Reply.money(amount) + "&subject=" + subject;
                break;
            default:
                params = payData(t.paySn, amount, subject);
        }
        return Reply.ok(Reply.obj("order_sn", t.paySn, "pay_sn", t.paySn, "amount", Reply.money(amount), "params_string", params));
    }

    /** Charge_Popup: a top-up of amount for the older recharge screen, with the pay types. */
    static Reply chargePopup(Request r) {
        State.User u = r.requireUser();
        OrderStore.TopUp t = r.state.orderStore.topUp(u, amount(r), "");
        List<Object> payments = new ArrayList<>();
        for (Data.Payment p : r.data().recharge.payments) {
            payments.add(Reply.obj("name", p.name, "title", p.title));
        }
        return Reply.ok(Reply.obj("pay_sn", t.paySn, "amount", Reply.money(t.amount), "payment_list", payments));
    }

    /** ChargeResult of pay_sn: whether it is paid, and whether the user's paid top-ups reach 200 and 1000. */
    static Reply chargeResult(Request r) {
        State.User u = r.requireUser();
        OrderStore.TopUp t = r.state.orderStore.topUps.get(r.str("pay_sn"));
        if (t == null || t.userId != u.id) {
            throw new Reply.Failure(500, "充值记录不存在");
        }
        BigDecimal paid = BigDecimal.ZERO;
        for (OrderStore.TopUp each : r.state.orderStore.topUps.values()) {
            if (each.userId == u.id && each.paid) {
                paid = paid.add(each.amount);
            }
        }
        return Reply.ok(Reply.obj(
                "status", t.paid ? 1 : 0,
                "user_credential", OrderStore.verified(u) ? 1 : 0,
                "if_charge_200", paid.compareTo(BigDecimal.valueOf(200)) >= 0 ? 1 : 0,
                "if_charge_1000", paid.compareTo(BigDecimal.valueOf(1000)) >= 0 ? 1 : 0));
    }
}
