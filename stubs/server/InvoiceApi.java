/*
 * Stand-in for the shop's server, which can't be had: the invoice methods of the replacement
 * server in this package (invoice titles, the company look-up, applying for invoices, sending and
 * reversing them).
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Invoice.userInvoiceList, userInvoiceStore, userInvoiceInfo, userInvoiceRemove,
 * enterpriseTicketQueryByName/ById (over Data.companies), availableOrderList, applySubmit, apply,
 * applyList, applyInfo, send, sendMsg, invert, invertInfo, checkInvert, invoiceReissue.
 *
 * <p>An invoice is applied for received orders that have none: several at once as a digital
 * invoice (applySubmit, kind "2"), one as the older kind "1" (apply, or the invoice asked for at
 * checkout, applied when the order is received). The server makes it at once (status 2, an
 * invoice number, a picture, a PDF file). A reversal (invert) waits 72 hours for the user to confirm it
 * (checkInvert); confirmed, the invoice is reversed (status 5) and its orders may be invoiced
 * again. Title types: type_id 3 personal, 4 company, 5 company special VAT, 6 personal paper.
 */
final class InvoiceApi implements Module {
    static final long INVERT_HOURS = 72;
    static final int MADE = 2, REVERSED = 5;

    @Override
    public void register(Map<String, Handler> routes, State state) {
        state.orderStore.onOrderEvent.add((u, o) -> {
            if (o.status == OrderStore.RECEIVED && o.invoice != null && applicable(state, o)) {
                try {
                    apply(state, u, "1", info(state, u, o.invoice), singleton(o.orderSn));
                } catch (Reply.Failure ignored) {
                    // the title asked for at checkout is incomplete: the user applies later
                }
            }
        });
        routes.put("Invoice.userInvoiceList", InvoiceApi::titleList);
        routes.put("Invoice.userInvoiceStore", InvoiceApi::titleStore);
        routes.put("Invoice.userInvoiceInfo", r -> Reply.ok(titleJson(title(r, r.requireUser(), r.integer("invoice_id", 0)))));
        routes.put("Invoice.userInvoiceRemove", InvoiceApi::titleRemove);
        routes.put("Invoice.enterpriseTicketQueryByName", InvoiceApi::companiesByName);
        routes.put("Invoice.enterpriseTicketQueryById", InvoiceApi::companyById);
        routes.put("Invoice.availableOrderList", InvoiceApi::availableOrderList);
        routes.put("Invoice.applySubmit", InvoiceApi::applySubmit);
        routes.put("Invoice.apply", InvoiceApi::applyOne);
        routes.put("Invoice.applyList", InvoiceApi::applyList);
        routes.put("Invoice.applyInfo", InvoiceApi::applyInfo);
        routes.put("Invoice.send", r -> send(r, "email"));
        routes.put("Invoice.sendMsg", r -> send(r, "mobile"));
        routes.put("Invoice.invert", InvoiceApi::invert);
        routes.put("Invoice.invertInfo", InvoiceApi::invertInfo);
        routes.put("Invoice.checkInvert", InvoiceApi::checkInvert);
        routes.put("Invoice.invoiceReissue", InvoiceApi::reissue);
    }

    static List<String> singleton(String s) {
        List<String> list = new ArrayList<>();
        list.add(s);
        return list;
    }

    // ---- titles -------------------------------------------------------------------------------

    static int typeId(String type, int special) {
        if ("company".equals(type)) {
            return special == 1 ? 5 : 4;
        }
        return special == 1 ? 6 : 3;
    }

    /** InvoiceInfoBean of a title. */
    static Map<String, Object> titleJson(MemberStore.InvoiceTitle t) {
        return Reply.obj("invoice_id", String.valueOf(t.id), "status", 1, "status_name", "", "type", t.type,
                "type_id", typeId(t.type, t.isSpecialVat), "is_special_vat", t.isSpecialVat, "is_default", t.isDefault,
                "title", t.title, "taxpayer_id", t.taxpayerId, "special_vat_bank", t.bank, "special_vat_bank_account", t.bankAccount,
                "special_vat_address", t.address, "special_vat_phone", t.phone, "special_vat_receiver_name", t.receiverName,
                "special_vat_receiver_photo", t.receiverPhone, "special_vat_receiver_address", t.receiverAddress,
                "special_vat_receiver_detail_address", t.receiverDetailAddress);
    }

