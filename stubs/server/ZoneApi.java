/*
 * Stand-in for the shop's server, which can't be had: the themed zones (hot recommendations,
 * the anniversary event, medicines) of the replacement server in this package.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * HotRecommend.HotList, HotRecommend.hotRecommentInfo, Anniversary.index, Anniversary.detail,
 * Anniversary.brandGoods, Medicines.listing, Medicines.detail, Medicines.applySubmit,
 * Medicines.applyList.
 */
final class ZoneApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("HotRecommend.HotList", ZoneApi::hotList);
        routes.put("HotRecommend.hotRecommentInfo", ZoneApi::hotRecommendInfo);
        routes.put("Anniversary.index", ZoneApi::anniversaryIndex);
        routes.put("Anniversary.detail", ZoneApi::anniversaryDetail);
        routes.put("Anniversary.brandGoods", ZoneApi::anniversaryGoods);
        routes.put("Medicines.listing", ZoneApi::medicines);
        routes.put("Medicines.detail", ZoneApi::medicineDetail);
        routes.put("Medicines.applySubmit", ZoneApi::applySubmit);
        routes.put("Medicines.applyList", ZoneApi::applyList);
    }

    // ---- hot recommendations ------------------------------------------------------------------

    /** HotBannerBean: the banners (goods_list), the poster backgrounds and the topics (hot_list). */
    static Reply hotList(Request r) {
        Data data = r.data();
        Data.HotRecommend hot = data.hot_recommend;
        List<String> bg = new ArrayList<>();
        for (String name : hot.bg_banners) {
            bg.add(Data.img(r.base, name));
        }
        List<Object> banners = new ArrayList<>();
        for (Data.Banner b : hot.banners) {
            banners.add(Reply.obj("image", Data.img(r.base, b.image), "url", Catalogue.appLink(data, b.link)));
        }
        List<Object> topics = new ArrayList<>();
        for (Data.HotTopic t : hot.topics) {
            topics.add(Reply.obj("item_id", t.item_id, "title", t.title));
        }
        return Reply.ok(Reply.obj("share_url", data.link("HotRecommend.HotList"), "bg_banner_url", bg,
                "goods_list", banners, "hot_list", topics));
    }

    /** HotsGoodsBean: the goods of a topic (hot_recomment_id), best sellers first. */
    static Reply hotRecommendInfo(Request r) {
        Data data = r.data();
        Data.HotTopic topic = null;
        for (Data.HotTopic t : data.hot_recommend.topics) {
            if (t.item_id == r.integer("hot_recomment_id", 0)) {
                topic = t;
            }
        }
        if (topic == null) {
            throw new Reply.Failure(500, "推荐不存在");
        }
        return Reply.ok(CatalogueApi.cards(r, r.page(Catalogue.goodsOf(data, topic.category_id, 0, null))));
    }

    // ---- anniversary --------------------------------------------------------------------------

    static Data.AnniversaryBrand anniversaryBrand(Request r) {
        for (Data.AnniversaryBrand b : r.data().anniversary.brands) {
            if (b.brand_id == r.integer("brand_id", 0)) {
                return b;
            }
        }
        throw new Reply.Failure(500, "品牌未参加活动");
    }

    /** One goods of the event: on sale from its day (activity_time, seconds) at the price of now. */
    static Map<String, Object> eventGoods(Request r, Data.AnniversaryGoods g) {
        Data.Spec s = r.data().spec(g.goods_spec_id);
        Map<String, Object> card = Catalogue.card(r, s);
        long from = Catalogue.day(g.day);
        return Reply.obj("goods_name", card.get("goods_name"), "image_url", card.get("image"), "price", card.get("price"),
                "url", card.get("url"), "label", g.label, "desc", g.desc, "activity_time", from / 1000,
                "activity_time_str", g.day <= 0 ? "进行中" : Catalogue.time(from).substring(5, 16) + " 开抢");
    }

    /** SeoMainBean: the event, its brands (index and cards with their goods) and their coupons. */
    static Reply anniversaryIndex(Request r) {
        Data data = r.data();
        Data.Anniversary event = data.anniversary;
        Set<Integer> schemes = new LinkedHashSet<>();
        List<Object> index = new ArrayList<>();
        List<Object> brands = new ArrayList<>();
        for (Data.AnniversaryBrand ab : event.brands) {
            Data.Brand b = data.brand(ab.brand_id);
            schemes.addAll(ab.coupon_scheme_ids);
            index.add(Reply.obj("brand_id", b.brand_id, "brand_title", b.name, "brand_image", Data.img(r.base, b.logo)));
            List<Object> goods = new ArrayList<>();
            for (Data.AnniversaryGoods g : ab.goods) {
                goods.add(eventGoods(r, g));
            }
            brands.add(Reply.obj("brand_id", b.brand_id, "brand_title", b.name, "avatar", Data.img(r.base, b.logo),
                    "banner", Data.img(r.base, b.banner), "desc", ab.desc, "labels", ab.labels, "type", ab.type,
                    "user_name", ab.user_name, "goods_list", goods));
        }
        return Reply.ok(Reply.obj("title", event.title, "image_url", Data.img(r.base, event.image),
                "coupon_list", PromotionApi.schemes(r, new ArrayList<>(schemes)), "brand_index", index, "brand_list", brands));
    }

    /** SeoDetailBean: a brand of the event with its labels (the tabs) and coupons. */
    static Reply anniversaryDetail(Request r) {
        Data.AnniversaryBrand ab = anniversaryBrand(r);
        Data.Brand b = r.data().brand(ab.brand_id);
        return Reply.ok(Reply.obj("brand_title", b.name, "avatar", Data.img(r.base, b.logo), "user_name", ab.user_name,
                "desc", ab.desc, "labels_ini", ab.labels, "coupon_list", PromotionApi.schemes(r, ab.coupon_scheme_ids)));
    }

    /** SeoDetailGoodsBean: the goods of a brand of the event under a label (none: all). */
    static Reply anniversaryGoods(Request r) {
        Data.AnniversaryBrand ab = anniversaryBrand(r);
        String label = r.str("label");
        List<Object> list = new ArrayList<>();
        for (Data.AnniversaryGoods g : ab.goods) {
            if (label.isEmpty() || label.equals(g.label)) {
                list.add(eventGoods(r, g));
            }
        }
        return Reply.ok(Reply.obj("list", list));
    }

    // ---- medicines ----------------------------------------------------------------------------

    static Data.Medicine medicine(Request r) {
        for (Data.Medicine m : r.data().medicines) {
            if (m.mid == r.integer("mid", 0)) {
                return m;
            }
        }
        throw new Reply.Failure(500, "药品不存在");
    }

    /** RongKangGoodsBean: the medicines, offset/limit. */
    static Reply medicines(Request r) {
        List<Object> list = new ArrayList<>();
        for (Data.Medicine m : r.page(r.data().medicines)) {
            list.add(Reply.obj("mid", m.mid, "name", m.name, "price", Reply.money(m.price), "image_url", Data.img(r.base, m.image)));
        }
        return Reply.ok(Reply.obj("list", list));
    }

    /** RmidGoodsBean: one medicine. */
    static Reply medicineDetail(Request r) {
        Data.Medicine m = medicine(r);
        return Reply.ok(Reply.obj("name", m.name, "price", Reply.money(m.price), "spec", m.spec, "brand", m.brand,
                "producer", m.producer, "approval_no", m.approval_no, "expires_month", m.expires_month, "limit_buy", m.limit_buy,
                "image_url", Data.img(r.base, m.image), "detail_url", Data.img(r.base, m.image + "-detail"),
                "composite_url", Data.img(r.base, m.image + "-approval")));
    }

    /** Medicines.applySubmit: the user applies for num of a medicine, within its limit over all their applications. */
    static Reply applySubmit(Request r) {
        State.User u = r.requireUser();
        Data.Medicine m = medicine(r);
        int num = r.integer("num", 1);
        if (num < 1) {
            throw new Reply.Failure(500, "请选择数量");
        }
        int before = 0;
        for (CatalogueState.Application a : r.state.catalogue.applications) {
            if (a.userId == u.id && a.mid == m.mid) {
                before += a.num;
            }
        }
        if (m.limit_buy > 0 && before + num > m.limit_buy) {
            throw new Reply.Failure(500, "该药品限领" + m.limit_buy + "件");
        }
        CatalogueState.Application a = new CatalogueState.Application();
        a.userId = u.id;
        a.mid = m.mid;
        a.num = num;
        a.status = 0;
        a.message = r.str("message");
        a.time = System.currentTimeMillis();
        r.state.catalogue.applications.add(a);
        return Reply.ok("申请已提交", Reply.obj("count", r.state.catalogue.applications.size()));
    }

    /** RongKangLogBean: the user's applications, newest first, offset/limit. */
    static Reply applyList(Request r) {
        State.User u = r.requireUser();
        List<CatalogueState.Application> mine = new ArrayList<>();
        for (CatalogueState.Application a : r.state.catalogue.applications) {
            if (a.userId == u.id) {
                mine.add(0, a);
            }
        }
        List<Object> list = new ArrayList<>();
        for (CatalogueState.Application a : r.page(mine)) {
            Data.Medicine m = null;
            for (Data.Medicine each : r.data().medicines) {
                if (each.mid == a.mid) {
                    m = each;
                }
            }
            list.add(Reply.obj("name", m.name, "spec", m.spec, "price", Reply.money(m.price), "num", a.num,
                    "image_url", Data.img(r.base, m.image), "create_time", Catalogue.time(a.time), "status", a.status,
                    "result", a.status == 0 ? "审核中" : a.status == 1 ? "已通过" : "未通过", "message", a.message == null ? "" : a.message));
        }
        return Reply.ok(Reply.obj("list", list));
    }
}
