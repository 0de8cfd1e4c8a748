/*
 * Builds the shop's home screen from one page-index request. initView calls HttpManager.pageIndex;
 * on success it empties rootView and walks data.getList(), sending each module to an add method by
 * its type string. Each add method inflates a layout, binds it through one of the inner adapters
 * and appends it, often followed by a spacer. Most taps go through activityJumpTo, which turns a
 * type and url pair into an activity, a plain URI intent or a WeChat mini program launch, and many
 * also post analytics events through ApiUtils.pushData. App bar offsets feed scrollCount, and a 20
 * second countdown, a tab switch or hiding the fragment makes getFullHeight report scroll depth.
 * Reloads from pull-to-refresh, event type 2234 or a finished booth countdown all go through
 * timeOverRefresh, and BoothBigAdapter timers keyed to the response's serverTime are cancelled
 * before each rebuild and in onDestroyView.
 */
package com.tellerex.shop.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.RoundImageView;
import com.example.lib_common.utils.AndroidTable;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.DisplayUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xmarqueeview.XMarqueeView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Transformer;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BrandFlashBuyActivity;
import com.tellerex.shop.activity.CouponCenterActivity;
import com.tellerex.shop.activity.DiscountSuitActivity;
import com.tellerex.shop.activity.FactoryMainTwoActivity;
import com.tellerex.shop.activity.H5CommonActivity;
import com.tellerex.shop.activity.HeadLineActivity;
import com.tellerex.shop.activity.HotRecommentActivity;
import com.tellerex.shop.activity.IdVerificationActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.MoreBuyMainActivity;
import com.tellerex.shop.activity.RongKangActivity;
import com.tellerex.shop.activity.SeoMainActivity;
import com.tellerex.shop.activity.SnaupMainActivity;
import com.tellerex.shop.activity.TimeSpecialActivity;
import com.tellerex.shop.activity.charge.RechargeActivity;
import com.tellerex.shop.activity.coupon.JuHeGoodsActivity;
import com.tellerex.shop.activity.newscomer.NewsComerEnjoyActivity;
import com.tellerex.shop.activity.newscomer.NewsComerShowActivity;
import com.tellerex.shop.adapter.FivePageAdapter;
import com.tellerex.shop.adapter.MarqueeViewAdapter;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.ContentBean;
import com.tellerex.shop.bean.CouponListBean;
import com.tellerex.shop.bean.CredentialInfoBean;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.event.MessageCountEvent;
import com.tellerex.shop.holder.ImageViewHolder;
import com.tellerex.shop.loader.GlideImageLoaderFast;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Cancle_aftersale;
import com.tellerex.shop.pojo.Search_hot;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DateUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.view.BrandFastGoodsBanner;
import com.tellerex.shop.widget.AppNoticeDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A simple {@link Fragment} subclass.
 */
public class MainFragment extends BaseLazyFragment {
    /**
     * Public and not final, so any class may read or reassign this text.
     */
    public static String PER_MSG = "\u8bf7\u6388\u4e88\u6743\u9650\uff0c\u5426\u5219\u5f71\u54cd\u90e8\u5206\u4f7f\u7528\u529f\u80fd";
    private static final String TAG = "MainFragment";
    /**
     * Carousel that already sits in the fragment layout. addAdvList configures this one view
     * rather than inflating a new one, so an adv_list module on each reload reconfigures the same
     * banner.
     */
    @BindView(R.id.id_lunbo)
    ConvenientBanner convenientBanner;

    /**
     * Container that every home module is appended to. The success callback in initView calls
     * removeAllViews on it first, so a reload replaces the modules instead of stacking a second
     * copy under the first.
     */
    @BindView(R.id.main_layout)
    LinearLayout rootView;
    /**
     * Hidden at the start of each setActivity call and shown again only for an "allowance"
     * activity that has a url, so a reload whose response lacks that activity hides it.
     */
    @BindView(R.id.ad_img)
    ImageView ad_img;
    /**
     * Shows the looping live GIF only when the response's live room has status 200.
     */
    @BindView(R.id.img_live)
    ImageView imgLive;
    @BindView(R.id.tab_goods)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager tabViewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown by the error callback only while no page-index request has yet succeeded; a later
     * success hides it again.
     */
    @BindView(R.id.net_error)
    RelativeLayout net_error;
    /**
     * Toggled in onResume: visible when the stored user id is exactly 0, gone for any other value.
     */
    @BindView(R.id.rl_login_tip)
    RelativeLayout rl_login_tip;
    /**
     * Tapping it opens a fixed path in the live mini program through goToLive; its visibility
     * follows the live room status in each response.
     */
    @BindView(R.id.ll_live_view)
    LinearLayout liveViewRoom;
    @BindView(R.id.btn_go_login)
    Button btn_go_login;
    /**
     * Made unclickable while the network error page is shown and clickable again on every
     * successful load.
     */
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    /**
     * Its background switches to an image once the app bar has collapsed more than 100 px and is
     * cleared below that.
     */
    @BindView(R.id.tv_toolbar)
    Toolbar toolBar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Shown once the app bar has collapsed more than 1200 px; tapping it snaps the app bar back to
     * fully expanded.
     */
    @BindView(R.id.to_top)
    RoundImageView to_top;
    /**
     * Floating image that goToRankWeb fills with float_banner and wires to the ranking page.
     */
    @BindView(R.id.imgPayMoney)
    ImageView imgPayMoney;
    @BindView(R.id.imgKeFu)
    ImageView imgKeFu;

    /**
     * Marquee of hot search keywords filled by requestSearchData; started in onStart and stopped
     * in onStop.
     */
    @BindView(R.id.marquee1)
    XMarqueeView marquee1;
    /**
     * Not bound by annotation: addBangZhu2 assigns it only when a headlines module arrives, which
     * is why onStart and onStop check it for null.
     */
    XMarqueeView marqueeBangZhu;

    /**
     * Holds only the adapter made by the last Booth module built. initView cancels its timers
     * before clearing rootView and onDestroyView cancels them too, so the countdowns stop with the
     * views they update.
     */
    private BoothBigAdapter boothBigAapter;
    /**
     * Adapter for the hot keyword marquee; replaced on each successful search response.
     */
    private MarqueeViewAdapter mAdapter;
    /**
     * Set in initData; holds the one-time flags read by setActivity and the update flag logged
     * after each load.
     */
    private BaseApplication mApplication;

    /**
     * Status bar height in pixels, overwritten after every successful load; 24 stands only until
     * the first response arrives.
     */
    int height = 24;
    boolean isContureDesc = true;
    /**
     * Shared for building analytics payloads and for parsing the raw Volley responses in
     * toGetCoupon and requestSearchData.
     */
    Gson gson = new Gson();
    /**
     * Created in initData just before the first initView call; initView, timeOverRefresh and
     * addCart all need it to exist.
     */
    HttpManager manager;
    /**
     * Copied from each response; onResume shows the floating ranking image again when it is 1.
     */
    private int elevenRanking = 0;
    /**
     * Once true, later network errors keep the existing content on screen instead of switching to
     * the error page.
     */
    private boolean isRequestSuccess = false;
    /**
     * Set by timeOverRefresh so that reloads skip the loading dialog and rely on the
     * pull-to-refresh header instead.
     */
    private boolean isRefresh = false;
    /**
     * Flipped by each booth countdown that finishes; a refresh is only scheduled when the flip
     * makes it true, and timeOverRefresh resets it to false.
     */
    private boolean timeOver = false;
    /**
     * Last absolute app bar offset seen while partially collapsed; the offset listener compares
     * each new offset against it before overwriting it.
     */
    private int currentScrollY = 0;
    /**
     * Set true by the first successful load; setUserVisibleHint only sends the early scroll report
     * after this.
     */
    private boolean isLoading = false;
    /**
     * Distinct app bar offsets recorded during the visit, kept in insertion order. getFullHeight
     * uses its size as the swipe count and its largest value as the deepest scroll.
     */
    public Set<Integer> scrollCount = new LinkedHashSet<>();
    /**
     * Seconds left in the dwell countdown, starting at 20. Each report path leaves it at 1 or 0,
     * and every caller that reports requires it to be above 1.
     */
    private int secondsToCount = 20;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs the
     * fragment; both the countdown and stop use it.
     */
    private Handler myHandler = new Handler();
    /**
     * Created by startDownTime; stop and setUserVisibleHint remove it from the handler queue.
     */
    private Runnable runnable;
    /**
     * Server time in milliseconds from the last page-index response (seconds times 1000). Booth
     * countdowns measure against it instead of the device clock.
     */
    private long serverTime;
    /**
     * Up to five hot keywords from the last successful search response.
     */
    private List<String> myHotList;
    /**
     * Last offset passed to updateScrollData; an offset equal to it is not added again.
     */
    private int lastOffset = 0;
    /**
     * Refreshed on every app bar offset change, because the scroll range grows or shrinks as
     * modules are added or removed.
     */
    public int totalScrollRange = 0;
    private MarqueeViewAdapter marqueeAdapter;
    private int recycleViewScroll = 0;
    /**
     * Image URL for the floating ranking button, taken from the response's float_banner.
     */
    private String float_banner;
    /**
     * Taken from the response after the module loop and before setActivity, which reads it to
     * decide on the new customer screen.
     */
    private int isNew;
    /**
     * Number of goods in the first tab of the goods_list module; getFullHeight uses it to estimate
     * the height of the tab list below the app bar.
     */
    private int louCengSize = 0;
    /**
     * Kept so that a rebuild can remove the previous tab listener before adding a new one; without
     * that, each reload would add another listener and every tab switch would send duplicate
     * events.
     */
    private ViewPager.OnPageChangeListener goodsTabListener;
    /**
     * Set by the coupon adapter just before each claim request and run by toGetCoupon on a network
     * error. Only the latest click's revert is kept, so two claims in flight share the newer one.
     */
    private Runnable couponClaimRevert;

    /**
     * Returns the live field itself, so a caller that changes the set changes what getFullHeight
     * reports.
     */
    public Set<Integer> getScrollCount() {
        return scrollCount;
    }

    public int getTotalScrollRange() {
        return totalScrollRange;
    }

