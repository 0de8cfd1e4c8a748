/*
 * Central table of request names and URL templates for the app's HTTP API. Most constants are
 * Module.action strings meant for the method= slot of a shared query-string template. The Type_
 * and TYPE_ constants are section type tags grouped under home-page headings. getCommonUrl formats
 * the mutable BASE_URL template with platform, app version, API version, imei value and method.
 * setBaseUrlToHttp and setBaseUrlToHttps swap that template between two scheme variants, and
 * isHttpConnect reports which one is active; because BASE_URL is shared static state, a switch
 * changes every URL built after it but none built before.
 */
package com.example.lib_common.setting;

import android.util.Log;

/**
 * All mutable state is the static BASE_URL field, so every caller in the process shares the same
 * template.
 */
public class ApiTerm {
	/**
	 * Log tag used when the three-argument getCommonUrl writes its URL at warning level.
	 */
	private static final String tag = "Api_term";
	/**
	 * Filled into the api= slot by the three-argument getCommonUrl, so every URL built there
	 * carries this value whatever app version is passed as ver.
	 */
	public static final String API_VERSION = "MobileV388";

	/**
	 * A fixed endpoint outside the BASE_URL template; it ends in ? so query parameters can be
	 * appended directly, and neither scheme setter changes it.
	 */
	public static final String METHOD_PUSH = "https://track-api.mall.example/100/index/index/push?";
	/**
	 * Active template read by getCommonUrl on every call; its five %s slots are filled
	 * positionally in the order plat, ver, api, imei, method. It is public and non-final, starts
	 * with the same text as HTTPS_BASE_URL, and changes through the setters below or direct
	 * assignment.
	 */
	public static String BASE_URL = "https://api-v2.mall.example/index.php?plat=%s&ver=%s&api=%s&imei=%s&method=%s";

	/**
	 * Copied into BASE_URL by setBaseUrlToHttps; it differs from HTTP_BASE_URL only in the scheme,
	 * so both keep the same five slots in the same order and getCommonUrl works with either.
	 */
	private static String HTTPS_BASE_URL = "https://api-v2.mall.example/index.php?plat=%s&ver=%s&api=%s&imei=%s&method=%s";
	/**
	 * isHttpConnect compares BASE_URL against this text with equals, so any template other than
	 * this exact string counts as not HTTP.
	 */
	private static String HTTP_BASE_URL = "http://api-v2.mall.example/index.php?plat=%s&ver=%s&api=%s&imei=%s&method=%s";
	public static final int IS_HUAWEI = 1;



	//活动聚合列表
	public static  final String Method_ACTIVITY_JU_HE = "Promotion.activityList";

	// 绑定微信
	public static final String Method_Account_BindWeixin = "Account.bindWeixin";
	// 绑定手机
	public static final String Method_Account_BindMoblie = "Account.bindMobile";
	// 解绑定微信
	public static final String Method_Account_UnBindWeixin = "Account.unbindWeixin";
	// 解绑定手机
	public static final String Method_Account_UnBindMobile = "Account.unbindMobile";
	// 重置密码
	public static final String Method_Account_resetPassword = "Account.resetPassword";
	// 绑定列表
	public static final String Method_Account_BindList = "Account.bindList";
	// 第三方登录接口
	public static final String Method_Account_thirdLogin = "Account.thirdLogin";

	// 用户注册
	public static final String Method_Account_Register = "Account.register";

	// 用户登录
	public static final String Method_Account_Login = "Account.login";


	/**
	 * Address module method; like the other Method_ and METHOD_ strings here, it is meant for the
	 * method= slot, where String.format inserts it unchanged.
	 */
	public static final String Method_Address_SetDefault = "Address.setDefault";
	// 收货地址列表	Address.listing
	public static final String Method_Address_Listing = "Address.listing";
	// 删除收货地址	Address.remove
	public static final String Method_Address_Remove = "Address.remove";
	// 保存收货地址	Address.store
	public static final String Method_Address_Store = "Address.store";
	// 地区列表	Address.areaList
	public static final String Method_Address_AreaList = "Address.areaList";


