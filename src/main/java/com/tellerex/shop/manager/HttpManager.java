/*
 * Wraps the shop server's API as one method per remote action. Each method names an action with a
 * "Module.method" string such as "Order.submit" and passes it, with a parameter map and a
 * callback, to a request helper inherited from BaseManager. Most methods forward a map the caller
 * built. pageIndex, pageCategory, newsEnjoy, userInfo and carCoupon build the map themselves from
 * the stored sign, plus user_id or category_id for some, so they take a Context instead. The
 * helper chosen fixes the result shape: xutils or xutils2 with getResultType(X.class) for a bean
 * X, xutilsString for a String, and the overloads without a result type for a raw Map. Several
 * actions are wrapped more than once with different result types.
 */
package com.tellerex.shop.manager;

import android.content.Context;

import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.youth.banner.HotBannerBean;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.AccountBean;
import com.tellerex.shop.bean.AddCarBean;
import com.tellerex.shop.bean.AfterSaleBean;
import com.tellerex.shop.bean.AfterSaleDetailBean;
import com.tellerex.shop.bean.BalanceBen;
import com.tellerex.shop.bean.BrandFlashBuyBean;
import com.tellerex.shop.bean.BrandFlashDetail;
import com.tellerex.shop.bean.BrandNoticeBean;
import com.tellerex.shop.bean.BuyCalendarBean;
import com.tellerex.shop.bean.BuyCalendarDetailBean;
import com.tellerex.shop.bean.BuyDataBean;
import com.tellerex.shop.bean.BuyHelpBean;
import com.tellerex.shop.bean.BuyMyDetailBean;
import com.tellerex.shop.bean.CartShareBean;
import com.tellerex.shop.bean.CategoryBean;
import com.tellerex.shop.bean.CouponBean;
import com.tellerex.shop.bean.CpzsBean;
import com.tellerex.shop.bean.DffCouponBean;
import com.tellerex.shop.bean.DiscountGoodsBean;
import com.tellerex.shop.bean.DiscountMessBean;
import com.tellerex.shop.bean.ExpBlanceBean;
import com.tellerex.shop.bean.FactoryMainBean;
import com.tellerex.shop.bean.FactoryMoreBrandBean;
import com.tellerex.shop.bean.FreightBean;
import com.tellerex.shop.bean.FuliCenterBean;
import com.tellerex.shop.bean.GoodsDetailBean;
import com.tellerex.shop.bean.GoodsQuestionBean;
import com.tellerex.shop.bean.GoodsRankBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.HelpAnswerBean;
import com.tellerex.shop.bean.HelpCenterBean;
import com.tellerex.shop.bean.HelpListBean;
import com.tellerex.shop.bean.IdVerificationBean;
import com.tellerex.shop.bean.InvertInfoBean;
import com.tellerex.shop.bean.InvoiceApplyBean;
import com.tellerex.shop.bean.InvoiceDetailBean;
import com.tellerex.shop.bean.InvoiceDetailNewBean;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.InvoiceListBean;
import com.tellerex.shop.bean.InvoiceRiseBean;
import com.tellerex.shop.bean.IouServiceBean;
import com.tellerex.shop.bean.LanuchBean;
import com.tellerex.shop.bean.MergeAccountBean;
import com.tellerex.shop.bean.MessCenterBean;
import com.tellerex.shop.bean.MoreBuyBean;
import com.tellerex.shop.bean.MyShareGoodsBean;
import com.tellerex.shop.bean.NewComersBean;
import com.tellerex.shop.bean.OrderConfirmBean;
import com.tellerex.shop.bean.OrderDetailBean;
import com.tellerex.shop.bean.OrderListBean;
import com.tellerex.shop.bean.OrderSubmitBean;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.bean.PointsMallBean;
import com.tellerex.shop.bean.RecommentList;
import com.tellerex.shop.bean.RmidGoodsBean;
import com.tellerex.shop.bean.RongKangGoodsBean;
import com.tellerex.shop.bean.RongKangLogBean;
import com.tellerex.shop.bean.SeoDetailBean;
import com.tellerex.shop.bean.SeoDetailGoodsBean;
import com.tellerex.shop.bean.SeoMainBean;
import com.tellerex.shop.bean.ShareMainGoodsBean;
import com.tellerex.shop.bean.SignSuccessBean;
import com.tellerex.shop.bean.SigninCenterBean;
import com.tellerex.shop.bean.SubsidyMsgBean;
import com.tellerex.shop.bean.TrackBean;
import com.tellerex.shop.bean.UserBean;
import com.tellerex.shop.bean.UserMonthDataBean;
import com.tellerex.shop.bean.UserNeedGoodsBean;
import com.tellerex.shop.bean.VersionBean;
import com.tellerex.shop.pojo.BrandInfo;
import com.tellerex.shop.pojo.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields of its own, so each call carries everything it needs in its arguments; the
 * request helpers and getResultType come from BaseManager.
 */
public class HttpManager extends BaseManager {

