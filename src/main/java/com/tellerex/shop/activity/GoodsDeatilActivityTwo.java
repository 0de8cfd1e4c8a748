/*
 * Shows one product's detail page and drives buying from it. onCreate resolves the spec id into
 * goodsId from the "goods_id" extra, the deep-link URI query or saved state. onResume,
 * pull-to-refresh, the spec-switch event and onNewIntent each call init(). init() asks HttpManager
 * for the detail, and its callback stores the result in detailBean and fills the price, banner,
 * promotion, brand, question and recommendation sections. detailBean and initView are shared state
 * that many click handlers read, so those handlers work only after a first successful response.
 * Purchase clicks go through onClick into showGoodsMsg, which loads the spec list and opens
 * GoodsAddCarDialog, while a scroll listener keeps the three tabs and the toolbar fade in step
 * with the scroll position.
 */
package com.tellerex.shop.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.labels.LabelsView;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.FlowLayout;
import com.example.lib_common.ui.FlyView;
import com.example.lib_common.ui.RoundImageView;
import com.example.lib_common.ui.VerticalSwipeRefreshLayout;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.DisplayUtils;
import com.example.lib_common.utils.ImageUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.message.QuestionAllActivity;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.ActivityListBean;
import com.tellerex.shop.bean.BrandInfoGoodsBean;
import com.tellerex.shop.bean.CredentialInfoBean;
import com.tellerex.shop.bean.GoodsDetailBean;
import com.tellerex.shop.bean.GoodsDetailSuitList;
import com.tellerex.shop.bean.GoodsQuestionBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.bean.RecommentList;
import com.tellerex.shop.bean.SnapBeanInfo;
import com.tellerex.shop.dialog.CuxiaoDialog;
import com.tellerex.shop.dialog.DetailPjDialog;
import com.tellerex.shop.dialog.DetailShuoMingDialog;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.dialog.GoodsBaoDialog;
import com.tellerex.shop.dialog.GoodsParameterDialog;
import com.tellerex.shop.dialog.HaiBaoDialogGoods;
import com.tellerex.shop.dialog.TaoCanGoodsListDialog;
import com.tellerex.shop.event.CollectionRefreshBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Collection_Add;
import com.tellerex.shop.pojo.Collection_Remove;
import com.tellerex.shop.pojo.Remind;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DateUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideImageLoader;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.utils.IToast;
import com.tellerex.shop.view.CountDownTimerView;
import com.tellerex.shop.widget.CommonPopupWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered in init() as the single View.OnClickListener for the bottom bar and the detail
 * panels. It is also the CommonPopupWindow.ViewInterface, so the share popup built in
 * showShareWxPopUp hands its inflated view to getChildView for wiring.
 */
