/*
 * Hosts the shop's five tab pages in a ViewPager kept in step with a CommonTabLayout, and reports
 * page visits, page stay times and tab clicks through ApiUtils.pushData. onCreate builds the tabs,
 * registers EventBus and three broadcast receivers, picks the start tab from the launching
 * Intent's URI path or "toFragment" extra, then asks the server for a newer version. The fields
 * currentTabIndex, fromPage, startTime and endTime carry timing state shared by onResume, onPause
 * and the page-change listener. Updates flow from requestAppUpdate to showUpdateDialog, through
 * the storage permission check (request code 10001), to appLoadApk. Message and cart tab badges
 * are refreshed from MessageCountEvent posts, cart broadcasts and onResume.
 */
package com.tellerex.shop.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.bean.VersionBean;
import com.tellerex.shop.dialog.BaseDialog;
import com.tellerex.shop.entity.TabEntity;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.event.MessageCountEvent;
import com.tellerex.shop.fragment.FenLeiMainFragment;
import com.tellerex.shop.fragment.MainFragment;
import com.tellerex.shop.fragment.MeFragment;
import com.tellerex.shop.fragment.MessageMainFragment;
import com.tellerex.shop.fragment.ShopCarFragmentTwo;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppDownloadManager;
import com.tellerex.shop.utils.IToast;
import com.tellerex.shop.utils.InstallUtil;
import com.tellerex.shop.widget.AppUpdateDialog;
import com.tellerex.shop.widget.UpdateProgressDialog;
import com.tellerex.shop.widget.ViewPagerSlide;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that results forwarded from
 * onRequestPermissionsResult arrive in onPermissionsGranted and onPermissionsDenied.
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Bound by ButterKnife.bind in onCreate; both views are null until that call, so initTabLayout
     * must run after it.
     */
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPagerSlide viewPage;

    private static final String TAG = "MainActivity";
    private LocalReceiver localReceiver;
    private CarReceiver localCarReceiver;
    private CartNumReceiver cartNumReceiver;
    private IntentFilter intentFilter, carFilter, cartNumFilter;
    /**
     * Written only by LocalReceiver from the "is_login" extra of a "login_info" broadcast; null
     * until such a broadcast arrives.
     */
    public String is_login;
    /**
     * Index of the last selected page. The page-change listener reads it as the tab being left
     * before overwriting it, which is how stay and click events know both the old and the new tab.
     */
    private int currentTabIndex = 0;
    /**
     * Tab order is fixed by this array: index i must match mIconSelectIds[i], mIconUnselectIds[i]
     * and fragmentList[i]. Index 2 is the message tab and index 3 the cart tab, which the badge
     * methods address by number.
     */
    private String[] mTitles = {"首页", "分类", "消息", "购物车", "我的"};
    /**
     * Holds the "newCar_info" extra of the last broadcast received by CarReceiver.
     */
    public String newCarInfo = "";
    /**
     * Rationale text passed to EasyPermissions.requestPermissions for both storage permission
     * requests.
     */
    public static String PER_MSG = "请授予权限，否则影响部分使用功能";
    private BaseApplication mApplication;
    /**
     * Assigned only inside downLoadApk.
     */
    private DownloadBuilder builder;
    /**
     * Set when the server reports a newer version; onPermissionsGranted starts the download only
     * if this is non-empty.
     */
    private String downUrl;
    private AppDownloadManager appDownloadManager;


    /**
     * Values accepted in the "toFragment" Intent extra, mapped to tab indices 0 to 4 in onCreate
     * and onNewIntent; Tag_Pinpai_Fragment maps to index 2, the message tab.
     */
    public static final String Tag_Main_Fragment = "mainFragment";
    public static final String Tag_FenLei_Fragment = "fenleiFragment";
    public static final String Tag_Pinpai_Fragment = "pinpaiFragment";
    public static final String Tag_ShopCar_Fragment = "shopCarFragment";
    public static final String Tag_Me_Fragment = "meFragment";

    /**
     * 记忆tab退出时的时间
     */
    private Long endTime;
    /**
     * A boxed Long so that null means no timing has started; the page-change listener skips the
     * stay event while it is null. Reset in onResume and whenever a tab switch takes effect.
     */
    private Long startTime;
    /**
     * 来源页面
     */
    private String fromPage = "启动页";

    /**
     * Filled once in initTabLayout; MyPagerAdapter hands out these same instances by index.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private Gson gson;

    /**
     * Unselected icons, parallel to mTitles; initTabLayout indexes both icon arrays with the title
     * index, so all three must have the same length.
     */
    private int[] mIconUnselectIds = {
            R.drawable.tab_img1, R.drawable.tab_img2,
            R.drawable.tab_img3, R.drawable.tab_img4, R.drawable.tab_img5
    };
    private int[] mIconSelectIds = {
            R.drawable.tab_img1_cur, R.drawable.tab_img2_cur,
            R.drawable.tab_img3_cur, R.drawable.tab_img4_cur, R.drawable.tab_img5_cur
    };

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_two);
        // 注册订阅者
        EventBus.getDefault().register(this);
        // Must come before initTabLayout, which uses the bound tabLayout and viewPage.
        ButterKnife.bind(this);
        mApplication = (BaseApplication) getApplication();

        appDownloadManager = new AppDownloadManager(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();

        // Stores "no" under "isFirstComing" in the "user" preferences each time this screen is
        // created.
        SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "isFirstComing", "no");

        // Builds the tabs and pager adapter before any Intent routing below, since setCurrentItem
        // needs the adapter in place.
        initTabLayout();

        // Created before the Intent routing because setCurrentItem there can fire onPageSelected,
        // which serialises maps with gson.
        gson = new Gson();

        /**
         * 购物车受到广播
         */
        carFilter = new IntentFilter();
        // Broadcasts with action "newCar_info" reach CarReceiver until onDestroy unregisters it.
        carFilter.addAction("newCar_info");
        localCarReceiver = new CarReceiver();
        registerReceiver(localCarReceiver, carFilter);

        /**
         * 购物车数量变化广播
         */
        cartNumFilter = new IntentFilter();
        // Broadcasts with action "cart_num_action" make CartNumReceiver refresh the cart badge.
        cartNumFilter.addAction("cart_num_action");
        cartNumReceiver = new CartNumReceiver();
        registerReceiver(cartNumReceiver, cartNumFilter);
        /**
         * 登录状态受到广播
         */
        intentFilter = new IntentFilter();
        intentFilter.addAction("login_info");
        // Priority only affects delivery order for ordered broadcasts with this action.
        intentFilter.setPriority(30);
        localReceiver = new LocalReceiver();
        registerReceiver(localReceiver, intentFilter);

        /**
         * 接受scheme来源
         */
        Intent intent = getIntent();
        // A URI with path "/Category.listing" opens the category tab; any other URI falls through
        // to the "toFragment" extra.
        Uri uri = intent.getData();
        if (uri != null) {
            String path = uri.getPath();
            if (path != null) {
                // 说明是，app 提供的路由
                if (path.equals("/Category.listing")) {
                    // currentTabIndex is set to 1 before setCurrentItem, so onPageSelected sees
                    // tab 1 as both old and new; startTime is still null here, so no stay event is
                    // sent, and the click event reports "nav_cate" from "分类".
                    currentTabIndex = 1;
                    viewPage.setCurrentItem(currentTabIndex);
                    // Called before the early return so the deep-link path also checks for
                    // updates.
                    requestAppUpdate();
                    return;
                }
            }
        }

        //fragmentStr的赋值
        if (getIntent().getStringExtra("toFragment") != null) {
            String fragmentStr = getIntent().getStringExtra("toFragment");
            // An unrecognised value matches no case and leaves currentTabIndex at 0.
            switch (fragmentStr) {
                case Tag_Main_Fragment:
                    currentTabIndex = 0;
                    break;
                case Tag_FenLei_Fragment:
                    currentTabIndex = 1;
                    break;
                case Tag_Pinpai_Fragment:
                    currentTabIndex = 2;
                    break;
                case Tag_ShopCar_Fragment:
                    currentTabIndex = 3;
                    break;
                case Tag_Me_Fragment:
                    currentTabIndex = 4;
                    break;
            }
            viewPage.setCurrentItem(currentTabIndex);
            // Selecting page 0 while the pager is already on page 0 fires no onPageSelected, so
            // the tab indicator is set directly in that case.
            if (currentTabIndex == 0) {
                tabLayout.setCurrentTab(currentTabIndex);
            }
        }
        requestAppUpdate();
    }

    /**
     * Creates the five tab entries and fragments, wires the pager adapter, and links pager and tab
     * bar in both directions: page changes move the tab indicator, tab taps move the pager.
     */
    private void initTabLayout() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        fragmentList.add(new MainFragment());
        fragmentList.add(new FenLeiMainFragment());
        fragmentList.add(new MessageMainFragment());
        fragmentList.add(new ShopCarFragmentTwo());
        fragmentList.add(new MeFragment());
        // A limit equal to the page count keeps all five fragments alive, so switching tabs does
        // not recreate their views.
        viewPage.setOffscreenPageLimit(fragmentList.size());
        viewPage.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPage.setCurrentItem(0);
        // Added after setCurrentItem(0), so the initial selection sends no analytics.
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                /**
                 * 结束计时统计单个tab数据
                 */
                endTime = System.currentTimeMillis();
                Logger.e("currentTabIndex==" + currentTabIndex);
                Logger.e("position==" + position);
                Logger.e("time==" + String.valueOf(startTime));

                // Sets fromPage to the label of the tab being left before both events below are
                // built. Example, 0 to 3: fromPage becomes "首页tab", the stay event names "首页" and
                // the visit event names "购物车".
                setFromPageData(currentTabIndex);
                setPushDataPageVisit(position);
                // The five branches differ only in stay_page, mTitles[currentTabIndex]. Times are
                // sent in whole seconds by integer division: a startTime of 125400 ms gives
                // entry_time 125.
                if (currentTabIndex == 0 && startTime != null) {
                    Map<String, Object> pageStayMap = new HashMap<>();
                    pageStayMap.put("source_page", fromPage);
                    pageStayMap.put("stay_page", mTitles[0]);
                    pageStayMap.put("entry_time", startTime / 1000);
                    pageStayMap.put("exit_time", endTime / 1000);
                    pageStayMap.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
                    Logger.e("时间" + (endTime - startTime) / 1000);
                    ApiUtils.pushData("page_stay", gson.toJson(pageStayMap));
                } else if (currentTabIndex == 1 && startTime != null) {
                    Map<String, Object> pageStayMap = new HashMap<>();
                    pageStayMap.put("source_page", fromPage);
                    pageStayMap.put("stay_page", mTitles[1]);
                    pageStayMap.put("entry_time", startTime / 1000);
                    pageStayMap.put("exit_time", endTime / 1000);
                    pageStayMap.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
                    Logger.e("时间" + (endTime - startTime) / 1000);
                    ApiUtils.pushData("page_stay", gson.toJson(pageStayMap));
                } else if (currentTabIndex == 2 && startTime != null) {
                    Map<String, Object> pageStayMap = new HashMap<>();
                    pageStayMap.put("source_page", fromPage);
                    pageStayMap.put("stay_page", mTitles[2]);
                    pageStayMap.put("entry_time", startTime / 1000);
                    pageStayMap.put("exit_time", endTime / 1000);
                    pageStayMap.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
                    Logger.e("时间" + (endTime - startTime) / 1000);
                    ApiUtils.pushData("page_stay", gson.toJson(pageStayMap));
                } else if (currentTabIndex == 3 && startTime != null) {
                    Map<String, Object> pageStayMap = new HashMap<>();
                    pageStayMap.put("source_page", fromPage);
                    pageStayMap.put("stay_page", mTitles[3]);
                    pageStayMap.put("entry_time", startTime / 1000);
                    pageStayMap.put("exit_time", endTime / 1000);
                    pageStayMap.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
                    Logger.e("时间" + (endTime - startTime) / 1000);
                    ApiUtils.pushData("page_stay", gson.toJson(pageStayMap));
                } else if (currentTabIndex == 4 && startTime != null) {
                    Map<String, Object> pageStayMap = new HashMap<>();
                    pageStayMap.put("source_page", fromPage);
                    pageStayMap.put("stay_page", mTitles[4]);
                    pageStayMap.put("entry_time", startTime / 1000);
                    pageStayMap.put("exit_time", endTime / 1000);
                    pageStayMap.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
                    Logger.e("时间" + (endTime - startTime) / 1000);
                    ApiUtils.pushData("page_stay", gson.toJson(pageStayMap));
                }
                /**
                 * 切换tab并重新开始计时，"我的"需要登录
                 */
                if (position == 4) {
                    if (SharedPreferencesUtils.getUserId(MainActivity.this) > 0) {
                        tabLayout.setCurrentTab(position);
                        startTime = System.currentTimeMillis();
                    }
                } else {
                    tabLayout.setCurrentTab(position);
                    startTime = System.currentTimeMillis();
                }
                /**
                 * tab点击数据上传
                 */
                tabClickPushData(currentTabIndex, position);
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(final int position) {
                // Runs the tween on the tapped icon whether or not the switch below happens.
                tabLayout.getIconView(position).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.btn_tween_2));
                // Tapping tab 2 without a stored user id above 0 opens LoginActivity and leaves
                // the pager where it is; this check applies only to taps, not to pager changes.
                if (position == 2) {
                    if (SharedPreferencesUtils.getUserId(MainActivity.this) > 0) {
                        viewPage.setCurrentItem(position);
                    } else {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    viewPage.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Sends one "page_visit" event naming the newly shown tab, with fromPage as source; a position
     * outside 0 to 4 sends nothing.
     */
    private void setPushDataPageVisit(int position) {
        Map<String, Object> pageVisitMap = new HashMap<>();
        pageVisitMap.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
        switch (position) {
            case 0:
                pageVisitMap.put("source_page", fromPage);
                pageVisitMap.put("stay_page", "首页");
                ApiUtils.pushData("page_visit", gson.toJson(pageVisitMap));
                break;
            case 1:
                pageVisitMap.put("source_page", fromPage);
                pageVisitMap.put("stay_page", "分类");
                ApiUtils.pushData("page_visit", gson.toJson(pageVisitMap));
                break;
            case 2:
                pageVisitMap.put("source_page", fromPage);
                pageVisitMap.put("stay_page", "消息");
                ApiUtils.pushData("page_visit", gson.toJson(pageVisitMap));
                break;
            case 3:
                pageVisitMap.put("source_page", fromPage);
                pageVisitMap.put("stay_page", "购物车");
                ApiUtils.pushData("page_visit", gson.toJson(pageVisitMap));
                break;
            case 4:
                pageVisitMap.put("source_page", fromPage);
                pageVisitMap.put("stay_page", "我的");
                ApiUtils.pushData("page_visit", gson.toJson(pageVisitMap));
                break;
        }
    }

    /**
     * Maps a tab index to the source label used in later events; any other index leaves fromPage
     * unchanged.
     */
    private void setFromPageData(int position) {
        switch (position) {
            case 0:
                fromPage = "首页tab";
                break;
            case 1:
                fromPage = "分类tab";
                break;
            case 2:
                fromPage = "消息tab";
                break;
            case 3:
                fromPage = "购物车tab";
                break;
            case 4:
                fromPage = "我的tab";
                break;
        }
    }

    /**
     * FragmentPagerAdapter over the prebuilt fragmentList; titles come from mTitles at the same
     * index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    /**
     * Builds a tab-click event whose name comes from the new position and whose source_page comes
     * from the old index; the parameter hides the field. Example, 1 to 3: event "nav_cart" with
     * source_page "分类". Indices outside 0 to 4 keep the defaults "nav_home" and "首页".
     */
    private void tabClickPushData(int currentTabIndex, int position) {
        String event = "nav_home";
        String sourcePage = "首页";
        switch (position) {
            case 0:
                event = "nav_home";
                break;
            case 1:
                event = "nav_cate";
                break;
            case 2:
                event = "nav_msg";
                break;
            case 3:
                event = "nav_cart";
                break;
            case 4:
                event = "nav_mine";
                break;
        }

        switch (currentTabIndex) {
            case 0:
                sourcePage = "首页";
                break;
            case 1:
                sourcePage = "分类";
                break;
            case 2:
                sourcePage = "消息";
                break;
            case 3:
                sourcePage = "购物车";
                break;
            case 4:
                sourcePage = "我的";
                break;

        }

        Map<String, Object> pageVisitMap = new HashMap<>();
        pageVisitMap.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
        pageVisitMap.put("source_page", sourcePage);
        ApiUtils.pushData(event, gson.toJson(pageVisitMap));
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows messageCount on the message tab (index 2) badge with the given margin and colour; a
     * count of 0 or below hides it with INVISIBLE, so its layout space is kept.
     */
    private void setMessTab(int messageCount) {
        MsgView messageBadge = tabLayout.getMsgView(2);
        if (messageCount > 0) {
            messageBadge.setVisibility(View.VISIBLE);
            tabLayout.showMsg(2, messageCount);
            tabLayout.setMsgMargin(2, -12, 2);
            if (messageBadge != null) {
                messageBadge.setBackgroundColor(Color.parseColor("#e0147c"));
            }
        } else {
            messageBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same badge handling as setMessTab, applied to the cart tab at index 3.
     */
    private void setCartMes(int messageCount) {
        MsgView cartBadge = tabLayout.getMsgView(3);
        if (messageCount > 0) {
            cartBadge.setVisibility(View.VISIBLE);
            tabLayout.showMsg(3, messageCount);
            tabLayout.setMsgMargin(3, -12, 2);
            if (cartBadge != null) {
                cartBadge.setBackgroundColor(Color.parseColor("#e0147c"));
            }
        } else {
            cartBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the download manager pick up any progress made while paused. startTime is then
        // reset so a stay interval never spans time spent in the background.
        if (appDownloadManager != null) {
            appDownloadManager.resume();
        }
        /**
         * 计时数据的上报
         */
        startTime = System.currentTimeMillis();

        /**
         * 设置购物车的drawable数量
         */
        int cartSize = SharedPreferencesUtils.getCartSize(this);
        // The count comes from SharedPreferences, the same source CartNumReceiver uses.
        Logger.e("购物车数量" + cartSize);
        setCartMes(cartSize);

        /**
         * 首页访问数据上报
         */
        if (currentTabIndex == 0) {
            // Only the home tab sends a visit event on resume; other tabs send visits only through
            // the page-change listener.
            Map<String, Object> pageVisitMap = new HashMap<>();
            pageVisitMap.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
            pageVisitMap.put("source_page", fromPage);
            pageVisitMap.put("stay_page", "首页");
            ApiUtils.pushData("page_visit", gson.toJson(pageVisitMap));

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the download manager's work in step with onResume.
        if (appDownloadManager != null) {
            appDownloadManager.onPause();
        }
        /**
         * 计时数据的上报
         */
        endTime = System.currentTimeMillis();
        // Only the home tab sends a stay event on pause. startTime is non-null here because
        // onResume, which sets it, always runs before onPause.
        if (currentTabIndex == 0) {
            Map<String, Object> pageStayMap = new HashMap<>();
            pageStayMap.put("source_page", fromPage);
            pageStayMap.put("stay_page", "首页");
            pageStayMap.put("entry_time", startTime / 1000);
            pageStayMap.put("exit_time", endTime / 1000);
            pageStayMap.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
            Logger.e("时间" + (endTime - startTime) / 1000);
            ApiUtils.pushData("page_stay", gson.toJson(pageStayMap));
        }
    }

    /**
     * 消息数量通知
     *
     * @param event
     */
    @Subscribe
    public void reFreshLogoMesNum(MessageCountEvent event) {
        // EventBus subscriber registered in onCreate: updates the message tab badge and the
        // launcher icon count via ShortcutBadger, removing the icon count when the total is 0 or
        // less.
        Logger.e("------总消息数量-------------" + event.getMessagecount());
        setMessTab(event.getMessagecount());
        if (event.getMessagecount() > 0) {
            ShortcutBadger.applyCount(mContext, event.getMessagecount());
        } else {
            ShortcutBadger.removeCount(mContext);
        }
    }

    /**
     * 根据intent参数切换到对应的tab
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.e("onNewIntent");
        // Same deep link as in onCreate; returning early skips the "toFragment",
        // "from_brand_message" and "from_page" handling.
        Uri uri = intent.getData();
        if (uri != null && "/Category.listing".equals(uri.getPath())) {
            viewPage.setCurrentItem(1);
            return;
        }
        //fragmentStr的赋值
        if (intent.getStringExtra("toFragment") != null) {
            String fragmentStr = intent.getStringExtra("toFragment");
            // Defaults to the current tab, so an unrecognised value keeps the pager where it is.
            int tabIndex = currentTabIndex;
            switch (fragmentStr) {
                case Tag_Main_Fragment:
                    tabIndex = 0;
                    break;
                case Tag_FenLei_Fragment:
                    tabIndex = 1;
                    break;
                case Tag_Pinpai_Fragment:
                    tabIndex = 2;
                    break;
                case Tag_ShopCar_Fragment:
                    tabIndex = 3;
                    break;
                case Tag_Me_Fragment:
                    tabIndex = 4;
                    break;
            }
            viewPage.setCurrentItem(tabIndex);
            // Mirrors onCreate: selecting an already-current page 0 fires no listener, so the
            // indicator is set directly.
            if (tabIndex == 0) {
                tabLayout.setCurrentTab(tabIndex);
            }
            // Any "from_login" extra marks the login page as source; Event 2234 is posted only
            // when its value is "1" and the target is the home tab.
            if (intent.getStringExtra("from_login") != null) {
                fromPage = "登录页面";
                if (intent.getStringExtra("from_login").equals("1") && fragmentStr.equals(Tag_Main_Fragment)) {
                    EventBus.getDefault().post(new Event(2234));
                }
            }
        }
        /**
         * 来自品牌消息时通知刷新
         */
        if (intent.getStringExtra("from_brand_message") != null) {
            // Posts Event 1234 only when the extra equals "brand_message"; other values are
            // ignored.
            if (intent.getStringExtra("from_brand_message").equals("brand_message")) {
                EventBus.getDefault().post(new Event(1234));
            }
        }

        /**
         * 记录来源页面
         */
        if (intent.getStringExtra("from_page") != null) {
            // Read last, so an explicit "from_page" overrides the login-page source set above.
            fromPage = intent.getStringExtra("from_page");
        }
    }

    //判断设备有无权限
    private void isLoginRequestPermisson() {
        // Uses request code 10002, so a grant stores the IMEI in onPermissionsGranted but does not
        // start a download, which needs 10001.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        EasyPermissions.requestPermissions(
                getActivity(), PER_MSG, 10002, perms);

    }

    //用来计算返回键的点击间隔时间
    private boolean mIsExit;

    /**
     * Back needs two presses within 2000 ms to finish. The first shows a toast and sets mIsExit; a
     * delayed task clears it, so a press at 1.5 s exits and one at 2.5 s only shows the toast
     * again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击系统返回键不跳转至上个activity
            if (mIsExit) {
                finish();
            } else {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mIsExit = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
                //在2s内再次按back键有效
            }
            // Returning true consumes every back press, so the default back handling never runs.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registrations in onCreate; each receiver is
        // unregistered exactly once.
        EventBus.getDefault().unregister(this);
        //最后取消注册
        unregisterReceiver(localReceiver);
        unregisterReceiver(localCarReceiver);
        unregisterReceiver(cartNumReceiver);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the raw extra; null if the broadcast carries no "is_login".
            is_login = intent.getStringExtra("is_login");

        }
    }

    private class CarReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            newCarInfo = intent.getStringExtra("newCar_info");

        }
    }

    private class CartNumReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The badge number comes from SharedPreferences.getCartSize, not from this extra.
            intent.getIntExtra("cart_num", 0);

            int cartSize = SharedPreferencesUtils.getCartSize(MainActivity.this);
            setCartMes(cartSize);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e(TAG, "onPermissionsGranted: " + requestCode);
        // Stores the IMEI on every granted request, whatever its request code.
        SharedPreferencesUtils.setPreferencesAppend(mContext, "user", "imei", PhoneUtils.getSingleIMEI(mContext));
        /**
         *
         * 权限申请成功
         */
        Logger.e("权限申请成功" + requestCode);
        // Only the update flow uses code 10001; the download starts only once downUrl has been set
        // by requestAppUpdate.
        if (requestCode == 10001 && !TextUtils.isEmpty(downUrl)) {
            Logger.e("开始下载" + requestCode);
            appLoadApk();
        }
    }

    /**
     * Shows a non-cancellable progress dialog and starts the download of downUrl through
     * appDownloadManager. The listener updates the dialog and dismisses it when i reaches max,
     * e.g. update(100, 100).
     */
    private void appLoadApk() {
        final UpdateProgressDialog updateDialog = new UpdateProgressDialog(this, R.style.sobot_custom_dialog);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        appDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
            @Override
            public void update(int i, int max) {
                updateDialog.setProgress(i, max);

                if (i == max) {
                    updateDialog.dismiss();
                }
            }
        });
        appDownloadManager.downloadApk(downUrl, "yyb", "yyb");
        updateDialog.show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e(TAG, "onPermissionsDenied: " + requestCode);
        // Records the denial as 1 under "permission" in the "user" preferences, for any request
        // code.
        SharedPreferencesUtils.setPreferencesAppend(getApplicationContext(), "user", "permission", 1);

    }

    /**
     * 请求APP更新
     */
    private void requestAppUpdate() {
        // Fetches the server version; a newer one (compareVersion above 0) stores downUrl and
        // shows the update dialog, while errors are ignored.
        HttpManager httpManager = new HttpManager();
        httpManager.checkUpdate(new com.tellerex.shop.api.Callback<VersionBean>() {
            @Override
            public void getData(VersionBean mVersionBean) {
                if (AppUtils.compareVersion(mVersionBean.getVersion(), AppUtils.getCurrentAppVerName(getActivity())) > 0) {
                    Logger.e("更新");
                    // Passed through as isForce; showUpdateDialog treats 1 as a mandatory update.
                    int force = mVersionBean.getForce();
                    downUrl = mVersionBean.getUrl();
                    showUpdateDialog(mVersionBean.getUrl(), force, mVersionBean.getDesc());
                } else {
                    Logger.e("bu更新");
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }


    private void showUpdateDialog(final String url, final int isForce, String desc) {
        // Falls back to a default prompt when the server description is empty.
        if (!AndroidUtils.isNotEmpty(desc)) {
            desc = "发现新版本，是否需要更新？";
        }

        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(getActivity(),
                R.style.mydialog, desc, isForce, (dialogInterface, isOkClick) -> {
            // On confirm, downloads at once if both storage permissions are held; otherwise it
            // requests them with code 10001, and onPermissionsGranted continues the download.
            if (isOkClick) {
                dialogInterface.dismiss();

                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                    appLoadApk();
                } else {
                    EasyPermissions.requestPermissions(getActivity(), PER_MSG, 10001, perms);

                }
            } else {
                dialogInterface.dismiss();
                // Declining a forced update (isForce 1) ends the process; declining an optional
                // one sets the ignore flag on the application.
                if (isForce == 1) {
                    System.exit(0);
                } else {
                    mApplication.setUpdateIgnore(true);
                }
            }
        });
        appUpdateDialog.show();

    }

    /**
     * Download-only task via AllenVersionChecker into a "YYB" folder under the app's external
     * files directory, with a notification and no built-in dialogs.
     */
    private void downLoadApk(String url) {
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(crateUIData(url));
        builder.setForceRedownload(true);


        // getExternalFilesDir is app-specific storage; mkdir creates only this last folder level.
        File sdcard = new File(getExternalFilesDir(null), "/YYB");
        if (!sdcard.exists()) {
            sdcard.mkdir();
        }
        Logger.e("@@" + sdcard.getAbsolutePath() + File.separator);
        builder.setDownloadAPKPath(sdcard.getAbsolutePath() + File.separator);
        builder.setSilentDownload(false);
        builder.setShowDownloadingDialog(false);
        builder.setDirectDownload(true);
        builder.setShowNotification(true);
        builder.setShowDownloadFailDialog(false);
        builder.executeMission(getActivity());
        builder.setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int progress) {
                Logger.e("===" + progress);
            }

            @Override
            public void onDownloadSuccess(File file) {
                IToast.showShortToast(mContext, "下载完成!");
            }

            @Override
            public void onDownloadFail() {

            }
        });
    }

    /**
     * Streams the APK at url into yyb.apk in the same "YYB" folder on OkHttp's worker thread, then
     * installs it from the UI thread.
     */
    private void okHttpLoadApk(String url) {
        File sdcard = new File(getExternalFilesDir(null), "/YYB");
        if (!sdcard.exists()) {
            sdcard.mkdir();
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            /** Called when the request could not be executed due to cancellation, a connectivity problem or * timeout. Because networks can fail during an exchange, it is possible that the * remote server accepted the request before the failure. */
            @Override
            public void onFailure(Call call, IOException e) {

            }

            private int progess;

            /**
             * Called when the HTTP response was successfully returned by the remote server. The callback may
             * proceed to read the response body with {@link Response#body}. The response is still live until
             * its response body is closed with {@code response.body().close()}. The recipient of the callback
             * may even consume the response body on another thread.
             *
             * <p>Note that transport-layer success (receiving a HTTP response code, headers and body) does
             * not necessarily indicate application-layer success: {@code response} may still indicate an
             * unhappy HTTP response code like 404 or 500.
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = response.body().byteStream();
                long iForceRead = 0;
                // Progress is computed against this length: after 512000 of 1024000 bytes, progess
                // is 512000 * 100 / 1024000 = 50.
                long totalRead = response.body().contentLength();
                String fileName = "yyb.apk";
                // An existing yyb.apk is truncated by the FileOutputStream below and overwritten.
                File file = new File(sdcard.getAbsolutePath() + File.separator + fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    iForceRead += len;
                    progess = (int) ((iForceRead * 100) / totalRead);
                    Log.e(TAG, "onResponse: " + progess + "%");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
                inputStream.close();
                fileOutputStream.close();

                // Runs only after both streams are closed, so the installer sees the complete
                // file.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(MainActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                        InstallUtil.installApk(MainActivity.this, file.getAbsolutePath());

                    }
                });
            }

        });
    }


    /**
     * UIData for the version-check library: title from resources and the download URL.
     */
    private UIData crateUIData(String url) {
        UIData uiData = UIData.create();
        uiData.setTitle(getString(R.string.update_title));
        uiData.setDownloadUrl(url);
        return uiData;

    }

    /**
     * Supplies a dialog built from custom_download_layout; updateUI writes the progress into its
     * pb bar and tv_progress text.
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tv = dialog.findViewById(R.id.tv_progress);
                ProgressBar progressBar = dialog.findViewById(R.id.pb);
                progressBar.setProgress(progress);
                tv.setText(getString(R.string.versionchecklib_progress, progress));

            }
        };
    }

    /**
     * Zero animation resources remove the transition when this activity closes, including the
     * double-back exit.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