    //首页
    public void pageIndex(Context context, Callback2<PageIndexBean> callback2) {
        Map params = new HashMap<>();
        // Concatenating with "" turns whatever getUserId returns into its String form, so a stored
        // id of 42 is sent as "42".
        params.put("user_id", SharedPreferencesUtils.getUserId(context) + "");
        // Sign and user id are read through SharedPreferencesUtils on each call rather than held
        // by this class, so the caller only supplies the Context to read them from.
        params.put("sign", SharedPreferencesUtils.getSign(context));
        // Uses xutils2, the variant paired with Callback2, so callers of pageIndex must pass a
        // Callback2 rather than a Callback.
        xutils2("Page.index", params, getResultType(PageIndexBean.class), callback2);
    }

    //分类id
    public void pageCategory(Context context, String category_id, Callback<CategoryBean> callback) {
        // Unlike pageIndex, no user_id is added; only the category id and the stored sign are
        // sent.
        Map<String, Object> params = new HashMap<>();
        params.put("category_id", category_id);
        params.put("sign", SharedPreferencesUtils.getSign(context));
        xutils("Category.listing", params, getResultType(CategoryBean.class), callback);
    }

    //首页过度
    public void pageDetail(Map params, Callback<PageIndexBean> callback) {
        // params is dereferenced here for logging before the request is made, so a null map throws
        // NullPointerException on this line and no request is sent.
        LogUtils.i("wdws", params.toString());
        // Same "Page.detail" action as pageDetailSearch; this one parses the reply into
        // PageIndexBean, that one into SearchResult.ResultBean.
        xutils("Page.detail", params, getResultType(PageIndexBean.class), callback);
    }

    //二级搜索 商品列表
    public void pageDetailSearch(Map params, Callback<SearchResult.ResultBean> callback) {
        // Only the result class separates this from pageDetail, so the method a caller picks
        // decides which bean shape the same response is read into.
        xutils("Page.detail", params, getResultType(SearchResult.ResultBean.class), callback);
    }

    //新人有礼
    public void newsEnjoy(Context context, Callback<NewComersBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // Sends just the stored sign; the caller passes no parameters of its own.
        params.put("sign", SharedPreferencesUtils.getSign(context));
        xutils("Promotion.newCustomerActivity", params, getResultType(NewComersBean.class), callback);
    }

    //登录
    public void loginAccount(Map params, Callback<AccountBean> callback) {
        // The map goes out exactly as given; credentials and any sign must already be in it, since
        // this method adds nothing.
        xutils("Account.login", params, getResultType(AccountBean.class), callback);

    }

    //申请售后
    public void afterSale(Map params, Callback<AfterSaleBean> callback) {
        // Fetches the application data as AfterSaleBean; submitting the application goes through
        // afterSaleSubmit or afterSaleSubmitNew.
        xutils("AfterSale.apply", params, getResultType(AfterSaleBean.class), callback);
    }

    //申请售后
    public void afterSaleSubmit(Map params, Map<String, ArrayList<String>> photos, Callback<Map> callback) {
        // Uses the xutils overload that takes a photos map, each key mapping to a list of strings,
        // in place of a result type, so the callback receives a raw Map.
        xutils("AfterSale.applySubmit", params, photos, callback);
    }

    //检查升级
    public void checkUpdate(Callback<VersionBean> callback) {
        // Passes null as the parameter map, so no sign or user fields are sent from here.
        xutils("App.getLatestVersion", null, getResultType(VersionBean.class), callback);
    }

    //启动页
    public void pageLanuch(Map params, Callback<LanuchBean> callback) {
        xutils("Page.launch", params, getResultType(LanuchBean.class), callback);
    }

    //商品详情
    public void goodsDetail(Map params, Callback2<GoodsDetailBean> callback) {
        // Goods detail goes through xutils2, so the caller must supply a Callback2.
        xutils2("Goods.detail", params, getResultType(GoodsDetailBean.class), callback);
    }

    //规格列表
    public void showSpecList(Map params, Callback<GoodsSpec> callback) {
        xutils("Goods.specList", params, getResultType(GoodsSpec.class), callback);
    }


    //加入购物车
    public void addShopCar(Map params, Callback<AddCarBean> callback) {
        xutils("Cart.addGoods", params, getResultType(AddCarBean.class), callback);
    }

    //推荐商品
    public void recommendList(Map params, Callback<RecommentList> callback) {
        xutils("Goods.recommendList", params, getResultType(RecommentList.class), callback);
    }

    //获取运费
    public <T> void ordeGetFreight(Map params, Callback<FreightBean> callback) {
        xutils("Order.getFreight", params, getResultType(FreightBean.class), callback);
    }

    //物流
    public <T> void orderGetTrack(Map params, Callback<TrackBean> callback) {
        xutils("Order.logisticsTracking", params, getResultType(TrackBean.class), callback);
    }

    //订单确认
    public <T> void orderConFirm(Map params, Callback<OrderConfirmBean> callback) {
        xutils("Order.confirm", params, getResultType(OrderConfirmBean.class), callback);
    }

    //订单提交
    public <T> void orderSubmit(Map params, Callback<OrderSubmitBean> callback) {
        xutils("Order.submit", params, getResultType(OrderSubmitBean.class), callback);
    }

    //订单列表
    public <T> void orderList(Map params, Callback<OrderListBean> callback) {
        // Order.listing is also wrapped by orderListExp, which hands the same action's reply back
        // as a String instead of OrderListBean.
        xutils("Order.listing", params, getResultType(OrderListBean.class), callback);
    }