	// 资质认证	Credential.Credential
	public static final String Method_Credential_Credential = "Credential.Credential";
	// 资质认证主体	Credential.credentialSubmit
	public static final String Method_Credential_credentialSubmit = "Credential.credentialSubmit";


	//  短信验证码接口：sendCode
	public static final String Method_SMS_sendCode = "SMS.sendCode";

	//  退换货记录列表	AfterSale.listing
	public static final String Method_AfterSale_Listing = "AfterSale.listing";
	//  退换货详细	AfterSale.detail
	public static final String Method_AfterSale_Detail = "AfterSale.detail";
	//  退换货申请前置	AfterSale.apply
	public static final String Method_AfterSale_Apply = "AfterSale.apply";
	//  退换货申请	AfterSale.applySubmit
	public static final String Method_AfterSale_ApplySubmit = "AfterSale.applySubmit";
	//  修改快递	AfterSale.update
	public static final String Method_AfterSale_Update = "AfterSale.update";
	//  取消退换货	AfterSale.cancel
	public static final String Method_AfterSale_Cancel = "AfterSale.cancel";
	//  快递退货	AfterSale.expressSubmit
	public static final String Method_AfterSale_expressSubmit = "AfterSale.expressSubmit";
	/**
	 * Holds the same string as the constant just above it, so requests built from either name are
	 * identical.
	 */
	public static final String Method_AfterSale_ExpressSubmit = "AfterSale.expressSubmit";

	//  品牌列表	Brand.brandList
	public static final String Method_Brand_BrandList = "Brand.brandList";
	//  品牌信息	Brand.brandInfo
	public static final String Method_Brand_BrandInfo = "Brand.brandInfo";
	//   品牌首页	Brand.listing

	public static final String Method_Brand_Listing = "Brand.listing";
	//  关注品牌	Brand.followBrand
	public static final String Method_Brand_FollowBrand = "Brand.followBrand";
	//  取消关注品牌	Brand.cancelFollow
	public static final String Method_Brand_Brand_CancelFollow = "Brand.cancelFollow";



	//   添加购物车	Cart.addGoods
	public static final String Method_Cart_AddGoods = "Cart.addGoods";
	//   改数量	Cart.setGoodsNum
	public static final String Method_Cart_GoodsNum = "Cart.setGoodsNum";
	// 	设置商品选中状态	Cart.setChecked
	public static final String Method_Cart_SetChecked = "Cart.setChecked";
	//   购物车详细	Cart.detail
	public static final String Method_Cart_Detail = "Cart.detail";
	//  右下角购物车数量	Cart.cartSize
	public static final String Method_Cart_CartSize = "Cart.cartSize";
	//   删除商品。	Cart.removeGoods
	public static final String Method_Cart_RemoveGoods = "Cart.removeGoods";
	//   购物车分享	Cart.share
	public static final String METHOD_CART_SHARE = "Cart.share";


	//  分类（目录）Category.listing
	public static final String Method_Category_Listing = "Category.listing";

	// 版本更新接口	App.getLatestVersion
	public static final String Method_Check_Update = "App.getLatestVersion";

	//   收藏列表	Collection.listing
	public static final String Method_Collection_Listing = "Collection.listing";
	//  添加收藏	Collection.add
	public static final String Method_Collection_Add = "Collection.add";
	//   取消收藏	Collection.remove
	public static final String Method_Collection_Remove = "Collection.remove";

	//  领取优惠券	Coupon.get
	public static final String Method_Coupon_Get = "Coupon.get";
	//  优惠券列表	Coupon.listing
	//我的优惠券
	public static final String Method_Coupon_ListingNew = "Coupon.listing";

	//  优惠券使用-商品结果	  Coupon.useableGoodsList
	public static final String Method_Coupon_Result = "Coupon.useableGoodsList";

	//  购物车优惠券	Coupon.cartCoupon
	public static final String Method_Coupon_CartCoupon = "Coupon.cartCoupon";

