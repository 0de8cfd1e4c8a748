/*
 * Stand-in for the shop's server, which can't be had: the notice methods of the replacement
 * server in this package (the messages tab, its lists and settings, the subsidy chat).
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Notice.noticeList, promotionNotice, readNotice, readAllNotice, OrderNotice, ServiceNotice,
 * ExpNotice, questionNotice, brandNoticeGroup, brandNotice, removeNotice, removeUnReadsNotice,
 * noticeSet, subsidyNotice, sendSubsidyNotice; the counter "notices.unread".
 *
 * <p>A user's notices come from what happened: each change of an order or of its after-sales
 * (OrderStore.onOrderEvent) makes an order notice; the rest is made, once per source, whenever
 * the user's notices are read: a coupon received or a goods reserved or back in stock (service),
 * each points flow (exp), each question asked and its answer, the flash sales and promotions of a
 * followed brand (brand), the running promotions and the shop's notices of the data.
 */
final class NoticeApi implements Module {
    static final Comparator<MemberStore.Notice> NEWEST_FIRST =
            Comparator.comparingLong((MemberStore.Notice n) -> n.time).thenComparingInt(n -> n.id).reversed();

    @Override
    public void register(Map<String, Handler> routes, State state) {
        state.members.hook();
        state.counters.put("notices.unread", u -> unread(state, u, null));
        state.orderStore.onOrderEvent.add((u, o) -> orderEvent(state, u, o));
        routes.put("Notice.noticeList", NoticeApi::noticeList);
        routes.put("Notice.promotionNotice", NoticeApi::promotionNotice);
        routes.put("Notice.readNotice", NoticeApi::readNotice);
        routes.put("Notice.readAllNotice", NoticeApi::readAllNotice);
        routes.put("Notice.OrderNotice", r -> kindList(r, "order"));
        routes.put("Notice.ServiceNotice", r -> kindList(r, "service"));
        routes.put("Notice.ExpNotice", r -> kindList(r, "exp"));
        routes.put("Notice.questionNotice", r -> kindList(r, "question"));
        routes.put("Notice.brandNoticeGroup", NoticeApi::brandNoticeGroup);
        routes.put("Notice.brandNotice", NoticeApi::brandNotice);
        routes.put("Notice.removeNotice", NoticeApi::removeNotice);
        routes.put("Notice.removeUnReadsNotice", NoticeApi::markRead);
        routes.put("Notice.noticeSet", NoticeApi::noticeSet);
        routes.put("Notice.subsidyNotice", NoticeApi::subsidyNotice);
        routes.put("Notice.sendSubsidyNotice", NoticeApi::sendSubsidyNotice);
    }

    // ---- making notices -----------------------------------------------------------------------

    /** A new notice of the user from a source not told yet, or null. */
    static MemberStore.Notice add(State s, State.User u, String key, String kind, String type, long time) {
        if (!s.members.keys(u).add(key)) {
            return null;
        }
        MemberStore.Notice n = new MemberStore.Notice(s.members.next(), u.id, kind, type, time);
        s.members.notices.add(n);
        return n;
    }

    /** An order or one of its after-sales changed: the order notice of its new state. */
    static void orderEvent(State s, State.User u, OrderStore.Order o) {
        long now = System.currentTimeMillis();
        String image = o.lines.isEmpty() ? null : o.lines.get(0).image;
        Integer told = s.members.toldStates.put(o.orderSn, o.status);
        if (told == null || told != o.status) {
            MemberStore.Notice n = add(s, u, "order:" + o.orderSn + ":" + o.status, "order", "order", now);
            if (n != null) {
                String[] text = orderText(s, o);
                n.title = text[0];
                n.content = text[1];
                n.orderSn = o.orderSn;
                n.image = image;
            }
        }
        for (OrderStore.AfterSale a : s.orderStore.afterSalesOf(u)) {
            if (!a.orderSn.equals(o.orderSn)) {
                continue;
            }
            Integer was = s.members.toldStates.put(a.refundSn, a.status);
            if (was == null || was != a.status) {
                MemberStore.Notice n = add(s, u, "aftersale:" + a.refundSn + ":" + a.status, "order", "after_sale", now);
                if (n != null) {
                    n.title = afterSaleTitle(a.status);
                    n.content = a.steps.isEmpty() ? "" : a.steps.get(0)[0];
                    n.orderSn = o.orderSn;
                    n.applySn = a.refundSn;
                    n.image = image;
                }
            }
        }
    }