    //订单详情
    public void orderDetail(Map params, Callback<OrderDetailBean> callback) {
        xutils("Order.detail", params, getResultType(OrderDetailBean.class), callback);
    }

    //开票列表
    public void invoiceList(Map params, Callback<InvoiceListBean> callback) {
        xutils("Invoice.applyList", params, getResultType(InvoiceListBean.class), callback);
    }

    //申请开票查询可开票列表
    public void invoiceApplyList(Map params, Callback<InvoiceApplyBean> callback) {
        xutils("Invoice.availableOrderList", params, getResultType(InvoiceApplyBean.class), callback);
    }

    //开票历史抬头
    public void getRiseList(Map params, Callback<InvoiceRiseBean> callback) {
        xutils("Invoice.userInvoiceList", params, getResultType(InvoiceRiseBean.class), callback);
    }

    //发票详情
    public void invoiceDetail(Map params, Callback<InvoiceDetailBean> callback) {
        // Invoice.applyInfo is requested here as InvoiceDetailBean and by invoiceDetailNew as
        // InvoiceDetailNewBean; both send the caller's map unchanged.
        xutils("Invoice.applyInfo", params, getResultType(InvoiceDetailBean.class), callback);
    }

    /**
     * 发票详情，解析为新的数据结构
     */
    public void invoiceDetailNew(Map params, Callback<InvoiceDetailNewBean> callback) {
        // The request is identical to invoiceDetail; choose this method when the screen reads
        // InvoiceDetailNewBean.
        xutils("Invoice.applyInfo", params, getResultType(InvoiceDetailNewBean.class), callback);
    }

    //查询发票红冲详情
    public void invertInfo(Map params, Callback<InvertInfoBean> callback) {
        xutils("Invoice.invertInfo", params, getResultType(InvertInfoBean.class), callback);
    }

    //申请发票红冲
    public void applyInvoiceCH(Map params, Callback<String> callback) {
        // Applying for and confirming the reversal are two separate actions, "Invoice.invert" and
        // "Invoice.checkInvert", and both hand the reply back as a String.
        xutilsString("Invoice.invert", params, callback);
    }

    //确认发票红冲
    public void confirmInvoiceCH(Map params, Callback<String> callback) {
        xutilsString("Invoice.checkInvert", params, callback);
    }


    /**
     * 获取历史抬头详情
     */
    public void invoiceRiseDetail(Map params, Callback<InvoiceInfoBean> callback) {
        xutils("Invoice.userInvoiceInfo", params, getResultType(InvoiceInfoBean.class), callback);
    }

    /**
     * 添加修改抬头
     */
    public void invoiceAddOrUpdate(Map params, Callback<String> callback) {
        // Adding and updating share one action and one method; nothing here tells them apart, so
        // any distinction lies in the caller's params.
        xutilsString("Invoice.userInvoiceStore", params, callback);
    }

    /**
     * 删除历史抬头
     */
    public void invoiceDelete(Map params, Callback<String> callback) {
        xutilsString("Invoice.userInvoiceRemove", params, callback);


    }

    /**
     * 提交开票申请
     */
    public void invoiceSubmit(Map params, Callback<String> callback) {
        xutilsString("Invoice.applySubmit", params, callback);
    }


    //售后申请提交
    public void afterSaleSubmitNew(Map params, Callback<String> callback) {
        // Posts to the same "AfterSale.applySubmit" action as afterSaleSubmit but without a photos
        // map, and through xutilsString, so the reply arrives as a String instead of a Map.
        xutilsString("AfterSale.applySubmit", params, callback);
    }


    //售后详情
    public void afterSaleDetail(Map params, Callback<AfterSaleDetailBean> callback) {
        xutils("AfterSale.detail", params, getResultType(AfterSaleDetailBean.class), callback);
    }


    //保存快递
    public void saveExpressSubmit(Map params, Callback<String> callback) {
        xutilsString("AfterSale.expressSubmit", params, callback);
    }

    //用户中心
    public void userInfo(Context context, Callback2<UserBean> callback2) {
        // Builds the same two fields as pageIndex from stored values, so the caller passes only a
        // Context.
        Map params = new HashMap<>();
        params.put("sign", SharedPreferencesUtils.getSign(context));
        params.put("user_id", SharedPreferencesUtils.getUserId(context) + "");

        // Logging comes before xutils2, so the map is recorded under tag "wdw" even if the request
        // later fails.
        LogUtils.i("wdw", params.toString());
        xutils2("User.center", params, getResultType(UserBean.class), callback2);
    }

    //余额
    public <T> void userBalance(Map params, Callback<BalanceBen> callback) {
        xutils("User.balance", params, getResultType(BalanceBen.class), callback);
    }

    //获取可使用的购物车优惠券列表
    public void carCoupon(Context context, Callback<CouponBean> callback) {

        // Same sign and user_id pair as userInfo; only the action and the result class differ.
        Map params = new HashMap<>();
        params.put("sign", SharedPreferencesUtils.getSign(context));
        params.put("user_id", SharedPreferencesUtils.getUserId(context) + "");

        xutils("Coupon.cartCoupon", params, getResultType(CouponBean.class), callback);

    }