    static List<MemberStore.InvoiceTitle> titlesOf(State s, State.User u) {
        List<MemberStore.InvoiceTitle> list = new ArrayList<>();
        for (MemberStore.InvoiceTitle t : s.members.titles) {
            if (t.userId == u.id) {
                list.add(0, t);
            }
        }
        list.sort((a, b) -> b.isDefault - a.isDefault);
        return list;
    }

    static MemberStore.InvoiceTitle title(Request r, State.User u, int id) {
        for (MemberStore.InvoiceTitle t : r.state.members.titles) {
            if (t.id == id && t.userId == u.id) {
                return t;
            }
        }
        throw new Reply.Failure(500, "发票抬头不存在");
    }

    /**
     * Whether a title is of the type a screen asks for: "personal"/"company", "normal" (no special
     * VAT, the checkout's dialog), a type_id ("3".."6"); none or "0": any.
     */
    static boolean ofType(MemberStore.InvoiceTitle t, String type) {
        switch (type) {
            case "":
            case "0":
                return true;
            case "normal":
                return t.isSpecialVat == 0;
            case "personal":
            case "company":
                return type.equals(t.type);
            default:
                return type.equals(String.valueOf(typeId(t.type, t.isSpecialVat)));
        }
    }

    /** InvoiceRiseBean: the user's titles of the type asked for, the default first. */
    static Reply titleList(Request r) {
        State.User u = r.requireUser();
        List<Object> list = new ArrayList<>();
        for (MemberStore.InvoiceTitle t : titlesOf(r.state, u)) {
            if (ofType(t, r.str("type"))) {
                list.add(titleJson(t));
            }
        }
        return Reply.ok(Reply.obj("list", list));
    }

    static boolean taxNo(String s) {
        return s.matches("[0-9A-Z]{15,20}");
    }

    /** The value sent for key (trimmed, maybe empty), or stored when the request leaves key out. */
    static String sent(Request r, String key, String stored) {
        return r.params.containsKey(key) ? r.str(key) : stored;
    }

    /**
     * A new title (no invoice_id), or the user's title invoice_id changed, keeping the fields that
     * the request leaves out; insert_id is its id.
     */
    static Reply titleStore(Request r) {
        State.User u = r.requireUser();
        int id = r.integer("invoice_id", 0);
        MemberStore.InvoiceTitle t = id > 0 ? title(r, u, id) : new MemberStore.InvoiceTitle();
        String type = "company".equals(sent(r, "type", t.type)) ? "company" : "personal";
        String name = sent(r, "title", t.title);
        if (name.isEmpty()) {
            throw new Reply.Failure(500, "请填写发票抬头");
        }
        int special = "1".equals(sent(r, "is_special_vat", String.valueOf(t.isSpecialVat))) ? 1 : 0;
        String tax = sent(r, "taxpayer_id", t.taxpayerId).toUpperCase();
        if ("company".equals(type) && !taxNo(tax)) {
            throw new Reply.Failure(500, "请填写正确的纳税人识别号");
        }
        String bank = sent(r, "special_vat_bank", t.bank), account = sent(r, "special_vat_bank_account", t.bankAccount);
        String address = sent(r, "special_vat_address", t.address), phone = sent(r, "special_vat_phone", t.phone);
        if (special == 1 && (bank.isEmpty() || account.isEmpty() || address.isEmpty() || phone.isEmpty())) {
            throw new Reply.Failure(500, "请填写完整的专票信息");
        }
        if (id <= 0) {
            t.id = r.state.members.next();
            t.userId = u.id;
            r.state.members.titles.add(t);
        }
        t.type = type;
        t.title = name;
        t.taxpayerId = tax;
        t.isSpecialVat = special;
        t.bank = bank;
        t.bankAccount = account;
        t.address = address;
        t.phone = phone;
        t.receiverName = sent(r, "special_vat_receiver_name", t.receiverName);
        t.receiverPhone = sent(r, "special_vat_receiver_photo", t.receiverPhone);
        t.receiverAddress = sent(r, "special_vat_receiver_address", t.receiverAddress);
        t.receiverDetailAddress = sent(r, "special_vat_receiver_detail_address", t.receiverDetailAddress);
        boolean firstOne = titlesOf(r.state, u).size() == 1;
        if (r.integer("is_default", 0) == 1 || firstOne) {
            for (MemberStore.InvoiceTitle other : r.state.members.titles) {
                other.isDefault = other.userId == u.id && other != t ? 0 : other.isDefault;
            }
            t.isDefault = 1;
        } else if (r.has("is_default")) {
            t.isDefault = 0;
        }
        return Reply.ok("保存成功", Reply.obj("insert_id", String.valueOf(t.id), "invoice_id", String.valueOf(t.id)));
    }