    static String[] orderText(State s, OrderStore.Order o) {
        String amount = "¥" + Reply.money(o.amount);
        switch (o.status) {
            case OrderStore.UNPAID:
                return new String[]{"订单待支付", "您的订单已提交，共" + amount + "，请在" + s.data.order_rules.close_hours + "小时内完成支付"};
            case OrderStore.PAID:
                return new String[]{"订单支付成功", "您的订单已支付" + amount + "，仓库正在备货"};
            case OrderStore.DELIVERED:
                return new String[]{"订单已发货", "您的订单已由" + o.expressName + "发出，运单号" + o.shippingCode};
            case OrderStore.RECEIVED:
                return new String[]{"订单已签收", "您的订单已确认收货，可在发票管理中申请开票"};
            case OrderStore.REFUNDED:
                return new String[]{"订单已退款", "订单商品已全部退款"};
            default:
                return new String[]{"订单已取消", o.cancelReason.isEmpty() ? "您的订单已取消" : o.cancelReason};
        }
    }

    static String afterSaleTitle(int status) {
        switch (status) {
            case OrderStore.AS_REVIEW:
                return "售后申请已提交";
            case OrderStore.AS_RETURN:
                return "售后申请已通过";
            case OrderStore.AS_SENT:
                return "退货已寄回";
            case OrderStore.AS_REFUNDED:
                return "退款成功";
            case OrderStore.AS_REFUSED:
                return "售后申请未通过";
            default:
                return "售后已取消";
        }
    }