    /**
     * 采购单授权认证接口
     */
    //用户信息查看
    public void userCredentialInfo(Map params, Callback<Map> callback) {
        // Uses the three-argument xutils, which takes no result type, so the callback receives a
        // raw Map. The same action is also wrapped by getIdVerification, which parses into
        // IdVerificationBean through xutils2.
        xutils("UserCredential.credentialInfo", params, callback);
    }

    //发送授权短信
    public void userCredentialSendMsg(Map params, Callback<Map> callback) {
        xutils("UserCredential.credentialSendMsg", params, callback);
    }

    //用户取消授权
    public void userCredentialRelieve(Map params, Callback<Map> callback) {
        xutils("UserCredential.credentialRelieve", params, callback);
    }

    //用户同意授权
    public void userCredentialAgree(Map params, Callback<Map> callback) {
        xutils("UserCredential.credentialAgree", params, callback);
    }

    //用户拒绝授权
    public void userCredentialReject(Map params, Callback<Map> callback) {
        xutils("UserCredential.credentialReject", params, callback);
    }

    //用户输入手机号发送验证码
    public void userCredentialStep1(Map params, Callback<Map> callback) {
        // Step1 and the Step2 methods below are separate actions; nothing in this class enforces
        // calling them in order.
        xutils("UserCredential.credentialStep1", params, callback);
    }

    //添加第三方身份证号和真实姓名
    public void userCredentialStep2Add(Map params, Callback<Map> callback) {
        xutils("UserCredential.credentialStep2Add", params, callback);
    }

    //提交采购单授权认证资料
    public void userCredentialStep2New(Map params, Map<String, ArrayList<String>> photos, Callback<Map> callback) {
        // Same "UserCredential.credentialStep2New" action as userCredentialStep2NewUpload; this
        // overload also sends a photos map of string lists.
        xutils("UserCredential.credentialStep2New", params, photos, callback);
    }

    //提交采购单授权认证资料，单独上传
    public void userCredentialStep2NewUpload(Map params, Callback<Map> callback) {
        // Sends the same action without the photos argument, so only the fields in params go out,
        // and the reply comes back as a raw Map.
        xutils("UserCredential.credentialStep2New", params, callback);
    }


    //品牌馆接口
    //品牌详情品牌直供
    public <T> void brandDetailGoods(Map params, Callback<BrandInfo.ResultBean> callback) {
        xutils("Brand.brandInfo", params, getResultType(BrandInfo.ResultBean.class), callback);
    }



    //********************常用功能接口***********************

    //开始提醒
    public void reMindStart(Map params, Callback<Map> callback) {
        // No result class is passed, so the reminder reply reaches the callback as a raw Map.
        xutils("Promotion.remind", params, callback);
    }

    //发送码牌
    public void getIouCode(Map params, Callback<String> callback) {
        xutilsString("Order.sendIouCode", params, callback);
    }

    //获取订单服务信息
    public void getIouDayService(Map params, Callback2<IouServiceBean> callback) {
        // Uses xutils2 with IouServiceBean, so the caller needs a Callback2 here while getIouCode
        // above takes a plain Callback.
        xutils2("Order.iouOrderService", params, getResultType(IouServiceBean.class), callback);
    }

    //获取促销活动
    public void getActivityJuHe(Map params, Callback<String> callback) {
        // "Promotion.activityList" is wrapped four times: here as a String, and by
        // getActivityMain, getDiscountGoods and getFactoryMain as MoreBuyBean, DiscountGoodsBean
        // and FactoryMainBean.
        xutilsString("Promotion.activityList", params, callback);
    }

    //采购助手
    public void getBuyHelp(Map params, Callback2<BuyHelpBean> callback) {
        // Both the buy-helper listing and its detail go through xutils2, so each needs a
        // Callback2.
        xutils2("BuyHelper.listing", params, getResultType(BuyHelpBean.class), callback);
    }

    //采购助手详情
    public void getBuyHelpDetail(Map params, Callback2<BuyDataBean> callback) {
        xutils2("BuyHelper.detail", params, getResultType(BuyDataBean.class), callback);
    }

    //套装搭配列表
    public void getSuitList(Map params, Callback<String> callback) {
        xutilsString("Suit.listing", params, callback);
    }


    //获取三证列表
    public void getThreeZheng(Map params, Callback<String> callback) {
        xutilsString("User.boughtComposites", params, callback);
    }

    //获取抢购列表时间接口
    public void getSnapActivityTime(Map params, Callback<String> callback) {
        xutilsString("Promotion.snapUpTimeList", params, callback);

    }

    //抢购商品列表
    public void getSnapActivityGoods(Map params, Callback<String> callback) {
        xutilsString("Promotion.activityGoodsList", params, callback);
    }

    //品牌的数据
    public void getBrandDynicData(Map params, Callback<String> callback) {
        xutilsString("Brand.brandDynamic", params, callback);
    }


    //我的收藏
    public void getMyCollectionData(Map params, Callback<String> callback) {
        xutilsString("Collection.listing", params, callback);
    }