    static Reply titleRemove(Request r) {
        State.User u = r.requireUser();
        r.state.members.titles.remove(title(r, u, r.integer("invoice_id", 0)));
        return Reply.ok("删除成功", null);
    }

    // ---- companies ------------------------------------------------------------------------------

    /** InvoiceTitleNameBean: the companies whose name holds keyword. */
    static Reply companiesByName(Request r) {
        r.requireUser();
        String keyword = r.need("keyword", "请输入企业名称");
        List<Object> list = new ArrayList<>();
        for (Data.Company c : r.data().companies) {
            if (c.name.contains(keyword)) {
                list.add(Reply.obj("entname", c.name, "id", c.tax_no));
            }
        }
        return Reply.ok(list);
    }

    /** InvoiceIdBean: the company of id (its credit code). */
    static Reply companyById(Request r) {
        r.requireUser();
        String id = r.need("id", "请选择企业");
        for (Data.Company c : r.data().companies) {
            if (c.tax_no.equals(id)) {
                return Reply.ok(Reply.obj("ENTNAME", c.name, "OPLOC", c.address, "UNCID", c.tax_no, "TAXNUMBER", c.tax_no,
                        "GONGSH", c.tax_no, "ORGCODE", c.tax_no.length() == 18 ? c.tax_no.substring(8, 17) : "",
                        "HASUNIFY", c.tax_no.length() == 18, "TEL", c.tel, "BANK", c.bank, "ACCOUNT", c.account));
            }
        }
        throw new Reply.Failure(500, "未查询到企业信息");
    }

    // ---- applying -----------------------------------------------------------------------------

    /** The order's invoice that stands (made, not reversed), or null. */
    static MemberStore.InvoiceApplication live(State s, String orderSn) {
        for (MemberStore.InvoiceApplication a : s.members.applications) {
            if (a.status == MADE && a.orderSns.contains(orderSn)) {
                return a;
            }
        }
        return null;
    }

    /** A received order without an invoice (Order.listing's invoice_apply_able). */
    static boolean applicable(State s, OrderStore.Order o) {
        return o.status == OrderStore.RECEIVED && live(s, o.orderSn) == null && invoiceable(s, o).signum() > 0;
    }

    /** What is left to invoice of an order: its amount less its freight and its refunds. */
    static BigDecimal invoiceable(State s, OrderStore.Order o) {
        BigDecimal amount = o.amount.subtract(o.freight);
        for (OrderStore.AfterSale a : s.orderStore.afterSales.values()) {
            if (a.orderSn.equals(o.orderSn) && a.status == OrderStore.AS_REFUNDED) {
                amount = amount.subtract(a.amount);
            }
        }
        return amount.max(BigDecimal.ZERO);
    }

    static long day(String text, boolean end) {
        if (text.isEmpty()) {
            return end ? Long.MAX_VALUE : 0;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            f.setLenient(false);
            return f.parse(text).getTime() + (end ? 24 * 3600 * 1000L : 0);
        } catch (ParseException e) {
            throw new Reply.Failure(500, "日期格式不正确");
        }
    }

    /** InvoiceApplyBean: the user's orders to invoice, made from start_time to end_time ("yyyy-M-d"), newest first. */
    static Reply availableOrderList(Request r) {
        State.User u = r.requireUser();
        long from = day(r.str("start_time"), false), to = day(r.str("end_time"), true);
        List<OrderStore.Order> kept = new ArrayList<>();
        for (OrderStore.Order o : r.state.orderStore.ordersOf(u)) {
            if (applicable(r.state, o) && o.createTime >= from && o.createTime < to) {
                kept.add(o);
            }
        }
        List<Object> list = new ArrayList<>();
        for (OrderStore.Order o : r.page(kept)) {
            list.add(Reply.obj("order_sn", o.orderSn, "amount", invoiceable(r.state, o).doubleValue(),
                    "create_time", OrderStore.time(o.createTime), "selected", false));
        }
        return Reply.ok(Reply.obj("list", list, "count", kept.size()));
    }

