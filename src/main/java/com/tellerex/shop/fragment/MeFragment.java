/*
 * Builds and drives the account tab: a header with the user's name, avatar and verification badge,
 * wallet totals, order-status counters, two four-item shortcut grids, a three-tab strip of
 * collected goods, followed brands and browsing history, and a paged recommendation list. Each
 * time the tab becomes visible, loadLazyData reads the stored user id. A logged-in user triggers
 * initViewData, which fetches the profile into userCenter and fans out through updateViewByData to
 * setListData and setActivity, then starts the recommendation and collection requests. Clicks go
 * through onClick, onViewClicked and the adapter listeners, which send a tracking event and open
 * the target screen, or open login when userId is not positive. EventBus events and activity
 * results re-run initViewData so that the header reflects changes made elsewhere.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.simple.toolbox.widget.CornerImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BuyHelpActivity;
import com.tellerex.shop.activity.CouponCenterActivity;
import com.tellerex.shop.activity.FuliCenterActivity;
import com.tellerex.shop.activity.H5CommonActivity;
import com.tellerex.shop.activity.HelpCenterActivity;
import com.tellerex.shop.activity.IdVerificationActivity;
import com.tellerex.shop.activity.IdVerificationSubmitActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.MyCollectionActivity;
import com.tellerex.shop.activity.MyCouponActivity;
import com.tellerex.shop.activity.MyHistoryActivity;
import com.tellerex.shop.activity.MyPointsActivity;
import com.tellerex.shop.activity.PhoneBindActivity;
import com.tellerex.shop.activity.PinpaiListActivity;
import com.tellerex.shop.activity.PointsMallActivity;
import com.tellerex.shop.activity.SettingActivity;
import com.tellerex.shop.activity.ThreeZhengActivity;
import com.tellerex.shop.activity.UserInfoActivity;
import com.tellerex.shop.activity.YonghufankuiActivity;
import com.tellerex.shop.activity.charge.RechargeActivity;
import com.tellerex.shop.activity.invoicemanager.InvoiceManagerActivity;
import com.tellerex.shop.activity.newscomer.NewsComerEnjoyActivity;
import com.tellerex.shop.activity.order.OrderListActivity;
import com.tellerex.shop.adapter.MeAddressAdapter;
import com.tellerex.shop.adapter.UserBrandsAdapter;
import com.tellerex.shop.adapter.UserCentetGoodsAdapter;
import com.tellerex.shop.adapter.UserCollectionAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.CartSizeBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.MeAddressBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.bean.UserBean;
import com.tellerex.shop.bean.UserCollectionBean;
import com.tellerex.shop.bean.UserMonthDataBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.event.MessageCountEvent;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.BenefitDescBean;
import com.tellerex.shop.pojo.BrandList;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Account tab fragment. ButterKnife binds its views, the lazy-loading base class calls initData
 * once for setup and loadLazyData whenever the tab is shown, and the fragment handles its own
 * clicks through View.OnClickListener.
 */