    //我的足迹
    public void getMyHistoryData(Map params, Callback<String> callback) {
        xutilsString("User.viewHistory", params, callback);
    }

    //获取消息接口
    public void getUserMessage(Map params, Callback<MessCenterBean> callback) {
        xutils("Notice.noticeList", params, getResultType(MessCenterBean.class), callback);
    }

    //用户消息标记已读未读
    public void setMesRead(Map params, Callback<String> callback) {
        xutilsString("Notice.readNotice", params, callback);
    }


    //用户消息全部已读
    public void setMesAllRead(Map params, Callback<String> callback) {
        xutilsString("Notice.readAllNotice", params, callback);
    }

    //优惠券中心
    public void getCouponCenter(Map params, Callback<String> callback) {
        xutilsString("Coupon.couponCenter", params, callback);
    }

    //获取促销活动列表
    public void getActivityMain(Map params, Callback<MoreBuyBean> callback) {
        // Same action as getActivityJuHe; only the bean the reply is parsed into differs.
        xutils("Promotion.activityList", params, getResultType(MoreBuyBean.class), callback);
    }


    //获取促销活动列表
    public void getDiscountGoods(Map params, Callback<DiscountGoodsBean> callback) {
        // Third wrapper of "Promotion.activityList", reading the reply as DiscountGoodsBean.
        xutils("Promotion.activityList", params, getResultType(DiscountGoodsBean.class), callback);
    }


    //获取促销活动列表
    public void getFactoryMain(Map params, Callback<FactoryMainBean> callback) {
        // Fourth wrapper of "Promotion.activityList", reading the reply as FactoryMainBean.
        xutils("Promotion.activityList", params, getResultType(FactoryMainBean.class), callback);
    }

    //根据活动id获取品牌
    public void getPromotionMore(Map params, Callback<MoreBuyBean.ListBean> callback) {
        // "Promotion.activityGoodsListBrand" is also wrapped by getPromotionMoreFactory; this one
        // parses into the nested MoreBuyBean.ListBean.
        xutils("Promotion.activityGoodsListBrand", params, getResultType(MoreBuyBean.ListBean.class), callback);
    }

    //根据活动id获取品牌
    public void getPromotionMoreFactory(Map params, Callback<FactoryMoreBrandBean> callback) {
        // Same action as getPromotionMore, parsed into FactoryMoreBrandBean instead.
        xutils("Promotion.activityGoodsListBrand", params, getResultType(FactoryMoreBrandBean.class), callback);
    }


    //分享商品列表
    public void getPromotionShareGoodsList(Map params, Callback<ShareMainGoodsBean> callback) {
        xutils("Promotion.ShareGoodsList", params, getResultType(ShareMainGoodsBean.class), callback);
    }

    //用户的分享好物
    public void getMyShareGoodsList(Map params, Callback<MyShareGoodsBean> callback) {
        xutils("User.getShareGoodsData", params, getResultType(MyShareGoodsBean.class), callback);
    }

    //分享活动详情
    public void getMyDffCouponList(Map params, Callback<DffCouponBean> callback) {
        xutils("User.getShareGoodsDetail", params, getResultType(DffCouponBean.class), callback);
    }

    /**
     * 热门推荐接口
     */
    //轮播图接口
    public void getHotBanner(Map params, Callback<HotBannerBean> callback) {
        // Parsed into HotBannerBean, a type imported from the com.youth.banner package rather than
        // the app's own bean package.
        xutils("HotRecommend.HotList", params, getResultType(HotBannerBean.class), callback);
    }


    //热销排行
    public void getHotRank(Map params, Callback<GoodsRankBean> callback) {
        // The ranking is requested from the Category module with GoodsRankBean as the result, not
        // from HotRecommend like the banner and goods calls around it.
        xutils("Category.getHotSellingList", params, getResultType(GoodsRankBean.class), callback);
    }

    //商品推荐
    public void getHotRecommentGoods(Map params, Callback<String> callback) {
        xutilsString("HotRecommend.hotRecommentInfo", params, callback);
    }

    //大牌闪购标题
    public void getBrandFlashBuyTitle(Map params, Callback<String> callback) {
        // Titles come back as a String; the list itself comes from getBrandFlashBuy as
        // BrandFlashBuyBean.
        xutilsString("Brand.promotionTopCategory", params, callback);
    }


    //大牌闪购
    public void getBrandFlashBuy(Map params, Callback<BrandFlashBuyBean> callback) {
        xutils("Brand.promotionList", params, getResultType(BrandFlashBuyBean.class), callback);
    }

    //大牌闪购详情
    public void getBrandFlashDetail(Map params, Callback<BrandFlashDetail> callback) {
        xutils("Brand.promotionDetail", params, getResultType(BrandFlashDetail.class), callback);
    }

    //添加采购清单
    public void addBuyList(Map params, Callback<String> callback) {
        xutilsString("BuyHelper.addBuyHelper", params, callback);
    }

    /**
     * 采购日历
     */
    public void getBuyHelperCalendar(Map params, Callback2<BuyCalendarBean> callback) {
        // The calendar, its detail and the own-list detail all use xutils2, so each needs a
        // Callback2.
        xutils2("BuyHelper.buyGoodsList", params, getResultType(BuyCalendarBean.class), callback);
    }

