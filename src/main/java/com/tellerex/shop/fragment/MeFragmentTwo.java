/*
 * Builds the signed-in user's account page. It fills a header with name, avatar, membership and
 * verification state, then order-status counters and wallet figures. Below these sit a fixed
 * shortcut grid, tabbed strips of favourites, followed brands and browsing history, and a paged
 * list of recommended goods. The lazy-load hook, the retry button and the verification event all
 * call initViewData, which fetches the user record and spreads it across the views through
 * updateViewByData, setListData and setActivity; on a full reload it also starts the first
 * recommendation page and the favourites strip. The offset, limit and isHaveMore fields carry the
 * recommendation paging state between the refresh layout's load-more callback and
 * requestMonthDatas.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.simple.toolbox.widget.CornerImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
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
import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BuyHelpActivity;
import com.tellerex.shop.activity.CouponCenterActivity;
import com.tellerex.shop.activity.FuliCenterActivity;
import com.tellerex.shop.activity.H5CommonActivity;
import com.tellerex.shop.activity.H5InviterActivity;
import com.tellerex.shop.activity.HelpCenterActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivityTwo;
import com.tellerex.shop.activity.MessageCenterActivity;
import com.tellerex.shop.activity.MyCollectionActivity;
import com.tellerex.shop.activity.MyHistoryActivity;
import com.tellerex.shop.activity.MyPointsActivity;
import com.tellerex.shop.activity.MyyueActivity;
import com.tellerex.shop.activity.PinpaiListActivity;
import com.tellerex.shop.activity.PointsMallActivity;
import com.tellerex.shop.activity.Renzheng_NewActivity;
import com.tellerex.shop.activity.SettingActivity;
import com.tellerex.shop.activity.SignInActivity;
import com.tellerex.shop.activity.ThreeZhengActivity;
import com.tellerex.shop.activity.UserInfoActivity;
import com.tellerex.shop.activity.YonghufankuiActivity;
import com.tellerex.shop.activity.YouhuiquanList2Activity;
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
import com.tellerex.shop.bean.CartInfoBean;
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
import com.tellerex.shop.pojo.BrandList;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DateUtils;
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
 * Implements View.OnClickListener so that toSetOnclickListener can register this fragment on many
 * views at once. onClick then tells them apart by reference identity rather than by id.
 */