	//  资质认证说明	UserCredential.descInfo
	public static final String Method_Credentials_DESC = "UserCredential.descInfo";

	//  资质认证详细	UserCredential.credentialInfo
	public static final String Method_Credentials_CredentialInfo = "UserCredential.credentialInfo";

	//  资质认证详细	UserCredential.credentialInfo
	public static final String METHOD_ID_VERIFICATION = "UserCredential.credentialInfo";

	//  资质认证同意
	public static final String Method_Credentials_credentialAgree = "UserCredential.credentialAgree";

	//  资质认证拒绝
	public static final String Method_Credentials_credentialReject = "UserCredential.credentialReject";


	//  资质认证申请	UserCredential.apply
	public static final String METHOD_ID_VERIFICATION_SUBMIT = "UserCredential.apply";


	//  资质认证步骤1
	public static final String Method_Credentials_credentialStep1 = "UserCredential.credentialStep1";

	//  资质认证步骤2增加资质证书	UserCredential.credentialStep2New
	public static final String Method_Credentials_credentialStep2New = "UserCredential.credentialStep2New";

	//  第二步	UserCredential.credentialStep2Add
	public static final String Method_Credentials_CredentialStep2Add = "UserCredential.credentialStep2Add";


	//  资质认证发送短信
	public static final String Method_Credentials_CredentialSendMsg = "UserCredential.credentialSendMsg";

	//  解除资质认证	UserCredential.credentialRelieve
	public static final String Method_Credentials_CredentialRelieve = "UserCredential.credentialRelieve";


	//充值金额列表
	public static final String Method_Deposit_ChargeAmountList = "Deposit.chargeAmountList";

	//	商品详细	Goods.detail
	public static final String Method_Goods_Detail = "Goods.detail";
//	推荐商品	Goods.recommendList
	public static final String Method_Goods_RecommendList = "Goods.recommendList";
	//	商品规格列表	Goods.specList
	public static final String Method_Goods_SpecList = "Goods.specList";
	//	购买返回数量	Goods.changeNum
	public static final String Method_Goods_ChangeNum = "Goods.changeNum";
	//拼团提醒
	public static final String Method_Goods_groupbuyRemind = "Promotion.remind";
	//到货通知	Goods.GoodsStorageNotice
	public static final String GOODS_GOODSSTORAGENOTICE = "Goods.GoodsStorageNotice";

	// 订单开白条
	public static final String Method_IOU_SERVICE = "Order.iouOrderService";

	public static final String Method_SEND_IOU_CODE_ = "Order.sendIouCode";

	//开发票接口
	public static final String Method_Invoice_Apply = "Invoice.apply";
	//申请开发票(售后)
	public static final String Method_Invoice_Apply_Submit = "Invoice.applySubmit";
	//可用于开发票的订单
	public static final String METHOD_APPLY_INVOICE = "Invoice.availableOrderList";

	//开具发票 1
	public static final String METHOD_INVOICE_CH = "Invoice.invert";

	//开具发票 2
	public static final String METHOD_CONFIRM_INVOICE_CH = "Invoice.checkInvert";

	//添加商户页
	public static final String Method_Invoive_Store = "Invoive.store";
	//【发票抬头】删除商户页
	public static final String Method_Invoive_Remove = "Invoive.remove.info";
	//发票履历
	public static final String Method_Invoive_Info = "Invoive.info";
	//发票履历
	public static final String Method_Invoive_Listing = "Invoice.applyList";
	//发票抬头列表
	public static final String Method_Invoive_RISE_Listing = "Invoice.userInvoiceList";

	//发票增加发票抬头
	public static final String Method_Invoice_ADD = "Invoice.userInvoiceStore";
	//发票删除发票抬头
	public static final String Method_Invoice_DELETE = "Invoice.userInvoiceRemove";

	//发票发票抬头详细
	public static final String Method_Invoice_RISE_DETAIL = "Invoice.userInvoiceInfo";

	//申请开发票详细
	public static final String Method_Invoice_DETAIL = "Invoice.applyInfo";