    //采购日历详情
    public void getBuyCalendarDetail(Map params, Callback2<BuyCalendarDetailBean> callback) {
        xutils2("BuyHelper.buyGoodsDetail", params, getResultType(BuyCalendarDetailBean.class), callback);
    }

    //我的清单详情
    public void getMyListDetail(Map params, Callback2<BuyMyDetailBean> callback) {
        xutils2("BuyHelper.myDetail", params, getResultType(BuyMyDetailBean.class), callback);
    }

    //清单下面去采购
    public void addListGoods(Map params, Callback<String> callback) {
        // addListGoods and removeMyListGoods are the paired add and remove actions for goods
        // within a list; both return the reply as a String.
        xutilsString("BuyHelper.addGoods", params, callback);
    }


    //清单下面取消采购
    public void removeMyListGoods(Map params, Callback<String> callback) {
        xutilsString("BuyHelper.removeGoods", params, callback);
    }

    //发票重开
    public void invoiceChange(Map params, Callback<String> callback) {
        xutilsString("Invoice.invoiceReissue", params, callback);
    }

    //删除我的清单
    public void deleteMyHelp(Map params, Callback<String> callback) {
        xutilsString("BuyHelper.removeList", params, callback);
    }


    //积分抢购列表接口
    public void getAllowanceSnapGoods(Map params, Callback<String> callback) {
        xutilsString("Allowance.snapUpList", params, callback);
    }

    //积分商城接口
    public void getPointsMall(Map params, Callback<PointsMallBean> callback) {
        // PointsMallBean is also the result type of getFuliGoods, so both responses are read with
        // the same bean.
        xutils("PointsMall.index", params, getResultType(PointsMallBean.class), callback);
    }

    //积分签到页面
    public void getSignInCenter(Map params, Callback<SigninCenterBean> callback) {
        xutils("Exp.center", params, getResultType(SigninCenterBean.class), callback);
    }

    //积分签到
    public void expSignIn(Map params, Callback<SignSuccessBean> callback) {
        // Sign-in returns a parsed SignSuccessBean, while claiming an award and the task call
        // below return Strings.
        xutils("Exp.signIn", params, getResultType(SignSuccessBean.class), callback);
    }

    //积分领取奖励
    public void expGetAward(Map params, Callback<String> callback) {
        xutilsString("Exp.getBenefit", params, callback);

    }

    //积分任务接口
    public void expGetTask(Map params, Callback<String> callback) {
        xutilsString("Exp.getTaskExp", params, callback);

    }

    //积分余额
    public void getUserExpBalance(Map params, Callback<ExpBlanceBean> callback) {
        // Points balance is parsed as ExpBlanceBean, unlike the cash balance in userBalance, which
        // uses BalanceBen.
        xutils("User.expBalance", params, getResultType(ExpBlanceBean.class), callback);
    }

    //积分推荐列表
    public void getFuliGoods(Map params, Callback<PointsMallBean> callback) {
        xutils("PointsMall.recommenPoints", params, getResultType(PointsMallBean.class), callback);
    }

    //帮助中心首页
    public void getHelpCenterCate(Map params, Callback<HelpCenterBean> callback) {
        xutils("Help.center", params, getResultType(HelpCenterBean.class), callback);
    }

    //帮助中心问题列表
    public void getHelpList(Map params, Callback<HelpListBean> callback) {
        // Each Help call sends the caller's map unchanged; any category or question id must
        // already be in it.
        xutils("Help.detailsList", params, getResultType(HelpListBean.class), callback);
    }

    //帮助中心问题详情
    public void getHelpAnswer(Map params, Callback<HelpAnswerBean> callback) {
        xutils("Help.details", params, getResultType(HelpAnswerBean.class), callback);
    }

    //帮助中心提交评论

    public void commitHelp(Map params, Callback<String> callback) {
        xutilsString("Help.comment", params, callback);
    }

    //修改用户名
    public void updateUserName(Map params, Callback<String> callback) {
        xutilsString("User.setName", params, callback);
    }

    //修改用户生日
    public void updateUserBirthday(Map params, Callback<String> callback) {
        xutilsString("User.setBirthday", params, callback);
    }

    //我的品牌
    public void getMyBrandsData(Map params, Callback<String> callback) {
        xutilsString("Brand.brandList", params, callback);
    }


    //根据月份获取推荐商品接口
    public void getUserRecommendGoods(Map params, Callback<UserMonthDataBean> callback) {
        // Same result type as getMessRecommendGoods, though the two requests go to different
        // actions.
        xutils("User.recommendGoodsList", params, getResultType(UserMonthDataBean.class), callback);
    }


    //获取消息页推荐商品接口
    public void getMessRecommendGoods(Map params, Callback<UserMonthDataBean> callback) {
        xutils("Notice.ultimoTopGoods", params, getResultType(UserMonthDataBean.class), callback);
    }

    //到货通知
    public void goodsStorageNotice(Map params, Callback<String> callback) {
        xutilsString("Goods.GoodsStorageNotice", params, callback);
    }

    //品牌动态消息
    public void getBrandMessage(Map params, Callback<String> callback) {
        xutilsString("Notice.brandNotice", params, callback);
    }

