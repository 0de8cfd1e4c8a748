/*
 * Builds the shop's home screen as a Fragment from one page-index response. initView requests the
 * layout, clears the old sections, then walks the response list and hands each entry, by its type
 * string, to an add method that inflates a section and appends it to rootView. Most sections send
 * taps to activityJumpTo, which turns a type and url pair into a deep link, an in-app screen, a
 * login detour or a WeChat mini program launch. Shared fields tie the parts together: serverTime
 * drives the booth countdowns, boothAdapters lets each reload and onDestroy stop those timers, and
 * couponClaimRevert lets a failed coupon claim undo its local mark. Pull-to-refresh, which is
 * allowed only while the app bar is fully expanded, drops the tab page fragments and runs initView
 * again. Each successful load also updates the message count, the activity entries and the ranking
 * button, and may start an update check.
 */
package com.tellerex.shop.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.dataHelper.CacheSqlitManager;
import com.example.lib_common.pojo.CachePhoto;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.RoundImageView;
import com.example.lib_common.ui.UIUtils;
import com.example.lib_common.utils.AndroidTable;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.DisplayUtils;
import com.example.lib_common.utils.DownloadManagerUtil;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivityTwo;
import com.tellerex.shop.activity.MessageCenterActivity;
import com.tellerex.shop.activity.MoreBuyMainActivity;
import com.tellerex.shop.activity.Renzheng_NewActivity;
import com.tellerex.shop.activity.SearchMidActivity;
import com.tellerex.shop.activity.SeoMainActivity;
import com.tellerex.shop.activity.SnaupMainActivity;
import com.tellerex.shop.activity.TimeSpecialActivity;
import com.tellerex.shop.activity.charge.RechargeActivity;
import com.tellerex.shop.activity.coupon.JuHeGoodsActivity;
import com.tellerex.shop.activity.newscomer.NewsComerEnjoyActivity;
import com.tellerex.shop.activity.newscomer.NewsComerShowActivity;
import com.tellerex.shop.adapter.FivePageAdapter;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.base.BaseFragment;
import com.tellerex.shop.bean.CouponListBean;
import com.tellerex.shop.bean.CredentialInfoBean;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.bean.PageIndexBean.ActivityBean;
import com.tellerex.shop.bean.PageIndexBean.ListBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.bean.VersionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.event.MessageCountEvent;
import com.tellerex.shop.holder.ImageViewHolder;
import com.tellerex.shop.loader.GlideImageLoaderFast;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Cancle_aftersale;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DateUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.view.BrandFastGoodsBanner;
import com.tellerex.shop.widget.AppUpdateDialog;
import com.tellerex.shop.widget.AutoRecycleview;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The view is rebuilt on every onCreateView, but these fields belong to the fragment object.
 * Values such as isRequestSuccess, elevenRanking, isNew and serverTime therefore carry over when
 * the view is recreated, until the next load overwrites them.
 */
public class MainFragmentFour extends BaseFragment {

    Handler handler = new Handler();
    /**
     * 刷新布局
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * 跟布局
     */
    LinearLayout rootView;

    /**
     * Status bar height in pixels. It starts at 24, and after each successful load it is replaced
     * by the system status_bar_height dimension, or by 20 dp converted to pixels when that
     * resource is missing.
     */
    int height = 24;
    boolean isContureDesc = true;
    /**
     * Header carousel taken from the fragment layout, not from rootView. addAdvList fills it, so
     * an adv_list entry changes this banner instead of appending a section, and it survives the
     * removeAllViews in initView.
     */
    private ConvenientBanner convenientBanner;
    /**
     * Pager for the tabbed goods pages that addFragmentGoodsLou builds; slidingTabLayout is
     * attached to it and shows one tab per page.
     */
    private ViewPager tabViewPager;

    private SlidingTabLayout slidingTabLayout;

    /**
     * Error view, shown only when a network error arrives before any load has succeeded; the next
     * successful load hides it again.
     */
    private RelativeLayout net_error;


    private AppBarLayout appBarLayout;
    private Toolbar toolBar;

    HttpManager manager;

    /**
     * The button wired by customerListener. It is hidden after every successful load and also when
     * the first load fails with a network error.
     */
    private ImageView kefu;

    /**
     * Back-to-top button. The app bar offset listener shows it once the bar has moved more than
     * 1200 px, and a tap on it hides it.
     */
    private RoundImageView to_top;

    /**
     * The search area and info_img are made unclickable while the error view is up, and clickable
     * again on the next success, so neither opens a screen over an empty page.
     */
    private RelativeLayout rl_search;
    private ImageView info_img;

    //补贴活动入口
    private ImageView ad_img;
    private RelativeLayout rl_right;

    private Badge messageBadge;
    private BaseApplication mApplication;

    /**
     * Unread message count text: hidden for 0, the plain number for 1 to 9, and 9+ for anything
     * larger.
     */
    private TextView tv_mess_num;

    /**
     * New-customer entry image that opens NewsComerEnjoyActivity. setActivity and onResume set it
     * to GONE on each pass.
     */
    private ImageView imgNewsComer;
    /**
     * Floating ranking button, shown and wired by goToRankWeb whenever the last load reported
     * elevenRanking 1.
     */
    private ImageView imgPayMoney;

    /**
     * Server clock of the last successful page load, in milliseconds; the response carries seconds
     * and initView multiplies by 1000. Booth countdowns measure against this stored value, not the
     * device clock, so a countdown built later in the session starts from the time of that load.
     */
    private long serverTime;


    /**
     * Binds the views, wires the listeners and starts the first load. EventBus registration here
     * is paired with unregister in onDestroy. Pull-to-refresh starts disabled because the offset
     * listener turns it on only while the app bar is fully expanded.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_main_four, container, false);
        getLoadingDialog();
        // The badge object is created once per view creation, and initView recolours it on every
        // load.
        messageBadge = new QBadgeView(getActivity());
        rootView = view.findViewById(R.id.main_layout);
        tv_mess_num = view.findViewById(R.id.tv_mess_num);
        convenientBanner = view.findViewById(R.id.id_lunbo);
        tabViewPager = view.findViewById(R.id.view_pager);
        slidingTabLayout = view.findViewById(R.id.tab_goods);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        toolBar = view.findViewById(R.id.tv_toolbar);

        rl_search = view.findViewById(R.id.rl_search);
        info_img = view.findViewById(R.id.info_img);
        rl_right = view.findViewById(R.id.rl_right);
        net_error = view.findViewById(R.id.net_error);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        kefu = view.findViewById(R.id.kefu);
        imgNewsComer = view.findViewById(R.id.imgNewsComer);
        imgPayMoney = view.findViewById(R.id.imgPayMoney);
        ad_img = view.findViewById(R.id.ad_img);
        // The cast assumes the hosting activity's Application is a BaseApplication. That object
        // holds the flags that keep the new-customer popup and the update prompt from coming back
        // on later loads.
        mApplication = (BaseApplication) getActivity().getApplication();

        // This entry opens the enjoy page without a login check, unlike the new_customer route in
        // activityJumpTo, which sends logged-out users to login first.
        imgNewsComer.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), NewsComerEnjoyActivity.class);
            startActivity(intent);
        });

        // While the content is scrolled, refresh stays off, so a downward pull scrolls the page
        // back instead of starting a reload.
        refreshLayout.setEnableRefresh(false);//下拉是否可以刷新
        //对 toolbar 做变化处理
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and becomes more negative as
                // it collapses. At -500, for example, refresh is off, the toolbar turns red
                // because 500 is over 300, and the back-to-top button stays hidden because 500 is
                // under 1200.
                if (verticalOffset >= 0) { //AppbarLayout 完全展开时 offset =0
                    refreshLayout.setEnableRefresh(true);
                } else {
                    refreshLayout.setEnableRefresh(false);
                    if (Math.abs(verticalOffset) > 300) {
                        toolBar.setBackground(getActivity().getDrawable(R.color.red_color));
                    } else {
                        toolBar.setBackground(null);
                    }
                    // to_top is looked up only after this listener is registered. The listener
                    // fires on later layout and scroll passes, by which time the field is set.
                    if (Math.abs(verticalOffset) > 1200) {
                        to_top.setVisibility(View.VISIBLE);
                    } else {
                        to_top.setVisibility(View.GONE);
                    }

                }
            }
        });

        // Posted so it runs after the current setup. The cast assumes the layout gives the app bar
        // an AppBarLayout.Behavior. canDrag returning true lets a drag that starts on the bar
        // itself move it.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                ((AppBarLayout.Behavior) behavior).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true; //如果需要滚动，则返回true
                    }
                });
            }
        });

        // initView below sends its request through manager, so manager must exist before that
        // call; to_top must be bound before its click listener is set.
        manager = new HttpManager();
        to_top = view.findViewById(R.id.to_top);

        customerListener(kefu, "", "", "");

        // First load. isRefresh is still false, so initView shows the loading dialog.
        initView(rootView);

        // Search opens the intermediate search screen for any user, without a login check.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchMidActivity.class);
                startActivity(intent);
            }
        });

        info_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive stored user id is how this class treats a user as logged in
                // everywhere. The badge is hidden before the message center opens; a logged-out
                // user reaches login with from=mess_center.
                if (SharedPreferencesUtils.getUserId(getActivity()) > 0) {
                    Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                    messageBadge.hide(false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("from", "mess_center");
                    startActivity(intent);
                }
            }
        });

        //回到顶部
        to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the app bar offset to 0 expands it and brings the page back to the
                // top. The button hides at once instead of waiting for the next offset callback.
                setAppBarToTop(appBarLayout);
                to_top.setVisibility(View.GONE);
            }
        });

        //刷新接口
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Logger.e("刷新");
                // isRefresh keeps initView from showing the loading dialog over the refresh
                // animation. timeOver is reset so that the next booth countdown end can trigger a
                // reload again.
                isRefresh = true;
                timeOver = false;
                // The old tab page fragments are removed before the reload because
                // addFragmentGoodsLou creates new ones for a new adapter. When the list is empty,
                // no transaction is committed.
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                if (fragments.size() > 0) {
                    for (Fragment fragment : fragments) {
                        ft.remove(fragment);
                    }
                    ft.commit();
                }
                // initView calls finishRefresh on both the success and the error path, so the
                // refresh animation always ends.
                initView(rootView);
            }
        });
        return view;
    }


    /**
     * Copied from the response's is_new and is_new_get just before setActivity reads them. The
     * new-customer popup needs isNew 1 and isGet 0.
     */
    private int isNew;
    private int isGet = 0;