    public void setTotalScrollRange(int totalScrollRange) {
        this.totalScrollRange = totalScrollRange;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData() {
        getLoadingDialog();
        // Runs separately from the page-index request, so the keyword marquee can fill before or
        // after the modules.
        requestSearchData();
        mApplication = (BaseApplication) getActivity().getApplication();
        // Refresh starts disabled; the offset listener enables it again only while the app bar is
        // fully expanded, so a pull never fights a collapse gesture.
        refreshLayout.setEnableRefresh(false);
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, down to minus the total scroll range; the handlers below work on its absolute
        // value.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                totalScrollRange = appBarLayout.getTotalScrollRange();
                if (verticalOffset != 0) {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        appBarLayout.getTotalScrollRange();
                    }
                    // Partially collapsed: record scroll positions for the scroll-depth report
                    else {
                        Math.abs(verticalOffset);
                        int tempOffset = currentScrollY;
                        // An offset is recorded when the same value arrives twice in a row, or
                        // when the bar moved back toward expanded by more than 850 px since the
                        // last call. Example: previous 1000 and now 100 gives 1000 - 100 = 900 >
                        // 850, so 100 is recorded; previous 300 and now 500 gives -200 and nothing
                        // is recorded.
                        if (currentScrollY == Math.abs(verticalOffset) || (currentScrollY - Math.abs(verticalOffset)) > 850) {
                            updateScrollData(Math.abs(verticalOffset));
                        }
                        // Updated after the check above so that the comparison always uses the
                        // previous offset.
                        currentScrollY = Math.abs(verticalOffset);
                    }
                }
                // Pull-to-refresh only when the app bar is fully expanded
                if (verticalOffset == 0) {
                    refreshLayout.setEnableRefresh(true);
                } else {
                    refreshLayout.setEnableRefresh(false);
                    // Past 100 px of collapse the toolbar gets its image background, so the status
                    // area stays readable over scrolled content; at 100 or less it becomes
                    // transparent again.
                    if (Math.abs(verticalOffset) > 100) {
                        toolBar.setBackground(getActivity().getDrawable(R.mipmap.bg_home_toolbar));
                    } else {
                        toolBar.setBackground(null);
                    }
                    // The back-to-top button only appears after more than 1200 px of collapse and
                    // hides again below that.
                    if (Math.abs(verticalOffset) > 1200) {
                        to_top.setVisibility(View.VISIBLE);
                    } else {
                        to_top.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Let the app bar always be dragged
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the first layout, when the CoordinatorLayout has
                // resolved the app bar's behavior; the cast expects that behavior to be an
                // AppBarLayout.Behavior.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                        appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                // Returning true accepts drags that start on the app bar itself, so the header can
                // be dragged in every state.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
        manager = new HttpManager();
        initView(rootView);
        // Opens a fixed page path in the live mini program; goToLive shows a toast instead when
        // WeChat is not installed.
        liveViewRoom.setOnClickListener(v -> {
            goToLive("pages/academy/academy");
        });
        to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the behavior offset straight to 0 and hides the button at once rather than
                // waiting for the offset listener to hide it.
                setAppBarToTop(appBarLayout);
                to_top.setVisibility(View.GONE);
            }
        });
        imgKeFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a click event with a fixed JSON payload before opening customer service.
                ApiUtils.pushData("home_click_service", "{\"button_name\": \"\u8054\u7cfb\u5ba2\u670d\"," +
                        "\"button_location\": \"\u9996\u9875\"}");
                DensityUtils.goToWxKeFu(getActivity());
            }
        });
        btn_go_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMainLoginActivity();
            }
        });
        // Pull-to-refresh reloads through timeOverRefresh; both callbacks of the page-index
        // request call finishRefresh, so the header closes on success and on error.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Logger.e("\u5237\u65b0");
                timeOverRefresh();
            }
        });
    }

    @Override
    protected void loadLazyData() {
        Logger.e("MainLoad");
        ImmersionBar.with(this)
                .titleBar(toolBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startDownTime();
    }

    @Override
    public void prepareFetchData(boolean forceUpdate) {
        super.prepareFetchData(true);
    }

    /**
     * Adds the offset only when it differs from the last one passed in; the set would drop exact
     * duplicates anyway, but lastOffset is always updated so the next call compares against it.
     */
    private void updateScrollData(int currentScrollY) {
        if (lastOffset != currentScrollY) {
            scrollCount.add(currentScrollY);
        }
        lastOffset = currentScrollY;
    }

    // Reports how far the user scrolled on the home page
    public void getFullHeight(boolean isTimeOver) {
        Logger.e("###" + scrollCount.size());
        // With no recorded offsets the user never scrolled the header, so nothing is sent.
        if (scrollCount.size() == 0) {
            return;
        }
        // Estimates the tab list height as 140 dp per goods item in the first tab; with 10 items
        // that is 1400 dp converted to pixels.
        int recycleHeight = DensityUtils.dp2px(getActivity(), louCengSize * 140);
        // Estimated page height: app bar scroll range plus the list estimate plus a fixed 135 dp.
        int total = totalScrollRange +
                recycleHeight +
                DensityUtils.dp2px(getActivity(), 135);
        int phoneHeight = DensityUtils.getPhoneHeightPixels(getActivity());
        BigDecimal bd = new BigDecimal(total);
        // Splits the estimated height into 24 equal parts, kept to 2 decimals with half-up
        // rounding. Example: total 4800 px gives 200.00.
        BigDecimal quotient1 = bd.divide(new BigDecimal(24), 2, BigDecimal.ROUND_HALF_UP);
        Logger.e("quotient==" + quotient1);
        Logger.e("total==" + bd);
        int size = scrollCount.size();
        int max = Collections.max(new ArrayList<>(scrollCount));
        Logger.e("max==" + max);
        // Distance reached is the deepest recorded offset plus the screen height less 106 dp.
        // Example: max 1000, screen 2000 px, 106 dp = 318 px gives 2682, and 2682 / 200 = 13 by
        // integer division, sent as swipe_distance in 1/24ths of the page.
        int distance = max + (phoneHeight - DensityUtils.dp2px(mContext, 106));
        int page = distance / quotient1.intValue();
        Map<String, Object> map = new HashMap<>();
        map.put("stay_page", "\u9996\u9875");
        map.put("swipe_distance", page);
        map.put("swipe_number", size);
        map.put("swipe_pixe", distance);
        map.put("screen_pixe", total);
        // 20 when the countdown ran out, otherwise the seconds spent so far. Example: stopped with
        // 14 seconds left reports 20 - 14 = 6.
        map.put("live_time", isTimeOver ? 20 : 20 - secondsToCount);
        map.put("swipe_direction", "\u5411\u4e0a\u6ed1\u52a8");
        ApiUtils.pushData("page_swipe_distance", gson.toJson(map));
    }

    private void timeOverRefresh() {
        // Marks the reload as a refresh so initView skips the loading dialog, and clears timeOver
        // so the next finished countdown can schedule a refresh again.
        isRefresh = true;
        timeOver = false;
        // Removes every child fragment (the goods tab pages) before the rebuild creates new ones.
        // commitAllowingStateLoss lets this run even after state was saved, as when the delayed
        // booth refresh fires.
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (childFragments.size() > 0) {
            for (Fragment childFragment : childFragments) {
                transaction.remove(childFragment);
            }
            transaction.commitAllowingStateLoss();
        }
        initView(rootView);
    }

    @Subscribe
    public void updateUI(Event event) {

    }

    @Subscribe
    public void refreshMainFrangment(Event event) {
        if (event.getType() == 2234) {
            Logger.e("-- \u5237\u65b0\u9996\u9875\u767b\u5f55 --");
            timeOverRefresh();
        }
    }

    private void setActivity(List<PageIndexBean.ActivityBean> activity) {
        // A null list leaves ad_img exactly as the last load left it, since the hide below is
        // skipped too.
        if (activity == null) {
            return;
        }
        ad_img.setVisibility(View.GONE);
        for (PageIndexBean.ActivityBean activityBean : activity) {
            String type = activityBean.getType();
            // Entries are handled one by one; with two "allowance" entries the later one
            // overwrites the icon and the click target.
            switch (type) {
                case "new_customer":
                    int userId = SharedPreferencesUtils.getUserId(getActivity());
                    // The new customer screen needs isNew 1, a stored user id above 0 and the
                    // application flag not yet set. setNewGuyIgnore2 is called before the screen
                    // starts, and later loads read it through isNewGuyIgnore2.
                    if (isNew == 1 && userId > 0 && !mApplication.isNewGuyIgnore2()) {
                        mApplication.setNewGuyIgnore2();
                        startActivity(new Intent(getActivity(), NewsComerShowActivity.class)
                                .putExtra("new_coupon_data", (Serializable) activityBean.getScheme_list()));
                    }
                    break;
                case "allowance":
                    // An allowance entry without a url adds nothing and leaves ad_img hidden.
                    if (AndroidUtils.isEmpty(activityBean.getUrl())) {
                        break;
                    }
                    GlideUtil.show(getActivity(), activityBean.getIcon(), ad_img);
                    ad_img.setVisibility(View.VISIBLE);
                    ad_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The user id is read at click time, so logging in after the page
                            // loaded is enough to open the page.
                            if (SharedPreferencesUtils.getUserId(getActivity()) > 0) {
                                startActivity(new Intent(getActivity(), H5CommonActivity.class)
                                        .putExtra("url", activityBean.getUrl()));
                            } else {
                                toMainLoginActivity();
                            }
                        }
                    });
                    break;
            }
        }
    }

    private void initView(LinearLayout rootView) {
        // The loading dialog shows only on the first load; refreshes set isRefresh first and use
        // the pull-to-refresh header.
        if (!isRefresh) showDialog();
        manager.pageIndex(getActivity(), new Callback2<PageIndexBean>() {
            @Override
            public void getData(PageIndexBean data, long timeSs) {
                // Marks that a response arrived at least once, so later network errors keep this
                // content on screen.
                isRequestSuccess = true;
                dismissDialog();
                if (net_error.getVisibility() == View.VISIBLE) {
                    net_error.setVisibility(View.GONE);
                }
                isLoading = true;
                // The response gives seconds; booth countdowns compare in milliseconds, so the
                // value is scaled by 1000.
                serverTime = timeSs * 1000L;
                rl_search.setClickable(true);
                refreshLayout.finishRefresh();
                elevenRanking = data.getElevenRanking();
                float_banner = data.getFloat_banner();

                // Timers are cancelled before the old views are removed, so an old countdown
                // cannot keep writing to a detached view or fire its refresh after the rebuild.
                if (boothBigAapter != null) {
                    boothBigAapter.cancelAllTimers();
                }
                // Clears every module from the previous load; the loop below builds them again
                // from scratch.
                rootView.removeAllViews();
                int unread_notice_num = data.getInfo().getUnread_notice_num();
                // Publishes the unread notice count on the default EventBus for other screens to
                // show.
                EventBus.getDefault().post(new MessageCountEvent(unread_notice_num));
                // Only live status 200 shows the live entry and its GIF; a missing live room or
                // any other status hides it.
                if (data.getLive_room() != null && data.getLive_room().getLive_status() == 200) {
                    liveViewRoom.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).asGif()
                            .load(R.mipmap.gif_live).into(imgLive);
                } else {
                    liveViewRoom.setVisibility(View.GONE);
                }

                // Modules appear in the order the server lists them. Unknown types are skipped,
                // goods_list fills the tab pager instead of rootView, and popup_notice may show a
                // dialog instead of adding a view.
                for (int i = 0; i < data.getList().size(); i++) {
                    switch (data.getList().get(i).getType()) {
                        case "banner_ad":
                            // Passes the module's index so the banner's analytics event reports
                            // its place on the page.
                            addBannerAd(rootView, data.getList().get(i), i);
                            break;
                        case "Comprehensive":
                            addComprehensive(rootView, data.getList().get(i));
                            break;
                        case "home1":
                            addHome1(rootView, data.getList().get(i));
                            break;
                        case "home2":
                            addHome2(rootView, data.getList().get(i));
                            break;
                        case "Headlines":
                            addBangZhu2(rootView, data.getList().get(i));
                            break;
                        case "CertificationUser":
                            addCertificationUser(rootView, data.getList().get(i));
                            break;
                        case "home3":
                            addHome3(rootView, data.getList().get(i));
                            break;
                        case "home4":
                            addHome4(rootView, data.getList().get(i));
                            break;
                        case "brand_list":
                            addBrandList(rootView, data.getList().get(i));
                            break;
                        case "goods":
                            addGoods(rootView, data.getList().get(i));
                            break;
                        case "adv_list":
                            addAdvList(rootView, data.getList().get(i));
                            break;
                        case "promotion_one":
                            addPromotionOne(rootView, data.getList().get(i));
                            break;
                        case "promotion_tow":
                            addPromotionTwo(rootView, data.getList().get(i));
                            break;
                        case "promotion_Fives":
                            addPromotionFive(rootView, data.getList().get(i));
                            break;
                        case "BrandPromotion":
                            addPromotionBrand(rootView, data.getList().get(i));
                            break;
                        case "Booth":
                            addPromotionBooth(rootView, data.getList().get(i));
                            break;
                        case "goods_cols":
                            addGoodsCols(rootView, data.getList().get(i));
                            break;
                        case "important_notice":
                            addNotice(rootView, data.getList().get(i));
                            break;
                        case "brand":
                            addBrandFastBuy(rootView, data.getList().get(i));
                            break;
                        case "coupon":
                            addCoupon(rootView, data.getList().get(i), data.getList().get(i).getTitle());
                            break;
                        case "goods_list":
                            addFragmentGoodsLou(data.getList().get(i));
                            break;
                        case "popup_notice":
                            showNotice(data.getList().get(i));
                            break;
                    }
                }

                // Status bar height, falling back to 20dp
                Resources resources = getActivity().getResources();
                // getIdentifier returns 0 when the platform has no such dimension, which selects
                // the 20 dp fallback below.
                int id = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (id > 0) {
                    height = resources.getDimensionPixelSize(id);
                } else {
                    height = DisplayUtils.dpTopx(20, getActivity().getApplicationContext());
                }
                // Must be set before setActivity, which reads it when deciding whether to show the
                // new customer screen.
                isNew = data.getIs_new();
                setActivity(data.getActivity());
                // Also recorded in elevenRanking above, so onResume can show the ranking image
                // again later.
                if (data.getElevenRanking() == 1) {
                    goToRankWeb();
                }
                Logger.e("!!!!!" + mApplication.isUpdateIgnore());
                // Only logs; no dialog is shown in either case.
                if (mApplication.isUpdateIgnore()) {
                    Logger.e("\u4e0d\u5f39\u7a97");
                }
            }

            @Override
            public void error(int code, String message) {
                // The dialog and refresh header close on every error; the error page appears only
                // for a network error before any load has succeeded.
                dismissDialog();
                refreshLayout.finishRefresh();
                if (code == ApiUtils.NET_ERROR && !isRequestSuccess) {
                    net_error.setVisibility(View.VISIBLE);
                    to_top.setVisibility(View.GONE);
                    rl_search.setClickable(false);
                }
                // The server or network message is toasted for every error code, including network
                // errors on a page that already has content.
                ToastUtils.showShortToast(getContext(), message);
            }
        });
    }

    private void showNotice(PageIndexBean.ListBean item) {
        // Nothing shows when the module has no content, no title, or when the stored user id is 0
        // or less.
        ContentBean data = item.getContent();
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getTitle())) {
            return;
        }
        // Minimum number of days between two popups
        int popTimes = Integer.valueOf(data.getPop_times());

        // The popup is only for a stored user id above 0; the interval check below runs only after
        // this.
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        if (userId <= 0) {
            return;
        }
        long lastTime = SharedPreferencesUtils.getAppNoticeTime(mContext);
        Logger.e("appNoticeTime" + lastTime);
        long currentTime = System.currentTimeMillis();
        // A stored time of 0 means no popup was recorded yet, so it shows at once. Otherwise it
        // needs more than popTimes days since the last one: with popTimes 3 that is 3 * 86,400,000
        // = 259,200,000 ms. The 24L makes the product long, so large day counts do not overflow
        // int.
        if (lastTime == 0) {
            showNoticeDialog(data);
        } else if (lastTime > 0) {
            if ((currentTime - lastTime) > popTimes * 24L * 60 * 60 * 1000) {
                showNoticeDialog(data);
            }
        }
    }

    private void showNoticeDialog(ContentBean data) {
        if (data == null) return;
        // The time is saved when the dialog opens, not when it is confirmed, so dismissing it
        // still starts the waiting period.
        SharedPreferencesUtils.setAppNoticeTime(mContext, System.currentTimeMillis());
        AppNoticeDialog appNoticeDialog = new AppNoticeDialog(getActivity(),
                R.style.mydialog, data, (dialog, confirm) -> {
            // Confirm dismisses and, for a link that starts with "http", opens it in the in-app
            // web page when link_type is "1" or through an ACTION_VIEW intent otherwise. Any other
            // link only dismisses.
            if (confirm) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(data.getLink()) &&
                        data.getLink().startsWith("http")) {
                    if (data.getLink_type().equals("1")) {
                        startActivity(new Intent(getActivity(), H5CommonActivity.class)
                                .putExtra("url", data.getLink()));
                    } else {
                        Uri uri = Uri.parse(data.getLink());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            } else {
                dialog.dismiss();
            }
        });
        appNoticeDialog.show();
    }

    private void addNotice(LinearLayout rootView, PageIndexBean.ListBean item) {
        // Inflated before the checks below, so an empty notice returns without adding anything to
        // rootView.
        RelativeLayout moudleHomeNotice = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home_notice, null);
        TextView tvTitle = moudleHomeNotice.findViewById(R.id.tv_title);
        TextView tvContent = moudleHomeNotice.findViewById(R.id.tv_content);
        TextView tvPublishTime = moudleHomeNotice.findViewById(R.id.tv_publish_time);
        TextView tvButton = moudleHomeNotice.findViewById(R.id.tv_button);

        ContentBean data = item.getContent();
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getTitle())) {
            return;
        }

        tvTitle.setText(data.getTitle());
        tvContent.setText(data.getContent());
        tvButton.setText(data.getButton_name());
        // Shows the first ten characters of update_time after a fixed prefix; the substring needs
        // at least ten characters.
        tvPublishTime.setText("\u53d1\u5e03\u65f6\u95f4:" + data.getUpdate_time().substring(0, 10));
        // The button shows only when show_confirm_button is "1"; INVISIBLE keeps its space so the
        // layout does not shift.
        if (data.getShow_confirm_button().equals("1")) {
            tvButton.setVisibility(View.VISIBLE);
        } else {
            tvButton.setVisibility(View.INVISIBLE);
        }

        // Follows the same link rules as the popup dialog: only links starting with "http" open,
        // in-app for link_type "1" and through ACTION_VIEW otherwise.
        tvButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getLink()) &&
                    data.getLink().startsWith("http")) {
                if (data.getLink_type().equals("1")) {
                    startActivity(new Intent(getActivity(), H5CommonActivity.class)
                            .putExtra("url", data.getLink()));
                } else {
                    Uri uri = Uri.parse(data.getLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });

        rootView.addView(moudleHomeNotice);
        RelativeLayout moudleMidWhite = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        rootView.addView(moudleMidWhite);
    }

    private void addBottonView(LinearLayout rootView) {
        // Appends the bottom layout to rootView with no data bound.
        LinearLayout moudleBottom = (LinearLayout) View.inflate(getActivity(), R.layout.moudle_bottom, null);
        rootView.addView(moudleBottom);
    }

    private void addPromotionFive(LinearLayout rootView, PageIndexBean.ListBean item) {
        Logger.e("addPromotionFive");
        // One outer pager with up to two grid pages. The first five banners fill page A, and
        // everything after goes to page B. Example: 8 banners split 5 and 3, 12 banners split 5
        // and 7.
        LinearLayout moudlePromotion5 = (LinearLayout) View.inflate(getActivity(), R.layout.moudle_promotion55, null);
        RelativeLayout moudlePromotion5A = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion5, null);
        RelativeLayout moudlePromotion5B = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion5, null);
        GridView gridview1Aa = moudlePromotion5A.findViewById(R.id.gridview_1);
        GridView gridview1Bb = moudlePromotion5B.findViewById(R.id.gridview_1);
        ViewPager viewPage = moudlePromotion5.findViewById(R.id.viewPage);
        LinearLayout llBottomLine = moudlePromotion5.findViewById(R.id.ll_bottom_line);
        // Swallow move events so the grid itself never scrolls
        gridview1Aa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });
        gridview1Bb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });

        List<View> views = new ArrayList<>();
        List<PageIndexBean.ListBean.BannerListBean> bannerListBeanOne = new ArrayList<>();
        List<PageIndexBean.ListBean.BannerListBean> bannerListBeanTwo = new ArrayList<>();
        // More than five banners gives two pages and a visible dot row; five or fewer gives one
        // page and hides the dots.
        if (item.getBanner_list().size() > 5) {
            views.add(moudlePromotion5A);
            views.add(moudlePromotion5B);
            llBottomLine.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.getBanner_list().size(); i++) {
                if (i < 5) {
                    bannerListBeanOne.add(item.getBanner_list().get(i));
                } else {
                    bannerListBeanTwo.add(item.getBanner_list().get(i));
                }
            }
        } else {
            views.add(moudlePromotion5A);
            llBottomLine.setVisibility(View.GONE);
            for (int i = 0; i < item.getBanner_list().size(); i++) {
                bannerListBeanOne.add(item.getBanner_list().get(i));
            }
        }

        // One dot per page; with a single page one dot is still made but its row is hidden.
        final ImageView[] imageViews = new ImageView[views.size()];

        // Page indicator dots
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(getActivity(), 14),
                    DensityUtils.dp2px(getActivity(), 4));
            // Margins are raw pixels, not dp, so the dot gap differs between screen densities.
            params.leftMargin = 8;
            params.rightMargin = 8;
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_select);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_unselect);
            }
            llBottomLine.addView(imageViews[i]);
        }
        FivePageAdapter adapter = new FivePageAdapter(views);
        viewPage.setAdapter(adapter);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[position].setBackgroundResource(R.drawable.bg_viewpage_select);
                    if (position != i) {
                        imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_unselect);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        PromotionAdapter firstPageAdapter = new PromotionAdapter(getActivity(), bannerListBeanOne);
        // Page B's adapter is always created; with five or fewer banners it just has an empty list
        // and its page is not added.
        PromotionAdapter secondPageAdapter = new PromotionAdapter(getActivity(), bannerListBeanTwo);

        gridview1Aa.setAdapter(firstPageAdapter);
        gridview1Bb.setAdapter(secondPageAdapter);
        gridview1Aa.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips the tap when isFastClick(view) returns true, so a quick second tap does
                // not push a second event or open a second screen.
                if (isFastClick(view)) {
                    return;
                }
                String type = bannerListBeanOne.get(position).getType();
                String url = bannerListBeanOne.get(position).getUrl();
                String title = bannerListBeanOne.get(position).getTitle();

                Map<String, Object> map = new HashMap<>();
                map.put("shortcut_id", bannerListBeanOne.get(position).getId());
                map.put("shortcut_name", title);
                // Page A reports its 1-based position, so its five cells send 1 to 5.
                map.put("shortcut_location", position + 1);
                map.put("redirect_page", url);
                map.put("type", type);
                ApiUtils.pushData("home_click_shortcut", gson.toJson(map));

                activityJumpTo(title, type, url, "\u9996\u9875\u5feb\u901f\u5165\u53e3");
            }
        });
        gridview1Bb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isFastClick(view)) {
                    return;
                }
                String type = bannerListBeanTwo.get(position).getType();
                String url = bannerListBeanTwo.get(position).getUrl();
                String title = bannerListBeanTwo.get(position).getTitle();

                Map<String, Object> map = new HashMap<>();
                map.put("shortcut_id", "");
                map.put("shortcut_name", title);
                // Page B continues the numbering from 6, since page A holds exactly five cells;
                // its payload has a blank shortcut_id and no type.
                map.put("shortcut_location", position + 6);
                map.put("redirect_page", url);
                ApiUtils.pushData("home_click_shortcut", gson.toJson(map));

                activityJumpTo(title, type, url, "\u9996\u9875\u5feb\u901f\u5165\u53e3");
            }
        });
        rootView.addView(moudlePromotion5);
        RelativeLayout moudleMidWhite = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        rootView.addView(moudleMidWhite);
    }

    private void activityJumpTo(String title, String type, String url, String from) {
        // Dispatches on type: "url" opens links or known screens, "activity" maps a key to a
        // screen, and "wx_url" opens mini programs. Any other type does nothing. The user id is
        // read once here for the url branches.
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        if (type.equals("url")) {
            // A fixed title opens the release mini program in place of the url; when WeChat is
            // missing only a toast shows. Either way the method returns here.
            if (!TextUtils.isEmpty(title) && title.equals("\u7259\u533b\u5b66\u9662")) {
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showShortToast(getActivity(), "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                    return;
                } else {
                    IWXAPI api2 = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api2.sendReq(req);
                }
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                // Substring checks are tried in order and the first match wins, so a url holding
                // both "Exp.sign" and "medicines" goes down the sign branch.
                if (url.contains("Exp.sign")) {
                    // With a stored user id above 0 the url is sent as intent data, so the app's
                    // intent filters pick the screen; otherwise the login screen opens with a
                    // "from" tag naming where to go back to.
                    if (userId > 0) {
                        Intent intent1 = new Intent();
                        intent1.setData(Uri.parse(url));
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                        intent1.putExtra("from", "SignInActivity");
                        startActivity(intent1);
                    }
                } else if (url.contains("Exp.shop")) {
                    Intent intent1;
                    if (userId > 0) {
                        intent1 = new Intent();
                        intent1.setData(Uri.parse(url));
                    } else {
                        intent1 = new Intent(getActivity(), LoginActivity.class);
                        intent1.putExtra("from", "PointsMallActivity");
                    }
                    startActivity(intent1);
                } else if (url.contains("User.credential")) {
                    Intent intent1;
                    if (userId > 0) {
                        intent1 = new Intent(getActivity(), IdVerificationActivity.class);
                    } else {
                        intent1 = new Intent(getActivity(), LoginActivity.class);
                        intent1.putExtra("from", "certification");
                    }
                    startActivity(intent1);
                } else if (url.contains("medicines")) {
                    startActivity(new Intent(getActivity(), RongKangActivity.class));
                } else {
                    // Any other url is sent as intent data with the caller's "from" label, the
                    // only branch that passes that label on.
                    Intent intent1 = new Intent();
                    intent1.setData(Uri.parse(url));
                    intent1.putExtra("from", from);
                    startActivity(intent1);
                }
            }
        } else if (type.equals("activity")) {
            // The url is a key here. Known keys map to fixed screens, only "new_customer" requires
            // a user id above 0, and an unknown key opens JuHeGoodsActivity with the key as
            // activity_type.
            if (!TextUtils.isEmpty(url)) {
                if (url.equals("new_customer")) {
                    if (SharedPreferencesUtils.getUserId(getActivity()) > 0) {
                        startActivity(new Intent(getActivity(), NewsComerEnjoyActivity.class));
                    } else {
                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                        intent1.putExtra("from", "new_customer");
                        startActivity(intent1);
                    }
                } else if (url.equals("deposit")) {
                    startActivity(new Intent(getActivity(), RechargeActivity.class));
                } else if (url.equals("bundling")) {
                    startActivity(new Intent(getActivity(), DiscountSuitActivity.class));
                } else if (url.equals("snap_up")) {
                    startActivity(new Intent(getActivity(), SnaupMainActivity.class));
                } else if (url.equals("couponCenter")) {
                    startActivity(new Intent(getActivity(), CouponCenterActivity.class));
                } else if (url.equals("discount")) {
                    startActivity(new Intent(getActivity(), TimeSpecialActivity.class));
                } else if (url.equals("presell")) {
                    startActivity(new Intent(getActivity(), FactoryMainTwoActivity.class));
                } else if (url.equals("more_then_cheap")) {
                    startActivity(new Intent(getActivity(), MoreBuyMainActivity.class));
                } else if (url.equals("hot_recommend")) {
                    startActivity(new Intent(getActivity(), HotRecommentActivity.class));
                } else if (url.equals("brand_promotion")) {
                    startActivity(new Intent(getActivity(), BrandFlashBuyActivity.class));
                } else if (url.equals("anniversary")) {
                    startActivity(new Intent(getActivity(), SeoMainActivity.class));
                } else {
                    Intent intent1 = new Intent(getActivity(), JuHeGoodsActivity.class);
                    intent1.putExtra("activity_type", url);
                    startActivity(intent1);
                }
            }
        } else if (type.equals("wx_url")) {
            // A fixed title or a url containing "live-player-plugin" opens the url as a live mini
            // program path.
            if (title.equals("\u5e2e\u4e3b\u76f4\u64ad")) {
                goToLive(url);
            } else if (url.contains("live-player-plugin")) {
                goToLive(url);
            }
            // Checked even after the live branch above, so a second fixed title opens the release
            // mini program; with WeChat missing only the toast shows.
            if (title.equals("\u7259\u533b\u5b66\u9662")) {
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showShortToast(getActivity(), "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                    return;
                } else {
                    IWXAPI api2 = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api2.sendReq(req);
                }
            }
        }
    }

    private void goToLive(String url) {
        // Both the installed check and the launch go through WXAPIFactory; without WeChat only a
        // toast shows and no request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(getActivity(), "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
            return;
        }

        IWXAPI api2 = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_LIVE_MINI_PROGRAM_ID";
        // The given url becomes the page path inside the live mini program.
        req.path = url;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

        Logger.e("path==" + url);
        api2.sendReq(req);
    }

    private void addBannerAd(LinearLayout rootView, PageIndexBean.ListBean item, int i) {
        Logger.e("bannnerAd");
        // Only the first banner is used. An empty list adds nothing, and an empty first image
        // returns before anything is added.
        RelativeLayout moudleBanner = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_bannner_ad, null);
        ImageView ivImage = moudleBanner.findViewById(R.id.iv_image);
        List<PageIndexBean.ListBean.BannerListBean> list = item.getBanner_list();
        if (list == null || list.size() <= 0) {

        } else {
            if (TextUtils.isEmpty(list.get(0).getImage())) {
                return;
            }
            if (item.getBanner_list().size() > 0) {
                final String url = item.getBanner_list().get(0).getImage();
                Glide.with(getActivity()).asBitmap()
                        .load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Sizes the view to the screen width less 20 dp and keeps the image's
                        // aspect ratio. Example: 1080 px screen and 20 dp = 60 px gives 1020; a
                        // 750 x 300 image has ratio 2.5, so the height is 1020 / 2.5 = 408.
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        float aspectRatio = (float) width / height;
                        DisplayMetrics dm = DensityUtils.getDisplayMetrics(getActivity());
                        int screenWidth = dm.widthPixels - DensityUtils.dp2px(getActivity(), 20);
                        int screenHeight = dm.heightPixels;
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                        relativeParams.width = screenWidth;
                        relativeParams.height = (int) ((screenWidth) / aspectRatio);
                        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ivImage.setAdjustViewBounds(true);
                        ivImage.setLayoutParams(relativeParams);
                        ivImage.setImageBitmap(resource);
                    }
                });
            }
            // The listener is set at once, before the image loads, so the area can be tapped while
            // still blank.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    String url = item.getBanner_list().get(0).getUrl();
                    String type = item.getBanner_list().get(0).getType();
                    String title = item.getBanner_list().get(0).getTitle();
                    int id = item.getBanner_list().get(0).getId();

                    Map<String, Object> map = new HashMap<>();
                    map.put("ad_id", id);
                    map.put("ad_name", title);
                    map.put("redirect_page", url);
                    map.put("ad_img", item.getBanner_list().get(0).getImage());
                    // Reports the module's position on the page (i + 1), not a banner index.
                    map.put("ad_location", i + 1);
                    ApiUtils.pushData("home_click_bannerad", gson.toJson(map));

                    activityJumpTo(title, type, url, "\u9996\u9875\u6a2a\u5e45\u5e7f\u544a");
                }
            });

            rootView.addView(moudleBanner);
            RelativeLayout moudleMidWhite = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
            rootView.addView(moudleMidWhite);
        }
    }

    private void addCertificationUser(LinearLayout rootView, PageIndexBean.ListBean item) {
        Logger.e("addCertificationUser");
        // Inflated first, but added only when credential info exists and its status is not 1.
        RelativeLayout moudleCertificationUser = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_certification_user, null);
        RelativeLayout rlEnterVip = moudleCertificationUser.findViewById(R.id.rl_enter_vip);
        CredentialInfoBean info = item.getCredential_info();
        if (info == null) {
            return;
        }
        if (info.getStatus() == 1) {
            return;
        }
        rlEnterVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick(v)) {
                    return;
                }
                // A user id above 0 opens identity verification; any other value opens login.
                if (SharedPreferencesUtils.getUserId(getActivity()) > 0) {
                    Intent intent = new Intent(getActivity(), IdVerificationActivity.class);
                    startActivity(intent);
                } else {
                    toMainLoginActivity();
                }
            }
        });

        rootView.addView(moudleCertificationUser);
        RelativeLayout moudleMidWhite = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        rootView.addView(moudleMidWhite);
    }

    private void addPromotionTwo(LinearLayout rootView, PageIndexBean.ListBean item) {
        Logger.e("addPromotionTwo");
        RelativeLayout moudlePromotionTwo = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion_two, null);
        GridView bigGirdView = moudlePromotionTwo.findViewById(R.id.gridViewBig);
        bigGirdView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });

        // Height is 120 dp per row of two items plus 5 dp. Example: 5 items round up to 3 rows, 3
        // * 120 + 5 = 365 dp; 4 items give 2 * 120 + 5 = 245 dp.
        int giedHeight;
        if (item.getPromotion_tow_list().size() % 2 == 0) {
            giedHeight = item.getPromotion_tow_list().size() / 2 * 120;
        } else {
            giedHeight = (item.getPromotion_tow_list().size() + 1) / 2 * 120;
        }
        giedHeight += 5;
        int height = AndroidTable.dpTopx(giedHeight, getActivity().getApplicationContext());
        ViewGroup.LayoutParams lp = bigGirdView.getLayoutParams();
        lp.height = height;
        bigGirdView.setLayoutParams(lp);
        List<PageIndexBean.ListBean.PromotionTowList> list = item.getPromotion_tow_list();
        // An empty list returns after the height is set but before the module is added.
        if (list == null || list.size() == 0) {
            return;
        } else {
            PromotionTwoBigAdapter promotionTwoBigAdapter = new PromotionTwoBigAdapter(getActivity().getApplicationContext(),
                    item.getPromotion_tow_list());
            bigGirdView.setAdapter(promotionTwoBigAdapter);
        }
        rootView.addView(moudlePromotionTwo);
    }

    private void addPromotionOne(LinearLayout rootView, PageIndexBean.ListBean item) {
        Logger.e("addPromotionOne");
        RelativeLayout moudlePromotionOne = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion_one, null);
        RelativeLayout rlTitle = moudlePromotionOne.findViewById(R.id.rl_title);
        TextView tvTitle = moudlePromotionOne.findViewById(R.id.tv_title);
        // The title row opens the first banner's target through activityJumpTo; with no banners it
        // does nothing.
        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getBanner_list().size() > 0) {
                    PageIndexBean.ListBean.BannerListBean bannerListBean = item.getBanner_list().get(0);
                    activityJumpTo(bannerListBean.getTitle(), bannerListBean.getType(), bannerListBean.getUrl(),
                            "\u9996\u9875\u4e00\u884c4\u4e2a\u7ec4\u4ef6");
                }
            }
        });
        if (item.getBanner_list().size() > 0) {
            tvTitle.setText(item.getBanner_list().get(0).getTitle());
        }
        GridView bigGirdView = moudlePromotionOne.findViewById(R.id.gridViewBig);
        bigGirdView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });

        List<PageIndexBean.ListBean.GoodListBean> list = item.getGoods_list();
        // With no goods the module is not added, even though the title was already filled in.
        if (list == null || list.size() == 0) {
            return;
        } else {
            PromotionOneAdapter promotionOneAdapter = new PromotionOneAdapter(getActivity(), item.getGoods_list());
            bigGirdView.setAdapter(promotionOneAdapter);
        }
        rootView.addView(moudlePromotionOne);
    }

    private void addPromotionBrand(LinearLayout rootView, PageIndexBean.ListBean item) {
        Logger.e("addPromotionBrand");
        RelativeLayout moudlePromotionBrand = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion_brand_big, null);
        GridView bigBrand = moudlePromotionBrand.findViewById(R.id.gridViewBigBrand);
        bigBrand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });

        // 185 dp per brand row, so 2 brands give a 370 dp grid; the nested grids are drawn inside
        // this fixed height.
        int giedHeight = 0;
        giedHeight = item.getBrand_list().size() * 185;
        int height = AndroidTable.dpTopx(giedHeight, getActivity().getApplicationContext());
        ViewGroup.LayoutParams lp = bigBrand.getLayoutParams();
        lp.height = height;
        bigBrand.setLayoutParams(lp);

        List<PageIndexBean.ListBean.BrandList> list = item.getBrand_list();
        if (list == null || list.size() == 0) {
            return;
        } else {
            PromotionBrandBigAdapter promotionBrandBigAdapter = new PromotionBrandBigAdapter(getActivity(), item.getBrand_list());
            bigBrand.setAdapter(promotionBrandBigAdapter);
        }
        rootView.addView(moudlePromotionBrand);
    }

    private void addBrandFastBuy(LinearLayout rootView, PageIndexBean.ListBean item) {
        Logger.e("addBrandFastBuy");
        RelativeLayout moudleBrandFastBuy = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_brand_fast_buy, null);
        TextView tvFastBuyDesc = moudleBrandFastBuy.findViewById(R.id.tv_fast_buy_desc);
        TextView tvLookAll = moudleBrandFastBuy.findViewById(R.id.tv_look_all);
        BrandFastGoodsBanner viewPagerBanner = moudleBrandFastBuy.findViewById(R.id.viewPagerBanner);
        LinearLayout llBottomLine = moudleBrandFastBuy.findViewById(R.id.ll_bottom_line);
        // With no banners nothing is configured and the module is not added at all.
        if (item.getBanner_list() == null || item.getBanner_list().size() == 0) {
        } else {
            // INVISIBLE rather than GONE keeps the header's space when there is no description.
            if (TextUtils.isEmpty(item.getDesc())) {
                tvFastBuyDesc.setVisibility(View.INVISIBLE);
            } else {
                tvFastBuyDesc.setVisibility(View.VISIBLE);
                tvFastBuyDesc.setText(item.getDesc());
            }

            tvLookAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    startActivity(new Intent(getActivity(), BrandFlashBuyActivity.class));
                }
            });
            List<PageIndexBean.ListBean.BannerListBean> bannerList = item.getBanner_list();
            viewPagerBanner.setImageLoader(new GlideImageLoaderFast());
            viewPagerBanner.setImages(bannerList);
            viewPagerBanner.setBannerAnimation(Transformer.Default);
            viewPagerBanner.isAutoPlay(true);
            viewPagerBanner.setIndicatorGravity(1);
            // Auto-plays, turning every 3000 ms.
            viewPagerBanner.setDelayTime(3000);
            // Dots are built only for more than one banner; a single banner shows no dots.
            if (bannerList.size() > 1) {

                final ImageView[] imageViews = new ImageView[bannerList.size()];

                // Page indicator dots
                for (int i = 0; i < imageViews.length; i++) {
                    ImageView imageView = new ImageView(getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(getActivity(), 14),
                            DensityUtils.dp2px(getActivity(), 4));
                    params.leftMargin = 8;
                    params.rightMargin = 8;
                    imageView.setLayoutParams(params);
                    imageViews[i] = imageView;
                    if (i == 0) {
                        imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_select);
                    } else {
                        imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_unselect);
                    }
                    llBottomLine.addView(imageViews[i]);
                }
                viewPagerBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        for (int i = 0; i < imageViews.length; i++) {
                            imageViews[position].setBackgroundResource(R.drawable.bg_viewpage_select);
                            if (position != i) {
                                imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_unselect);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
            // start is called after every setting above so the banner begins with the full
            // configuration.
            viewPagerBanner.start();
            rootView.addView(moudleBrandFastBuy);
        }
    }

    private void addCoupon(LinearLayout rootView, PageIndexBean.ListBean item, String title) {
        Logger.e("addCoupon");
        RelativeLayout moudleCoupon = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home_coupon, null);
        TextView tvTitle = moudleCoupon.findViewById(R.id.tv_coupon_title);
        TextView tvBtnAll = moudleCoupon.findViewById(R.id.btn_look_all);
        RecyclerView recyclerView = moudleCoupon.findViewById(R.id.recyclerViewCoupon);
        // The title comes from the module's own title, passed in by initView.
        tvTitle.setText(title);
        tvBtnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CouponCenterActivity.class));
            }
        });
        // Swallows move events so the coupon grid never scrolls; all scrolling is left to the
        // page.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });

        List<CouponListBean> list = item.getCoupon_list();
        if (list == null || list.size() == 0) {
            return;
        } else {
            CouponAdapter couponAdapter = new CouponAdapter(getActivity(), item.getCoupon_list());
            // Three coupons per row with 10 dp spacing and no spacing at the edges.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                    Utils.dp2px(getActivity(), 10), false));
            recyclerView.setAdapter(couponAdapter);
        }
        rootView.addView(moudleCoupon);
    }

    private void goToRankWeb() {
        // Called after a load and from onResume, so the image and listener are set again each
        // time; the placeholder and error drawable show when float_banner is empty or fails to
        // load.
        imgPayMoney.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(float_banner)
                .placeholder(R.drawable.pay_present)
                .error(R.drawable.pay_present).into(imgPayMoney);
        imgPayMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read at click time; a value above 0 opens the ranking page in the
                // in-app web view, any other opens login.
                if (SharedPreferencesUtils.getUserId(getActivity()) > 0) {
                    startActivity(new Intent(getActivity(), H5CommonActivity.class)
                            .putExtra("url", "https://shop.example/views/wap/article/ranking_list.html?"));
                } else {
                    toMainLoginActivity();
                }
            }
        });
    }

    private void addHome1(LinearLayout rootView, PageIndexBean.ListBean item) {
        // Inflated with the application context rather than the activity.
        RelativeLayout moudleHome1 = (RelativeLayout) View.inflate(getActivity().getApplicationContext(), R.layout.moudle_home1_for_main_fragment, null);
        ImageView imageView = moudleHome1.findViewById(R.id.img_home1);

        // An empty banner list adds nothing; only the first banner is used.
        if (item.getBanner_list().size() <= 0) {
            return;
        }
        final String string_url = item.getBanner_list().get(0).getUrl();
        if (item.getBanner_list().size() > 0) {
            final String url = item.getBanner_list().get(0).getImage();
            Glide.with(getActivity()).asBitmap()
                    .load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    float aspectRatio = (float) width / height;
                    // Same sizing as the banner ad but with a 10 dp margin: on a 1080 px screen at
                    // 3x that is 1050 px wide, and the height follows the image's ratio.
                    DisplayMetrics dm = DensityUtils.getDisplayMetrics(getActivity());
                    int screenWidth = dm.widthPixels - DensityUtils.dp2px(getActivity(), 10);
                    int screenHeight = dm.heightPixels;
                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    relativeParams.width = screenWidth;
                    relativeParams.height = (int) ((screenWidth) / aspectRatio);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setAdjustViewBounds(true);
                    imageView.setLayoutParams(relativeParams);
                    imageView.setImageBitmap(resource);
                }
            });
        }

        // Only a non-empty url gets a listener; the tap sends it as intent data with no analytics
        // and no activityJumpTo.
        if (!TextUtils.isEmpty(string_url)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(string_url));
                    startActivity(intent);
                }
            });
        }
        rootView.addView(moudleHome1);
        RelativeLayout moudleMidWhite = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        rootView.addView(moudleMidWhite);
    }

    private void addHome2(LinearLayout rootView, PageIndexBean.ListBean item) {
        RelativeLayout moudleHome2 = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home2, null);
        RelativeLayout rlSign = moudleHome2.findViewById(R.id.sign);
        TextView title_txt = moudleHome2.findViewById(R.id.title);
        RelativeLayout layout_more = moudleHome2.findViewById(R.id.layout_more);
        // Only an empty string hides the title row; a null title is set as null text and the row
        // stays visible.
        if (!"".equals(item.getTitle())) {
            title_txt.setText(item.getTitle());
        } else {
            rlSign.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the "more" area's space when there is no url.
        if (item.getUrl() == null || item.getUrl().isEmpty()) {
            layout_more.setVisibility(View.INVISIBLE);
        } else {
            layout_more.setVisibility(View.VISIBLE);
            layout_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(item.getUrl()));
                    startActivity(intent);
                }
            });
        }
        NetworkImageView imgOne = moudleHome2.findViewById(R.id.img_2);
        NetworkImageView imgTwo = moudleHome2.findViewById(R.id.img_1);
        NetworkImageView imgThree = moudleHome2.findViewById(R.id.img_3);

        // The first banner goes to the view with id img_1, the second to img_2 and the third to
        // img_3; missing banners leave their view unbound and inert.
        if (item.getBanner_list().size() > 0) {
            imgTwo.setDefaultImageResId(R.mipmap.default_net);
            imgTwo.setErrorImageResId(R.mipmap.default_net);
            imgTwo.setImageUrl(item.getBanner_list().get(0).getImage(),
                    VolleyControl.getImageLoader());
            imgTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    String url = item.getBanner_list().get(0).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent1 = new Intent();
                        intent1.setData(Uri.parse(item.getBanner_list().get(0).getUrl()));
                        startActivity(intent1);
                    }
                }
            });
        }
        if (item.getBanner_list().size() > 1) {
            imgOne.setDefaultImageResId(R.mipmap.default_net);
            imgOne.setErrorImageResId(R.mipmap.default_net);
            imgOne.setImageUrl(item.getBanner_list().get(1).getImage(),
                    VolleyControl.getImageLoader());
            imgOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = item.getBanner_list().get(1).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent1 = new Intent();
                        intent1.setData(Uri.parse(item.getBanner_list().get(1).getUrl()));
                        startActivity(intent1);
                    }
                }
            });
        }
        if (item.getBanner_list().size() > 2) {
            imgThree.setDefaultImageResId(R.mipmap.default_net);
            imgThree.setErrorImageResId(R.mipmap.default_net);
            imgThree.setImageUrl(item.getBanner_list().get(2).getImage(),
                    VolleyControl.getImageLoader());
            imgThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    String url = item.getBanner_list().get(2).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent1 = new Intent();
                        intent1.setData(Uri.parse(item.getBanner_list().get(2).getUrl()));
                        startActivity(intent1);
                    }
                }
            });
        }
        rootView.addView(moudleHome2);
        // Ends with the moudle_mid spacer rather than the white one used by most modules.
        RelativeLayout moudleMidWhite = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        rootView.addView(moudleMidWhite);
    }

    private void addComprehensive(LinearLayout rootView, PageIndexBean.ListBean item) {
        RelativeLayout moudleComprehensive = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_comprehensive, null);
        TextView title_txt = moudleComprehensive.findViewById(R.id.tv_title);
        title_txt.setText(item.getTitle());
        // An empty title hides its text view rather than showing an empty line.
        if (TextUtils.isEmpty(item.getTitle())) {
            title_txt.setVisibility(View.GONE);
        } else {
            title_txt.setVisibility(View.VISIBLE);
        }
        ImageView imgOne = moudleComprehensive.findViewById(R.id.img_one);
        ImageView imgTwo = moudleComprehensive.findViewById(R.id.img_two);
        ImageView imgThree = moudleComprehensive.findViewById(R.id.img_three);

        if (item.getBanner_list().size() > 0) {
            GlideUtil.show(getActivity(), item.getBanner_list().get(0).getImage(), imgOne);
            // Values are copied into finals now, so each tap uses the banner as it was when the
            // module was built.
            final String type = item.getBanner_list().get(0).getType();
            final String url = item.getBanner_list().get(0).getUrl();
            final String title = item.getBanner_list().get(0).getTitle();
            imgOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    activityJumpTo(title, type, url, "\u9996\u98753\u5f20\u56fe\u7ec4\u4ef6");
                }
            });
        }
        if (item.getBanner_list().size() > 1) {
            GlideUtil.show(getActivity(), item.getBanner_list().get(1).getImage(), imgTwo);
            final String type = item.getBanner_list().get(1).getType();
            final String url = item.getBanner_list().get(1).getUrl();
            final String title = item.getBanner_list().get(1).getTitle();
            imgTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    activityJumpTo(title, type, url, "\u9996\u98753\u5f20\u56fe\u7ec4\u4ef6");
                }
            });
        }
        if (item.getBanner_list().size() > 2) {
            GlideUtil.show(getActivity(), item.getBanner_list().get(2).getImage(), imgThree);
            final String type = item.getBanner_list().get(2).getType();
            final String url = item.getBanner_list().get(2).getUrl();
            final String title = item.getBanner_list().get(2).getTitle();
            imgThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    activityJumpTo(title, type, url, "\u9996\u98753\u5f20\u56fe\u7ec4\u4ef6");
                }
            });
        }
        rootView.addView(moudleComprehensive);
        RelativeLayout moudleMidWhite = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        rootView.addView(moudleMidWhite);
    }

    private void addFragmentGoodsLou(PageIndexBean.ListBean item) {
        Logger.e("\u697c\u5c422");
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // One tab per goods title, each with its own goods fragment. louCengSize comes from the
        // first tab only. A null item or no titles gives an empty pager.
        if (item != null && item.getGoods_title_list().size() > 0) {
            louCengSize = item.getGoods_title_list().get(0).getGoods_list().size();
            Logger.e("size==" + louCengSize);
            for (PageIndexBean.ListBean.GoodsTitleList goodsTitle : item.getGoods_title_list()) {
                titles.add(goodsTitle.getTitle());
                fragments.add(new IndexGoodsFragmentFour(goodsTitle.getGoods_list()));
            }
        }
        MeViewPagerAdapter meViewPagerAdapter = new MeViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        tabViewPager.setAdapter(meViewPagerAdapter);
        // Keeps every tab page alive, so switching tabs never reloads a page.
        tabViewPager.setOffscreenPageLimit(titles.size());
        slidingTabLayout.setViewPager(tabViewPager);
        slidingTabLayout.setCurrentTab(0);
        // Removes the previous build's listener so a reload does not leave two listeners sending
        // duplicate events.
        if (goodsTabListener != null) {
            tabViewPager.removeOnPageChangeListener(goodsTabListener);
        }
        goodsTabListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                android.util.Log.e(TAG, "onPageSelected: " + position);
                Map<String, String> map = new HashMap<>();
                map.put("tab_name", titles.get(position));
                ApiUtils.pushData("home_click_goodstab", gson.toJson(map));

                // Leaving the first tab while more than one second of the dwell countdown is left
                // stops it and sends the scroll report early. Setting the counter to 0 then blocks
                // any further report from this path or setUserVisibleHint.
                if (position > 0 && secondsToCount > 1) {
                    stop();
                    getFullHeight(false);
                    secondsToCount = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        tabViewPager.addOnPageChangeListener(goodsTabListener);
    }

    private void addHome3(LinearLayout rootView, PageIndexBean.ListBean item) {
        RelativeLayout moudleHome3 = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home3, null);
        GridView gridView = moudleHome3.findViewById(R.id.gridview_1);
        // Swallows move events so the grid never scrolls itself; its height is fixed below
        // instead.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });

        RelativeLayout rlSign = moudleHome3.findViewById(R.id.sign);
        TextView title_txt = moudleHome3.findViewById(R.id.title);
        RelativeLayout layout_more = moudleHome3.findViewById(R.id.layout_more);
        if (!"".equals(item.getTitle())) {
            title_txt.setText(item.getTitle());
        } else {
            rlSign.setVisibility(View.GONE);
        }
        if (item.getUrl() == null || item.getUrl().isEmpty()) {
            layout_more.setVisibility(View.INVISIBLE);
        } else {
            layout_more.setVisibility(View.VISIBLE);
            layout_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(item.getUrl()));
                    startActivity(intent);
                }
            });
        }

        // Height is 110 dp per row of two less 5 dp, using integer division. Example: banner_count
        // 3 gives (3 + 1) / 2 = 2 rows, 2 * 110 - 5 = 215 dp; banner_count 4 also gives 215 dp.
        int height = AndroidTable.dpTopx(((item.getBanner_count() + 1) / 2) * 110 - 5, getActivity().getApplicationContext());
        ViewGroup.LayoutParams lp = gridView.getLayoutParams();
        lp.height = height;
        gridView.setLayoutParams(lp);

        // The grid's item count comes from banner_count, not the list size, so banner_count must
        // not exceed the list length.
        GridAdapter gridAdapter = new GridAdapter(getActivity().getApplicationContext(), item);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PageIndexBean.ListBean.BannerListBean data = item.getBanner_list().get(position);
                // A cell with no url is ignored before the fast-click check and before any event
                // is sent.
                if (data.getUrl() == null || data.getUrl().isEmpty()) {
                    return;
                } else {
                    if (isFastClick(view)) {
                        return;
                    }
                    String type = data.getType();
                    String url = data.getUrl();
                    String title = data.getTitle();
                    Map<String, Object> map = new HashMap<>();
                    map.put("activity_id", data.getId());
                    map.put("activity_name", title);
                    map.put("redirect_page", url);
                    map.put("activity_location", position + 1);
                    map.put("activity_img", data.getImage());
                    ApiUtils.pushData("home_click_activity", gson.toJson(map));

                    activityJumpTo(title, type, url, "\u9996\u9875\u4e3b\u9898\u4f1a\u573a\u7ec4\u4ef6");
                }
            }
        });
        rootView.addView(moudleHome3);
        // The spacer is added only when the module claims at least one banner.
        if (item.getBanner_count() > 0) {
            RelativeLayout moudleMidWhite = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
            rootView.addView(moudleMidWhite);
        }
    }

    private void addHome4(LinearLayout rootView, PageIndexBean.ListBean item) {
        RelativeLayout moudleHome4 = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home4, null);
        RelativeLayout rlSign = moudleHome4.findViewById(R.id.sign);
        TextView title_txt = moudleHome4.findViewById(R.id.title);
        RelativeLayout layout_more = moudleHome4.findViewById(R.id.layout_more);
        if (!"".equals(item.getTitle())) {
            title_txt.setText(item.getTitle());
        } else {
            rlSign.setVisibility(View.GONE);
        }
        if (item.getUrl() == null || item.getUrl().isEmpty()) {
            layout_more.setVisibility(View.INVISIBLE);
        } else {
            layout_more.setVisibility(View.VISIBLE);
            layout_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(item.getUrl()));
                    startActivity(intent);
                }
            });
        }
        NetworkImageView imgOne = moudleHome4.findViewById(R.id.img_2);
        NetworkImageView imgTwo = moudleHome4.findViewById(R.id.img_1);
        NetworkImageView imgThree = moudleHome4.findViewById(R.id.img_3);
        // Same layout rules as addHome2, but every image tap here passes the fast-click check.
        final List<PageIndexBean.ListBean.BannerListBean> list = item.getBanner_list();
        if (list.size() > 0) {
            imgTwo.setDefaultImageResId(R.mipmap.default_net);
            imgTwo.setErrorImageResId(R.mipmap.default_net);
            imgTwo.setImageUrl(item.getBanner_list().get(0).getImage(),
                    VolleyControl.getImageLoader());
            imgTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    String url = item.getBanner_list().get(0).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent1 = new Intent();
                        intent1.setData(Uri.parse(item.getBanner_list().get(0).getUrl()));
                        startActivity(intent1);
                    }
                }
            });
        }
        if (list.size() > 1) {
            imgOne.setDefaultImageResId(R.mipmap.default_net);
            imgOne.setErrorImageResId(R.mipmap.default_net);
            imgOne.setImageUrl(item.getBanner_list().get(1).getImage(),
                    VolleyControl.getImageLoader());
            imgOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    String url = item.getBanner_list().get(1).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent1 = new Intent();
                        intent1.setData(Uri.parse(item.getBanner_list().get(1).getUrl()));
                        startActivity(intent1);
                    }
                }
            });
        }
        if (list.size() > 2) {
            imgThree.setDefaultImageResId(R.mipmap.default_net);
            imgThree.setErrorImageResId(R.mipmap.default_net);
            imgThree.setImageUrl(item.getBanner_list().get(2).getImage(),
                    VolleyControl.getImageLoader());
            imgThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    String url = item.getBanner_list().get(2).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent1 = new Intent();
                        intent1.setData(Uri.parse(item.getBanner_list().get(2).getUrl()));
                        startActivity(intent1);
                    }
                }
            });
        }
        rootView.addView(moudleHome4);

        RelativeLayout moudleMidWhite = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        rootView.addView(moudleMidWhite);
    }

    private void addGoods3(LinearLayout rootView, PageIndexBean.ListBean item) {
        // Builds a two-column goods grid. A title equal to "" hides both title and sign row, and a
        // missing url hides the "more" link fully (GONE).
        RelativeLayout moudleGoodsCategory = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_goods_category_home2, null);
        RelativeLayout rlSign = moudleGoodsCategory.findViewById(R.id.sign);
        final TextView title = moudleGoodsCategory.findViewById(R.id.title);
        if (!"".equals(item.getTitle())) {
            title.setText(item.getTitle());
        } else {
            title.setVisibility(View.GONE);
            rlSign.setVisibility(View.GONE);
        }

        RelativeLayout layout_more = moudleGoodsCategory.findViewById(R.id.layout_more);
        if (item.getUrl() == null || item.getUrl().isEmpty()) {
            layout_more.setVisibility(View.GONE);
        } else {
            layout_more.setVisibility(View.VISIBLE);
            layout_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(item.getUrl()));
                    startActivity(intent);
                }
            });
        }

        RecyclerView recyclerView = moudleGoodsCategory.findViewById(R.id.recyclerView);
        // Swallows move events so the grid only moves with the page.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.e("\u6ed1\u52a8\u8ddd\u79bb" + dy);
            }
        });
        // The adapter is set before the goods_count check, so a zero count builds the grid but
        // never adds it.
        GoodsRecycleViewAdapter goodsRecycleViewAdapter = new GoodsRecycleViewAdapter(getActivity(), item);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                2, Utils.dp2px(getActivity(), 10),
                false));
        recyclerView.setAdapter(goodsRecycleViewAdapter);

        // A goods_count of 0 leaves the module and its spacer out of rootView.
        if (item.getGoods_count() == 0) return;
        rootView.addView(moudleGoodsCategory);
        RelativeLayout moudleMidWhite = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_light, null);
        rootView.addView(moudleMidWhite);
    }

    /**
     * Binds each goods entry of one module into a grid card; every bind reads straight from the
     * bean, so each row shows the list as it stands at bind time.
     */
    private class GoodsRecycleViewAdapter extends RecyclerView.Adapter<GoodsRecycleViewAdapter.ViewHolder> {
        PageIndexBean.ListBean bean;
        Context context;

        public GoodsRecycleViewAdapter(Context context, PageIndexBean.ListBean bean) {
            this.bean = bean;
            this.context = context;
        }

        @NonNull
        @Override
        public GoodsRecycleViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                     int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.moudle_search_result_item_home, parent, false);
            return new GoodsRecycleViewAdapter.ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position1) {
            final String url = bean.getGoods_list().get(position1).getImage();
            // The corner image shows only when its URL is non-empty and is hidden otherwise, so a
            // recycled card does not keep an old corner.
            GlideUtil.show(context, url, holder.imageView);
            if (!TextUtils.isEmpty(bean.getGoods_list().get(position1).getCorner_image())) {
                GlideUtil.show(context, bean.getGoods_list().get(position1).getCorner_image(), holder.img_corner);
                holder.img_corner.setVisibility(View.VISIBLE);
            } else {
                holder.img_corner.setVisibility(View.GONE);
            }
            holder.img_name.setText(bean.getGoods_list().get(position1).getGoods_name());
            // goods_type 4 with a positive delivery day count shows the delivery label; any other
            // case hides it.
            if (bean.getGoods_list().get(position1).getGoods_type() == 4 && bean.getGoods_list().get(position1).getPresell_delivery_day() > 0) {
                holder.tv_goods_type_four.setText("\u7ea6" + bean.getGoods_list().get(position1).getPresell_delivery_day() + "\u5929\u53d1\u8d27");
                holder.tv_goods_type_four.setVisibility(View.VISIBLE);
            } else {
                holder.tv_goods_type_four.setVisibility(View.GONE);
            }

            // has_real_storage 0 shows the sold-out overlay; INVISIBLE keeps its space otherwise.
            if (bean.getGoods_list().get(position1).getHas_real_storage() == 0) {
                holder.img_sell_over.setVisibility(View.VISIBLE);
            } else {
                holder.img_sell_over.setVisibility(View.INVISIBLE);
            }
            // has_credential_price 1 shows the extra price row with its value trimmed by
            // MathUtils.subStringZero.
            if (bean.getGoods_list().get(position1).getHas_credential_price() == 1) {
                String credential_price = bean.getGoods_list().get(position1).getCredential_price();
                holder.ll_vip_content.setVisibility(View.VISIBLE);
                holder.tv_vprice.setText("\u00a5" + MathUtils.subStringZero(credential_price));
            } else {
                holder.ll_vip_content.setVisibility(View.GONE);
            }

            // A hidden price shows a fixed text and clears the old price; otherwise only the
            // current price is set.
            if (bean.getGoods_list().get(position1).getIs_hide_price() == 1) {
                holder.img_now.setText("\u4ef7\u683c\u9762\u8bae");
                holder.img_old.setText("");
            } else {
                holder.img_now.setText("\u00a5" + MathUtils.subStringZero(bean.getGoods_list().get(position1).getPrice()));
            }

            List<String> desc_list = null;
            int is_presell = 0;
            // Without a promotion there are no labels and is_presell stays 0, so the presale badge
            // is hidden.
            if (bean.getGoods_list().get(position1).getPromotion() != null) {
                PromotionBean promotion = bean.getGoods_list().get(position1).getPromotion();
                desc_list = promotion.getLabels();
                is_presell = promotion.getIs_presell();
            }

            if (is_presell == 2) {
                holder.is_yushou_img.setVisibility(View.VISIBLE);
            } else {
                holder.is_yushou_img.setVisibility(View.GONE);
            }

            // One label fills tag 1. Two or three labels fill tags 1 and 2, and any third label is
            // not shown. Four or more fill tags 1 and 2 with the first two.
            if (desc_list != null && desc_list.size() > 0) {
                if (desc_list.size() == 1) {
                    holder.img_tag_1.setVisibility(View.VISIBLE);
                    holder.img_tag_1.setText(desc_list.get(0));
                    holder.img_tag_2.setVisibility(View.GONE);
                } else {
                    holder.img_tag_1.setVisibility(View.VISIBLE);
                    holder.img_tag_1.setText(desc_list.get(0));
                    holder.img_tag_2.setVisibility(View.VISIBLE);
                    holder.img_tag_2.setText(desc_list.get(1));
                }
            } else {
                holder.img_tag_1.setVisibility(View.GONE);
                holder.img_tag_2.setVisibility(View.GONE);
            }

            // The expiry line starts hidden on every bind. goods_type 1 then replaces tag 1 with a
            // fixed text and shows the expiry, and goods_type 2 replaces tag 1 with another fixed
            // text; in both cases the first promotion label is overwritten.
            holder.tv_jxq_time.setVisibility(View.GONE);
            if (bean.getGoods_list().get(position1).getGoods_type() == 1) {
                holder.img_tag_1.setText("\u7279\u60e0\u5546\u54c1");
                holder.img_tag_1.setVisibility(View.VISIBLE);
                holder.tv_jxq_time.setVisibility(View.VISIBLE);
                holder.tv_jxq_time.setText("\u8be5\u5546\u54c1\u5c06\u4e8e" + bean.getGoods_list().get(position1).getExpires_date() + "\u5230\u671f");
            } else if (bean.getGoods_list().get(position1).getGoods_type() == 2) {
                holder.img_tag_1.setText("\u5957\u9910");
                holder.img_tag_1.setVisibility(View.VISIBLE);
                holder.tv_suit_discount.setVisibility(View.GONE);
                // The saving text is set while its view stays GONE.
                holder.tv_suit_discount.setText("\u7acb\u7701" + bean.getGoods_list().get(position1).getSuit_discount() + "\u5143");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFastClick(view)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(bean.getGoods_list().get(position1).getUrl()));
                    // The "from" extra depends on whether the module title contains a fixed
                    // substring, so the goods screen can tell the two home sources apart.
                    if (!(TextUtils.isEmpty(bean.getTitle())) && bean.getTitle().contains("\u63a8\u8350")) {
                        intent.putExtra("from", "home_tuijian");
                    } else {
                        intent.putExtra("from", "home");
                    }
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return bean.getGoods_list().size();
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView img_corner;
            ImageView img_sell_over;

            TextView img_name;
            TextView img_tag_1;
            TextView img_tag_2;
            TextView img_tag_3;
            ImageView imgLab;
            TextView img_now;
            TextView img_old;

            TextView tv_jxq_time;
            TextView tv_suit_discount;
            TextView tv_goods_type_four;

            RelativeLayout is_yushou_img;
            LinearLayout ll_vip_content;
            TextView tv_vprice;

            /**
             * Looks up each view once per holder so binds only set values.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tv_goods_type_four = itemView.findViewById(R.id.tv_goods_type_four);
                ll_vip_content = itemView.findViewById(R.id.ll_vip_content);
                tv_vprice = itemView.findViewById(R.id.tv_vprice);
                tv_jxq_time = itemView.findViewById(R.id.tv_jxq_time);
                tv_suit_discount = itemView.findViewById(R.id.tv_suit_discount);
                img_tag_1 = itemView.findViewById(R.id.img_tag_1);
                img_tag_2 = itemView.findViewById(R.id.img_tag_2);
                img_tag_3 = itemView.findViewById(R.id.img_tag_3);
                imageView = itemView.findViewById(R.id.img_common);
                imgLab = itemView.findViewById(R.id.imgLab);
                img_name = itemView.findViewById(R.id.goods_name);
                is_yushou_img = itemView.findViewById(R.id.is_yushou_img);
                img_now = itemView.findViewById(R.id.price_now);
                img_old = itemView.findViewById(R.id.img_old);
                img_sell_over = itemView.findViewById(R.id.img_sell_over);
                img_corner = itemView.findViewById(R.id.img_corner);
            }
        }
    }

    private void addGoods(LinearLayout rootView, PageIndexBean.ListBean item) {
        // The goods module is built entirely by addGoods3.
        addGoods3(rootView, item);
    }

    private void addAdvList(LinearLayout rootView, PageIndexBean.ListBean item) {
        Logger.e("adv");
        // The image list is built one to one from banner_list, so a carousel position also indexes
        // banner_list in the click handler.
        final List<String> listUrl = new ArrayList<>();
        for (PageIndexBean.ListBean.BannerListBean data : item.getBanner_list()) {
            listUrl.add(data.getImage());
        }

        if (listUrl.size() == 0) {
            return;
        }
        // A single image turns looping and dots off; more than one loops.
        if (listUrl.size() == 1) {
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        } else {
            convenientBanner.setCanLoop(true);
        }
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new ImageViewHolder();
                    }
                }, listUrl)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Reports the 1-based banner position, then opens that banner's target
                        // through activityJumpTo.
                        Map<String, Object> map = new HashMap<>();
                        map.put("banner_id", item.getBanner_list().get(position).getId());
                        map.put("banner_name", item.getBanner_list().get(position).getTitle());
                        map.put("banner_img", item.getBanner_list().get(position).getImage());
                        map.put("banner_url", item.getBanner_list().get(position).getUrl());
                        map.put("banner_location", position + 1);
                        ApiUtils.pushData("home_click_banner", gson.toJson(map));
                        // The banner that was clicked
                        PageIndexBean.ListBean.BannerListBean bean = item.getBanner_list().get(position);
                        activityJumpTo(bean.getTitle(), bean.getType(), bean.getUrl(), "\u9996\u9875\u8f6e\u64ad\u56fe\u7ec4\u4ef6");
                    }
                })
                .setPointViewVisible(listUrl.size() > 1)
                .setPageIndicator(new int[]{R.mipmap.banner_one, R.mipmap.banner_two})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(2000)
                .setManualPageable(true);

        // Only a spacer goes into rootView; the carousel itself lives in the fixed layout.
        RelativeLayout moudleMidWhite = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        rootView.addView(moudleMidWhite);
    }

    private void addPromotionBooth(LinearLayout rootView, PageIndexBean.ListBean item) {
        Logger.e("\u79d2\u6740,\u9650\u65f6\u7279\u4ef7");
        RelativeLayout moudlePromotionBooth = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion_booth_big, null);
        GridView bigBooth = moudlePromotionBooth.findViewById(R.id.gridViewBigBooth);
        bigBooth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });
        int giedHeight = 0;
        // 150 dp per index row, so 2 rows give a 300 dp grid.
        giedHeight = item.getIndex_list().size() * 150;
        int height = AndroidTable.dpTopx(giedHeight, getActivity().getApplicationContext());
        ViewGroup.LayoutParams lp = bigBooth.getLayoutParams();
        lp.height = height;
        bigBooth.setLayoutParams(lp);

        List<PageIndexBean.ListBean.IndexListBean> list = item.getIndex_list();
        if (list == null || list.size() == 0) {
            return;
        } else {

            // Stored in the field so initView and onDestroyView can cancel its countdowns; a
            // second Booth module in one response replaces the first adapter there.
            boothBigAapter = new BoothBigAdapter(getActivity(), item.getIndex_list());
            bigBooth.setAdapter(boothBigAapter);
        }
        rootView.addView(moudlePromotionBooth);
    }

    private void addGoodsCols(LinearLayout rootView, PageIndexBean.ListBean item) {
        RelativeLayout moudleGoodsCols = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_goods_cols, null);
        GridView goodsCols = moudleGoodsCols.findViewById(R.id.gridViewCols);
        goodsCols.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });
        int giedHeight = 0;
        // 151 dp per goods row, one goods per row; 3 goods give 453 dp.
        giedHeight = item.getGoods_list().size() * 151;
        int height = AndroidTable.dpTopx(giedHeight, getActivity().getApplicationContext());
        ViewGroup.LayoutParams lp = goodsCols.getLayoutParams();
        lp.height = height;
        goodsCols.setLayoutParams(lp);

        List<PageIndexBean.ListBean.GoodListBean> list = item.getGoods_list();
        if (list == null || list.size() == 0) {
            return;
        } else {

            GoodsColsAdapter goodsColsAdapter = new GoodsColsAdapter(getActivity(), item.getGoods_list());
            goodsCols.setAdapter(goodsColsAdapter);
        }
        rootView.addView(moudleGoodsCols);
    }

    private void addBrandList(LinearLayout rootView, PageIndexBean.ListBean item) {
        RelativeLayout moudleBrandList = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_brand_list2, null);
        RecyclerView brandList = moudleBrandList.findViewById(R.id.gridViewBrandList);
        TextView tvLookAll = moudleBrandList.findViewById(R.id.tv_look_all);

        // Opens MainActivity with extras asking for its category fragment in brand mode.
        tvLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("toFragment", "fenleiFragment");
                intent.putExtra("from_brand_message", "brand_message");
                startActivity(intent);
            }
        });

        List<PageIndexBean.ListBean.BannerListBean> list = item.getBanner_list();
        if (list == null || list.size() == 0) {
            return;
        } else {
            BrandListTwoAdapter brandListAdapter = new BrandListTwoAdapter(item.getBanner_list());
            // Four brands per row; each tap opens that brand's url if it has one.
            brandList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            brandList.setAdapter(brandListAdapter);
        }

        rootView.addView(moudleBrandList);
    }

    private void addBangZhu2(LinearLayout rootView, PageIndexBean.ListBean item) {
        Logger.e("addBangZhu2");
        final List<PageIndexBean.ListBean.HeadlinesListBean> dataList = item.getHeadlines_list();
        // No headlines means no module and no marquee; marqueeBangZhu then keeps whatever an
        // earlier load assigned.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < dataList.size(); i++) {
            list.add(dataList.get(i).getTitle());
        }
        RelativeLayout moudleBangZhu2 = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_bang_zhu2, null);
        // Stored in the field so onStart and onStop can start and stop this marquee.
        marqueeBangZhu = moudleBangZhu2.findViewById(R.id.marqueeBangZhu);
        RelativeLayout rl_button = moudleBangZhu2.findViewById(R.id.rl_button);

        // The button and the whole module open the same headlines screen and send the same event.
        rl_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiUtils.pushData("home_click_toutiao", "{\"module_name\":\"\u5e2e\u4e3b\u5934\u6761\"}");
                Intent intent = new Intent(getActivity(), HeadLineActivity.class);
                startActivity(intent);
            }
        });

        moudleBangZhu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiUtils.pushData("home_click_toutiao", "{\"module_name\":\"\u5e2e\u4e3b\u5934\u6761\"}");
                Intent intent = new Intent(getActivity(), HeadLineActivity.class);
                startActivity(intent);
            }
        });
        marqueeAdapter = new MarqueeViewAdapter(list, getActivity(), 1);
        marqueeBangZhu.setAdapter(marqueeAdapter);
        marqueeBangZhu.startFlipping();

        rootView.addView(moudleBangZhu2);

        RelativeLayout moudleMidWhite = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        rootView.addView(moudleMidWhite);
    }

    // Splits a duration in seconds into zero-padded hours, minutes and seconds
    public static Map<String, String> timesFromdiffTime(long diffTime) {
        String Hour, Min, Sec;
        int hour, min, sec;
        // Works on whole seconds. Example: 3725 gives hour 1, min 3725 / 60 - 60 = 2, sec 3725 -
        // 3600 - 120 = 5, returned as "01", "02", "05". Hours are not capped, so 90000 gives "25".
        hour = (int) (diffTime / 3600);
        min = (int) (diffTime / 60 - hour * 60);
        sec = (int) (diffTime / 1 - hour * 60 * 60 - min * 60);
        Map<String, String> map = new HashMap<>();
        // Values under 10 get a leading zero so each part has at least two digits.
        if (hour < 10) {
            Hour = "0" + hour;
            map.put("Hour", Hour);
        } else {
            Hour = "" + hour;
            map.put("Hour", Hour);
        }

        if (min < 10) {
            Min = "0" + min;
            map.put("Min", Min);
        } else {
            Min = "" + min;
            map.put("Min", Min);
        }
        if (sec < 10) {
            Sec = "0" + sec;
            map.put("Sec", Sec);
        } else {
            Sec = "" + sec;
            map.put("Sec", Sec);
        }
        return map;
    }

    private void toMainLoginActivity() {
        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the floating ranking image on return if the last response asked for it.
        if (elevenRanking == 1) {
            goToRankWeb();
        }

        // Only a stored user id of exactly 0 shows the login tip.
        if (SharedPreferencesUtils.getUserId(getActivity()) == 0) {
            rl_login_tip.setVisibility(View.VISIBLE);
        } else {
            rl_login_tip.setVisibility(View.GONE);
        }
    }

    private void addCart(String specId) {
        Map<String, Object> map = new HashMap<>();
        // Asks for the spec list of one goods spec with the stored sign; the dialog opens only
        // when the reply arrives.
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", specId);
        map.put("sign", sign);
        manager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec spec) {
                // The reply can arrive after the fragment left its activity; then nothing is
                // shown.
                if (getActivity() == null) {
                    return;
                }
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), spec, "\u9996\u9875\u7ec4\u4ef6");
                dialog.show();
                // Configures the dialog's buttons after show with these fixed values.
                dialog.showBtn(false, 1, false);
                dialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartNum, StringBuffer goodsIdList, StringBuffer numList) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Saves the new cart count and broadcasts it with action "cart_num_action"
                        // so other screens can update their badge.
                        SharedPreferencesUtils.setCartSize(getActivity(), cartNum);
                        Intent intent = new Intent("cart_num_action");
                        intent.putExtra("cart_num", cartNum);
                        getActivity().sendBroadcast(intent);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(getContext(), msg);
            }
        });
    }

    private void setAppBarToTop(AppBarLayout appBar) {
        // Resets the behavior's offset to 0 at once, with no animation, and only when the behavior
        // is an AppBarLayout.Behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * Enables or disables scrolling of the app bar's first child.
     * true: scroll and exit until collapsed
     */
    public void setAppBarScroll(boolean isScroll) {
        if (appBarLayout == null) {
            return;
        }
        // Works on the app bar's first child only; it returns early when the app bar is not bound
        // yet.
        View appBarChild = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) appBarChild
                .getLayoutParams();
        if (isScroll) {
            layoutParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams
                            .SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            // Flags of 0 stop the child from scrolling, so the header stays in place.
            layoutParams.setScrollFlags(0);
        }
        // The changed params are set again so the new flags take effect.
        appBarChild.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the booth countdowns when the view goes, so no timer writes to a dead view or
        // schedules a refresh.
        if (boothBigAapter != null) {
            boothBigAapter.cancelAllTimers();
        }
    }

    private void toGetCoupon(int schemeId) {
        // Claims one coupon scheme with a Volley POST; the coupon adapter has already marked it
        // claimed before this runs.
        Logger.e("\u8bf7\u6c42\u9886\u53d6\u4f18\u60e0\u5238");
        showDialog();
        String imei = PhoneUtils.getSingleIMEI(getContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getContext()), imei, "Coupon.get");
        // Reads user id and sign from the "user" preferences, falling back to 0 and "0000" when
        // they are missing.
        int userId = SharedPreferencesUtils.getPreferences(getContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getContext(), "user").getString("sign", "0000");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                Cancle_aftersale result = gson.fromJson(response, Cancle_aftersale.class);
                Logger.e("\u9886\u5238" + response);
                // Status 200 shows a success toast; any other status shows the server's message
                // but does not undo the optimistic mark.
                if (result.getStatus() == 200) {
                    ToastUtils.showShortToast(getContext(), "\u9886\u53d6\u6210\u529f");
                } else {
                    ToastUtils.showShortToast(getContext(), result.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                LogUtils.i("wdw", error.toString());
                // Only network-level failures run the revert, putting the coupon back to
                // unclaimed.
                if (couponClaimRevert != null) {
                    couponClaimRevert.run();
                }
                ToastUtils.showShortToast(getContext(), "\u9886\u53d6\u5931\u8d25");
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + userId);
        map.put("sign", sign);
        map.put("scheme_id", String.valueOf(schemeId));
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.e("isVisibleToUser" + isVisibleToUser);
        if (!isVisibleToUser) {
            // Hiding the fragment always stops the countdown. The early report goes out only after
            // the first successful load and while more than one second is left, and the counter is
            // then set to 0 so no second report follows.
            myHandler.removeCallbacks(runnable);
            Logger.e("\u4e0a\u62a5\u57cb\u70b9");
            if (isLoading && secondsToCount > 1) {
                stop();
                getFullHeight(false);
                secondsToCount = 0;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isContureDesc = false;
        // Unregisters from EventBus so event 2234 no longer reaches this fragment.
        EventBus.getDefault().unregister(this);
    }

    // Counts down the dwell time once a second and reports the scroll depth when it ends
    public void startDownTime() {
        // The first run is posted at once and each run takes one second off. Trace: 20 becomes 19
        // at once, then 18, 17 and so on; when the count reaches 1 the next run, about 19 seconds
        // after start, reports with isTimeOver true and stops.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (secondsToCount > 1) {
                    secondsToCount--;
                    myHandler.postDelayed(this, 1000L);
                } else {
                    getFullHeight(true);
                    stop();
                }
            }
        };
        myHandler.post(runnable);
    }

    public void stop() {
        // Removes the countdown from the handler queue; it does not reset secondsToCount.
        myHandler.removeCallbacks(runnable);
    }

    private void requestSearchData() {
        String imei = PhoneUtils.getSingleIMEI(getActivity());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity()), imei,
                "Search.input");
        VolleyControl.addRequest(new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("\u70ed\u641c\u5173\u952e\u5b57" + response);
                // Takes the first five hot keywords; any beyond five are skipped.
                myHotList = new ArrayList<>();
                Search_hot searchHot = gson.fromJson(response, Search_hot.class);
                // Only status 200 rebuilds the marquee; other statuses and network errors leave it
                // as it was.
                if (searchHot.getStatus() == 200) {
                    List<Search_hot.ResultBean.HoyKeywordBean> hoy_keyword = searchHot.getResult().getHoy_keyword();
                    if (hoy_keyword.size() > 0) {
                        for (int i = 0; i < hoy_keyword.size(); i++) {
                            if (i < 5) {
                                myHotList.add(hoy_keyword.get(i).getKeyword());
                            }
                        }
                    }
                    mAdapter = new MarqueeViewAdapter(myHotList, getActivity(), 0);
                    marquee1.setAdapter(mAdapter);
                    marquee1.startFlipping();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts or resumes the marquees whenever the fragment becomes visible again; the
        // headlines marquee exists only after addBangZhu2 ran.
        marquee1.startFlipping();
        if (marqueeBangZhu != null) {
            marqueeBangZhu.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops flipping while not visible, so the marquees do not animate in the background.
        marquee1.stopFlipping();
        if (marqueeBangZhu != null) {
            marqueeBangZhu.stopFlipping();
        }
    }

    /**
     * Shows up to one row per coupon and handles claiming; the click handler changes is_get on the
     * shared beans and rebinds the whole list.
     */
    private class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

        private List<CouponListBean> listDatas;
        private Context context;

        public CouponAdapter(Context context, List<CouponListBean> listDatas) {
            this.listDatas = listDatas;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.moudle_home_coupon_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final CouponListBean itemData = listDatas.get(position);
            holder.tv_coupon_desc.setText(itemData.getDesc());

            // A discount coupon shows its value divided by 10. Example: 85 shows 8.5. A type
            // containing both "discount" and "amount" ends in the amount layout, since that branch
            // runs last.
            if (itemData.getType().contains("discount")) {
                holder.ll_money.setVisibility(View.INVISIBLE);
                holder.ll_zhe_kou.setVisibility(View.VISIBLE);
                double discount = itemData.getDiscount();
                double shownDiscount = discount / 10;
                holder.tv_zhe_kou_num.setText(String.valueOf(shownDiscount));
            }
            if (itemData.getType().contains("amount")) {
                holder.ll_money.setVisibility(View.VISIBLE);
                holder.ll_zhe_kou.setVisibility(View.GONE);
                holder.tv_coupon_money.setText(String.valueOf(itemData.getAmount()));
            }

            // Both limits at 0 show a fixed no-threshold text. Otherwise a goods-count limit
            // overwrites an amount limit, so with both set only the goods-count text shows.
            double order_amount_limit = itemData.getOrder_amount_limit();
            int order_goods_limit = itemData.getOrder_goods_limit();
            if (order_amount_limit == 0 && order_goods_limit == 0) {
                holder.tv_coupon_type.setText("\u65e0\u95e8\u69db");
            } else {
                if (order_amount_limit > 0) {
                    holder.tv_coupon_type.setText("\u6ee1" + order_amount_limit + "\u5143\u53ef\u7528");
                }
                if (order_goods_limit > 0) {
                    holder.tv_coupon_type.setText("\u6ee1" + order_goods_limit + "\u4ef6\u53ef\u7528");
                }
            }
            // Expired coupons get the grey background and text and no claimed badge; active ones
            // are orange, with the badge only when is_get is 1.
            if (itemData.getExpire_status() == 1) {
                holder.img_content.setBackgroundResource(R.mipmap.bg_coupon_home_inuserd);
                holder.tv_button_get.setText("\u5df2\n\u8fc7\n\u671f");
                holder.tv_button_get.setTextColor(Color.parseColor("#666666"));
                holder.img_get_status.setVisibility(View.GONE);
            } else {
                holder.img_content.setBackgroundResource(R.mipmap.bg_coupon_home_used);
                holder.tv_button_get.setTextColor(Color.parseColor("#FA6400"));
                if (itemData.getIs_get() == 1) {
                    holder.tv_button_get.setText("\u53bb\n\u4f7f\n\u7528");
                    holder.img_get_status.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_button_get.setText("\u7acb\n\u5373\n\u9886\n\u53d6");
                    holder.img_get_status.setVisibility(View.GONE);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id and expiry are checked at click time; an expired coupon only
                    // shows a toast.
                    int userId = SharedPreferencesUtils.getUserId(getActivity());
                    if (itemData.getExpire_status() == 1) {
                        ToastUtils.showShortToast(getActivity(), "\u5df2\u8fc7\u671f");
                        return;
                    }

                    // A claimed coupon with a url opens that url. An unclaimed one is claimed, if
                    // the user is logged in, and marked claimed at once, before the server
                    // replies; a request that fails on the network marks it unclaimed again.
                    if (itemData.getIs_get() == 1 && !TextUtils.isEmpty(itemData.getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(itemData.getUrl()));
                        startActivity(intent);
                    }
                    if (itemData.getIs_get() == 0) {
                        if (userId > 0) {
                            // The revert is stored before the request starts, so a network error
                            // reached from toGetCoupon finds it.
                            couponClaimRevert = () -> {
                                listDatas.get(position).setIs_get(0);
                                notifyDataSetChanged();
                            };
                            toGetCoupon(listDatas.get(position).getScheme_id());
                            // The mark is set right after the request is queued;
                            // notifyDataSetChanged then rebinds every row so the button text
                            // changes at once.
                            listDatas.get(position).setIs_get(1);
                            notifyDataSetChanged();
                        } else {
                            toMainLoginActivity();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listDatas.size();
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img_content;
            ImageView img_get_status;
            TextView tv_button_get;
            LinearLayout ll_zhe_kou;
            LinearLayout ll_money;
            TextView tv_coupon_money;
            TextView tv_zhe_kou_num;
            TextView tv_coupon_type;
            TextView tv_coupon_desc;

            public ViewHolder(View itemView) {
                super(itemView);
                img_content = itemView.findViewById(R.id.img_content);
                img_get_status = itemView.findViewById(R.id.img_get_status);
                ll_money = itemView.findViewById(R.id.ll_money);
                tv_coupon_money = itemView.findViewById(R.id.tv_coupon_money);
                ll_zhe_kou = itemView.findViewById(R.id.ll_zhe_kou);
                tv_zhe_kou_num = itemView.findViewById(R.id.tv_coupon_zhe_num);
                tv_coupon_type = itemView.findViewById(R.id.tv_coupon_type);
                tv_coupon_desc = itemView.findViewById(R.id.tv_coupon_desc);
                tv_button_get = itemView.findViewById(R.id.tv_button_get);
            }
        }
    }

    /**
     * Grid cells for the Home3 module; each call inflates a new cell and ignores convertView.
     */
    private class GridAdapter extends BaseAdapter {
        PageIndexBean.ListBean bean;
        Context context;

        public GridAdapter(Context context, PageIndexBean.ListBean bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count comes from banner_count, so the grid may show fewer cells than the list
            // holds but must not exceed it.
            return bean.getBanner_count();
        }

        @Override
        public Object getItem(int position) {
            return bean.getBanner_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout inflate = (RelativeLayout) View.inflate(context, R.layout.gradview_item, null);
            RoundedImageView imgItem = inflate.findViewById(R.id.img_item);
            GlideUtil.show(context, bean.getBanner_list().get(position).getImage(), imgItem);
            return inflate;
        }
    }

    /**
     * Goods cells inside one brand row; the image tap opens the goods url when present.
     */
    private class PromotionBrandAdapter extends BaseAdapter {
        private List<PageIndexBean.ListBean.BrandGoodsList> list;
        private Context context;

        public PromotionBrandAdapter(Context context, List<PageIndexBean.ListBean.BrandGoodsList> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout inflate = (LinearLayout) View.inflate(context, R.layout.moudle_promotion_brand_item, null);
            ImageView imgSmall = inflate.findViewById(R.id.img_small);
            TextView tvMarketPrice = inflate.findViewById(R.id.tv_market_price);
            TextView tvPrice = inflate.findViewById(R.id.tv_price);

            GlideUtil.show(context, list.get(position).getImage(), imgSmall);
            // The price is trimmed by MathUtils.subStringZero and prefixed with a currency sign.
            tvPrice.setText("\u00a5" + MathUtils.subStringZero(list.get(position).getPrice()));
            imgSmall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(list.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(list.get(position).getUrl()));
                        startActivity(intent);
                    }
                }
            });
            return inflate;
        }
    }

    /**
     * One row per brand, holding the brand header and a nested goods grid.
     */
    private class PromotionBrandBigAdapter extends BaseAdapter {
        private List<PageIndexBean.ListBean.BrandList> list;
        private Context context;

        public PromotionBrandBigAdapter(Context context, List<PageIndexBean.ListBean.BrandList> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout inflate = (RelativeLayout) View.inflate(context, R.layout.moudle_promotion_brand, null);
            ImageView imgBrand = inflate.findViewById(R.id.img_brand);
            RelativeLayout rlBrand = inflate.findViewById(R.id.rl_brand);
            TextView tvBrandName = inflate.findViewById(R.id.tv_brand_name);
            GridView gridViewBrand = inflate.findViewById(R.id.gridViewBrand);
            View viewBrandLine = inflate.findViewById(R.id.view_brand_line);
            GlideUtil.show(context, list.get(position).getIcon(), imgBrand);
            tvBrandName.setText(list.get(position).getTitle());
            // The last row hides its divider so the list ends without a line.
            if (position == list.size() - 1) {
                viewBrandLine.setVisibility(View.GONE);
            } else {
                viewBrandLine.setVisibility(View.VISIBLE);
            }
            rlBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(list.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(list.get(position).getUrl()));
                        startActivity(intent);
                    }
                }
            });

            // The nested grid swallows move events so only the page scrolls.
            gridViewBrand.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEvent.ACTION_MOVE == event.getAction()) {
                        return true;
                    }
                    return false;
                }
            });
            final List<PageIndexBean.ListBean.BrandGoodsList> goods_list = list.get(position).getGoods_list();
            PromotionBrandAdapter promotionBrandAdapter = new PromotionBrandAdapter(context, goods_list);
            gridViewBrand.setAdapter(promotionBrandAdapter);
            // position is the brand row and position1 the goods cell inside it; both index into
            // the same list for the url.
            gridViewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (isFastClick(view)) {
                        return;
                    }
                    String url = list.get(position).getGoods_list().get(position1).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });
            return inflate;
        }
    }

    /**
     * Booth rows for snap-up and discount blocks. Snap-up rows run a countdown timer per created
     * row, kept in countDownMap so cancelAllTimers can stop all of them.
     */
    public class BoothBigAdapter extends BaseAdapter {
        private List<PageIndexBean.ListBean.IndexListBean> datas;
        private Context context;
        private SparseArray<CountDownTimer> countDownMap;

        public BoothBigAdapter(Context context, List<PageIndexBean.ListBean.IndexListBean> datas) {
            this.datas = datas;
            this.context = context;
            countDownMap = new SparseArray<>();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout inflate = (LinearLayout) View.inflate(context, R.layout.moudle_promotion_booth_mid, null);
            ImageView imgType = inflate.findViewById(R.id.img_type);
            RelativeLayout rlBrand = inflate.findViewById(R.id.rl_brand);
            TextView tvDesc = inflate.findViewById(R.id.tv_desc);
            LinearLayout ll_snap_up_time = inflate.findViewById(R.id.ll_snap_up_time);
            ImageView img_time_label = inflate.findViewById(R.id.img_time_label);
            final TextView tvTime = inflate.findViewById(R.id.tv_snap_up_time);
            GridView gridViewType = inflate.findViewById(R.id.gridViewType);
            View viewBrandLine = inflate.findViewById(R.id.view_brand_line);
            // The row url picks the layout: "snap_up" shows the countdown block, "discount" shows
            // the description, and any other url gets neither. A null url fails at this equals.
            if (datas.get(position).getUrl().equals("snap_up")) {
                tvDesc.setVisibility(View.GONE);
                imgType.setImageResource(R.mipmap.bg_text_miaosha);
                ll_snap_up_time.setVisibility(View.VISIBLE);
                final long endTime = datas.get(position).getEnd_time() * 1000L;
                final long startTime = datas.get(position).getStart_time() * 1000L;
                // Compared against serverTime from the load, not the device clock. Past the end
                // shows "00:00", before the start shows the start time in hours and minutes, and
                // in between runs a countdown.
                if (serverTime > endTime) {
                    tvTime.setText("00:00");
                } else if (serverTime < startTime) {
                    ll_snap_up_time.setBackgroundResource(R.mipmap.img_shizhong_bg2);
                    img_time_label.setImageResource(R.mipmap.img_shizhong_nostart);
                    tvTime.setTextColor(Color.parseColor("#FA6400"));
                    String hmTime = DateUtils.getHMTime(startTime);
                    tvTime.setText(hmTime + "\u5f00\u62a2");
                } else {
                    // The countdown runs for the rest of the sale in 1 second ticks. Example:
                    // ending 3600 s after serverTime gives a 3,600,000 ms timer. Because
                    // serverTime is fixed at load, the time spent on the screen is part of the
                    // count.
                    long diffTime = endTime - serverTime;
                    if (diffTime > 0) {
                        CountDownTimer timer = new CountDownTimer(diffTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                Map<String, String> stringMap = AppUtils2.timesBetweenStringTwo(millisUntilFinished);
                                String times = setDescTime(stringMap);
                                tvTime.setText(times);
                            }

                            @Override
                            public void onFinish() {
                                // Cancels every booth timer and flips timeOver. Only a flip to
                                // true schedules timeOverRefresh after 5000 ms, so when two timers
                                // end the second flips it back to false and does not schedule
                                // another.
                                cancelAllTimers();
                                Logger.e("onFinish");
                                timeOver = !timeOver;
                                if (timeOver) {
                                    Logger.e("\u91cd\u65b0\u8bf7\u6c42\uff01");
                                    new Handler().postDelayed(() -> timeOverRefresh(), 5000);
                                }
                            }
                        }.start();
                        // Keyed by the text view's hash code, so each row made by getView adds its
                        // own entry.
                        countDownMap.put(tvTime.hashCode(), timer);
                    }
                }
            } else if (datas.get(position).getUrl().equals("discount")) {
                ll_snap_up_time.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(datas.get(position).getDesc());
                imgType.setImageResource(R.mipmap.bg_text_discount);
            }

            if (position == datas.size() - 1) {
                viewBrandLine.setVisibility(View.GONE);
            } else {
                viewBrandLine.setVisibility(View.VISIBLE);
            }
            // Title row and type image send the same event with different click_location values,
            // then open the row's target through activityJumpTo.
            rlBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = datas.get(position).getType();
                    String url = datas.get(position).getUrl();
                    String title = datas.get(position).getTitle();
                    if (url.equals("snap_up")) {
                        ApiUtils.pushData("home_click_snapup", "{\"module_name\": \"\u4eca\u65e5\u79d2\u6740\",\"click_location\": \"\u67e5\u770b\u66f4\u591a\"}");
                    }
                    if (url.equals("discount")) {
                        ApiUtils.pushData("home_click_discount", "{\"module_name\": \"\u9650\u65f6\u7279\u4ef7\",\"click_location\": \"\u67e5\u770b\u66f4\u591a\"}");
                    }

                    activityJumpTo(title, type, url, "\u9996\u9875\u79d2\u6740\u7279\u4ef7\u7ec4\u4ef6");
                }
            });
            imgType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = datas.get(position).getType();
                    String url = datas.get(position).getUrl();
                    String title = datas.get(position).getTitle();
                    if (url.equals("snap_up")) {
                        ApiUtils.pushData("home_click_snapup", "{\"module_name\": \"\u4eca\u65e5\u79d2\u6740\",\"click_location\": \"\u6807\u9898\"}");
                    }
                    if (url.equals("discount")) {
                        ApiUtils.pushData("home_click_discount", "{\"module_name\": \"\u9650\u65f6\u7279\u4ef7\",\"click_location\": \"\u6807\u9898\"}");
                    }

                    activityJumpTo(title, type, url, "\u9996\u9875\u79d2\u6740\u7279\u4ef7\u7ec4\u4ef6");
                }
            });

            gridViewType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEvent.ACTION_MOVE == event.getAction()) {
                        return true;
                    }
                    return false;
                }
            });
            List<PageIndexBean.ListBean.GoodListBean> goods_list1 = datas.get(position).getGoods_list();
            // The row url goes to the goods adapter as a flag that decides whether the market
            // price is shown.
            BoothGoodsAdapter boothGoodsAdapter = new BoothGoodsAdapter(context, goods_list1, datas.get(position).getUrl());
            gridViewType.setAdapter(boothGoodsAdapter);
            return inflate;
        }

        public String setDescTime(Map<String, String> stringMap) {
            // Folds days into hours. Example: Day "1", Hour "02" gives 1 * 24 + 2 = 26, so
            // "26:Min:Sec"; Day "0" keeps the Hour text as given. The map must hold a "Day" key.
            String times = null;
            String Day = stringMap.get("Day");
            String Hour = stringMap.get("Hour");
            String Min = stringMap.get("Min");
            String Sec = stringMap.get("Sec");
            if (Day.equals("0")) {
                times = Hour + ":" + Min + ":" + Sec;
            } else {
                times = Integer.valueOf(Day) * 24 + Integer.valueOf(Hour) + ":" + Min + ":" + Sec;
            }
            return times;
        }

        public String setDescTimeHM(Map<String, String> stringMap) {
            // Same folding as setDescTime but without seconds: Day "2", Hour "05", Min "30" gives
            // "53:30".
            String times = null;
            String Day = stringMap.get("Day");
            String Hour = stringMap.get("Hour");
            String Min = stringMap.get("Min");
            String Sec = stringMap.get("Sec");
            if (Day.equals("0")) {
                times = Hour + ":" + Min;
            } else {
                times = Integer.valueOf(Day) * 24 + Integer.valueOf(Hour) + ":" + Min;
            }
            return times;
        }

        /**
         * Cancels every running countdown timer.
         */
        public void cancelAllTimers() {
            // Entries stay in the map after cancelling, so a later call cancels the same timers
            // again.
            if (countDownMap == null) {
                return;
            }
            Log.e("TAG", "size :  " + countDownMap.size());
            int size = countDownMap.size();
            for (int i = 0; i < size; i++) {
                CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * Goods cells inside a booth row; the flag is the row url.
     */
    private class BoothGoodsAdapter extends BaseAdapter {
        private String flag;
        private List<PageIndexBean.ListBean.GoodListBean> list;
        private Context context;

        public BoothGoodsAdapter(Context context, List<PageIndexBean.ListBean.GoodListBean> list, String flag) {
            this.list = list;
            this.context = context;
            this.flag = flag;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout inflate = (LinearLayout) View.inflate(context, R.layout.moudle_promotion_booth_goods_item, null);
            ImageView imgGoods = inflate.findViewById(R.id.img_goods);
            TextView tvPrice = inflate.findViewById(R.id.tv_price);
            TextView tvMarketPrice = inflate.findViewById(R.id.tv_market_price);
            GlideUtil.show(context, list.get(position).getImage(), imgGoods);
            tvPrice.setText("\u00a5" + MathUtils.subStringZero(list.get(position).getPrice()));
            // The market price text is always filled; it is shown only for "snap_up" rows and
            // INVISIBLE otherwise, keeping the cell height.
            tvMarketPrice.setText("\u5546\u57ce\u4ef7: \u00a5" + MathUtils.subStringZero(list.get(position).getPrice_market()));
            if (flag.equals("snap_up")) {
                tvMarketPrice.setVisibility(View.VISIBLE);
            } else {
                tvMarketPrice.setVisibility(View.INVISIBLE);
            }
            imgGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(list.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(list.get(position).getUrl()));
                        startActivity(intent);
                    }
                }
            });
            return inflate;
        }
    }

    private class PromotionTwoBigAdapter extends BaseAdapter {
        private List<PageIndexBean.ListBean.PromotionTowList> list;
        private Context context;

        public PromotionTwoBigAdapter(Context context, List<PageIndexBean.ListBean.PromotionTowList> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout inflate = (RelativeLayout) View.inflate(context, R.layout.moudle_promotion_two_big, null);
            TextView tvBigTitle = inflate.findViewById(R.id.tv_big_title);
            GridView gridviewSmall = inflate.findViewById(R.id.gridViewSmall);
            ImageView imgGridIvew = inflate.findViewById(R.id.img_grid_ivew);
            View viewBottom = inflate.findViewById(R.id.view_bottom);
            // The bottom view shows on odd 1-based positions, that is indices 0, 2, 4.
            if ((position + 1) % 2 == 1) {
                viewBottom.setVisibility(View.VISIBLE);
            } else {
                viewBottom.setVisibility(View.INVISIBLE);
            }
            gridviewSmall.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEvent.ACTION_MOVE == event.getAction()) {
                        return true;
                    }
                    return false;
                }
            });

            tvBigTitle.setText(list.get(position).getTitle());
            // A row with banners shows only the first banner's image, and a tap opens the row's
            // own type, url and title, not the banner's. Without banners the small goods grid
            // shows instead.
            if (list.get(position).getBanner_list().size() > 0) {
                final List<PageIndexBean.ListBean.PromotionTowList.BannerListBean> banner_list = list.get(position).getBanner_list();
                gridviewSmall.setVisibility(View.GONE);

                imgGridIvew.setVisibility(View.VISIBLE);
                String image = banner_list.get(0).getImage();
                GlideUtil.show(context, banner_list.get(0).getImage(), imgGridIvew);

                imgGridIvew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String type = list.get(position).getType();
                        String url = list.get(position).getUrl();
                        String title = list.get(position).getTitle();
                        activityJumpTo(title, type, url, "\u9996\u9875\u4e00\u63922\u4e2a\u7ec4\u4ef6");
                    }
                });
            } else {
                gridviewSmall.setVisibility(View.VISIBLE);
                imgGridIvew.setVisibility(View.GONE);
                final List<PageIndexBean.ListBean.PromotionTowList.GoodsListBean> goods_list = list.get(position).getGoods_list();
                PromotionTwoSmallAdapter promotionTwoSmallAdapter = new PromotionTwoSmallAdapter(context, goods_list);
                gridviewSmall.setAdapter(promotionTwoSmallAdapter);
                gridviewSmall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        if (isFastClick(view)) {
                            return;
                        }
                        String type = list.get(position).getType();
                        String url = list.get(position).getUrl();
                        String title = list.get(position).getTitle();
                        // A goods cell tap goes to the row's target only when the row has a
                        // non-empty type.
                        if (!TextUtils.isEmpty(type)) {
                            activityJumpTo(title, type, url, "\u9996\u9875\u4e00\u63922\u4e2a\u7ec4\u4ef6");
                        }
                    }
                });
            }


            return inflate;
        }
    }

    private class PromotionTwoSmallAdapter extends BaseAdapter {

        private List<PageIndexBean.ListBean.PromotionTowList.GoodsListBean> list;
        private Context context;

        public PromotionTwoSmallAdapter(Context context, List<PageIndexBean.ListBean.PromotionTowList.GoodsListBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout inflate = (LinearLayout) View.inflate(context, R.layout.moudle_promotion_two_small_item, null);
            ImageView imgSmall = inflate.findViewById(R.id.img_small);
            // Image-only cells; taps are handled by the grid listener in PromotionTwoBigAdapter.
            GlideUtil.show(context, list.get(position).getImage(), imgSmall);
            return inflate;
        }
    }

    private class PromotionOneAdapter extends BaseAdapter {
        private List<PageIndexBean.ListBean.GoodListBean> list;
        private Context context;

        public PromotionOneAdapter(Context context, List<PageIndexBean.ListBean.GoodListBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout inflate = (RelativeLayout) View.inflate(context, R.layout.moudle_promotion_one_item, null);
            ImageView imgSmall = inflate.findViewById(R.id.img_small);
            // Each image opens its goods url when present, with no fast-click check.
            GlideUtil.show(context, list.get(position).getImage(), imgSmall);
            imgSmall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(list.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(list.get(position).getUrl()));
                        startActivity(intent);
                    }
                }
            });
            return inflate;
        }
    }

    /**
     * Shortcut cells with image and title for the paged grid in addPromotionFive; taps are handled
     * by the grid's item listeners.
     */
    private class PromotionAdapter extends BaseAdapter {
        private List<PageIndexBean.ListBean.BannerListBean> listBanner;
        private Context context;

        public PromotionAdapter(Context context, List<PageIndexBean.ListBean.BannerListBean> listBanner) {
            this.listBanner = listBanner;
            this.context = context;
        }

        @Override
        public int getCount() {
            return listBanner.size();
        }

        @Override
        public Object getItem(int position) {
            return listBanner.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout inflate = (LinearLayout) View.inflate(context, R.layout.moudle_promotion5_item, null);
            ImageView imgUrl = inflate.findViewById(R.id.img_url);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            GlideUtil.show(context, listBanner.get(position).getImage(), imgUrl);
            tvTitle.setText(listBanner.get(position).getTitle());
            return inflate;
        }
    }


    /**
     * One goods per row, with badges, labels, extra price and an add-to-cart icon.
     */
    private class GoodsColsAdapter extends BaseAdapter {
        private List<PageIndexBean.ListBean.GoodListBean> list;
        private Context context;

        public GoodsColsAdapter(Context context, List<PageIndexBean.ListBean.GoodListBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout inflate = (RelativeLayout) View.inflate(context, R.layout.item_goods_across, null);
            final PageIndexBean.ListBean.GoodListBean itemData = list.get(position);
            ImageView imgCommon = inflate.findViewById(R.id.round_img);
            ImageView img_corner = inflate.findViewById(R.id.img_corner);
            TextView tvGoodsTypePresell = inflate.findViewById(R.id.tv_goods_type_presell);
            ImageView img_sell_over = inflate.findViewById(R.id.img_sell_over);
            TextView tvMarketPrice = inflate.findViewById(R.id.tv_market_price);
            TextView tvSuitDiscount = inflate.findViewById(R.id.tv_suit_discount);
            GlideUtil.show(getActivity(), itemData.getImage(), imgCommon);
            if (!TextUtils.isEmpty(itemData.getCorner_image())) {
                GlideUtil.show(getActivity(), itemData.getCorner_image(), img_corner);
                img_corner.setVisibility(View.VISIBLE);
            } else {
                img_corner.setVisibility(View.GONE);
            }
            TextView tvGoodsTitle = inflate.findViewById(R.id.tv_goods_name);
            TextView tvSpecName = inflate.findViewById(R.id.tv_spec_name);
            TextView tvPrice = inflate.findViewById(R.id.tv_price);

            LinearLayout ll_vip_content = inflate.findViewById(R.id.ll_vip_content);
            TextView tv_vprice = inflate.findViewById(R.id.tv_vprice);

            tvSpecName.setVisibility(View.GONE);
            tvGoodsTitle.setText(itemData.getGoods_name());
            tvPrice.setText(MathUtils.subStringZero(itemData.getPrice()));

            LinearLayout llTag = inflate.findViewById(R.id.ll_tag);
            TextView tvTag1 = inflate.findViewById(R.id.img_tag_1);
            TextView tvTag2 = inflate.findViewById(R.id.img_tag_2);
            ImageView imgAddCart = inflate.findViewById(R.id.img_add_cart);
            imgAddCart.setVisibility(View.VISIBLE);

            if (itemData.getGoods_type() == 4 && itemData.getPresell_delivery_day() > 0) {
                tvGoodsTypePresell.setText("\u7ea6" + itemData.getPresell_delivery_day() + "\u5929\u53d1\u8d27");
                tvGoodsTypePresell.setVisibility(View.VISIBLE);
            } else {
                tvGoodsTypePresell.setVisibility(View.GONE);
            }

            // Out-of-stock goods show the sold-out overlay and a different cart icon, but the icon
            // still runs the cart logic below.
            if (itemData.getHas_real_storage() == 0) {
                img_sell_over.setVisibility(View.VISIBLE);
                imgAddCart.setImageResource(R.mipmap.img_item_cart);
            } else {
                img_sell_over.setVisibility(View.INVISIBLE);
                imgAddCart.setImageResource(R.mipmap.img_across_shop);
            }

            // One label fills tag 1, and two or more fill tags 1 and 2 with the first two. A
            // promotion with no labels hides the whole tag row.
            if (itemData.getPromotion() != null) {
                List<String> desc_list = itemData.getPromotion().getLabels();
                if (desc_list != null && desc_list.size() > 0) {
                    if (desc_list.size() == 1) {
                        tvTag1.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        tvTag1.setText(desc_list.get(0));
                    } else {
                        tvTag1.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        tvTag1.setText(desc_list.get(0));
                        tvTag2.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        tvTag2.setText(desc_list.get(1));
                    }
                } else {
                    llTag.setVisibility(View.GONE);
                }

                // For is_discount 1 the saving text is filled while its view stays GONE.
                if (itemData.getPromotion().getIs_discount() == 1) {
                    tvSuitDiscount.setVisibility(View.GONE);
                    tvSuitDiscount.setText("\u7acb\u7701" + itemData.getDiscount_amount() + "\u5143");
                }
            }

            // goods_type 1 and 2 replace tag 1 with a fixed text and show the tag row, overwriting
            // any promotion label there.
            if (itemData.getGoods_type() == 1) {
                tvTag1.setVisibility(View.VISIBLE);
                llTag.setVisibility(View.VISIBLE);
                tvTag1.setText("\u7279\u60e0\u5546\u54c1");
            } else if (itemData.getGoods_type() == 2) {
                tvSuitDiscount.setVisibility(View.GONE);
                tvTag1.setVisibility(View.VISIBLE);
                llTag.setVisibility(View.VISIBLE);
                tvTag1.setText("\u5957\u9910");
                tvSuitDiscount.setText("\u7acb\u7701" + itemData.getSuit_discount() + "\u5143");
            }

            // The market price is hidden in both branches; only the extra price row depends on
            // has_credential_price.
            if (itemData.getHas_credential_price() == 1) {
                tvMarketPrice.setVisibility(View.GONE);
                ll_vip_content.setVisibility(View.VISIBLE);
                tv_vprice.setText("\u00a5" + MathUtils.subStringZero(itemData.getCredential_price()));
            } else {
                tvMarketPrice.setVisibility(View.GONE);
                ll_vip_content.setVisibility(View.GONE);
            }

            // A tap on the row opens the goods url as intent data when it is non-empty.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = itemData.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });

            // Presale and new-customer goods open their detail page instead of the cart dialog
            imgAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromotionBean promotion = itemData.getPromotion();
                    String url = itemData.getUrl();
                    if (promotion != null) {
                        if ((promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3)
                                && !TextUtils.isEmpty(url)) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return;
                        }
                        List<DesLabelBean> desc_list = promotion.getDesc_list();
                        if (desc_list != null && desc_list.size() > 0) {
                            for (DesLabelBean desLabelBean : desc_list) {
                                if (desLabelBean.getPlan_type().equals("new_customer")) {
                                    if (!TextUtils.isEmpty(url)) {
                                        Intent intent = new Intent();
                                        intent.setData(Uri.parse(url));
                                        startActivity(intent);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Goods with no presale state 2 or 3 and no new_customer plan reach here, and
                    // their spec id goes to addCart, which loads the specs and opens the cart
                    // dialog.
                    int specId = itemData.getGoods_spec_id();

                    addCart(String.valueOf(specId));
                }
            });
            return inflate;
        }
    }


    /**
     * Brand logo cells for the four-column brand list; each tap opens its url when present.
     */
    private class BrandListTwoAdapter extends BaseQuickAdapter<PageIndexBean.ListBean.BannerListBean,
            BaseViewHolder> {
        public BrandListTwoAdapter(@Nullable List<PageIndexBean.ListBean.BannerListBean> data) {
            super(R.layout.moudle_brandlist_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final PageIndexBean.ListBean.BannerListBean itemData) {
            ImageView imgSmall = holder.getView(R.id.img_small);
            GlideUtil.show(getActivity(), itemData.getImage(), imgSmall);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = itemData.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Loops a headline list with no end: getItemCount reports Integer.MAX_VALUE for any non-null
     * list, and binds wrap the position with a modulo.
     */
    private class AutoScorllAdapter extends RecyclerView.Adapter<AutoScorllAdapter.MyViewHolder> {
        private List<PageIndexBean.ListBean.HeadlinesListBean> dataList;

        public AutoScorllAdapter(List<PageIndexBean.ListBean.HeadlinesListBean> list) {
            this.dataList = list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_auto_bangzhu, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
            // Example: 3 headlines and position 7 bind 7 % 3 = 1, the second headline. An empty
            // list still reports the huge count, but binds leave the text unset.
            if (!dataList.isEmpty()) {
                myViewHolder.tv_label.setText(dataList.get(i % dataList.size()).getDesc());
                myViewHolder.tv_title.setText(dataList.get(i % dataList.size()).getTitle());
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : Integer.MAX_VALUE;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_label;
            TextView tv_title;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_label = itemView.findViewById(R.id.tv_label);
                tv_title = itemView.findViewById(R.id.tv_title);
            }
        }
    }

    /**
     * Shortcut cells sized to a fifth of the screen width each.
     */
    public class PromotionAdapterFive extends BaseQuickAdapter<PageIndexBean.ListBean.BannerListBean, BaseViewHolder> {
        private int widthPixels;
        private int width;

        public PromotionAdapterFive(@Nullable List<PageIndexBean.ListBean.BannerListBean> data, Context context) {
            super(R.layout.moudle_promotion5_item, data);
            DisplayMetrics homeDisplayMetrics = DensityUtils.getDisplayMetrics(context);
            widthPixels = homeDisplayMetrics.widthPixels;
        }

        @Override
        protected void convert(BaseViewHolder holder, final PageIndexBean.ListBean.BannerListBean itemData) {
            LinearLayout ll_content = holder.getView(R.id.ll_content);
            ImageView imgUrl = holder.getView(R.id.img_url);
            TextView tvTitle = holder.getView(R.id.tv_title);
            // Recomputed on every bind. Example: a 1080 px screen at 3x gives (1080 - 30) / 5 =
            // 210 px per cell.
            width = (int) ((widthPixels - DensityUtils.dp2px(mContext, 10)) / 5.0F);
            ll_content.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
            GlideUtil.show(mContext, itemData.getImage(), imgUrl);
            tvTitle.setText(itemData.getTitle());
        }
    }
}