    //系统消息
    public void getServerNoticeMessage(Map params, Callback<String> callback) {
        xutilsString("Notice.ServiceNotice", params, callback);
    }

    //积分消息 点赞消息
    public void getExpNoticeMessage(Map params, Callback<String> callback) {
        xutilsString("Notice.ExpNotice", params, callback);
    }

    //商品提问消息
    public void getQuestionNoticeMessage(Map params, Callback<String> callback) {
        xutilsString("Notice.questionNotice", params, callback);
    }

    //订单 提醒 物流
    public void getOrderNoticeMessage(Map params, Callback<String> callback) {
        xutilsString("Notice.OrderNotice", params, callback);
    }


    //品牌馆搜索
    public void getBrandSearch(Map params, Callback<String> callback) {
        xutilsString("Brand.brandSearch", params, callback);
    }

    //消息中心
    public void getNoticeCenter(Map params, Callback<String> callback) {
        xutilsString("Notice.center", params, callback);
    }

    //修改接收消息设置
    public void setNoticeReceive(Map params, Callback<String> callback) {
        xutilsString("Notice.noticeSet", params, callback);
    }

    //删除消息
    public void deleteNotice(Map params, Callback<String> callback) {
        xutilsString("Notice.removeNotice", params, callback);
    }

    //删除未读消息
    public void remarkNoticeRead(Map params, Callback<String> callback) {
        xutilsString("Notice.removeUnReadsNotice", params, callback);
    }

    //优惠消息
    public void getDiscountMessage(Map params, Callback<DiscountMessBean> callback) {
        // Promotion notices are parsed into DiscountMessBean, while the brand, service, exp,
        // question and order notice methods above return Strings.
        xutils("Notice.promotionNotice", params, getResultType(DiscountMessBean.class), callback);
    }


    //根据品类获取推荐商品接口
    public void getUserNeedGoods(Map params, Callback<UserNeedGoodsBean> callback) {
        xutils("Goods.userRecommendList", params, getResultType(UserNeedGoodsBean.class), callback);
    }

    //福利社接口
    public void getFuliCenter(Map params, Callback<FuliCenterBean> callback) {
        // The welfare index is parsed as FuliCenterBean; getMyBenefit and welfareGetAward below
        // return Strings.
        xutils("Welfare.index", params, getResultType(FuliCenterBean.class), callback);
    }

    /**
     * 我的福利部分接口
     */
    public void getMyBenefit(Map params, Callback<String> callback) {
        xutilsString("Welfare.myBenefit", params, callback);
    }

    //领取奖励
    public void welfareGetAward(Map params, Callback<String> callback) {
        xutilsString("Welfare.getBenefit", params, callback);
    }

    //活动页面主页数据
    public void getSeoIndex(Map params, Callback<SeoMainBean> callback) {
        // The three Anniversary actions each parse into their own bean: SeoMainBean, SeoDetailBean
        // and SeoDetailGoodsBean.
        xutils("Anniversary.index", params, getResultType(SeoMainBean.class), callback);
    }


    //活动详情页面数据
    public void getSeoDetail(Map params, Callback<SeoDetailBean> callback) {
        xutils("Anniversary.detail", params, getResultType(SeoDetailBean.class), callback);
    }

    //活动品牌商品数据
    public void getSeoDetailGoods(Map params, Callback<SeoDetailGoodsBean> callback) {
        xutils("Anniversary.brandGoods", params, getResultType(SeoDetailGoodsBean.class), callback);
    }


    //修改头像
    public void updateAvater(Map params, Callback<Map> callback) {
        // The only call to xutilsImage in this class, with a Map callback; saveAvater sends the
        // same "User.setAvatar" action through xutilsString instead.
        xutilsImage("User.setAvatar", params, callback);
    }


    /**
     * Second wrapper of "User.setAvatar" that reports the reply as a String; nothing here ties it
     * to updateAvaterUpload, so any order between uploading and saving is left to the caller.
     */
    public void saveAvater(Map params, Callback<String> callback) {
        xutilsString("User.setAvatar", params, callback);
    }

    /**
     * The only use of xutilsImgUpload, aimed at the separate "User.uploadImage" action.
     */
    public void updateAvaterUpload(Map params, Callback<String> callback) {
        xutilsImgUpload("User.uploadImage", params, callback);
    }

    //name 模糊查找专票返回信息
    public void getInvoicQueryName(Map params, Callback<String> callback) {
        xutilsString("Invoice.enterpriseTicketQueryByName", params, callback);
    }

    /**
     * Lookup by id, the companion of the name search above; both return the reply as a String.
     */
    public void getInvoicQueryId(Map params, Callback<String> callback) {
        xutilsString("Invoice.enterpriseTicketQueryById", params, callback);
    }

    /**
     * The reply is handed back as an unparsed String; nothing here reads or validates it.
     */
    public void getSalesSlipUrl(Map params, Callback<String> callback) {
        xutilsString("Order.getSalesSlip", params, callback);
    }


    /**
     * Certificate lookup parsed as CpzsBean through the plain xutils path, so a Callback is
     * enough.
     */
    public void lookCpzs(Map params, Callback<CpzsBean> callback) {
        xutils("Certificate.getCertificate", params, getResultType(CpzsBean.class), callback);
    }