    /**
     * Applies the activity entries from the page response. Both entry images are hidden first, so
     * an entry the server drops disappears on the next load; each matching entry may then show one
     * again. A null list returns before the reset and leaves both images as they were. Types other
     * than new_customer and allowance are ignored.
     */
    private void setActivity(List<ActivityBean> activity) {
        if (activity == null) {
            return;
        }
        ad_img.setVisibility(View.GONE);
        imgNewsComer.setVisibility(View.GONE);

        for (ActivityBean bean : activity) {
            String type = bean.getType();

            switch (type) {
                case "new_customer"://新人活动
                    imgNewsComer.setVisibility(View.GONE);
                    int userId = SharedPreferencesUtils.getUserId(getActivity());

                    // The popup needs all three conditions: isNew 1, isGet 0 and a logged-in user.
                    // The flag in mApplication then keeps it from opening again on later loads and
                    // refreshes.
                    if (isNew == 1 && isGet == 0 && userId > 0) {
                        //如果忽略非新人弹窗，则跳过处理，否则操作
                        if (!mApplication.isNewGuyIgnore2()) {
                            mApplication.setNewGuyIgnore2();
                            // When the banner image is empty, the flag has already been set, so
                            // later loads skip the popup as well instead of retrying.
                            if (!TextUtils.isEmpty(bean.getIndex_banner())) {
                                Intent intent = new Intent(getActivity(), NewsComerShowActivity.class)
                                        .putExtra("up_img_mobile_ad", bean.getIndex_banner());
                                startActivity(intent);
                            }
                        }
                    }
                    break;
                case "allowance"://补贴活动
                    // With no url there is nothing to open, so the image stays hidden from the
                    // reset above.
                    if (AndroidUtils.isEmpty(bean.getUrl())) {
                        break;
                    } else {
                        GlideUtil.show(getActivity(), bean.getIcon(), ad_img);
                        ad_img.setVisibility(View.VISIBLE);
                        ad_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Login is checked at tap time, not when the entry is built, so
                                // after the user logs in the same image opens the page.
                                if (SharedPreferencesUtils.getUserId(getActivity()) > 0) {
                                    startActivity(new Intent(getActivity(), H5CommonActivity.class)
                                            .putExtra("url", bean.getUrl()));
                                } else {
                                    toMainLoginActivity();
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }


    /**
     * Becomes true on the first successful load and is never cleared here. After that, network
     * errors keep the current sections and only show a toast.
     */
    private boolean isRequestSuccess = false;
    /**
     * Set by the pull-to-refresh listener so that initView skips the loading dialog.
     */
    private boolean isRefresh = false;

    //网络请求成功后动态加载布局
    private void initView(LinearLayout rootView) {
        if (!isRefresh) {
            showDialog();
        }
        manager.pageIndex(getActivity(), new Callback2<PageIndexBean>() {
            @Override
            public void getData(PageIndexBean data, long time) {
                // Set first, so that any later network error keeps the existing sections instead
                // of switching to the error view.
                isRequestSuccess = true;
                dismissDialog();
                if (net_error.getVisibility() == View.VISIBLE) {
                    net_error.setVisibility(View.GONE);
                }
                // The response time is in seconds; a time of 100 becomes 100000 ms. Booth start
                // and end times are multiplied the same way before they are compared with it.
                serverTime = time * 1000L;
                rl_search.setClickable(true);
                info_img.setClickable(true);
                // The button wired by customerListener is hidden on every successful load.
                kefu.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                // elevenRanking and float_banner are stored before the sections are built.
                // goToRankWeb and onResume read these fields, not the response.
                elevenRanking = data.getElevenRanking();
                float_banner = data.getFloat_banner();

                // Timers from the previous booth sections are cancelled and forgotten before their
                // views are removed. Otherwise an old countdown would keep writing to a removed
                // view and could trigger a reload from stale data.
                cancelBoothTimers();
                boothAdapters.clear();
                // Removing every child here is what makes a reload replace the sections instead of
                // appending a second copy.
                rootView.removeAllViews();
                // has_search 0 hides the toolbar; any other value shows it.
                if (data.getInfo().getHas_search() == 0) {
                    toolBar.setVisibility(View.GONE);
                } else {
                    toolBar.setVisibility(View.VISIBLE);
                }

                int messNum = data.getInfo().getUnread_notice_num();

                //通知tab角标显示未读消息数量
                EventBus.getDefault().post(new MessageCountEvent(messNum));
                messageBadge.setBadgeTextColor(Color.parseColor("#E40073"));
                messageBadge.setBadgeBackgroundColor(Color.parseColor("#FFFFFF"));
                if (messNum == 0) {
                    tv_mess_num.setVisibility(View.GONE);
                } else {
                    tv_mess_num.setVisibility(View.VISIBLE);
                    // For example, 12 unread messages show 9+ and 7 show 7.
                    if (messNum > 9) {
                        tv_mess_num.setText("9+");
                    } else {
                        tv_mess_num.setText(String.valueOf(messNum));
                    }
                }

                //解析布局
                for (int i = 0; i < data.getList().size(); i++) {
                    switch (data.getList().get(i).getType()) {
                        case "adv_list":
                            addAdvList(rootView, data.getList().get(i));
                            break;
                        case "goods":
                            addGoods(rootView, data.getList().get(i));
                            break;
                        case "home1":
                            addHome1(rootView, data.getList().get(i));
                            break;
                        case "home2":
                            addHome2(rootView, data.getList().get(i));
                            break;
                        case "home3":
                            addHome3(rootView, data.getList().get(i));
                            break;
                        case "home4":
                            addHome4(rootView, data.getList().get(i));
                            break;
                        case "promotion_Fives":
                            addPromotionFive(rootView, data.getList().get(i));
                            break;
                        case "banner_ad":
                            addBannerAd(rootView, data.getList().get(i));
                            break;
                        case "promotion_tow":
                            addPromotionTwo(rootView, data.getList().get(i));
                            break;
                        case "promotion_one":
                            addPromotionOne(rootView, data.getList().get(i));
                            break;
                        case "brand":
                            addPromotionBrand(rootView, data.getList().get(i));
                            break;
                        case "Comprehensive":
                            addComprehensive(rootView, data.getList().get(i));
                            break;
                        case "goods_list":
                            addFragmentGoodsLou(data.getList().get(i));
                            break;
                        case "Booth":
                            addPromotionBooth(rootView, data.getList().get(i));
                            break;
                        case "goods_cols":
                            addGoodsCols(rootView, data.getList().get(i));
                            break;
                        case "brand_list":
                            addBrandList(rootView, data.getList().get(i));
                            break;
                        case "Headlines":
                            addBangZhu2(rootView, data.getList().get(i));
                            break;
                        case "CertificationUser":
                            addCertificationUser(rootView, data.getList().get(i));
                            break;
                        case "BrandPromotion":
                            addBrandFastBuy(rootView, data.getList().get(i));
                            break;
                        case "coupon":
                            addCoupon(rootView, data.getList().get(i), data.getList().get(i).getTitle());
                            break;
                        default:
                            break;
                    }
                }
                // getIdentifier returns 0 when the platform has no status_bar_height dimension,
                // and then 20 dp converted to pixels is used.
                Resources resources = getActivity().getResources();
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    height = resources.getDimensionPixelSize(resourceId);
                } else {
                    height = DisplayUtils.dpTopx(20, getActivity().getApplicationContext());
                }

                // These two must be set before setActivity runs, because setActivity reads them to
                // decide on the new-customer popup.
                isNew = data.getIs_new();
                isGet = data.getIs_new_get();
                //处理活动
                setActivity(data.getActivity());
                //处理达人榜
                if (data.getElevenRanking() == 1) {
                    // Only loads that report 1 show the button here; onResume reapplies the stored
                    // value each time the fragment comes back.
                    goToRankWeb();
                }

                Logger.e("!!!!!" + mApplication.isUpdateIgnore());
                // The update check runs on every successful load until the user declines an update
                // that is not forced; showUpdateDialog then sets the ignore flag this reads.
                if (mApplication.isUpdateIgnore()) {
                    Logger.e("不弹窗");
                } else {
                    requestAppUpdate();
                }

            }

            @Override
            public void error(int code, String msg) {
                dismissDialog();
                refreshLayout.finishRefresh();
                if (code == ApiUtils.NET_ERROR) {
                    if (!isRequestSuccess) {
                        net_error.setVisibility(View.VISIBLE);
                        to_top.setVisibility(View.GONE);
                        kefu.setVisibility(View.GONE);
                        rl_search.setClickable(false);
                        info_img.setClickable(false);
                    }
                }
                ToastUtils.showShortToast(getContext(), msg);
            }
        });
    }


    //整体公用部分底部横线
    private void addBottonView(LinearLayout rootView) {
        LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity(), R.layout.moudle_bottom, null);
        rootView.addView(linearLayout);
    }


    //5个广告位（每部分5个）
    private void addPromotionFive(LinearLayout rootView, ListBean data) {
        Logger.e("addPromotionFive");
        LinearLayout moudlePromotion5 = (LinearLayout) View.inflate(getActivity(), R.layout.moudle_promotion55, null);
        RelativeLayout moudlePromotion5A = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion5, null);
        RelativeLayout moudlePromotion5B = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion5, null);
        GridView gridViewOne = moudlePromotion5A.findViewById(R.id.gridview_1);
        GridView gridViewTwo = moudlePromotion5B.findViewById(R.id.gridview_1);
        ViewPager view_pager = moudlePromotion5.findViewById(R.id.viewPage);

        LinearLayout ll_bottom_line = moudlePromotion5.findViewById(R.id.ll_bottom_line);

        // Returning true for ACTION_MOVE consumes move events, so the grid never scrolls itself
        // and stays fixed inside the scrolling page. Down and up events still pass through, so
        // taps still reach the item click listener.
        gridViewOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MotionEvent.ACTION_MOVE == event.getAction();
            }
        });

        gridViewTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MotionEvent.ACTION_MOVE == event.getAction();
            }
        });

        List<View> mViews = new ArrayList<View>();

        List<ListBean.BannerListBean> bannerListBeanOne = new ArrayList<>();
        List<ListBean.BannerListBean> bannerListBeanTwo = new ArrayList<>();

        if (data.getBanner_list().size() > 5) {
            mViews.add(moudlePromotion5A);
            mViews.add(moudlePromotion5B);
            ll_bottom_line.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getBanner_list().size(); i++) {
                if (i < 5) {
                    bannerListBeanOne.add(data.getBanner_list().get(i));
                } else {
                    bannerListBeanTwo.add(data.getBanner_list().get(i));
                }
            }
        } else {
            mViews.add(moudlePromotion5A);
            ll_bottom_line.setVisibility(View.GONE);
            for (int i = 0; i < data.getBanner_list().size(); i++) {
                bannerListBeanOne.add(data.getBanner_list().get(i));
            }
        }

        // One dash per page, 14 by 4 dp with 8 px side margins. The first is marked selected to
        // match page 0 when the pager first shows.
        ImageView[] imageViews = new ImageView[mViews.size()];
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(getActivity(), 14), DensityUtils.dp2px(getActivity(), 4));
            params.leftMargin = 8;
            params.rightMargin = 8;
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_select);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_unselect);
            }
            ll_bottom_line.addView(imageViews[i]);
        }

        FivePageAdapter fivePageAdapter = new FivePageAdapter(mViews);

        view_pager.setAdapter(fivePageAdapter);
        // 配置ViewPage的页面改变监听
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page's dash is set and every other dash is reset, so one dash shows
                // as selected after each page change.
                for (int j = 0; j < imageViews.length; j++) {
                    imageViews[position].setBackgroundResource(R.drawable.bg_viewpage_select);
                    if (position == j) {
                        continue;
                    } else {
                        imageViews[j].setBackgroundResource(R.drawable.bg_viewpage_unselect);
                    }
                }
            }
        });

        PromotionAdapter promotionAdapter = new PromotionAdapter(getActivity(), bannerListBeanOne);// 第一页对象

        // With a single page, bannerListBeanTwo is empty and gridViewTwo is not in the pager, so
        // this adapter shows nothing.
        PromotionAdapter promotionAdapter2 = new PromotionAdapter(getActivity(), bannerListBeanTwo);//第二页

        gridViewOne.setAdapter(promotionAdapter);

        gridViewTwo.setAdapter(promotionAdapter2);

        gridViewOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isFastClick(view)) return;
                String type = bannerListBeanOne.get(position).getType();
                String url = bannerListBeanOne.get(position).getUrl();
                activityJumpTo(type, url);
            }
        });

        gridViewTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isFastClick(view)) return;
                String type = bannerListBeanTwo.get(position).getType();
                String url = bannerListBeanTwo.get(position).getUrl();
                activityJumpTo(type, url);
            }
        });

        rootView.addView(moudlePromotion5);

        //最后的分类线
        RelativeLayout moudle_mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        rootView.addView(moudle_mid);
    }


    /**
     * Grid adapter for one page of the five-slot section, showing an image and a title per entry.
     * A new item view is inflated on each getView call, and every item id is 0.
     */
    private class PromotionAdapter extends BaseAdapter {
        private Context context;
        private List<ListBean.BannerListBean> listBanner;

        public PromotionAdapter(Context context, List<ListBean.BannerListBean> listBanner) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final LinearLayout promotion_item = (LinearLayout) View.inflate(context, R.layout.moudle_promotion5_item, null);
            ImageView img_url = promotion_item.findViewById(R.id.img_url);
            TextView tv_title = promotion_item.findViewById(R.id.tv_title);
            GlideUtil.show(context, listBanner.get(position).getImage(), img_url);
            tv_title.setText(listBanner.get(position).getTitle());
            return promotion_item;
        }
    }


    /**
     * RecyclerView variant of the five-slot item that sizes each cell to one fifth of the screen
     * width, after 10 dp of margin. On a 1080 px wide screen at density 3 that is (1080 - 30) / 5
     * = 210 px. The width is recomputed on each bind from the screen width captured in the
     * constructor.
     */
    public class PromotionAdapterFive extends BaseQuickAdapter<ListBean.BannerListBean, BaseViewHolder> {
        private int width;
        private int widthPixels;

        public PromotionAdapterFive(@Nullable List<ListBean.BannerListBean> data, Context context) {
            super(R.layout.moudle_promotion5_item, data);
            widthPixels = DensityUtils.getDisplayMetrics(context).widthPixels;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ListBean.BannerListBean item) {
            LinearLayout ll_content = helper.getView(R.id.ll_content);
            ImageView img_url = helper.getView(R.id.img_url);
            TextView tv_title = helper.getView(R.id.tv_title);
            //每行均分5个
            width = (int) ((widthPixels - DensityUtils.dp2px(mContext, 10)) / 5.0F);
            ll_content.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            GlideUtil.show(mContext, item.getImage(), img_url);
            tv_title.setText(item.getTitle());
        }
    }


    //活动页面跳转
    private void activityJumpTo(String type, String url) {
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        if (type.equals("url")) {
            if (!TextUtils.isEmpty(url)) {
                // contains, not equals, so any url carrying these markers, with or without extra
                // parameters, goes through the login check.
                if (url.contains("Exp.sign")) {//签到二级页面的处理
                    if (userId > 0) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("from", "SignInActivity");
                        startActivity(intent);
                    }
                } else if (url.contains("Exp.shop")) {//积分二级页面的处理
                    if (userId > 0) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("from", "PointsMallActivity");
                        startActivity(intent);
                    }
                } else {
                    // Any other url goes to whichever activity handles it, with no login check.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        } else if (type.equals("activity")) {
            if (!TextUtils.isEmpty(url)) {
                if (url.equals("new_customer")) {//新人活动，未登录先去登录
                    if (SharedPreferencesUtils.getUserId(getActivity()) > 0) {
                        startActivity(new Intent(getActivity(), NewsComerEnjoyActivity.class));
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("from", "new_customer");
                        startActivity(intent);
                    }
                } else {
                    if (url.equals("deposit")) {//充值中心
                        startActivity(new Intent(getActivity(), RechargeActivity.class));
                    } else if (url.equals("bundling")) {//组合商品
                        startActivity(new Intent(getActivity(), DiscountSuitActivity.class));
                    } else if (url.equals("snap_up")) {//限时抢购
                        startActivity(new Intent(getActivity(), SnaupMainActivity.class));
                    } else if (url.equals("couponCenter")) {//领券中心
                        startActivity(new Intent(getActivity(), CouponCenterActivity.class));
                    } else if (url.equals("discount")) {//限时特价
                        startActivity(new Intent(getActivity(), TimeSpecialActivity.class));
                    } else if (url.equals("presell")) {//工厂预售
                        startActivity(new Intent(getActivity(), FactoryMainTwoActivity.class));
                    } else if (url.equals("more_then_cheap")) {//多买多省
                        startActivity(new Intent(getActivity(), MoreBuyMainActivity.class));
                    } else if (url.equals("hot_recommend")) {//热销推荐
                        startActivity(new Intent(getActivity(), HotRecommentActivity.class));
                    } else if (url.equals("brand_promotion")) {//品牌特卖页
                        startActivity(new Intent(getActivity(), BrandFlashBuyActivity.class));
                    } else if (url.equals("anniversary")) {//周年庆
                        startActivity(new Intent(getActivity(), SeoMainActivity.class));
                    } else {//其他活动类型统一聚合页
                        Intent intent = new Intent(getActivity(), JuHeGoodsActivity.class);
                        intent.putExtra("activity_type", url);
                        startActivity(intent);
                    }
                }
            }
        } else if (type.equals("wx_url")) {
            // A new API handle is created on each tap, and the request opens the released mini
            // program at the path given in url.
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "WX_MINIPROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
            req.path = url;                  //拉起小程序页面的可带参路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            Logger.e("path==" + url);
            api.sendReq(req);
        }
    }


    //单个广告
    private void addBannerAd(LinearLayout rootView, ListBean listBean) {
        Logger.e("bannnerAd");
        RelativeLayout root_ad = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_bannner_ad, null);
        ImageView iv_image = root_ad.findViewById(R.id.iv_image);

        List<ListBean.BannerListBean> banner_list = listBean.getBanner_list();

        if (banner_list == null || banner_list.size() <= 0) {
            return;
        }
        String img_url = banner_list.get(0).getImage();

        if (TextUtils.isEmpty(img_url)) {
            return;
        }
        if (listBean.getBanner_list().size() > 0) {
            String image = listBean.getBanner_list().get(0).getImage();
             Glide.with(getActivity()).asBitmap().load(image)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    float widthHight = (float) resource.getWidth() / (float) resource.getHeight();//获得图片的宽高比例
                                    DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(getActivity());
                                    int dp20 = DensityUtils.dp2px(getActivity(), 20);
                                    int width = displayMetrics.widthPixels - dp20;//屏幕宽度-边距
                                    int height = displayMetrics.heightPixels;
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();//获得当前需要显示的控件LayoutParams
                                    layoutParams.width = width;//屏幕宽度
                                    layoutParams.height = (int) ((float) width / widthHight);//根据图片宽/高计算动态计算高度
                                    iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    iv_image.setAdjustViewBounds(true);
                                    iv_image.setLayoutParams(layoutParams);
                                    iv_image.setImageBitmap(resource);
                                }
                            });
        }

        // The tap reads the first entry again at click time and sends it through activityJumpTo.
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick(v)) return;
                String url = listBean.getBanner_list().get(0).getUrl();
                String type = listBean.getBanner_list().get(0).getType();
                activityJumpTo(type, url);
            }
        });

        rootView.addView(root_ad);
        //最后的分类线
        RelativeLayout moudle_mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        rootView.addView(moudle_mid);
    }


    //企业认证会员
    private void addCertificationUser(LinearLayout rootView, ListBean listBean) {
        Logger.e("addCertificationUser");
        RelativeLayout certification_content = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_certification_user, null);
        RelativeLayout rl_enter_vip = certification_content.findViewById(R.id.rl_enter_vip);
        CredentialInfoBean credential_info = listBean.getCredential_info();

        if (credential_info == null) {
            return;
        }
        if (credential_info.getStatus() == 1) {
            return;
        }
        rl_enter_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick(v)) return;
                if (SharedPreferencesUtils.getUserId(getActivity()) > 0) {
                    Intent intent = new Intent(getActivity(), Renzheng_NewActivity.class);
                    intent.putExtra("redential_state", credential_info.getStatus());
                    intent.putExtra("master", credential_info.getIs_master());
                    startActivity(intent);
                } else {
                    toMainLoginActivity();
                }
            }
        });

        rootView.addView(certification_content);
        //最后的分类线
        RelativeLayout moudle_mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        rootView.addView(moudle_mid);
    }


    //新优惠卷部分
    private void addPromotionTwo(LinearLayout rootView, ListBean listBean) {
        Logger.e("addPromotionTwo");
        RelativeLayout moudle_promotion_two = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion_two, null);
        GridView gridViewBig = moudle_promotion_two.findViewById(R.id.gridViewBig);

        // Consuming moves keeps this fixed-height grid from scrolling inside the page, as with the
        // five-slot grids.
        gridViewBig.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MotionEvent.ACTION_MOVE == event.getAction();
            }
        });

        int allHeight = (listBean.getPromotion_tow_list().size() + 1) / 2 * 120 + 5;
        int dpTopx = AndroidTable.dpTopx(allHeight, getActivity().getApplicationContext());
        ViewGroup.LayoutParams gridParams = gridViewBig.getLayoutParams();
        gridParams.height = dpTopx;
        gridViewBig.setLayoutParams(gridParams);

        List<ListBean.PromotionTowList> promotion_tow_list = listBean.getPromotion_tow_list();
        if (promotion_tow_list == null || promotion_tow_list.size() == 0) {
            return;
        }
        PromotionTwoBigAdapter adapter = new PromotionTwoBigAdapter(getActivity().getApplicationContext(), listBean.getPromotion_tow_list());
        gridViewBig.setAdapter(adapter);

        rootView.addView(moudle_promotion_two);
    }


    /**
     * Builds each promotion cell. A cell with banner entries shows only the first banner image;
     * otherwise it shows a nested grid of its goods images. Taps on either use the cell's own type
     * and url, not those of the banner or the goods, and go through activityJumpTo.
     */
    private class PromotionTwoBigAdapter extends BaseAdapter {
        private Context context;
        private List<ListBean.PromotionTowList> datas;

        public PromotionTwoBigAdapter(Context context, List<ListBean.PromotionTowList> datas) {
            this.datas = datas;
            this.context = context;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final RelativeLayout moudle_promotion_two_big = (RelativeLayout) View.inflate(context, R.layout.moudle_promotion_two_big, null);
            TextView tv_big_title = moudle_promotion_two_big.findViewById(R.id.tv_big_title);
            GridView gridViewSmall = moudle_promotion_two_big.findViewById(R.id.gridViewSmall);
            ImageView img_grid_ivew = moudle_promotion_two_big.findViewById(R.id.img_grid_ivew);
            View view_bottom = moudle_promotion_two_big.findViewById(R.id.view_bottom);

            // (position + 1) % 2 == 1 holds for the even positions 0, 2, 4, the first of each pair
            // of cells, so only those draw view_bottom. The others keep its space as INVISIBLE, so
            // both cells of a row stay the same height.
            if ((position + 1) % 2 == 1) {
                view_bottom.setVisibility(View.VISIBLE);
            } else {
                view_bottom.setVisibility(View.INVISIBLE);
            }

            gridViewSmall.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return MotionEvent.ACTION_MOVE == event.getAction();
                }
            });
            tv_big_title.setText(datas.get(position).getTitle());
            if (datas.get(position).getBanner_list().size() > 0) {
                List<ListBean.PromotionTowList.BannerListBean> banner_list = datas.get(position).getBanner_list();
                gridViewSmall.setVisibility(View.GONE);
                img_grid_ivew.setVisibility(View.VISIBLE);
                String image = banner_list.get(0).getImage();
                GlideUtil.show(context, banner_list.get(0).getImage(), img_grid_ivew);
                img_grid_ivew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String type = datas.get(position).getType();
                        String url = datas.get(position).getUrl();
                        activityJumpTo(type, url);
                    }
                });
            } else {
                gridViewSmall.setVisibility(View.VISIBLE);
                img_grid_ivew.setVisibility(View.GONE);
                List<ListBean.PromotionTowList.GoodsListBean> goods_list = datas.get(position).getGoods_list();
                PromotionTwoSmallAdapter adapter = new PromotionTwoSmallAdapter(context, goods_list);
                gridViewSmall.setAdapter(adapter);
                gridViewSmall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                        if (isFastClick(view)) return;
                        String jump_type = datas.get(position).getType();
                        String url = datas.get(position).getUrl();
                        // Goods-grid taps on a cell without a type are ignored.
                        if (TextUtils.isEmpty(jump_type)) return;
                        activityJumpTo(jump_type, url);
                    }
                });
            }
            return moudle_promotion_two_big;
        }
    }


    /**
     * Image-only goods tiles for one promotion cell. Clicks are handled by the grid listener in
     * PromotionTwoBigAdapter, which uses the cell's link.
     */
    private class PromotionTwoSmallAdapter extends BaseAdapter {
        private Context context;
        private List<ListBean.PromotionTowList.GoodsListBean> datas;

        public PromotionTwoSmallAdapter(Context context, List<ListBean.PromotionTowList.GoodsListBean> datas) {
            this.datas = datas;
            this.context = context;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final LinearLayout moudle_promotion_two_small_item = (LinearLayout) View.inflate(context, R.layout.moudle_promotion_two_small_item, null);
            ImageView img_small = moudle_promotion_two_small_item.findViewById(R.id.img_small);
            GlideUtil.show(context, datas.get(position).getImage(), img_small);
            return moudle_promotion_two_small_item;
        }
    }


    //单行商品推荐部分
    private void addPromotionOne(LinearLayout rootView, ListBean listBean) {
        Logger.e("addPromotionOne");
        RelativeLayout moudle_promotion_one = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion_one, null);
        RelativeLayout rl_title = moudle_promotion_one.findViewById(R.id.rl_title);
        TextView tv_title = moudle_promotion_one.findViewById(R.id.tv_title);
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBean.getBanner_list().size() > 0) {
                    ListBean.BannerListBean bannerListBean = listBean.getBanner_list().get(0);
                    String type = bannerListBean.getType();
                    String url = bannerListBean.getUrl();
                    activityJumpTo(type, url);
                }
            }
        });
        if (listBean.getBanner_list().size() > 0) {
            tv_title.setText(listBean.getBanner_list().get(0).getTitle());
        }
        GridView gridViewBig = moudle_promotion_one.findViewById(R.id.gridViewBig);

        gridViewBig.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MotionEvent.ACTION_MOVE == event.getAction();
            }
        });

        List<ListBean.GoodListBean> goods_list = listBean.getGoods_list();
        if (goods_list == null || goods_list.size() == 0) {
            return;
        }
        PromotionOneAdapter adapter = new PromotionOneAdapter(getActivity(), listBean.getGoods_list());
        gridViewBig.setAdapter(adapter);

        rootView.addView(moudle_promotion_one);
    }


    private class PromotionOneAdapter extends BaseAdapter {
        private Context context;
        private List<ListBean.GoodListBean> datas;

        public PromotionOneAdapter(Context context, List<ListBean.GoodListBean> datas) {
            this.datas = datas;
            this.context = context;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final RelativeLayout moudle_promotion_one_item = (RelativeLayout) View.inflate(context, R.layout.moudle_promotion_one_item, null);

            ImageView img_small = moudle_promotion_one_item.findViewById(R.id.img_small);

            GlideUtil.show(context, datas.get(position).getImage(), img_small);

            img_small.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(datas.get(position).getUrl()));
                        startActivity(intent);
                    }
                }
            });
            return moudle_promotion_one_item;
        }
    }


    //品牌专区
    private void addPromotionBrand(LinearLayout rootView, ListBean listBean) {
        Logger.e("addPromotionBrand");
        RelativeLayout moudle_promotion_brand_big = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion_brand_big, null);
        GridView gridViewBigBrand = moudle_promotion_brand_big.findViewById(R.id.gridViewBigBrand);

        gridViewBigBrand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MotionEvent.ACTION_MOVE == event.getAction();
            }
        });

        int allheight = listBean.getBrand_list().size() * 185;
        int dpTopx = AndroidTable.dpTopx(allheight, getActivity().getApplicationContext());
        ViewGroup.LayoutParams gridParams = gridViewBigBrand.getLayoutParams();
        gridParams.height = dpTopx;
        gridViewBigBrand.setLayoutParams(gridParams);


        List<ListBean.BrandList> brand_list = listBean.getBrand_list();
        if (brand_list == null || brand_list.size() == 0) {
            return;
        }
        PromotionBrandBigAdapter adapter = new PromotionBrandBigAdapter(getActivity(), listBean.getBrand_list());
        gridViewBigBrand.setAdapter(adapter);
        rootView.addView(moudle_promotion_brand_big);
    }


    /**
     * The divider under a brand is hidden only for the last brand. Brand header and goods taps
     * open their urls as view intents, skip empty urls, and do not go through activityJumpTo.
     */
    private class PromotionBrandBigAdapter extends BaseAdapter {
        private Context context;
        private List<ListBean.BrandList> datas;

        public PromotionBrandBigAdapter(Context context, List<ListBean.BrandList> datas) {
            this.datas = datas;
            this.context = context;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final RelativeLayout moudle_promotion_brand = (RelativeLayout) View.inflate(context, R.layout.moudle_promotion_brand, null);
            ImageView img_brand = moudle_promotion_brand.findViewById(R.id.img_brand);
            RelativeLayout rl_brand = moudle_promotion_brand.findViewById(R.id.rl_brand);
            TextView tv_brand_name = moudle_promotion_brand.findViewById(R.id.tv_brand_name);
            GridView gridViewBrand = moudle_promotion_brand.findViewById(R.id.gridViewBrand);
            View view_brand_line = moudle_promotion_brand.findViewById(R.id.view_brand_line);

            GlideUtil.show(context, datas.get(position).getIcon(), img_brand);

            tv_brand_name.setText(datas.get(position).getTitle());

            if (position == datas.size() - 1) {
                view_brand_line.setVisibility(View.GONE);
            } else {
                view_brand_line.setVisibility(View.VISIBLE);
            }

            rl_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(datas.get(position).getUrl()));
                        startActivity(intent);
                    }
                }
            });

            gridViewBrand.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return MotionEvent.ACTION_MOVE == event.getAction();
                }
            });
            List<ListBean.BrandGoodsList> goods_list = datas.get(position).getGoods_list();
            PromotionBrandAdapter adapter = new PromotionBrandAdapter(context, goods_list);
            gridViewBrand.setAdapter(adapter);
            gridViewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    if (isFastClick(view)) return;
                    // The outer position picks the brand and the inner position2 picks the goods
                    // item in that brand's list.
                    String brandItemUrl = datas.get(position).getGoods_list().get(position2).getUrl();
                    if (!TextUtils.isEmpty(brandItemUrl)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(brandItemUrl));
                        startActivity(intent);
                    }
                }
            });
            return moudle_promotion_brand;
        }
    }


    /**
     * Shows each goods price and a struck-through market price, each built from
     * MathUtils.subStringZero with a ¥ prefix. The image has its own click listener, so a tap on
     * the image is handled there and a tap elsewhere in the cell reaches the grid's item listener.
     */
    private class PromotionBrandAdapter extends BaseAdapter {
        private Context context;
        private List<ListBean.BrandGoodsList> datas;

        public PromotionBrandAdapter(Context context, List<ListBean.BrandGoodsList> datas) {
            this.datas = datas;
            this.context = context;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final LinearLayout moudle_promotion_brand_item = (LinearLayout) View.inflate(context, R.layout.moudle_promotion_brand_item, null);
            ImageView img_small = moudle_promotion_brand_item.findViewById(R.id.img_small);
            TextView tv_market_price = moudle_promotion_brand_item.findViewById(R.id.tv_market_price);
            TextView tv_price = moudle_promotion_brand_item.findViewById(R.id.tv_price);

            GlideUtil.show(context, datas.get(position).getImage(), img_small);
            tv_price.setText("¥" + MathUtils.subStringZero(datas.get(position).getPrice()));
            UIUtils.paintLine(tv_market_price, "¥" + MathUtils.subStringZero(datas.get(position).getPrice_market()));
            img_small.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(datas.get(position).getUrl()));
                        startActivity(intent);
                    }
                }
            });
            return moudle_promotion_brand_item;
        }
    }


    //品牌限时抢购
    private void addBrandFastBuy(LinearLayout rootView, ListBean listBean) {
        Logger.e("addBrandFastBuy");
        RelativeLayout moudle_brand_fast_buy = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_brand_fast_buy, null);
        TextView tv_fast_buy_desc = moudle_brand_fast_buy.findViewById(R.id.tv_fast_buy_desc);
        TextView tv_look_all = moudle_brand_fast_buy.findViewById(R.id.tv_look_all);
        BrandFastGoodsBanner viewPagerBanner = moudle_brand_fast_buy.findViewById(R.id.viewPagerBanner);
        LinearLayout ll_bottom_line = moudle_brand_fast_buy.findViewById(R.id.ll_bottom_line);

        if (listBean.getBanner_list() == null || listBean.getBanner_list().size() == 0) {
            return;
        }

        if (TextUtils.isEmpty(listBean.getDesc())) {
            tv_fast_buy_desc.setVisibility(View.INVISIBLE);
        } else {
            tv_fast_buy_desc.setVisibility(View.VISIBLE);
            tv_fast_buy_desc.setText(listBean.getDesc());
        }


        tv_look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick(v)) return;
                startActivity(new Intent(getActivity(), BrandFlashBuyActivity.class));
            }
        });

        List<ListBean.BannerListBean> imgList = listBean.getBanner_list();
        // setImages receives the banner entries themselves, not url strings, so the image loader
        // gets whole entries.
        viewPagerBanner.setImageLoader(new GlideImageLoaderFast());
        //设置图片集合
        viewPagerBanner.setImages(imgList);
        viewPagerBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        viewPagerBanner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        viewPagerBanner.setIndicatorGravity(1);
        //设置轮播时间
        viewPagerBanner.setDelayTime(3000);

        if (imgList.size() > 1) {
            ImageView[] imageViews = new ImageView[imgList.size()];
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(getActivity(), 14), DensityUtils.dp2px(getActivity(), 4));
                params.leftMargin = 8;
                params.rightMargin = 8;
                imageView.setLayoutParams(params);
                imageViews[i] = imageView;
                if (i == 0) {
                    imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_select);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_unselect);
                }
                ll_bottom_line.addView(imageViews[i]);
            }

            viewPagerBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int position) {
                    for (int j = 0; j < imageViews.length; j++) {
                        imageViews[position].setBackgroundResource(R.drawable.bg_viewpage_select);
                        if (position == j) {
                            continue;
                        } else {
                            imageViews[j].setBackgroundResource(R.drawable.bg_viewpage_unselect);
                        }
                    }
                }
            });
        }

        //banner设置方法全部调用完毕时最后调用
        viewPagerBanner.start();

        rootView.addView(moudle_brand_fast_buy);
    }


    //优惠券部分
    private void addCoupon(LinearLayout rootView, ListBean listBean, String title) {
        Logger.e("addCoupon");
        RelativeLayout moudle_coupon = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home_coupon, null);
        TextView tv_coupon_title = moudle_coupon.findViewById(R.id.tv_coupon_title);
        TextView btn_look_all = moudle_coupon.findViewById(R.id.btn_look_all);
        RecyclerView recyclerViewCoupon = moudle_coupon.findViewById(R.id.recyclerViewCoupon);

        tv_coupon_title.setText(title);

        btn_look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CouponCenterActivity.class));
            }
        });

        recyclerViewCoupon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MotionEvent.ACTION_MOVE == event.getAction();
            }
        });

        List<CouponListBean> coupon_list = listBean.getCoupon_list();
        if (coupon_list == null || coupon_list.size() == 0) {
            return;
        }
        CouponAdapter couponAdapter = new CouponAdapter(getActivity(), listBean.getCoupon_list());
        recyclerViewCoupon.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerViewCoupon.addItemDecoration(new GridSpacingItemDecoration(3, Utils.dp2px(getActivity(), 10), false));
        recyclerViewCoupon.setAdapter(couponAdapter);
        rootView.addView(moudle_coupon);
    }

    /**
     * Binds each coupon's value, threshold and state, and handles claims on tap. The click
     * listener's comment describes the claim flow.
     */
    private class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

        private Context context;

        private List<CouponListBean> listDatas;


        public CouponAdapter(Context context, List<CouponListBean> listDatas) {
            super();
            this.listDatas = listDatas;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Items are inflated against the parent without being attached, so their layout params
            // come from the grid.
            View inflate = LayoutInflater.from(context).inflate(R.layout.moudle_home_coupon_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CouponListBean itemData = listDatas.get(position);
            holder.tv_coupon_desc.setText(itemData.getDesc());
            // Both type checks use contains. A discount coupon shows its rate as discount / 10, so
            // 85 shows 8.5; an amount coupon shows its amount. A type containing both words ends
            // with the amount layout, because that check runs second.
            if (itemData.getType().contains("discount")) {
                holder.ll_money.setVisibility(View.INVISIBLE);
                holder.ll_zhe_kou.setVisibility(View.VISIBLE);
                holder.tv_zhe_kou_num.setText(String.valueOf(itemData.getDiscount() / 10.0));
            }
            if (itemData.getType().contains("amount")) {
                holder.ll_money.setVisibility(View.VISIBLE);
                holder.ll_zhe_kou.setVisibility(View.GONE);
                holder.tv_coupon_money.setText(String.valueOf(itemData.getAmount()));
            }

            // The order amount limit is cut to an int before it is shown, so 99.5 shows 满99元可用.
            // When both limits are positive, the goods limit is written last and replaces the
            // amount text. When both are 0, the coupon shows 无门槛.
            String orderAmountLimit = String.valueOf((int) itemData.getOrder_amount_limit());
            int orderGoodsLimit = itemData.getOrder_goods_limit();

            if (Integer.parseInt(orderAmountLimit) == 0 && orderGoodsLimit == 0) {
                holder.tv_coupon_type.setText("无门槛");
            } else {
                if (Integer.parseInt(orderAmountLimit) > 0) {
                    holder.tv_coupon_type.setText("满" + orderAmountLimit + "元可用");
                }
                if (orderGoodsLimit > 0) {
                    holder.tv_coupon_type.setText("满" + orderGoodsLimit + "件可用");
                }
            }

            // Expired coupons get the grey background and grey text. Others get orange text, with
            // 去使用 and the received mark once received, or 立即领取 before that. The button text has a
            // newline after each character so it stacks vertically.
            if (itemData.getExpire_status() == 1) {
                holder.img_content.setBackgroundResource(R.mipmap.bg_coupon_home_inuserd);
                holder.tv_button_get.setText("已\n过\n期");
                holder.tv_button_get.setTextColor(Color.parseColor("#666666"));
                holder.img_get_status.setVisibility(View.GONE);
            } else {
                holder.img_content.setBackgroundResource(R.mipmap.bg_coupon_home_used);
                holder.tv_button_get.setTextColor(Color.parseColor("#FA6400"));
                if (itemData.getIs_get() == 1) {
                    holder.tv_button_get.setText("去\n使\n用");
                    holder.img_get_status.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_button_get.setText("立\n即\n领\n取");
                    holder.img_get_status.setVisibility(View.GONE);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int userId = SharedPreferencesUtils.getUserId(getActivity());
                    if (itemData.getExpire_status() == 1) {
                        ToastUtils.showShortToast(getActivity(), "已过期");
                        return;
                    }
                    // An expired coupon only shows a toast. A received one opens its url when one
                    // is set. For an unreceived one, a logged-in user sends the claim, and the
                    // item is marked received locally at once, without waiting for the server's
                    // answer, then rebound. toGetCoupon reports the outcome with a toast, and a
                    // network failure marks it unreceived again. A logged-out user goes to login.
                    if (itemData.getIs_get() == 1 && !TextUtils.isEmpty(itemData.getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(itemData.getUrl()));
                        startActivity(intent);
                    }
                    if (itemData.getIs_get() == 0) {
                        if (userId > 0) {
                            // The undo closure is stored before the request goes out, so the error
                            // listener can find it. It is a single fragment-wide field, so a
                            // failure undoes whichever claim was tapped last.
                            couponClaimRevert = () -> {
                                listDatas.get(position).setIs_get(0);
                                notifyDataSetChanged();
                            };
                            toGetCoupon(listDatas.get(position).getScheme_id());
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
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img_content;
            TextView tv_coupon_desc;
            TextView tv_coupon_money;
            LinearLayout ll_money;
            LinearLayout ll_zhe_kou;
            TextView tv_zhe_kou_num;
            TextView tv_coupon_type;
            ImageView img_get_status;
            TextView tv_button_get;

            public ViewHolder(@NonNull View itemView) {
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
     * Image url for the floating ranking button, copied from each successful response.
     */
    private String float_banner;
    /**
     * 1 means the ranking button is shown. It is kept in a field so onResume can show the button
     * again.
     */
    private int elevenRanking = 0;


    /**
     * Shows the floating ranking button with the float_banner image, using pay_present as the
     * placeholder and on load failure. A logged-in tap opens the ranking list page in
     * H5CommonActivity; otherwise the user goes to login. It runs after each qualifying load and
     * on each resume, and simply sets the listener again each time.
     */
    private void goToRankWeb() {
        imgPayMoney.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(float_banner).placeholder(R.drawable.pay_present).error(R.drawable.pay_present).into(imgPayMoney);
        imgPayMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userId = SharedPreferencesUtils.getUserId(getActivity());
                if (userId > 0) {
                    startActivity(new Intent(getActivity(), H5CommonActivity.class)
                            .putExtra("url", "https://www.shop.example/views/wap/article/ranking_list.html?"));
                } else {
                    toMainLoginActivity();
                }
            }
        });
    }


    //单张大图广告
    private void addHome1(LinearLayout rootView, ListBean listBean) {
        RelativeLayout home1 = (RelativeLayout) View.inflate(getActivity().getApplicationContext(), R.layout.moudle_home1_for_main_fragment, null);
        ImageView img_home1 = home1.findViewById(R.id.img_home1);
        if (listBean.getBanner_list().size() <= 0) {
            return;
        }
        String string_url = listBean.getBanner_list().get(0).getUrl();
        if (listBean.getBanner_list().size() > 0) {
            String image = listBean.getBanner_list().get(0).getImage();
            Glide.with(getActivity()).asBitmap().load(image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            float widthHight = (float) resource.getWidth() / (float) resource.getHeight();//获得图片的宽高比例
                            DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(getActivity());
                            int dp10 = DensityUtils.dp2px(getActivity(), 10);
                            int width = displayMetrics.widthPixels - dp10;//屏幕宽度-边距
                            int height = displayMetrics.heightPixels;
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_home1.getLayoutParams();//获得当前需要显示的控件LayoutParams
                            layoutParams.width = width;//屏幕宽度
                            layoutParams.height = (int) ((float) width / widthHight);//根据图片宽/高计算动态计算高度
                            img_home1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            img_home1.setAdjustViewBounds(true);
                            img_home1.setLayoutParams(layoutParams);
                            img_home1.setImageBitmap(resource);
                        }
                    });
        }
        if (!TextUtils.isEmpty(string_url)) {
            img_home1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(string_url));
                    startActivity(intent);
                }
            });
        }
        rootView.addView(home1);
        RelativeLayout moudle_mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        rootView.addView(moudle_mid);
    }


    //3个广告位
    private void addHome2(LinearLayout rootView, ListBean listBean) {
        RelativeLayout home2 = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home2, null);
        RelativeLayout icon_sign = home2.findViewById(R.id.sign);
        TextView title = home2.findViewById(R.id.title);
        RelativeLayout layout_more = home2.findViewById(R.id.layout_more);
        if (!"".equals(listBean.getTitle())) {
            title.setText(listBean.getTitle());
        } else {
            icon_sign.setVisibility(View.GONE);
        }
        if (listBean.getUrl() == null || listBean.getUrl().isEmpty()) {
            layout_more.setVisibility(View.INVISIBLE);
        } else {
            layout_more.setVisibility(View.VISIBLE);
            layout_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(listBean.getUrl()));
                    startActivity(intent);
                }
            });
        }
        NetworkImageView img_2 = home2.findViewById(R.id.img_2);
        NetworkImageView img_1 = home2.findViewById(R.id.img_1);
        NetworkImageView img_3 = home2.findViewById(R.id.img_3);
        if (listBean.getBanner_list().size() > 0) {
            img_1.setDefaultImageResId(R.mipmap.default_net);
            img_1.setErrorImageResId(R.mipmap.default_net);
            img_1.setImageUrl(listBean.getBanner_list().get(0).getImage(), VolleyControl.getImageLoader());
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    if (!TextUtils.isEmpty(listBean.getBanner_list().get(0).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(listBean.getBanner_list().get(0).getUrl()));
                        startActivity(intent);
                    }
                }
            });
        }
        if (listBean.getBanner_list().size() > 1) {
            img_2.setDefaultImageResId(R.mipmap.default_net);
            img_2.setErrorImageResId(R.mipmap.default_net);
            img_2.setImageUrl(listBean.getBanner_list().get(1).getImage(), VolleyControl.getImageLoader());
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(listBean.getBanner_list().get(1).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(listBean.getBanner_list().get(1).getUrl()));
                        startActivity(intent);
                    }
                }
            });
        }
        if (listBean.getBanner_list().size() > 2) {
            img_3.setDefaultImageResId(R.mipmap.default_net);
            img_3.setErrorImageResId(R.mipmap.default_net);
            img_3.setImageUrl(listBean.getBanner_list().get(2).getImage(), VolleyControl.getImageLoader());
            img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    if (!TextUtils.isEmpty(listBean.getBanner_list().get(2).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(listBean.getBanner_list().get(2).getUrl()));
                        startActivity(intent);
                    }
                }
            });
        }
        rootView.addView(home2);
        //最后的分类线
        RelativeLayout moudle_mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        rootView.addView(moudle_mid);
    }


    //综合模块（3个图片位）
    private void addComprehensive(LinearLayout rootView, ListBean listBean) {
        RelativeLayout Comprehensive = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_comprehensive, null);
        TextView tv_title = Comprehensive.findViewById(R.id.tv_title);
        tv_title.setText(listBean.getTitle());

        if (TextUtils.isEmpty(listBean.getTitle())) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }

        ImageView img_one = Comprehensive.findViewById(R.id.img_one);
        ImageView img_two = Comprehensive.findViewById(R.id.img_two);
        ImageView img_three = Comprehensive.findViewById(R.id.img_three);

        if (listBean.getBanner_list().size() > 0) {
            GlideUtil.show(getActivity(), listBean.getBanner_list().get(0).getImage(), img_one);
            String type = listBean.getBanner_list().get(0).getType();
            String url = listBean.getBanner_list().get(0).getUrl();

            img_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    activityJumpTo(type, url);
                }
            });
        }
        if (listBean.getBanner_list().size() > 1) {
            GlideUtil.show(getActivity(), listBean.getBanner_list().get(1).getImage(), img_two);
            String type = listBean.getBanner_list().get(1).getType();
            String url = listBean.getBanner_list().get(1).getUrl();

            img_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    activityJumpTo(type, url);
                }
            });
        }
        if (listBean.getBanner_list().size() > 2) {
            GlideUtil.show(getActivity(), listBean.getBanner_list().get(2).getImage(), img_three);
            String type = listBean.getBanner_list().get(2).getType();
            String url = listBean.getBanner_list().get(2).getUrl();
            img_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    activityJumpTo(type, url);
                }
            });
        }

        rootView.addView(Comprehensive);

        RelativeLayout moudle_mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        rootView.addView(moudle_mid);
    }


    //两列网格广告
    private void addHome3(LinearLayout rootView, ListBean listBean) {
        RelativeLayout home3 = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home3, null);
        GridView gridViewOne = home3.findViewById(R.id.gridview_1);

        gridViewOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MotionEvent.ACTION_MOVE == event.getAction();
            }
        });
        RelativeLayout icon_sign = home3.findViewById(R.id.sign);
        TextView title = home3.findViewById(R.id.title);
        RelativeLayout layout_more = home3.findViewById(R.id.layout_more);
        if (!"".equals(listBean.getTitle())) {
            title.setText(listBean.getTitle());
        } else {
            icon_sign.setVisibility(View.GONE);
        }
        if (listBean.getUrl() == null || listBean.getUrl().isEmpty()) {
            layout_more.setVisibility(View.INVISIBLE);
        } else {
            layout_more.setVisibility(View.VISIBLE);
            layout_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(listBean.getUrl()));
                    startActivity(intent);
                }
            });
        }
        int allHeight = (listBean.getBanner_count() + 1) / 2 * 110 - 5;
        int dpTopx = AndroidTable.dpTopx(allHeight, getActivity().getApplicationContext());
        ViewGroup.LayoutParams gridParams = gridViewOne.getLayoutParams();
        gridParams.height = dpTopx;
        gridViewOne.setLayoutParams(gridParams);

        GridAdapter gridAdapter = new GridAdapter(getActivity().getApplicationContext(), listBean);
        gridViewOne.setAdapter(gridAdapter);
        gridViewOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListBean.BannerListBean bannerListBean = listBean.getBanner_list().get(position);
                if (bannerListBean.getUrl() == null || bannerListBean.getUrl().isEmpty()) {
                    return;
                } else {
                    if (isFastClick(view)) return;
                    String type = bannerListBean.getType();
                    String url = bannerListBean.getUrl();
                    activityJumpTo(type, url);
                }
            }
        });
        rootView.addView(home3);
        if (listBean.getBanner_count() > 0) {
            RelativeLayout moudle_mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
            rootView.addView(moudle_mid);
        }
    }


    /**
     * The cell count comes from banner_count, not the list size, so the two must agree for getView
     * and the click listener to find an entry at every position.
     */
    private class GridAdapter extends BaseAdapter {
        private Context context;
        private ListBean listBean;

        public GridAdapter(Context context, ListBean listBean) {
            this.listBean = listBean;
            this.context = context;
        }

        @Override
        public int getCount() {
            return listBean.getBanner_count();
        }

        @Override
        public Object getItem(int position) {
            return listBean.getBanner_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final RelativeLayout grid_item = (RelativeLayout) View.inflate(context, R.layout.gradview_item, null);
            RoundedImageView img_item = grid_item.findViewById(R.id.img_item);
            GlideUtil.show(context, listBean.getBanner_list().get(position).getImage(), img_item);
            return grid_item;
        }
    }


    /**
     * Image grid adapter that prefers a locally cached copy. When CacheSqlitManager has a record
     * and its file exists, the image is read from that path. When the record's file is gone,
     * VolleyControl.saveImage gets the stored local path, and an error shows the default image
     * centred. With no record, saveImage gets the remote url and errors are ignored.
     */
    private class Home5Adapter extends BaseAdapter {
        private Context context;
        private ListBean listBean;

        public Home5Adapter(ListBean listBean, Context context) {
            this.context = context;
            this.listBean = listBean;
        }

        @Override
        public int getCount() {
            return listBean.getBanner_list().size();
        }

        @Override
        public Object getItem(int position) {
            return listBean.getBanner_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final RelativeLayout home5_item = (RelativeLayout) View.inflate(context, R.layout.moudle_home5_grid_item, null);
            ImageView img_home5_item = home5_item.findViewById(R.id.img_home5_item);
            String image = listBean.getBanner_list().get(position).getImage();
            //优先使用本地缓存图片
            CachePhoto cachePhoto = CacheSqlitManager.getInstance(getActivity()).selectCache(image);
            if (cachePhoto != null) {
                String localPath = cachePhoto.getLocalPath();
                if (new File(localPath).exists()) {
                    img_home5_item.setImageDrawable(Drawable.createFromPath(localPath));
                } else {
                    VolleyControl.saveImage(localPath, getActivity(), new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            img_home5_item.setScaleType(ImageView.ScaleType.CENTER);
                            img_home5_item.setImageDrawable(getActivity().getDrawable(R.mipmap.default_net));
                        }
                    }, img_home5_item);
                }
            } else {
                VolleyControl.saveImage(image, getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }, img_home5_item);
            }
            return home5_item;
        }
    }


    //3个广告位
    private void addHome4(LinearLayout rootView, ListBean listBean) {
        RelativeLayout home4 = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home4, null);
        RelativeLayout icon_sign = home4.findViewById(R.id.sign);
        TextView title = home4.findViewById(R.id.title);
        RelativeLayout layout_more = home4.findViewById(R.id.layout_more);
        if (!"".equals(listBean.getTitle())) {
            title.setText(listBean.getTitle());
        } else {
            icon_sign.setVisibility(View.GONE);
        }
        if (listBean.getUrl() == null || listBean.getUrl().isEmpty()) {
            layout_more.setVisibility(View.INVISIBLE);
        } else {
            layout_more.setVisibility(View.VISIBLE);
            layout_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(listBean.getUrl()));
                    startActivity(intent);
                }
            });
        }
        NetworkImageView img_2 = home4.findViewById(R.id.img_2);
        NetworkImageView img_1 = home4.findViewById(R.id.img_1);
        NetworkImageView img_3 = home4.findViewById(R.id.img_3);
        List<ListBean.BannerListBean> banner_list = listBean.getBanner_list();
        if (banner_list.size() > 0) {
            img_1.setDefaultImageResId(R.mipmap.default_net);
            img_1.setErrorImageResId(R.mipmap.default_net);
            img_1.setImageUrl(listBean.getBanner_list().get(0).getImage(), VolleyControl.getImageLoader());
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    if (!TextUtils.isEmpty(listBean.getBanner_list().get(0).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(listBean.getBanner_list().get(0).getUrl()));
                        startActivity(intent);
                    }
                }
            });
        }
        if (banner_list.size() > 1) {
            img_2.setDefaultImageResId(R.mipmap.default_net);
            img_2.setErrorImageResId(R.mipmap.default_net);
            img_2.setImageUrl(listBean.getBanner_list().get(1).getImage(), VolleyControl.getImageLoader());
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    if (!TextUtils.isEmpty(listBean.getBanner_list().get(1).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(listBean.getBanner_list().get(1).getUrl()));
                        startActivity(intent);
                    }
                }
            });
        }
        if (banner_list.size() > 2) {
            img_3.setDefaultImageResId(R.mipmap.default_net);
            img_3.setErrorImageResId(R.mipmap.default_net);
            img_3.setImageUrl(listBean.getBanner_list().get(2).getImage(), VolleyControl.getImageLoader());
            img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    if (!TextUtils.isEmpty(listBean.getBanner_list().get(2).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(listBean.getBanner_list().get(2).getUrl()));
                        startActivity(intent);
                    }
                }
            });
        }
        rootView.addView(home4);
        //最后的分类线
        RelativeLayout moudle_mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        rootView.addView(moudle_mid);
    }

    //两列商品列表
    private void addGoods3(LinearLayout rootView, ListBean listBean) {
        RelativeLayout moudle_goods_category_home = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_goods_category_home2, null);
        RelativeLayout icon_sign = moudle_goods_category_home.findViewById(R.id.sign);
        TextView title = moudle_goods_category_home.findViewById(R.id.title);

        if (!"".equals(listBean.getTitle())) {
            title.setText(listBean.getTitle());
        } else {
            title.setVisibility(View.GONE);
            icon_sign.setVisibility(View.GONE);
        }

        RelativeLayout layout_more = moudle_goods_category_home.findViewById(R.id.layout_more);
        if (listBean.getUrl() == null || listBean.getUrl().isEmpty()) {
            layout_more.setVisibility(View.GONE);
        } else {
            layout_more.setVisibility(View.VISIBLE);
            layout_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(listBean.getUrl()));
                    startActivity(intent);
                }
            });
        }

        RecyclerView recyclerView = moudle_goods_category_home.findViewById(R.id.recyclerView);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MotionEvent.ACTION_MOVE == event.getAction();
            }
        });

        GoodsRecycleViewAdapter adapter = new GoodsRecycleViewAdapter(getActivity(), listBean);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, Utils.dp2px(getActivity(), 10), false));
        recyclerView.setAdapter(adapter);

        if (listBean.getGoods_count() == 0) return;
        rootView.addView(moudle_goods_category_home);
        RelativeLayout moudle_mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_light, null);
        rootView.addView(moudle_mid);
    }


    /**
     * Binds one goods card per entry of listBean.getGoods_list(), with badges for presale, stock,
     * member price, hidden price and promotion labels.
     */
    private class GoodsRecycleViewAdapter extends RecyclerView.Adapter<GoodsRecycleViewAdapter.ViewHolder> {

        private Context context;

        private ListBean listBean;

        public GoodsRecycleViewAdapter(Context context, ListBean listBean) {
            this.listBean = listBean;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.moudle_search_result_item_home, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ListBean.GoodListBean itemData = listBean.getGoods_list().get(position);
            GlideUtil.show(context, itemData.getImage(), holder.imageView);
            holder.img_name.setText(itemData.getGoods_name());

            // goods_type 4 with a positive delivery-day count shows a line such as 约7天发货 for 7
            // days.
            if (itemData.getGoods_type() == 4 && itemData.getPresell_delivery_day() > 0) {
                holder.tv_goods_type_four.setText("约" + itemData.getPresell_delivery_day() + "天发货");
                holder.tv_goods_type_four.setVisibility(View.VISIBLE);
            } else {
                holder.tv_goods_type_four.setVisibility(View.GONE);
            }

            // has_real_storage 0 marks the item sold out. INVISIBLE, not GONE, keeps the card
            // layout the same in both states.
            if (itemData.getHas_real_storage() == 0) {
                holder.img_sell_over.setVisibility(View.VISIBLE);
            } else {
                holder.img_sell_over.setVisibility(View.INVISIBLE);
            }

            //认证会员价渲染。
            if (itemData.getHas_credential_price() == 1) {
                String credential_price = itemData.getCredential_price();
                holder.ll_vip_content.setVisibility(View.VISIBLE);
                holder.tv_vprice.setText("¥" + MathUtils.subStringZero(credential_price));
            } else {
                holder.ll_vip_content.setVisibility(View.GONE);
            }

            // A hidden price shows 价格面议 and blanks the market price; otherwise both prices get the
            // ¥ prefix.
            if (itemData.getIs_hide_price() == 1) {
                holder.img_now.setText("价格面议");
                holder.img_old.setText("");
            } else {
                holder.img_now.setText("¥" + MathUtils.subStringZero(itemData.getPrice()));
                UIUtils.paintLine(holder.img_old, "¥" + MathUtils.subStringZero(itemData.getPrice_market()));
            }

            PromotionBean promotion = itemData.getPromotion();
            List<String> labels = null;
            int isPresell;
            if (promotion != null) {
                labels = promotion.getLabels();
                isPresell = promotion.getIs_presell();
            } else {
                isPresell = 0;
            }
            // Only is_presell 2 shows the presale badge; a missing promotion counts as 0.
            if (isPresell == 2) {
                holder.is_yushou_img.setVisibility(View.VISIBLE);
            } else {
                holder.is_yushou_img.setVisibility(View.GONE);
            }
            // At most two labels are shown. One label fills tag 1, two or three fill tags 1 and 2,
            // and more than three fill tags 1 and 2 with the first two.
            if (labels != null && labels.size() > 0) {
                if (labels.size() == 1) {
                    holder.img_tag_1.setVisibility(View.VISIBLE);
                    holder.img_tag_1.setText(labels.get(0));
                    holder.img_tag_2.setVisibility(View.GONE);
                } else {
                    holder.img_tag_1.setVisibility(View.VISIBLE);
                    holder.img_tag_1.setText(labels.get(0));
                    holder.img_tag_2.setVisibility(View.VISIBLE);
                    holder.img_tag_2.setText(labels.get(1));
                }
            } else {
                holder.img_tag_1.setVisibility(View.GONE);
                holder.img_tag_2.setVisibility(View.GONE);
            }

            // The expiry line is reset first because the view holder may come from another item.
            // Then goods_type 1 overrides tag 1 with 特惠商品 and shows the expiry date, and
            // goods_type 2 overrides tag 1 with 套餐. Both come after the promotion labels above, so
            // they replace the first label.
            holder.tv_jxq_time.setVisibility(View.GONE);
            if (itemData.getGoods_type() == 1) {
                //特惠商品
                holder.img_tag_1.setText("特惠商品");
                holder.img_tag_1.setVisibility(View.VISIBLE);
                holder.tv_jxq_time.setVisibility(View.VISIBLE);
                holder.tv_jxq_time.setText("该商品将于" + itemData.getExpires_date() + "到期");
            } else if (itemData.getGoods_type() == 2) {
                //套餐商品
                holder.img_tag_1.setText("套餐");
                holder.img_tag_1.setVisibility(View.VISIBLE);
                holder.tv_suit_discount.setVisibility(View.GONE);
                holder.tv_suit_discount.setText("立省" + itemData.getSuit_discount() + "元");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(listBean.getGoods_list().get(position).getUrl()));
                    // Titles containing 推荐 pass from=home_tuijian to the detail screen; all others
                    // pass from=home.
                    if (!TextUtils.isEmpty(listBean.getTitle()) && listBean.getTitle().contains("推荐")) {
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
            return listBean.getGoods_list().size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_goods_type_four;
            LinearLayout ll_vip_content;
            TextView tv_vprice;
            TextView tv_jxq_time;
            TextView tv_suit_discount;
            TextView img_tag_1;
            TextView img_tag_2;
            TextView img_tag_3;
            ImageView imageView;
            ImageView imgLab;
            TextView img_name;
            RelativeLayout is_yushou_img;
            TextView img_now;
            TextView img_old;
            ImageView img_sell_over;

            public ViewHolder(@NonNull View itemView) {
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
            }
        }
    }

    //商品部分
    private void addGoods(LinearLayout rootView, ListBean listBean) {
        addGoods3(rootView, listBean);
    }


    //广告列表轮播图
    private void addAdvList(LinearLayout rootView, ListBean listBean) {
        Logger.e("adv");
        final List<String> listUrl = new ArrayList<>();//轮播图片地址

        for (ListBean.BannerListBean bannerListBean : listBean.getBanner_list()) {
            listUrl.add(bannerListBean.getImage());
        }

        if (listUrl.size() == 0) {
            return;
        }

        if (listUrl.size() == 1) {
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        } else {
            convenientBanner.setCanLoop(true);
        }
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ImageViewHolder();
            }
        }, listUrl).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked page is its entry, by position, so entries that share one image
                // URL each jump only to their own link.
                ListBean.BannerListBean bannerListBean = listBean.getBanner_list().get(position);
                activityJumpTo(bannerListBean.getType(), bannerListBean.getUrl());
            }
        });
        convenientBanner.setPointViewVisible(listUrl.size() > 1)
                .setPageIndicator(new int[]{R.mipmap.empty_holo,
                        R.mipmap.full_holo})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(2000)
                .setManualPageable(true);
    }

    /**
     * Builds one tab page fragment per goods title, passing that title's goods list, and attaches
     * them to the tab pager. The offscreen limit equals the tab count, so every page stays alive
     * once it has been created. A null entry or an empty title list gives an adapter with no
     * pages. These fragments are the ones the refresh listener removes before reloading.
     */
    private void addFragmentGoodsLou(ListBean listBean) {
        Logger.e("楼层2");
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();//列表栏目Fragment
        if (listBean != null) {
            if (listBean.getGoods_title_list().size() > 0) {
                for (ListBean.GoodsTitleList goodsTitleList : listBean.getGoods_title_list()) {
                    tabs.add(goodsTitleList.getTitle());
                    fragments.add(new IndexGoodsFragmentFour(goodsTitleList.getGoods_list()));
                }
            }
        }
        //初始化fragment ViewPager

        MeViewPagerAdapter viewPagerAdapter = new MeViewPagerAdapter(getChildFragmentManager(),
                fragments, tabs);
        tabViewPager.setAdapter(viewPagerAdapter);
        tabViewPager.setOffscreenPageLimit(tabs.size());
        slidingTabLayout.setViewPager(tabViewPager);
        slidingTabLayout.setCurrentTab(0);
    }


    //展位（秒杀/特价）
    private void addPromotionBooth(LinearLayout rootView, ListBean listBean) {
        final RelativeLayout moudle_promotion_booth_big = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion_booth_big, null);
        GridView gridViewBigBooth = moudle_promotion_booth_big.findViewById(R.id.gridViewBigBooth);

        gridViewBigBooth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MotionEvent.ACTION_MOVE == event.getAction();
            }
        });

        int allheight = listBean.getIndex_list().size() * 150;
        int dpTopx = AndroidTable.dpTopx(allheight, getActivity().getApplicationContext());
        ViewGroup.LayoutParams gridParams = gridViewBigBooth.getLayoutParams();
        gridParams.height = dpTopx;
        gridViewBigBooth.setLayoutParams(gridParams);

        List<ListBean.IndexListBean> index_list = listBean.getIndex_list();
        if (index_list == null || index_list.size() == 0) {
            return;
        }
        BoothBigAdapter adapter = new BoothBigAdapter(getActivity(), listBean.getIndex_list());
        boothAdapters.add(adapter);
        gridViewBigBooth.setAdapter(adapter);
        rootView.addView(moudle_promotion_booth_big);
    }

    /**
     * Each row's url picks its style: snap_up shows a countdown or a start time, discount shows
     * the description, and any other value keeps the inflated defaults. Row taps go through
     * activityJumpTo with the row's type and url, and a nested grid shows the row's goods.
     */
    private class BoothBigAdapter extends BaseAdapter {
        private Context context;
        private List<ListBean.IndexListBean> datas;
        /**
         * Timers started by this adapter, keyed by the hash code of the text view each one
         * updates.
         */
        private SparseArray<CountDownTimer> countDownMap;

        public BoothBigAdapter(Context context, List<ListBean.IndexListBean> datas) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final LinearLayout moudle_promotion_booth_mid = (LinearLayout) View.inflate(context, R.layout.moudle_promotion_booth_mid, null);
            ImageView img_type = moudle_promotion_booth_mid.findViewById(R.id.img_type);
            RelativeLayout rl_brand = moudle_promotion_booth_mid.findViewById(R.id.rl_brand);
            TextView tv_desc = moudle_promotion_booth_mid.findViewById(R.id.tv_desc);
            LinearLayout ll_snap_up_time = moudle_promotion_booth_mid.findViewById(R.id.ll_snap_up_time);
            ImageView img_time_label = moudle_promotion_booth_mid.findViewById(R.id.img_time_label);
            TextView tv_snap_up_time = moudle_promotion_booth_mid.findViewById(R.id.tv_snap_up_time);
            GridView gridViewType = moudle_promotion_booth_mid.findViewById(R.id.gridViewType);
            View view_brand_line = moudle_promotion_booth_mid.findViewById(R.id.view_brand_line);
            // A snap_up row has three states, judged against serverTime. After the end it shows
            // 00:00. Before the start it shows the start time from DateUtils.getHMTime followed by
            // 开抢. In between it counts down endTime - serverTime in one-second ticks; with end
            // 1000 s and server time 400 s the countdown starts at 600000 ms.
            if (datas.get(position).getUrl().equals("snap_up")) {
                tv_desc.setVisibility(View.GONE);
                img_type.setImageResource(R.mipmap.bg_text_miaosha);
                ll_snap_up_time.setVisibility(View.VISIBLE);
                long startTime = datas.get(position).getStart_time() * 1000L;
                long endTime = datas.get(position).getEnd_time() * 1000L;
                Logger.e("开始时间:" + startTime);
                if (serverTime > endTime) {
                    tv_snap_up_time.setText("00:00");
                } else if (serverTime < startTime) {
                    ll_snap_up_time.setBackgroundResource(R.mipmap.img_shizhong_bg2);
                    img_time_label.setImageResource(R.mipmap.img_shizhong_nostart);
                    tv_snap_up_time.setTextColor(Color.parseColor("#FA6400"));
                    tv_snap_up_time.setText(DateUtils.getHMTime(startTime) + "开抢");
                } else {
                    long ms = endTime - serverTime;
                    Logger.e("时间差=" + ms);
                    if (ms > 0) {
                        // Each getView call for a running snap_up row starts its own timer on a
                        // freshly inflated text view, and each of these timers is recorded in
                        // countDownMap under that view's hash code.
                        CountDownTimer countDownTimer = new CountDownTimer(ms, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The remaining milliseconds are turned into Day, Hour, Min and
                                // Sec strings, which setDescTime folds into one display string.
                                Map<String, String> map = AppUtils2.timesBetweenStringTwo(millisUntilFinished);
                                tv_snap_up_time.setText(setDescTime(map));
                            }

                            @Override
                            public void onFinish() {
                                // When one countdown ends, every timer of this adapter is
                                // cancelled. timeOver then flips, and only a flip to true reloads
                                // the page; pull-to-refresh sets it back to false.
                                cancelAllTimers();
                                Logger.e("onFinish");
                                timeOver = !timeOver;
                                if (timeOver) {
                                    Logger.e("重新请求！");
                                    initView(rootView);
                                }
                            }
                        }.start();
                        countDownMap.put(tv_snap_up_time.hashCode(), countDownTimer);
                    }
                }
            } else if (datas.get(position).getUrl().equals("discount")) {
                ll_snap_up_time.setVisibility(View.GONE);
                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(datas.get(position).getDesc());
                img_type.setImageResource(R.mipmap.bg_text_discount);
            }

            // The divider under a row is hidden only on the last row.
            if (position == datas.size() - 1) {
                view_brand_line.setVisibility(View.GONE);
            } else {
                view_brand_line.setVisibility(View.VISIBLE);
            }

            rl_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = datas.get(position).getType();
                    String url = datas.get(position).getUrl();
                    activityJumpTo(type, url);
                }
            });

            gridViewType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return MotionEvent.ACTION_MOVE == event.getAction();
                }
            });

            List<ListBean.GoodListBean> goods_list = datas.get(position).getGoods_list();
            BoothGoodsAdapter boothGoodsAdapter = new BoothGoodsAdapter(context, goods_list);
            gridViewType.setAdapter(boothGoodsAdapter);

            return moudle_promotion_booth_mid;
        }

        /**
         * Folds days into hours so the text stays as hours, minutes and seconds. Day 1, Hour 03,
         * Min 05, Sec 09 gives 27:05:09. With Day 0 the hour string is used as given, for example
         * 03:05:09.
         */
        public String setDescTime(Map<String, String> timeMap) {
            String day = timeMap.get("Day");
            String hour = timeMap.get("Hour");
            String min = timeMap.get("Min");
            String second = timeMap.get("Sec");

            if (day.equals("0")) {
                return hour + ":" + min + ":" + second;
            } else {
                int days = Integer.valueOf(day);
                int hours = Integer.valueOf(hour);
                int totalHours = days * 24 + hours;
                return totalHours + ":" + min + ":" + second;
            }
        }

        /**
         * Same folding without seconds: Day 2, Hour 01, Min 30 gives 49:30.
         */
        public String setDescTimeHM(Map<String, String> timeMap) {
            String day = timeMap.get("Day");
            String hour = timeMap.get("Hour");
            String min = timeMap.get("Min");
            String second = timeMap.get("Sec");

            if (day.equals("0")) {
                return hour + ":" + min;
            } else {
                int days = Integer.valueOf(day);
                int hours = Integer.valueOf(hour);
                int totalHours = days * 24 + hours;
                return totalHours + ":" + min;
            }
        }

        /**
         * Cancels every recorded timer but leaves the entries in the map. A timer that has already
         * finished is cancelled again with no effect.
         */
        public void cancelAllTimers() {
            if (countDownMap == null) {
                return;
            }
            Log.e("TAG", "size :  " + countDownMap.size());
            int size = countDownMap.size();
            for (int i = 0; i < size; i++) {
                CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                }
            }
        }
    }


    /**
     * Goods tile with an image, a price and a struck-through market price. Only the image is
     * clickable, and it opens the goods url directly.
     */
    private class BoothGoodsAdapter extends BaseAdapter {
        private Context context;
        private List<ListBean.GoodListBean> datas;

        public BoothGoodsAdapter(Context context, List<ListBean.GoodListBean> datas) {
            this.datas = datas;
            this.context = context;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final LinearLayout goods_item = (LinearLayout) View.inflate(context, R.layout.moudle_promotion_booth_goods_item, null);
            ImageView img_goods = goods_item.findViewById(R.id.img_goods);
            TextView tv_price = goods_item.findViewById(R.id.tv_price);
            TextView tv_market_price = goods_item.findViewById(R.id.tv_market_price);

            GlideUtil.show(context, datas.get(position).getImage(), img_goods);

            tv_price.setText("¥" + MathUtils.subStringZero(datas.get(position).getPrice()));
            UIUtils.paintLine(tv_market_price, "¥" + MathUtils.subStringZero(datas.get(position).getPrice_market()));

            img_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(datas.get(position).getUrl()));
                        startActivity(intent);
                    }
                }
            });
            return goods_item;
        }
    }

    //商品专区
    private void addGoodsCols(LinearLayout rootView, ListBean listBean) {
        final RelativeLayout moudle_goods_cols = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_goods_cols, null);
        final GridView gridViewCols = moudle_goods_cols.findViewById(R.id.gridViewCols);

        gridViewCols.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MotionEvent.ACTION_MOVE == event.getAction();
            }
        });

        int allheight = listBean.getGoods_list().size() * 151;
        int dpTopx = AndroidTable.dpTopx(allheight, getActivity().getApplicationContext());
        ViewGroup.LayoutParams gridParams = gridViewCols.getLayoutParams();
        gridParams.height = dpTopx;
        gridViewCols.setLayoutParams(gridParams);

        List<ListBean.GoodListBean> goods_list = listBean.getGoods_list();
        if (goods_list == null || goods_list.size() == 0) {
            return;
        }
        GoodsColsAdapter goodsColsAdapter = new GoodsColsAdapter(getActivity(), listBean.getGoods_list());
        gridViewCols.setAdapter(goodsColsAdapter);
        rootView.addView(moudle_goods_cols);
    }

    /**
     * Each card shows the name, price, market price, tags, stock state and member price, plus a
     * cart button. The cart listener decides whether to open the detail page or the spec dialog.
     */
    private class GoodsColsAdapter extends BaseAdapter {
        private Context context;
        private List<ListBean.GoodListBean> datas;

        public GoodsColsAdapter(Context context, List<ListBean.GoodListBean> datas) {
            this.datas = datas;
            this.context = context;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final RelativeLayout acrossGoods = (RelativeLayout) View.inflate(context, R.layout.item_goods_across, null);
            final ListBean.GoodListBean itemData = datas.get(position);
            ImageView imageView = acrossGoods.findViewById(R.id.round_img);
            TextView tv_goods_type_presell = acrossGoods.findViewById(R.id.tv_goods_type_presell);
            ImageView img_sell_over = acrossGoods.findViewById(R.id.img_sell_over);
            TextView tv_market_price = acrossGoods.findViewById(R.id.tv_market_price);
            TextView tv_suit_discount = acrossGoods.findViewById(R.id.tv_suit_discount);
            GlideUtil.show(getActivity(), itemData.getImage(), imageView);
            TextView img_name = acrossGoods.findViewById(R.id.tv_goods_name);

            TextView tv_spec_name = acrossGoods.findViewById(R.id.tv_spec_name);
            TextView img_now = acrossGoods.findViewById(R.id.tv_price);

            LinearLayout ll_vip_content = acrossGoods.findViewById(R.id.ll_vip_content);

            TextView tv_vprice = acrossGoods.findViewById(R.id.tv_vprice);


            tv_spec_name.setVisibility(View.GONE);

            img_name.setText(itemData.getGoods_name());

            String price = MathUtils.subStringZero(itemData.getPrice());
            // The current price is shown without the ¥ prefix that the market price gets.
            img_now.setText(price);
            //划线价
            String old = MathUtils.subStringZero(itemData.getPrice_market());
            UIUtils.paintLine(tv_market_price, "¥" + old);

            LinearLayout ll_tag = acrossGoods.findViewById(R.id.ll_tag);
            TextView img_tag_1 = acrossGoods.findViewById(R.id.img_tag_1);
            TextView img_tag_2 = acrossGoods.findViewById(R.id.img_tag_2);

            ImageView img_add_cart = acrossGoods.findViewById(R.id.img_add_cart);

            img_add_cart.setVisibility(View.VISIBLE);

            if (itemData.getGoods_type() == 4 && itemData.getPresell_delivery_day() > 0) {
                tv_goods_type_presell.setText("约" + itemData.getPresell_delivery_day() + "天发货");
                tv_goods_type_presell.setVisibility(View.VISIBLE);
            } else {
                tv_goods_type_presell.setVisibility(View.GONE);
            }

            if (itemData.getHas_real_storage() == 0) {
                img_sell_over.setVisibility(View.VISIBLE);
                // Sold-out items switch the cart icon to img_item_cart, but the button keeps its
                // listener.
                img_add_cart.setImageResource(R.mipmap.img_item_cart);//变灰色，不可买
            } else {
                img_sell_over.setVisibility(View.INVISIBLE);
                img_add_cart.setImageResource(R.mipmap.img_across_shop);


            }
            // Promotion labels: one label fills tag 1, two or more fill tags 1 and 2 with the
            // first two, and none hides the tag row. goods_type 1 and 2 below then rewrite tag 1,
            // replacing the first label.
            if (itemData.getPromotion() != null) {
                List<String> labels = itemData.getPromotion().getLabels();
                if (labels != null && labels.size() > 0) {
                    if (labels.size() == 1) {
                        img_tag_1.setVisibility(View.VISIBLE);
                        ll_tag.setVisibility(View.VISIBLE);
                        img_tag_1.setText(labels.get(0));
                    } else {
                        img_tag_1.setVisibility(View.VISIBLE);
                        ll_tag.setVisibility(View.VISIBLE);
                        img_tag_1.setText(labels.get(0));
                        img_tag_2.setVisibility(View.VISIBLE);
                        ll_tag.setVisibility(View.VISIBLE);
                        img_tag_2.setText(labels.get(1));
                    }
                } else {
                    ll_tag.setVisibility(View.GONE);
                }

                if (itemData.getPromotion().getIs_discount() == 1) {
                    tv_suit_discount.setVisibility(View.GONE);
                    tv_suit_discount.setText("立省" + itemData.getDiscount_amount() + "元");
                }
            }
            if (itemData.getGoods_type() == 1) {
                //特惠商品
                img_tag_1.setVisibility(View.VISIBLE);
                ll_tag.setVisibility(View.VISIBLE);
                img_tag_1.setText("特惠商品");
            } else if (itemData.getGoods_type() == 2) {
                //套餐商品
                tv_suit_discount.setVisibility(View.GONE);
                img_tag_1.setVisibility(View.VISIBLE);
                ll_tag.setVisibility(View.VISIBLE);
                img_tag_1.setText("套餐");
                tv_suit_discount.setText("立省" + itemData.getSuit_discount() + "元");
            }

            //认证会员价渲染。
            if (itemData.getHas_credential_price() == 1) {
                tv_market_price.setVisibility(View.GONE);
                ll_vip_content.setVisibility(View.VISIBLE);
                String credential_price = itemData.getCredential_price();
                tv_vprice.setText("¥" + MathUtils.subStringZero(credential_price));
            } else {
                tv_market_price.setVisibility(View.VISIBLE);
                ll_vip_content.setVisibility(View.GONE);
            }

            acrossGoods.setOnClickListener(new View.OnClickListener() {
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

            img_add_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // is_presell 2 or 3, or a desc_list entry with plan type new_customer, sends
                    // the user to the goods detail page when a url exists. Everything else,
                    // including those cases with an empty url, opens the spec dialog through
                    // addCart with goods_spec_id.
                    PromotionBean promotion = itemData.getPromotion();
                    String url = itemData.getUrl();
                    if (promotion != null) {
                        //预售商品进详情页
                        if ((promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3) && !TextUtils.isEmpty(url)) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return;
                        }
                        List<DesLabelBean> desc_list = promotion.getDesc_list();
                        if (desc_list != null && desc_list.size() > 0) {
                            for (DesLabelBean desLabelBean : desc_list) {
                                String plan_type = desLabelBean.getPlan_type();
                                if (plan_type.equals("new_customer") && !TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                    return;
                                }
                            }
                        }
                    }
                    addCart(String.valueOf(itemData.getGoods_spec_id()));
                }
            });
            return acrossGoods;
        }
    }


    //品牌列表展示
    private void addBrandList(LinearLayout rootView, ListBean listBean) {
        RelativeLayout moudle_brand = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_brand_list2, null);
        RecyclerView gridViewBrandList = moudle_brand.findViewById(R.id.gridViewBrandList);
        TextView tv_look_all = moudle_brand.findViewById(R.id.tv_look_all);
        tv_look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivityTwo.class);
                intent.putExtra("toFragment", "fenleiFragment");
                intent.putExtra("from_brand_message", "brand_message");
                startActivity(intent);
            }
        });

        List<ListBean.BannerListBean> banner_list = listBean.getBanner_list();
        if (banner_list == null || banner_list.size() == 0) {
            return;
        }
        gridViewBrandList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        BrandListTwoAdapter adapter = new BrandListTwoAdapter(listBean.getBanner_list());
        gridViewBrandList.setAdapter(adapter);
        rootView.addView(moudle_brand);
    }


    /**
     * Each logo opens its url directly; logos without a url ignore taps.
     */
    private class BrandListTwoAdapter extends BaseQuickAdapter<ListBean.BannerListBean, BaseViewHolder> {

        public BrandListTwoAdapter(@Nullable List<ListBean.BannerListBean> data) {
            super(R.layout.moudle_brandlist_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, final ListBean.BannerListBean item) {
            ImageView img_small = helper.getView(R.id.img_small);
            GlideUtil.show(getActivity(), item.getImage(), img_small);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = item.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });
        }
    }


    //头条栏目
    private void addBangZhu2(LinearLayout rootView, ListBean listBean) {
        Logger.e("addBangZhu2");
        List<ListBean.HeadlinesListBean> headlines_list = listBean.getHeadlines_list();
        if (headlines_list == null || headlines_list.size() == 0) {
            return;
        }
        RelativeLayout moudle_bang_zhu = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_bang_zhu2, null);
        AutoRecycleview recyclerViewBangZhu = moudle_bang_zhu.findViewById(R.id.recyclerViewBangZhu);
        RelativeLayout rl_button = moudle_bang_zhu.findViewById(R.id.rl_button);
        rl_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HeadLineActivity.class);
                startActivity(intent);
            }
        });

        moudle_bang_zhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HeadLineActivity.class);
                startActivity(intent);
            }
        });

        recyclerViewBangZhu.setLayoutManager(new LinearLayoutManager(getActivity()));
        AutoScorllAdapter autoScorllAdapter = new AutoScorllAdapter(listBean.getHeadlines_list());
        recyclerViewBangZhu.setAdapter(autoScorllAdapter);
        rootView.addView(moudle_bang_zhu);
    }


    //头条滚动adapter
    private class AutoScorllAdapter extends RecyclerView.Adapter<AutoScorllAdapter.MyViewHolder> {

        /**
         * getItemCount reports Integer.MAX_VALUE so the list never runs out while it scrolls, and
         * each position is mapped back with modulo: with 3 headlines, position 7 shows headline 1.
         * A null list reports 0 items.
         */
        private List<ListBean.HeadlinesListBean> dataList;

        public AutoScorllAdapter(List<ListBean.HeadlinesListBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_auto_bangzhu, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            if (dataList.isEmpty()) {
                return;
            }
            holder.tv_label.setText(dataList.get(position % dataList.size()).getDesc());
            holder.tv_title.setText(dataList.get(position % dataList.size()).getTitle());
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : Integer.MAX_VALUE;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_label;
            TextView tv_title;

            public MyViewHolder(View view) {
                super(view);
                tv_label = view.findViewById(R.id.tv_label);
                tv_title = view.findViewById(R.id.tv_title);
            }
        }
    }


    /**
     * Flipped by each booth countdown finish; a reload happens only on a flip to true.
     */
    private boolean timeOver = false;

    /**
     * Every BoothBigAdapter built by the current load, so their timers can be cancelled together.
     */
    private List<BoothBigAdapter> boothAdapters = new ArrayList<>();
    /**
     * Undo action for the latest coupon claim. CouponAdapter sets it, and the error listener in
     * toGetCoupon runs it.
     */
    private Runnable couponClaimRevert;

    /**
     * Runs before each rebuild in initView and in onDestroy.
     */
    private void cancelBoothTimers() {
        for (BoothBigAdapter adapter : boothAdapters) {
            adapter.cancelAllTimers();
        }
    }

    //传入秒数，转换成时分秒
    public static Map<String, String> timesFromdiffTime(long time) {

        long hour, min, sec;
        hour = 3600;
        min = 60;
        sec = 1;
        int hour_count = (int) (time / hour);//计算小时数
        int min_count = (int) (time / min - hour_count * min);//计算分钟数
        int sec_count = (int) (time / sec - hour_count * hour - min_count * min);
        Map<String, String> timesMap = new HashMap<>();
        if (hour_count < 10) {
            timesMap.put("Hour", "0" + hour_count);
        } else {
            timesMap.put("Hour", "" + hour_count);
        }
        if (min_count < 10) {
            timesMap.put("Min", "0" + min_count);
        } else {
            timesMap.put("Min", "" + min_count);
        }

        if (sec_count < 10) {
            timesMap.put("Sec", "0" + sec_count);
        } else {
            timesMap.put("Sec", "" + sec_count);
        }
        return timesMap;
    }

    /**
     * Stops every booth countdown, so none can reload a fragment that is gone, and unregisters
     * from EventBus to match the register call in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isContureDesc = false;
        cancelBoothTimers();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Subscriber for posted Event objects; it does nothing with them.
     */
    @Subscribe
    public void updateUI(Event event) {

    }


    /**
     * Opens the login screen with no from extra, unlike the login routes that pass one.
     */
    private void toMainLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }


    /**
     * The new-customer image is hidden whatever isNew holds. The ranking button is shown again
     * when the last load asked for it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNew == 1) {
            imgNewsComer.setVisibility(View.GONE);
        } else {
            imgNewsComer.setVisibility(View.GONE);
        }
        if (elevenRanking == 1) {
            goToRankWeb();
        }
    }


    /**
     * Asks the server for the latest version and compares it with the installed one. The error
     * callback is empty, so a failed check shows nothing.
     */
    private void requestAppUpdate() {
        manager.checkUpdate(new Callback<VersionBean>() {
            @Override
            public void getData(VersionBean data) {
                String newVersion = data.getVersion();
                String apkUrl = data.getUrl();
                int updateFlag = data.getForce();

                String currentAppVerName = AppUtils.getCurrentAppVerName(getActivity());
                // Version names are compared segment by segment, as numbers. Any name that sorts
                // after the installed one brings up the dialog; for example, "2.0.10" against
                // "2.0.9" does.
                int compareTo = AppUtils.compareVersion(newVersion, currentAppVerName);
                if (compareTo > 0) {
                    Logger.e("更新");
                    showUpdateDialog(apkUrl, updateFlag, data.getDesc());
                } else {
                    Logger.e("bu更新");
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }


    private DownloadBuilder builder;

    /**
     * Shows the update prompt with desc, or a default question when desc is empty. Accepting
     * writes isFirstComing=no to the user preferences and downloads the APK with
     * DownloadManagerUtil. Declining exits the process when force is 1; otherwise it sets the
     * ignore flag, so later loads stop asking.
     */
    private void showUpdateDialog(String apkUrl, int updateFlag, String desc) {
        String updateDesc = "";
        if (!AndroidUtils.isNotEmpty(desc)) {
            updateDesc = "发现新版本，是否需要更新？";
        } else {
            updateDesc = desc;
        }

        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(getActivity(), R.style.mydialog, updateDesc, (dialog, isClick) -> {
            if (isClick) {
                dialog.dismiss();
                //如果申请下载新版，则清除第一次引导图标记
                SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "isFirstComing", "no");
                DownloadManagerUtil downloadManager = new DownloadManagerUtil(getActivity());
                downloadManager.download(apkUrl, "商城.apk", "APK 下载中");
            } else {
                dialog.dismiss();
                //强制更新时拒绝则退出
                if (updateFlag == 1) {
                    // System.exit(0) ends the whole app process, not only this screen.
                    System.exit(0);
                } else {
                    mApplication.setUpdateIgnore(true);
                }
            }
        });
        appUpdateDialog.show();
    }


    /**
     * Loads the spec list for one goods_spec_id with the user's sign and shows GoodsAddCarDialog.
     * When the dialog reports a count, it is stored as the cart size and broadcast with action
     * cart_num_action and extra cart_num. An error shows its message.
     */
    private void addCart(String id) {
        HashMap<String, String> goodsSpecMap = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        goodsSpecMap.put("goods_spec_id", id);
        goodsSpecMap.put("sign", sign);
        manager.showSpecList(goodsSpecMap, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec data) {
                // The spec request can finish after the fragment has left its activity; then no
                // dialog is shown.
                if (getActivity() == null) {
                    return;
                }
                GoodsAddCarDialog goodsAddCarDialog = new GoodsAddCarDialog(getActivity(), data);
                goodsAddCarDialog.show();
                goodsAddCarDialog.showBtn(false, 1, false);
                goodsAddCarDialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int count, StringBuffer goodsIdList, StringBuffer numList) {
                        if (getActivity() == null) {
                            return;
                        }
                        SharedPreferencesUtils.setCartSize(getActivity(), count);
                        Intent intent = new Intent("cart_num_action");
                        intent.putExtra("cart_num", count);
                        getActivity().sendBroadcast(intent, null);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(getContext(), msg);
            }
        });
    }

    /**
     * Moves the app bar straight to offset 0, fully expanded, without animation. Nothing happens
     * when the behavior is not an AppBarLayout.Behavior or the bar is already at 0.
     */
    private void setAppBarToTop(AppBarLayout appBarLayout) {
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * Switches the app bar's first child between scrolling away with the content (scroll plus
     * exit-until-collapsed) and staying fixed (no flags). Returns at once when the view has not
     * been created yet.
     */
    public void setAppBarScroll(boolean list_scroll) {
        if (appBarLayout == null) {
            return;
        }
        View view = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams disAppbarLayoutParams = (AppBarLayout.LayoutParams) view.getLayoutParams();
        if (list_scroll) {
            disAppbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            disAppbarLayoutParams.setScrollFlags(0);
        }
        view.setLayoutParams(disAppbarLayoutParams);
    }

    /**
     * Sets up a one-off APK download through AllenVersionChecker into the YYB/apk folder of
     * external storage. It forces a fresh download, starts it directly, and turns off the
     * library's progress dialog, failure dialog and notification.
     */
    private void downLoadApk(String url) {
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(crateUIData(url));

        builder.setForceRedownload(true);
        String savePath = Environment.getExternalStorageDirectory() + "/YYB/apk/";
        builder.setDownloadAPKPath(savePath);

        builder.setSilentDownload(false);// 静默下载
        builder.setShowDownloadingDialog(false);//下载中弹窗
        builder.setDirectDownload(true);//是否直接下载
        builder.setShowNotification(false);//设置是否禁用通知栏下载进度显示
        builder.setShowDownloadingDialog(false);//下载中弹窗
        builder.setShowDownloadFailDialog(false);//下载失败的弹窗提示
        builder.executeMission(getActivity());
    }


    /**
     * UI data for that download: the update_title string and the APK url.
     */
    private UIData crateUIData(String url) {
        UIData uiData = UIData.create();
        uiData.setTitle(getString(R.string.update_title));
        uiData.setDownloadUrl(url);
        return uiData;
    }

    /**
     * Parses the coupon claim response in toGetCoupon.
     */
    Gson gson = new Gson();

    /***************
     * 领取优惠券
     */
    private void toGetCoupon(int schemeId) {
        //请求数据
        Logger.e("请求领取优惠券");
        // Claims coupon scheme schemeId for the stored user. The common URL carries the Coupon.get
        // method, the app version and the device IMEI. The body carries user_id and sign from the
        // "user" preferences. Status 200 shows a success toast, and any other status shows the
        // server's message. Network errors are logged, toast 领取失败 and mark the coupon unclaimed
        // again, and the loading dialog is dismissed on both paths.
        showDialog();
        String imei = PhoneUtils.getSingleIMEI(getContext());
        String currentAppVerName = AppUtils.getCurrentAppVerName(getContext());
        String commonUrl = ApiTerm.getCommonUrl(currentAppVerName, imei, "Coupon.get");

        SharedPreferences userPre = SharedPreferencesUtils.getPreferences(getContext(), "user");
        int user_id = userPre.getInt("user_id", 0);

        String sign = userPre.getString("sign", "0000");
        BaseRequest baseRequest = new BaseRequest(commonUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        // Only the status and message of the parsed response are read.
                        Cancle_aftersale cancleAftersale = gson.fromJson(response, Cancle_aftersale.class);
                        Logger.e("领券" + response);
                        if (cancleAftersale.getStatus() == 200) {
                            ToastUtils.showShortToast(getContext(), "领取成功");
                        } else {
                            ToastUtils.showShortToast(getContext(), cancleAftersale.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();

                LogUtils.i("wdw", error.toString());
                if (couponClaimRevert != null) {
                    couponClaimRevert.run();
                }
                ToastUtils.showShortToast(getContext(), "领取失败");
            }
        });
        // The body fields are set after the listeners are in place; the request goes out once
        // VolleyControl queues it.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        map.put("scheme_id", String.valueOf(schemeId));
        baseRequest.setBody(map);
        VolleyControl.addRequest(baseRequest);
    }



    /**
     * The customer-service button opens the WeChat customer-service chat.
     */
    private void customerListener(View button, String title, String image, String url) {
        button.setOnClickListener(v -> DensityUtils.goToWxKeFu(getActivity()));
    }
}