    static String text(Map<String, Object> map, String key) {
        Object v = map.get(key);
        if (v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue())) {
            return String.valueOf(((Number) v).longValue());
        }
        return v == null ? "" : String.valueOf(v).trim();
    }

    /** The title sent as InvoiceInfoBean JSON (or a saved one by its invoice_id), checked. */
    static Map<String, Object> info(State s, State.User u, Map<String, Object> sent) {
        String type = text(sent, "type");
        int special = "1".equals(text(sent, "is_special_vat")) ? 1 : 0;
        int typeId;
        try {
            typeId = Integer.parseInt(text(sent, "type_id"));
        } catch (NumberFormatException e) {
            typeId = typeId(type, special);
        }
        if (typeId < 3 || typeId > 6) {
            throw new Reply.Failure(500, "请选择发票类型");
        }
        String title = text(sent, "title");
        String tax = text(sent, "taxpayer_id").toUpperCase();
        if (title.isEmpty()) {
            throw new Reply.Failure(500, "请选择发票抬头");
        }
        if ((typeId == 4 || typeId == 5) && !taxNo(tax)) {
            throw new Reply.Failure(500, "请填写正确的纳税人识别号");
        }
        int invoiceId = 0;
        for (MemberStore.InvoiceTitle t : s.members.titles) {
            invoiceId = t.userId == u.id && String.valueOf(t.id).equals(text(sent, "invoice_id")) ? t.id : invoiceId;
        }
        Map<String, Object> info = Reply.obj("invoice_id", invoiceId, "type", typeId == 3 || typeId == 6 ? "personal" : "company",
                "type_id", typeId, "is_special_vat", typeId == 5 ? 1 : 0, "is_default", 0, "title", title, "taxpayer_id", tax);
        for (String key : new String[]{"special_vat_bank", "special_vat_bank_account", "special_vat_address", "special_vat_phone",
                "special_vat_receiver_name", "special_vat_receiver_photo", "special_vat_receiver_address",
                "special_vat_receiver_detail_address"}) {
            info.put(key, text(sent, key));
        }
        return info;
    }

    static Map<String, Object> parse(Request r, String key) {
        try {
            Map<String, Object> map = Reply.GSON.fromJson(r.need(key, "请选择发票抬头"), new TypeToken<Map<String, Object>>() {
            }.getType());
            if (map != null) {
                return map;
            }
        } catch (RuntimeException e) {
            // not a title
        }
        throw new Reply.Failure(500, "发票信息有误");
    }

    /** Makes the invoice of the user's orders, which must each be received and not invoiced. */
    static MemberStore.InvoiceApplication apply(State s, State.User u, String kind, Map<String, Object> info, List<String> orderSns) {
        if (orderSns.isEmpty()) {
            throw new Reply.Failure(500, "请选择要开票的订单");
        }
        BigDecimal amount = BigDecimal.ZERO;
        for (String sn : orderSns) {
            OrderStore.Order o = s.orderStore.order(sn);
            if (o == null || o.userId != u.id) {
                throw new Reply.Failure(500, "订单不存在");
            }
            if (live(s, sn) != null) {
                throw new Reply.Failure(500, "订单" + sn + "已开票");
            }
            if (!applicable(s, o)) {
                throw new Reply.Failure(500, "订单" + sn + "确认收货后才可开票");
            }
            amount = amount.add(invoiceable(s, o));
        }
        long now = System.currentTimeMillis();
        MemberStore.InvoiceApplication a = new MemberStore.InvoiceApplication();
        a.id = s.members.next();
        a.userId = u.id;
        a.kind = kind;
        a.orderSns.addAll(orderSns);
        a.info = info;
        a.typeId = (Integer) info.get("type_id");
        a.amount = amount;
        a.applyTime = now;
        make(a, now);
        s.members.applications.add(a);
        return a;
    }

    /** The invoice is made (again): a new number and time. */
    static void make(MemberStore.InvoiceApplication a, long now) {
        a.makeTime = now;
        a.updateTime = now;
        a.invoiceSn = new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%012d", a.id * 10L + a.reissues);
    }

    static List<String> orderSns(Request r) {
        List<String> list = new ArrayList<>();
        for (String sn : r.str("order_sn").split(",")) {
            if (!sn.trim().isEmpty() && !list.contains(sn.trim())) {
                list.add(sn.trim());
            }
        }
        return list;
    }

    /**
     * InvoiceApplyResult: a digital invoice of the orders in order_sn ("a,b"), sent to "mobile" if
     * given: a phone number by SMS, an e-mail address by mail.
     */
    static Reply applySubmit(Request r) {
        State.User u = r.requireUser();
        String to = r.str("mobile");
        String way = to.contains("@") ? "email" : "mobile";
        if (!to.isEmpty() && !valid(way, to)) {
            throw new Reply.Failure(500, "请输入正确的手机号或邮箱");
        }
        MemberStore.InvoiceApplication a = apply(r.state, u, "2", info(r.state, u, parse(r, "invoice_info")), orderSns(r));
        if (!to.isEmpty()) {
            deliver(a, way, to);
        }
        return Reply.ok("申请成功", Reply.obj("invoice_apply_id", String.valueOf(a.id)));
    }

    /** Invoice.apply: the invoice of one order (the order screens' older form). */
    static Reply applyOne(Request r) {
        State.User u = r.requireUser();
        MemberStore.InvoiceApplication a = apply(r.state, u, "1", info(r.state, u, parse(r, "invoice_info")), orderSns(r));
        return Reply.ok("申请成功", Reply.obj("invoice_apply_id", String.valueOf(a.id)));
    }

    // ---- the invoices -------------------------------------------------------------------------

    static String statusName(MemberStore.InvoiceApplication a) {
        return a.status == REVERSED ? "已冲红" : "已开票";
    }

    /** The reversals of an invoice, newest first, lapsed ones marked. */
    static List<MemberStore.Invert> invertsOf(State s, MemberStore.InvoiceApplication a) {
        long now = System.currentTimeMillis();
        List<MemberStore.Invert> list = new ArrayList<>();
        for (MemberStore.Invert i : s.members.inverts) {
            if (i.applicationId == a.id) {
                if (i.status == 2 && now > i.createTime + INVERT_HOURS * 3600 * 1000L) {
                    i.status = 7;
                    i.updateTime = now;
                }
                list.add(0, i);
            }
        }
        return list;
    }

    static String invertName(MemberStore.Invert i) {
        switch (i.status) {
            case 1:
                return "已冲红";
            case 5:
                return "已拒绝";
            case 7:
                return "超时未确认，已自动取消";
            default:
                return "待确认";
        }
    }

    static List<MemberStore.InvoiceApplication> applicationsOf(State s, State.User u) {
        List<MemberStore.InvoiceApplication> list = new ArrayList<>();
        for (MemberStore.InvoiceApplication a : s.members.applications) {
            if (a.userId == u.id) {
                list.add(0, a);
            }
        }
        return list;
    }

    /** InvoiceListBean.ListBean. */
    static Map<String, Object> listJson(Request r, MemberStore.InvoiceApplication a) {
        List<MemberStore.Invert> inverts = invertsOf(r.state, a);
        MemberStore.Invert last = inverts.isEmpty() ? null : inverts.get(0);
        List<String> buttons = new ArrayList<>();
        if (last != null && last.status == 2) {
            buttons.add("agree_invert");
            buttons.add("refuse_invert");
        }
        if (last != null) {
            buttons.add("invert_detail");
        }
        return Reply.obj("invoice_apply_id", String.valueOf(a.id), "order_sn", String.join(",", a.orderSns),
                "amount", a.amount.doubleValue(), "title", a.info.get("title"), "type_id", a.typeId, "status", a.status,
                "status_name", statusName(a), "make_time", OrderStore.time(a.makeTime), "invoice_sn", a.invoiceSn,
                "pdf_url", "", "button_list", buttons, "invert_id", last == null ? 0 : last.id,
                "invert_status", last == null ? "" : invertName(last));
    }

    /**
     * InvoiceListBean: the user's invoices of a kind ("type" "1"/"2"; another: all) and a status
     * ("status", -1 all), newest first, page/limit (or num rows); the tabs with their counts and
     * what is left to invoice.
     */
    static Reply applyList(Request r) {
        State.User u = r.requireUser();
        int status = r.integer("status", -1);
        List<MemberStore.InvoiceApplication> ofKind = new ArrayList<>();
        for (MemberStore.InvoiceApplication a : applicationsOf(r.state, u)) {
            String kind = r.str("type");
            if (!(kind.equals("1") || kind.equals("2")) || kind.equals(a.kind)) {
                ofKind.add(a);
            }
        }
        int[] counts = new int[6];
        List<MemberStore.InvoiceApplication> kept = new ArrayList<>();
        for (MemberStore.InvoiceApplication a : ofKind) {
            counts[a.status]++;
            if (status == -1 || a.status == status) {
                kept.add(a);
            }
        }
        int limit = r.has("limit") ? r.limit() : Math.max(1, r.integer("num", Request.ROWS));
        int from = Math.min(kept.size(), (Math.max(1, r.integer("page", 1)) - 1) * limit);
        List<Object> list = new ArrayList<>();
        for (MemberStore.InvoiceApplication a : kept.subList(from, Math.min(kept.size(), from + limit))) {
            list.add(listJson(r, a));
        }
        BigDecimal available = BigDecimal.ZERO;
        for (OrderStore.Order o : r.state.orderStore.ordersOf(u)) {
            available = applicable(r.state, o) ? available.add(invoiceable(r.state, o)) : available;
        }
        List<Object> tabs = Reply.list(
                Reply.obj("status", -1, "name", "全部", "count", ofKind.size(), "check", false),
                Reply.obj("status", MADE, "name", "已开票", "count", counts[MADE], "check", false),
                Reply.obj("status", REVERSED, "name", "已冲红", "count", counts[REVERSED], "check", false));
        return Reply.ok(Reply.obj("count", kept.size(), "list", list, "status_map", tabs,
                "available_amount", available.doubleValue()));
    }

    static MemberStore.InvoiceApplication application(Request r, State.User u) {
        if (r.has("invoice_apply_id")) {
            int id = r.integer("invoice_apply_id", 0);
            for (MemberStore.InvoiceApplication a : r.state.members.applications) {
                if (a.id == id && a.userId == u.id) {
                    return a;
                }
            }
            throw new Reply.Failure(500, "发票申请不存在");
        }
        String sn = r.need("order_sn", "请选择发票");
        for (MemberStore.InvoiceApplication a : applicationsOf(r.state, u)) {
            if (a.orderSns.contains(sn)) {
                return a;
            }
        }
        throw new Reply.Failure(500, "该订单暂未申请发票");
    }

    /** Whether the invoice may still have its title changed (the older kind, made, once). */
    static Map<String, Object> reissueStatus(MemberStore.InvoiceApplication a) {
        String why = a.status != MADE ? "发票已冲红，无法换开" : !"1".equals(a.kind) ? "数电发票请申请冲红后重新开具"
                : a.typeId != 3 && a.typeId != 4 ? "纸质发票暂不支持换开" : a.reissues > 0 ? "每张发票仅可换开一次" : "";
        return Reply.obj("status", why.isEmpty() ? 0 : 1, "message", why);
    }

    /**
     * InvoiceDetailNewBean of invoice_apply_id, and InvoiceDetailBean of order_sn (the older
     * screen; its order's goods, the steps, whether the title may be changed): one reply for both.
     */
    static Reply applyInfo(Request r) {
        State.User u = r.requireUser();
        MemberStore.InvoiceApplication a = application(r, u);
        List<MemberStore.Invert> inverts = invertsOf(r.state, a);
        boolean open = !inverts.isEmpty() && inverts.get(0).status == 2;
        List<Object> invertList = new ArrayList<>();
        for (MemberStore.Invert i : inverts) {
            // desc: the reversal's ordinal, oldest first (the log shows 第{desc}次冲红)
            invertList.add(Reply.obj("invert_id", i.id, "invoice_apply_id", a.id, "status", i.status,
                    "status_name", invertName(i), "desc", String.valueOf(inverts.size() - invertList.size()),
                    "create_time", OrderStore.time(i.createTime)));
        }
        String made = OrderStore.time(a.makeTime);
        String url = pdfUrl(r.base, a);
        OrderStore.Order first = r.state.orderStore.order(a.orderSns.get(0));
        List<Object> goods = new ArrayList<>();
        for (OrderStore.OrderLine l : first.lines) {
            BigDecimal before = l.price.multiply(BigDecimal.valueOf(l.num));
            goods.add(Reply.obj("order_goods_id", l.orderGoodsId, "sku_sn", String.valueOf(l.specId), "goods_name", l.goodsName,
                    "spec_name", l.specName, "num", l.num, "price", Reply.money(l.price), "discount", before.subtract(l.amount).doubleValue(),
                    "amount", l.amount.doubleValue(), "cashback", 0, "image", Data.img(r.base, l.image),
                    "url", r.data().link("Goods.detail", "goods_id", l.goodsId, "goods_spec_id", l.specId)));
        }
        return Reply.ok(Reply.obj(
                "invoice_apply_id", String.valueOf(a.id),
                "order_sn", first.orderSn,
                "order_sn_arr", a.orderSns,
                "status", a.status,
                "status_name", statusName(a),
                "order_status", a.status != MADE ? 3 : a.reissues > 0 ? 6 : 3,
                "type_id", a.typeId,
                "title", a.info.get("title"),
                "company_name", "company".equals(a.info.get("type")) ? a.info.get("title") : "",
                "amount", Reply.money(a.amount),
                "apply_time", OrderStore.time(a.applyTime),
                "make_time", made,
                "finished_time", made,
                "update_time", OrderStore.time(a.updateTime),
                "invoice_sn", a.invoiceSn,
                "url", url,
                "image_url", Data.img(r.base, "invoice-" + a.invoiceSn),
                "express", "",
                "shipping_code", "",
                "return_message", "",
                "last_invoice_email", a.lastEmail,
                "last_invoice_mobile", a.lastMobile,
                "invert_able", "2".equals(a.kind) && a.status == MADE && !open ? 1 : 0,
                "invert_list", invertList,
                "invoice_info", a.info,
                "invoice_count", 1,
                "invoice_list", Reply.list(stateJson(r, a)),
                "order_goods_list", goods,
                "invoice_reissue_status", reissueStatus(a)));
    }

    /** Where the invoice's file is served (ShopServer: /invoice/<invoice_sn>.pdf). */
    static String pdfUrl(String base, MemberStore.InvoiceApplication a) {
        return base + "/invoice/" + a.invoiceSn + ".pdf";
    }

    /** The file of the invoice invoiceSn: its number, state, amount, date and orders; null when none. */
    static byte[] pdf(State s, String invoiceSn) {
        for (MemberStore.InvoiceApplication a : s.members.applications) {
            if (a.invoiceSn.equals(invoiceSn)) {
                List<String> lines = new ArrayList<>();
                lines.add("Invoice " + a.invoiceSn + (a.status == REVERSED ? " (reversed)" : ""));
                lines.add("Amount: CNY " + Reply.money(a.amount));
                lines.add("Issued: " + OrderStore.time(a.makeTime));
                lines.add("Orders: " + String.join(", ", a.orderSns));
                return Pdf.page(lines);
            }
        }
        return null;
    }

    /** InvoiceDetailBean.InvoiceListBean and the order's InvoiceStateBean. */
    static Map<String, Object> stateJson(Request r, MemberStore.InvoiceApplication a) {
        return Reply.obj("invoice_sn", a.invoiceSn, "amount", a.amount.doubleValue(), "status_name", statusName(a),
                "status_string", a.status == MADE ? "STATUS_MADE" : "STATUS_INVERTED", "make_time", OrderStore.time(a.makeTime), "url", pdfUrl(r.base, a));
    }

    /**
     * The invoice fields of Order.detail: the invoice that stands (or the title asked for at
     * checkout), its state, and the user's titles.
     */
    static void orderDetail(Request r, State.User u, OrderStore.Order o, Map<String, Object> detail) {
        MemberStore.InvoiceApplication a = live(r.state, o.orderSn);
        // an order placed without an invoice: type_id 2, as the checkout's 不开发票 sends it
        Map<String, Object> info = new LinkedHashMap<>(a != null ? a.info : o.invoice != null ? o.invoice : Reply.obj("type_id", 2));
        // the detail reads invoice_id "0" as no invoice: a made one is sent by its own id, with its state
        info.put("invoice_id", a != null ? String.valueOf(a.id) : text(info, "invoice_id").isEmpty() ? "0" : text(info, "invoice_id"));
        if (a != null) {
            info.put("status_name", statusName(a));
        }
        List<Object> titles = new ArrayList<>();
        for (MemberStore.InvoiceTitle t : titlesOf(r.state, u)) {
            titles.add(titleJson(t));
        }
        detail.put("invoice_info", info);
        detail.put("invoice_list", a == null ? new ArrayList<>() : Reply.list(stateJson(r, a)));
        detail.put("invoice_count", a == null ? 0 : 1);
        detail.put("user_invoice_list", titles);
    }

    /** The made invoice of invoice_sn of the user. */
    static MemberStore.InvoiceApplication bySn(Request r, State.User u) {
        String sn = r.need("invoice_sn", "发票不存在");
        for (MemberStore.InvoiceApplication a : r.state.members.applications) {
            if (a.userId == u.id && a.invoiceSn.equals(sn)) {
                if (a.status != MADE) {
                    throw new Reply.Failure(500, "发票已冲红，无法发送");
                }
                return a;
            }
        }
        throw new Reply.Failure(500, "发票不存在");
    }

    /** The mail and SMS gateways are not rebuilt: the server's console stands in for them. */
    static void deliver(MemberStore.InvoiceApplication a, String way, String to) {
        if ("email".equals(way)) {
            a.lastEmail = to;
        } else {
            a.lastMobile = to;
        }
        System.out.println("[shop server] invoice " + a.invoiceSn + " (¥" + Reply.money(a.amount) + ") sent to " + to);
    }

    /** Whether to is an e-mail address (way "email") or a phone number (another way). */
    static boolean valid(String way, String to) {
        return to.matches("email".equals(way) ? "[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}" : "1\\d{10}");
    }

    /** send (email) / sendMsg (mobile): the invoice of invoice_sn goes to the address. */
    static Reply send(Request r, String way) {
        State.User u = r.requireUser();
        MemberStore.InvoiceApplication a = bySn(r, u);
        String to = r.need(way, "email".equals(way) ? "请输入邮箱" : "请输入手机号");
        if (!valid(way, to)) {
            throw new Reply.Failure(500, "email".equals(way) ? "请输入正确的邮箱" : "请输入正确的手机号");
        }
        deliver(a, way, to);
        return Reply.ok("发送成功", Reply.obj("invoice_sn", a.invoiceSn, way, to));
    }

    // ---- reversals and changes ------------------------------------------------------------------

    /** invert: a reversal of the made digital invoice invoice_apply_id, for reason, to confirm. */
    static Reply invert(Request r) {
        State.User u = r.requireUser();
        MemberStore.InvoiceApplication a = application(r, u);
        if (a.status != MADE) {
            throw new Reply.Failure(500, "发票已冲红");
        }
        for (MemberStore.Invert i : invertsOf(r.state, a)) {
            if (i.status == 2) {
                throw new Reply.Failure(500, "已有待确认的冲红申请");
            }
        }
        long now = System.currentTimeMillis();
        MemberStore.Invert i = new MemberStore.Invert();
        i.id = r.state.members.next();
        i.userId = u.id;
        i.applicationId = a.id;
        i.reason = r.integer("reason", 0);
        i.invertSn = "H" + a.invoiceSn;
        i.createTime = now;
        i.updateTime = now;
        r.state.members.inverts.add(i);
        return Reply.ok("冲红申请成功", Reply.obj("invert_id", i.id));
    }

    static MemberStore.Invert invertOf(Request r, State.User u) {
        int id = r.integer("invert_id", 0);
        for (MemberStore.InvoiceApplication a : applicationsOf(r.state, u)) {
            for (MemberStore.Invert i : invertsOf(r.state, a)) {
                if (i.id == id) {
                    return i;
                }
            }
        }
        throw new Reply.Failure(500, "冲红申请不存在");
    }

    /** InvertInfoBean. */
    static Reply invertInfo(Request r) {
        MemberStore.Invert i = invertOf(r, r.requireUser());
        String title = i.status == 2 ? "红字确认单待确认" : i.status == 1 ? "发票已冲红" : i.status == 5 ? "您已拒绝冲红" : "冲红已取消";
        List<String> buttons = new ArrayList<>();
        if (i.status == 2) {
            buttons.add("agree_invert");
            buttons.add("refuse_invert");
        }
        return Reply.ok(Reply.obj("invert_sn", i.invertSn, "status", i.status, "status_name", invertName(i),
                "status_title", title, "create_time", OrderStore.time(i.createTime), "button_list", buttons));
    }

    /** checkInvert: the user confirms (status 1) the reversal, and the invoice is reversed, or refuses it (0). */
    static Reply checkInvert(Request r) {
        State.User u = r.requireUser();
        MemberStore.Invert i = invertOf(r, u);
        if (i.status != 2) {
            throw new Reply.Failure(500, "冲红申请" + invertName(i));
        }
        long now = System.currentTimeMillis();
        i.updateTime = now;
        if (r.integer("status", -1) == 1) {
            i.status = 1;
            for (MemberStore.InvoiceApplication a : r.state.members.applications) {
                if (a.id == i.applicationId) {
                    a.status = REVERSED;
                    a.updateTime = now;
                }
            }
            return Reply.ok("已同意冲红", Reply.obj("invert_id", i.id, "status", i.status));
        }
        i.status = 5;
        return Reply.ok("已拒绝冲红", Reply.obj("invert_id", i.id, "status", i.status));
    }

    /** invoiceReissue: the older invoice of order_sn is made again to the user's title invoice_id. */
    static Reply reissue(Request r) {
        State.User u = r.requireUser();
        MemberStore.InvoiceApplication a = live(r.state, r.need("order_sn", "请选择订单"));
        if (a == null || a.userId != u.id) {
            throw new Reply.Failure(500, "该订单暂未开票");
        }
        String why = (String) reissueStatus(a).get("message");
        if (!why.isEmpty()) {
            throw new Reply.Failure(500, why);
        }
        MemberStore.InvoiceTitle t = title(r, u, r.integer("invoice_id", 0));
        a.info = info(r.state, u, titleJson(t));
        a.typeId = (Integer) a.info.get("type_id");
        a.reissues++;
        make(a, System.currentTimeMillis());
        return Reply.ok("换开成功", Reply.obj("invoice_sn", a.invoiceSn));
    }
}
