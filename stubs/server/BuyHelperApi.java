/*
 * Stand-in for the shop's server, which can't be had: the purchase-assistant methods of the
 * replacement server in this package (suggested and own purchase lists, what was bought by month,
 * the certificates of the goods bought).
 */
package server;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * BuyHelper.listing, detail, addBuyHelper, removeList, myDetail, addGoods, removeGoods,
 * buyGoodsList, buyGoodsDetail; User.boughtComposites. The shop's lists are the data's
 * (Data.buy_helpers); the user's own are kept in MemberStore. What was bought is read from the
 * user's paid orders (OrderStore).
 */
final class BuyHelperApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("BuyHelper.listing", BuyHelperApi::listing);
        routes.put("BuyHelper.detail", BuyHelperApi::detail);
        routes.put("BuyHelper.addBuyHelper", BuyHelperApi::addList);
        routes.put("BuyHelper.removeList", BuyHelperApi::removeList);
        routes.put("BuyHelper.myDetail", BuyHelperApi::myDetail);
        routes.put("BuyHelper.addGoods", BuyHelperApi::addGoods);
        routes.put("BuyHelper.removeGoods", BuyHelperApi::removeGoods);
        routes.put("BuyHelper.buyGoodsList", BuyHelperApi::buyGoodsList);
        routes.put("BuyHelper.buyGoodsDetail", BuyHelperApi::buyGoodsDetail);
        routes.put("User.boughtComposites", BuyHelperApi::boughtComposites);
    }

    /** Whether a spec sells below its list price now (an activity or discount runs). */
    static boolean promoted(Data data, Data.Spec spec) {
        return Catalogue.price(data, spec).compareTo(spec.price) < 0;
    }

    static Map<String, Object> listJson(Data data, int id, String title, String description, List<Integer> specs, List<Integer> wanted) {
        boolean promotion = false;
        for (Integer specId : specs) {
            Data.Spec spec = data.spec(specId);
            promotion |= spec != null && promoted(data, spec);
        }
        return Reply.obj("helper_id", id, "title", title, "description", description, "goods_count", specs.size(),
                "has_promotion", promotion ? 1 : 0, "is_add", !wanted.isEmpty() && specs.containsAll(wanted) ? 1 : 0);
    }

    static List<MemberStore.BuyList> listsOf(State s, State.User u) {
        List<MemberStore.BuyList> list = new ArrayList<>();
        for (MemberStore.BuyList l : s.members.buyLists) {
            if (l.userId == u.id) {
                list.add(0, l);
            }
        }
        return list;
    }

    static MemberStore.BuyList list(Request r, State.User u) {
        int id = r.integer("helper_id", 0);
        for (MemberStore.BuyList l : r.state.members.buyLists) {
            if (l.id == id && l.userId == u.id) {
                return l;
            }
        }
        throw new Reply.Failure(500, "清单不存在");
    }

    /** BuyHelpBean: the shop's lists, or with type "my_list" the user's (is_add: holds the goods_spec_id ",id,id"). */
    static Reply listing(Request r) {
        State.User u = r.requireUser();
        Data data = r.data();
        List<Integer> wanted = r.ids("goods_spec_id");
        List<Object> list = new ArrayList<>();
        if ("my_list".equals(r.str("type"))) {
            for (MemberStore.BuyList l : listsOf(r.state, u)) {
                list.add(listJson(data, l.id, l.title, "", new ArrayList<>(l.items.values()), wanted));
            }
        } else {
            for (Data.BuyList l : data.buy_helpers) {
                list.add(listJson(data, l.helper_id, l.title, l.description, l.goods_spec_ids, wanted));
            }
        }
        return Reply.ok(Reply.obj("list", list));
    }

    /**
     * A spec of a list (BuyDataBean's SpecListBean, BuyMyDetailBean's ListBean); as in the cart,
     * has_credential_price only where the user pays the member price.
     */
    static Map<String, Object> specJson(Request r, Data.Spec spec) {
        Map<String, Object> card = Catalogue.card(r, spec);
        boolean credential = OrderStore.unitPrice(r.user(), spec).compareTo(spec.sellingPrice()) < 0;
        return Reply.obj("goods_spec_id", spec.goods_spec_id, "goods_name", spec.goods.goods_name, "spec_name", spec.spec_name,
                "image", card.get("image"), "url", card.get("url"), "price", card.get("price"), "price_market", card.get("price_market"),
                "credential_price", card.get("credential_price"), "has_credential_price", credential ? 1 : 0,
                "goods_type", spec.goods.goods_type, "expires_date", card.get("expires_date"), "suit_discount", "0",
                "storage", spec.stock, "has_storage", spec.stock > 0 ? 1 : 0, "is_hide_price", 0,
                "promotion", card.get("promotion"), "num", 1, "check", spec.stock > 0 ? 1 : 0);
    }

    /** BuyDataBean: a shop's list (or the user's) by goods, each with its listed specs. */
    static Reply detail(Request r) {
        State.User u = r.requireUser();
        Data data = r.data();
        int id = r.integer("helper_id", 0);
        List<Integer> specs = null;
        for (Data.BuyList l : data.buy_helpers) {
            specs = l.helper_id == id ? l.goods_spec_ids : specs;
        }
        if (specs == null) {
            specs = new ArrayList<>(list(r, u).items.values());
        }
        Map<Integer, List<Object>> byGoods = new LinkedHashMap<>();
        for (Integer specId : specs) {
            Data.Spec spec = data.spec(specId);
            if (OrderStore.onSale(spec)) {
                byGoods.computeIfAbsent(spec.goods.goods_id, k -> new ArrayList<>()).add(specJson(r, spec));
            }
        }
        List<Object> list = new ArrayList<>();
        for (List<Object> group : byGoods.values()) {
            list.add(Reply.obj("spec_list", group));
        }
        return Reply.ok(Reply.obj("list", list));
    }

    /** addBuyHelper: a new list of the user named title. */
    static Reply addList(Request r) {
        State.User u = r.requireUser();
        String title = r.need("title", "请输入清单名称");
        if (title.length() > 20) {
            throw new Reply.Failure(500, "清单名称不能超过20个字");
        }
        for (MemberStore.BuyList l : listsOf(r.state, u)) {
            if (l.title.equals(title)) {
                throw new Reply.Failure(500, "已有同名清单");
            }
        }
        MemberStore.BuyList l = new MemberStore.BuyList();
        l.id = r.state.members.next();
        l.userId = u.id;
        l.title = title;
        r.state.members.buyLists.add(l);
        return Reply.ok("创建成功", Reply.obj("helper_id", l.id));
    }

    static Reply removeList(Request r) {
        State.User u = r.requireUser();
        r.state.members.buyLists.remove(list(r, u));
        return Reply.ok("删除成功", null);
    }

    /** BuyMyDetailBean: the goods of the user's list helper_id, in the order added. */
    static Reply myDetail(Request r) {
        State.User u = r.requireUser();
        MemberStore.BuyList l = list(r, u);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : l.items.entrySet()) {
            Data.Spec spec = r.data().spec(e.getValue());
            if (spec != null) {
                Map<String, Object> json = specJson(r, spec);
                json.put("helper_item_id", e.getKey());
                list.add(json);
            }
        }
        return Reply.ok(Reply.obj("count", list.size(), "list", list));
    }

    /**
     * addGoods: goods_spec_id (one, or an order's ",id,id") into the user's list helper_id; those
     * on sale and not in it yet.
     */
    static Reply addGoods(Request r) {
        State.User u = r.requireUser();
        MemberStore.BuyList l = list(r, u);
        List<Data.Spec> specs = new ArrayList<>();
        for (Integer id : r.ids("goods_spec_id")) {
            Data.Spec spec = r.data().spec(id);
            if (OrderStore.onSale(spec) && !specs.contains(spec)) {
                specs.add(spec);
            }
        }
        if (specs.isEmpty()) {
            throw new Reply.Failure(500, "商品不存在或已下架");
        }
        int item = 0, added = 0;
        for (Data.Spec spec : specs) {
            if (!l.items.containsValue(spec.goods_spec_id)) {
                item = r.state.members.next();
                l.items.put(item, spec.goods_spec_id);
                added++;
            }
        }
        if (added == 0) {
            throw new Reply.Failure(500, "该商品已在清单中");
        }
        return Reply.ok("已加入清单", Reply.obj("helper_item_id", item, "goods_count", l.items.size()));
    }

    /** removeGoods: the items helper_item_id ("1,2,3") out of the user's lists. */
    static Reply removeGoods(Request r) {
        State.User u = r.requireUser();
        List<Integer> ids = r.ids("helper_item_id");
        int removed = 0;
        for (MemberStore.BuyList l : listsOf(r.state, u)) {
            for (Integer id : ids) {
                removed += l.items.remove(id) != null ? 1 : 0;
            }
        }
        if (removed == 0) {
            throw new Reply.Failure(500, "请选择要删除的商品");
        }
        return Reply.ok("删除成功", Reply.obj("count", removed));
    }

    // ---- what was bought ----------------------------------------------------------------------

    static YearMonth monthOf(long ms) {
        return YearMonth.from(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    /** The lines of the user's paid orders by month, newest month first. */
    static TreeMap<YearMonth, List<OrderStore.OrderLine>> bought(State s, State.User u) {
        TreeMap<YearMonth, List<OrderStore.OrderLine>> months = new TreeMap<>(java.util.Collections.reverseOrder());
        for (OrderStore.Order o : ExpApi.paid(s, u, null)) {
            months.computeIfAbsent(monthOf(o.payTime), k -> new ArrayList<>()).addAll(o.lines);
        }
        return months;
    }

    /** BuyCalendarBean: by year and month (year, month filter them), what was bought and spent. */
    static Reply buyGoodsList(Request r) {
        State.User u = r.requireUser();
        int year = r.integer("year", 0), month = r.integer("month", 0);
        Map<Integer, List<Object>> years = new LinkedHashMap<>();
        Map<Integer, BigDecimal> yearAmounts = new LinkedHashMap<>();
        for (Map.Entry<YearMonth, List<OrderStore.OrderLine>> e : bought(r.state, u).entrySet()) {
            YearMonth ym = e.getKey();
            if ((year != 0 && ym.getYear() != year) || (month != 0 && ym.getMonthValue() != month)) {
                continue;
            }
            BigDecimal amount = BigDecimal.ZERO;
            List<Integer> specs = new ArrayList<>();
            boolean promotion = false;
            for (OrderStore.OrderLine l : e.getValue()) {
                amount = amount.add(l.amount);
                Data.Spec spec = r.data().spec(l.specId);
                if (spec != null && !specs.contains(l.specId)) {
                    specs.add(l.specId);
                }
                promotion |= spec != null && l.price.compareTo(spec.price) < 0;
            }
            years.computeIfAbsent(ym.getYear(), k -> new ArrayList<>()).add(Reply.obj("date", ym.toString(),
                    "month", String.valueOf(ym.getMonthValue()), "title", ym.getYear() + "年" + ym.getMonthValue() + "月采购",
                    "goods_count", specs.size(), "goods_amount", Reply.money(amount), "has_promotion", promotion ? 1 : 0));
            yearAmounts.merge(ym.getYear(), amount, BigDecimal::add);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : years.entrySet()) {
            list.add(Reply.obj("year", e.getKey(), "year_amount", Reply.money(yearAmounts.get(e.getKey())), "month_list", e.getValue()));
        }
        return Reply.ok(Reply.obj("list", list));
    }

    /** BuyCalendarDetailBean: the goods bought in the month date ("yyyy-MM"), how many and what was saved. */
    static Reply buyGoodsDetail(Request r) {
        State.User u = r.requireUser();
        YearMonth ym;
        try {
            ym = YearMonth.parse(r.need("date", "请选择月份"));
        } catch (RuntimeException e) {
            throw new Reply.Failure(500, "月份格式不正确");
        }
        Map<Integer, int[]> nums = new LinkedHashMap<>();
        Map<Integer, BigDecimal> saved = new LinkedHashMap<>();
        for (OrderStore.OrderLine l : bought(r.state, u).getOrDefault(ym, new ArrayList<OrderStore.OrderLine>())) {
            Data.Spec spec = r.data().spec(l.specId);
            if (spec == null) {
                continue;
            }
            nums.computeIfAbsent(l.specId, k -> new int[1])[0] += l.num;
            saved.merge(l.specId, spec.price.multiply(BigDecimal.valueOf(l.num)).subtract(l.amount).max(BigDecimal.ZERO), BigDecimal::add);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : nums.entrySet()) {
            Data.Spec spec = r.data().spec(e.getKey());
            Map<String, Object> card = Catalogue.card(r, spec);
            list.add(Reply.obj("goods_spec_id", spec.goods_spec_id, "goods_name", spec.goods.goods_name, "spec_name", spec.spec_name,
                    "image", card.get("image"), "price", card.get("price"), "promotion", card.get("promotion"),
                    "goods_num", e.getValue()[0], "discount_amount", Reply.money(saved.get(e.getKey()))));
        }
        return Reply.ok(Reply.obj("list", r.page(list), "count", list.size()));
    }

    /**
     * ThreeZhengBean: the goods the user bought, newest first, with their registration and
     * certificate pictures; goods_name, start_time and end_time ("yyyy-MM-dd") filter them; the
     * date_list offers the last 3, 6 and 12 months.
     */
    static Reply boughtComposites(Request r) {
        State.User u = r.requireUser();
        Data data = r.data();
        LocalDate today = LocalDate.now();
        long from = r.has("start_time") ? InvoiceApi.day(r.str("start_time"), false) : 0;
        long to = r.has("end_time") ? InvoiceApi.day(r.str("end_time"), true) : Long.MAX_VALUE;
        List<Integer> seen = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        for (OrderStore.Order o : ExpApi.paid(r.state, u, null)) {
            if (o.payTime < from || o.payTime >= to) {
                continue;
            }
            for (OrderStore.OrderLine l : o.lines) {
                Data.Spec spec = data.spec(l.specId);
                if (spec == null || seen.contains(l.specId) || !spec.goods.goods_name.contains(r.str("goods_name"))) {
                    continue;
                }
                seen.add(l.specId);
                Data.GoodsInfo info = Catalogue.info(data, spec.goods.goods_id);
                List<String> pictures = new ArrayList<>();
                if (info != null) {
                    for (Data.Certificate c : info.certificates) {
                        for (String image : c.images) {
                            pictures.add(Data.img(r.base, image));
                        }
                    }
                }
                list.add(Reply.obj("goods_name", spec.goods.goods_name, "spec_name", spec.spec_name,
                        "image_url", Data.img(r.base, spec.goods.images.isEmpty() ? null : spec.goods.images.get(0)),
                        "registration_no", info == null || info.registration_no == null ? "" : info.registration_no,
                        "registration_expired_date", info == null || info.expires_date == null ? "" : info.expires_date,
                        "composites", pictures));
            }
        }
        List<Object> dates = new ArrayList<>();
        for (int months : new int[]{3, 6, 12}) {
            dates.add(Reply.obj("title", "近" + months + "个月", "start_date", today.minusMonths(months).toString(),
                    "end_date", today.toString(), "click", false));
        }
        return Reply.ok(Reply.obj("data_list", r.page(list), "date_list", dates));
    }
}
