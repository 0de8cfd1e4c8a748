/*
 * Stand-in for the shop's server, which can't be had: the brand methods (brand hall, brand page,
 * follows, brand news, brand flash sales) of the replacement server in this package.
 */
package server;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Brand.listing, Brand.brandInfo, Brand.brandList, Brand.followBrand, Brand.cancelFollow,
 * Brand.brandDynamic, Brand.brandSearch, Brand.promotionTopCategory, Brand.promotionList,
 * Brand.promotionDetail.
 */
final class BrandApi implements Module {
    /** Where each pinyin initial starts among GB2312's first-level hanzi (area*100+position), which it orders by pinyin. */
    private static final int[] INITIAL_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("Brand.listing", BrandApi::listing);
        routes.put("Brand.brandInfo", BrandApi::brandInfo);
        routes.put("Brand.brandList", BrandApi::brandList);
        routes.put("Brand.followBrand", r -> follow(r, true));
        routes.put("Brand.cancelFollow", r -> follow(r, false));
        routes.put("Brand.brandDynamic", BrandApi::brandDynamic);
        routes.put("Brand.brandSearch", BrandApi::brandSearch);
        routes.put("Brand.promotionTopCategory", BrandApi::promotionTopCategory);
        routes.put("Brand.promotionList", BrandApi::promotionList);
        routes.put("Brand.promotionDetail", BrandApi::promotionDetail);
    }

    /** The letter a brand is filed under: its name's first letter, or its first hanzi's pinyin initial; else "#". */
    static String letter(String name) {
        char c = name.isEmpty() ? '#' : name.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(c).toUpperCase(Locale.ROOT) : "#";
        }
        byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (b.length < 2) {
            return "#";
        }
        int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
        for (int i = 0; i < INITIALS.length(); i++) {
            if (code >= INITIAL_START[i] && code < INITIAL_START[i + 1]) {
                return String.valueOf(INITIALS.charAt(i));
            }
        }
        return "#";
    }

    static Data.Brand brand(Request r) {
        Data.Brand b = r.data().brand(r.integer("brand_id", 0));
        if (b == null) {
            throw new Reply.Failure(500, "品牌不存在");
        }
        return b;
    }

    /** The sales of a brand's goods on sale. */
    static int sales(Data data, int brandId) {
        int n = 0;
        for (Data.Goods g : Catalogue.goodsOf(data, 0, brandId, null)) {
            n += g.sales;
        }
        return n;
    }

    /**
     * Brand_Listing2: the brand flash sales' banners, the four best-selling brands (recommended),
     * every brand filed under its letter, and the letters in use.
     */
    static Reply listing(Request r) {
        Data data = r.data();
        List<Object> banners = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Data.BrandSale s : data.brand_sales) {
            if (Catalogue.start(s) <= now && now <= Catalogue.end(s)) {
                banners.add(Reply.obj("image", Data.img(r.base, s.banner), "url", data.link("Brand.promotionDetail", "item_id", s.item_id)));
            }
        }
        List<Data.Brand> bySales = new ArrayList<>(data.brands);
        bySales.sort(Comparator.comparingInt((Data.Brand b) -> sales(data, b.brand_id)).reversed());
        List<Object> recommend = new ArrayList<>();
        for (Data.Brand b : CatalogueApi.limit(bySales, 4)) {
            recommend.add(Catalogue.brandCard(r, b));
        }
        TreeSet<String> letters = new TreeSet<>();
        List<Data.Brand> byLetter = new ArrayList<>(data.brands);
        byLetter.sort(Comparator.comparing((Data.Brand b) -> letter(b.name)));
        List<Object> list = new ArrayList<>();
        for (Data.Brand b : byLetter) {
            Map<String, Object> card = Catalogue.brandCard(r, b);
            card.put("letter", letter(b.name));
            letters.add(letter(b.name));
            list.add(card);
        }
        State.User u = r.user();
        return Reply.ok(Reply.obj("banner_list", banners, "recommend_list", recommend, "list", list,
                "initial_list", new ArrayList<>(letters), "unread_notice_num", u == null ? 0 : r.state.count("notices.unread", u)));
    }

    /**
     * BrandInfo.ResultBean: the brand with its followers and whether the viewer follows it, and a
     * page (offset/limit) of its goods on sale matching keyword, sorted as Search.result.
     */
    static Reply brandInfo(Request r) {
        Data data = r.data();
        Data.Brand b = brand(r);
        Map<String, Object> found = CatalogueApi.search(r, Catalogue.goodsOf(data, 0, b.brand_id, null));
        return Reply.ok(Reply.obj(
                "brand_info", Reply.obj("title", b.name, "image_url", Data.img(r.base, b.logo), "banner_url", Data.img(r.base, b.banner),
                        "brand_desc", b.desc, "follow_num", r.state.catalogue.followers(b.brand_id),
                        "is_follow", r.state.catalogue.follows(r.user(), b.brand_id) ? 1 : 0),
                "goods_list", found.get("list"),
                "count", found.get("count"),
                "resource", new ArrayList<>(),
                "share_url", data.link("Brand.brandInfo", "brand_id", b.brand_id)));
    }

    /** BrandList: the brands the user follows, latest first; is_mark when one runs a flash sale. */
    static Reply brandList(Request r) {
        State.User u = r.requireUser();
        Data data = r.data();
        List<Integer> ids = r.state.catalogue.followedBrands(u);
        java.util.Collections.reverse(ids);
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Integer id : ids) {
            Data.Brand b = data.brand(id);
            boolean sale = false;
            for (Data.BrandSale s : data.brand_sales) {
                sale |= s.brand_id == id && Catalogue.start(s) <= now && now <= Catalogue.end(s);
            }
            Map<String, Object> card = Catalogue.brandCard(r, b);
            card.put("is_mark", sale ? 1 : 0);
            list.add(card);
        }
        return Reply.ok(Reply.obj("list", list));
    }

    /** CommonSuccess: the user follows (or no longer follows) brand_id. */
    static Reply follow(Request r, boolean on) {
        State.User u = r.requireUser();
        Data.Brand b = brand(r);
        LinkedHashSet<Integer> mine = r.state.catalogue.follows.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        if (on) {
            mine.add(b.brand_id);
        } else {
            mine.remove(b.brand_id);
        }
        return Reply.ok(on ? "关注成功" : "已取消关注", Reply.obj("is_follow", on ? 1 : 0, "follow_num", r.state.catalogue.followers(b.brand_id)));
    }

    /** BrandDynicBean: for each followed brand, its four newest goods on sale. */
    static Reply brandDynamic(Request r) {
        State.User u = r.requireUser();
        Data data = r.data();
        List<Object> list = new ArrayList<>();
        for (Integer id : r.state.catalogue.followedBrands(u)) {
            Data.Brand b = data.brand(id);
            List<Object> goods = CatalogueApi.cards(r, CatalogueApi.limit(Catalogue.goodsOf(data, 0, id, "new"), 4));
            if (b != null && !goods.isEmpty()) {
                list.add(Reply.obj("goodsBrand", Reply.obj("brand_id", b.brand_id, "title", b.name, "logo_url", Data.img(r.base, b.logo)),
                        "goods_list", goods));
            }
        }
        return Reply.ok(Reply.obj("list", list));
    }

    /** BrandMessSearchBean: the brands whose name holds the keyword. */
    static Reply brandSearch(Request r) {
        String keyword = r.str("keyword").toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        for (Data.Brand b : r.data().brands) {
            if (b.name.toLowerCase(Locale.ROOT).contains(keyword)) {
                list.add(Reply.obj("brand_id", b.brand_id, "title", b.name, "image_url", Data.img(r.base, b.logo)));
            }
        }
        return Reply.ok(Reply.obj("list", list));
    }

    /** The brand flash sales running now, of a top category (0: all). */
    static List<Data.BrandSale> flashSales(Data data, int cateId) {
        List<Data.BrandSale> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Data.BrandSale s : data.brand_sales) {
            if ((cateId == 0 || s.cate_id == cateId) && Catalogue.start(s) <= now && now <= Catalogue.end(s)) {
                list.add(s);
            }
        }
        return list;
    }

    /** BrandTitleBean: "全部" and the top categories that have a running brand flash sale. */
    static Reply promotionTopCategory(Request r) {
        Data data = r.data();
        List<Object> list = new ArrayList<>();
        list.add(Reply.obj("cate_id", 0, "cate_name", "全部"));
        for (Data.Category c : data.categories) {
            if (!flashSales(data, c.category_id).isEmpty()) {
                list.add(Reply.obj("cate_id", c.category_id, "cate_name", c.name));
            }
        }
        return Reply.ok(list);
    }

    static List<Data.Spec> saleSpecs(Data data, Data.BrandSale s) {
        List<Data.Spec> list = new ArrayList<>();
        for (Integer id : s.goods_spec_ids) {
            Data.Spec spec = data.spec(id);
            if (spec != null && spec.goods.status == 1) {
                list.add(spec);
            }
        }
        return list;
    }

    /** BrandFlashBuyBean: a page (offset/limit) of the running brand flash sales of cate_id, three goods each. */
    static Reply promotionList(Request r) {
        Data data = r.data();
        List<Object> list = new ArrayList<>();
        for (Data.BrandSale s : r.page(flashSales(data, r.integer("cate_id", 0)))) {
            Data.Brand b = data.brand(s.brand_id);
            List<Object> goods = new ArrayList<>();
            for (Data.Spec spec : CatalogueApi.limit(saleSpecs(data, s), 3)) {
                goods.add(Catalogue.card(r, spec));
            }
            list.add(Reply.obj("item_id", s.item_id, "brand_id", s.brand_id, "title", s.title, "desc", s.desc,
                    "banner_url", Data.img(r.base, s.banner), "logo_url", Data.img(r.base, b.logo),
                    "follow_num", r.state.catalogue.followers(s.brand_id),
                    "is_follow", r.state.catalogue.follows(r.user(), s.brand_id) ? 1 : 0, "goods_list", goods));
        }
        return Reply.ok(Reply.obj("list", list));
    }

    /** BrandFlashDetail: a brand flash sale (item_id) and a page (offset/limit) of its goods. */
    static Reply promotionDetail(Request r) {
        Data data = r.data();
        Data.BrandSale sale = null;
        for (Data.BrandSale s : data.brand_sales) {
            if (s.item_id == r.integer("item_id", 0)) {
                sale = s;
            }
        }
        if (sale == null) {
            throw new Reply.Failure(500, "活动不存在");
        }
        long now = System.currentTimeMillis();
        if (now < Catalogue.start(sale) || now > Catalogue.end(sale)) {
            throw new Reply.Failure(500, "活动已结束");
        }
        List<Object> goods = new ArrayList<>();
        for (Data.Spec spec : r.page(saleSpecs(data, sale))) {
            goods.add(Catalogue.card(r, spec));
        }
        Data.Brand b = data.brand(sale.brand_id);
        return Reply.ok(Reply.obj("brand_id", sale.brand_id, "title", sale.title, "brand_desc", b.desc,
                "banner_url", Data.img(r.base, sale.banner), "is_follow", r.state.catalogue.follows(r.user(), sale.brand_id) ? 1 : 0,
                "goods_list", goods));
    }
}
