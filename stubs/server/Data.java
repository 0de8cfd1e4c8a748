/*
 * Stand-in for the shop's server, which can't be had: the catalogue of the replacement server in
 * this package, seeded from shop-data.json.
 */
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The seeded catalogue: one data file, {@code shop-data.json} beside this class. It is looked up,
 * in this order, at the path of the system property {@code shop.server.data}, as the class path
 * resource {@code server/shop-data.json}, and at {@code stubs/server/shop-data.json} under the
 * working directory (the project root under Maven and the start command). Field names are the
 * file's keys. Images are names: {@link #img} turns one into a URL of this server, which draws a
 * placeholder for it. Links into the app are {@link #link}.
 */
public final class Data {
    public static final String FILE = "stubs/server/shop-data.json";

    public String link_prefix;
    public AppVersion app_version;
    public Launch launch;
    public Me me;
    public List<Category> categories = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<String> hot_words = new ArrayList<>();
    public List<Page> pages = new ArrayList<>();
    public List<Promotion> promotions = new ArrayList<>();
    public List<SnapPlan> snap_up = new ArrayList<>();
    public List<BrandSale> brand_sales = new ArrayList<>();
    public List<Suit> suits = new ArrayList<>();
    public HotRecommend hot_recommend;
    public Anniversary anniversary;
    public List<Allowance> allowances = new ArrayList<>();
    public List<Medicine> medicines = new ArrayList<>();
    public List<GoodsInfo> goods_info = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<CouponScheme> coupon_schemes = new ArrayList<>();
    public List<CouponCenter> coupon_centers = new ArrayList<>();
    public FreightRules freight_rules = new FreightRules();
    public OrderRules order_rules = new OrderRules();
    public Recharge recharge = new Recharge();
    public List<HelpCategory> help_categories = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<Company> companies = new ArrayList<>();
    public List<OfficialNotice> official_notices = new ArrayList<>();
    public SignIn sign_in = new SignIn();
    public List<ExpTask> exp_tasks = new ArrayList<>();
    public List<ExpTask> info_tasks = new ArrayList<>();
    public List<OrderTask> order_tasks = new ArrayList<>();
    public PointsMall points_mall = new PointsMall();
    public List<BuyList> buy_helpers = new ArrayList<>();
    public Subsidy subsidy = new Subsidy();
    public String credential_desc = "";

    private transient Map<Integer, Spec> specs;
    private transient Map<Integer, Goods> goodsById;
    private transient Map<Integer, Area> areaById;

    public static final class AppVersion {
        public String version;
        public int force;
        public String desc;
    }

    public static final class Launch {
        public List<String> guide_images = new ArrayList<>();
        /** Image name of the launch ad and the goods it opens; null: no ad. */
        public String ad_image;
        public int ad_goods_id;
    }

    public static final class Me {
        public int eleven_ranking;
        public String float_banner;
        public String recommend_title;
        public String benefit_desc;
        public String benefit_desc_promoter;
        public List<MeActivity> activities = new ArrayList<>();
    }

    public static final class MeActivity {
        public String type;
        public String desc;
        public String index_banner;
        public String url;
    }

    public static final class Category {
        public int category_id;
        public String name;
        public String image;
        public List<Category> children = new ArrayList<>();
    }

    public static final class Brand {
        public int brand_id;
        public String name;
        public String logo;
        public String banner;
        public String desc;
    }

    /**
     * A page of modules: page_id 0 is the home (Page.index), the others landing pages
     * (Page.detail by page_id or by uri). Each module's type is one the app's pages draw.
     */
    public static final class Page {
        public int page_id;
        public String uri;
        public String title;
        public int has_search;
        public List<String> bg_banners = new ArrayList<>();
        public List<PageModule> modules = new ArrayList<>();
    }

    /**
     * One module of a page. Its goods are the listed goods_spec_ids, else the goods on sale of
     * category_id (a top or second-level one) or brand_id, or of filter "hot" / "discount" /
     * "new", by sales; at most limit. "goods_list" has one tab a top category; "Headlines" shows
     * the headlines articles; "brand_list" the brands; "coupon" the coupon schemes of
     * coupon_scheme_ids.
     */
    public static final class PageModule {
        public String type;
        public String title;
        /** A link into the app as "Module.action?k=v" (link_prefix goes before it), or "". */
        public String link;
        public List<Banner> banners = new ArrayList<>();
        public List<Integer> goods_spec_ids = new ArrayList<>();
        public int category_id;
        public int brand_id;
        public String filter;
        public int limit;
        public Notice notice;
        public List<Integer> coupon_scheme_ids = new ArrayList<>();
    }

    /** A picture that opens something: type "url" (link as in Module) or "activity" (link a key). */
    public static final class Banner {
        public String image;
        public String title;
        public String type;
        public String link;
    }

    public static final class Notice {
        public String title;
        public String content;
        public String update_time;
        public String button_name;
        public String link;
        public int pop_times;
    }

    /**
     * An activity over goods: plan_type "discount" (its price is the spec's discount_price),
     * "presell" (price and deposit, none: paid in full; delivery send_day days after payment),
     * "more_then_cheap" (tiers: from num pieces, percent of the price), "new_customer" (price for a buyer's first order),
     * "gift" (满赠: its gifts come with its goods, whose prices stay) or
     * another type, a zone that only gathers goods (the aggregate zone shows it). It runs from
     * start_day (days from today, at 00:00) for days days.
     */
    public static final class Promotion {
        public int activity_id;
        public String plan_type;
        public String name;
        public String title;
        public String rule_desc;
        public String banner;
        public String bg_image;
        public int start_day;
        public int days;
        public int num_limit_total;
        public int num_limit_user_total;
        public int send_day;
        public List<Tier> tiers = new ArrayList<>();
        public List<Integer> coupon_scheme_ids = new ArrayList<>();
        public List<PromoGoods> goods = new ArrayList<>();
        public List<Gift> gifts = new ArrayList<>();
    }

    /** A gift of a "gift" activity: a goods (its name, image name and spec) and how many. */
    public static final class Gift {
        public String goods_name;
        public String spec_name;
        public String image;
        public int num;
    }

    public static final class Tier {
        public int num;
        public int percent;
    }

    /** A spec in an activity: its activity price (and deposit), its quantity and how many sold. */
    public static final class PromoGoods {
        public int goods_spec_id;
        public BigDecimal price;
        public BigDecimal deposit;
        public int stock;
        public int limit;
        public int sold;
    }

    /** A flash-sale round: day 0 today, 1 tomorrow; from start to end ("HH:mm", end up to "24:00"). */
    public static final class SnapPlan {
        public int plan_id;
        public String title;
        public int day;
        public String start;
        public String end;
        public List<PromoGoods> goods = new ArrayList<>();
    }

    /** A brand's flash sale (Brand.promotionList), filed under a top category (cate_id). */
    public static final class BrandSale {
        public int item_id;
        public int brand_id;
        public int cate_id;
        public String title;
        public String desc;
        public String banner;
        public int start_day;
        public int days;
        public List<Integer> goods_spec_ids = new ArrayList<>();
    }

    /** A bundle: its goods (a default spec each, any spec of that goods may be picked) less discount_amount. */
    public static final class Suit {
        public int suit_id;
        public String suit_name;
        public String image;
        public BigDecimal discount_amount;
        public List<SuitGoods> goods = new ArrayList<>();
    }

    public static final class SuitGoods {
        public int goods_spec_id;
        public int num;
    }

    /** The hot-recommendation screen: its banners and its topics, each the goods of a category. */
    public static final class HotRecommend {
        public List<String> bg_banners = new ArrayList<>();
        public List<Banner> banners = new ArrayList<>();
        public List<HotTopic> topics = new ArrayList<>();
    }

    public static final class HotTopic {
        public int item_id;
        public String title;
        public int category_id;
    }

    /** The anniversary event: brands with their labelled goods, each on sale from day (days from today). */
    public static final class Anniversary {
        public String title;
        public String image;
        public List<AnniversaryBrand> brands = new ArrayList<>();
    }

    public static final class AnniversaryBrand {
        public int brand_id;
        public int type;
        public String user_name;
        public String desc;
        public List<String> labels = new ArrayList<>();
        public List<Integer> coupon_scheme_ids = new ArrayList<>();
        public List<AnniversaryGoods> goods = new ArrayList<>();
    }

    public static final class AnniversaryGoods {
        public int goods_spec_id;
        public String label;
        public String desc;
        public int day;
    }

    /**
     * A points-allowance snap-up: goods bought with allowance_num points off, for days days; its
     * banner floats on the home page.
     */
    public static final class Allowance {
        public int allowance_id;
        public int days;
        public String banner;
        public List<AllowanceGoods> goods = new ArrayList<>();
    }

    public static final class AllowanceGoods {
        public int goods_spec_id;
        public int allowance_num;
        public int total;
        public int sold;
    }

    /** A prescription medicine one applies for (Medicines.*). */
    public static final class Medicine {
        public int mid;
        public String name;
        public BigDecimal price;
        public String spec;
        public String brand;
        public String producer;
        public String approval_no;
        public int expires_month;
        public int limit_buy;
        public String image;
    }

    /** What a goods' detail shows besides the catalogue: registration, producer, certificates. */
    public static final class GoodsInfo {
        public int goods_id;
        public String registration_no;
        public String healthcare_coding;
        public String producer;
        public String expires_date;
        public String specification;
        public String introduce;
        public String slogan;
        public List<Certificate> certificates = new ArrayList<>();
    }

    public static final class Certificate {
        /** The app's code: composites (产品三证), composites2 (企业证书), bat_cert (批次检验报告), ... */
        public String type;
        public String bat_sn;
        public String date;
        public int has_pdf;
        public List<String> images = new ArrayList<>();
    }

    /** A question on a goods with its answer. */
    public static final class Question {
        public int goods_id;
        public String question;
        public String answer;
    }

    public static final class Goods {
        public int goods_id;
        public String goods_name;
        public int brand_id;
        /** A second-level category. */
        public int category_id;
        /** 0 normal, 1 special offer, 2 bundle (as the app's lists label them). */
        public int goods_type;
        /** 1 on sale, 0 taken off. */
        public int status = 1;
        public boolean hot;
        public int sales;
        public String desc;
        public List<String> images = new ArrayList<>();
        public List<String> labels = new ArrayList<>();
        public List<Spec> specs = new ArrayList<>();
    }

    public static final class Spec {
        public int goods_spec_id;
        public String spec_name;
        public BigDecimal price;
        public BigDecimal market_price;
        /** Price for verified (credentialed) buyers; null: none. */
        public BigDecimal credential_price;
        /** A running discount's price; null: none. */
        public BigDecimal discount_price;
        /** Mutable: orders take from it. */
        public int stock;
        public transient Goods goods;
        transient Data data;

        /** What a buyer pays now, as goods detail shows it ({@link Catalogue#price(Data, Spec)}). */
        public BigDecimal sellingPrice() {
            return Catalogue.price(data, this);
        }
    }

    public static final class CouponScheme {
        public int scheme_id;
        public String title;
        /** Order amount from which it applies, and the amount it takes off. */
        public BigDecimal min_amount;
        public BigDecimal amount;
        /** "all", "category", "brand" or "goods", with the ids of that range. */
        public String range;
        public List<Integer> range_ids = new ArrayList<>();
        public int valid_days;
        public int total;
        public int per_user;
    }

    /** A tab of the coupon center: the schemes whose range is one of ranges (none: all). */
    public static final class CouponCenter {
        public int coupon_center_id;
        public String title;
        public List<String> ranges = new ArrayList<>();
    }

    /**
     * Freight by the province of the address: the zone's fee below its free_limit (goods amount
     * after discounts), plus extra_per_kg for each started kilogram above first_weight (grams).
     */
    public static final class FreightRules {
        public int first_weight;
        public BigDecimal extra_per_kg = BigDecimal.ZERO;
        /** The last zone with no province_ids takes every other province. */
        public List<FreightZone> zones = new ArrayList<>();
        public List<GoodsWeight> goods_weights = new ArrayList<>();
    }

    public static final class FreightZone {
        public String title;
        public List<Integer> province_ids = new ArrayList<>();
        public BigDecimal fee;
        public BigDecimal free_limit;
    }

    public static final class GoodsWeight {
        public int goods_id;
        /** Grams. */
        public int weight;
    }

    /** Unpaid orders close after close_hours; delivered ones are received after receive_days. */
    public static final class OrderRules {
        public int close_hours;
        public int receive_days;
        public List<Payment> payments = new ArrayList<>();
        public List<Express> express_companies = new ArrayList<>();
        public ReturnAddress return_address;
        public List<Reason> aftersale_reasons = new ArrayList<>();
    }

    /** A pay type the payment SDK stand-ins take ("ums_alipay", "ums_weixin", "alipay", "weixin"). */
    public static final class Payment {
        public String name;
        public String title;
    }

    public static final class Express {
        public int id;
        public String name;
    }

    public static final class ReturnAddress {
        public String name;
        public String mobile;
        public String address;
        public String zip_code;
    }

    public static final class Reason {
        public int reason_id;
        public String reason_desc;
    }

    /** Balance top-ups: the preset amounts, the amount range and the pay types. */
    public static final class Recharge {
        public String rule_desc;
        public BigDecimal min_amount;
        public BigDecimal max_amount;
        public List<MoneySet> money_set = new ArrayList<>();
        public List<Payment> payments = new ArrayList<>();
    }

    public static final class MoneySet {
        public BigDecimal amount;
        public String desc;
        public String coupon_count_desc;
    }

    public static final class HelpCategory {
        public int category_id;
        public String title;
        /** "help" for the help center, "Headlines" for the headlines screen. */
        public String type;
    }

    public static final class Article {
        public int content_id;
        public int category_id;
        public String title;
        public String content;
        public String create_time;
        public String banner;
        /** Headlines run from start to end ("yyyy-MM-dd HH:mm:ss"); null: always. */
        public String start_time;
        public String end_time;
        public List<Integer> goods_spec_ids = new ArrayList<>();
        /** Mutable: each read counts. */
        public int click_num;
    }

    public static final class Area {
        public int area_id;
        public String name;
        public List<Area> children = new ArrayList<>();
        public transient int parent_id;
    }

    public static final class Company {
        public String name;
        public String tax_no;
        public String address;
        public String tel;
        public String bank;
        public String account;
    }

    /** A notice of the shop to every user, published day days from today (0 or less: out). */
    public static final class OfficialNotice {
        public int notice_id;
        public String title;
        public String content;
        public int day;
    }

    /**
     * Signing in once a day: daily_exp points, times two on the ISO weekdays of double_weekdays;
     * reaching a streak of days consecutive days adds its points and coupon; the awards are taken
     * (Exp.getBenefit) once a month after day_num days signed in that month.
     */
    public static final class SignIn {
        public int daily_exp;
        public List<Integer> double_weekdays = new ArrayList<>();
        public List<Streak> streaks = new ArrayList<>();
        public List<SignAward> awards = new ArrayList<>();
    }

    public static final class Streak {
        public int days;
        public int exp_num;
        /** A coupon scheme given with it; 0: none. */
        public int scheme_id;
    }

    public static final class SignAward {
        public int day_num;
        public int exp_num;
        public int scheme_id;
    }

    /**
     * A points task. Monthly ones (exp_tasks, taken month_times a month once done): type "4"
     * collect goods, "5" follow a brand, "6" order, "7" first order (once), "8" buy in a flash
     * sale, "9" buy on presell. Profile ones (info_tasks, once): "11" nickname, "12" birthday,
     * "14" credential, "15" avatar.
     */
    public static final class ExpTask {
        public int activity_id;
        public String type;
        public String title;
        public int exp_num;
        public int month_times = 1;
    }

    /** A gift of the welfare center for the month's spending: "order_amount" from rule_value yuan, "order_rank" the top rule_value. */
    public static final class OrderTask {
        public String type;
        public String rule_value;
        public int goods_spec_id;
    }

    /** Goods to be had for points (and price in money besides); points_per_yuan points are worth one yuan. */
    public static final class PointsMall {
        public String banner;
        public int points_per_yuan = 10;
        public List<PointsGoods> goods = new ArrayList<>();
    }

    public static final class PointsGoods {
        public int integral_goods_id;
        public int goods_spec_id;
        public int points;
        public BigDecimal price = BigDecimal.ZERO;
        public boolean hot;
    }

    /** A purchase list the shop suggests (BuyHelper). */
    public static final class BuyList {
        public int helper_id;
        public String title;
        public String description;
        public List<Integer> goods_spec_ids = new ArrayList<>();
    }

    /** The subsidy chat: its welcome and rules (HTML), and the points from which they are paid out. */
    public static final class Subsidy {
        public String welcome = "";
        public String rule = "";
        public int withdraw_min;
    }

    // ---- loading ----------------------------------------------------------------------------

    public static Data load() {
        try (Reader reader = open()) {
            Data data = new Gson().fromJson(reader, Data.class);
            data.index();
            return data;
        } catch (IOException e) {
            throw new IllegalStateException("shop server: cannot read its data file " + FILE + " (run from the project root, or set -Dshop.server.data=<path>)", e);
        }
    }

    private static Reader open() throws IOException {
        String path = System.getProperty("shop.server.data");
        if (path == null || path.isEmpty()) {
            InputStream in = Data.class.getResourceAsStream("/server/shop-data.json");
            if (in != null) {
                return new InputStreamReader(in, StandardCharsets.UTF_8);
            }
            path = FILE;
        }
        return Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8);
    }

    private void index() {
        specs = new HashMap<>();
        goodsById = new HashMap<>();
        for (Goods g : goods) {
            goodsById.put(g.goods_id, g);
            for (Spec s : g.specs) {
                s.goods = g;
                s.data = this;
                specs.put(s.goods_spec_id, s);
            }
        }
        areaById = new HashMap<>();
        indexAreas(areas, 0);
    }

    private void indexAreas(List<Area> list, int parent) {
        for (Area a : list) {
            a.parent_id = parent;
            areaById.put(a.area_id, a);
            indexAreas(a.children, a.area_id);
        }
    }

    // ---- look-ups ---------------------------------------------------------------------------

    public Spec spec(int goodsSpecId) {
        return specs.get(goodsSpecId);
    }

    public Goods goods(int goodsId) {
        return goodsById.get(goodsId);
    }

    public Area area(int areaId) {
        return areaById.get(areaId);
    }

    /** The children of an area, or the provinces for 0. */
    public List<Area> areaChildren(int parentId) {
        if (parentId == 0) {
            return areas;
        }
        Area parent = areaById.get(parentId);
        return parent == null ? new ArrayList<Area>() : parent.children;
    }

    /** The child of parentId (0: a province) whose name matches. */
    public Area areaNamed(int parentId, String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        for (Area a : areaChildren(parentId)) {
            if (a.name.equals(name.trim())) {
                return a;
            }
        }
        return null;
    }

    public Category category(int categoryId) {
        for (Category top : categories) {
            if (top.category_id == categoryId) {
                return top;
            }
            for (Category c : top.children) {
                if (c.category_id == categoryId) {
                    return c;
                }
            }
        }
        return null;
    }

    public Brand brand(int brandId) {
        for (Brand b : brands) {
            if (b.brand_id == brandId) {
                return b;
            }
        }
        return null;
    }

    // ---- URLs -------------------------------------------------------------------------------

    /** The URL under which this server draws the placeholder image of a name. */
    public static String img(String base, String name) {
        return name == null || name.isEmpty() ? "" : base + "/img/" + name + ".png";
    }

    /** A link into the app: {@code <scheme>://<host>/<Module.action>?k=v&…}. */
    public String link(String action, Object... keyValues) {
        StringBuilder sb = new StringBuilder(link_prefix).append(action);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            sb.append(i == 0 ? '?' : '&').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        return sb.toString();
    }

    /**
     * The goods card most lists of the app read (collections, history, recommendations, article
     * goods): the spec's goods with its image, name, prices, stock flags, state and link.
     */
    public Map<String, Object> goodsCard(String base, Spec spec) {
        Goods g = spec.goods;
        BigDecimal selling = spec.sellingPrice();
        boolean discount = spec.discount_price != null;
        Map<String, Object> promotion = Reply.obj(
                "is_discount", discount ? 1 : 0,
                "labels", g.labels);
        return Reply.obj(
                "goods_id", g.goods_id,
                "goods_spec_id", spec.goods_spec_id,
                "goods_name", g.specs.size() > 1 ? g.goods_name + " " + spec.spec_name : g.goods_name,
                "spec_name", spec.spec_name,
                "image", img(base, g.images.isEmpty() ? null : g.images.get(0)),
                "price", Reply.money(selling),
                "price_market", Reply.money(spec.market_price),
                "market_price", Reply.money(spec.market_price),
                "credential_price", Reply.money(spec.credential_price),
                "has_credential_price", spec.credential_price != null ? 1 : 0,
                "discount_amount", discount ? Reply.money(spec.price.subtract(selling)) : "0.00",
                "suit_discount", "0.00",
                "goods_type", g.goods_type,
                "status", g.status,
                "has_storage", spec.stock > 0 ? 1 : 0,
                "has_real_storage", spec.stock > 0 ? 1 : 0,
                "is_mark", g.hot ? 1 : 0,
                "presell_delivery_day", 0,
                "url", link("Goods.detail", "goods_id", g.goods_id, "goods_spec_id", spec.goods_spec_id),
                "promotion", promotion);
    }
}