public class MeFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Icons for the eight shortcut cells. resour1..resour4 go into the upper grid and
     * resour5..resour8 into the lower grid, each paired with the textN of the same number in
     * initAddressCaiDan.
     */
    public static final int resour1 = R.mipmap.me_resour_1;
    public static final int resour2 = R.mipmap.me_resour_2;
    public static final int resour3 = R.mipmap.me_resour_3;
    public static final int resour4 = R.mipmap.me_resour_4;
    public static final int resour5 = R.mipmap.me_resour_5;
    public static final int resour6 = R.mipmap.me_resour_6;
    public static final int resour7 = R.mipmap.me_resour_7;
    public static final int resour8 = R.mipmap.me_resour_8;

    /**
     * Labels for the shortcut cells, paired by number with the resourN icons. A cell's position in
     * its grid, not its label, decides what a tap opens, so reordering these without also changing
     * the switch blocks in initAddressCaiDan sends taps to the wrong screen.
     */
    public static final String text1 = "领券中心";
    public static final String text2 = "积分商城";
    public static final String text3 = "福利中心";
    public static final String text4 = "采购助手";
    public static final String text5 = "开发票";
    public static final String text6 = "商品三证";
    public static final String text7 = "用户反馈";
    public static final String text8 = "联系客服";


    /**
     * Pixel value of 66dp for the current screen density, computed in initData. The scroll
     * listener divides by twice this value to fade in the toolbar.
     */
    private int fadeThresholdPx;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.swiperefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Last toolbar opacity applied by the scroll listener. It ranges from 0 to 1, reaching 0.5 at
     * the threshold and jumping to 1 past it.
     */
    private float alpha = 0;
    Gson gson = new Gson();
    @BindView(R.id.recyclerViewMonth)
    RecyclerView recyclerViewMonth;
    @BindView(R.id.tv_midder)
    TextView tv_midder;
    @BindView(R.id.rl_month)
    RelativeLayout rlMonth;

    @BindView(R.id.tv_recharge_desc)
    TextView tvRechaegeDesc;
    @BindView(R.id.rl_czhd)
    RelativeLayout rl_czhd;
    @BindView(R.id.ad_img)
    ImageView imgAllowance;
    @BindView(R.id.ibt_layout_exp)
    RelativeLayout ibt_layout_exp;
    @BindView(R.id.img_allowance_enter)
    ImageView img_allowance_enter;
    @BindView(R.id.img_bg_news)
    ImageView imgBgNews;
    @BindView(R.id.pay_present)
    ImageView imgRecharge;
    /**
     * User id read once in initData. The click guards and loadLazyData use the separate userId
     * field, which is refreshed every time the tab becomes visible.
     */
    int user_id = 0;
    /**
     * Start index of the next recommendation page. Load-more advances it by limit before the
     * request, and a failed load-more steps it back.
     */
    private int offset = 0;
    /**
     * Page size for the recommendation list. It is compared against the returned page size to
     * decide whether more pages exist.
     */
    private int limit = 10;
    /**
     * Cleared once a recommendation page returns fewer than limit items. While false, load-more
     * only closes the footer spinner and sends no request. A full reload (isTurn true) sets it
     * back to true.
     */
    private boolean isHaveMore = true;

    @BindView(R.id.ibt_layout_dfh)
    RelativeLayout ibt_layout_dfh;
    @BindView(R.id.tvDfhNum)
    TextView tvDfhNum;
    @BindView(R.id.tvDfhNumAdd)
    TextView tvDfhNumAdd;
    @BindView(R.id.img_dfh)
    CornerImageView img_dfh;

    @BindView(R.id.ibt_layout_after)
    RelativeLayout ibtLayoutAfter;
    @BindView(R.id.ibt_layout_unconsi)
    RelativeLayout ibtLayoutUnconsi;
    @BindView(R.id.ibt_layout_unjudge)
    RelativeLayout ibtLayoutUnjudge;
    @BindView(R.id.ibt_layout_unpay)
    RelativeLayout ibtLayoutUnpay;
    @BindView(R.id.ibt_layout_youhuiquan)
    RelativeLayout ibtLayoutYouhuiquan;
    @BindView(R.id.ibt_layout_yu_e)
    RelativeLayout ibtLayoutYuE;
    @BindView(R.id.ibt_setting)
    TextView ibtSetting;
    @BindView(R.id.img_after)
    CornerImageView imgAfter;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.img_unconsi)
    CornerImageView imgUnconsi;
    @BindView(R.id.img_unjudge)
    CornerImageView imgUnjudge;
    @BindView(R.id.img_unpay)
    CornerImageView imgUnpay;
    @BindView(R.id.img_vip_status)
    ImageView imgVipStatus;
    @BindView(R.id.recyclerViewAddress)
    RecyclerView recyclerViewAddress;
    @BindView(R.id.recyclerViewAddress2)
    RecyclerView recyclerViewAddress2;
    @BindView(R.id.text_eyu_sign)
    TextView textEyuSign;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.textView49)
    TextView textView49;
    @BindView(R.id.textView52)
    TextView textView52;
    @BindView(R.id.text_youhuiquan)
    TextView textYouhuiquan;
    @BindView(R.id.text_yu_e)
    TextView text_Yu_E;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    @BindView(R.id.tv_do_look)
    TextView tvDoLook;
    @BindView(R.id.text_exp)
    TextView tvExp;
    @BindView(R.id.tv_look_brands)
    TextView tvLookBrands;
    @BindView(R.id.tvPjNum)
    TextView tvPjNum;
    @BindView(R.id.tvPjNumAdd)
    TextView tvPjNumAdd;
    @BindView(R.id.tvShNum)
    TextView tvShNum;
    @BindView(R.id.tvShNumAdd)
    TextView tvShNumAdd;
    @BindView(R.id.tv_czhd_look)
    TextView tv_czhd_look;
    @BindView(R.id.tvdShNum)
    TextView tvdShNum;
    @BindView(R.id.tvdShNumAdd)
    TextView tvdShNumAdd;
    @BindView(R.id.tvdfkNum)
    TextView tvdfkNum;
    @BindView(R.id.tvdfkNumAdd)
    TextView tvdfkNumAdd;


    /**
     * ButterKnife click handler for the wallet entry and the collection, brand and history card
     * strip. The other clickable views go through onClick instead, which has the fast-click guard
     * that this handler lacks.
     */
    @OnClick({R.id.tv_do_look, R.id.tv_look_brands, R.id.tv_look_collection, R.id.tv_look_history, R.id.btn_brands, R.id.btn_collection, R.id.btn_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Needs both a stored user id and a loaded profile. userCenter stays null until the
            // first successful initViewData, so a tap that arrives before the profile loads is
            // sent to login even for a logged-in user.
            case R.id.tv_do_look:
                if (SharedPreferencesUtils.getUserId(mContext) > 0 && userCenter != null) {
                    ApiUtils.pushData("mine_click_wallet", "{\"module_name\": \"钱包模块点击\",\"click_location\": \"分销\"}");//MobileBind不是1就跳去绑定手机号；is_promote是1直接打开小程序，否则去申请认证
                    if (userCenter.getInfo().getMobile_bind() == 1) {
                        // is_promote is written only by getBenefitDesc when its response carries a
                        // non-empty description. Until then it keeps its default of 0, and the tap
                        // leads to the verification submit screen.
                        if (is_promote == 1) {
                            AppUtils2.goXcxPath(mContext, "/pages/index/index", "YOUR_MINI_PROGRAM_ID");
                        } else {
                            startActivity(new Intent(mContext, IdVerificationSubmitActivity.class));
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, "享受权益需绑定手机号并进行认证");
                        Intent intent = new Intent(mContext, PhoneBindActivity.class);
                        intent.putExtra("is_promote", is_promote);
                        intent.putExtra("from", "MeFragment");
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, "请先登录 ");
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;


            //去品牌列表
            case R.id.tv_look_brands:
                // Each case first records a tracking event whose JSON carries a module name and a
                // click location, then navigates or switches tabs.
                ApiUtils.pushData("mine_click_slide", "{\"module_name\": \"横向滑动卡片\",\"click_location\": \"查看关注品牌\"}");
                toOpenPinpaiListActivity();
                break;

            //去收藏
            case R.id.tv_look_collection:
                ApiUtils.pushData("mine_click_slide", "{\"module_name\": \"横向滑动卡片\",\"click_location\": \"查看收藏商品\"}");
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;

            //去历史浏览
            case R.id.tv_look_history:
                ApiUtils.pushData("mine_click_slide", "{\"module_name\": \"横向滑动卡片\",\"click_location\": \"查看浏览记录\"}");
                startActivity(new Intent(getActivity(), MyHistoryActivity.class));
                break;
            // Brands tab. It re-requests the followed brands on every tap, then shows only the
            // brands content, its underline and its highlight colour. The other two content views
            // are hidden and their underlines set INVISIBLE, so they keep their layout space.
            case R.id.btn_brands:
                ApiUtils.pushData("mine_click_slide", "{\"module_name\": \"横向滑动卡片\",\"click_location\": \"关注品牌tab\"}");
                requestBrandsData();
                collectionContent.setVisibility(View.GONE);
                brandsContent.setVisibility(View.VISIBLE);
                historyContent.setVisibility(View.GONE);
                lineCollection.setVisibility(View.INVISIBLE);
                lineBrands.setVisibility(View.VISIBLE);
                lineHistory.setVisibility(View.INVISIBLE);
                tvCollection.setTextColor(Color.parseColor("#333333"));
                tvBrands.setTextColor(Color.parseColor("#E4007C"));
                tvHistory.setTextColor(Color.parseColor("#333333"));

                break;
            // Collection tab. It sends no request, because the collection list is loaded by
            // initViewData(true), so it shows whatever that last load returned.
            case R.id.btn_collection:
                ApiUtils.pushData("mine_click_slide", "{\"module_name\": \"横向滑动卡片\",\"click_location\": \"收藏商品tab\"}");
                collectionContent.setVisibility(View.VISIBLE);
                brandsContent.setVisibility(View.GONE);
                historyContent.setVisibility(View.GONE);
                lineCollection.setVisibility(View.VISIBLE);
                lineBrands.setVisibility(View.INVISIBLE);
                lineHistory.setVisibility(View.INVISIBLE);
                tvCollection.setTextColor(Color.parseColor("#E4007C"));
                tvBrands.setTextColor(Color.parseColor("#333333"));
                tvHistory.setTextColor(Color.parseColor("#333333"));
                break;
            // History tab. Like the brands tab, it reloads its data on every tap before switching
            // the visible content, underline and text colours.
            case R.id.btn_history:
                ApiUtils.pushData("mine_click_slide", "{\"module_name\": \"横向滑动卡片\",\"click_location\": \"浏览记录tab\"}");
                requestHistoryData();
                collectionContent.setVisibility(View.GONE);
                brandsContent.setVisibility(View.GONE);
                historyContent.setVisibility(View.VISIBLE);
                lineCollection.setVisibility(View.INVISIBLE);
                lineBrands.setVisibility(View.INVISIBLE);
                lineHistory.setVisibility(View.VISIBLE);
                tvCollection.setTextColor(Color.parseColor("#333333"));
                tvBrands.setTextColor(Color.parseColor("#333333"));
                tvHistory.setTextColor(Color.parseColor("#E4007C"));
                break;
        }
    }

    @BindView(R.id.ll_collection_content)
    LinearLayout llCollectionContent;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    /**
     * Views inside the error layout of stateView, looked up in initData. There the retry button is
     * wired to a full reload.
     */
    private TextView tv_error_text;
    private TextView tvBtnReplay;
    /**
     * Set once the retry button has been tapped. From then on, network errors in initViewData also
     * show a toast, and nothing in this class sets the flag back to false.
     */
    private boolean isClikReplay;
    /*我的-我的足迹*/
    @BindView(R.id.btn_history)
    LinearLayout btnHistory;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.line_history)
    View lineHistory;
    @BindView(R.id.history_content)
    LinearLayout historyContent;
    @BindView(R.id.tv_look_history)
    TextView tvLookHistory;
    @BindView(R.id.recyclerViewHistory)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.tv_historydesc)
    TextView tvHistorydesc;
    /*我的-我的收藏*/
    @BindView(R.id.tv_look_collection)
    TextView tvLookCollection;
    @BindView(R.id.btn_collection)
    LinearLayout btnCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.recyclerViewCollection)
    RecyclerView recyclerViewCollection;
    @BindView(R.id.tv_collection_desc)
    TextView tvCollectionDesc;
    @BindView(R.id.line_collection)
    View lineCollection;
    @BindView(R.id.collection_content)
    LinearLayout collectionContent;
    @BindView(R.id.btn_brands)
    LinearLayout btnBrands;
    @BindView(R.id.line_brands)
    View lineBrands;
    @BindView(R.id.tv_brands)
    TextView tvBrands;
    @BindView(R.id.brands_content)
    LinearLayout brandsContent;
    @BindView(R.id.recyclerViewBrands)
    RecyclerView recyclerViewBrands;
    @BindView(R.id.tv_brands_desc)
    TextView tvBrandsDesc;
    @BindView(R.id.rl_benefit_container)
    RelativeLayout rlBenefitContainer;

    @BindView(R.id.tv_benefit_desc)
    TextView tvBenefitDesc;
    /**
     * Makes sure the goods-list exposure event is sent at most once per visible session. The
     * scroll listener sets it, and loadLazyData clears it each time the tab is shown.
     */
    private boolean isPush;
    /**
     * Promotion flag from the benefit-description response. onViewClicked reads it to choose
     * between the mini-program and the verification screen, and forwards it to the phone-binding
     * screen.
     */
    private int is_promote;

    private UserCollectionAdapter collectionAdapter;
    private UserBrandsAdapter brandsAdapter;
    private UserCollectionAdapter historyAdapter;
    /**
     * User id refreshed from SharedPreferences in loadLazyData. Every login guard in the click
     * handlers tests it for a value of 0 or less.
     */
    private int userId;

    /**
     * Backing lists shared with their adapters. The request callbacks change these lists in place
     * and then call notifyDataSetChanged, and the item click listeners index them by adapter
     * position, so each list must stay the same object as the one its adapter was built with.
     */
    private List<UserCollectionBean.ResultBean> collectionDatas = new ArrayList<>();
    private List<BrandList.ResultBean.ListBean> brandsDatas = new ArrayList<>();
    private List<UserCollectionBean.ResultBean> historyDatas = new ArrayList<>();
    /**
     * Accumulates recommendation pages. requestMonthDatas clears it only for a full reload and
     * otherwise appends each new page.
     */
    private List<UserMonthDataBean.GoodsListBean> monthGoodsDatas = new ArrayList<>();
    private UserCentetGoodsAdapter monthGoodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Becomes true after the first successful profile load and is never cleared in this class. A
     * later network failure then keeps the content already shown instead of switching stateView to
     * its error layout.
     */
    private boolean isRequestSucess = false;

    /**
     * EventBus subscriber. The base class registers it because isRegisteredEventBus returns true.
     */
    @Subscribe
    public void updateUI(Event event) {
        switch (event.getType()) {
            // A balance change only refreshes the header from the profile, without reloading the
            // recommendation or collection lists.
            case Event.REFRESH_USER_BANLANCE:
                Logger.e("刷新个人信息");
                initViewData(false);
                break;
            // A submitted verification runs the full reload, which also restarts recommendation
            // paging at offset 0 and reloads the collection list.
            case Event.REFRESH_REN_STATUS:
                Logger.e("提交审核");
                initViewData(true);
                break;
            // Re-evaluates only the visibility of the recommendation block. It is shown when items
            // are loaded and the stored user rule equals 1, and hidden otherwise, for example when
            // the rule is switched off after items have loaded.
            case Event.REFRESH_TUI_JIAN:
                Logger.e("个性化推荐");
                int userRule = SharedPreferencesUtils.getUserRule(getActivity());
                if (monthGoodsDatas.size() > 0 && userRule == 1) {
                    rlMonth.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    rlMonth.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Host activity, cast in initData. initViewData writes its is_login field, and several
     * navigation intents use it as their context.
     */
    MainActivity activity;
    /**
     * Banner image URL from the profile response. It must be assigned before updateViewByData
     * runs, because setActivity loads it into imgRecharge.
     */
    private String float_banner;
    private MeAddressAdapter addressAdapter;
    private MeAddressAdapter addressAdapter2;//菜单底部
    HttpManager manager;

    //菜单
    private List<MeAddressBean> addressBeanList = new ArrayList<>();
    private List<MeAddressBean> addressBeanList2 = new ArrayList<>();//菜单底部

    @Override
    protected void initData() {
        // Computed once so the per-scroll alpha formula does not recompute it.
        fadeThresholdPx = DensityUtils.dp2px(mContext, 66);
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int height_57 = DensityUtils.dp2px(mContext, 66);
                int monthTop = rlMonth.getTop();

                // Below the 66dp threshold alpha is scrollY / (2 * fadeThresholdPx), so the toolbar
                // only reaches half opacity there; above it alpha is pinned to 1. For example, at 3x
                // density fadeThresholdPx is 198px, so a 99px scroll gives 0.25, 198px gives 0.5,
                // and 199px gives 1.
                if (scrollY > DensityUtils.dp2px(mContext, 66)) {
                    alpha = 1;
                } else {
                    alpha = (float) scrollY / (float) (fadeThresholdPx * 2);
                }
                toolbar.setAlpha(alpha);
                tvTitle.setAlpha(alpha);
                tvSet.setAlpha(alpha);


                 // monthTop is the recommendation block's top in the scroll content. The exposure
                 // event fires once the scroll position passes that top by more than 1000px, for
                 // example monthTop 1200 and scrollY 2300.
                 if (scrollY - monthTop > 1000 && !isPush) {
                    isPush = true;
                    ApiUtils.pushData("page_show_goodslist", "{\"stay_page\": \"我的页面\"}");
                }

            }
        });
        // Avatar tap: a logged-out user goes to login, and a logged-in user opens the profile
        // editor with request code 6666. onActivityResult refreshes the header when that screen
        // returns result 7777.
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("imghead");
                if (userId <= 0) {
                    toMainLoginActivity();
                } else {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    startActivityForResult(intent, 6666);
                    ApiUtils.pushData("mine_click_profile", "{\"module_name\": \"个人信息顶部\",\"click_location\": \"头像\"}");
                }
            }
        });
        // A tap on the name only acts when logged out, where the name label reads as a login
        // prompt.
        textUserName.setOnClickListener(v -> {
            if (userId <= 0) {
                toMainLoginActivity();
            }
        });
        // Badge view created here and only styled in updateViewByData, which also posts the unread
        // count through EventBus.
        messageBadge = new QBadgeView(getActivity());
        tv_error_text = stateView.findViewById(R.id.tv_error_text);
        tvBtnReplay = stateView.findViewById(R.id.btn_replay);

        // Error layout text and retry button. A retry sets isClikReplay and runs a full reload, so
        // a failure after that tap also shows a toast.
        tv_error_text.setText("请检查您的网络");
        tvBtnReplay.setVisibility(View.VISIBLE);
        tvBtnReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClikReplay = true;
                initViewData(true);
            }
        });

        // The HttpManager must exist before any request method runs. loadLazyData relies on this,
        // since getBenefitDesc and initViewData both call it.
        this.manager = new HttpManager();
        activity = (MainActivity) getActivity();
        // The two grids must be built before loadLazyData can change their visibility, so
        // initAddressCaiDan is called during setup.
        user_id = SharedPreferencesUtils.getUserId(getActivity());
        toSetOnclickListener();
        initAddressCaiDan();
        monthGoodsAdapter = new UserCentetGoodsAdapter(monthGoodsDatas);
        recyclerViewMonth.setLayoutManager(new LinearLayoutManager(mContext));
        // The count check adds the 10dp spacing decoration only once, even if initData runs again
        // on the same RecyclerView.
        if (recyclerViewMonth.getItemDecorationCount() == 0) {
            recyclerViewMonth.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10)));
        }
        recyclerViewMonth.setAdapter(monthGoodsAdapter);
        collectionAdapter = new UserCollectionAdapter(collectionDatas);
        LinearLayoutManager collectionLayoutManager = new LinearLayoutManager(mContext);
        collectionLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewCollection.setLayoutManager(collectionLayoutManager);
        // Nested scrolling is turned off on the horizontal strips so that vertical drags go to the
        // enclosing NestedScrollView.
        recyclerViewCollection.setNestedScrollingEnabled(false);
        recyclerViewCollection.setAdapter(collectionAdapter);

        // Whenever a horizontal swipe on this strip comes to rest, a tracking event naming the
        // strip is sent. The brands and history strips below do the same with their own tab_name.
        recyclerViewCollection.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 当不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ApiUtils.pushData("mine_exp_silde", "{\"tab_name\": \"收藏商品卡片滑动\"}");
                        Logger.e("滑动停止");
                        break;
                    // 时滚动时
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Logger.e("正在拖拽");
                        break;
                    // 滑动后不拖动,自然滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Logger.e("惯性滑动中");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        brandsAdapter = new UserBrandsAdapter(brandsDatas);
        LinearLayoutManager brandsLayoutManager = new LinearLayoutManager(mContext);
        brandsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewBrands.setLayoutManager(brandsLayoutManager);
        recyclerViewBrands.setNestedScrollingEnabled(false);
        recyclerViewBrands.setAdapter(brandsAdapter);
        recyclerViewBrands.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 当不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ApiUtils.pushData("mine_exp_silde", "{\"tab_name\": \"关注品牌卡片滑动\"}");
                        Logger.e("滑动停止");
                        break;
                    // 时滚动时
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Logger.e("正在拖拽");
                        break;
                    // 滑动后不拖动,自然滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Logger.e("惯性滑动中");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        historyAdapter = new UserCollectionAdapter(historyDatas);
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(mContext);
        historyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewHistory.setLayoutManager(historyLayoutManager);
        recyclerViewHistory.setNestedScrollingEnabled(false);
        recyclerViewHistory.setAdapter(historyAdapter);
        recyclerViewHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 当不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ApiUtils.pushData("mine_exp_silde", "{\"tab_name\": \"浏览记录卡片滑动\"}");
                        Logger.e("滑动停止");
                        break;
                    // 时滚动时
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Logger.e("正在拖拽");
                        break;
                    // 滑动后不拖动,自然滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Logger.e("惯性滑动中");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // The three card strips share one behaviour: a tap builds an intent holding only the
        // item's URL as data, so Android chooses the receiving screen from that URI.
        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(collectionDatas.get(position).getUrl()));
                startActivity(intent);
            }
        });

        brandsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(brandsDatas.get(position).getUrl()));
                startActivity(intent);
            }
        });

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(historyDatas.get(position).getUrl()));
                startActivity(intent);
            }
        });

        // A recommendation tap tracks the goods spec id under the click location for goods, then
        // opens the item's URL the same way the strips do.
        monthGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map map = new HashMap();
                map.put("click_location", "商品");
                map.put("product_id", monthGoodsDatas.get(position).getGoods_spec_id());
                ApiUtils.pushData("mine_click_recommend", gson.toJson(map));

                Intent intent = new Intent();
                intent.setData(Uri.parse(monthGoodsDatas.get(position).getUrl()));
                startActivity(intent);
            }
        });

        // Child clicks inside a recommendation row. Only the add-to-cart image is handled, and
        // quick repeat taps are dropped.
        monthGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (isFastClick(view)) {
                    return;
                }
                if (view.getId() == R.id.img_add_cart) {
                    UserMonthDataBean.GoodsListBean bean = monthGoodsDatas.get(position);
                    PromotionBean promotion = bean.getPromotion();
                    String goods_url = bean.getUrl();
                    // Pre-sale items (is_presell 2 or 3) and new-customer items that have a URL
                    // open their goods page instead of the spec dialog. An item without a URL
                    // falls through to the dialog even when it is pre-sale.
                    if (promotion != null && (promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3 || promotion.getIs_new_customer() == 1) && !TextUtils.isEmpty(goods_url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(goods_url));
                        startActivity(intent);
                    } else {
                        int goods_spec_id = bean.getGoods_spec_id();
                        Map map = new HashMap();
                        map.put("click_location", "购物车");
                        map.put("product_id", goods_spec_id);
                        ApiUtils.pushData("mine_click_recommend", gson.toJson(map));
                        addCart(String.valueOf(goods_spec_id));
                    }
                }
            }
        });


        // Load-more moves offset forward one page before requesting, for example 0 to 10. The
        // error callback of requestMonthDatas moves it back if that page fails.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            Logger.e("加载更多");
            if (isHaveMore) {
                offset += limit;
                requestMonthDatas(false);
            } else {
                mRefreshLayout.finishLoadMore();
            }
        });

    }


    /**
     * Passes true to the base class regardless of the argument, so every fetch is treated as
     * forced.
     */
    @Override
    public void prepareFetchData(boolean forceUpdate) {
        super.prepareFetchData(true);
    }

    /**
     * Runs each time the tab is shown. It clears isPush, restyles the status bar with dark icons,
     * reloads the user id and benefit description, and then either reloads everything or resets
     * the wallet labels to "0" and shows the logged-out layout.
     */
    @Override
    protected void loadLazyData() {
        Logger.e("MeFragment- 可见");
        isPush = false;
        ImmersionBar.with(this).statusBarColorTransformEnable(true).keyboardEnable(false).statusBarDarkFont(true).init();
        userId = SharedPreferencesUtils.getUserId(getActivity());
        getBenefitDesc();
        if (userId > 0) {
            initViewData(true);
        } else {
            text_Yu_E.setText("0");
            textYouhuiquan.setText("0");
            tvExp.setText("0");
            setLoginStatus(false);
        }
    }

    /**
     * Fetches the benefit banner text. A non-empty description shows the banner and records
     * is_promote, while an empty description hides the banner and leaves is_promote as it was.
     * Errors are ignored, so the banner keeps its previous state.
     */
    private void getBenefitDesc() {
        Map map = new HashMap();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        manager.requestBenefitDesc(map, new Callback<String>() {
            @Override
            public void getData(String string) {
                BenefitDescBean bean = gson.fromJson(string, BenefitDescBean.class);
                // bean.getResult() is dereferenced after the null check on bean alone, so the
                // response is expected to always carry a result object.
                if (bean != null && !TextUtils.isEmpty(bean.getResult().getBenefit_desc())) {
                    is_promote = bean.getResult().getIs_promote();
                    tvBenefitDesc.setText(bean.getResult().getBenefit_desc());
                    rlBenefitContainer.setVisibility(View.VISIBLE);
                } else {
                    rlBenefitContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int erroeCode, String errSting) {

            }
        });
    }

    /**
     * Sets the corner badge text size on the five order icons and routes the header, wallet and
     * order views to onClick. onClick tells them apart by object identity, so any view added here
     * needs a matching branch there.
     */
    private void toSetOnclickListener() {
        imgUnpay.setCornerTextSize(25);
        imgUnjudge.setCornerTextSize(25);
        imgUnconsi.setCornerTextSize(25);
        imgAfter.setCornerTextSize(25);
        img_dfh.setCornerTextSize(25);

        tvAllOrder.setOnClickListener(this);
        imgAfter.setOnClickListener(this);
        imgUnconsi.setOnClickListener(this);
        imgUnjudge.setOnClickListener(this);
        imgUnpay.setOnClickListener(this);
        imgVipStatus.setOnClickListener(this);

        ibtSetting.setOnClickListener(this);
        tvSet.setOnClickListener(this);

        ibtLayoutYuE.setOnClickListener(this);
        rl_czhd.setOnClickListener(this);
        ibt_layout_exp.setOnClickListener(this);
        ibtLayoutYouhuiquan.setOnClickListener(this);

        ibtLayoutUnpay.setOnClickListener(this);
        ibtLayoutUnconsi.setOnClickListener(this);
        ibtLayoutUnjudge.setOnClickListener(this);
        ibtLayoutAfter.setOnClickListener(this);

        ibt_layout_dfh.setOnClickListener(this);
        img_dfh.setOnClickListener(this);

    }

    /**
     * Loads the profile. isTurn true also restarts the recommendation list at offset 0 and reloads
     * the collection strip, while false only refreshes the header, wallet and order counts.
     */
    private void initViewData(boolean isTurn) {
        manager.userInfo(getActivity(), new Callback2<UserBean>() {
            @Override
            public void getData(UserBean data, long time) {

                setLoginStatus(true);
                // Marks that content has been shown once, so later network failures leave it
                // visible instead of switching to the error layout.
                isRequestSucess = true;
                stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                userCenter = data;
                // Stores the credential status name in the "user" preferences. Like the other
                // getInfo() calls here, this assumes info and credential_info are present.
                SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_credential",
                        userCenter.getInfo().getCredential_info().getStatus_name());
                // Records the logged-in state on the host activity as the string "1".
                activity.is_login = "1";
                float_banner = data.getFloat_banner();


                // float_banner is assigned just above, because setActivity, reached through this
                // call, loads it.
                updateViewByData(data.getElevenRanking());
                //判断是否显示  “个性化推荐”
                if (isTurn) {
                    // The recommendation and collection requests only start after the profile
                    // succeeds, so a failed profile load leaves both lists unchanged.
                    requestMonthDatas(isTurn);
                    requestCollectionData();
                }

            }

            @Override
            public void error(int code, String errorString) {
                // Network errors toast only after a retry tap and show the error layout only when
                // no load has succeeded yet. A session-expired status logs out and switches to the
                // logged-out layout, a 500 status also opens login, and any other code just shows
                // the server message.
                switch (code) {
                    case ApiUtils.NET_ERROR:
                        if (isClikReplay) {
                            ToastUtils.showShortToast(getActivity(), "请检查网络");
                        }
                        if (!isRequestSucess) {
                            stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        break;
                    case ApiUtils.STATUS_SESSION_GONE:
                        AppUtils2.loginOut(getActivity());
                        setLoginStatus(false);
                        break;
                    case 500:
                        ToastUtils.showShortToast(getActivity(), errorString);
                        AppUtils2.loginOut(getActivity());
                        toMainLoginActivity();
                        break;
                    default:
                        ToastUtils.showShortToast(getActivity(), errorString);
                }
            }
        });

    }


    /**
     * Switches between the logged-in and logged-out layouts. Logging in reveals the badge, card
     * strip and recommendation block, but leaves the order counters to setListData. Logging out
     * also hides all ten counter views, so no stale counts remain.
     */
    private void setLoginStatus(boolean success) {
        if (success) {
            imgVipStatus.setVisibility(View.VISIBLE);
            llCollectionContent.setVisibility(View.VISIBLE);
            rlMonth.setVisibility(View.VISIBLE);
        } else {
            textUserName.setText("请先登录");
            imgVipStatus.setVisibility(View.INVISIBLE);
            llCollectionContent.setVisibility(View.GONE);
            rlMonth.setVisibility(View.GONE);
            tvdfkNum.setVisibility(View.GONE);
            tvdfkNumAdd.setVisibility(View.GONE);
            tvDfhNum.setVisibility(View.GONE);
            tvDfhNumAdd.setVisibility(View.GONE);
            tvdShNum.setVisibility(View.GONE);
            tvdShNumAdd.setVisibility(View.GONE);
            tvPjNum.setVisibility(View.GONE);
            tvPjNumAdd.setVisibility(View.GONE);
            tvShNum.setVisibility(View.GONE);
            tvShNumAdd.setVisibility(View.GONE);
        }
    }


    /**
     * Loads one recommendation page. isTurn true resets offset to 0 and isHaveMore to true and
     * clears the list, while false appends the page at the current offset.
     */
    private void requestMonthDatas(boolean isTurn) {
        // The list is cleared before the request is sent, so a full reload that fails leaves the
        // block empty.
        if (isTurn) {
            offset = 0;
            isHaveMore = true;
            monthGoodsDatas.clear();
        }
        Map map = new HashMap();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("offset", offset);
        // The page size goes out as the literal 10, while paging steps use limit. Both must stay
        // equal, or pages will overlap or skip items.
        map.put("limit", 10);
        manager.getUserRecommendGoods(map, new Callback<UserMonthDataBean>() {
            @Override
            public void getData(UserMonthDataBean data) {
                // Every successful page also refreshes the cart count broadcast.
                requestCartNum();
                tv_midder.setText(data.getTitle());
                monthGoodsDatas.addAll(data.getGoods_list());
                monthGoodsAdapter.notifyDataSetChanged();
                // A short page means no more data. For example, with limit 10 a page of 7 items
                // sets isHaveMore to false, and later load-more gestures only close the footer.
                if (data.getGoods_list().size() < limit) {
                    isHaveMore = false;
                }
                // Same visibility rule as the REFRESH_TUI_JIAN event: the block shows only when
                // items exist and the user rule equals 1.
                int userRule = SharedPreferencesUtils.getUserRule(getActivity());
                if (monthGoodsDatas.size() > 0 && userRule == 1) {
                    rlMonth.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    rlMonth.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void error(int erroeCode, String errSting) {
                // Only a load-more failure rolls back, for example offset 10 returns to 0 so the
                // next attempt asks for the same page. A full reload already started at 0.
                if (!isTurn) {
                    offset -= limit;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Latest profile response. It is null until the first successful initViewData, and
     * onViewClicked and onClick use that null to refuse some actions.
     */
    UserBean userCenter;
    /**
     * Badge view created in initData. updateViewByData sets its text and background colours.
     */
    private Badge messageBadge;

    /**
     * Inflates the bottom layout with recyclerViewMonth's parent supplying layout parameters but
     * without attaching it, then adds it as the adapter's footer.
     */
    private void addFoot() {
        View foot = getLayoutInflater().inflate(R.layout.moudle_bottom, (ViewGroup) recyclerViewMonth.getParent(), false);
        monthGoodsAdapter.addFooterView(foot);
    }

    //查询购物车数量
    private void requestCartNum() {
        // Sends a Volley request for the cart size only when a user id is stored. The URL is built
        // from the app version name, device IMEI and the cart-size method name, and the user id
        // and sign go in the request body.
        final int currentUserId = SharedPreferencesUtils.getUserId(mContext);
        if (currentUserId > 0) {
            String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
            String appVer = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
            String url = ApiTerm.getCommonUrl(appVer, deviceId, "Cart.cartSize");
            BaseRequest request = new BaseRequest(url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Logger.e("cart_log" + response);
                    CartSizeBean cartSizeBean = gson.fromJson(response, CartSizeBean.class);
                    // The fragment may have detached while the request was in flight, and the
                    // broadcast below needs the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // On status 200 the size is saved to preferences and broadcast as
                    // "cart_num_action" with extra "cart_num" for any registered receiver. Other
                    // statuses are ignored, and transport errors show the network-error toast.
                    if (cartSizeBean.getStatus() == 200) {
                        SharedPreferencesUtils.setCartSize(getActivity(), cartSizeBean.getResult().getSize());
                        Intent intent = new Intent("cart_num_action");
                        intent.putExtra("cart_num", cartSizeBean.getResult().getSize());
                        getActivity().sendBroadcast(intent, null);
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                }
            });
            // The user id is sent as a string in the body, while the other requests in this class
            // put it into their maps as an int.
            Map map = new HashMap();
            String sign = SharedPreferencesUtils.getSign(getActivity());
            map.put("user_id", "" + currentUserId);
            map.put("sign", sign);
            request.setBody(map);
            VolleyControl.addRequest(request);
        }
    }


    /**
     * Copies the loaded profile into the header and returns early when the profile or its info is
     * missing. It saves the name and avatar to preferences, publishes the unread notice count,
     * sets the verification icon, then fills the wallet and order data and the activity banners.
     */
    private void updateViewByData(int elevenRanking) {
        if (userCenter == null) {
            return;
        }
        UserBean.InfoBean info = userCenter.getInfo();
        if (info == null) {
            return;
        }
        textUserName.setText(info.getName());
        tvTitle.setText(info.getName());
        SharedPreferencesUtils.setNickName(mContext, info.getName());
        SharedPreferencesUtils.setUserImage(mContext, info.getAvatar());

        // The unread count is posted as a MessageCountEvent instead of being drawn here, so other
        // EventBus subscribers can show it.
        int totalNum = info.getUnread_notice_num();
        EventBus.getDefault().post(new MessageCountEvent(totalNum));
        messageBadge.setBadgeTextColor(Color.parseColor("#E40073"));
        messageBadge.setBadgeBackgroundColor(Color.parseColor("#FFFFFF"));
        //V认证
        imgVipStatus.setVisibility(View.VISIBLE);
        // Only status 1 shows the verified icon. Any other value, including an unknown one, shows
        // the unverified icon.
        int credentialStatus = info.getCredential_info().getStatus();
        if (credentialStatus == 1) {
            imgVipStatus.setImageResource(R.mipmap.icon_vip_yes);
        } else {
            imgVipStatus.setImageResource(R.mipmap.icon_vip_no);
        }
        GlideUtil.showHead(mContext, info.getAvatar(), imgHead);
        setListData(userCenter.getList());
        setActivity(userCenter.getActivity(), elevenRanking);

    }


    /**
     * Shows the promotion entries listed in the profile. New-customer, recharge and allowance
     * types each reveal their own view, and elevenRanking equal to 1 adds the floating ranking
     * banner.
     */
    private void setActivity(List<UserBean.ActivityBean> list, int elevenRanking) {

        // With a null list the method returns before the reset below, so entries from the previous
        // load stay as they were.
        if (list == null) {
            return;
        }
        // Every promotion view is hidden first, so an entry that disappears from a later response
        // also disappears from the screen.
        imgRecharge.setVisibility(View.GONE);
        imgAllowance.setVisibility(View.GONE);
        imgBgNews.setVisibility(View.GONE);
        rl_czhd.setVisibility(View.GONE);
        img_allowance_enter.setVisibility(View.GONE);
        // Unrecognised type strings match no case and are skipped. The click lambdas capture the
        // current activityBean, so each allowance entry opens its own URL.
        for (UserBean.ActivityBean activityBean : list) {
            switch (activityBean.getType()) {
                case "new_customer":
                    imgBgNews.setVisibility(View.VISIBLE);
                    imgBgNews.setOnClickListener(view -> startActivity(new Intent(getActivity(), NewsComerEnjoyActivity.class)));
                    break;
                case "recharge":
                    rl_czhd.setVisibility(View.VISIBLE);
                    tvRechaegeDesc.setText(activityBean.getDesc());
                    break;
                case "allowance":
                    // An allowance entry without a URL is skipped completely, so its entry image
                    // stays hidden.
                    if (AndroidUtils.isEmpty(activityBean.getUrl())) {
                        break;
                    }
                    img_allowance_enter.setVisibility(View.VISIBLE);
                    GlideUtil.show(getActivity(), activityBean.getIndex_banner(), img_allowance_enter);
                    img_allowance_enter.setOnClickListener(view -> startActivity(new Intent(getActivity(), H5CommonActivity.class).putExtra("url", activityBean.getUrl())));
                    break;
            }
        }
        // The banner loads float_banner through Glide, with the bundled pay_present image as
        // placeholder and as error fallback, so a null or failing URL still shows that image.
        if (elevenRanking == 1) {
            imgRecharge.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(float_banner).placeholder(R.drawable.pay_present).error(R.drawable.pay_present).into(imgRecharge);
            imgRecharge.setOnClickListener(view -> startActivity(new Intent(getActivity(), H5CommonActivity.class).putExtra("url", "https://www.shop.example/views/wap/article/ranking_list.html?")));
        }
    }

    /**
     * 设置钱包与订单数量数据
     */
    private void setListData(List<UserBean.ListBeanX> list) {
        // Routes server items by their title strings. Wallet titles fill balance, coupon count and
        // points, and order titles drive the five counters. Titles that match no case are ignored,
        // and those views keep their previous values.
        if (list == null) {
            return;
        }
        // The outer switch is on the group type: "wallet" or "order". Any other type is skipped.
        for (UserBean.ListBeanX listBean : list) {
            switch (listBean.getType()) {
                case "wallet":
                    for (UserBean.ListBeanX.ListBean bean : listBean.getList()) {
                        switch (bean.getTitle()) {
                            case "余额":
                                // The raw balance is kept in useAble so that the recharge screen
                                // receives the same amount, formatted by changeDouble2.
                                useAble = bean.getUseable();
                                text_Yu_E.setText(AndroidUtils.changeDouble2(bean.getUseable()));
                                break;
                            case "优惠券":
                                // Coupon and points counts are truncated to int before display,
                                // for example 12.0 shows as "12".
                                int quan = (int) bean.getNum();
                                textYouhuiquan.setText(quan + "");
                                break;
                            case "积分":
                                int exp = (int) bean.getNum();
                                tvExp.setText(String.valueOf(exp));
                                break;
                        }
                    }
                    break;
                case "order":
                    for (UserBean.ListBeanX.ListBean bean : listBean.getList()) {
                        switch (bean.getTitle()) {
                            case "待发货":
                                int daiFaHuo = (int) bean.getNum();
                                // Each counter follows the same three-way rule: 0 or less hides
                                // both views, 1 to 99 shows the number, and more than 99 hides the
                                // number and shows the separate overflow view. For example, 150
                                // shows only tvDfhNumAdd.
                                if (daiFaHuo > 0) {
                                    if (daiFaHuo > 99) {
                                        tvDfhNum.setVisibility(View.GONE);
                                        tvDfhNumAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        tvDfhNum.setText("" + daiFaHuo);
                                        tvDfhNum.setVisibility(View.VISIBLE);
                                        tvDfhNumAdd.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvDfhNum.setVisibility(View.GONE);
                                    tvDfhNumAdd.setVisibility(View.GONE);
                                }
                                break;
                            case "待收货":
                                int daiSHouHuo = (int) bean.getNum();
                                if (daiSHouHuo > 0) {
                                    if (daiSHouHuo > 99) {
                                        tvdShNum.setVisibility(View.GONE);
                                        tvdShNumAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        tvdShNum.setText("" + daiSHouHuo);
                                        tvdShNum.setVisibility(View.VISIBLE);
                                        tvdShNumAdd.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvdShNum.setVisibility(View.GONE);
                                    tvdShNumAdd.setVisibility(View.GONE);
                                }
                                break;
                            case "待评价":
                                int daiPingjia = (int) bean.getNum();
                                if (daiPingjia > 0) {
                                    if (daiPingjia > 99) {
                                        tvPjNum.setVisibility(View.GONE);
                                        tvPjNumAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        tvPjNum.setText("" + daiPingjia);
                                        tvPjNum.setVisibility(View.VISIBLE);
                                        tvPjNumAdd.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvPjNum.setVisibility(View.GONE);
                                    tvPjNumAdd.setVisibility(View.GONE);
                                }
                                break;
                            case "售后":
                                int shouHou = (int) bean.getNum();
                                if (shouHou > 0) {
                                    if (shouHou > 99) {
                                        tvShNum.setVisibility(View.GONE);
                                        tvShNumAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        tvShNum.setText("" + shouHou);
                                        tvShNum.setVisibility(View.VISIBLE);
                                        tvShNumAdd.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvShNum.setVisibility(View.GONE);
                                    tvShNumAdd.setVisibility(View.GONE);
                                }
                                break;


                            case "待付款":
                                int daiFukuan = (int) bean.getNum();
                                if (daiFukuan > 0) {
                                    if (daiFukuan > 99) {
                                        tvdfkNum.setVisibility(View.GONE);
                                        tvdfkNumAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        tvdfkNum.setVisibility(View.VISIBLE);
                                        tvdfkNumAdd.setVisibility(View.GONE);
                                        tvdfkNum.setText("" + daiFukuan);
                                    }
                                } else {
                                    tvdfkNum.setVisibility(View.GONE);
                                    tvdfkNumAdd.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    }

    //去設置
    private void toSettingActivity() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    //去關注品牌
    private void toOpenPinpaiListActivity() {
        Intent intent = new Intent(getActivity(), PinpaiListActivity.class);
        startActivity(intent);
    }

    //去登錄
    private void toMainLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Two result pairs refresh the header without reloading the lists: 6666 with 7777, returned by
     * the profile or benefits screen, and 1006 with 1007. Any other combination is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6666 && resultCode == 7777) {
            initViewData(false);
        } else if (requestCode == 1006 && resultCode == 1007) {
            initViewData(false);
        }
    }

    /**
     * Raw balance from the last wallet update, sent to the recharge screen. It stays 0 until a
     * profile with a balance item has loaded.
     */
    double useAble;

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shared handler for every view registered in toSetOnclickListener, told apart by reference
     * comparison. Most branches send a logged-out user to login. The order branches open the order
     * list with an "info" extra naming the status, and "all orders" sends no extra.
     */
    @Override
    public void onClick(View v) {
        // Repeat taps that isFastClick reports as too quick are dropped before any branch runs,
        // which prevents opening the same screen twice.
        if (isFastClick(v)) {
            return;
        }
        if (v == ibtSetting || v == tvSet) {
            ApiUtils.pushData("mine_click_profile", "{\"module_name\": \"个人信息顶部\",\"click_location\": \"设置按钮\"}");

            toSettingActivity();

        } else if (v == imgVipStatus) { //V认证
            // The verification screen opens only after a profile has loaded, and until then the
            // tap does nothing.
            if (userCenter == null) {
                return;
            }
            startActivity(new Intent(getActivity(), IdVerificationActivity.class));
            ApiUtils.pushData("mine_click_profile", "{\"module_name\": \"个人信息顶部\",\"click_location\": \"认证按钮\"}");
        } else if (v == rl_czhd) {
            if (userId <= 0) {
                toMainLoginActivity();
            } else {
                ApiUtils.pushData("mine_click_wallet", "{\"module_name\": \"钱包模块点击\",\"click_location\": \"余额\"}");
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                intent.putExtra("money", AndroidUtils.changeDouble2(useAble));
                startActivity(intent);
            }

        } else if (v == ibtLayoutYuE) {

            if (userId <= 0) {
                toMainLoginActivity();
            } else {
                ApiUtils.pushData("mine_click_wallet", "{\"module_name\": \"钱包模块点击\",\"click_location\": \"余额\"}");
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                intent.putExtra("money", AndroidUtils.changeDouble2(useAble));
                startActivity(intent);
            }

        } else if (v == ibt_layout_exp) {
            if (userId <= 0) {
                toMainLoginActivity();
            } else {
                ApiUtils.pushData("mine_click_wallet", "{\"module_name\": \"钱包模块点击\",\"click_location\": \"积分\"}");
                Intent intent = new Intent(getActivity(), MyPointsActivity.class);
                // Parses the points label back into an Integer. loadLazyData and setListData only
                // ever write whole-number text there, such as "0" or "350".
                intent.putExtra("exp_num", Integer.valueOf(tvExp.getText().toString().trim()));
                startActivity(intent);
            }
        } else if (v == ibtLayoutYouhuiquan) {
            if (userId <= 0) {
                toMainLoginActivity();
            } else {
                ApiUtils.pushData("mine_click_wallet", "{\"module_name\": \"钱包模块点击\",\"click_location\": \"优惠券\"}");
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
            }
        } else if (v == ibtLayoutUnpay || v == imgUnpay) {//待付款
            if (userId <= 0) {
                toMainLoginActivity();
            } else {
                Intent intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("info", "new");
                startActivity(intent);
            }
        } else if (v == ibt_layout_dfh || v == img_dfh) {//待发货
            if (userId <= 0) {
                toMainLoginActivity();
            } else {
                Intent intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("info", "pay");//依赖于跳转的目标页面 pay unfinish noeval aftersale
                startActivity(intent);
            }

        } else if (v == ibtLayoutUnconsi || v == imgUnconsi) {//待收货
            if (userId <= 0) {
                toMainLoginActivity();
            } else {
                Intent intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("info", "unfinish");

                startActivity(intent);
            }
        } else if (v == ibtLayoutUnjudge || v == imgUnjudge) {//待评价
            if (userId <= 0) {
                toMainLoginActivity();
            } else {
                Intent intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("info", "noeval");

                startActivity(intent);
            }

        } else if (v == ibtLayoutAfter || v == imgAfter) {//售后
            if (userId <= 0) {
                toMainLoginActivity();
            } else {
                Intent intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("info", "aftersale");

                startActivity(intent);
            }

        } else if (v == tvAllOrder) {//所有订单
            if (userId <= 0) {
                toMainLoginActivity();
            } else {
                Intent intent = new Intent(activity, OrderListActivity.class);
                startActivity(intent);
            }
        }

    }

    /*菜单按钮设置事件监听*/
    private void initAddressCaiDan() {
        // Four items per grid with a span count of 4, so each grid fills exactly one row. A tap
        // position from 0 to 3 selects the matching case in the listeners below.
        addressBeanList.add(new MeAddressBean(resour1, text1));
        addressBeanList.add(new MeAddressBean(resour2, text2));
        addressBeanList.add(new MeAddressBean(resour3, text3));
        addressBeanList.add(new MeAddressBean(resour4, text4));

        addressBeanList2.add(new MeAddressBean(resour5, text5));
        addressBeanList2.add(new MeAddressBean(resour6, text6));
        addressBeanList2.add(new MeAddressBean(resour7, text7));
        addressBeanList2.add(new MeAddressBean(resour8, text8));

        recyclerViewAddress.setNestedScrollingEnabled(false);
        // Nested scrolling is turned off so the grids scroll with the page rather than on their
        // own.
        recyclerViewAddress.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerViewAddress2.setNestedScrollingEnabled(false);
        recyclerViewAddress2.setLayoutManager(new GridLayoutManager(mContext, 4));

        addressAdapter = new MeAddressAdapter(addressBeanList);//上面
        addressAdapter2 = new MeAddressAdapter(addressBeanList2);//菜单底部


        recyclerViewAddress.setAdapter(addressAdapter);
        recyclerViewAddress2.setAdapter(addressAdapter2);//菜单底部

        // Upper grid taps are allowed only when logged in. Each case sends a shortcut event whose
        // id and location equal position plus 1, then opens that cell's screen.
        addressAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (userId <= 0) {
                toMainLoginActivity();
            } else {
                switch (position) {
                    case 0:
                        ApiUtils.pushData("mine_click_shortcut", "{\"shortcut_id\": \"1\",\"shortcut_name\": \"领券中心\",\"shortcut_location\": \"1\",\"redirect_page\": \"领券中心页面\"}");
                        startActivity(new Intent(activity, CouponCenterActivity.class));
                        break;
                    case 1:
                        ApiUtils.pushData("mine_click_shortcut", "{\"shortcut_id\": \"2\",\"shortcut_name\": \"积分商城\",\"shortcut_location\": \"2\",\"redirect_page\": \"积分商城页面\"}");
                        startActivity(new Intent(mContext, PointsMallActivity.class));
                        break;
                    case 2:
                        ApiUtils.pushData("mine_click_shortcut", "{\"shortcut_id\": \"3\",\"shortcut_name\": \"福利中心\",\"shortcut_location\": \"3\",\"redirect_page\": \"福利中心页面\"}");
                        // Started for a result with request code 6666, so returning 7777 refreshes
                        // the header the same way the profile editor does.
                        startActivityForResult(new Intent(mContext, FuliCenterActivity.class), 6666);
                        break;
                    case 3:
                        ApiUtils.pushData("mine_click_shortcut", "{\"shortcut_id\": \"4\",\"shortcut_name\": \"采购助手\",\"shortcut_location\": \"4\",\"redirect_page\": \"采购助手页面\"}");
                        startActivity(new Intent(mContext, BuyHelpActivity.class));
                        break;
                }
            }
        });
        // Lower grid taps use the same login guard, with shortcut ids 5 to 8 for positions 0 to 3.
        addressAdapter2.setOnItemClickListener((adapter, view1, position) -> {
            if (userId <= 0) {
                toMainLoginActivity();
            } else {
                switch (position) {
                    case 0:
                        ApiUtils.pushData("mine_click_shortcut", "{\"shortcut_id\": \"5\",\"shortcut_name\": \"开发票\",\"shortcut_location\": \"5\",\"redirect_page\": \"开发票页面\"}");
                        startActivity(new Intent(activity, InvoiceManagerActivity.class));
                        break;
                    case 1:
                        ApiUtils.pushData("mine_click_shortcut", "{\"shortcut_id\": \"6\",\"shortcut_name\": \"商品三证\",\"shortcut_location\": \"6\",\"redirect_page\": \"商品三证页面\"}");
                        startActivity(new Intent(mContext, ThreeZhengActivity.class));
                        break;
                    case 2:
                        ApiUtils.pushData("mine_click_shortcut", "{\"shortcut_id\": \"7\",\"shortcut_name\": \"用户反馈\",\"shortcut_location\": \"7\",\"redirect_page\": \"用户反馈页面\"}");
                        startActivity(new Intent(activity, YonghufankuiActivity.class));
                        break;
                    case 3:
                        ApiUtils.pushData("mine_click_shortcut", "{\"shortcut_id\": \"8\",\"shortcut_name\": \"联系客服\",\"shortcut_location\": \"8\",\"redirect_page\": \"联系客服页面\"}");
                        startActivity(new Intent(mContext, HelpCenterActivity.class));
                        break;
                }
            }
        });
    }


    /**
     * 请求收藏数据
     */
    private void requestCollectionData() {
        // Fetches the collection strip. is_user_center "1" goes along with the user id and sign.
        // On status 200 the list is replaced in place and the adapter notified, while any other
        // status or error leaves the old items.
        Map map = new HashMap();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("is_user_center", "1");
        manager.getMyCollectionData(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                UserCollectionBean userCollectionBean = gson.fromJson(data, UserCollectionBean.class);
                if (userCollectionBean.getStatus() == 200) {
                    collectionDatas.clear();
                    collectionDatas.addAll(userCollectionBean.getResult());
                    collectionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int erroeCode, String errSting) {

            }
        });
    }


    /**
     * Fetches followed brands with the same parameters. The list is replaced from result.list only
     * when the status is 200.
     */
    private void requestBrandsData() {
        Map map = new HashMap();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("is_user_center", "1");
        manager.getMyBrandsData(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                BrandList brandList = gson.fromJson(data, BrandList.class);
                if (brandList.getStatus() == 200) {
                    brandsDatas.clear();
                    brandsDatas.addAll(brandList.getResult().getList());
                    brandsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int erroeCode, String errSting) {

            }
        });
    }


    /**
     * Fetches browsing history. It reuses the collection bean and adapter type because the
     * response has the same shape, and it replaces the list only on status 200.
     */
    private void requestHistoryData() {
        Map map = new HashMap();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("is_user_center", "1");
        manager.getMyHistoryData(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                UserCollectionBean userHistoryBean = gson.fromJson(data, UserCollectionBean.class);
                if (userHistoryBean.getStatus() == 200) {
                    historyDatas.clear();
                    historyDatas.addAll(userHistoryBean.getResult());
                    historyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int erroeCode, String errSting) {

            }
        });
    }

    /**
     * Opens the spec dialog for a recommended item. If the spec request fails, its message is
     * shown.
     */
    private void addCart(String goods_spec_id) {
        Map map = new HashMap();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", goods_spec_id);
        map.put("sign", sign);
        manager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goodsSpecDetail) {
                // The spec response can arrive after the fragment has detached, and the dialog
                // needs a live activity.
                if (getActivity() == null) {
                    return;
                }
                ApiUtils.pushData("page_click_btncart", "{\"stay_page\": \"我的页面\"}");

                GoodsAddCarDialog carDialog = new GoodsAddCarDialog(getActivity(), goodsSpecDetail, "我的页面");
                carDialog.show();
                carDialog.showBtn(false, 1, false);
                carDialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartSize, StringBuffer proIdbuffer, StringBuffer buyNumBuffer) {
                        // On confirmation, the dialog's new cart size is saved and broadcast as
                        // "cart_num_action", the same way requestCartNum does, so other screens
                        // update their cart badge.
                        if (getActivity() == null) {
                            return;
                        }
                        SharedPreferencesUtils.setCartSize(getActivity(), cartSize);
                        Intent intent = new Intent("cart_num_action");
                        intent.putExtra("cart_num", cartSize);
                        getActivity().sendBroadcast(intent, null);
                    }
                });
            }

            @Override
            public void error(int erroeCode, String errSting) {
                ToastUtils.showShortToast(mContext, errSting);
            }
        });
    }


}
