/*
 * Stand-in for the shop's server, which can't be had: the pages, categories, search and goods
 * methods of the replacement server in this package.
 */
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Page.index, Page.detail, Category.listing, Category.getHotSellingList, Search.input,
 * Search.result, Search.dataCollection, Goods.detail, Goods.specList, Goods.recommendList,
 * Goods.userRecommendList, Goods.GoodsStorageNotice, GoodsQuestion.questionList,
 * GoodsQuestion.MyQuestion, GoodsQuestion.addQuestion, Certificate.getCertificate.
 */
final class CatalogueApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("Page.index", r -> Reply.ok(page(r, page(r.data(), 0, null))));
        routes.put("Page.detail", CatalogueApi::pageDetail);
        routes.put("Category.listing", CatalogueApi::categoryListing);
        routes.put("Category.getHotSellingList", CatalogueApi::hotSelling);
        routes.put("Search.input", CatalogueApi::searchInput);
        routes.put("Search.result", r -> Reply.ok(search(r, searchable(r))));
        routes.put("Search.dataCollection", CatalogueApi::dataCollection);
        routes.put("Goods.detail", CatalogueApi::goodsDetail);
        routes.put("Goods.specList", CatalogueApi::specList);
        routes.put("Goods.recommendList", CatalogueApi::recommendList);
        routes.put("Goods.userRecommendList", CatalogueApi::userRecommendList);
        routes.put("Goods.GoodsStorageNotice", CatalogueApi::storageNotice);
        routes.put("GoodsQuestion.questionList", CatalogueApi::questionList);
        routes.put("GoodsQuestion.MyQuestion", CatalogueApi::myQuestions);
        routes.put("GoodsQuestion.addQuestion", CatalogueApi::addQuestion);
        routes.put("Certificate.getCertificate", CatalogueApi::certificates);
        state.onMerge.add(state.catalogue::merge);
    }

    // ---- pages --------------------------------------------------------------------------------

    static Data.Page page(Data data, int pageId, String uri) {
        for (Data.Page p : data.pages) {
            if (uri != null ? uri.equals(p.uri) : p.page_id == pageId) {
                return p;
            }
        }
        return null;
    }

    /**
     * Page.detail. With page_id (or the uri a link carries: a page's uri, or a search or category
     * link, see linkPage) and no keyword: the page's modules (PageIndexBean). With a keyword:
     * SearchResult.ResultBean of the page's goods that match it.
     */
    static Reply pageDetail(Request r) {
        Data.Page page = r.has("page_id") ? page(r.data(), r.integer("page_id", -1), null) : page(r.data(), -1, r.str("url"));
        if (page == null && !r.has("page_id")) {
            page = linkPage(r.data(), r.str("url"));
        }
        if (page == null) {
            throw new Reply.Failure(500, "页面不存在");
        }
        if (r.params.containsKey("keyword")) {
            Set<Data.Goods> goods = new LinkedHashSet<>();
            for (Data.PageModule m : page.modules) {
                goods.addAll(moduleGoods(r.data(), m));
            }
            return Reply.ok(search(r, new ArrayList<>(goods)));
        }
        return Reply.ok(page(r, page));
    }

    /**
     * The page of a search or category link ("…?category_id=101", "brand_id=2", "keyword=牙"): one
     * goods module of the goods it finds; null when it names none of these.
     */
    static Data.Page linkPage(Data data, String uri) {
        Map<String, String> q = Request.parseForm(uri.contains("?") ? uri.substring(uri.indexOf('?') + 1) : uri, new LinkedHashMap<String, String>());
        int categoryId = parseInt(q.get("category_id"));
        int brandId = parseInt(q.get("brand_id"));
        String keyword = q.containsKey("keyword") ? q.get("keyword").trim() : "";
        if (categoryId == 0 && brandId == 0 && keyword.isEmpty()) {
            return null;
        }
        Data.PageModule m = new Data.PageModule();
        m.type = "goods";
        for (Data.Goods g : Catalogue.goodsOf(data, categoryId, brandId, null)) {
            if (matches(data, g, keyword)) {
                m.goods_spec_ids.add(Catalogue.mainSpec(g).goods_spec_id);
            }
        }
        Data.Category c = data.category(categoryId);
        Data.Brand b = data.brand(brandId);
        Data.Page page = new Data.Page();
        page.page_id = -1;
        page.uri = uri;
        page.has_search = 1;
        page.title = !keyword.isEmpty() ? keyword : b != null ? b.name : c != null ? c.name : "";
        m.title = page.title;
        page.modules.add(m);
        return page;
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** PageIndexBean of a page: info, the modules (list), the home's activities and badges. */
    static Map<String, Object> page(Request r, Data.Page page) {
        Data data = r.data();
        State.User u = r.user();
        boolean isNew = Catalogue.isNewCustomer(r.state, u);
        List<Object> modules = new ArrayList<>();
        for (Data.PageModule m : page.modules) {
            modules.add(module(r, m));
        }
        List<Object> activity = new ArrayList<>();
        List<Object> share = new ArrayList<>();
        long now = System.currentTimeMillis();
        Data.Promotion newcomer = null;
        for (Data.Promotion p : data.promotions) {
            if ("new_customer".equals(p.plan_type) && Catalogue.live(p, now)) {
                newcomer = p;
            }
        }
        if (newcomer != null) {
            activity.add(Reply.obj("type", "new_customer", "url", "new_customer", "icon", Data.img(r.base, newcomer.banner),
                    "index_banner", Data.img(r.base, newcomer.banner), "scheme_list", PromotionApi.schemes(r, newcomer.coupon_scheme_ids)));
        }
        // the allowance snap-up's H5 page (an outside host) opens it through goAllowanceSnaup
        for (Data.Allowance a : data.allowances) {
            activity.add(Reply.obj("type", "allowance", "url", "https://www.shop.example/views/wap/activity/allowance.html?allowance_id=" + a.allowance_id,
                    "icon", Data.img(r.base, a.banner), "index_banner", Data.img(r.base, a.banner)));
        }
        // the page's poster shows four of its goods (PageDetailActivity offers it from four on)
        for (Data.PageModule m : page.modules) {
            for (Data.Goods g : moduleGoods(data, m)) {
                if (share.size() < 4) {
                    Data.Spec s = Catalogue.mainSpec(g);
                    Map<String, Object> card = Catalogue.card(r, s);
                    share.add(Reply.obj("image", card.get("image"), "goods_name", card.get("goods_name"), "goods_spec_id", s.goods_spec_id,
                            "price", card.get("price"), "price_market", card.get("price_market"), "url", card.get("url")));
                }
            }
        }
        List<String> bg = new ArrayList<>();
        for (String name : page.bg_banners) {
            bg.add(Data.img(r.base, name));
        }
        return Reply.obj(
                "info", Reply.obj("has_search", page.has_search,
                        "unread_notice_num", u == null ? 0 : r.state.count("notices.unread", u),
                        "has_newbie_activity", newcomer != null ? 1 : 0, "is_newbie", isNew ? 1 : 0,
                        "newbie_url", "", "title", page.title),
                "list", modules,
                "activity", activity,
                "elevenRanking", data.me.eleven_ranking,
                "float_banner", Data.img(r.base, data.me.float_banner),
                "is_new", isNew ? 1 : 0,
                "is_new_get", 0,
                "bg_banner_url", bg,
                "cart_size", Catalogue.cartSize(r),
                "live_room", Reply.obj("live_status", 0),
                "share_goods", share);
    }

    /** One module (PageIndexBean.ListBean) built from the data. */
    static Map<String, Object> module(Request r, Data.PageModule m) {
        Data data = r.data();
        Map<String, Object> out = Reply.obj("type", m.type, "title", m.title == null ? "" : m.title,
                "url", Catalogue.appLink(data, m.link), "desc", "");
        List<Object> banners = new ArrayList<>();
        for (int i = 0; i < m.banners.size(); i++) {
            Data.Banner b = m.banners.get(i);
            String url = "url".equals(b.type) ? Catalogue.appLink(data, b.link) : b.link;
            banners.add(Reply.obj("id", i + 1, "image", Data.img(r.base, b.image), "title", b.title, "type", b.type, "url", url));
        }
        switch (m.type) {
            case "Headlines":
                List<Object> lines = new ArrayList<>();
                for (Data.Article a : data.articles) {
                    for (Data.HelpCategory c : data.help_categories) {
                        if (c.category_id == a.category_id && "Headlines".equals(c.type)) {
                            lines.add(Reply.obj("title", a.title, "desc", c.title));
                        }
                    }
                }
                out.put("headlines_list", lines);
                break;
            case "important_notice":
            case "popup_notice":
                Data.Notice n = m.notice;
                out.put("content", Reply.obj("title", n.title, "content", n.content, "use_super_link", "0",
                        "link", n.link == null ? "" : n.link, "button_name", n.button_name == null ? "" : n.button_name,
                        "version", "1", "pop_times", String.valueOf(n.pop_times), "update_time", n.update_time,
                        "show_confirm_button", n.button_name == null || n.button_name.isEmpty() ? "0" : "1", "link_type", "0"));
                break;
            case "brand_list":
                for (Data.Brand b : data.brands) {
                    banners.add(Reply.obj("id", b.brand_id, "image", Data.img(r.base, b.logo), "logo_url", Data.img(r.base, b.logo),
                            "title", b.name, "desc", b.desc, "type", "url", "follow_num", r.state.catalogue.followers(b.brand_id),
                            "url", data.link("Brand.brandInfo", "brand_id", b.brand_id)));
                }
                break;
            case "coupon":
                out.put("coupon_list", PromotionApi.schemes(r, m.coupon_scheme_ids));
                break;
            case "goods_list":
                List<Object> tabs = new ArrayList<>();
                for (Data.Category top : data.categories) {
                    List<Object> cards = cards(r, limit(Catalogue.goodsOf(data, top.category_id, 0, null), m.limit));
                    if (!cards.isEmpty()) {
                        tabs.add(Reply.obj("title", top.name, "goods_list", cards));
                    }
                }
                out.put("goods_title_list", tabs);
                break;
            default:
                List<Object> cards = cards(r, moduleGoods(data, m));
                out.put("goods_list", cards);
                out.put("goods_count", cards.size());
                break;
        }
        out.put("banner_list", banners);
        out.put("banner_count", banners.size());
        for (String key : new String[]{"goods_list", "goods_title_list", "brand_list", "coupon_list", "headlines_list", "index_list", "promotion_tow_list"}) {
            out.putIfAbsent(key, new ArrayList<>());
        }
        out.putIfAbsent("goods_count", 0);
        return out;
    }

    /** The goods a module lists (see Data.PageModule). */
    static List<Data.Goods> moduleGoods(Data data, Data.PageModule m) {
        List<Data.Goods> list = new ArrayList<>();
        if (!m.goods_spec_ids.isEmpty()) {
            for (Integer id : m.goods_spec_ids) {
                Data.Spec s = data.spec(id);
                if (s != null && s.goods.status == 1 && !list.contains(s.goods)) {
                    list.add(s.goods);
                }
            }
            return list;
        }
        if (m.category_id == 0 && m.brand_id == 0 && m.filter == null) {
            return list;
        }
        return limit(Catalogue.goodsOf(data, m.category_id, m.brand_id, m.filter), m.limit);
    }

    static <T> List<T> limit(List<T> list, int limit) {
        return limit > 0 && list.size() > limit ? new ArrayList<>(list.subList(0, limit)) : list;
    }

    static List<Object> cards(Request r, List<Data.Goods> goods) {
        List<Object> cards = new ArrayList<>();
        for (Data.Goods g : goods) {
            cards.add(Catalogue.card(r, Catalogue.mainSpec(g)));
        }
        return cards;
    }

    // ---- categories ---------------------------------------------------------------------------

    /**
     * CategoryBean: the top categories (left column, the asked one current; "0" the first) and,
     * for the current one, its second-level categories and its brands (right column), each
     * opening the search.
     */
    static Reply categoryListing(Request r) {
        Data data = r.data();
        int asked = r.integer("category_id", 0);
        Data.Category current = asked == 0 ? (data.categories.isEmpty() ? null : data.categories.get(0)) : Catalogue.topOf(data, asked);
        if (current == null) {
            throw new Reply.Failure(500, "分类不存在");
        }
        List<Object> tops = new ArrayList<>();
        for (Data.Category c : data.categories) {
            tops.add(Reply.obj("title", c.name, "category_id", c.category_id, "is_current", c == current ? 1 : 0, "type", 0));
        }
        List<Object> children = new ArrayList<>();
        for (Data.Category c : current.children) {
            children.add(Reply.obj("logo", Data.img(r.base, c.image), "title", c.name, "url", data.link("Search.result", "category_id", c.category_id)));
        }
        Set<Integer> brandIds = new LinkedHashSet<>();
        for (Data.Goods g : Catalogue.goodsOf(data, current.category_id, 0, null)) {
            brandIds.add(g.brand_id);
        }
        List<Object> brands = new ArrayList<>();
        for (Integer id : brandIds) {
            Data.Brand b = data.brand(id);
            if (b != null) {
                brands.add(Reply.obj("logo", Data.img(r.base, b.logo), "title", b.name, "url", data.link("Brand.brandInfo", "brand_id", b.brand_id)));
            }
        }
        State.User u = r.user();
        return Reply.ok(Reply.obj(
                "top_category_list", tops,
                "list", Reply.list(
                        Reply.obj("title", current.name, "url", data.link("Search.result", "category_id", current.category_id), "count", children.size(), "list", children),
                        Reply.obj("title", "热门品牌", "url", "", "count", brands.size(), "list", brands)),
                "unread_notice_num", u == null ? 0 : r.state.count("notices.unread", u)));
    }

    /**
     * GoodsRankBean: the second-level categories that have goods (tabs), and the ten best sellers
     * of the asked category (a top or second-level one; none: all), ranked.
     */
    static Reply hotSelling(Request r) {
        Data data = r.data();
        List<Object> tabs = new ArrayList<>();
        for (Data.Category top : data.categories) {
            for (Data.Category c : top.children) {
                if (!Catalogue.goodsOf(data, c.category_id, 0, null).isEmpty()) {
                    tabs.add(Reply.obj("category_id", String.valueOf(c.category_id), "title", c.name));
                }
            }
        }
        List<Object> list = new ArrayList<>();
        int rank = 0;
        for (Data.Goods g : limit(Catalogue.goodsOf(data, r.integer("category_id", 0), 0, null), 10)) {
            Map<String, Object> card = Catalogue.card(r, Catalogue.mainSpec(g));
            card.put("ranking", ++rank);
            list.add(card);
        }
        return Reply.ok(Reply.obj("category_list", tabs, "goods_list", list));
    }

    // ---- search -------------------------------------------------------------------------------

    /** Search_hot: the hot words (each opening its search) and the best sellers. */
    static Reply searchInput(Request r) {
        Data data = r.data();
        List<Object> words = new ArrayList<>();
        for (String w : data.hot_words) {
            words.add(Reply.obj("keyword", w, "url", data.link("Search.result", "keyword", w)));
        }
        List<Object> hot = new ArrayList<>();
        for (Data.Goods g : limit(Catalogue.goodsOf(data, 0, 0, null), 6)) {
            Map<String, Object> card = Catalogue.card(r, Catalogue.mainSpec(g));
            hot.add(Reply.obj("goods_name", g.goods_name, "goods_spec_id", String.valueOf(card.get("goods_spec_id")),
                    "image", card.get("image"), "price", card.get("price"), "url", card.get("url")));
        }
        return Reply.ok(Reply.obj("hoy_keyword", words, "hot_product", hot));
    }

    /** The goods on sale a Search.result asks for: by brand_id, category_id or goods_spec_id. */
    static List<Data.Goods> searchable(Request r) {
        Data data = r.data();
        if (r.has("goods_spec_id")) {
            List<Data.Goods> one = new ArrayList<>();
            Data.Spec s = data.spec(r.integer("goods_spec_id", 0));
            if (s != null && s.goods.status == 1) {
                one.add(s.goods);
            }
            return one;
        }
        return Catalogue.goodsOf(data, r.integer("category_id", 0), r.integer("brand_id", 0), null);
    }

    /**
     * SearchResult.ResultBean: of the goods, those whose name, brand, category or labels hold
     * every word of the keyword; sorted (sort: normal, goods_salenum, goods_click, goods_price;
     * direction asc/desc) and paged (offset/limit); count is the total; brand is set when the
     * search is a brand's.
     */
    static Map<String, Object> search(Request r, List<Data.Goods> goods) {
        Data data = r.data();
        String keyword = r.str("keyword");
        List<Data.Goods> found = new ArrayList<>();
        for (Data.Goods g : goods) {
            if (matches(data, g, keyword)) {
                found.add(g);
            }
        }
        String sort = r.str("sort");
        boolean asc = "asc".equals(r.str("direction"));
        Comparator<Data.Goods> order = null;
        if ("goods_salenum".equals(sort)) {
            order = Comparator.comparingInt(g -> g.sales);
        } else if ("goods_click".equals(sort)) {
            order = Comparator.comparingInt(g -> r.state.catalogue.views.getOrDefault(g.goods_id, 0));
        } else if ("goods_price".equals(sort)) {
            order = Comparator.comparing(g -> Catalogue.price(data, Catalogue.mainSpec(g)));
        }
        if (order != null) {
            found.sort(asc ? order : order.reversed());
        }
        List<Object> list = new ArrayList<>();
        for (Data.Goods g : r.page(found)) {
            Map<String, Object> card = Catalogue.card(r, Catalogue.mainSpec(g));
            card.put("item_id", String.valueOf(g.goods_id));
            list.add(card);
        }
        Map<String, Object> brand = null;
        Data.Brand b = data.brand(r.integer("brand_id", 0));
        if (b == null && !keyword.isEmpty()) {
            for (Data.Brand each : data.brands) {
                if (each.name.equalsIgnoreCase(keyword)) {
                    b = each;
                }
            }
        }
        if (b != null) {
            brand = Reply.obj("brand_id", b.brand_id, "title", b.name, "logo_url", Data.img(r.base, b.logo),
                    "follow_num", r.state.catalogue.followers(b.brand_id));
        }
        return Reply.obj("list", list, "count", found.size(), "keyword", keyword, "brand", brand,
                "cart_size", Catalogue.cartSize(r),
                "request_id", Integer.toHexString((keyword + "|" + found.size()).hashCode()), "ops_request_misc", "");
    }

    static boolean matches(Data data, Data.Goods g, String keyword) {
        if (keyword.trim().isEmpty()) {
            return true;
        }
        StringBuilder text = new StringBuilder(g.goods_name).append(' ').append(String.join(" ", g.labels));
        Data.Brand b = data.brand(g.brand_id);
        if (b != null) {
            text.append(' ').append(b.name);
        }
        Data.Category c = data.category(g.category_id);
        Data.Category top = Catalogue.topOf(data, g.category_id);
        text.append(' ').append(c == null ? "" : c.name).append(' ').append(top == null ? "" : top.name);
        for (Data.Spec s : g.specs) {
            text.append(' ').append(s.spec_name);
        }
        String hay = text.toString().toLowerCase(Locale.ROOT);
        for (String word : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!hay.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Search.dataCollection: a click on a search result, kept with its position and module. */
    static Reply dataCollection(Request r) {
        if (r.data().spec(r.integer("goods_spec_id", 0)) == null) {
            throw new Reply.Failure(500, "商品不存在");
        }
        Map<String, String> click = new LinkedHashMap<>();
        for (String key : new String[]{"user_id", "goods_spec_id", "item_id", "item_order", "module", "request_id", "ops_request_misc"}) {
            click.put(key, r.str(key));
        }
        r.state.catalogue.searchClicks.add(click);
        return Reply.ok(Reply.obj("count", r.state.catalogue.searchClicks.size()));
    }

    // ---- goods --------------------------------------------------------------------------------

    static Data.Spec specOf(Request r) {
        Data.Spec s = r.data().spec(r.integer("goods_spec_id", 0));
        if (s == null) {
            Data.Goods g = r.data().goods(r.integer("goods_id", 0));
            s = g == null || g.specs.isEmpty() ? null : g.specs.get(0);
        }
        if (s == null) {
            throw new Reply.Failure(500, "商品不存在");
        }
        return s;
    }

    /** GoodsDetailBean of a spec; a logged-in viewer's history records it. */
    static Reply goodsDetail(Request r) {
        Data data = r.data();
        Data.Spec spec = specOf(r);
        Data.Goods g = spec.goods;
        State.User u = r.user();
        if (u != null) {
            r.state.recordView(u, spec.goods_spec_id);
        }
        r.state.catalogue.views.merge(g.goods_id, 1, Integer::sum);
        Map<String, Object> card = Catalogue.card(r, spec);
        Data.GoodsInfo info = Catalogue.info(data, g.goods_id);
        List<String> images = new ArrayList<>();
        for (String name : g.images) {
            images.add(Data.img(r.base, name));
        }
        List<Object> specs = new ArrayList<>();
        boolean soldout = true;
        for (Data.Spec s : g.specs) {
            specs.add(Reply.obj("goods_spec_id", s.goods_spec_id, "spec_name", s.spec_name, "storage", s.stock,
                    "price", Reply.money(Catalogue.price(data, s))));
            soldout &= s.stock <= 0;
        }
        List<Object> categories = new ArrayList<>();
        Data.Category top = Catalogue.topOf(data, g.category_id);
        Data.Category child = data.category(g.category_id);
        if (top != null) {
            categories.add(Reply.obj("title", top.name));
        }
        if (child != null && child != top) {
            categories.add(Reply.obj("title", child.name));
        }
        List<Object> composites = new ArrayList<>();
        if (info != null) {
            for (Data.Certificate c : info.certificates) {
                for (String img : c.images) {
                    composites.add(Reply.obj("compPicUrl", Data.img(r.base, img)));
                }
            }
        }
        Map<String, Object> hot = null;
        if (child != null) {
            List<Data.Goods> rank = Catalogue.goodsOf(data, child.category_id, 0, null);
            int at = rank.indexOf(g);
            if (at >= 0 && at < 3) {
                hot = Reply.obj("category_id", String.valueOf(child.category_id), "category_name", child.name, "ranking", at + 1);
            }
        }
        Data.Brand brand = data.brand(g.brand_id);
        Map<String, Object> brandInfo = brand == null ? null : Reply.obj("title", brand.name, "logo", Data.img(r.base, brand.logo),
                "follow_user_num", r.state.catalogue.followers(brand.brand_id),
                "on_sale_goods_num", Catalogue.goodsOf(data, 0, brand.brand_id, null).size(),
                "url", data.link("Brand.brandInfo", "brand_id", brand.brand_id));
        List<Object> suits = new ArrayList<>();
        BigDecimal suitDiscount = BigDecimal.ZERO;
        for (Data.Suit s : PromotionApi.suitsOf(data, g)) {
            Map<String, Object> suit = PromotionApi.suit(r, s);
            // one row a goods of the bundle (the dialog lists them)
            for (Object o : (List<?>) suit.get("goods_list")) {
                Map<?, ?> each = (Map<?, ?>) o;
                suits.add(Reply.obj("suit_name", s.suit_name, "suit_main_img", suit.get("suit_main_img"),
                        "discount_amount", s.discount_amount.doubleValue(), "discount_percent", suit.get("discount_percent"),
                        "goods_name", each.get("goods_name"), "spec_name", each.get("goods_spec_name"), "goods_num", each.get("goods_num"),
                        "image", each.get("goods_image"), "price", each.get("goods_price"), "url", each.get("goods_url")));
            }
            suitDiscount = suitDiscount.max(s.discount_amount);
        }
        List<Object> coupons = new ArrayList<>();
        for (Data.CouponScheme c : data.coupon_schemes) {
            // the coupons of the goods that the viewer may still claim (the detail's promotions dialog claims them)
            if (couponApplies(data, c, g) && (u == null || r.state.orderStore.held(u, c) < Math.max(1, c.per_user))) {
                coupons.add(Reply.obj("label_desc", "满" + plain(c.min_amount) + "减" + plain(c.amount), "scheme_id", c.scheme_id));
            }
        }
        Map<String, Object> attr = Reply.obj(
                "expires_date", info == null || info.expires_date == null ? "" : info.expires_date,
                "healthcare_coding", info == null || info.healthcare_coding == null ? "" : info.healthcare_coding,
                "registration_no", info == null || info.registration_no == null ? "" : info.registration_no,
                "production_enterprise", info == null || info.producer == null ? "" : info.producer,
                "specification", info == null || info.specification == null ? spec.spec_name : info.specification,
                "registration", composites);
        StringBuilder body = new StringBuilder("<p>").append(g.desc == null ? g.goods_name : g.desc).append("</p>");
        for (String img : images) {
            body.append("<img src=\"").append(img).append("\"/>");
        }
        Map<String, Object> promo = Catalogue.promotion(r, spec);
        return Reply.ok(Reply.obj(
                "goods_id", g.goods_id,
                "goods_spec_id", spec.goods_spec_id,
                "goods_name", card.get("goods_name"),
                "spec_name", spec.spec_name,
                "image", card.get("image"),
                "image_list", images,
                "bg_banner_url", images,
                "goods_type", g.goods_type,
                "price", Integer.valueOf(1).equals(promo.get("is_new_customer")) ? Reply.money(Catalogue.newCustomerPrice(data, spec)) : card.get("price"),
                "price_market", card.get("price_market"),
                "credential_price", spec.credential_price == null ? 0 : spec.credential_price.doubleValue(),
                "has_credential_price", spec.credential_price != null ? 1 : 0,
                "promotion", promo,
                "presell_delivery_date", promo.get("presell_delivery_date"),
                "spec_list", specs,
                "spec_count", g.specs.size(),
                "soldout", soldout ? 1 : 0,
                "is_offline", g.status == 1 ? 0 : 1,
                "is_hide_price", 0,
                "attr_list", attr,
                "body", body.toString(),
                "introduce", info == null || info.introduce == null ? "" : info.introduce,
                "slogan", info == null || info.slogan == null ? "" : info.slogan,
                "brand_info", brandInfo,
                "category", categories,
                "composites", composites,
                "credential_info", u != null ? u.credential : Reply.obj("status", 0, "status_name", "未认证", "is_master", 0, "title", ""),
                "getable_coupon_list", coupons,
                "gift_list", Catalogue.gifts(r, spec),
                "hot_sales", hot,
                "suit_list", suits,
                "suit_discount", suitDiscount.doubleValue(),
                "cart_size", Catalogue.cartSize(r),
                "is_favorite", r.state.isCollected(u, spec.goods_spec_id),
                "user_points_amount", u == null ? 0 : u.exp.useable().intValue(),
                "points_amount", 0,
                "points_info", Reply.obj("points_amount", 0, "limit_user_total", 0, "limit_user_pay_total", 0),
                "integral_goods_id", 0,
                "live_room", Reply.obj("live_status", 0),
                "page_banner_url", "",
                "page_url", "",
                "share_url", card.get("url")));
    }

    static boolean couponApplies(Data data, Data.CouponScheme c, Data.Goods g) {
        switch (c.range) {
            case "category":
                for (Integer id : c.range_ids) {
                    if (Catalogue.inCategory(data, g, id)) {
                        return true;
                    }
                }
                return false;
            case "brand":
                return c.range_ids.contains(g.brand_id);
            case "goods":
                return c.range_ids.contains(g.goods_id);
            default:
                return true;
        }
    }

    private static String plain(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }

    /**
     * GoodsSpec: the goods of the spec with each spec's price (a piece as the cart will charge the
     * viewer for it, OrderStore.price; today's for a visitor) and stock from the data, the asked
     * spec first (the dialog selects the first).
     */
    static Reply specList(Request r) {
        Data data = r.data();
        Data.Spec asked = specOf(r);
        Data.Goods g = asked.goods;
        if (g.status != 1) {
            throw new Reply.Failure(500, "商品已下架");
        }
        List<Data.Spec> specs = new ArrayList<>(g.specs);
        specs.remove(asked);
        specs.add(0, asked);
        State.User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Data.Spec s : specs) {
            Map<String, Object> card = Catalogue.card(r, s);
            Map<String, Object> promo = Catalogue.promotion(r, s);
            OrderStore.Item one = new OrderStore.Item(s, 1);
            if (u != null) {
                r.state.orderStore.price(u, Collections.singletonList(one));
            }
            list.add(Reply.obj(
                    "goods_spec_id", s.goods_spec_id,
                    "spec_name", s.spec_name,
                    "goods_name", g.goods_name,
                    "goods_type", g.goods_type,
                    "image", card.get("image"),
                    "price", Reply.money(u == null ? Catalogue.price(data, s) : one.price),
                    "storage", s.stock,
                    "storage_alarm", s.stock > 0 && s.stock <= 10 ? 1 : 0,
                    "credential_price", Reply.money(s.credential_price),
                    "has_credential_price", s.credential_price != null ? 1 : 0,
                    "expires_date", card.get("expires_date"),
                    "min_goods_num", 0,
                    "points_amount", 0,
                    "is_check_limit", 0,
                    "spec_limit_total", 0,
                    "sku_sn", Catalogue.sku(s),
                    "promotion", promo));
        }
        return Reply.ok(Reply.obj("goods_name", g.goods_name, "image", Data.img(r.base, g.images.isEmpty() ? null : g.images.get(0)), "list", list));
    }

    /** RecommentList: goods of the same second-level category, then of the same brand, by sales. */
    static Reply recommendList(Request r) {
        Data data = r.data();
        Data.Goods g = specOf(r).goods;
        Set<Data.Goods> picked = new LinkedHashSet<>(Catalogue.goodsOf(data, g.category_id, 0, null));
        picked.addAll(Catalogue.goodsOf(data, 0, g.brand_id, null));
        picked.remove(g);
        List<Object> list = new ArrayList<>();
        for (Data.Goods each : limit(new ArrayList<>(picked), 6)) {
            Map<String, Object> card = Catalogue.card(r, Catalogue.mainSpec(each));
            card.put("promotionBean", card.get("promotion"));
            list.add(card);
        }
        return Reply.ok(Reply.obj("count", list.size(), "list", list));
    }

    /**
     * UserNeedGoodsBean: for a logged-in user the goods of the categories viewed or collected,
     * then the best sellers; logged out the best sellers; offset/limit (ten by default).
     */
    static Reply userRecommendList(Request r) {
        Data data = r.data();
        State.User u = r.user();
        Set<Integer> categories = new LinkedHashSet<>();
        if (u != null) {
            List<Integer> seen = new ArrayList<>(u.history.keySet());
            seen.addAll(u.collections.keySet());
            for (Integer id : seen) {
                Data.Spec s = data.spec(id);
                if (s != null) {
                    categories.add(s.goods.category_id);
                }
            }
        }
        List<Data.Goods> goods = Catalogue.goodsOf(data, 0, 0, null);
        goods.sort(Comparator.comparingInt((Data.Goods g) -> categories.contains(g.category_id) ? 0 : 1));
        return Reply.ok(Reply.obj("list", cards(r, r.page(goods))));
    }

    /** Goods.GoodsStorageNotice: the user is told when an out-of-stock spec is back. */
    static Reply storageNotice(Request r) {
        State.User u = r.requireUser();
        Data.Spec s = r.data().spec(r.integer("goods_spec_id", 0));
        if (s == null) {
            throw new Reply.Failure(500, "商品不存在");
        }
        if (s.stock > 0) {
            throw new Reply.Failure(500, "该商品有货，可直接购买");
        }
        Set<Integer> specs = r.state.catalogue.storageNotices.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        specs.add(s.goods_spec_id);
        return Reply.ok("预约成功", Reply.obj("goods_spec_id", s.goods_spec_id, "count", specs.size()));
    }

    // ---- questions and certificates -----------------------------------------------------------

    /** GoodsQuestionBean: the answered questions on a goods (goods_id, or that of goods_spec_id). */
    static Reply questionList(Request r) {
        Data data = r.data();
        Data.Goods g = data.goods(r.integer("goods_id", 0));
        if (g == null) {
            g = specOf(r).goods;
        }
        List<Object> list = new ArrayList<>();
        for (Data.Question q : data.questions) {
            if (q.goods_id == g.goods_id) {
                list.add(question(r, g, Catalogue.mainSpec(g), q.question, q.answer));
            }
        }
        for (CatalogueState.Asked a : r.state.catalogue.asked) {
            if (a.goodsId == g.goods_id && !a.answer.isEmpty()) {
                list.add(question(r, g, data.spec(a.goodsSpecId), a.question, a.answer));
            }
        }
        return Reply.ok(Reply.obj("list", list));
    }

    /** GoodsQuestionBean: the user's own questions, newest first, answered or not. */
    static Reply myQuestions(Request r) {
        State.User u = r.requireUser();
        List<Object> list = new ArrayList<>();
        List<CatalogueState.Asked> asked = r.state.catalogue.asked;
        for (int i = asked.size() - 1; i >= 0; i--) {
            CatalogueState.Asked a = asked.get(i);
            if (a.userId == u.id) {
                Data.Spec s = r.data().spec(a.goodsSpecId);
                list.add(question(r, s.goods, s, a.question, a.answer));
            }
        }
        return Reply.ok(Reply.obj("list", r.page(list)));
    }

    /** GoodsQuestion.addQuestion: a question (question or content) on goods_spec_id / goods_id. */
    static Reply addQuestion(Request r) {
        State.User u = r.requireUser();
        Data.Spec s = specOf(r);
        String text = r.has("question") ? r.str("question") : r.need("content", "请输入问题");
        CatalogueState.Asked a = new CatalogueState.Asked();
        a.userId = u.id;
        a.goodsId = s.goods.goods_id;
        a.goodsSpecId = s.goods_spec_id;
        a.question = text;
        r.state.catalogue.asked.add(a);
        return Reply.ok("提问成功", Reply.obj("count", r.state.catalogue.asked.size()));
    }

    static Map<String, Object> question(Request r, Data.Goods g, Data.Spec s, String question, String answer) {
        return Reply.obj("question", question, "answer", answer, "goods_name", g.goods_name,
                "goods_spec_id", s.goods_spec_id, "goods_image", Data.img(r.base, g.images.isEmpty() ? null : g.images.get(0)));
    }

    /** Where a certificate's PDF is served (ShopServer: /certificate/<bat_sn>.pdf). */
    static String certificateUrl(String base, Data.Certificate c) {
        return base + "/certificate/" + c.bat_sn + ".pdf";
    }

    /** The PDF of the certificate of batch batSn whose goods has one (has_pdf 1); null when none. */
    static byte[] certificatePdf(Data data, String batSn) {
        for (Data.GoodsInfo info : data.goods_info) {
            for (Data.Certificate c : info.certificates) {
                if (c.has_pdf == 1 && c.bat_sn.equals(batSn)) {
                    Data.Goods g = null;
                    for (Data.Goods each : data.goods) {
                        g = each.goods_id == info.goods_id ? each : g;
                    }
                    List<String> lines = new ArrayList<>();
                    lines.add("Certificate " + c.bat_sn + " (" + c.type + ")");
                    lines.add("Goods: " + info.goods_id + (g == null ? "" : " " + g.goods_name));
                    lines.add("Date: " + c.date);
                    return Pdf.page(lines);
                }
            }
        }
        return null;
    }

    /**
     * CpzsBean: the goods of the user's order (as the order part answers through
     * CatalogueState.orderSpecs) with their certificates: a button a certificate type, its batches
     * (a batch's PDF first among its urls when it has one).
     */
    static Reply certificates(Request r) {
        State.User u = r.requireUser();
        String sn = r.need("order_sn", "缺少订单号");
        List<Integer> specIds = null;
        for (java.util.function.BiFunction<State.User, String, List<Integer>> hook : r.state.catalogue.orderSpecs) {
            specIds = hook.apply(u, sn);
            if (specIds != null) {
                break;
            }
        }
        if (specIds == null) {
            throw new Reply.Failure(500, "订单不存在");
        }
        Data data = r.data();
        List<Object> list = new ArrayList<>();
        for (Integer id : specIds) {
            Data.Spec s = data.spec(id);
            if (s == null) {
                continue;
            }
            Data.GoodsInfo info = Catalogue.info(data, s.goods.goods_id);
            Map<String, List<Object>> byType = new LinkedHashMap<>();
            Map<String, Integer> pdf = new LinkedHashMap<>();
            if (info != null) {
                for (Data.Certificate c : info.certificates) {
                    List<String> urls = new ArrayList<>();
                    if (c.has_pdf == 1) {
                        urls.add(certificateUrl(r.base, c));
                    }
                    for (String img : c.images) {
                        urls.add(Data.img(r.base, img));
                    }
                    byType.computeIfAbsent(c.type, k -> new ArrayList<>()).add(Reply.obj("bat_sn", c.bat_sn, "date", c.date, "url", urls));
                    pdf.merge(c.type, c.has_pdf, Math::max);
                }
            }
            List<Object> buttons = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byType.entrySet()) {
                buttons.add(Reply.obj("type", e.getKey(), "has_pdf", pdf.get(e.getKey()), "need_cert", 1, "image", e.getValue()));
            }
            list.add(Reply.obj("goods_name", s.goods.goods_name, "spec_name", s.spec_name,
                    "image", Data.img(r.base, s.goods.images.isEmpty() ? null : s.goods.images.get(0)), "button_list", buttons));
        }
        return Reply.ok(Reply.obj("list", list));
    }
}