public class GoodsDeatilActivityTwo extends BaseActivity implements View.OnClickListener, CommonPopupWindow.ViewInterface {
    /**
     * 6 * 1024 * 1024 = 6,291,456 bytes.
     */
    public static final int IMAGE_LENGTH_LIMIT = 6 * 1024 * 1024;//图片大小限制
    private static final String TAG = "GoodsDeatilActivity";
    @BindView(R.id.slogan)
    TextView slogan;
    @BindView(R.id.weikuan)
    TextView weikuan;
    @BindView(R.id.yushou_info_layout)
    LinearLayout yushouInfoLayout;
    private TextView text_name;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.rl_detail_view)
    RelativeLayout rl_detail_view;

    private RelativeLayout btn_select_size;
    @BindView(R.id.iBtShoppingCart)
    LinearLayout iBtShoppingCart;
    @BindView(R.id.iBtHomePage)
    LinearLayout iBtHomePage;
    @BindView(R.id.img_shoucang)
    ImageView imgShoucang;
    /**
     * Looked up in onCreate by the same id as the bound imgShoucang. The favourite handlers and
     * the detail callback change this reference, not the bound one.
     */
    private ImageView img_shoucang;
    @BindView(R.id.iBtShouCang)
    LinearLayout iBtShouCang;

    /**
     * Label of the bottom buy button. The detail callback rewrites it to an arrival-reminder label
     * when no spec has stock, and addTextName rewrites it to a redeem label for points goods.
     */
    TextView text_buy_now;
    @BindView(R.id.text_select_size)
    TextView textSelectSize;
    private TextView text_select_size;
    @BindView(R.id.text_shoucang)
    TextView textShoucang;
    private TextView text_shoucang;
    private TextView text_car;
    @BindView(R.id.gridview_1)
    GridView gridView;
    private LinearLayout layout_GoodsDetailBean;
    @BindView(R.id.sign11)
    ImageView sign11;
    /**
     * The add-to-cart and buy-now containers. init() makes them unclickable through
     * setButtonClickable(false), and getData makes them clickable again. After that, the stock,
     * offline and sold-out rules in getData may hide or disable them once more.
     */
    LinearLayout liner_btn_add_car;
    LinearLayout liner_btn_buy_now;
    @BindView(R.id.iBtAddCar_Text)
    TextView iBtAddCarText;
    private TextView iBtAddCar_Text;

    LinearLayout linerMiaoSha;
    TextView jiage_miaosha;
    TextView jiage_shichangjia;
    CountDownTimerView countTimeSnap;
    @BindView(R.id.countTimeDiscount)
    CountDownTimerView countTimeDiscount;
    CountDownTimerView countTimePresell;
    @BindView(R.id.discount_time_layout)
    LinearLayout discount_time_layout;

    @BindView(R.id.to_top)
    RoundImageView to_top;
    @BindView(R.id.youhuiquan_list)
    FlowLayout flowLayoutList;
    @BindView(R.id.youhuiquan_list2)
    FlowLayout flowLayoutList2;
    private LinearLayout bottomLayout;
    private LinearLayout activity_list_linearLayout;
    private RelativeLayout activity_list_container;
    /**
     * Null until the first goodsDetail response arrives, then replaced on every reload. onClick
     * checks it for the add, buy, spec and service branches. The panel branches, showGoodsMsg,
     * toSetRemind and the share actions read it directly, so they depend on a loaded page.
     */
    private GoodsDetailBean detailBean;
    private GoodsDetailBean.AttrListBean attrListBean;
    /**
     * The last recommendation response. The scroll listener computes topRecommend only while this
     * is non-null and holds a non-empty list.
     */
    private RecommentList recommentListBean;
    /**
     * Makes sure the "page_show_goodslist" analytics event is pushed at most once for this
     * activity instance. Nothing in this class sets it back to false.
     */
    private boolean isPush;
    GoodsGridAdapter adapter;
    /**
     * Rebuilt from each detail response. showGoodsMsg reads its ACTIVITY_NEW_CUSTOMER flag, so
     * opening the spec dialog needs a response to have arrived.
     */
    GoodsDetailInitViewTwo initView;
    /**
     * One Gson instance serves both directions. It turns analytics maps into JSON strings, and it
     * parses the favourite and reminder responses into beans.
     */
    Gson gson = new Gson();
    @BindView(R.id.yufu_info)
    TextView yufuInfo;//预付定金
    @BindView(R.id.wuhuo_info)
    TextView wuhuoInfo;//无货
    @BindView(R.id.xiajia_info)
    TextView xiajiaInfo;
    TextView tv_presell_button_text;
    TextView weikuan_time_start_end;
    LinearLayout yushou_info_layout;
    LinearLayout ll_presell_fahuo_text;
    LinearLayout presell_time_layout;
    @BindView(R.id.scroll_View_goodsdetail)
    ScrollView scrollView;
    /**
     * Scroll distance in pixels over which the toolbar and tab strip fade from transparent to
     * white. For example, scrollY 150 gives 150 / 375 = 0.4 and an alpha of 102.
     */
    int imageHeight = 375;
    /**
     * Scroll targets for the "detail" and "recommend" tabs. Both stay 0 until the first scroll
     * event recomputes them from the section positions, so tapping either tab before any scroll
     * goes to the top.
     */
    private int topDetail = 0;//详情坐标
    private int topRecommend = 0;//推荐坐标
    @BindView(R.id.jiage_miaosha)
    TextView jiageMiaosha;
    @BindView(R.id.new_price)
    TextView text_new_price;
    @BindView(R.id.old_price)
    TextView text_old_price;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_go_home)
    ImageView imgHome;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.refreshLayout)
    VerticalSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.tv_btn3)
    TextView tvBtn3;
    @BindView(R.id.ll_btn_list)
    LinearLayout ll_btn_list;
    @BindView(R.id.weikuan_time_start_end)
    TextView weikuanTimeStartEnd;

    @BindView(R.id.rl_peijian)
    RelativeLayout rl_peijian;
    @BindView(R.id.tv_peijian_name)
    TextView tv_peijian_name;
    //套餐
    @BindView(R.id.tv_suit_discount)
    TextView tvSuitDiscount;
    @BindView(R.id.tv_suit_num)
    TextView tv_suit_num;
    @BindView(R.id.ll_taocan_content)
    LinearLayout ll_taocan_content;
    boolean isContureDesc;
    //直播房间
    @BindView(R.id.ll_live_view)
    LinearLayout liveViewRoom;
    @BindView(R.id.img_live)
    ImageView imgLive;
    @BindView(R.id.rl_page_banner)
    RelativeLayout rl_page_banner;
    @BindView(R.id.img_page_banner)
    ImageView img_page_banner;

    @BindView(R.id.pay_dingjin_layout)
    RelativeLayout pay_dingjin_layout;//定金
    @BindView(R.id.tv_dingjin_end_time)
    TextView tv_dingjin_end_time;//尾款时间
    @BindView(R.id.tv_yushou_price)
    TextView tv_yushou_price;//预售价
    @BindView(R.id.tv_yushou_market_price)
    TextView tv_yushou_market_price;//预售原价

    @BindView(R.id.tv_snap_over)
    TextView tvSnapOver;
    @BindView(R.id.tv_discount_over)
    TextView tv_discount_over;
    @BindView(R.id.tv_yushou_over)
    TextView tvYuShouOver;
    @BindView(R.id.tv_discount_price)
    TextView jiage_zhekou;
    @BindView(R.id.text_juli_discount)
    TextView text_juli_discount;
    @BindView(R.id.text_juli)
    TextView textJuli;
    @BindView(R.id.tv_dingjin_money)
    TextView tv_dingjin_money; //定金价格
    @BindView(R.id.tv_yushou_juli)
    TextView tvYushouJuLi;
    @BindView(R.id.ll_coupon_btn)
    LinearLayout ll_coupon_btn;
    @BindView(R.id.tv_cuxiao_btn)
    TextView tv_cuxiao_btn;

    @BindView(R.id.tvNews)
    TextView tvNews;
    @BindView(R.id.tv_news_price)
    TextView tvNewsPrice;
    @BindView(R.id.tv_money_fuhao)
    TextView tvMoneyFuHao;
    @BindView(R.id.ll_yb_code)
    LinearLayout ll_yb_code;
    @BindView(R.id.tv_yb_code)
    TextView tv_yb_code;
    @BindView(R.id.ll_zhuce_code)
    LinearLayout ll_zhuce_code;
    @BindView(R.id.tv_zhuce_code)
    TextView tv_zhuce_code;
    @BindView(R.id.ll_yxq)
    LinearLayout ll_yxq;
    @BindView(R.id.tv_yxq_time)
    TextView tv_yxq_time;
    @BindView(R.id.rl_recommend_container)
    RelativeLayout rl_recommend_container;

    @BindView(R.id.rl_hot_sell)
    RelativeLayout rlHotSell;

    @BindView(R.id.tv_question)
    TextView tv_question;//问题

    @BindView(R.id.ll_question_one)
    LinearLayout ll_question_one;

    @BindView(R.id.ll_question_two)
    LinearLayout ll_question_two;

    @BindView(R.id.tv_no_answer)
    TextView tv_no_answer;

    @BindView(R.id.tv_answer)
    TextView tv_answer;

    @BindView(R.id.tv_goods_all_question)
    TextView tv_goods_all_question;//获取全部问题
    @BindView(R.id.tvHotTip)
    TextView tvHotTip;

    @BindView(R.id.tv_hot_num)
    TextView tvHotNum;

    private String questionGoodsId;
    private String questionGoodsName;
    private String questionGoodsImg;
    private String questionGoodsSpecId;
    //秒杀提醒
    @BindView(R.id.remind_info)
    TextView remindInfo;
    @BindView(R.id.remind_layout)
    RelativeLayout remindLayout;
    @BindView(R.id.icon_lingdang)
    ImageView iconLingdang;

    /**
     * Points-goods id taken from the deep link's "integral_goods_id" query value, where 0 means
     * absent. A non-zero value is added to both the detail request in init() and the spec request
     * in showGoodsMsg.
     */
    private int integral_goods_id = 0;//积分商品id
    //预售发货时间
    @BindView(R.id.ll_goods_type_four)
    LinearLayout ll_goods_type_four;

    @BindView(R.id.tv_goods_presell_date)
    TextView tv_goods_presell_date;

    @BindView(R.id.tv_already_select)
    TextView tvAlreadySelect;
    @BindView(R.id.tv_count_select)
    TextView tvCountSeelct;

    @BindView(R.id.ll_params_container)
    LinearLayout ll_params_container;
    @BindView(R.id.rl_shuoming)
    RelativeLayout rlShuoMing;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.rl_bao_container)
    RelativeLayout rl_bao_container;
    @BindView(R.id.rl_canshu_container)
    RelativeLayout rl_canshu_container;
    @BindView(R.id.rl_select_container)
    RelativeLayout rl_select_container;
    @BindView(R.id.ll_question_container)
    LinearLayout ll_question_container;
    //会员
    @BindView(R.id.tv_vip_price2)
    TextView tv_vip_price2;
    @BindView(R.id.tv_vip_desc)
    TextView tv_vip_desc;

    @BindView(R.id.tv_normal_vip_price)
    TextView tv_normal_vip_price;
    @BindView(R.id.img_yellow_right)
    ImageView img_yellow_right;
    //详情banner
    @BindView(R.id.banner_works_detail)
    Banner bannerWorksDetail;
    //资质证书
    @BindView(R.id.rl_layouy_zhengshu)
    RelativeLayout rlLayoutZhengshu;
    @BindView(R.id.ll_news_layout)
    LinearLayout rl_news_layout;

    @BindView(R.id.rl_layout_normal)
    RelativeLayout rl_layout_normal;
    @BindView(R.id.rl_join_vip)
    RelativeLayout rl_join_vip;
    @BindView(R.id.rl_layout_points_price)
    RelativeLayout rl_layout_points_price;
    @BindView(R.id.tv_point_num)
    TextView tvPointNum;
    @BindView(R.id.tv_point_price)
    TextView tvPointPrice;
    @BindView(R.id.tv_jia)
    TextView tvJia;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.rl_content_brand)
    RelativeLayout rl_content_brand;
    @BindView(R.id.img_brand_logo)
    ImageView img_brand_logo;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.tv_sell_num)
    TextView tv_sell_num;
    @BindView(R.id.tv_jxq_price)
    TextView tvJxqPrice;
    @BindView(R.id.llmy)
    LinearLayout llmy;
    @BindView(R.id.ll_jxq_layout)
    LinearLayout llJxqContent;
    @BindView(R.id.ll_jxq_time)
    LinearLayout ll_jxq_time;
    @BindView(R.id.ll_content_discount_vprice)
    LinearLayout ll_content_discount_vprice;
    @BindView(R.id.tv_discount_vip_price)
    TextView tv_discount_vip_price;
    /**
     * 会员
     */
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_days)
    TextView tv_days;
    @BindView(R.id.tv_discount_market_price)
    TextView tv_discount_market_price;
    @BindView(R.id.tv_news_market_price)
    TextView tv_news_market_price;

    @BindView(R.id.btn_sell_over)
    Button btn_sell_over;

    @BindView(R.id.labelViewNow)
    LabelsView labelViewNow;

    @BindView(R.id.linqu_youhuiquan)
    RelativeLayout linquYouhuiquan;
    @BindView(R.id.more_tip)
    TextView moreTip;

    @BindView(R.id.sign_linquan)
    TextView signLinquan;//是否可以领券

    /**
     * Product image loaded by Glide after the cart dialog reports an add. showAnimation hands this
     * bitmap to FlyView.
     */
    private Bitmap flyBitmap;

    @BindView(R.id.changjhia_fahuo_info)
    TextView changjhiaFahuoInfo;
    @BindView(R.id.changjia_layout)
    LinearLayout changjiaLayout;

    /**
     * Set when the coupon dialog reports a claimed coupon. The next detail response pushes the
     * fresh coupon list into the still-referenced cuxiaoDialog and clears the flag, so ordinary
     * reloads leave that dialog alone.
     */
    boolean update;
    /**
     * Created anew on each tap of the promotion row in addActivity_list. It is kept so that a
     * later reload can update its coupons.
     */
    CuxiaoDialog cuxiaoDialog;

    /**
     * Spec id sent to the detail, recommendation and spec-list requests, and used in the
     * mini-program share path. It can come from the extras, the URI, saved state, the spec-switch
     * event or onNewIntent.
     */
    private String goodsId;
    /**
     * Optional search keyword from the "search_keyword" extra. init() sends it as "keyword" only
     * when it is non-empty.
     */
    private String searchKeyWord;//搜索关键字
    /**
     * Server time of the last detail response, formatted by DateUtils from the response timestamp.
     * isYureIngSnap compares it with the snap-up preheat window.
     */
    private String fuwuTime;

    /**
     * Network facade for the detail, recommendation, question and spec requests. It is created in
     * onCreate, before onResume first calls init().
     */
    HttpManager manager;
    RelativeLayout layout;
    /**
     * The current description WebView. addGoodsDetail replaces it on every response and onPause
     * reloads it; it stays null until the first response.
     */
    WebView webView;
    private LayoutInflater mInflater;
    /**
     * Share popup from showShareWxPopUp. Each button in getChildView dismisses it, and
     * showShareWxPopUp will not open a second one while this one is showing.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Set in onResume and onPause, and reported by onPause after dividing both by 1000. For
     * example, a visit from 125,400 ms to 190,900 ms is pushed as entry 125 and exit 190.
     */
    private long startTime;
    private long endTime;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper. The back-to-top button scrolls through it.
     */
    Handler handler = new Handler();
    double thread_random = Math.random();
    /**
     * Where the visit came from; a non-empty "from" extra replaces the default. The values "ad"
     * and "jpush" make both back paths open MainActivity first. Those paths then set it to "", so
     * the redirect happens only once.
     */
    private String from = "未知";
    /**
     * Titles of the product's categories, appended from each detail response.
     */
    private List<String> categoryList = new ArrayList<>();
    /**
     * Credential status from the last detail response. The join-VIP row opens identity
     * verification only for a logged-in user whose status is not 1.
     */
    private int vipStatus = 0;

    /**
     * Binds the views, registers with EventBus (undone in onDestroy), wires the tabs, scroll
     * listener and back-to-top button, and resolves goodsId. It loads no data itself, because
     * onResume calls init() right after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_two);
        Logger.e("onCreate");
        ButterKnife.bind(this);
        getLoadingDialog();
        EventBus.getDefault().register(this);
        manager=new HttpManager();
        mInflater = LayoutInflater.from(this);
        //下拉刷新
        refreshLayout=findViewById(R.id.refreshLayout);
        // Pull-to-refresh reloads the whole page through init(), the same path onResume uses.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                init();
            }
        });
        // Each tab button gives itself the selected colour and bold text, resets the other two,
        // then scrolls. The first tab jumps to the top. The second and third smooth-scroll to
        // topDetail and topRecommend, which the scroll listener keeps current.
        tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBtn1.setTextColor(Color.parseColor("#291D27"));
                tvBtn1.setTypeface(null, Typeface.BOLD);
                tvBtn2.setTextColor(Color.parseColor("#9E9C9E"));
                tvBtn2.setTypeface(null, Typeface.NORMAL);
                tvBtn3.setTextColor(Color.parseColor("#9E9C9E"));
                tvBtn3.setTypeface(null, Typeface.NORMAL);
                scrollView.scrollTo(0, 0);
            }
        });
        tvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBtn2.setTextColor(Color.parseColor("#291D27"));
                tvBtn2.setTypeface(null, Typeface.BOLD);
                tvBtn1.setTextColor(Color.parseColor("#9E9C9E"));
                tvBtn1.setTypeface(null, Typeface.NORMAL);
                tvBtn3.setTextColor(Color.parseColor("#9E9C9E"));
                tvBtn3.setTypeface(null, Typeface.NORMAL);
                scrollView.smoothScrollTo(0, topDetail);
            }
        });
        tvBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBtn3.setTextColor(Color.parseColor("#291D27"));
                tvBtn3.setTypeface(null, Typeface.BOLD);
                tvBtn1.setTextColor(Color.parseColor("#9E9C9E"));
                tvBtn1.setTypeface(null, Typeface.NORMAL);
                tvBtn2.setTextColor(Color.parseColor("#9E9C9E"));
                tvBtn2.setTypeface(null, Typeface.NORMAL);
                scrollView.smoothScrollTo(0, topRecommend);
            }
        });

        // View.setOnScrollChangeListener is available from API level 23. Every scroll event
        // recomputes the section offsets, then updates the back-to-top button, the tab highlight
        // and the toolbar fade, and may trigger a one-time analytics push.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger.e("滑动距离" + scrollY);
                // The detail section's top minus 54dp, so scrolling to it leaves 54dp of room
                // above the section. For a section at 2,000 px on a 3x-density screen this is
                // 2,000 - 162 = 1,838.
                topDetail = rl_detail_view.getTop() - DensityUtils.dp2px(mContext, 54);
                // Recomputed only when recommendations exist. Otherwise topRecommend keeps its
                // previous value, which is 0 until a list has been shown.
                if (rl_recommend_container != null && recommentListBean != null) {
                    if (recommentListBean.getList().size() > 0) {
                        topRecommend = rl_recommend_container.getTop() - DensityUtils.dp2px(mContext, 62);
                    }
                }
                Logger.e("topRecommend=" + topRecommend);
                // The back-to-top button appears only after scrolling more than 1200 px.
                if (scrollY > 1200) {
                    to_top.setVisibility(View.VISIBLE);
                } else {
                    to_top.setVisibility(View.GONE);
                }
                // With recommendations (topRecommend > 0), the scroll splits into three bands.
                // Below topDetail, tab 1 is highlighted and the strip's alpha drops to 0; from
                // topDetail up to topRecommend, tab 2; from topRecommend on, tab 3. For example,
                // topDetail 1,838 and topRecommend 4,000 with scrollY 2,500 select tab 2.
                if (topRecommend > 0) {
                    if (scrollY >= topDetail && scrollY < topRecommend) {
                        tvBtn2.setTextColor(Color.parseColor("#291D27"));
                        tvBtn2.setTypeface(null, Typeface.BOLD);
                        tvBtn1.setTextColor(Color.parseColor("#9E9C9E"));
                        tvBtn1.setTypeface(null, Typeface.NORMAL);
                        tvBtn3.setTextColor(Color.parseColor("#9E9C9E"));
                        tvBtn3.setTypeface(null, Typeface.NORMAL);
                    } else if (scrollY >= topRecommend && topRecommend > 0) {
                        tvBtn3.setTextColor(Color.parseColor("#291D27"));
                        tvBtn3.setTypeface(null, Typeface.BOLD);
                        tvBtn1.setTextColor(Color.parseColor("#9E9C9E"));
                        tvBtn1.setTypeface(null, Typeface.NORMAL);
                        tvBtn2.setTextColor(Color.parseColor("#9E9C9E"));
                        tvBtn2.setTypeface(null, Typeface.NORMAL);
                    } else {
                        ll_btn_list.setAlpha(0);
                        tvBtn1.setTextColor(Color.parseColor("#291D27"));
                        tvBtn1.setTypeface(null, Typeface.BOLD);
                        tvBtn2.setTextColor(Color.parseColor("#9E9C9E"));
                        tvBtn2.setTypeface(null, Typeface.NORMAL);
                        tvBtn3.setTextColor(Color.parseColor("#9E9C9E"));
                        tvBtn3.setTypeface(null, Typeface.NORMAL);
                    }
                } else {
                    // Without recommendations there are only two bands, and tab 3 is reset to the
                    // unselected style after either one.
                    if (scrollY >= topDetail) {
                        tvBtn2.setTextColor(Color.parseColor("#291D27"));
                        tvBtn2.setTypeface(null, Typeface.BOLD);
                        tvBtn1.setTextColor(Color.parseColor("#9E9C9E"));
                        tvBtn1.setTypeface(null, Typeface.NORMAL);
                    } else {
                        ll_btn_list.setAlpha(0);
                        tvBtn1.setTextColor(Color.parseColor("#291D27"));
                        tvBtn1.setTypeface(null, Typeface.BOLD);
                        tvBtn2.setTextColor(Color.parseColor("#9E9C9E"));
                        tvBtn2.setTypeface(null, Typeface.NORMAL);
                    }
                    tvBtn3.setTextColor(Color.parseColor("#9E9C9E"));
                    tvBtn3.setTypeface(null, Typeface.NORMAL);
                }
                //透明
                if (scrollY <= 0) {
                    // Toolbar fade, in three steps. At the very top the "_m" icons sit on a
                    // transparent bar. Within the first imageHeight pixels the "_s" icons show and
                    // the background alpha grows linearly. Beyond that the toolbar is solid white,
                    // and the tab strip's alpha is set back to 1; no other branch restores it
                    // after the bands above set it to 0.
                    imgBack.setImageResource(R.mipmap.img_detail_back_m);
                    imgShare.setImageResource(R.mipmap.img_detail_share_m);
                    imgHome.setImageResource(R.mipmap.img_detail_home_m);
                    toolBar.setBackgroundColor(Color.TRANSPARENT);
                    ll_btn_list.setBackgroundColor(Color.TRANSPARENT);
                } else if ((scrollY > 0) && (scrollY <= imageHeight)) {
                    imgBack.setImageResource(R.mipmap.img_detail_back_s);
                    imgShare.setImageResource(R.mipmap.img_detail_share_s);
                    imgHome.setImageResource(R.mipmap.img_detail_home_s);
                    // Example: scrollY 300 gives a scale of 0.8 and an alpha of 204.
                    float scale = (float) scrollY / imageHeight;
                    float alpha = (255 * scale);
                    toolBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    ll_btn_list.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    imgBack.setImageResource(R.mipmap.img_detail_back_s);
                    imgShare.setImageResource(R.mipmap.img_detail_share_s);
                    imgHome.setImageResource(R.mipmap.img_detail_home_s);
                    toolBar.setBackgroundColor(Color.WHITE);
                    ll_btn_list.setAlpha(1);
                }
                // Fires once the page has scrolled more than 850 px past topRecommend. With no
                // recommendation list topRecommend is 0, so this fires at scrollY 851.
                if (scrollY - topRecommend > 850 && !isPush) {
                    //统计
                    isPush = true;
                    ApiUtils.pushData("page_show_goodslist", "{\"stay_page\": \"商品详情页\"}");
                }
            }
        });
        to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posted to the handler, so the jump runs on a later pass of the main loop.
                // fullScroll(FOCUS_UP) then moves the ScrollView to its top.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
        });
        // Reads detailBean and the question fields set by the detail callback, so it needs a
        // loaded page. It pushes "goods_click_ask" before opening the full question list.
        tv_goods_all_question.setOnClickListener(view -> {
            Map<String, Object> map = new HashMap<>();
            map.put("product_id", detailBean.getGoods_spec_id());
            ApiUtils.pushData("goods_click_ask", gson.toJson(map));
            Intent intent = new Intent(mContext, QuestionAllActivity.class);
            intent.putExtra("goods_id", questionGoodsId);
            intent.putExtra("goods_name", questionGoodsName);
            intent.putExtra("goods_img", questionGoodsImg);
            intent.putExtra("goods_spec_id", questionGoodsSpecId);
            startActivity(intent);
        });
        tv_presell_button_text = findViewById(R.id.tv_presell_button_text);//时间
        weikuan_time_start_end = findViewById(R.id.weikuan_time_start_end);
        weikuan = findViewById(R.id.weikuan);
        yushou_info_layout = findViewById(R.id.yushou_info_layout);
        ll_presell_fahuo_text = findViewById(R.id.ll_presell_fahuo_text);
        presell_time_layout = findViewById(R.id.presell_time_layout);
        countTimePresell = findViewById(R.id.countTimePresell);
        //修改下拉刷新位置
        refreshLayout.setProgressViewEndTarget(false, 300);
        slogan = findViewById(R.id.slogan);

        text_name = findViewById(R.id.text_name);
        layout_GoodsDetailBean = findViewById(R.id.layout_goods_detail);

        sign11 = findViewById(R.id.sign11);
        liner_btn_add_car = findViewById(R.id.liner_btn_add_car);//加入购物车
        liner_btn_buy_now = findViewById(R.id.iBtbuyNow);//立即购买

        mainLayout = findViewById(R.id.main_layout);
        btn_select_size = findViewById(R.id.btn_select_size);
        iBtShoppingCart = findViewById(R.id.iBtShoppingCart);
        activity_list_container = findViewById(R.id.activity_list_container);
        iBtHomePage = findViewById(R.id.iBtHomePage);
        img_shoucang = findViewById(R.id.img_shoucang);
        iBtShouCang = findViewById(R.id.iBtShouCang);
        iBtAddCar_Text = findViewById(R.id.iBtAddCar_Text);
        text_buy_now = findViewById(R.id.text_buy_now);
        text_select_size = findViewById(R.id.text_select_size);
        text_shoucang = findViewById(R.id.text_shoucang);
        text_car = findViewById(R.id.text_car);

        activity_list_linearLayout = findViewById(R.id.activity_list_linearLayout);
        linerMiaoSha = findViewById(R.id.xianshi_time_layout);
        jiage_miaosha = findViewById(R.id.jiage_miaosha);
        jiage_shichangjia = findViewById(R.id.jiage_shichangjia);
        countTimeSnap = findViewById(R.id.countTimeSnap);

        //搜索关键字
        searchKeyWord = getIntent().getStringExtra("search_keyword");
        Logger.e("--搜索关键字--" + searchKeyWord);
        // An empty "goods_id" or "from" extra counts as absent, which leaves goodsId null and from
        // at its default.
        if (getIntent().getStringExtra("goods_id") != null && !getIntent().getStringExtra("goods_id").isEmpty()) {
            goodsId = getIntent().getStringExtra("goods_id");
        }
        if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").isEmpty()) {
            from = getIntent().getStringExtra("from");
        }

        // With no URI, no saved state and no goods_id extra, setup stops here. The package and
        // live-room listeners are not attached and no page_visit event is pushed, though onResume
        // still runs init() with a null goodsId.
        Uri url = getIntent().getData();
        if (url == null && savedInstanceState == null && goodsId == null) {
            return;
        }
        // Restored state wins over the URI. The value was saved under "goods_id" by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            //横竖屏切换
            Log.e(TAG, "savedIndtanceState---not null");
            goodsId = savedInstanceState.getString("goods_id");
        } else {
            // URI query values fill goodsId only when no extra did, preferring goods_spec_id over
            // goods_id. For a link ending in "?goods_id=12", goodsId becomes "12".
            if (url != null) {
                if (goodsId == null) {
                    goodsId = url.getQueryParameter("goods_spec_id");
                }
                if (goodsId == null) {
                    goodsId = url.getQueryParameter("goods_id");
                }
                if (url.getQueryParameter("integral_goods_id") != null) {
                    // Integer.valueOf throws NumberFormatException when the query value is not a
                    // decimal integer.
                    integral_goods_id = Integer.valueOf(url.getQueryParameter("integral_goods_id"));
                }
                Log.e(TAG, "onCreate:------- " + integral_goods_id);
            }
        }
        // The customer-service button stays unclickable until getData makes it clickable again.
        iBtHomePage.setClickable(false);

        ll_taocan_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the package list and discount from detailBean, so this panel needs a
                // loaded page.
                showLookDetail(detailBean.getSuit_list(), detailBean.getSuit_discount());
            }
        });
        liveViewRoom.setOnClickListener(view -> {
            // Checks first for an installed WeChat client and shows a toast when there is none.
            // Otherwise it opens the release build of a mini program at its academy page.
            IWXAPI wxAppApi = WXAPIFactory.createWXAPI(
                    getActivity(), "YOUR_WX_APP_ID", false);
            if (!wxAppApi.isWXAppInstalled()) {
                IToast.showShortToast(getActivity(), "您还未安装微信客户端");
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";
            req.path = "pages/academy/academy";//拼接的小程序的路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        });
        // page_visit analytics: the user id as a string, the source page and this page's name.
        Map<String, Object> map = new HashMap<>();
        map.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
        map.put("source_page", from);
        map.put("stay_page", "商品详情页");
        ApiUtils.pushData("page_visit", gson.toJson(map));
    }

    /**
     * EventBus handler for spec switches. Only events of type 777888 take effect: the event number
     * becomes the new goodsId and the page reloads.
     */
    @Subscribe
    public void refreshDetail(Event event) {
        Logger.e("规格切换刷新详情页" + event.getNum());
        if (event != null) {
            if (event.getType() == 777888) {
                goodsId = String.valueOf(event.getNum());
                init();
            }
        }
    }

    private void showLookDetail(List<GoodsDetailSuitList> suit_list, double suit_discount) {
        new TaoCanGoodsListDialog(mContext, suit_list, suit_discount).show();
    }

    /**
     * 活动结束
     *
     * @param type
     */
    private void showHuoDongEndDialog(int type) {
        // Offers to buy at the normal price once the personal purchase limit is used up.
        // Confirming opens the spec dialog with isShowOne true. Type 1, passed by add-to-cart,
        // keeps cart mode 1; any other value, passed by the buy paths, uses mode 2.
        new AlertDialog(mContext).builder().setTitle("提示").setMsg("已达到个人购买上限,\n是否以商城原价购买？")
                .setNegativeButton("取消", null).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    showGoodsMsg(goodsId, true, 1);
                } else {
                    showGoodsMsg(goodsId, true, 2);
                }
            }
        }).show();
    }

    @Override
    public void updateUI(Event event) {
        super.updateUI(event);
    }

    /**
     * For "ad" or "jpush" visits, back starts MainActivity on its home fragment before the default
     * back handling. It also clears from, so a later back does not repeat the redirect.
     */
    @Override
    public void onBackPressed() {
        if (from.equals("ad") || from.equals("jpush")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("toFragment", "mainFragment");
            intent.putExtra("from_page", "商品详情页面");
            startActivity(intent);
            from = "";
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reloads the page for the current goodsId. It registers the click listeners and sends the
     * detail request, then disables the purchase buttons and shows the refresh spinner. getData
     * fills the page and re-enables them, so a failed load leaves them disabled. The error handler
     * either shows a toast or shows a dialog that closes the page.
     */
    void init() {
        Log.e(TAG, "init:======== ");
        //设置立即购买跟加入购物车
        isContureDesc = false;
        thread_random = Math.random();
        // setOnClickListener replaces any earlier listener, so repeating these calls on every
        // reload does not stack handlers.
        liner_btn_add_car.setOnClickListener(this);
        liner_btn_buy_now.setOnClickListener(this);
        btn_select_size.setOnClickListener(this);
        iBtHomePage.setOnClickListener(this);
        iBtShouCang.setOnClickListener(this);
        iBtShoppingCart.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgHome.setOnClickListener(this);

        pay_dingjin_layout.setOnClickListener(this);
        rl_peijian.setOnClickListener(this);
        rl_bao_container.setOnClickListener(this);
        rl_canshu_container.setOnClickListener(this);
        rlHotSell.setOnClickListener(this);
        rlShuoMing.setOnClickListener(this);
        rl_select_container.setOnClickListener(this);
        // Opens identity verification only for a logged-in user whose credential status is not 1.
        // A tap from a logged-out user does nothing.
        rl_join_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否登陆
                if ((SharedPreferencesUtils.getUserId(mContext) > 0) && vipStatus != 1) {
                    Intent intent = new Intent(getActivity(), IdVerificationActivity.class);
                    startActivity(intent);
                }
            }
        });
        //调用商品详情主页接口
        Map<String, Object> params = new HashMap<>();
        // The keyword and integral_goods_id are added only when set, meaning a non-empty keyword
        // and a non-zero id.
        params.put("goods_spec_id", goodsId);
        params.put("user_id", SharedPreferencesUtils.getUserId(this) + "");
        params.put("sign", SharedPreferencesUtils.getSign(this));
        if (!TextUtils.isEmpty(searchKeyWord)) {
            params.put("keyword", searchKeyWord);
        }
        if (integral_goods_id != 0) {
            //判断是否从积分兑换列表跳转的
            params.put("integral_goods_id", integral_goods_id);
        }
        manager.goodsDetail(params, new Callback2<GoodsDetailBean>() {
            // Runs with the parsed detail and the server timestamp. It fills every section and
            // then applies the purchase rules, and the order of those steps matters as the
            // comments below describe.
            @Override
            public void getData(GoodsDetailBean bean,long time) {
                ll_params_container.setVisibility(View.VISIBLE);
                rl_bao_container.setVisibility(View.VISIBLE);
                // Stored before anything else, so requestGoodsQuestion, toGetCarNum and the add*
                // helpers below read the new response.
                detailBean = bean;
                // The question fields must be set before requestGoodsQuestion runs, because its
                // request sends questionGoodsId. That request then completes on its own,
                // separately from this callback.
                questionGoodsId = String.valueOf(bean.getGoods_id());
                questionGoodsName = bean.getGoods_name();
                questionGoodsImg = bean.getImage();
                questionGoodsSpecId = String.valueOf(bean.getGoods_spec_id());
                Logger.e("数量" + detailBean.getCart_size());
                //获取商品问答
                requestGoodsQuestion();
                tvMoneyFuHao.setVisibility(View.VISIBLE);
                // The cart count is cached in preferences; toGetCarNum shows the same value on the
                // badge.
                SharedPreferencesUtils.setCartSize(getActivity(), detailBean.getCart_size());
                List<GoodsDetailBean.CategoryBean> categroyList = detailBean.getCategory();
                if (categroyList.size() > 0) {
                    for (GoodsDetailBean.CategoryBean categoryBean : categroyList) {
                        categoryList.add(categoryBean.getTitle());
                    }
                }
                // vipStatus feeds the join-VIP click rule set up in init().
                vipStatus = bean.getCredential_info().getStatus();
                //直播间
                if (bean.getLive_room() != null && bean.getLive_room().getLive_status() == 200) {
                    // Reached only for live status 200, which shows the live-room entry with an
                    // animated GIF. Any other status, or no room at all, hides the entry.
                    liveViewRoom.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).asGif().load(R.mipmap.gif_live).into(imgLive);
                } else {
                    liveViewRoom.setVisibility(View.GONE);
                }
                // Only a coupon dialog that triggered this reload (update true) receives the new
                // coupon list.
                if (cuxiaoDialog != null) {
                    if (update) {
                        update = false;
                        cuxiaoDialog.setData(bean.getGetable_coupon_list(), bean);
                    }
                }
                // GoodsDetailInitViewTwo is rebuilt for each response. The server timestamp is in
                // seconds, so it is multiplied by 1000 before formatting; 1,000 s becomes
                // 1,000,000 ms.
                initView = new GoodsDetailInitViewTwo(GoodsDeatilActivityTwo.this, bean);
                fuwuTime = DateUtils.getDateTimeFromMillisecond(time * 1000);
                initView.setSerVerTime(DateUtils.getDateTimeFromMillisecond(time * 1000), detailBean.getPrice() + "", detailBean.getPrice_market() + "");
                // The helper calls below run after initView.init(), so they have the last word on
                // any views they share with it.
                initView.init();
                //判断会员价
                addVipPrice(detailBean);
                //套餐 轮播图 文本 赠品 轮播图下方的文字
                addTaoCan(detailBean);
                addLunbo(detailBean);
                addTextName(detailBean);
                addPeiJian(detailBean);
                addSlogan(detailBean);
                // Hot-sales ranking: the row shows the category text followed by the rank, and is
                // hidden when the response has none.
                if (detailBean.getHot_sales() != null) {
                    //热销榜
                    rlHotSell.setVisibility(View.VISIBLE);
                    tvHotTip.setText("入选" + detailBean.getHot_sales().getCategory_name() + "榜第");
                    tvHotNum.setText(String.valueOf(detailBean.getHot_sales().getRanking()));
                } else {
                    rlHotSell.setVisibility(View.GONE);
                }
                //新版块
                if (detailBean.getAttr_list() != null) {
                    // Reached only when attr_list is present. The spec summary, validity date,
                    // healthcare code, registration number and introduction are filled here, and
                    // an empty registration number shows "-".
                    tvAlreadySelect.setText(detailBean.getSpec_name());
                    tvCountSeelct.setText("共" + detailBean.getSpec_list().size() + "种规格可选");
                    if (!TextUtils.isEmpty(detailBean.getAttr_list().getExpires_date())) {
                        ll_yxq.setVisibility(View.VISIBLE);
                        tv_yxq_time.setText(detailBean.getAttr_list().getExpires_date());
                    } else {
                        ll_yxq.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(detailBean.getAttr_list().getHealthcare_coding())) {
                        tv_yb_code.setText(detailBean.getAttr_list().getHealthcare_coding());
                        ll_yb_code.setVisibility(View.VISIBLE);
                    } else {
                        ll_yb_code.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(detailBean.getAttr_list().getRegistration_no())) {
                        tv_zhuce_code.setText(detailBean.getAttr_list().getRegistration_no());
                    } else {
                        tv_zhuce_code.setText("-");
                    }
                    if (!TextUtils.isEmpty(detailBean.getIntroduce())) {
                        rlShuoMing.setVisibility(View.VISIBLE);
                        tv_introduce.setText(detailBean.getIntroduce());
                    } else {
                        rlShuoMing.setVisibility(View.GONE);
                    }
                }
                toGetCarNum();
                addActivity_list(detailBean);
                addBrandInfo(detailBean);
                addGoodsDetail(detailBean);
                addRecommend_list();
                // Re-enables the purchase controls. The stock, offline, sold-out, goods-type and
                // presell checks below run afterwards and may disable them again, so they must
                // stay after this call.
                setButtonClickable(true);
                if (detailBean.isIs_favorite()) {
                    img_shoucang.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.img_detail_collection));
                    text_shoucang.setText("已收藏");
                } else {
                    img_shoucang.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.img_detail_uncollection));
                    text_shoucang.setText("收藏");
                }
                //判断所有规格是否都无库存
                detailBean.getSpec_count();
                // Stays true only if no spec has storage above 0. Storages 0, 0, 3 give false,
                // while an empty spec list leaves it true.
                boolean is_all_over = true;
                for (GoodsDetailBean.SpecListBean spec : detailBean.getSpec_list()) {
                    if (spec.getStorage() > 0) {
                        is_all_over = false;
                        break;
                    }
                }
                //无货显示到货提醒
                if (is_all_over) {
                    // When no spec has stock, the add button is hidden, the spec selector is
                    // disabled, and the buy button turns into an arrival-reminder button.
                    pay_dingjin_layout.setClickable(false);
                    btn_sell_over.setClickable(false);
                    liner_btn_add_car.setClickable(false);
                    liner_btn_add_car.setVisibility(View.GONE);
                    liner_btn_buy_now.setVisibility(View.VISIBLE);
                    btn_select_size.setEnabled(false);
                    liner_btn_add_car.setVisibility(View.GONE);
                    text_buy_now.setText("到货提醒");
                    text_buy_now.setTextColor(Color.parseColor("#FFFFFF"));
                    text_buy_now.setBackgroundResource(R.drawable.bg_boder_ll_buy);
                }
                //下架商品
                if (detailBean.getIs_offline() == 1) {
                    //显示下架
                    wuhuoInfo.setVisibility(View.INVISIBLE);
                    // Offline goods (is_offline 1) hide both purchase buttons and show
                    // btn_sell_over with a "taken off sale" label. The spec selector is disabled
                    // as well.
                    xiajiaInfo.setVisibility(View.VISIBLE);
                    //设置无法点击
                    liner_btn_add_car.setClickable(false);
                    liner_btn_buy_now.setClickable(false);
                    liner_btn_add_car.setVisibility(View.GONE);
                    liner_btn_buy_now.setVisibility(View.GONE);
                    btn_sell_over.setVisibility(View.VISIBLE);
                    btn_sell_over.setText("该商品已下架");
                    btn_select_size.setEnabled(false);
                }
                //商品已售罄
                if (detailBean.getPromotionBean() != null) {
                    // Sold-out check for snap-up goods, applied only to single-spec goods. If
                    // num_limit_total - num_total equals 0, or the user's buyable count is 0, the
                    // purchase buttons are swapped for the sold-out button. For example, a limit
                    // of 100 with 100 sold gives 0.
                    if (detailBean.getPromotionBean().getIs_snap_up() == 1) {
                        if (detailBean.getSpec_list().size() == 1) {
                            if ((detailBean.getPromotionBean().getActivity_snap_up().getInfo().getNum_limit_total()
                                    - detailBean.getPromotionBean().getActivity_snap_up().getInfo().getNum_total()) == 0
                                    ||(detailBean.getPromotionBean().getActivity_snap_up().getInfo().getUser_buyable_num()==0)) {
                                //设置无法点击
                                liner_btn_add_car.setClickable(false);
                                liner_btn_buy_now.setClickable(false);
                                liner_btn_add_car.setVisibility(View.GONE);
                                liner_btn_buy_now.setVisibility(View.GONE);
                                btn_sell_over.setVisibility(View.VISIBLE);
                                btn_sell_over.setText("商品已售罄");
                                btn_select_size.setEnabled(false);
                            }
                        }
                    }
                }

                //套餐和积分商品
                if (detailBean.getGoods_type() == 2
                        || detailBean.getGoods_type() == 3) {
                    // Goods types 2 and 3, which addTextName treats as packages and points goods,
                    // cannot change spec.
                    btn_select_size.setEnabled(false);
                }
                //预售状态禁用规格选择
                if (detailBean.getPromotionBean() != null) {
                    // Presell states 2 and 3 also lock the spec selector.
                    boolean isPresell;
                    isPresell = detailBean.getPromotionBean().getIs_presell() == 2;
                    isPresell |= detailBean.getPromotionBean().getIs_presell() == 3;
                    if (isPresell) {
                        btn_select_size.setEnabled(false);
                    }
                }
                // Ends the pull-to-refresh spinner started in init() and makes customer service
                // clickable.
                refreshLayout.setRefreshing(false);
                iBtHomePage.setClickable(true);
            }

            @Override
            public void error(int code, String msg) {

                // Returns early for a destroyed or finishing activity, so late callbacks do not
                // touch a closed page.
                if (GoodsDeatilActivityTwo.this == null || GoodsDeatilActivityTwo.this.isDestroyed() || GoodsDeatilActivityTwo.this.isFinishing())
                    return;
                else {
                    // NET_ERROR only stops the spinner and shows a toast. Any other code shows a
                    // non-cancelable dialog with the server message, and its confirm button
                    // finishes the activity.
                    if (code == ApiUtils.NET_ERROR) {
                        //网络异常等
                        refreshLayout.setRefreshing(false);
                        IToast.showShortToast(GoodsDeatilActivityTwo.this, "当前网络异常~");
                    } else {
                        new AlertDialog(GoodsDeatilActivityTwo.this).builder().setTitle("提示")
                                .setMsg(msg)
                                .setCancelable(false)
                                .setPositiveButton("确定", view -> finish())
                                .show();
                    }
                }
            }


        });
        //防止接口调用失败 导致的购买按钮高亮
        setButtonClickable(false);
        refreshLayout.setRefreshing(true);
    }

    /**
     * 设置会员价
     *
     * @param bean
     */
    private void addVipPrice(GoodsDetailBean bean) {

        // When the goods has a credential price, the member-price row replaces the normal price
        // row. Its text depends on login and status: status 1 says the price already applies,
        // while other statuses and logged-out users see the verify prompt. The arrow shows only
        // for logged-in, unverified users. During a time-limited discount (is_discount 1), the
        // member price is also shown in the discount area.
        if (bean == null) {
            return;
        }
        if (bean.getHas_credential_price() == 1) {
            rl_join_vip.setVisibility(View.VISIBLE);//显示会员价
            rl_layout_normal.setVisibility(View.GONE);
            double credential_price = bean.getCredential_price();
            tv_normal_vip_price.setText(MathUtils.subStringZero(String.valueOf(credential_price)));
            tv_vip_price2.setText("商城价:¥" + bean.getPrice());
            //是否显示箭头 有图标-需要认证
            CredentialInfoBean headCard = bean.getCredential_info();
            //根据认证状态&登录状态显示不同的文案描述
            if (SharedPreferencesUtils.getUserId(mContext) > 0) {
                //已登陆
                if (headCard.getStatus() == 1) {
                    tv_vip_desc.setText("您已享受会员价");
                    img_yellow_right.setVisibility(View.GONE);
                } else {
                    img_yellow_right.setVisibility(View.VISIBLE);
                    tv_vip_desc.setText("您还未认证,认证即享会员价");
                }
            } else {
                tv_vip_desc.setText("您还未认证,认证即享会员价");
                img_yellow_right.setVisibility(View.GONE);
            }
        } else {
            rl_join_vip.setVisibility(View.GONE);//隐藏会员价
        }
        if (bean.getPromotionBean() != null) {
            if (bean.getPromotionBean().getIs_discount() == 1) {
                //限时折扣
                if (bean.getHas_credential_price() == 1) {
                    double credential_price = bean.getCredential_price();
                    ll_content_discount_vprice.setVisibility(View.VISIBLE);//显示会员价
                    tv_discount_vip_price.setText("¥" + MathUtils.subStringZero(String.valueOf(credential_price)));
                }
            }
        }
    }

    /**
     * Shows the package row with the discount and the number of packages. A null bean, a null list
     * or an empty list hides it instead.
     */
    private void addTaoCan(GoodsDetailBean bean) {
        if (bean == null || bean.getSuit_list() == null || bean.getSuit_list().size() == 0) {
            ll_taocan_content.setVisibility(View.GONE);
            return;
        }
        tvSuitDiscount.setText(String.valueOf(bean.getSuit_discount()));
        tv_suit_num.setText(String.valueOf(bean.getSuit_list().size()));
        ll_taocan_content.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the description WebView, then reports the visit as page_stay, with startTime and
     * endTime converted to whole seconds.
     */
    @Override
    protected void onPause() {
        endTime = System.currentTimeMillis();
        if (webView != null) {
            webView.reload();
        }
        super.onPause();
        //浏览页面
        Map<String, Object> map = new HashMap<>();
        map.put("source_page", from);
        map.put("stay_page", "商品详情页");
        map.put("entry_time", startTime / 1000);
        map.put("exit_time", endTime / 1000);
        map.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
        ApiUtils.pushData("page_stay", gson.toJson(map));
    }

    /**
     * 添加领券
     *
     * @param bean
     */
    private void addLinquYouhuiquan(GoodsDetailBean bean) {
        // Both flow layouts are cleared first, so repeated calls do not append. The first coupon
        // label goes in flowLayoutList and the second in flowLayoutList2, and a total shows when
        // there is more than one, so three coupons give two labels and "等3张". With a single coupon
        // the total is INVISIBLE rather than GONE, so the row keeps its height.
        flowLayoutList.removeAllViews();
        flowLayoutList2.removeAllViews();
        if (bean.getGetable_coupon_list() != null && bean.getGetable_coupon_list().size() > 0) {
            //显示领券
            linquYouhuiquan.setVisibility(View.VISIBLE);
            if (bean.getGetable_coupon_list().size() >= 2) {
                //显示2个
                TextView introItem3 = (TextView) mInflater.inflate(R.layout.moudle_goods_detail_linqu_youhuiquan_item, flowLayoutList, false);
                GoodsDetailBean.GetableCouponListBean showBean = bean.getGetable_coupon_list().get(0);
                introItem3.setText(showBean.getLabel_desc());
                flowLayoutList.addView(introItem3);
                //第二个
                flowLayoutList2.setVisibility(View.VISIBLE);
                TextView introItem4 = (TextView) mInflater.inflate(R.layout.moudle_goods_detail_linqu_youhuiquan_item, flowLayoutList, false);
                showBean = bean.getGetable_coupon_list().get(1);
                introItem4.setText(showBean.getLabel_desc());
                flowLayoutList2.addView(introItem4);

            } else {
                //显示1个
                TextView introItem1 = (TextView) mInflater.inflate(R.layout.moudle_goods_detail_linqu_youhuiquan_item, flowLayoutList, false);
                GoodsDetailBean.GetableCouponListBean showBean = bean.getGetable_coupon_list().get(0);
                introItem1.setText(showBean.getLabel_desc());
                flowLayoutList.addView(introItem1);
            }
            if (bean.getGetable_coupon_list().size() > 1) {
                //显示总张数
                moreTip.setText("等" + bean.getGetable_coupon_list().size() + "张");
                moreTip.setVisibility(View.VISIBLE);
            } else {
                //隐藏但保留占位高度
                moreTip.setVisibility(View.INVISIBLE);
            }
        } else {
            linquYouhuiquan.setVisibility(View.GONE);
        }
    }

    /**
     * 添加赠品
     *
     * @param detailBean
     */
    private void addPeiJian(GoodsDetailBean detailBean) {
        // Shows the gift row with only the first gift's name; onClick opens the full list in
        // DetailPjDialog.
        if (detailBean.getGift_list() != null && detailBean.getGift_list().size() > 0) {
            rl_peijian.setVisibility(View.VISIBLE);
            tv_peijian_name.setText(detailBean.getGift_list().get(0).getGoods_name());
        } else {
            rl_peijian.setVisibility(View.GONE);
        }
    }

    /**
     * 添加slogen
     *
     * @param detailBean
     */
    private void addSlogan(GoodsDetailBean detailBean) {
        // Besides the slogan, this sets up the page banner and the certificate row, and each of
        // the three is hidden when its data is missing.
        if (detailBean.getSlogan() == null || detailBean.getSlogan().isEmpty()) {
            slogan.setVisibility(View.GONE);
        } else {
            slogan.setVisibility(View.VISIBLE);
            slogan.setText(detailBean.getSlogan());
        }
        if (detailBean != null && !TextUtils.isEmpty(detailBean.getPage_banner_url())) {
            rl_page_banner.setVisibility(View.VISIBLE);
            String imgUrl = detailBean.getPage_banner_url();
            Glide.with(getActivity()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The banner keeps the image's aspect ratio at the screen width minus 20dp. On
                    // a 1,080 px screen at 3x density the width is 1,080 - 60 = 1,020, so a 750 x
                    // 300 image (ratio 2.5) gets a height of 408.
                    float phototScale = (float) resource.getWidth() / resource.getHeight();
                    DisplayMetrics dm = DensityUtils.getDisplayMetrics(getActivity());
                    int width = dm.widthPixels - DensityUtils.dp2px(getActivity(), 20);  //通过屏幕宽度获取合适大小
                    int height = dm.heightPixels;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_page_banner.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = (int) (width / phototScale);
                    img_page_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    img_page_banner.setAdjustViewBounds(true);
                    img_page_banner.setLayoutParams(layoutParams);
                    img_page_banner.setImageBitmap(resource);
                }
            });
            rl_page_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens page_url in H5CommonActivity without a title bar, and does
                    // nothing when the URL is empty.
                    if (!TextUtils.isEmpty(detailBean.getPage_url())) {
                        Intent intent = new Intent(getActivity(), H5CommonActivity.class);
                        intent.putExtra("url", detailBean.getPage_url());
                        intent.putExtra("no_title", true);
                        startActivity(intent);
                    }
                }
            });
        } else {
            rl_page_banner.setVisibility(View.GONE);
        }
        // Collects every certificate image URL; tapping the row opens the image viewer at the
        // first one.
        if (detailBean != null && detailBean.getComposites() != null && detailBean.getComposites().size() > 0) {
            List<String> listString = new ArrayList<>();
            for (GoodsDetailBean.CompositesBean compositesBean : detailBean.getComposites()) {
                listString.add(compositesBean.getCompPicUrl());
            }
            rlLayoutZhengshu.setVisibility(View.VISIBLE);
            rlLayoutZhengshu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //查看大图
                    GlideUtil.lookBigImage(GoodsDeatilActivityTwo.this, listString, 0, true);
                }
            });
        } else {
            rlLayoutZhengshu.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the cart badge from the response's cart size. A size of 0 hides it, 100 or more shows
     * "99+", and anything else shows the number, so 99 shows "99" and 150 shows "99+".
     */
    private void toGetCarNum() {
        int num = detailBean.getCart_size();
        if (num == 0) {
            text_car.setVisibility(View.GONE);
        } else {
            text_car.setVisibility(View.VISIBLE);
            //获得购物车数量
            if (num >= 100) {
                text_car.setText("99+");
            } else {
                text_car.setText("" + detailBean.getCart_size());
            }
        }
    }

    /**
     * Requests related goods for goodsId. The grid's height is set to hold every cell: rows =
     * (count + 1) / 2, with 260dp per row, so 5 items give 3 rows and 780dp.
     */
    private void addRecommend_list() {
        //获得该商品的相关商品推荐
        Map<String, Object> params = new HashMap<>();
        params.put("goods_spec_id", goodsId);
        params.put("user_id", SharedPreferencesUtils.getUserId(this) + "");
        params.put("sign", SharedPreferencesUtils.getSign(this));
        manager.recommendList(params, new com.tellerex.shop.api.Callback<RecommentList>() {
            @Override
            public void getData(RecommentList list) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                // Stored before the checks, so the scroll listener can tell whether
                // recommendations exist. A count of 0, a null list or an empty list hides the
                // section and the third tab.
                recommentListBean = list;
                if (list.getCount() == 0 || list.getList() == null || list.getList().size() == 0) {
                    rl_recommend_container.setVisibility(View.GONE);
                    tvBtn3.setVisibility(View.GONE);
                } else {
                    tvBtn3.setVisibility(View.VISIBLE);
                    rl_recommend_container.setVisibility(View.VISIBLE);
                    // The height uses the server's count, which is also what
                    // GoodsGridAdapter.getCount returns.
                    int itemCount = list.getCount();
                    int rows = (itemCount + 1) / 2;
                    int height = rows * 260;
                    int gridHeight = DisplayUtils.dpTopx(height, getApplicationContext());
                    //动态设置gridView高度
                    ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
                    layoutParams.height = gridHeight;
                    gridView.setLayoutParams(layoutParams);
                    adapter = new GoodsGridAdapter(getActivity(), list);
                    gridView.setAdapter(adapter);
                    // The footer is inflated and added to mainLayout only once, however many times
                    // the recommendations reload.
                    if (null == bottomLayout) {
                        bottomLayout = (LinearLayout) View.inflate(getApplicationContext(), R.layout.moudle_bottom, null);
                        mainLayout.addView(bottomLayout);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Renders the HTML body in a newly inflated WebView that replaces the previous one in
     * layout_GoodsDetailBean.
     */
    private void addGoodsDetail(GoodsDetailBean bean) {

        layout_GoodsDetailBean.removeAllViews();
        int len = layout_GoodsDetailBean.getLayoutParams().height;
        Logger.e("scrow" + scrollView.getHeight() + "");
        Logger.e("hai" + len + "");
        // Every "<img" gains an inline style that scales images to the page width. For example,
        // "<img src=a.png>" becomes "<img style='max-width:100%;height:auto' src=a.png>".
        String data = bean.getBody().replace("<img", "<img style='max-width:100%;height:auto'");
        RelativeLayout goods_desc_moudle = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_video_view, null);
        webView = goods_desc_moudle.findViewById(R.id.web_view_for_video);
        // 设置滚动条的样式,滚动条在WebView内侧显示
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // 水平滚动条不显示
        webView.setHorizontalScrollBarEnabled(false);
        // 垂直滚动条不显示
        webView.setVerticalScrollBarEnabled(false);
        // Turns on JavaScript, DOM storage, database and file access. A wide viewport with
        // overview mode fits the page to the view width, and text is set to the largest size with
        // NARROW_COLUMNS layout.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);//设置可以支持缩放
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        // 设置适应内容大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDatabaseEnabled(true);
        // 设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        // A null base URL makes the WebView treat the HTML as loaded from about:blank.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        layout_GoodsDetailBean.addView(goods_desc_moudle);

    }

    /**
     * Keeps link navigation inside the same WebView: each requested URL is loaded in place, and
     * returning true tells the WebView the navigation has been handled.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * 请求获取当前商品的问答
     */
    private void requestGoodsQuestion() {
        //设置数据
        Map<String, Object> params = new HashMap<>();
        // Fetches questions for questionGoodsId and previews only the first one. A null response
        // or an empty list shows the no-question text, and an empty first answer shows the "no
        // answer yet" text. Errors leave the section unchanged.
        params.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("goods_id", questionGoodsId);//商品id
        manager.getGoodsQuestionList(params, new Callback2<GoodsQuestionBean>() {
            @Override
            public void getData(GoodsQuestionBean bean,long time) {
                if (bean == null || bean.getList().size() <= 0) {
                    //没数据
                    ll_question_one.setVisibility(View.GONE);
                    ll_question_two.setVisibility(View.GONE);
                    tv_no_answer.setVisibility(View.VISIBLE);
                } else {
                    //有数据
                    ll_question_one.setVisibility(View.VISIBLE);
                    ll_question_two.setVisibility(View.VISIBLE);
                    tv_no_answer.setVisibility(View.GONE);
                    tv_question.setText(bean.getList().get(0).getQuestion());
                    if (TextUtils.isEmpty(bean.getList().get(0).getAnswer())) {
                        tv_answer.setText("暂无回答");
                    } else {
                        tv_answer.setText(bean.getList().get(0).getAnswer());
                    }
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Fills the promotion row. With promotion labels it shows them, using the coupon button when
     * coupons also exist and the promotion button otherwise. With coupons only, it lists at most
     * two (indexes 0 and 1) plus a "共N张" total, so four coupons give two items and "共4张". With
     * neither, the row stays hidden.
     */
    private void addActivity_list(GoodsDetailBean goodsDetailBean) {
        activity_list_container.setVisibility(View.GONE);
        activity_list_linearLayout.removeAllViews();
        labelViewNow.removeAllViews();
        List<GoodsDetailBean.GetableCouponListBean> couponList = goodsDetailBean.getGetable_coupon_list();
        PromotionBean promotionBean = goodsDetailBean.getPromotionBean();
        List<String> label_list = promotionBean != null ? promotionBean.getLabel_list() : null;
        if (promotionBean != null && label_list != null && label_list.size() > 0) {
            //促销标签
            labelViewNow.setVisibility(View.VISIBLE);
            labelViewNow.setLabels(label_list);
            tv_cuxiao_btn.setVisibility(View.VISIBLE);
            ll_coupon_btn.setVisibility(View.GONE);
            activity_list_container.setVisibility(View.VISIBLE);
            if (couponList != null && couponList.size() > 0) {
                tv_cuxiao_btn.setVisibility(View.GONE);
                ll_coupon_btn.setVisibility(View.VISIBLE);
            }
        } else if (couponList != null && couponList.size() > 0) {
            //只有优惠券,最多显示2个
            activity_list_container.setVisibility(View.VISIBLE);
            tv_cuxiao_btn.setVisibility(View.GONE);
            ll_coupon_btn.setVisibility(View.VISIBLE);
            for (int i = 0; i < couponList.size(); i++) {
                if (i <= 1) {
                    RelativeLayout cuxiaoItem = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.cuxiao_item, null);
                    TextView labelView = cuxiaoItem.findViewById(R.id.label_view);
                    labelView.setText(" " + couponList.get(i).getLabel_desc() + " ");
                    activity_list_linearLayout.addView(cuxiaoItem);
                }
            }
            LinearLayout couponSize = (LinearLayout) View.inflate(getApplicationContext(), R.layout.item_coupon_size, null);
            TextView couponNum = couponSize.findViewById(R.id.tv_coupon_num);
            couponNum.setText("共" + couponList.size() + "张");
            activity_list_linearLayout.addView(couponSize);
        }
        // Opens CuxiaoDialog with the promotion's activities, or an empty list when there is no
        // promotion. Its refresh callback sets update and reloads, so the next response reaches
        // this same dialog.
        activity_list_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromotionBean promotion = goodsDetailBean.getPromotionBean();
                List<ActivityListBean> activityList = new ArrayList<>();
                if (promotion != null) {
                    activityList = promotion.getActivity_list();
                }
                if (goodsDetailBean.getGetable_coupon_list() != null
                        && goodsDetailBean.getGetable_coupon_list().size() > 0) {
                    //埋点
                    Map<String, Object> map = new HashMap<>();
                    map.put("product_id", detailBean.getGoods_spec_id());
                    ApiUtils.pushData("goods_click_coupon", gson.toJson(map));
                }
                cuxiaoDialog = new CuxiaoDialog(GoodsDeatilActivityTwo.this, activityList, goodsDetailBean);
                cuxiaoDialog.show();
                cuxiaoDialog.setOnRefreshCouponstatus(new CuxiaoDialog.OnRefreshCouponstatus() {
                    @Override
                    public void onRefreshS(int status) {
                        //领券后刷新
                        update = true;
                        init();
                    }
                });
            }
        });
    }

    /**
     * Brand card with logo, name and on-sale count. A tap pushes analytics and opens the brand URL
     * through an implicit intent, but only when that URL is non-empty.
     */
    private void addBrandInfo(GoodsDetailBean bean) {
        if (bean.getBrand_info() != null) {
            BrandInfoGoodsBean brand_info = bean.getBrand_info();
            rl_content_brand.setVisibility(View.VISIBLE);
            GlideUtil.show(mContext, brand_info.getLogo(), img_brand_logo);
            tv_brand_name.setText(brand_info.getTitle());
            tv_sell_num.setText("在售商品" + brand_info.getOn_sale_goods_num() + "件");
            rl_content_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(brand_info.getUrl())) {
                        //埋点
                        Map<String, Object> map = new HashMap<>();
                        map.put("product_id", detailBean.getGoods_spec_id());
                        ApiUtils.pushData("goods_click_brand", gson.toJson(map));
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(brand_info.getUrl()));
                        startActivity(intent);
                    }
                }
            });
        } else {
            rl_content_brand.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title, then adjusts the page by goods type. Type 2 prefixes a package mark; type 3
     * switches to points pricing and a redeem button; type 4 prefixes a presale mark and the
     * delivery text. Other types hide the presale delivery row, and types 2 and 3 lock the spec
     * selector.
     */
    private void addTextName(GoodsDetailBean bean) {
        text_name.setText(bean.getGoods_name());
        if (bean.getGoods_type() == 2) {
            //是套餐
            btn_select_size.setEnabled(false);
            text_name.setText("【套餐】" + bean.getGoods_name());
        } else if (bean.getGoods_type() == 3) {
            //是积分商品
            btn_select_size.setEnabled(false);
            rl_layout_normal.setVisibility(View.GONE);//隐藏-会员价
            text_old_price.setVisibility(View.GONE);//删除线
            rl_layout_points_price.setVisibility(View.VISIBLE);//显示积分
            if (bean.getPoints_info() != null) {
                tvPointNum.setText(String.valueOf(bean.getPoints_info().getPoints_amount()));
            }
            tvPointPrice.setText(AndroidUtils.changeDouble2(bean.getPrice()));

            liner_btn_add_car.setVisibility(View.GONE);//去掉加入购物车按钮
            //设置购买按钮为兑换按钮
            text_buy_now.setText("立即兑换");
            text_buy_now.setTextColor(Color.parseColor("#FFFFFF"));
            text_buy_now.setBackgroundResource(R.drawable.bg_boder_ll_buy);
            // When the user's points are below the required amount, the buy button is replaced by
            // the "not enough points" button.
            if (bean.getPoints_info() != null
                    && (bean.getUser_points_amount() < bean.getPoints_info().getPoints_amount())) {
                //积分不够 禁用购买按钮
                liner_btn_buy_now.setVisibility(View.GONE);
                btn_sell_over.setVisibility(View.VISIBLE);
                btn_sell_over.setText("积分不足");
                btn_select_size.setEnabled(false);
            }
            // A cash price of 0 hides the plus sign, price and currency text, so only the points
            // amount shows.
            if (bean.getPrice() == 0) {
                tvJia.setVisibility(View.GONE);
                tvPointPrice.setVisibility(View.GONE);
                tvYuan.setVisibility(View.GONE);
            }
        } else if (bean.getGoods_type() == 4) {
            //预售标记
            text_name.setText("【预售商品】" + bean.getGoods_name());
            // The prefix "【预售商品】" is exactly six characters, so the span over 0 to 6 colours just
            // the mark.
            SpannableString spanString = new SpannableString(text_name.getText().toString());
            //前六个字改颜色
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_name.setText(spanString);
            ll_goods_type_four.setVisibility(View.VISIBLE);
            if (bean.getPreSellDeliveryDate() != null) {
                PreSellDeliveryDate preSellDeliveryDate = bean.getPreSellDeliveryDate();
                // The "after_order_pay" type produces "ships within N days of payment". Any other
                // type shows a fixed date followed by "ships after".
                if (preSellDeliveryDate.getType().equals("after_order_pay")) {
                    tv_goods_presell_date.setText("付款后" + preSellDeliveryDate.getAfter_order_pay() + "天内发货");
                } else {
                    tv_goods_presell_date.setText(preSellDeliveryDate.getDate() + "后发货");
                }
            }
        } else {
            ll_goods_type_four.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the image carousel with auto-play every 3000 ms. Tapping slide i opens the image
     * viewer at that index.
     */
    private void addLunbo(GoodsDetailBean bean) {
        List<String> urlList = bean.getImage_list();
        bannerWorksDetail.setImages(urlList);
        bannerWorksDetail.setImageLoader(new GlideImageLoader());
        bannerWorksDetail.setBannerStyle(2);
        bannerWorksDetail.setIndicatorGravity(7);
        bannerWorksDetail.setBannerAnimation(Transformer.Default);
        bannerWorksDetail.isAutoPlay(true);
        bannerWorksDetail.setDelayTime(3000);
        bannerWorksDetail.setOnBannerListener(i -> {
            //查看大图
            GlideUtil.lookBigImage(mContext, urlList, i, false);
        });
        bannerWorksDetail.start();
    }

    /**
     * Shared toggle for the add, buy, spec and home-icon controls; init() calls it with false and
     * getData with true.
     */
    private void setButtonClickable(boolean ifClickable) {
        liner_btn_add_car.setClickable(ifClickable);
        liner_btn_buy_now.setClickable(ifClickable);
        btn_select_size.setEnabled(ifClickable);
        imgHome.setClickable(ifClickable);
        imgHome.setClickable(ifClickable);
    }

    /**
     * Dispatch for every view registered in init(); repeated fast taps are dropped when
     * isFastClick reports true. The purchase paths end in showGoodsMsg with (isShowOne, type) set
     * to (true, 1) for the cart, (true, 2) for buying and (false, 0) for the spec selector.
     */
    @Override
    public void onClick(View v) {
        if (isFastClick(v)) {
            return;
        }
        if (v == liner_btn_add_car) {
            Map<String, Object> map = new HashMap<>();
            map.put("module_name", "底部导航栏");
            map.put("source_page", from);
            map.put("stay_page", "商品详情页");
            ApiUtils.pushData("page_click_addcart", gson.toJson(map));
            // Analytics is pushed before this check, so it is sent even when the page has not
            // loaded. For a logged-in user in a time-limited discount with no buyable quantity
            // left, the limit dialog opens instead of the cart.
            if (detailBean == null) {
                return;
            }
            //已登录且为限时折扣
            if (SharedPreferencesUtils.getUserId(mContext) > 0 && detailBean.getPromotionBean() != null && detailBean.getPromotionBean().getIs_discount() == 1) {
                //判断剩余数量
                if (detailBean.getPromotionBean().getActivity_discount().getInfo().getUser_buyable_num() == 0) {
                    showHuoDongEndDialog(1);
                    return;
                }
            }
            //加入购物车
            showGoodsMsg(goodsId, true, 1);
        } else if (v == liner_btn_buy_now || v == pay_dingjin_layout) {
            Map<String, Object> map = new HashMap<>();
            map.put("module_name", "底部导航栏");
            map.put("source_page", from);
            map.put("stay_page", "商品详情页");
            ApiUtils.pushData("page_click_buynow", gson.toJson(map));
            if (detailBean == null) {
                return;
            }
            int userId = SharedPreferencesUtils.getUserId(mContext);
            // The checks run in order. Presell 1 needs login; any "new_customer" activity needs
            // login; presell 2 needs login and remaining buyable quantity; a time-limited discount
            // needs remaining quantity. Each failed check returns before the spec dialog opens.
            if (detailBean.getPromotionBean() != null && detailBean.getPromotionBean().getIs_presell() == 1) {
                //需要登录
                if (userId <= 0) {
                    toLogin();
                    return;
                }
            }
            //注意检查新人
            boolean newCustomer = false;
            // The user counts as a new-customer buyer if any activity's plan_type equals
            // "new_customer".
            List<ActivityListBean> activityList = detailBean.getPromotionBean() != null ? detailBean.getPromotionBean().getActivity_list() : null;
            if (activityList != null && activityList.size() > 0) {
                for (ActivityListBean activityBean : activityList) {
                    if (activityBean.getPlan_type().equals("new_customer")) {
                        //是新人
                        newCustomer = true;
                        break;
                    }
                }
            }
            if (newCustomer && userId <= 0) {
                toLogin();
                return;
            }
            if (detailBean.getPromotionBean() != null && detailBean.getPromotionBean().getIs_presell() == 2) {
                //预售定金 未登录跳转登录页面
                if (userId <= 0) {
                    toLogin();
                    return;
                }
                //预售需要检查限购
                if (detailBean.getPromotionBean().getActivity_presell().getPresellInfoBean().getUser_buyable_num() == 0) {
                    //判断剩余数量
                    showHuoDongEndDialog(2);
                    return;
                }
            }
            //判断剩余数量 限时折扣
            if (detailBean.getPromotionBean() != null && detailBean.getPromotionBean().getIs_discount() == 1) {
                if (detailBean.getPromotionBean().getActivity_discount().getInfo().getUser_buyable_num() == 0) {
                    showHuoDongEndDialog(2);
                    return;
                }
            }
            //跳转规格选择页面
            showGoodsMsg(goodsId, true, 2);
        } else if (v == btn_select_size) {
            if (detailBean == null) {
                return;
            }
            //跳转规格选择页面
            showGoodsMsg(goodsId, false, 0);
        } else if (imgHome == v) {
            toMainActivityHomeFragment();
        } else if (iBtHomePage == v) {
            // Customer service needs a loaded page with a non-empty goods name.
            if (detailBean == null || TextUtils.isEmpty(detailBean.getGoods_name())) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("product_id",detailBean.getGoods_spec_id());
            ApiUtils.pushData("goods_click_service", gson.toJson(map));
            DensityUtils.goToWxKeFu(this);
        } else if (iBtShouCang == v) {
            //收藏商品
            if (AppUtils2.isLogin(getActivity())) {
                toSetShouCang();
            } else {
                // Logged-out users go to login with from "detail_collection". reFreshLoginDatas
                // toggles the favourite when a CollectionRefreshBean with refresh true arrives.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("from", "detail_collection");
                startActivity(intent);
            }
        } else if (iBtShoppingCart == v) {
            toShoppingCart();
        } else if (imgBack == v) {
            // The toolbar back button starts the home screen for ad or push launches and finishes
            // this page. Every other origin uses the normal back path.
            if (from.equals("ad") || from.equals("jpush")) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("toFragment", "mainFragment");
                intent.putExtra("from_page", "商品详情页面");
                startActivity(intent);
                from = "";
                finish();
            } else {
                onBackPressed();
            }
        }else if (imgShare == v) {
            // Without loaded data the share analytics are skipped, but the popup still opens.
            if(detailBean!=null){
                Map<String, Object> map = new HashMap<>();
                map.put("product_id", detailBean.getGoods_spec_id());
                ApiUtils.pushData("goods_click_share", gson.toJson(map));
            }
            showShareWxPopUp();
        } else if (rl_peijian == v) {
            // The gift dialog opens only when there is at least one gift.
            if (detailBean != null && detailBean.getGift_list().size() > 0) {
                new DetailPjDialog(getActivity(), detailBean.getGift_list()).show();
            }
        }else if (rl_bao_container== v) {
            // This branch and the three panel branches after it read detailBean without a null
            // check, so they rely on a loaded page. Each pushes its analytics event before opening
            // its dialog or the spec selector.
            Map<String, Object> map = new HashMap<>();
            map.put("product_id", detailBean.getGoods_spec_id());
            ApiUtils.pushData("goods_click_genuine", gson.toJson(map));
            new GoodsBaoDialog(mContext).show();
        }else if (rl_canshu_container== v) {
            Map<String, Object> map = new HashMap<>();
            map.put("product_id", detailBean.getGoods_spec_id());
            ApiUtils.pushData("goods_click_param", gson.toJson(map));
            new GoodsParameterDialog(mContext, detailBean).show();
        }else if (rlShuoMing== v) {
            Map<String, Object> map = new HashMap<>();
            map.put("product_id", detailBean.getGoods_spec_id());
            ApiUtils.pushData("goods_click_desc", gson.toJson(map));
            new DetailShuoMingDialog(mContext,detailBean).show();
        }else if (rl_select_container== v) {
            Map<String, Object> map = new HashMap<>();
            map.put("product_id", detailBean.getGoods_spec_id());
            ApiUtils.pushData("goods_click_spec", gson.toJson(map));
            showGoodsMsg(goodsId, false, 0);
        }else if (rlHotSell== v) {
            // The ranking page opens only when the hot-sales entry has a category id.
            if (!TextUtils.isEmpty(detailBean.getHot_sales().getCategory_id())) {
                Map<String, Object> map = new HashMap<>();
                map.put("product_id", detailBean.getGoods_spec_id());
                ApiUtils.pushData("goods_click_rank", gson.toJson(map));
                Intent intent = new Intent(mContext, GoodsRankActivity.class);
                intent.putExtra("category_id",  detailBean.getHot_sales().getCategory_id());
                startActivity(intent);
            }
        }
    }

    /**
     * 显示海报
     */
    private void showHaiBaoDialog() {

        // Opens the poster dialog only when at least one poster background exists; otherwise a
        // toast says no template is set.
        if (detailBean == null || detailBean.getBg_banner_url().size() == 0) {
            IToast.showShortToast(mContext, "未设置海报模板~");
        } else {
            new HaiBaoDialogGoods(mContext, this, detailBean).show();
        }
    }

    /**
     * 分享到微信
     */
    private void shareToWxTwo(final int type) {
        // Shares the product link as a WeChat web page. Type 0 goes to a chat and any other value
        // goes to Moments; getChildView passes 1. The thumbnail comes from the product image,
        // scaled to 300 x 300 and compressed by ImageUtils. The default image is used instead when
        // scaling returns null or the download fails.
        IWXAPI wxAppApi = WXAPIFactory.createWXAPI(
                getApplicationContext(), "YOUR_WX_APP_ID", false);
        if (!wxAppApi.isWXAppInstalled()) {
            IToast.showShortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = detailBean.getShare_url();
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = detailBean.getGoods_name();
        msg.description = "我在牙医帮发现一个不错的产品，快来购买！";
        String imgUrl = detailBean.getImage();
        //进行分享
        ImageRequest imgRequest = new ImageRequest(imgUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                Bitmap thumbBmp = ImageUtils.thumbBmpNew(response, 300, 300);
                // The downloaded bitmap is recycled once the thumbnail has been made, so nothing
                // reads it after this line.
                response.recycle();
                if (thumbBmp != null) {
                    msg.thumbData = ImageUtils.bmpToByteArrayNew(thumbBmp, 30);
                } else {
                    msg.thumbData = ImageUtils.bitmap2Bytes(BitmapFactory.decodeResource(getResources(), R.mipmap.default_net), 32);
                }
                // A millisecond timestamp gives each request its own transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (type == 0) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                mWxApi.sendReq(req);
            }
        }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                msg.thumbData = ImageUtils.bitmap2Bytes(BitmapFactory.decodeResource(getResources(), R.mipmap.default_net), 32);
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (type == 0) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                mWxApi.sendReq(req);
            }
        });
        // The send happens in one of the two Volley callbacks, so it waits for the image request.
        // Max width and height of 0 tell Volley not to downscale the image.
        VolleyControl.addRequest(imgRequest);
    }


    /**
     * 分享到小程序
     */
    private void shareWXcxc() {
        // Shares the product as a mini-program card to a chat. share_url is the fallback web page,
        // and the path carries goodsId, so goodsId "12" gives
        // "pages/goods-detail/goods-detail?goods_spec_id=12". The thumbnail is the full product
        // image, or the default image when loading fails.
        IWXAPI wxAppApi = WXAPIFactory.createWXAPI(
                getApplicationContext(), "YOUR_WX_APP_ID", false);
        if (!wxAppApi.isWXAppInstalled()) {
            IToast.showShortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        //初始化一个WXMiniProgramObject对象

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = detailBean.getShare_url(); // 兼容低版本的网页链接
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgram.path = "pages/goods-detail/goods-detail?goods_spec_id=" + goodsId;//小程序页面路径
        //用WXMiniProgramObject对象初始化一个WXMediaMessage对象
        final WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = detailBean.getGoods_name();
        msg.description = "我在牙医帮发现一个不错的产品，快来购买！";
        String imgUrl = detailBean.getImage();
        //进行分享
        ImageRequest imgRequest = new ImageRequest(imgUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                msg.thumbData = ImageUtils.bitmap2Bytes(response, 32);
                req.transaction = "miniProgram";
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                mWxApi.sendReq(req);
            }
        }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                msg.thumbData = ImageUtils.bitmap2Bytes(BitmapFactory.decodeResource(getResources(), R.mipmap.default_net), 32);
                req.transaction = AppUtils2.buildTransaction("miniProgram");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                mWxApi.sendReq(req);
            }
        });
        VolleyControl.addRequest(imgRequest);
    }


    /**
     * Reads detailBean for the analytics payload, then opens the cart screen.
     */
    private void toShoppingCart() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id",detailBean.getGoods_spec_id());
        ApiUtils.pushData("goods_click_cartlink", gson.toJson(map));
        startActivity(new Intent(this, ShopCarTwoActivity.class));
    }

    /**
     * Opens MainActivity on its home fragment and finishes this page.
     */
    private void toMainActivityHomeFragment() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("toFragment", "mainFragment");
        intent.putExtra("from_page", "商品详情页面");
        startActivity(intent);
        finish();
    }

    /**
     * The "from" extra tells the login screen which page started it.
     */
    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class).putExtra("from", "GoodsDeatilActivity"));
    }

    /**
     * EventBus handler: a refresh flag of true toggles the favourite state through toSetShouCang.
     */
    @Subscribe
    public void reFreshLoginDatas(CollectionRefreshBean collectionRefreshBean) {
        Logger.e("------登陆收藏-------------");
        if (collectionRefreshBean.isRefresh()) {
            toSetShouCang();
        }
    }

    /**
     * 点击收藏跳转 设置收藏&&取消收藏
     */
    private void toSetShouCang() {

        // Toggles the favourite for the current spec, and does nothing before the page loads. An
        // existing favourite sends Collection.remove, otherwise Collection.add, each with user_id
        // and sign from the "user" preferences. On status 200 the server's is_collected value, not
        // the requested action, updates detailBean and the icon.
        if (detailBean != null) {
            String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
            String version = AppUtils.getCurrentAppVerName(getApplicationContext());
            //已收藏则取消收藏
            if (detailBean.isIs_favorite()) {
                String url = ApiTerm.getCommonUrl(version, imei, "Collection.remove");
                BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {//重写取得数据的方法
                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("wdw", response);
                        //解析成gsonBean对象 判断状态码 status 200-others
                        Collection_Remove bean = gson.fromJson(response, Collection_Remove.class);

                        if (bean.getStatus() == 200) {
                            //接口正常,判断收藏状态
                            boolean favoriteStatus = bean.getResult().getList().get(0).isIs_collected();
                            detailBean.setIs_favorite(favoriteStatus);
                            if (favoriteStatus) {
                                //收藏  更新ui
                                img_shoucang.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.img_detail_collection));
                                text_shoucang.setText("已收藏");
                            } else {
                                img_shoucang.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.img_detail_uncollection));
                                text_shoucang.setText("收藏");
                            }
                        } else if (bean.getStatus() == 403) {
                            IToast.showShortToast(getApplicationContext(), bean.getMessage());
                            Intent intent = new Intent(GoodsDeatilActivityTwo.this, LoginActivity.class);
                            intent.putExtra("from", "detail_collection");
                            startActivity(intent);
                        } else {
                            IToast.showShortToast(getApplicationContext(), bean.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {//重写出现错误的方法
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        IToast.showShortToast(getApplicationContext(), "网络异常！");
                    }
                });
                // Falls back to the defaults 0 and "0000" when the preferences hold no user.
                int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
                String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
                Map<String, Object> params = new HashMap<>();
                params.put("user_id", "" + user_id);
                params.put("sign", sign);
                params.put("goods_spec_id", "" + detailBean.getGoods_spec_id());
                request.setBody(params);
                VolleyControl.addRequest(request);
            } else {
                String url = ApiTerm.getCommonUrl("" + version, imei, "Collection.add");
                BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {//重写取得数据的方法
                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("wdw", response);
                        //解析成gsonBean对象 判断状态码 status 200-others
                        Collection_Add bean = gson.fromJson(response, Collection_Add.class);

                        // A successful add also pushes "goods_click_collect" with the spec id and
                        // name. Any other status shows the server message.
                        if (bean.getStatus() == 200) {
                            //接口正常,添加收藏
                            Map<String, Object> map = new HashMap<>();
                            map.put("product_id",detailBean.getGoods_spec_id());
                            map.put("goods_name",detailBean.getGoods_name());
                            ApiUtils.pushData("goods_click_collect", gson.toJson(map));
                            boolean favoriteStatus = bean.getResult().isIs_collected();
                            detailBean.setIs_favorite(favoriteStatus);
                            if (favoriteStatus) {
                                //收藏  更新ui
                                img_shoucang.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.img_detail_collection));
                                text_shoucang.setText("已收藏");
                            } else {
                                img_shoucang.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.img_detail_uncollection));
                                text_shoucang.setText("收藏");
                            }

                        } else {
                            IToast.showShortToast(getApplicationContext(), bean.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {//重写出现错误的方法
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        IToast.showShortToast(getApplicationContext(), "当前网络异常~");
                    }
                });
                int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
                String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
                Map<String, Object> params = new HashMap<>();
                params.put("user_id", "" + user_id);
                params.put("sign", sign);
                params.put("goods_spec_id", "" + detailBean.getGoods_spec_id());
                request.setBody(params);
                VolleyControl.addRequest(request);
            }
        }
    }

    /**
     * Replaces the description area with the service layout and a middle module, both inflated
     * without data.
     */
    private void addGoodsEvaluate(GoodsDetailBean detailBean) {
        layout_GoodsDetailBean.removeAllViews();
        NestedScrollView goods_service = (NestedScrollView) View.inflate(getApplicationContext(), R.layout.fragment_gd_service, null);
        layout_GoodsDetailBean.addView(goods_service);
        RelativeLayout mid_moudle = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_mid, null);
        layout_GoodsDetailBean.addView(mid_moudle);
    }

    //添加商品属性
    private void addGoodsAttribute(GoodsDetailBean bean) {
        // Stores attr_list in attrListBean, clears the description area, and fills it with
        // moudle_goods_attribute rows, each with a label and the matching value.
        if (bean == null) {
            return;
        }
        attrListBean = bean.getAttr_list();
        layout_GoodsDetailBean.removeAllViews();
        if (attrListBean != null) {
            if (TextUtils.isEmpty(attrListBean.getExpires_date())) {
                //有效期
                RelativeLayout moudle_youxiao = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_goods_attribute, null);
                TextView key = moudle_youxiao.findViewById(R.id.btn_goods_attribute_id);
                TextView key2 = moudle_youxiao.findViewById(R.id.btn_goods_attribute_value);
                TextView key3 = moudle_youxiao.findViewById(R.id.tv_copy);
                key.setText("有效期至: ");
                key2.setText(attrListBean.getExpires_date());
                layout_GoodsDetailBean.addView(moudle_youxiao);
            }
            if (TextUtils.isEmpty(attrListBean.getHealthcare_coding())) {
                //医保编码
                RelativeLayout moudle_youxiao = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_goods_attribute, null);
                TextView key = moudle_youxiao.findViewById(R.id.btn_goods_attribute_id);
                TextView key2 = moudle_youxiao.findViewById(R.id.btn_goods_attribute_value);
                TextView key3 = moudle_youxiao.findViewById(R.id.tv_copy);
                key.setText("医保编码: ");
                key2.setText(attrListBean.getHealthcare_coding());
                layout_GoodsDetailBean.addView(moudle_youxiao);
            }
            if (TextUtils.isEmpty(attrListBean.getRegistration_no())) {
                //注册证号
                RelativeLayout moudle_youxiao = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_goods_attribute, null);
                TextView key = moudle_youxiao.findViewById(R.id.btn_goods_attribute_id);
                TextView key2 = moudle_youxiao.findViewById(R.id.btn_goods_attribute_value);
                TextView key3 = moudle_youxiao.findViewById(R.id.tv_copy);
                key.setText("注册证号: ");
                key2.setText(attrListBean.getRegistration_no());
                layout_GoodsDetailBean.addView(moudle_youxiao);
            }
        }
    }

    /**
     * Books a snap-up reminder with Promotion.remind for the current activity and spec. On 200 it
     * marks the reminder in detailBean, changes the label and hides the bell. A 403 shows the
     * message and opens the home page; other statuses show the message.
     */
    void toSetRemind() {
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String version = AppUtils.getCurrentAppVerName(getApplicationContext());
        //秒杀提醒地址
        String url = ApiTerm.getCommonUrl(version, imei, "Promotion.remind");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {//重写取得数据的方法
            @Override
            public void onResponse(String response) {
                //解析成gsonBean对象 判断状态码 status 200-others
                Remind bean = gson.fromJson(response, Remind.class);
                switch (bean.getStatus()) {
                    //预约成功
                    case 200:
                        ToastUtils.showShortToast(getApplicationContext(), "秒杀提醒预约成功!");
                        detailBean.getPromotionBean().getActivity_snap_up().getInfo().setIs_remind(1);
                        remindInfo.setText("即将开始");
                        iconLingdang.setVisibility(View.GONE);//取消铃铛图标
                        // After booking, further taps on the reminder row only show a toast.
                        remindLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IToast.showShortToast(getApplicationContext(), "我们会在开抢前3分钟提示你哦.");
                            }
                        });
                        break;
                    case 403:
                        IToast.showShortToast(getApplicationContext(), bean.getMessage());
                        Intent intent = new Intent(GoodsDeatilActivityTwo.this, MainActivity.class);
                        intent.putExtra("toFragment", "mainFragment");
                        intent.putExtra("from_page", "商品详情页面");
                        startActivity(intent);
                        break;
                    default:
                        IToast.showShortToast(getApplicationContext(), bean.getMessage());
                        break;
                }
            }
        }, new Response.ErrorListener() {//重写出现错误的方法
            @Override
            public void onErrorResponse(VolleyError error) {
                IToast.showShortToast(getApplicationContext(), "当前网络异常~");
            }
        });
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", "" + detailBean.getPromotionBean().getActivity_snap_up().getInfo().getActivity_id());
        params.put("goods_spec_id", goodsId);
        params.put("remind_plat", "android");
        params.put("remind_message", detailBean.getGoods_name() + ",秒杀即将开始。");
        params.put("sign", sign);
        request.setBody(params);
        VolleyControl.addRequest(request);
    }


    /**
     * Called by CommonPopupWindow with the share layout. Each button dismisses the popup first.
     * Friend sends a mini-program card, Moments calls shareToWxTwo(1), copy puts share_url on the
     * clipboard, poster opens showHaiBaoDialog, and cancel does nothing more.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.dialog_goods_detail_share) {
            LinearLayout tv_wx_friend = view.findViewById(R.id.ll_share_wechat_friend);
            LinearLayout tv_wx_quan = view.findViewById(R.id.ll_share_wechat_quan);
            LinearLayout tv_copy = view.findViewById(R.id.ll_share_copy);
            LinearLayout tv_haibao = view.findViewById(R.id.ll_share_haibao);
            RelativeLayout tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_wx_friend.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                shareWXcxc();
            });
            tv_wx_quan.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                shareToWxTwo(1);
            });
            tv_copy.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                //复制一下
                String url = detailBean.getShare_url();
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                IToast.showShortToast(mContext, "复制成功");
            });
            tv_haibao.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showHaiBaoDialog();
            });
            tv_cancel.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate, so events stop reaching a
     * destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isContureDesc = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only intents carrying a URI reload the page. goodsId is replaced by goods_spec_id, falling
     * back to goods_id, and becomes null when the URI has neither. Extras and integral_goods_id
     * are not read again here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.e("onNewIntent");
        Uri url = intent.getData();
        if (url == null) {
            return;
        }
        goodsId = url.getQueryParameter("goods_spec_id");
        if (goodsId == null) {
            goodsId = url.getQueryParameter("goods_id");
        }
        init();
    }

    /**
     * The "goods_id" key is read back in onCreate after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outSaveInsatnceState) {
        super.onSaveInstanceState(outSaveInsatnceState);
        outSaveInsatnceState.putString("goods_id", goodsId);
    }

    /**
     * Each resume records the start time for page_stay and reloads the page, so returning from
     * login or the cart screen shows fresh data.
     */
    @Override
    protected void onResume() {
        startTime = System.currentTimeMillis();
        init();
        super.onResume();
    }

    /**
     * 加入购物车后的飞入动画
     */
    private void showAnimation() {
        // FlyView runs for 800 ms from the screen centre (width / 2, height / 2). Afterwards the
        // cart badge scales to 1.5 x 1.3, and 200 ms later it returns to 1.
        new FlyView(this, iBtAddCar_Text, sign11, flyBitmap, DisplayUtils.getDisplayWidth(getApplicationContext()) / 2, DisplayUtils.getDisplayHeight(getApplicationContext()) / 2)
                .startFly(800, new Runnable() {
                    @Override
                    public void run() {
                        text_car.setVisibility(View.VISIBLE);
                        text_car.animate().scaleX(1.5f);
                        text_car.animate().scaleY(1.3f);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                text_car.animate().scaleX(1);
                                text_car.animate().scaleY(1);
                            }
                        }, 200);
                    }
                });
    }

    /**
     * Shows the loading dialog, fetches the spec list for goods_spec_id and opens
     * GoodsAddCarDialog in the chosen mode. It needs detailBean and initView from a loaded page.
     */
    private void showGoodsMsg(final String goods_spec_id, boolean isShowOne, int type) {
        //通过id 调用接口获得规格数据
        loadingDialog.show();
        List<ActivityListBean> activity_list = new ArrayList<>();

        PromotionBean promotionBean = detailBean.getPromotionBean();
        int presellType = 0;
        if (promotionBean != null) {
            activity_list = promotionBean.getActivity_list();
            presellType = promotionBean.getIs_presell();
        }
        //积分商品
        boolean isPoints = detailBean.getGoods_type() == 3;
        // A call with isShowOne false is upgraded to (true, 2) for new-customer activities,
        // presell types 1 and 2, and points goods. So the spec selector's (false, 0) on a
        // presell-2 item opens in buy mode.
        if (!isShowOne) {
            if (initView.ACTIVITY_NEW_CUSTOMER || presellType == 1 || presellType == 2 || isPoints) {
                isShowOne = true;
                type = 2;
            }
        }
        Map<String, Object> params = new HashMap<>();
        final String sign = SharedPreferencesUtils.getSign(this);
        params.put("goods_spec_id", goods_spec_id);
        params.put("sign", sign);
        if (integral_goods_id != 0) {
            //判断是否从积分兑换列表跳转的
            params.put("integral_goods_id", integral_goods_id);
        }
        boolean finalIsShowOne = isShowOne;
        int finalType = type;
        // The loading dialog is dismissed in both callbacks, and a failure shows the server
        // message.
        manager.showSpecList(params, new com.tellerex.shop.api.Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goodsSpec) {
                loadingDialog.dismiss();
                GoodsAddCarDialog addCarDialog = new GoodsAddCarDialog(getActivity(), goodsSpec, detailBean, true);
                // After an add, the product image is loaded and starts the fly animation when
                // ready. The badge follows cart_count with the same 0 and "99+" rules as
                // toGetCarNum, the count is cached, and a "newCar_info" broadcast carries the
                // dialog's buffer text.
                addCarDialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cart_count, StringBuffer buffer, StringBuffer allAttrName) {
                        //设置购物车相关
                        Glide.with(GoodsDeatilActivityTwo.this)
                                .asBitmap()
                                .load(detailBean.getImage())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        flyBitmap = resource;
                                        showAnimation();
                                    }
                                });
                        if (cart_count == 0) {
                            text_car.setVisibility(View.GONE);
                        } else {
                            text_car.setVisibility(View.VISIBLE);
                            //获得购物车数量
                            if (cart_count >= 100) {
                                text_car.setText("99+");
                            } else {
                                text_car.setText("" + cart_count);
                            }
                        }
                        SharedPreferencesUtils.setCartSize(getActivity(), cart_count);
                        //使用广播
                        Intent intent = new Intent("newCar_info");
                        intent.putExtra("newCar_info", buffer.toString());
                        sendBroadcast(intent, null);
                    }
                });
                addCarDialog.show();
                // Configured after show(): showBtn gets the final mode and the new-customer flag,
                // and setSnapYuRe gets the preheat check.
                addCarDialog.showBtn(finalIsShowOne, finalType, initView.ACTIVITY_NEW_CUSTOMER);
                addCarDialog.setSnapYuRe(isYureIngSnap());
            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                IToast.showShortToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * 判断服务器时间是否在预热和开始之间  返回true表示在预热期间，false表示不在预热期间
     *
     * @return
     */
    private boolean isYureIngSnap() {
        // Returns true only for snap-up goods (is_snap_up 1) where both DateUtils.timeCompare
        // checks pass. One compares the server time with the preheat start, the other compares the
        // start time with the server time; any other case returns false.
        boolean isYure = false;
        PromotionBean promotionBean = detailBean.getPromotionBean();
        //秒杀
        if (promotionBean != null && promotionBean.getIs_snap_up() == 1) {
            SnapBeanInfo snap_up = promotionBean.getActivity_snap_up().getInfo();
            if (DateUtils.timeCompare(fuwuTime, snap_up.getPreheat_start_time()) && DateUtils.timeCompare(snap_up.getStart_time(), fuwuTime)) {
                isYure = true;
            }
            if (DateUtils.timeCompare(fuwuTime, snap_up.getPreheat_start_time())
                    && DateUtils.timeCompare(snap_up.getStart_time(), fuwuTime)) {
                isYure = true;
            }
        }
        return isYure;
    }

    /**
     * Does nothing while a popup is already showing.
     */
    private void showShareWxPopUp() {
        if (popupWindow != null && popupWindow.isShowing()) return;
        View upView = LayoutInflater.from(mContext).inflate(R.layout.dialog_goods_detail_share, null);
        //测量View的宽高
        DensityUtils.measureWidthAndHeight(upView);
        // The layout inflated above is used only to measure its height. The builder inflates its
        // own copy at full width and that height, dims the background to 0.4, and passes the view
        // to getChildView.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_goods_detail_share)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                .setBackGroundLevel(0.4f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns the view's y position on screen; the x value is read but not returned.
     */
    private int getXy(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return y;
    }

    /**
     * Grid adapter over a RecommentList. Each cell shows the image, name, price and up to three
     * promotion tags. A tap pushes analytics and opens the item URL through an implicit intent.
     */
    private class GoodsGridAdapter extends BaseAdapter {

        private RecommentList bean;
        private Context context;

        public GoodsGridAdapter(Context context, RecommentList bean) {
            this.bean = bean;
            this.context = context;
        }

        /**
         * Uses the server count, while getItem and getView index into the list itself.
         */
        @Override
        public int getCount() {
            return bean.getCount();
        }

        @Override
        public Object getItem(int i) {
            return bean.getList().get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            RelativeLayout view_1 = (RelativeLayout) View.inflate(context, R.layout.moudle_search_result_item, null);
            final RecommentList.ListBean listBean = bean.getList().get(i);

            TextView img_tag_1 = view_1.findViewById(R.id.img_tag_1);
            TextView img_tag_2 = view_1.findViewById(R.id.img_tag_2);
            TextView img_tag_3 = view_1.findViewById(R.id.img_tag_3);
            TextView[] allTypeImg = {img_tag_1, img_tag_2, img_tag_3, };
            ImageView img = view_1.findViewById(R.id.img_common);
            String imgUrl = listBean.getImage();

            GlideUtil.show(context, imgUrl, img);
            //文字名称
            TextView text_name = view_1.findViewById(R.id.goods_name);
            text_name.setText(listBean.getGoods_name());

            //查看是否预售
            RelativeLayout isYushou = view_1.findViewById(R.id.is_yushou_img);
            PromotionBean promotionBean = bean.getList().get(i).getPromotionBean();
            // For a presell-2 item, the presale badge shows and no text tags are set. Otherwise
            // labels fill the three tag views in order and the fourth label stops the loop, so
            // labels a, b, c, d show three tags.
            if (listBean.getPromotionBean() != null && listBean.getPromotionBean().getLabels().size() > 0) {
                List<String> labels = listBean.getPromotionBean().getLabels();
                int position = 0;
                for (String label : labels) {
                    //图标处理
                    if (promotionBean.getIs_presell() == 2) {
                        isYushou.setVisibility(View.VISIBLE);
                        break;
                    }
                    if (position <= 2) {
                        allTypeImg[position].setText(" " + label + " ");
                        allTypeImg[position].setVisibility(View.VISIBLE);
                    } else {
                        break;
                    }
                    position++;
                }
            }
            TextView moneyNum = view_1.findViewById(R.id.price_now);
            // The price is formatted by MathUtils.doublePoint2 after a currency sign.
            moneyNum.setText("¥" + MathUtils.doublePoint2(listBean.getPrice()));
            TextView img_old = view_1.findViewById(R.id.img_old);
            // Pushes "goods_click_recommend" with the item's spec id and name before opening its
            // URL.
            view_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //埋点
                    Map<String, Object> map = new HashMap<>();
                    map.put("product_id", listBean.getGoods_spec_id());
                    map.put("goods_name", listBean.getGoods_name());
                    ApiUtils.pushData("goods_click_recommend", gson.toJson(map));
                    Intent intent=new Intent();
                    intent.setData(Uri.parse(listBean.getUrl()));
                    startActivity(intent);
                }
            });
            return view_1;
        }
    }
}