	//验证发票步骤2
	public static final String Method_Invoice_Send = "Invoice.send";
	//门店发送短信
	public static final String Method_Invoice_Send_PHONE = "Invoice.sendMsg";
	//获取手机号	App.getMobile
	public static final String METHOD_APP_GETMOBILE = "App.getMobile";

//	 	通知列表	Notice.listing
	public static final String Method_Notice_Listing = "Notice.listing";

//	取消订单	Order.cancel
	public static final String Method_Order_Cancel = "Order.cancel";
//	订单列表	Order.listing
	public static final String Method_Order_Listing = "Order.listing";
//	支付发起	Order.paymentLaunch
	public static final String Method_Order_PaymentLaunch = "Order.paymentLaunch";
//	支付参数	Order.paymentPopup
	public static final String Method_Order_PaymentPopup = "Order.paymentPopup";

//	充值活动	Recharge.activity
	public static final String Method_RECHARGE_SHOW = "Recharge.activity";

//	订单提交	Order.submit
	public static final String Method_Order_Submit = "Order.submit";
//	计算运费	Order.getFreight
	public static final String Method_Order_GetFreight = "Order.getFreight";
//	再次购买	Order.buyAgain
	public static final String Method_Order_BuyAgain = "Order.buyAgain";


//	订单确认	Order.confirm
	public static final String Method_Order_Confirm = "Order.confirm";

//	物流跟踪logisticsTracking
	public static final String Method_Order_LogisticsTracking = "Order.logisticsTracking";
//	凭证下载
	public static final String Methoid_Order_GoodsCredential = "Order.goodsCredential";

//筛选
	public static final String Method_Search_Input = "Search.input";
//搜索结果
	public static final String Method_Search_Result = "Search.result";

//	 确认收货receiveConfirm
	public static final String Method_Order_ReceiveConfirm = "Order.receiveConfirm";
//	 订单详细Order.detail
	public static final String Method_Order_Detail = "Order.detail";

//	 充值结果Deposit.chargeResult
	public static final String Method_Deposit_chargeResult = "Deposit.chargeResult";
//	 充值发起Deposit.chargeLaunch
	public static final String Method_Deposit_chargeLaunch = "Deposit.chargeLaunch";

//	 充值参数Deposit.chargePopup
	public static final String Method_Deposit_chargePopup = "Deposit.chargePopup";

	//用户中心余额	User.balance
//我的账户
	public static final String Method_User_Balance = "User.balance";
//个人信息	User.center
	public static final String Method_User_Center = "User.center";
	//问题反馈	User.feedback
	public static final String Method_User_Feedback = "User.feedback";
	//用户浏览历史	User.viewHistory
	public static final String Method_User_viewHistory = "User.viewHistory";
	//清空浏览历史记录	User.viewHistoryClean
	public static final String Method_User_ViewHistoryClean = "User.viewHistoryClean";
	// 融资中心接口POST	Recharge.launch
	public static final String Method_RECHARGE_PAY = "Recharge.launch";

	// 开具发票信息	Invoice.invertInfo
	public static final String METHOD_INVERT_INFO = "Invoice.invertInfo";

	//  U币触发	User.expBalance
	public static final String METHOD_USER_EXPBALANCE = "User.expBalance";
	//获取微信小程序二维码
	public static final String METHOD_GET_XCX_QRCODE = "Page.getXcxQrcode";

	//我的福利列表
	public static final String METHOD_MY_BENEFIT = "Welfare.myBenefit";
	//领取福利	Welfare.getBenefit
	public static final String METHOD_WELFARE_GETBENEFIT = "Welfare.getBenefit";
	//福利首页	Welfare.index
	public static final String METHOD_WELFARE_INDEX = "Welfare.index";
	//登出账号
	public static final String METHOD_LOGIN_OUT = "Account.logoutAccount";

	//消息列表	Notice.noticeList
	public static final String METHOD_NOTICE_NOTICELIST = "Notice.noticeList";

	//删除消息	Notice.removeNotice
	public static final String METHOD_REMOVE_NOTICE = "Notice.removeNotice";