public class MeFragmentTwo extends BaseLazyFragment implements View.OnClickListener {
    @BindView(R.id.tv_pinpai_num)
    TextView tvPinpaiNum;
    @BindView(R.id.textView52)
    TextView textView52;
    @BindView(R.id.textView49)
    TextView textView49;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.img_money_pinpai)
    ImageView imgMoneyPinpai;
    @BindView(R.id.img_money_liulang)
    ImageView imgMoneyLiulang;
    @BindView(R.id.img_money_collection)
    ImageView imgMoneyCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_collection_num)
    TextView tvCollectionNum;
    @BindView(R.id.tv_collection_desc)
    TextView tvCollectionDesc;
    @BindView(R.id.oval_collection)
    View ovalCollection;
    @BindView(R.id.ll_top_collection)
    RelativeLayout llTopCollection;
    @BindView(R.id.tv_liulang_num)
    TextView tvLiulangNum;
    /**
     * Each order counter has a pair of views: a number view and an "Add" overflow view.
     * setListData shows at most one of the pair, depending on how large the count is.
     */
    @BindView(R.id.tvdShNum)
    TextView tvdShNum;
    @BindView(R.id.tvdShNumAdd)
    TextView tvdShNumAdd;
    @BindView(R.id.tvdfkNum)
    TextView tvdfkNum;
    @BindView(R.id.tvdfkNumAdd)
    TextView tvdfkNumAdd;
    @BindView(R.id.tvDfhNum)
    TextView tvDfhNum;
    @BindView(R.id.tvDfhNumAdd)
    TextView tvDfhNumAdd;
    @BindView(R.id.tvShNum)
    TextView tvShNum;
    @BindView(R.id.tvShNumAdd)
    TextView tvShNumAdd;
    @BindView(R.id.tvPjNum)
    TextView tvPjNum;
    @BindView(R.id.tvPjNumAdd)
    TextView tvPjNumAdd;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_historydesc)
    TextView tvHistorydesc;
    @BindView(R.id.text_youhuiquan_sign)
    TextView textYouhuiquanSign;
    @BindView(R.id.text_yu_e)
    TextView text_Yu_E;
    @BindView(R.id.text_youhuiquan)
    TextView textYouhuiquan;
    @BindView(R.id.text_exp)
    TextView tvExp;
    @BindView(R.id.text_eyu_sign)
    TextView textEyuSign;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.text_dingdan_more)
    TextView textDingdanMore;
    /**
     * The order-status icons get their corner text size set to 25 in toSetOnclickListener. They
     * are also click targets that open the same order list as their surrounding layout.
     */
    @BindView(R.id.img_unpay)
    CornerImageView imgUnpay;
    @BindView(R.id.img_unjudge)
    CornerImageView imgUnjudge;
    @BindView(R.id.img_unconsi)
    CornerImageView imgUnconsi;
    @BindView(R.id.img_after)
    CornerImageView imgAfter;
    @BindView(R.id.img_dfh)
    CornerImageView img_dfh;
    @BindView(R.id.tv_vip_status)
    TextView tvVipStatus;
    @BindView(R.id.pay_present)
    ImageView imgRecharge;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.ibt_user_news)
    ImageView ibtUserNews;
    /**
     * Holds the paged recommendation list. Its container rlMonth is hidden while the list is
     * empty.
     */
    @BindView(R.id.recyclerViewMonth)
    RecyclerView recyclerViewMonth;
    @BindView(R.id.recyclerViewCollection)
    RecyclerView recyclerViewCollection;
    /**
     * Drives paging. Its load-more listener advances offset, and requestMonthDatas ends both the
     * refresh and load-more animations when each request finishes.
     */
    @BindView(R.id.swiperefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_collection)
    LinearLayout btnCollection;
    @BindView(R.id.btn_brands)
    LinearLayout btnBrands;
    @BindView(R.id.btn_history)
    LinearLayout btnHistory;
    @BindView(R.id.oval_pinpai)
    View ovalPinPai;
    @BindView(R.id.ll_top_pinpai)
    RelativeLayout llTopPinpai;
    @BindView(R.id.oval_liulang)
    View ovalLiuLang;
    @BindView(R.id.ll_top_history)
    RelativeLayout llTopHistory;
    @BindView(R.id.ibt_setting)
    ImageView ibtSetting;
    @BindView(R.id.rl_month)
    RelativeLayout rlMonth;
    @BindView(R.id.rl_left)
    RelativeLayout relativeLayoutLeft;
    @BindView(R.id.text_renzheng_info)
    TextView textRenzhengInfo;
    @BindView(R.id.tv_mess_num)
    TextView tv_mess_num;
    @BindView(R.id.ibt_layout_after)
    RelativeLayout ibtLayoutAfter;
    @BindView(R.id.ibt_layout_yu_e)
    RelativeLayout ibtLayoutYuE;
    @BindView(R.id.ibt_layout_exp)
    RelativeLayout ibt_layout_exp;
    @BindView(R.id.ibt_layout_youhuiquan)
    RelativeLayout ibtLayoutYouhuiquan;
    @BindView(R.id.ibt_layout_unpay)
    RelativeLayout ibtLayoutUnpay;
    @BindView(R.id.ibt_layout_unjudge)
    RelativeLayout ibtLayoutUnjudge;
    @BindView(R.id.ibt_layout_dfh)
    RelativeLayout ibt_layout_dfh;
    @BindView(R.id.ibt_layout_unconsi)
    RelativeLayout ibtLayoutUnconsi;
    /**
     * Holds the sign-in reward entry. It is shown only when the user record carries an exp object,
     * and tapping it opens SignInActivity with request code 1006.
     */
    @BindView(R.id.ll_sign_exp)
    LinearLayout ll_sign_exp;
    @BindView(R.id.tv_sign_num)
    TextView tv_sign_num;
    @BindView(R.id.ad_img)
    ImageView imgAllowance;
    @BindView(R.id.img_allowance_enter)
    ImageView img_allowance_enter;
    @BindView(R.id.tv_midder)
    TextView tv_midder;

    /**
     * Shows the shortcut grid that initAddressCaiDan builds. It has four columns, so its eight
     * entries form two rows.
     */
    @BindView(R.id.recyclerViewAddress)
    RecyclerView recyclerViewAddress;
    @BindView(R.id.collection_content)
    LinearLayout collectionContent;
    @BindView(R.id.line_collection)
    View lineCollection;
    @BindView(R.id.recyclerViewHistory)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.history_content)
    LinearLayout historyContent;
    @BindView(R.id.line_history)
    View lineHistory;
    @BindView(R.id.recyclerViewBrands)
    RecyclerView recyclerViewBrands;
    @BindView(R.id.line_brands)
    View lineBrands;
    @BindView(R.id.brands_content)
    LinearLayout brandsContent;
    @BindView(R.id.tv_brands)
    TextView tvBrands;
    @BindView(R.id.tv_brands_desc)
    TextView tvBrandsDesc;
    @BindView(R.id.img_bg_news)
    ImageView imgBgNews;
    @BindView(R.id.tv_look_brands)
    TextView tvLookBrands;
    @BindView(R.id.tv_look_collection)
    TextView tvLookCollection;
    @BindView(R.id.tv_look_history)
    TextView tvLookHistory;


    /**
     * Shared client for every request this fragment makes except the cart-count call, which goes
     * straight through Volley. It is created in initData, so no request may run before that.
     */
    HttpManager manager;
    /**
     * The host activity, cast in initData. initViewData writes its is_login flag, and a few
     * shortcuts use it as the Intent context.
     */
    MainActivityTwo activity;
    /**
     * Holds the last successfully fetched user record. It stays null until the first successful
     * response, which is why the verification and balance branches of onClick return early when it
     * is null.
     */
    UserBean userCenter;

    Gson gson = new Gson();
    private UserCentetGoodsAdapter monthGoodsAdapter;
    private UserCollectionAdapter collectionAdapter;
    private UserCollectionAdapter historyAdapter;
    private UserBrandsAdapter brandsAdapter;
    /**
     * Read from preferences once in initData. The request methods read the id from preferences
     * again rather than using this field.
     */
    int user_id = 0;

    /**
     * Banner image URL taken from the user record. It must be assigned before updateViewByData
     * runs, because setActivity loads it into the ranking entry.
     */
    private String float_banner;
    /**
     * These three flags copy the has_discount value of each focus entry in setListData, where 1
     * means the entry advertises a discount.
     */
    private int haveDiscountCollection;//收藏
    private int haveDiscountHistory;//浏览
    private int haveDiscountBrand;//品牌

    /**
     * Start index of the next recommendation page. It is reset to 0 on refresh, raised by limit
     * before each load-more, and lowered again if that load-more fails.
     */
    private int offset = 0;
    /**
     * Page size used for paging arithmetic and for the end-of-data test. requestMonthDatas sends a
     * literal 10, so the two values must stay equal.
     */
    private int limit = 10;
    /**
     * Becomes false once a page comes back shorter than limit. The load-more listener then just
     * stops the animation instead of requesting again.
     */
    private boolean isHaveMore = true;
    private MeAddressAdapter addressAdapter;
    /**
     * Backs the shortcut grid. The order in which initAddressCaiDan adds entries fixes the
     * positions that its click switch relies on.
     */
    private List<MeAddressBean> addressBeanList = new ArrayList<>();

    /**
     * Icon resources for the shortcut grid, paired with text1 to text8 by matching suffix in
     * initAddressCaiDan.
     */
    public static final int resour1 = R.mipmap.me_resour_kefu;
    public static final int resour2 = R.mipmap.me_resour_two;
    public static final int resour3 = R.mipmap.me_resour_three;
    public static final int resour4 = R.mipmap.me_resour_four;
    public static final int resour5 = R.mipmap.me_resour_five;
    public static final int resour6 = R.mipmap.me_resour_expmall;
    public static final int resour7 = R.mipmap.me_resour_seven;
    public static final int resour8 = R.mipmap.me_resour_eight;

    /**
     * Labels for the shortcut grid. The number in each name matches the icon constant it is paired
     * with, not its position in the grid.
     */
    public static final String text1 = "联系客服";
    public static final String text2 = "开发票";
    public static final String text3 = "领券中心";
    public static final String text4 = "商品三证";
    public static final String text5 = "用户反馈";
    public static final String text6 = "积分商城";
    public static final String text7 = "福利中心";
    public static final String text8 = "采购助手";

    private TextView tv_error_text, tvBtnReplay;
    /**
     * Set when the retry button is tapped and never cleared. From then on every network failure in
     * initViewData shows a toast.
     */
    private boolean isClikReplay;
    /**
     * Once any user request succeeds, later network failures leave the current content on screen
     * instead of switching stateView to its error layout.
     */
    private boolean isRequestSucess = false;

    /**
     * Created in initData, given colours in updateViewByData, and hidden when the message centre
     * is opened. The visible unread count is drawn by tv_mess_num.
     */
    private Badge messageBadge;

    /**
     * These lists are handed to their adapters in initData and are only ever changed in place with
     * clear and addAll. Replacing a list object would cut it off from its adapter.
     */
    private List<UserCollectionBean.ResultBean> collectionDatas = new ArrayList<>();
    private List<BrandList.ResultBean.ListBean> brandsDatas = new ArrayList<>();
    private List<UserCollectionBean.ResultBean> historyDatas = new ArrayList<>();
    private List<UserMonthDataBean.GoodsListBean> monthGoodsDatas = new ArrayList<>();

    // 提交审核后刷新用户信息
    @Subscribe
    public void updateUI(Event event) {
        // Only Event.REFRESH_REN_STATUS is handled, and it reloads the lists as well as the header; other
        // event types are ignored.
        switch (event.getType()) {
            // Passes true, so a change in verification status reloads the header, restarts
            // recommendation paging at offset 0 and refetches favourites.
            case Event.REFRESH_REN_STATUS:
                Logger.e("提交审核");
                initViewData(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_new2;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Runs once the views are bound. It wires the error view, the shortcut grid, the four lists
     * and their click handlers, and the load-more listener. It fetches no data itself; loading
     * starts from loadLazyData.
     */
    @Override
    protected void initData() {
        // The badge needs an Activity context, so getActivity() must be non-null when this runs.
        messageBadge = new QBadgeView(getActivity());
        // The error text and retry button live inside stateView's error layout, so they are looked
        // up there rather than bound with @BindView.
        tv_error_text = stateView.findViewById(R.id.tv_error_text);
        tvBtnReplay = stateView.findViewById(R.id.btn_replay);
        tv_error_text.setText("请检查您的网络");
        tvBtnReplay.setVisibility(View.VISIBLE);
        // Marks the retry as user-initiated so that a repeated network failure shows a toast, then
        // runs a full reload.
        tvBtnReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClikReplay = true;
                initViewData(true);
            }
        });
        manager = new HttpManager();
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivityTwo.
        activity = (MainActivityTwo) getActivity();
        user_id = SharedPreferencesUtils.getUserId(getActivity());
        toSetOnclickListener();
        initAddressCaiDan();
        monthGoodsAdapter = new UserCentetGoodsAdapter(monthGoodsDatas);
        recyclerViewMonth.setLayoutManager(new LinearLayoutManager(mContext));
        // The count check keeps the 8dp spacing decoration from being added a second time if this
        // runs again on the same RecyclerView. Without it the gaps would double.
        if (recyclerViewMonth.getItemDecorationCount() == 0) {
            recyclerViewMonth.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
        }
        recyclerViewMonth.setAdapter(monthGoodsAdapter);
        collectionAdapter = new UserCollectionAdapter(collectionDatas);
        LinearLayoutManager collectionLayoutManager = new LinearLayoutManager(mContext);
        collectionLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewCollection.setLayoutManager(collectionLayoutManager);
        // Turns off nested scrolling so the horizontal strip does not pass scroll gestures up to
        // the page's outer scrolling parent.
        recyclerViewCollection.setNestedScrollingEnabled(false);
        recyclerViewCollection.setAdapter(collectionAdapter);

        brandsAdapter = new UserBrandsAdapter(brandsDatas);
        LinearLayoutManager brandsLayoutManager = new LinearLayoutManager(mContext);
        brandsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewBrands.setLayoutManager(brandsLayoutManager);
        recyclerViewBrands.setNestedScrollingEnabled(false);
        recyclerViewBrands.setAdapter(brandsAdapter);

        historyAdapter = new UserCollectionAdapter(historyDatas);
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(mContext);
        historyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewHistory.setLayoutManager(historyLayoutManager);
        recyclerViewHistory.setNestedScrollingEnabled(false);
        recyclerViewHistory.setAdapter(historyAdapter);

        // Each list item opens an implicit Intent carrying only its URL as data. Which screen
        // handles it is left to the system's intent resolution.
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
        monthGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(monthGoodsDatas.get(position).getUrl()));
                startActivity(intent);
            }
        });
        // Handles taps on child views inside a recommendation card. Only the add-to-cart icon is
        // acted on.
        monthGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when isFastClick reports this view, which keeps one tap from
                // opening two dialogs or screens.
                if (isFastClick(view)) return;
                switch (view.getId()) {
                    case R.id.img_add_cart:
                        UserMonthDataBean.GoodsListBean goodsListBean = monthGoodsDatas.get(position);
                        PromotionBean promotionBean = goodsListBean.getPromotion();
                        String goodsUrl = goodsListBean.getUrl();
                        // Opens the goods page instead of the spec dialog when the promotion has
                        // is_presell 2 or 3, or is_new_customer 1, and the URL is present. For
                        // example, is_presell 3 with a URL opens the page. is_presell 2 with an
                        // empty URL falls through to addCart.
                        if (promotionBean != null && (promotionBean.getIs_presell() == 2 || promotionBean.getIs_presell() == 3 || promotionBean.getIs_new_customer() == 1)
                                && !TextUtils.isEmpty(goodsUrl)) {//秒杀则跳转到详情
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(goodsUrl));
                            startActivity(intent);
                            return;
                        }
                        int goodSpecId = goodsListBean.getGoods_spec_id();
                        addCart(String.valueOf(goodSpecId));
                        break;
                }
            }
        });
        // Advances offset before requesting. With limit 10, the second page asks for offset 10 and
        // the third for offset 20. If a request fails, requestMonthDatas steps offset back so the
        // same page is retried.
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
     * Ignores the caller's flag and always passes true upward, so every preparation by the base
     * class is treated as a forced update.
     */
    @Override
    public void prepareFetchData(boolean forceUpdate) {
        super.prepareFetchData(true);
    }

    /**
     * Every time the page becomes visible and lazy loading fires, it does a full reload: the user
     * record, page 0 of the recommendations and the favourites strip.
     */
    @Override
    protected void loadLazyData() {
        Logger.e("MeFragment- 可见");
        initViewData(true);
    }

    /**
     * Sets the corner text size on the five status icons and registers this fragment on every view
     * that onClick handles. A view missing from this list never reaches its onClick branch.
     */
    private void toSetOnclickListener() {
        imgUnpay.setCornerTextSize(25);
        imgUnjudge.setCornerTextSize(25);
        imgUnconsi.setCornerTextSize(25);
        imgAfter.setCornerTextSize(25);
        img_dfh.setCornerTextSize(25);
        ibtUserNews.setOnClickListener(this);
        textDingdanMore.setOnClickListener(this);
        imgAfter.setOnClickListener(this);
        imgUnconsi.setOnClickListener(this);
        imgUnjudge.setOnClickListener(this);
        imgUnpay.setOnClickListener(this);
        textRenzhengInfo.setOnClickListener(this);
        ibtUserNews.setOnClickListener(this);
        ibtSetting.setOnClickListener(this);
        ibtLayoutYuE.setOnClickListener(this);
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
     * Fetches the user record through manager.userInfo. When isReHeadr is true it also restarts
     * recommendations and favourites; when false only the header and counters are refreshed.
     * onActivityResult uses false so the lists keep their place.
     */
    private void initViewData(boolean isReHeadr) {
        manager.userInfo(getActivity(), new Callback2<UserBean>() {
            @Override
            public void getData(UserBean user, long currentTime) {
                // Order matters here. stateView switches to content first, then the record is
                // stored, because updateViewByData and setActivity read userCenter and
                // float_banner rather than their arguments.
                isRequestSucess = true;
                stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                userCenter = user;
                // Saves the credential status name under key user_credential in the user
                // preferences file. getInfo() and getCredential_info() must both be non-null at
                // this point.
                SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_credential", userCenter
                        .getInfo().getCredential_info().getStatus_name());
                activity.is_login = "1";
                float_banner = user.getFloat_banner();
                // Passes the record's elevenRanking value, which setActivity compares with 1 to
                // decide whether to show the ranking banner.
                updateViewByData(user.getElevenRanking());
                if (isReHeadr) {
                    requestMonthDatas(isReHeadr);
                    requestCollectionData();
                }
            }

            @Override
            public void error(int code, String message) {
                // Code 500 shows the server message, signs out and opens the login screen.
                // STATUS_SESSION_GONE does the same without a toast. A network error toasts only
                // after a retry tap. Any other code only shows its message.
                switch (code) {
                    case 500:
                        ToastUtils.showShortToast(getActivity(), message);
                        AppUtils2.loginOut(getActivity());
                        toMainLoginActivity();
                        break;
                    case ApiUtils.NET_ERROR:
                        if (isClikReplay) {
                            ToastUtils.showShortToast(getActivity(), "请检查网络");
                        }
                        // The error layout is shown only if no user request has ever succeeded.
                        // After one success, a network failure keeps the old data on screen.
                        if (!isRequestSucess) {
                            stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        break;
                    case ApiUtils.STATUS_SESSION_GONE:
                        AppUtils2.loginOut(getActivity());
                        toMainLoginActivity();
                        break;
                    default:
                        ToastUtils.showShortToast(getActivity(), message);
                        break;
                }
            }
        });

    }

    /**
     * Loads one page of recommendations. isReresh true starts over from offset 0 and empties the
     * list before the request, so nothing stale stays visible while the page loads.
     */
    private void requestMonthDatas(boolean isReresh) {
        if (isReresh) {
            offset = 0;
            isHaveMore = true;
            monthGoodsDatas.clear();
            monthGoodsAdapter.notifyDataSetChanged();
        }
        // The map holds mixed Integer and String values, so it is typed with Comparable. Its limit
        // entry is a literal that must match the limit field.
        Map<String, Comparable> body = new HashMap<>();
        body.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        body.put("sign", SharedPreferencesUtils.getSign(mContext));
        body.put("offset", offset);
        body.put("limit", 10);
        manager.getUserRecommendGoods(body, new Callback<UserMonthDataBean>() {
            @Override
            public void getData(UserMonthDataBean bean) {
                // Each successful page also refreshes the cart count, so the cart badge is brought
                // up to date on every refresh and load-more.
                requestCartNum();
                tv_midder.setText(bean.getTitle());
                monthGoodsDatas.addAll(bean.getGoods_list());
                //当前页的条数小于limit,则后面没有更多
                monthGoodsAdapter.notifyDataSetChanged();
                // A page shorter than limit marks the end. For example, offset 20 returning 7
                // goods, with 7 < 10, sets isHaveMore false and later load-more gestures stop at
                // once.
                if (bean.getGoods_list().size() < limit) {
                    isHaveMore = false;
                }
                if (monthGoodsDatas.size() > 0) {
                    rlMonth.setVisibility(View.VISIBLE);
                } else {
                    rlMonth.setVisibility(View.GONE);
                }
                // Both finish calls are made because the request may have come from either a pull
                // refresh or a load-more, and only one of them is in progress.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void error(int code, String message) {
                // Rolls back the offset that the load-more listener added. A failed refresh
                // already reset offset to 0 and needs no correction.
                if (!isReresh) {
                    offset -= limit;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void addFoot() {
        View view = getLayoutInflater().inflate(R.layout.moudle_bottom, (ViewGroup) recyclerViewMonth
                .getParent(), false);
        monthGoodsAdapter.addFooterView(view);
    }


    /**
     * Requests the cart contents only when a positive user id is stored, then saves the item count
     * and broadcasts it. Unlike the other requests, it goes straight through Volley with a URL
     * built from the app version name, a device identifier and the method name Cart.detail.
     */
    private void requestCartNum() {
        int userId = SharedPreferencesUtils.getUserId(mContext);
        if (userId > 0) {
            final String identify = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
            String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity()
                    .getApplicationContext()), identify, "Cart.detail");
            BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Logger.e("cart_log" + response);
                    CartInfoBean cartInfoBean = gson.fromJson(response, CartInfoBean.class);
                    if (cartInfoBean == null)
                        return;
                    // The response can arrive after the fragment has left its activity. This check
                    // stops the preference write and the broadcast from using a null activity.
                    if (getActivity() == null)
                        return;
                    SharedPreferencesUtils.setCartSize(getActivity(), cartInfoBean.getResult().getCount());
                    // Broadcasts action cart_num_action with extra cart_num so that receivers
                    // elsewhere can update a cart badge. addCart sends the same pair.
                    Intent intent = new Intent("cart_num_action");
                    intent.putExtra("cart_num", cartInfoBean.getResult().getCount());
                    getActivity().sendBroadcast(intent, null);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                }
            });
            final Map<String, String> params = new HashMap<>();
            String sign = SharedPreferencesUtils.getSign(getActivity());
            params.put("user_id", userId + "");
            params.put("sign", sign);
            request.setBody(params);
            VolleyControl.addRequest(request);
        }
    }


    /**
     * Copies the stored user record into the header and card views, then hands the list and
     * activity sections to setListData and setActivity. It returns before touching any view if the
     * record or its info is missing.
     */
    private void updateViewByData(int elevenRanking) {
        if (userCenter == null)
            return;
        final UserBean.InfoBean infoBean = userCenter.getInfo();
        if (infoBean == null)
            return;
        textUserName.setText(infoBean.getName());
        int unreadMessageCount = infoBean.getUnread_notice_num();

        // Posts the unread count on the event bus so that subscribers elsewhere can show the same
        // number.
        EventBus.getDefault().post(new MessageCountEvent(unreadMessageCount));
        messageBadge.setBadgeTextColor(Color.parseColor("#E40073"));
        messageBadge.setBadgeBackgroundColor(Color.parseColor("#FFFFFF"));
        // Hidden at 0, shown as the plain number from 1 to 9, and capped as "9+" above that. For
        // example, 12 unread messages show "9+".
        if (unreadMessageCount == 0) {
            tv_mess_num.setVisibility(View.GONE);
        } else {
            tv_mess_num.setVisibility(View.VISIBLE);
            if (unreadMessageCount > 9) {
                tv_mess_num.setText("9+");
            } else {
                tv_mess_num.setText(String.valueOf(unreadMessageCount));
            }
        }
        textRenzhengInfo.setVisibility(View.VISIBLE);
        tvVipStatus.setVisibility(View.VISIBLE);
        // Status -1 shows a fixed prompt to get verified. Every other status shows the server's
        // own status name. Only status 1 gets the verified-member label, colours and flag icon.
        if (infoBean.getCredential_info().getStatus() == -1) {
            textRenzhengInfo.setText("认证享V专属价");
        } else {
            textRenzhengInfo.setText(infoBean.getCredential_info().getStatus_name());
        }
        if (infoBean.getCredential_info().getStatus() == 1) {
            tvVipStatus.setText("认证会员");
            tvVipStatus.setTextColor(Color.parseColor("#865B2C"));
            tvVipStatus.setBackgroundResource(R.drawable.bg_gradient_vip);
            imgVipFlag.setVisibility(View.VISIBLE);
        } else {
            tvVipStatus.setText("普通会员");
            tvVipStatus.setTextColor(Color.parseColor("#FFFFFF"));
            tvVipStatus.setBackgroundResource(R.drawable.bg_vip_flag_normal);
            imgVipFlag.setVisibility(View.GONE);
        }
        GlideUtil.showHead(mContext, infoBean.getAvatar(), imgHead);
        setListData(userCenter.getList());
        setActivity(userCenter.getActivity(), elevenRanking);

        // The sign-in entry appears only when an exp object is present. Its text switches to the
        // tomorrow wording when is_tomorrow is 1 and always includes exp_num.
        if (userCenter.getInfo().getExp() != null){
            ll_sign_exp.setVisibility(View.VISIBLE);
            // 是否明日
            if (userCenter.getInfo().getExp().getIs_tomorrow() == 1){
                tv_sign_num.setText("明日签到+"+userCenter.getInfo().getExp().getExp_num());
            }else {
                tv_sign_num.setText("签到+"+userCenter.getInfo().getExp().getExp_num());
            }
        }else {
            ll_sign_exp.setVisibility(View.GONE);
        }

        // These listeners are set again on each refresh. Request codes 1006 and 6666 are matched
        // in onActivityResult with result codes 1007 and 7777 to reload the header.
        ll_sign_exp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SignInActivity.class);
                intent.putExtra("from_activity", "MeFragment");
                startActivityForResult(intent, 1006);
            }
        });
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                startActivityForResult(intent, 6666);
            }
        });
    }

    /**
     * Resets all four banners to GONE first, so an entry missing from this response does not stay
     * visible from an earlier load. Each recognised type then turns its own view back on. If the
     * list is null, the method returns before the reset and the old banners stay as they were.
     */
    private void setActivity(List<UserBean.ActivityBean> activity, int elevenRanking) {
        if (activity == null) {
            return;
        }
        imgRecharge.setVisibility(View.GONE);
        imgAllowance.setVisibility(View.GONE);
        imgBgNews.setVisibility(View.GONE);
        img_allowance_enter.setVisibility(View.GONE);
        for (UserBean.ActivityBean item : activity) {
            switch (item.getType()) {
                // A recharge entry only sets its description text. Unknown types match no case and
                // are skipped.
                case "recharge":
                    tvRechaegeDesc.setText(item.getDesc());
                    break;
                case "allowance":
                    // An allowance entry without a URL is skipped, which leaves its image hidden.
                    if (AndroidUtils.isEmpty(item.getUrl())) {
                        break;
                    }
                    img_allowance_enter.setVisibility(View.VISIBLE);
                    GlideUtil.show(getActivity(), item.getIndex_banner(), img_allowance_enter);
                    img_allowance_enter.setOnClickListener(view -> {
                        startActivity(new Intent(getActivity(), H5CommonActivity.class).putExtra("url", item.getUrl()));
                    });
                    break;
                case "new_customer":
                    //新人优惠图标
                    imgBgNews.setVisibility(View.VISIBLE);
                    imgBgNews.setOnClickListener(view -> {
                        startActivity(new Intent(getActivity(), NewsComerEnjoyActivity.class));
                    });
                    break;
            }
        }
        //排行榜
        if (elevenRanking == 1) {
            imgRecharge.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(float_banner).placeholder(R.drawable.pay_present).error(R.drawable
                    .pay_present).into(imgRecharge);
            imgRecharge.setOnClickListener(view -> {
                startActivity(new Intent(getActivity(), H5CommonActivity.class).putExtra("url",
                        "https://www.shop.example/views/wap/article/ranking_list.html?"));
            });
        }
    }

    /**
     * Last wallet balance from setListData, kept so the balance tap can pass a formatted amount to
     * MyyueActivity.
     */
    double useAble;

    /**
     * Walks the server's grouped list and matches each group by type (order, wallet or focus) and
     * each entry by its exact title string. A title the switch does not know leaves its views
     * untouched.
     */
    private void setListData(List<UserBean.ListBeanX> list) {
        if (list == null) {
            return;
        }
        for (UserBean.ListBeanX item : list) {
            switch (item.getType()) {
                case "order":
                    for (UserBean.ListBeanX.ListBean listBean : item.getList()) {
                        switch (listBean.getTitle()) {
                            case "待付款":
                                // Rule shared by all five order counters: a count of 0 or less
                                // hides both views, 1 to 99 shows the number view, and more than
                                // 99 shows only the overflow view. For example, 150 pending
                                // payments hide the number and show the overflow marker.
                                int number = (int) listBean.getNum();
                                if (number > 0) {
                                    if (number > 99) {
                                        tvdfkNum.setVisibility(View.GONE);
                                        tvdfkNumAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        tvdfkNum.setVisibility(View.VISIBLE);
                                        tvdfkNumAdd.setVisibility(View.GONE);
                                        tvdfkNum.setText(number + "");
                                    }
                                } else {
                                    tvdfkNum.setVisibility(View.GONE);
                                    tvdfkNumAdd.setVisibility(View.GONE);
                                }
                                break;
                            case "待发货":
                                number = (int) listBean.getNum();
                                if (number > 0) {
                                    if (number > 99) {
                                        tvDfhNum.setVisibility(View.GONE);
                                        tvDfhNumAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        tvDfhNum.setText(number + "");
                                        tvDfhNum.setVisibility(View.VISIBLE);
                                        tvDfhNumAdd.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvDfhNum.setVisibility(View.GONE);
                                    tvDfhNumAdd.setVisibility(View.GONE);
                                }
                                break;
                            case "待收货":
                                number = (int) listBean.getNum();
                                if (number > 0) {
                                    if (number > 99) {
                                        tvdShNum.setVisibility(View.GONE);
                                        tvdShNumAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        tvdShNum.setText(number + "");
                                        tvdShNum.setVisibility(View.VISIBLE);
                                        tvdShNumAdd.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvdShNum.setVisibility(View.GONE);
                                    tvdShNumAdd.setVisibility(View.GONE);
                                }
                                break;
                            case "待评价":
                                number = (int) listBean.getNum();
                                if (number > 0) {
                                    if (number > 99) {
                                        tvPjNum.setVisibility(View.GONE);
                                        tvPjNumAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        tvPjNum.setText(number + "");
                                        tvPjNum.setVisibility(View.VISIBLE);
                                        tvPjNumAdd.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvPjNum.setVisibility(View.GONE);
                                    tvPjNumAdd.setVisibility(View.GONE);
                                }
                                break;
                            case "售后":
                                number = (int) listBean.getNum();
                                if (number > 0) {
                                    if (number > 99) {
                                        tvShNum.setVisibility(View.GONE);
                                        tvShNumAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        tvShNum.setText(number + "");
                                        tvShNum.setVisibility(View.VISIBLE);
                                        tvShNumAdd.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvShNum.setVisibility(View.GONE);
                                    tvShNumAdd.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }

                    break;
                case "wallet":
                    for (UserBean.ListBeanX.ListBean listBean : item.getList()) {

                        switch (listBean.getTitle()) {
                            case "余额":
                                // The raw balance is stored for onClick, while the label shows the
                                // value formatted by AndroidUtils.changeDouble2.
                                useAble = listBean.getUseable();
                                text_Yu_E.setText(AndroidUtils.changeDouble2(listBean.getUseable()));
                                break;
                            case "优惠券":
                                textYouhuiquan.setText((int) listBean.getNum() + "张");
                                break;
                            case "积分":
                                // Written as a bare integer because the points tap parses this
                                // text back with Integer.valueOf. Any extra characters would make
                                // that parse fail.
                                int count = (int) listBean.getNum();
                                tvExp.setText(String.valueOf(count));
                                break;
                        }
                    }
                    break;
                case "focus":
                    for (UserBean.ListBeanX.ListBean listBean : item.getList()) {
                        switch (listBean.getTitle()) {
                            case "浏览记录":
                                // Shows the discount dot only if has_discount is 1 and either no
                                // click_history_time is saved or getTimeDifference in mode 2
                                // returns more than 24. For example, a difference of "25" shows
                                // the dot and "3" hides it. INVISIBLE keeps the dot's space in the
                                // layout.
                                haveDiscountHistory = listBean.getHas_discount();
                                tvLiulangNum.setText((int) listBean.getNum() + "");
                                if (listBean.getHas_discount() == 1) {
                                    String currnetTime = DateUtils.getCurentTime();
                                    SharedPreferences readPreferences = SharedPreferencesUtils.getPreferences(mContext,
                                            "user");
                                    String time = readPreferences.getString("click_history_time", "");
                                    if (!TextUtils.isEmpty(time)) {
                                        String timeDifference = DateUtils.getTimeDifference(time, currnetTime, 2);
                                        // Integer.valueOf expects getTimeDifference to return a
                                        // plain integer string.
                                        if (Integer.valueOf(timeDifference) > 24) {
                                            ovalLiuLang.setVisibility(View.VISIBLE);
                                        } else {
                                            ovalLiuLang.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        ovalLiuLang.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ovalLiuLang.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case "关注品牌":
                                tvPinpaiNum.setText((int) listBean.getNum() + "");
                                // Same dot rule as browsing history, using the click_brand_time
                                // preference and the ovalPinPai view.
                                haveDiscountBrand = listBean.getHas_discount();
                                if (listBean.getHas_discount() == 1) {
                                    String currnetTime = DateUtils.getCurentTime();
                                    SharedPreferences readPreferences = SharedPreferencesUtils.getPreferences(mContext,
                                            "user");
                                    String time = readPreferences.getString("click_brand_time", "");
                                    if (!TextUtils.isEmpty(time)) {
                                        String timeDifference = DateUtils.getTimeDifference(time, currnetTime, 2);
                                        if (Integer.valueOf(timeDifference) > 24) {
                                            ovalPinPai.setVisibility(View.VISIBLE);
                                        } else {
                                            ovalPinPai.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        ovalPinPai.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ovalPinPai.setVisibility(View.INVISIBLE);
                                }

                                break;
                            case "商品收藏":

                                // Same dot rule again, using click_collection_time and the
                                // ovalCollection view.
                                haveDiscountCollection = listBean.getHas_discount();
                                tvCollectionNum.setText((int) listBean.getNum() + "");
                                if (listBean.getHas_discount() == 1) {
                                    String currnetTime = DateUtils.getCurentTime();
                                    SharedPreferences readPreferences = SharedPreferencesUtils.getPreferences(mContext,
                                            "user");
                                    String time = readPreferences.getString("click_collection_time", "");
                                    if (!TextUtils.isEmpty(time)) {
                                        String timeDifference = DateUtils.getTimeDifference(time, currnetTime, 2);
                                        if (Integer.valueOf(timeDifference) > 24) {
                                            ovalCollection.setVisibility(View.VISIBLE);
                                        } else {
                                            ovalCollection.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        ovalCollection.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ovalCollection.setVisibility(View.INVISIBLE);
                                }
                                break;
                        }
                    }
                    break;
            }

        }
    }


    private void toSettingActivity() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    private void toOpenPinpaiListActivity() {
        Intent intent = new Intent(getActivity(), PinpaiListActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the login screen on top without finishing anything. The sign-out itself happens in
     * AppUtils2.loginOut before this call.
     */
    private void toMainLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);

    }

    /**
     * Reloads only the header and counters (false) when a child screen returns a matching result
     * code. Code 6666 is used both by the avatar tap and by the welfare-centre shortcut, so either
     * one returning 7777 triggers the reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6666 && resultCode == 7777) {
            initViewData(false);
        }
        if (requestCode == 1006 && resultCode == 1007) {
            initViewData(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // One debounce guards every branch below. Views are compared by reference, so each must be
        // one of the bound fields.
        if (isFastClick(v)) return;
        if (v == ibtUserNews) {
            Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
            startActivity(intent);
            messageBadge.hide(false);
        } else if (v == ibtSetting) {
            toSettingActivity();
        } else if (v == textRenzhengInfo) {
            // Needs the fetched record to pass the credential status and is_master flag, so it
            // does nothing before the first successful load.
            if (userCenter == null)
                return;
            Intent intent = new Intent(getActivity(), Renzheng_NewActivity.class);
            intent.putExtra("redential_state", userCenter.getInfo().getCredential_info().getStatus());
            intent.putExtra("master", userCenter.getInfo().getCredential_info().getIs_master());
            startActivity(intent);
        } else if (v == ibtLayoutYuE) {
            if (userCenter == null)
                return;
            Intent intent1 = new Intent(getActivity(), MyyueActivity.class);
            // Passes the balance through the same formatter the label uses, so both show an
            // identical amount.
            intent1.putExtra("money", AndroidUtils.changeDouble2(useAble));
            startActivity(intent1);
        } else if (v == ibt_layout_exp) {
            Intent in = new Intent(getActivity(), MyPointsActivity.class);
            // Reads the points figure back from the label that setListData filled. Before the
            // first load, the label holds whatever text the layout defines.
            final int exp_num = Integer.valueOf(tvExp.getText().toString().trim());
            in.putExtra("exp_num", exp_num);
            startActivity(in);
        } else if (v == ibtLayoutYouhuiquan) {
            startActivity(new Intent(getActivity(), YouhuiquanList2Activity.class));
        } else if (v == ibtLayoutUnpay || v == imgUnpay) {
            // Each status entry opens the order list with its own info value: new, pay, unfinish,
            // noeval or aftersale. The layout and its icon share a branch. The "more" link passes
            // no extra.
            Intent intent = new Intent(getActivity(), OrderListActivity.class);
            intent.putExtra("info", "new");
            startActivity(intent);
        } else if (v == ibt_layout_dfh || v == img_dfh) {
            Intent intent = new Intent(getActivity(), OrderListActivity.class);
            intent.putExtra("info", "pay");
            startActivity(intent);
        } else if (v == ibtLayoutUnconsi || v == imgUnconsi) {
            Intent intent = new Intent(getActivity(), OrderListActivity.class);
            intent.putExtra("info", "unfinish");
            startActivity(intent);
        } else if (v == ibtLayoutUnjudge || v == imgUnjudge) {
            Intent intent = new Intent(getActivity(), OrderListActivity.class);
            intent.putExtra("info", "noeval");
            startActivity(intent);
        } else if (v == ibtLayoutAfter || v == imgAfter) {
            Intent intent = new Intent(getActivity(), OrderListActivity.class);
            intent.putExtra("info", "aftersale");
            startActivity(intent);
        } else if (v == textDingdanMore) {
            startActivity(new Intent(activity, OrderListActivity.class));
        }
    }

    //分享html页面
    private void toShareH5Html() {
        Intent intent = new Intent(getActivity(), H5InviterActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the eight-entry shortcut grid. Insertion order sets each entry's position, and the
     * click switch below is keyed on position rather than on the item. Reordering the adds
     * therefore needs the matching change in the switch.
     */
    private void initAddressCaiDan() {
        addressBeanList.add(new MeAddressBean(resour3, text3));
        addressBeanList.add(new MeAddressBean(resour6, text6));
        addressBeanList.add(new MeAddressBean(resour7, text7));
        addressBeanList.add(new MeAddressBean(resour8, text8));
        addressBeanList.add(new MeAddressBean(resour2, text2));
        addressBeanList.add(new MeAddressBean(resour4, text4));
        addressBeanList.add(new MeAddressBean(resour5, text5));
        addressBeanList.add(new MeAddressBean(resour1, text1));
        recyclerViewAddress.setNestedScrollingEnabled(false);
        recyclerViewAddress.setLayoutManager(new GridLayoutManager(mContext, 4));
        addressAdapter = new MeAddressAdapter(addressBeanList);

        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            MeAddressBean item = addressBeanList.get(position);

            switch (position) {
                case 0:
                    //领券中心
                    startActivity(new Intent(activity, CouponCenterActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(mContext, PointsMallActivity.class));
                    break;
                // Opens the welfare centre with request code 6666, so a 7777 result from it
                // refreshes the header the same way a return from the profile screen does.
                case 2:
                    //福利中心
                    startActivityForResult(new Intent(mContext, FuliCenterActivity.class), 6666);
                    break;
                case 3:
                    //采购助手
                    startActivity(new Intent(mContext, BuyHelpActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(activity, InvoiceManagerActivity.class));
                    break;

                case 5:
                    //商品三证
                    startActivity(new Intent(mContext, ThreeZhengActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(activity, YonghufankuiActivity.class));
                    break;
                case 7:
                    //帮助中心
                    startActivity(new Intent(mContext, HelpCenterActivity.class));
                    break;
            }
        });
        recyclerViewAddress.setAdapter(addressAdapter);
    }

    /**
     * Fetches the favourites strip and replaces its contents only when the response status is 200.
     * Any other status, or a request error, leaves the previous items in place.
     */
    private void requestCollectionData() {
        Map<String, Comparable> body = new HashMap<>();
        body.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        body.put("sign", SharedPreferencesUtils.getSign(mContext));
        body.put("is_user_center", "1");
        manager.getMyCollectionData(body, new Callback<String>() {
            @Override
            public void getData(String str) {
                UserCollectionBean collectionBean = gson.fromJson(str, UserCollectionBean.class);
                if (collectionBean.getStatus() == 200) {
                    collectionDatas.clear();
                    collectionDatas.addAll(collectionBean.getResult());
                    collectionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    /**
     * Called each time the brands tab is selected. It refills the strip from result.list when the
     * status is 200 and otherwise keeps the old items.
     */
    private void requestBrandsData() {
        Map<String, Comparable> body = new HashMap<>();
        body.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        body.put("sign", SharedPreferencesUtils.getSign(mContext));
        body.put("is_user_center", "1");
        manager.getMyBrandsData(body, new Callback<String>() {
            @Override
            public void getData(String str) {
                BrandList bean = gson.fromJson(str, BrandList.class);
                if (bean.getStatus() == 200) {
                    brandsDatas.clear();
                    brandsDatas.addAll(bean.getResult().getList());
                    brandsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });

    }

    /**
     * Called each time the history tab is selected. It uses the same bean type and the same
     * status-200 rule as the favourites request.
     */
    private void requestHistoryData() {
        Map<String, Comparable> body = new HashMap<>();
        body.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        body.put("sign", SharedPreferencesUtils.getSign(mContext));
        body.put("is_user_center", "1");
        manager.getMyHistoryData(body, new Callback<String>() {
            @Override
            public void getData(String str) {
                UserCollectionBean bean = gson.fromJson(str, UserCollectionBean.class);
                if (bean.getStatus() == 200) {
                    historyDatas.clear();
                    historyDatas.addAll(bean.getResult());
                    historyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    @BindView(R.id.img_vip_flag)
    ImageView imgVipFlag;
    @BindView(R.id.tv_recharge_desc)
    TextView tvRechaegeDesc;

    /**
     * Switches between the three strips. Only the brands and history tabs fetch data on selection;
     * the favourites tab shows what the last full reload fetched. The selected tab gets the accent
     * colour and a visible underline, and the others get INVISIBLE underlines that keep their
     * space.
     */
    @OnClick({R.id.btn_collection, R.id.btn_brands, R.id.btn_history, R.id.tv_look_brands, R.id.tv_look_collection,
            R.id.tv_look_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_collection:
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
            case R.id.btn_brands:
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
            case R.id.btn_history:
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
            case R.id.tv_look_brands:
                toOpenPinpaiListActivity();
                break;
            case R.id.tv_look_collection:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.tv_look_history:
                startActivity(new Intent(getActivity(), MyHistoryActivity.class));
                break;
        }
    }


    //加入购物车
    private void addCart(final String goodsSpecId) {
        // Fetches the goods' spec list for the given spec id, then opens the add-to-cart dialog
        // with it. The cart count is updated only after the user confirms in the dialog.
        Map<String, String> body = new HashMap<>();
        String sign;
        sign = SharedPreferencesUtils.getSign(getActivity());
        body.put("goods_spec_id", goodsSpecId);
        body.put("sign", sign);
        manager.showSpecList(body, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec spec) {
                // The spec response can arrive after the fragment has left its activity. In that
                // case no dialog is built.
                if (getActivity() == null) {
                    return;
                }
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), spec);
                dialog.show();
                dialog.showBtn(false, 1, false);
                dialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartNum, StringBuffer goodsIdList, StringBuffer numList) {
                        if (getActivity() == null) {
                            return;
                        }

                            // Stores the confirmed cart count and sends the same cart_num_action
                            // broadcast as requestCartNum, so every listener sees the new total.
                            SharedPreferencesUtils.setCartSize(getActivity(), cartNum);
                            Intent intent = new Intent("cart_num_action");
                            intent.putExtra("cart_num", cartNum);
                            getActivity().sendBroadcast(intent, null);

                    }
                });
            }

            @Override
            public void error(int code, String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }
}