    //用户登出系统
    public void loginOut(Map params, Callback<String> callback) {
        xutilsString("Account.logoutAccount", params, callback);
    }


    //购物车分享
    public void cartShare(Map params, Callback<CartShareBean> callback) {
        xutils("Cart.share", params, getResultType(CartShareBean.class), callback);
    }

    /**
     * 实名认证获取用户状态
     */
    public void getIdVerification(Map params, Callback2<IdVerificationBean> callback) {
        // Shares "UserCredential.credentialInfo" with userCredentialInfo; this path uses xutils2
        // and IdVerificationBean instead of a raw Map.
        xutils2("UserCredential.credentialInfo", params, getResultType(IdVerificationBean.class), callback);
    }

    //实名认证提交
    public void getIdVerificationSubmit(Map params, Callback<String> callback) {
        // Submission goes to "UserCredential.apply", not to the credentialStep actions used by the
        // purchase-order flow above.
        xutilsString("UserCredential.apply", params, callback);
    }

    /**
     * Sends the caller's map to "Search.dataCollection"; the String reply is passed to the
     * callback unparsed.
     */
    public void maiDianSearch(Map params, Callback<String> callback) {
        xutilsString("Search.dataCollection", params, callback);
    }

    //发布商品提问
    public void addQuestion(Map params, Callback<String> callback) {
        xutilsString("GoodsQuestion.addQuestion", params, callback);
    }

    //商品详情-商品提问列表
    public void getGoodsQuestionList(Map params, Callback2<GoodsQuestionBean> callback) {
        xutils2("GoodsQuestion.questionList", params, getResultType(GoodsQuestionBean.class), callback);
    }

    //我的提问列表
    public void getMyQuestionList(Map params, Callback2<GoodsQuestionBean> callback) {
        // Same result type as getGoodsQuestionList, so both the goods question list and the user's
        // own list parse into GoodsQuestionBean.
        xutils2("GoodsQuestion.MyQuestion", params, getResultType(GoodsQuestionBean.class), callback);
    }


    //我的福利说明
    public void requestBenefitDesc(Map params, Callback<String> callback) {
        xutilsString("User.getBenefitDesc", params, callback);
    }

    //获取手机号，返回json直接使用
    public void getMobile(Map params, Callback<String> callback) {
        xutilsString("App.getMobile", params, callback);
    }

    //手机号验证绑定
    public void getMobileBind(Map params, Callback<String> callback) {
        // Binding returns a String; getMobile above uses the same String path for its reply.
        xutilsString("Account.bindMobile", params, callback);
    }


        //药品列表
        public void rongKangList(Map params, Callback<RongKangGoodsBean> callback) {
            // The listing uses plain xutils while the detail and the apply log below use xutils2,
            // so callers need a Callback here and a Callback2 there.
            xutils("Medicines.listing", params, getResultType(RongKangGoodsBean.class), callback);
        }

    //药品详情
    public void rongKangGoodsDetail(Map params, Callback2<RmidGoodsBean> callback) {
        xutils2("Medicines.detail", params, getResultType(RmidGoodsBean.class), callback);
    }

    //药品领取提交
    public void rongKangGoodsSubmit(Map params, Callback<String> callback) {
        xutilsString("Medicines.applySubmit", params, callback);
    }

    //药品领取记录
    public void rongKangGoodsLog(Map params, Callback2<RongKangLogBean> callback) {
        xutils2("Medicines.applyList", params, getResultType(RongKangLogBean.class), callback);
    }

    //品牌动态消息分组列表
    public void getBrandsMsg(Map params, Callback2<BrandNoticeBean> callback) {
        // The grouped brand notices and the subsidy notices both go through xutils2, unlike the
        // String-returning getBrandMessage.
        xutils2("Notice.brandNoticeGroup", params, getResultType(BrandNoticeBean.class), callback);
    }

    //补贴消息列表
    public void getSubsidyMsg(Map params, Callback2<SubsidyMsgBean> callback) {
        xutils2("Notice.subsidyNotice", params, getResultType(SubsidyMsgBean.class), callback);
    }

    //获取账号合并信息
    public void getMergeAcount(Map params, Callback<MergeAccountBean> callback) {
        xutils("Account.getAccountMerge", params, getResultType(MergeAccountBean.class), callback);
    }


    //账号合并
    public void mergeAccount(Map params, Callback<String> callback) {
        // getMergeAcount reads the merge information as MergeAccountBean; this action performs the
        // merge and returns a String.
        xutilsString("Account.accountMerge", params, callback);
    }

    //发送补贴消息接口
    public void sendMsg(Map params, Callback<String> callback) {
        // Sending a subsidy notice is a separate action from listing them in getSubsidyMsg and
        // returns the reply as a String.
        xutilsString("Notice.sendSubsidyNotice", params, callback);
    }


    //金融贷款可开发票列表订单接口
    public void orderListExp(Map params, Callback<String> callback) {
        // Same "Order.listing" action as orderList, but the reply stays a String instead of
        // OrderListBean.
        xutilsString("Order.listing", params, callback);
    }

}