	//	消息已读	Notice.readNotice
	public static final String METHOD_NOTICE_READNOTICE = "Notice.readNotice";

	//消息一键删除	Notice.removeUnReadsNotice
	public static final String METHOD_REMOVE_UNREADSNOTICE = "Notice.removeUnReadsNotice";

	//修改用户信息(设置用户生日)	User.setBirthday
	public static final String METHOD_USER_SETBIRTHDAY = "User.setBirthday";

	//消息中心列表	Notice.center
	public static final String METHOD_NOTICE_CENTER = "Notice.center";

	// 	消息推送设置	Notice.noticeSet
	public static final String METHOD_NOTICE_NOTICESET = "Notice.noticeSet";

	//消息全部已读	readAllNotice
	public static final String METHOD_NOTICE_READ_ALLNOTICE = "Notice.readAllNotice";

	//之前购买这几件商品也推荐电商商品接口	User.boughtComposites
	public static final String METHOD_USER_THREE_ZHENG = "User.boughtComposites";

	// 获取列表	Page.index
	public static final String METHOD_PAGE_INDEX = "Page.index";

	// 页面详细	Page.detail
	public static final String Method_Page_Detail = "Page.detail";

	//   页面广告推荐	Page.launch
	public static final String METHOD_PAGE_LAUNCH = "Page.launch";


	//优惠券中心
	public static final String METHOD_COUPON_CENTER = "Coupon.couponCenter";

	//上传图片
	public static final String METHOD_UPLOAD_IMG = "User.uploadImage";

	//分享商品数据	User.getShareGoodsData
	public static final String METHOD_USER_GETSHARE_GOODSDATA = "User.getShareGoodsData";

	//分享商品详细	User.getShareGoodsDetail
	public static final String METHOD_USER_GETSHARE_COUPON = "User.getShareGoodsDetail";

	//按名称查询企业开票信息
	public static final String METHOD_QUERY_INVOICE = "Invoice.enterpriseTicketQueryByName";

	// 按ID查询企业开票信息
	public static final String METHOD_QUERY_INVOICE_ID = "Invoice.enterpriseTicketQueryById";


	/**
	 * Unlike the surrounding values, this string has no Module. prefix, so it does not follow the
	 * method-name pattern used for the method= slot.
	 */
	public static final String SIGN = "sign";

	//签到	Exp.signIn
	public static final String METHOD_EXP_SIGNIN = "Exp.signIn";


	//Anniversary（周年庆）
	//主页	Anniversary.index
	public static final String METHOD_SEO_INDEX = "Anniversary.index";
	//详细页面数据	Anniversary.detail
	public static final String METHOD_SEO_DETAIL = "Anniversary.detail";
	//详细页面商品列表	Anniversary.brandGoods
	public static final String METHOD_SEO_DETAIL_G00DS = "Anniversary.brandGoods";


	//销售单
	public static final String METHOD_GET_SALES_SLIP = "Order.getSalesSlip";

//账号合并
	public static final String METHOD_MERGE_ACCOUNT = "Account.accountMerge";
	//获取账号合并信息
	public static final String METHOD_GET_MERGE_ACCOUNT = "Account.getAccountMerge";



//--------------------------------------------------------------------------
//首页相关接口
//--------------------------------------------------------------------------
	//用户中心 用户喜欢的商品	Goods.userRecommendList
	public static final String METHOD_GOODS_USER_NEED = "Goods.userRecommendList";

	//用户中心 用户历史浏览商品	User.viewHistory
	public static final String METHOD_USER_HISTORY = "User.viewHistory";
	//用户中心 清空历史浏览	User.viewHistoryClean
	public static final String METHOD_USER_HISTORY_DELETE = "User.viewHistoryClean";
	//用户中心 推荐商品	User.recommendGoodsList
	public static final String METHOD_USER_RECOMMEND_GOODSLIST = "User.recommendGoodsList";
	//用户中心 月度数据	User.getMonthData
	public static final String METHOD_USER_CENTER_MONTH = "User.getMonthData";
	//用户中心 权益说明	User.getBenefitDesc
	public static final String METHOD_USER_getBenefitDesc = "User.getBenefitDesc";