    /** Makes the user's notices of the sources not told yet (see the class comment). */
    static void sync(State s, State.User u) {
        long now = System.currentTimeMillis();
        Data data = s.data;
        List<Integer> followed = s.catalogue.followedBrands(u);
        for (Data.Promotion p : data.promotions) {
            if (!Catalogue.live(p, now) || ("new_customer".equals(p.plan_type) && !Catalogue.isNewCustomer(s, u))) {
                continue;
            }
            MemberStore.Notice n = add(s, u, "promotion:" + p.activity_id, "promotion", p.plan_type, Catalogue.start(p));
            if (n != null) {
                n.title = p.title;
                n.content = p.rule_desc;
                n.image = p.banner;
            }
            for (Integer brandId : followed) {
                List<Integer> specs = new ArrayList<>();
                for (Data.PromoGoods g : p.goods) {
                    Data.Spec spec = data.spec(g.goods_spec_id);
                    if (spec != null && spec.goods.brand_id == brandId) {
                        specs.add(spec.goods_spec_id);
                    }
                }
                Data.Brand b = data.brand(brandId);
                MemberStore.Notice bn = specs.isEmpty() || b == null ? null
                        : add(s, u, "brand-promotion:" + p.activity_id + ":" + brandId, "brand", p.plan_type, Catalogue.start(p));
                if (bn != null) {
                    bn.title = "「" + b.name + "」商品参加" + p.title;
                    bn.content = p.rule_desc;
                    bn.brandId = brandId;
                    bn.specIds = specs;
                }
            }
        }
        for (Data.BrandSale sale : data.brand_sales) {
            if (Catalogue.start(sale) > now || now > Catalogue.end(sale)) {
                continue;
            }
            MemberStore.Notice n = add(s, u, "brand-sale:" + sale.item_id, "promotion", "brand_promotion", Catalogue.start(sale));
            if (n != null) {
                n.title = sale.title;
                n.content = sale.desc;
                n.image = sale.banner;
            }
            MemberStore.Notice bn = followed.contains(sale.brand_id)
                    ? add(s, u, "brand-news:" + sale.item_id, "brand", "brand_promotion", Catalogue.start(sale)) : null;
            if (bn != null) {
                bn.title = sale.title;
                bn.content = sale.desc;
                bn.brandId = sale.brand_id;
                bn.specIds = new ArrayList<>(sale.goods_spec_ids);
            }
        }
        for (Data.OfficialNotice o : data.official_notices) {
            MemberStore.Notice n = o.day > 0 ? null : add(s, u, "notice:" + o.notice_id, "notice", "", Catalogue.day(o.day));
            if (n != null) {
                n.title = o.title;
                n.content = o.content;
            }
        }
        for (OrderStore.Coupon c : s.orderStore.couponsOf(u)) {
            MemberStore.Notice n = add(s, u, "coupon:" + c.couponSn, "service", "add_coupon", c.start);
            if (n != null) {
                n.title = "优惠券到账";
                n.content = "「" + c.scheme.title + "」已放入您的账户，" + OrderStore.time(c.end) + "前有效";
            }
        }
        Set<Integer> reserved = s.catalogue.storageNotices.get(u.id);
        if (reserved != null) {
            for (Integer id : reserved) {
                Data.Spec spec = data.spec(id);
                if (spec == null) {
                    continue;
                }
                String name = spec.goods.goods_name + " " + spec.spec_name;
                MemberStore.Notice n = add(s, u, "storage-apply:" + id, "service", "goods_storage_apply", now);
                if (n != null) {
                    n.title = "到货提醒已预约";
                    n.content = "「" + name + "」到货后将第一时间通知您";
                    n.specId = id;
                }
                n = spec.stock > 0 ? add(s, u, "storage:" + id, "service", "goods_storage_notice", now) : null;
                if (n != null) {
                    n.title = "商品到货通知";
                    n.content = "您预约的「" + name + "」已到货，快去抢购吧";
                    n.specId = id;
                }
            }
        }
        for (int i = u.exp.flows.size() - 1; i >= 0; i--) {
            Ledger.Flow f = u.exp.flows.get(i);
            if ("preview".equals(f.type)) {
                continue;
            }
            boolean signIn = "sign_in".equals(f.recordType);
            boolean income = f.amount.signum() >= 0;
            MemberStore.Notice n = add(s, u, "exp:" + f.flowId, "exp",
                    signIn ? "exp_sign_in_notice" : income ? "exp_income_notice" : "exp_expense_notice", parse(f.createTime, now));
            if (n != null) {
                n.title = signIn ? "签到成功" : income ? "积分到账" : "积分支出";
                n.content = f.desc + "，" + (income ? "获得" : "使用") + f.amount.abs().intValue() + "积分";
            }
        }
        List<CatalogueState.Asked> asked = s.catalogue.asked;
        for (int i = 0; i < asked.size(); i++) {
            CatalogueState.Asked a = asked.get(i);
            if (a.userId != u.id) {
                continue;
            }
            MemberStore.Notice n = add(s, u, "question:" + i, "question", "question", now);
            if (n != null) {
                n.title = "提问已发布";
                n.asked = a;
            }
            n = a.answer.isEmpty() ? null : add(s, u, "answer:" + i, "question", "answer", now);
            if (n != null) {
                n.title = "您的提问有了回答";
                n.asked = a;
            }
        }
    }

