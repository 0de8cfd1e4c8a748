/*
 * Stand-in for the shop's server, which can't be had: the points methods of the replacement
 * server in this package (daily sign-in and its rewards, points tasks, the points mall, the
 * welfare center).
 */
package server;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Exp.center, signIn, getBenefit, getTaskExp; PointsMall.index, recommenPoints; Welfare.index,
 * getBenefit, myBenefit; the counter "exp.signed_today".
 *
 * <p>The rules are the data's (Data.SignIn, exp_tasks, info_tasks, order_tasks, points_mall).
 * Points go to the user's points account (State.User.exp), each credit told of in the subsidy
 * chat; coupons through the coupon store. A task counts what the user did in the month
 * (collections, follows, paid orders, flash-sale and presell goods bought) or, for the profile
 * tasks, what the profile holds.
 */
final class ExpApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        state.counters.put("exp.signed_today", u -> state.members.signIns(u).containsKey(LocalDate.now()) ? 1 : 0);
        routes.put("Exp.center", ExpApi::center);
        routes.put("Exp.signIn", ExpApi::signIn);
        routes.put("Exp.getBenefit", ExpApi::getBenefit);
        routes.put("Exp.getTaskExp", ExpApi::getTaskExp);
        routes.put("PointsMall.index", ExpApi::pointsMall);
        routes.put("PointsMall.recommenPoints", ExpApi::recommendPoints);
        routes.put("Welfare.index", ExpApi::welfare);
        routes.put("Welfare.getBenefit", ExpApi::welfareBenefit);
        routes.put("Welfare.myBenefit", ExpApi::myBenefit);
    }

    // ---- sign-in ------------------------------------------------------------------------------

    /** Days signed in a row up to end. */
    static int streak(TreeMap<LocalDate, Integer> days, LocalDate end) {
        int n = 0;
        for (LocalDate d = end; days.containsKey(d); d = d.minusDays(1)) {
            n++;
        }
        return n;
    }

    /** 2 on the doubled weekdays, else 0 (SigninCenterBean.is_today_doubled). */
    static int doubled(Data data, LocalDate day) {
        return data.sign_in.double_weekdays.contains(day.getDayOfWeek().getValue()) ? 2 : 0;
    }

    static String schemeTitle(Data data, int schemeId) {
        for (Data.CouponScheme c : data.coupon_schemes) {
            if (c.scheme_id == schemeId) {
                return c.title;
            }
        }
        return "";
    }

    static Data.Streak streakReward(Data data, int days) {
        for (Data.Streak s : data.sign_in.streaks) {
            if (s.days == days) {
                return s;
            }
        }
        return null;
    }

    static long ms(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static int signedIn(TreeMap<LocalDate, Integer> days, YearMonth month) {
        return days.subMap(month.atDay(1), true, month.atEndOfMonth(), true).size();
    }

    /**
     * SigninCenterBean: today's state, the streak, the month's calendar (weeks from Sunday; a
     * signed day shows its points, a coming one the streak reward it would bring), the month's
     * awards and the points tasks.
     */
    static Reply center(Request r) {
        State.User u = r.requireUser();
        Data data = r.data();
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.from(today);
        TreeMap<LocalDate, Integer> days = r.state.members.signIns(u);
        boolean signed = days.containsKey(today);
        int before = streak(days, today.minusDays(1));
        List<Object> calendar = new ArrayList<>();
        LocalDate first = month.atDay(1).minusDays(month.atDay(1).getDayOfWeek().getValue() % 7);
        LocalDate last = month.atEndOfMonth().plusDays(6 - month.atEndOfMonth().getDayOfWeek().getValue() % 7);
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
            Integer got = days.get(d);
            int exp = got == null ? 0 : got;
            String coupon = "";
            if (got == null && !d.isBefore(today)) {
                Data.Streak reward = streakReward(data, (signed ? before + 1 : before) + (int) ChronoUnit.DAYS.between(today, d) + (signed ? 0 : 1));
                exp = reward == null ? 0 : reward.exp_num;
                coupon = reward == null ? "" : schemeTitle(data, reward.scheme_id);
            }
            calendar.add(Reply.obj("date", d.toString(), "day", d.getDayOfMonth(), "is_same_mouth", YearMonth.from(d).equals(month) ? 1 : 0,
                    "is_now", d.equals(today) ? 1 : 0, "is_sign_in", got != null ? 1 : 0, "day_num", got != null ? streak(days, d) : 0,
                    "exp_num", exp, "coupon_title", coupon, "end_time", ""));
        }
        int signedDays = signedIn(days, month);
        List<Object> awards = new ArrayList<>();
        for (Data.SignAward a : data.sign_in.awards) {
            boolean got = r.state.members.taken(u).containsKey("award:" + month + ":" + a.day_num);
            awards.add(Reply.obj("day_num", String.valueOf(a.day_num), "exp_num", String.valueOf(a.exp_num), "scheme_id", a.scheme_id,
                    "coupon_title", schemeTitle(data, a.scheme_id), "end_time", OrderStore.time(ms(month.plusMonths(1).atDay(1)) - 1000),
                    "is_get", got ? 1 : 0, "get_able", !got && signedDays >= a.day_num ? 1 : 0,
                    "diff_day_num", String.valueOf(Math.max(0, a.day_num - signedDays))));
        }
        return Reply.ok(Reply.obj(
                "is_sign_in", signed ? 1 : 0,
                "continuously_days", signed ? before + 1 : before,
                "exp_amount", u.exp.useable().intValue(),
                "exp_num_today", String.valueOf(data.sign_in.daily_exp),
                "is_today_doubled", doubled(data, today),
                "calendar_info", calendar,
                "sum_sign_activity_list", awards,
                "exp_task_list", tasks(r.state, u)));
    }

    /** Books points on the user's points account and tells of them in the subsidy chat: a type "6" bubble (金币, 系统发放). */
    static void credit(Request r, State.User u, int points, String recordType, String recordTypeName, String recordSn, String desc) {
        u.exp.add(BigDecimal.valueOf(points), recordType, recordTypeName, recordSn, desc);
        MemberStore.Chat c = NoticeApi.bubble("6", "<p>" + desc + "，" + points + "金币已存入补贴账户。</p>");
        c.money = String.valueOf(points);
        NoticeApi.chat(r.state, u).add(c);
    }

    /** SignSuccessBean: today's sign-in, once a day, with its points and any streak reward. */
    static Reply signIn(Request r) {
        State.User u = r.requireUser();
        Data data = r.data();
        LocalDate today = LocalDate.now();
        TreeMap<LocalDate, Integer> days = r.state.members.signIns(u);
        if (days.containsKey(today)) {
            throw new Reply.Failure(500, "今天已经签到过了");
        }
        int daily = data.sign_in.daily_exp * Math.max(1, doubled(data, today));
        days.put(today, daily);
        credit(r, u, daily, "sign_in", "签到", "S" + today, "每日签到");
        int streak = streak(days, today);
        Data.Streak reward = streakReward(data, streak);
        int bonus = 0;
        OrderStore.Coupon coupon = null;
        if (reward != null) {
            if (reward.scheme_id > 0) {
                try {
                    coupon = r.state.orderStore.claim(u, CouponApi.scheme(data, reward.scheme_id));
                } catch (Reply.Failure ignored) {
                    // the coupon is all given out, or the user holds as many as one may
                }
            }
            if (reward.exp_num > 0) {
                bonus = reward.exp_num;
                credit(r, u, bonus, "sign_in", "连续签到", "S" + today, "连续签到" + streak + "天奖励");
            }
            days.put(today, daily + bonus);
            r.state.members.benefit(u, "连续签到" + streak + "天奖励" + (bonus > 0 ? bonus + "积分" : "")
                    + (coupon != null ? "「" + coupon.scheme.title + "」" : ""));
        }
        Map<String, Object> notice = Reply.obj("status", 1, "continuously_days", reward != null ? 1 : 0, "daily_exp_num", daily,
                "daily_coupon_title", "", "daily_coupon_type", "", "daily_coupon_amount", "", "daily_coupon_discount", "",
                "continuously_exp_num", bonus,
                "continuously_coupon_title", coupon == null ? "" : coupon.scheme.title,
                "continuously_coupon_type", coupon == null ? "" : "money_off",
                "continuously_coupon_amount", coupon == null ? "" : Reply.money(coupon.scheme.amount),
                "continuously_coupon_discount", "");
        return Reply.ok("签到成功", Reply.obj("notice", notice, "exp_num", u.exp.useable().intValue()));
    }

    /** Exp.getBenefit: the month's award of day_num, once its days are signed in. */
    static Reply getBenefit(Request r) {
        State.User u = r.requireUser();
        Data data = r.data();
        YearMonth month = YearMonth.now();
        int dayNum = r.integer("day_num", 0);
        Data.SignAward award = null;
        for (Data.SignAward a : data.sign_in.awards) {
            award = a.day_num == dayNum ? a : award;
        }
        if (award == null) {
            throw new Reply.Failure(500, "奖励不存在");
        }
        String key = "award:" + month + ":" + dayNum;
        if (r.state.members.taken(u).containsKey(key)) {
            throw new Reply.Failure(500, "本月已领取");
        }
        int signed = signedIn(r.state.members.signIns(u), month);
        if (signed < dayNum) {
            throw new Reply.Failure(500, "还差" + (dayNum - signed) + "次签到才可领取");
        }
        String title = "本月签到" + dayNum + "次奖励";
        if (award.scheme_id > 0) {
            title += "「" + r.state.orderStore.claim(u, CouponApi.scheme(data, award.scheme_id)).scheme.title + "」";
        }
        if (award.exp_num > 0) {
            credit(r, u, award.exp_num, "sign_award", "签到奖励", "A" + month, title);
            title += award.exp_num + "积分";
        }
        r.state.members.taken(u).put(key, 1);
        r.state.members.benefit(u, title);
        return Reply.ok("领取成功", Reply.obj("day_num", dayNum, "exp_num", u.exp.useable().intValue()));
    }

    // ---- tasks --------------------------------------------------------------------------------

    /** The user's orders paid (and not refunded) in the month, or ever for null. */
    static List<OrderStore.Order> paid(State s, State.User u, YearMonth month) {
        List<OrderStore.Order> list = new ArrayList<>();
        for (OrderStore.Order o : s.orderStore.ordersOf(u)) {
            if (o.payTime > 0 && o.status != OrderStore.REFUNDED && (month == null || inMonth(o.payTime, month))) {
                list.add(o);
            }
        }
        return list;
    }

    static boolean inMonth(long ms, YearMonth month) {
        return YearMonth.from(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault())).equals(month);
    }

    /** Whether the line was bought at a flash sale's ("8") or a presell's ("9") price. */
    static boolean boughtIn(Data data, String type, OrderStore.OrderLine l) {
        List<List<Data.PromoGoods>> activities = new ArrayList<>();
        if ("8".equals(type)) {
            for (Data.SnapPlan p : data.snap_up) {
                activities.add(p.goods);
            }
        } else {
            for (Data.Promotion p : data.promotions) {
                if ("presell".equals(p.plan_type)) {
                    activities.add(p.goods);
                }
            }
        }
        for (List<Data.PromoGoods> goods : activities) {
            Data.PromoGoods g = Catalogue.entry(goods, l.specId);
            if (g != null && g.price != null && g.price.compareTo(l.price) == 0) {
                return true;
            }
        }
        return false;
    }

    /** How often the user did a monthly task this month. */
    static int done(State s, State.User u, Data.ExpTask t, YearMonth month) {
        int n = 0;
        switch (t.type) {
            case "4":
                for (Long when : u.collections.values()) {
                    n += inMonth(when, month) ? 1 : 0;
                }
                return n;
            case "5":
                return s.catalogue.followedBrands(u).isEmpty() ? 0 : 1;
            case "6":
                return paid(s, u, month).size();
            case "7":
                return paid(s, u, null).isEmpty() ? 0 : 1;
            case "8":
            case "9":
                for (OrderStore.Order o : paid(s, u, month)) {
                    boolean hit = false;
                    for (OrderStore.OrderLine l : o.lines) {
                        hit |= boughtIn(s.data, t.type, l);
                    }
                    n += hit ? 1 : 0;
                }
                return n;
            default:
                return 0;
        }
    }

    /** The key of a monthly task's rewards taken; the first-order task is taken once ever. */
    static String taskKey(Data.ExpTask t, YearMonth month) {
        return "7".equals(t.type) ? "task:" + t.activity_id : "task:" + t.activity_id + ":" + month;
    }

    static boolean taskAble(State s, State.User u, Data.ExpTask t, YearMonth month) {
        int took = s.members.taken(u).getOrDefault(taskKey(t, month), 0);
        return took < Math.min(done(s, u, t, month), t.month_times);
    }

    /** ExpTaskListBean / ActiveTaskBean of the monthly tasks. */
    static List<Object> tasks(State s, State.User u) {
        YearMonth month = YearMonth.now();
        List<Object> list = new ArrayList<>();
        for (Data.ExpTask t : s.data.exp_tasks) {
            int took = s.members.taken(u).getOrDefault(taskKey(t, month), 0);
            boolean able = taskAble(s, u, t, month);
            list.add(Reply.obj("activity_id", t.activity_id, "type", t.type, "title", t.title, "exp_num", String.valueOf(t.exp_num),
                    "sum_month_days", String.valueOf(t.month_times), "month_completed", took >= t.month_times ? 1 : 0,
                    "is_get", took > 0 && !able ? 1 : 0, "get_able", able ? 1 : 0));
        }
        return list;
    }

    /** Exp.getTaskExp: the points of the monthly task activity_id, once done and not taken as often as allowed. */
    static Reply getTaskExp(Request r) {
        State.User u = r.requireUser();
        YearMonth month = YearMonth.now();
        for (Data.ExpTask t : r.data().exp_tasks) {
            if (t.activity_id != r.integer("activity_id", 0)) {
                continue;
            }
            if (!taskAble(r.state, u, t, month)) {
                throw new Reply.Failure(500, "任务未完成或本月已领取");
            }
            r.state.members.taken(u).merge(taskKey(t, month), 1, Integer::sum);
            credit(r, u, t.exp_num, "task", "积分任务", "T" + t.activity_id, "完成任务「" + t.title + "」");
            r.state.members.benefit(u, "完成任务「" + t.title + "」" + t.exp_num + "积分");
            return Reply.ok("领取成功", Reply.obj("exp_num", u.exp.useable().intValue()));
        }
        throw new Reply.Failure(500, "任务不存在");
    }

    // ---- the welfare center -------------------------------------------------------------------

    /** Whether the profile holds what a profile task asks for. */
    static boolean infoDone(State.User u, Data.ExpTask t) {
        switch (t.type) {
            case "11":
                String mobile = u.mobile == null ? "" : u.mobile;
                return !u.name.equals("用户" + (mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : mobile));
            case "12":
                return !u.birthday.isEmpty();
            case "14":
                return OrderStore.verified(u);
            case "15":
                return !u.avatar.isEmpty();
            default:
                return false;
        }
    }

    /** FuliCenterBean: the month's spending and its gifts, the monthly tasks, the profile tasks. */
    static Reply welfare(Request r) {
        State.User u = r.requireUser();
        Data data = r.data();
        YearMonth month = YearMonth.now();
        BigDecimal spent = BigDecimal.ZERO;
        for (OrderStore.Order o : paid(r.state, u, month)) {
            spent = spent.add(o.amount);
        }
        List<Object> gifts = new ArrayList<>();
        for (Data.OrderTask t : data.order_tasks) {
            Data.Spec spec = data.spec(t.goods_spec_id);
            if (spec != null) {
                gifts.add(Reply.obj("type", t.type, "rule_value", t.rule_value, "title", spec.goods.goods_name + " " + spec.spec_name,
                        "price", Reply.money(spec.price), "image_url", Data.img(r.base, spec.goods.images.isEmpty() ? null : spec.goods.images.get(0))));
            }
        }
        List<Object> info = new ArrayList<>();
        for (Data.ExpTask t : data.info_tasks) {
            boolean got = r.state.members.taken(u).containsKey("info:" + t.activity_id);
            info.add(Reply.obj("activity_id", t.activity_id, "type", t.type, "title", t.title, "exp_num", String.valueOf(t.exp_num),
                    "get_able", !got && infoDone(u, t) ? 1 : 0, "is_get", got ? 1 : 0));
        }
        return Reply.ok(Reply.obj(
                "order_task_title", "本月已累计消费¥" + Reply.money(spent),
                "order_task_sub_title", "统计时间：" + month.atDay(1) + " 至 " + month.atEndOfMonth(),
                "avatar", r.state.imageUrl(r.base, u.avatar),
                "exp_num", u.exp.useable().intValue(),
                "order_task", gifts,
                "active_task", tasks(r.state, u),
                "complete_info_task", info));
    }

    /** Welfare.getBenefit: the points of the profile task task_id, once, when the profile holds it. */
    static Reply welfareBenefit(Request r) {
        State.User u = r.requireUser();
        for (Data.ExpTask t : r.data().info_tasks) {
            if (t.activity_id != r.integer("task_id", 0)) {
                continue;
            }
            String key = "info:" + t.activity_id;
            if (r.state.members.taken(u).containsKey(key)) {
                throw new Reply.Failure(500, "已领取");
            }
            if (!infoDone(u, t)) {
                throw new Reply.Failure(500, "请先" + t.title);
            }
            r.state.members.taken(u).put(key, 1);
            credit(r, u, t.exp_num, "task", "完善资料", "I" + t.activity_id, "完成「" + t.title + "」");
            r.state.members.benefit(u, "完成「" + t.title + "」" + t.exp_num + "积分");
            return Reply.ok("领取成功", Reply.obj("exp_num", u.exp.useable().intValue()));
        }
        throw new Reply.Failure(500, "任务不存在");
    }

    /** BenefitBean: the rewards the user took, newest first. */
    static Reply myBenefit(Request r) {
        State.User u = r.requireUser();
        List<Object> list = new ArrayList<>();
        for (MemberStore.Benefit b : r.state.members.benefits.getOrDefault(u.id, new ArrayList<MemberStore.Benefit>())) {
            list.add(0, Reply.obj("benefit_title", b.title, "create_time", OrderStore.time(b.time)));
        }
        return Reply.ok(Reply.obj("list", r.page(list), "count", list.size()));
    }

    // ---- the points mall ----------------------------------------------------------------------

    /** PointsMallBean.ListBean. */
    static Map<String, Object> pointsGoods(Request r, Data.PointsGoods g, Data.Spec spec) {
        Data.Goods goods = spec.goods;
        Data.GoodsInfo info = Catalogue.info(r.data(), goods.goods_id);
        return Reply.obj("integral_goods_id", g.integral_goods_id, "goods_spec_id", spec.goods_spec_id, "points", g.points,
                "price", Reply.money(g.price), "price_market", Reply.money(Catalogue.price(r.data(), spec)),
                "goods_name", goods.goods_name, "spec_name", spec.spec_name,
                "image", Data.img(r.base, goods.images.isEmpty() ? null : goods.images.get(0)),
                "url", r.data().link("Goods.detail", "goods_id", goods.goods_id, "goods_spec_id", spec.goods_spec_id),
                "promotion", Catalogue.promotion(r, spec), "storage", spec.stock, "has_storage", spec.stock > 0 ? 1 : 0,
                "goods_type", goods.goods_type, "is_hide_price", 0, "is_hot", g.hot ? 1 : 0, "sale_num", String.valueOf(goods.sales),
                "expires_date", info == null || info.expires_date == null ? "" : info.expires_date, "suit_discount", 0);
    }

    static Map<String, Object> mall(Request r, List<Data.PointsGoods> goods, boolean paged) {
        State.User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Data.PointsGoods g : goods) {
            Data.Spec spec = r.data().spec(g.goods_spec_id);
            if (OrderStore.onSale(spec)) {
                list.add(pointsGoods(r, g, spec));
            }
        }
        return Reply.obj("count", list.size(), "banner_image_url", Data.img(r.base, r.data().points_mall.banner),
                "points_amount", u == null ? 0 : u.exp.useable().intValue(), "list", paged ? r.page(list) : list);
    }

    /** PointsMallBean: the goods for points, offset/limit, and the user's points. */
    static Reply pointsMall(Request r) {
        return Reply.ok(mall(r, r.data().points_mall.goods, true));
    }

    /** PointsMallBean: the hot goods for points, those the user's points reach first. */
    static Reply recommendPoints(Request r) {
        State.User u = r.user();
        int points = u == null ? 0 : u.exp.useable().intValue();
        List<Data.PointsGoods> hot = new ArrayList<>();
        for (Data.PointsGoods g : r.data().points_mall.goods) {
            if (g.hot) {
                hot.add(g);
            }
        }
        hot.sort((a, b) -> a.points <= points != b.points <= points ? (a.points <= points ? -1 : 1) : Integer.compare(a.points, b.points));
        return Reply.ok(mall(r, hot, false));
    }
}