	//改名
	public static final String METHOD_USER_NAME = "User.setName";
	//修改头像
	public static final String METHOD_USER_SETAVATAR = "User.setAvatar";


	//消息--订单发货提醒
	public static final String METHOD_ORDER_MESSAGE = "Notice.OrderNotice";
	//消息--商品咨询
	public static final String METHOD_QUESTION_MESSAGE = "Notice.questionNotice";
	//消息--外呼提醒
	public static final String METHOD_SUBSIDY_MSG = "Notice.subsidyNotice";
	//消息--服务提醒
	public static final String METHOD_SERVER_MESSAGE = "Notice.ServiceNotice";

	//消息--品牌通知
	public static final String METHOD_BRAND_MESSAGE = "Notice.brandNotice";
	//消息--品牌通知分组
	public static final String METHOD_BRAND_MSG = "Notice.brandNoticeGroup";

	//消息--经验值
	public static final String METHOD_EXP_MESSAGE = "Notice.ExpNotice";
	//消息--促销活动提醒
	public static final String METHOD_NOTICE_PROMOTION = "Notice.promotionNotice";

	//消息--补贴到账提醒
	public static final String METHOD_SUBSIDY_SEND = "Notice.sendSubsidyNotice";
	//消息--商品推荐消息
	public static final String METHOD_MSG_RECOMMEND_GOODSLIST = "Notice.ultimoTopGoods";


	//---------------------------------------------------------------------------------
	//积分中心接口，签到。
	//---------------------------------------------------------------------------------
	// 积分中心信息	取得信息	Exp.center
	public static final String METHOD_EXP_CENTER = "Exp.center";

	// 积分获取列表	获取列表	Exp.getTaskExp
	public static final String METHOD_EXP_GETTASK = "Exp.getTaskExp";

	//发票补开
	public static final String METHOD_INVOICE_INVOICEREISSUE = "Invoice.invoiceReissue";
	//积分领取接口	Exp.getBenefit
	public static final String METHOD_EXP_GETBENEFIT = "Exp.getBenefit";

	//积分商城首页	PointsMall.index
	public static final String METHOD_POINTSMALL_INDEX = "PointsMall.index";
	//积分商城推荐	PointsMall.recommenPoints
	public static final String METHOD_POINTSMALL_RECOMMENPOINTS = "PointsMall.recommenPoints";


//-----------------
	//热卖排行	Category.getHotSellingList
	public static final String METHOD_HOT_RANK = "Category.getHotSellingList";

	//找相关品牌	Brand.brandSearch
	public static final String METHOD_BRAND_BRANDSEARCH = "Brand.brandSearch";

	//活动集订单分享商品列表	Promotion.ShareGoodsList
	public static final String METHOD_PROMOTION_SHARE_GOODS = "Promotion.ShareGoodsList";

	//活动品牌商品查看更多	Promotion.activityGoodsListBrand
	public static final String METHOD_PROMOTION_CHECK_MORE = "Promotion.activityGoodsListBrand";

//	品牌动态
	public static final String METHOD_BRAND_DYNAMIC = "Brand.brandDynamic";

	//推荐商品	HotRecommend.hotRecommentInfo
	public static final String METHOD_HOT_RECOMMENT_INFO = "HotRecommend.hotRecommentInfo";
	//热门推荐列表	HotRecommend.HotList
	public static final String METHOD_HOTLIST = "HotRecommend.HotList";

	//专区页面  Promotion.activityGoodsList
	public static final String METHOD_PROMORIPN_SNAP_GOODS = "Promotion.activityGoodsList";
	//抢购时间列表	Promotion.snapUpTimeList
	public static final String METHOD_PROMORIPN_SNAP_TIME = "Promotion.snapUpTimeList";
	//抢购列表	Promotion.snapUpList
	public static final String Methoid_GroupBuy_listing = "Promotion.snapUpList";