    private static long parse(String time, long fallback) {
        try {
            return new SimpleDateFormat(Catalogue.TIME).parse(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return fallback;
        }
    }

    // ---- reading ------------------------------------------------------------------------------

    /** The user's notices of a kind (null: all), newest first. */
    static List<MemberStore.Notice> of(State s, State.User u, String kind) {
        sync(s, u);
        List<MemberStore.Notice> list = new ArrayList<>();
        for (MemberStore.Notice n : s.members.notices) {
            if (n.userId == u.id && (kind == null || n.kind.equals(kind))) {
                list.add(n);
            }
        }
        list.sort(NEWEST_FIRST);
        return list;
    }

    static int unread(State s, State.User u, String kind) {
        int n = 0;
        for (MemberStore.Notice notice : of(s, u, kind)) {
            n += notice.read ? 0 : 1;
        }
        return n;
    }

    /** The screens that page send offset/limit; the others read the whole list. */
    static <T> List<T> page(Request r, List<T> list) {
        return r.has("offset") || r.has("limit") || r.has("page") ? r.page(list) : list;
    }

    static Map<String, Object> base(MemberStore.Notice n) {
        return Reply.obj("record_id", n.id, "title", n.title, "content", n.content,
                "notice_time", OrderStore.time(n.time), "is_read", n.read ? 1 : 0);
    }

    /** OrderMessageBean.ResultBean.ListBean. */
    static Map<String, Object> orderJson(Request r, MemberStore.Notice n) {
        Map<String, Object> json = base(n);
        json.put("extra_data", Reply.obj("order_sn", n.orderSn, "apply_sn", n.applySn, "image_url", Data.img(r.base, n.image)));
        return json;
    }

    /** NoticeMesBean.ResultBean.ListBean: a service, points or question notice. */
    static Map<String, Object> messageJson(Request r, MemberStore.Notice n) {
        Map<String, Object> json = base(n);
        json.put("content_type", n.type);
        Data.Spec spec = r.data().spec(n.asked != null ? n.asked.goodsSpecId : n.specId);
        if (spec != null) {
            Data.Goods g = spec.goods;
            String image = Data.img(r.base, g.images.isEmpty() ? null : g.images.get(0));
            String url = r.data().link("Goods.detail", "goods_id", g.goods_id, "goods_spec_id", spec.goods_spec_id);
            json.put("goods_spec_id", spec.goods_spec_id);
            json.put("goods_name", g.goods_name);
            json.put("goods_image", image);
            json.put("extra_data", Reply.obj("goods_main_image", image, "goods_name", g.goods_name, "spec_name", spec.spec_name,
                    "price", Reply.money(spec.sellingPrice()), "url", url));
            // the question list shows url as the goods' picture
            json.put("url", n.asked != null ? image : url);
        }
        if (n.asked != null) {
            json.put("content", n.asked.question);
            json.put("question", n.asked.question);
            json.put("answer", n.asked.answer);
        }
        return json;
    }

    /** OrderMessageBean / NoticeMesBean of one kind. */
    static Reply kindList(Request r, String kind) {
        State.User u = r.requireUser();
        List<MemberStore.Notice> all = of(r.state, u, kind);
        List<Object> list = new ArrayList<>();
        for (MemberStore.Notice n : page(r, all)) {
            list.add("order".equals(kind) ? orderJson(r, n) : messageJson(r, n));
        }
        return Reply.ok(Reply.obj("list", list, "count", all.size()));
    }

    /** MessCenterBean.ListBean.NoticeListBean and DiscountMessBean.ListBean: a promotion or a shop notice. */
    static Map<String, Object> centerJson(Request r, MemberStore.Notice n) {
        Map<String, Object> json = base(n);
        json.put("content_id", n.id);
        json.put("unread", n.read ? 0 : 1);
        json.put("activity_type", n.type);
        json.put("promotion_banner_url", Data.img(r.base, n.image));
        json.put("url", "");
        return json;
    }

    static String centerKind(Request r) {
        return "promotion".equals(r.str("type")) ? "promotion" : "notice";
    }

    /** MessCenterBean: the promotions or shop notices ("type") by day, and both unread counts. */
    static Reply noticeList(Request r) {
        State.User u = r.requireUser();
        List<MemberStore.Notice> all = of(r.state, u, centerKind(r));
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (MemberStore.Notice n : page(r, all)) {
            days.computeIfAbsent(OrderStore.time(n.time).substring(0, 10), k -> new ArrayList<>()).add(centerJson(r, n));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : days.entrySet()) {
            list.add(Reply.obj("time", e.getKey(), "notice_list", e.getValue()));
        }
        return Reply.ok(Reply.obj("count", all.size(), "list", list,
                "notice_unread", unread(r.state, u, "notice"), "promotion_unread", unread(r.state, u, "promotion")));
    }

    /** DiscountMessBean: the same, as one list. */
    static Reply promotionNotice(Request r) {
        State.User u = r.requireUser();
        List<MemberStore.Notice> all = of(r.state, u, centerKind(r));
        List<Object> list = new ArrayList<>();
        for (MemberStore.Notice n : page(r, all)) {
            list.add(centerJson(r, n));
        }
        return Reply.ok(Reply.obj("count", all.size(), "list", list,
                "notice_count", unread(r.state, u, "notice"), "promotion_count", unread(r.state, u, "promotion")));
    }

    // ---- marks --------------------------------------------------------------------------------

    /** The user's notice of that id, or a failure. */
    static MemberStore.Notice notice(Request r, State.User u, int id) {
        for (MemberStore.Notice n : r.state.members.notices) {
            if (n.id == id && n.userId == u.id) {
                return n;
            }
        }
        throw new Reply.Failure(500, "消息不存在");
    }

    /** The notices of record_id, else all brand notices of brand_id. */
    static List<MemberStore.Notice> chosen(Request r, State.User u) {
        List<MemberStore.Notice> list = new ArrayList<>();
        if (r.has("record_id")) {
            list.add(notice(r, u, r.integer("record_id", 0)));
            return list;
        }
        int brandId = r.integer("brand_id", 0);
        if (brandId == 0) {
            throw new Reply.Failure(500, "请选择消息");
        }
        for (MemberStore.Notice n : r.state.members.notices) {
            if (n.userId == u.id && "brand".equals(n.kind) && n.brandId == brandId) {
                list.add(n);
            }
        }
        return list;
    }

    static Reply done(Request r, State.User u) {
        return Reply.ok(Reply.obj("unread_notice_num", unread(r.state, u, null)));
    }

    /** readNotice: the notice of content_id (or record_id) is read. */
    static Reply readNotice(Request r) {
        State.User u = r.requireUser();
        notice(r, u, r.has("content_id") ? r.integer("content_id", 0) : r.integer("record_id", 0)).read = true;
        return done(r, u);
    }

    /** readAllNotice: every promotion or shop notice ("type") is read. */
    static Reply readAllNotice(Request r) {
        State.User u = r.requireUser();
        for (MemberStore.Notice n : of(r.state, u, centerKind(r))) {
            n.read = true;
        }
        return done(r, u);
    }

    /** removeUnReadsNotice: the notice of record_id, or a brand's notices, are read. */
    static Reply markRead(Request r) {
        State.User u = r.requireUser();
        for (MemberStore.Notice n : chosen(r, u)) {
            n.read = true;
        }
        return done(r, u);
    }

    /** removeNotice: the notice of record_id, or a brand's notices, are deleted. */
    static Reply removeNotice(Request r) {
        State.User u = r.requireUser();
        r.state.members.notices.removeAll(chosen(r, u));
        return Reply.ok("删除成功", Reply.obj("unread_notice_num", unread(r.state, u, null)));
    }

    static MemberStore.BrandSetting brandSetting(State s, State.User u, int brandId) {
        return s.members.brandSettings.computeIfAbsent(u.id, k -> new LinkedHashMap<>())
                .computeIfAbsent(brandId, k -> new MemberStore.BrandSetting());
    }

    /**
     * noticeSet: whether a kind ("order_notice", "service_notice", "exp_notice", or
     * "brand_notice" of brand_id) is pushed (receive_notice 0) or not (1; -1 keeps it), and a
     * brand's is_top.
     */
    static Reply noticeSet(Request r) {
        State.User u = r.requireUser();
        String type = r.str("type");
        int receive = r.integer("receive_notice", -1);
        if (receive > 1) {
            throw new Reply.Failure(500, "设置有误");
        }
        if ("brand_notice".equals(type)) {
            if (r.data().brand(r.integer("brand_id", 0)) == null) {
                throw new Reply.Failure(500, "品牌不存在");
            }
            MemberStore.BrandSetting set = brandSetting(r.state, u, r.integer("brand_id", 0));
            set.receive = receive < 0 ? set.receive : receive;
            set.top = r.has("is_top") ? (r.integer("is_top", 0) == 1 ? 1 : 0) : set.top;
            return Reply.ok("设置成功", Reply.obj("receive_notice", set.receive, "is_top", set.top));
        }
        if (!type.equals("order_notice") && !type.equals("service_notice") && !type.equals("exp_notice")) {
            throw new Reply.Failure(500, "未知的消息类型");
        }
        Map<String, Integer> mine = r.state.members.receive.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        if (receive >= 0) {
            mine.put(type, receive);
        }
        return Reply.ok("设置成功", Reply.obj("receive_notice", mine.getOrDefault(type, 0)));
    }

    // ---- brands -------------------------------------------------------------------------------

    /** BrandNoticeBean: a row per brand with notices, pinned ones first, then by the newest. */
    static Reply brandNoticeGroup(Request r) {
        State.User u = r.requireUser();
        Data data = r.data();
        List<Integer> bought = boughtBrands(r.state, u);
        Map<Integer, List<MemberStore.Notice>> byBrand = new LinkedHashMap<>();
        for (MemberStore.Notice n : of(r.state, u, "brand")) {
            byBrand.computeIfAbsent(n.brandId, k -> new ArrayList<>()).add(n);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, List<MemberStore.Notice>> e : byBrand.entrySet()) {
            Data.Brand b = data.brand(e.getKey());
            MemberStore.Notice newest = e.getValue().get(0);
            int unread = 0;
            for (MemberStore.Notice n : e.getValue()) {
                unread += n.read ? 0 : 1;
            }
            MemberStore.BrandSetting set = brandSetting(r.state, u, e.getKey());
            rows.add(Reply.obj("brand_id", e.getKey(), "brand_title", b == null ? "" : b.name,
                    "logo_url", Data.img(r.base, b == null ? null : b.logo), "is_top", set.top, "receive_notice", set.receive,
                    "title", newest.title, "notice_time", OrderStore.time(newest.time), "unread_notice_num", unread,
                    "usually_buy", bought.contains(e.getKey()) ? 1 : 0));
        }
        rows.sort(Comparator.comparingInt((Map<String, Object> row) -> -(Integer) row.get("is_top"))
                .thenComparing(row -> (String) row.get("notice_time"), Comparator.reverseOrder()));
        return Reply.ok(Reply.obj("list", rows));
    }

    /** The brands of the goods the user paid for. */
    static List<Integer> boughtBrands(State s, State.User u) {
        List<Integer> brands = new ArrayList<>();
        for (OrderStore.Order o : s.orderStore.ordersOf(u)) {
            if (o.status != OrderStore.PAID && o.status != OrderStore.DELIVERED && o.status != OrderStore.RECEIVED) {
                continue;
            }
            for (OrderStore.OrderLine l : o.lines) {
                Data.Goods g = s.data.goods(l.goodsId);
                if (g != null && !brands.contains(g.brand_id)) {
                    brands.add(g.brand_id);
                }
            }
        }
        return brands;
    }

    /** BrandMessageBean: a brand's notices with their goods, its coupons, follow and setting. */
    static Reply brandNotice(Request r) {
        State.User u = r.requireUser();
        Data data = r.data();
        int brandId = r.integer("brand_id", 0);
        if (data.brand(brandId) == null) {
            throw new Reply.Failure(500, "品牌不存在");
        }
        List<Object> list = new ArrayList<>();
        for (MemberStore.Notice n : of(r.state, u, "brand")) {
            if (n.brandId != brandId) {
                continue;
            }
            List<Object> goods = new ArrayList<>();
            for (Integer id : n.specIds) {
                Data.Spec spec = data.spec(id);
                if (spec != null) {
                    Map<String, Object> card = Catalogue.card(r, spec);
                    goods.add(Reply.obj("image", card.get("image"), "price", card.get("price"),
                            "promotion", card.get("promotion"), "url", card.get("url")));
                }
            }
            Map<String, Object> json = base(n);
            json.put("goods_list", goods);
            list.add(json);
        }
        List<Integer> schemes = new ArrayList<>();
        for (Data.CouponScheme c : data.coupon_schemes) {
            boolean ofBrand = "brand".equals(c.range) && c.range_ids.contains(brandId);
            for (Integer goodsId : "goods".equals(c.range) ? c.range_ids : new ArrayList<Integer>()) {
                Data.Goods g = data.goods(goodsId);
                ofBrand |= g != null && g.brand_id == brandId;
            }
            if (ofBrand) {
                schemes.add(c.scheme_id);
            }
        }
        return Reply.ok(Reply.obj("list", page(r, list), "coupon_list", PromotionApi.schemes(r, schemes),
                "is_follow", r.state.catalogue.follows(u, brandId) ? 1 : 0,
                "receive_notice", brandSetting(r.state, u, brandId).receive));
    }

    // ---- the subsidy chat -----------------------------------------------------------------------

    static List<MemberStore.Chat> chat(State s, State.User u) {
        List<MemberStore.Chat> chat = s.members.chats.computeIfAbsent(u.id, k -> new ArrayList<>());
        if (chat.isEmpty()) {
            chat.add(bubble("2", s.data.subsidy.welcome));
        }
        return chat;
    }

    static MemberStore.Chat bubble(String type, String content) {
        MemberStore.Chat c = new MemberStore.Chat();
        c.type = type;
        c.content = content;
        c.time = System.currentTimeMillis();
        return c;
    }

    /** BuTieMsgBean. */
    static Map<String, Object> chatJson(Request r, State.User u, MemberStore.Chat c) {
        return Reply.obj("type", c.type, "content", c.content, "title", c.money == null ? "" : c.money + "金币",
                "notice_time", OrderStore.time(c.time), "is_vip", OrderStore.verified(u) ? 1 : 0, "is_qt", 0,
                "avatar_url", "4".equals(c.type) ? r.state.imageUrl(r.base, u.avatar) : "",
                "extra_data", c.money == null ? null : Reply.obj("money", c.money, "time", OrderStore.time(c.time),
                        "qt_amount", String.valueOf(r.data().subsidy.withdraw_min)));
    }

    /** SubsidyMsgBean: a page of the chat counted from its newest bubble, oldest first. */
    static Reply subsidyNotice(Request r) {
        State.User u = r.requireUser();
        List<MemberStore.Chat> chat = chat(r.state, u);
        int to = Math.max(0, chat.size() - r.offset());
        int from = Math.max(0, to - r.limit());
        List<Object> list = new ArrayList<>();
        for (MemberStore.Chat c : chat.subList(from, to)) {
            list.add(chatJson(r, u, c));
        }
        return Reply.ok(Reply.obj("count", chat.size(), "list", list));
    }

    /**
     * SendMsgBean: what the user sent ("message") and the helper's answer: the rules, the points
     * and what they are worth, or for a withdrawal status 201 (the mini program pays out) once the
     * points reach subsidy.withdraw_min.
     */
    static Reply sendSubsidyNotice(Request r) {
        State.User u = r.requireUser();
        String message = r.need("message", "请输入内容");
        List<MemberStore.Chat> chat = chat(r.state, u);
        chat.add(bubble("4", message));
        Data.Subsidy rules = r.data().subsidy;
        int points = u.exp.useable().intValue();
        BigDecimal worth = BigDecimal.valueOf(points).divide(BigDecimal.valueOf(r.data().points_mall.points_per_yuan), 2, RoundingMode.DOWN);
        String answer;
        if (message.contains("规则")) {
            answer = rules.rule;
        } else if (message.contains("提现")) {
            if (points >= rules.withdraw_min) {
                throw new Reply.Failure(201, "请在小程序中完成提现");
            }
            answer = "<p>当前" + points + "积分，满" + rules.withdraw_min + "积分才可提现，还差" + (rules.withdraw_min - points) + "积分。</p>";
        } else if (message.contains("兑换") || message.contains("金币") || message.contains("积分")) {
            answer = "<p>您当前有" + points + "积分，可折合¥" + Reply.money(worth) + "；满" + rules.withdraw_min + "积分可提现。</p>";
        } else {
            answer = "<p>已收到您的消息：" + escape(message) + "。可点击下方按钮查询可兑换金币与活动规则。</p>";
        }
        MemberStore.Chat reply = bubble("2", answer);
        chat.add(reply);
        return Reply.ok(Reply.list(chatJson(r, u, reply)));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