	//Brand.promotionList
	public static final String METHOD_BRAND_FLASH_BUY = "Brand.promotionList";


	//Brand.promotionDetail
	public static final String METHOD_BRAND_FLASH_BUY_DETAIL = "Brand.promotionDetail";
	//Brand.promotionTopCategory
	public static final String METHOD_BRAND_FLASH_BUY_TOP = "Brand.promotionTopCategory";

	//套装列表	Suit.listing
	public static final String METHOD_SUIT_LIST = "Suit.listing";

	//产品证书	Certificate.getCertificate
	public static final String METHOD_LOOK_CPZS = "Certificate.getCertificate";

	//商品问答
	public static final String METHOD_GOODS_QUESTION_LIST = "GoodsQuestion.questionList";
	/**
	 * Same GoodsQuestion module as the question list above; each string reaches the method= slot
	 * exactly as written, capitalization included.
	 */
	public static final String METHOD_MY_QUESTION_LIST = "GoodsQuestion.MyQuestion";
	/**
	 * Another GoodsQuestion action; only the part after the dot differs from its neighbours.
	 */
	public static final String METHOD_QUESTION_ADD = "GoodsQuestion.addQuestion";

	//帮助中心
	public static final String METHOD_HELP_CENTER = "Help.center";
	/**
	 * Help module actions grouped with Help.center under the heading above.
	 */
	public static final String METHOD_HELP_COMMENT = "Help.comment";
	public static final String METHOD_HELP_DETAILS = "Help.details";
	public static final String METHOD_HELP_DETAILSLIST = "Help.detailsList";

	//采购助手
	public static final String METHOD_BUY_HELPER = "BuyHelper.listing";
	/**
	 * BuyHelper module actions for the heading above; they share the module part and differ only
	 * in the action after the dot.
	 */
	public static final String METHOD_BUY_HELPER_DETAIL = "BuyHelper.detail";
	public static final String METHOD_BUY_HELPER_MY_DETAIL = "BuyHelper.myDetail";
	public static final String METHOD_BUYHELPER_ADDBUYHELPER = "BuyHelper.addBuyHelper";
	public static final String METHOD_BUYHELPER_ADDGOODS = "BuyHelper.addGoods";
	public static final String METHOD_BUYHELPER_BUYGOODS_DETAIL = "BuyHelper.buyGoodsDetail";
	public static final String METHOD_BUYHELPER_BUYGOODS_LIST = "BuyHelper.buyGoodsList";
	public static final String METHOD_BUYHELPER_REMOVELIST = "BuyHelper.removeList";
	public static final String METHOD_BUYHELPER_REMOVE_GOODS = "BuyHelper.removeGoods";

	//药品
	public static final String METHOD_RK_LIST = "Medicines.listing";
	/**
	 * Medicines module actions; the values, not the constant names, are what reach the method=
	 * slot.
	 */
	public static final String METHOD_RK_DETAIL = "Medicines.detail";
	public static final String METHOD_RK_LOG = "Medicines.applyList";
	public static final String METHOD_RK_SUBMIT = "Medicines.applySubmit";

	// 传递参数暂时为  USER_ID
	public static final String USER_ID = "user_id";

	//首页 4个button
	public static final String Type_Home_1 = "home1";
	/**
	 * home2 to home4 follow the home1 pattern for the four home buttons noted above.
	 */
	public static final String Type_Home_2 = "home2";
	public static final String Type_Home_3 = "home3";
	public static final String Type_Home_4 = "home4";

	//banner type
	public static final String Type_adv_list = "adv_list";

	//商品type
	public static final String Type_Goods = "goods";

	//首页 专区类型
	//1、品牌入驻信息
	public static final String TYPE_BRAND = "brand";
	//2、推荐品牌
	public static final String TYPE_BRAND_LIST = "brand_list";
	//3、单品商品推荐
	public static final String TYPE_GOODS_COLS = "goods_cols";
	//4、 品牌活动商品推荐
	public static final String TYPE_BRAND_PROMOTION = "BrandPromotion";
	//5、 每日拼团
	public static final String TYPE_PROMOTION_TOW = "promotion_tow";
	//6、 头条
	public static final String TYPE_HEADLINES = "Headlines";
	//7、 直降专区
	public static final String TYPE_DISCOUNT = "discount";
	//8、 品牌合作
	public static final String TYPE_CERTIFICATION_USER = "CertificationUser";
	//9、 展位-图片/视频
	public static final String TYPE_BOOTH = "Booth";
	//10、 综合商品推荐
	public static final String TYPE_COMPREHENSIVE = "Comprehensive";
	//11、 拼团商品推荐
	public static final String TYPE_PROMOTION_FIVES = "promotion_Fives";
	//12、 优惠券商品推荐
	public static final String TYPE_COUPON = "coupon";

	//1、 商品列表
	public static final String TYPE_FRAGMENT_GOODS = "goods_list";
	//2、 品牌会场动态
	public static final String TYPE_BANNER_AD = "banner_ad";
	//3、 弹窗公告
	public static final String TYPE_POPUP_NOTICE = "popup_notice";
	//4、 重要公告
	public static final String TYPE_IMPORTANT_NOTICE = "important_notice";
	//5、 限时秒杀
	public static final String TYPE_SNAP_UP = "snap_up";

	//获取参与活动商品列表
	public static final String METHOD_ACTIVITYGOODS_LIST = "Promotion.activityGoodsList";

	// 补贴抢购列表
	public static final String METHOD_ALLOWANCE_SNAPUPLIST = "Allowance.snapUpList";

	//搜索数据采集
	public static final String METHOD_SEARCH_MD = "Search.dataCollection";

	//新人专享活动	Promotion.newCustomerActivity
	public static final String Method_NEWS_ENJOY = "Promotion.newCustomerActivity";
	//新人专享领取	Promotion.newCustomerActivityGet
	public static final String Method_NEWS_GET = "Promotion.newCustomerActivityGet";


	/**
	 * Fills BASE_URL's five %s slots positionally with String.format, with no URL encoding, so
	 * callers must pass values already fit for a query string; a null argument becomes the text
	 * null. BASE_URL is read at call time, so the result reflects the last scheme setter called.
	 * Example: plat android, ver 1.0, api MobileV388, imei abc, method Cart.detail gives the query
	 * plat=android&ver=1.0&api=MobileV388&imei=abc&method=Cart.detail.
	 */
	public static String getCommonUrl(String plat, String ver, String api, String imei, String method) {
		return String.format(BASE_URL, plat, ver, api, imei, method);
	}

	// 固定 android 平台与当前接口版本
	public static String getCommonUrl(String ver, String imei, String method) {
		// Logs the full URL under the Api_term tag at warning level, then builds it again for the
		// return value; both builds use the same arguments and read BASE_URL at that moment.
		Log.w(tag, getCommonUrl("android", ver, API_VERSION, imei, method));
		return getCommonUrl("android", ver, API_VERSION, imei, method);
	}

	/**
	 * Switches getCommonUrl results built from now on to the HTTP template; URL strings already
	 * built keep their old scheme, and METHOD_PUSH is unaffected.
	 */
	public static void setBaseUrlToHttp() {
		// Assigns the reference, so BASE_URL and HTTP_BASE_URL point to the same string until the
		// next setter call.
		BASE_URL = HTTP_BASE_URL;
	}

	/**
	 * Restores the HTTPS template, which is also BASE_URL's starting text; calling it while
	 * already on HTTPS leaves the result unchanged.
	 */
	public static void setBaseUrlToHttps() {
		BASE_URL = HTTPS_BASE_URL;
	}

	/**
	 * Returns true only when BASE_URL's text equals HTTP_BASE_URL; at startup and after
	 * setBaseUrlToHttps it returns false.
	 */
	public static boolean isHttpConnect() {
		// equals compares text, so this is also true if BASE_URL was assigned an equal string
		// built elsewhere.
		if (BASE_URL.equals(HTTP_BASE_URL)) {
			return true;
		}
		return false;
	}
}
