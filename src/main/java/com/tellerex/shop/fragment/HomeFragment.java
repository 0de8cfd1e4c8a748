/*
 * Runs the shop's home tab: a pull-to-refresh RecyclerView inside a NestedScrollView, filled by
 * HttpManager.pageIndex with PageIndexBean.ListBean sections held in listDatas and rendered by
 * HomeAdapter. Each successful load replaces the sections, re-adds a bottom footer, sets the
 * search bar and unread badge, then runs the popups and entry icons in order: start ad, newcomer
 * dialog, activity entries, ranking icon and update check. Their "already shown" flags live on
 * BaseApplication, so they hold across refreshes for the life of the process. initData must run
 * before any request, because it creates manager and homeAdapter, which requestIndexData,
 * haveNewsShow and requestAppUpdate rely on. The addXxx builders inflate one module layout per
 * section into a LinearLayout, backed by the inner adapters, and flash-sale modules start
 * background countdown threads that post through handler until onDestroy clears isContureDesc.
 */
package com.tellerex.shop.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.android_api.VolleyControl;
import com.example.lib_common.dataHelper.CacheSqlitManager;
import com.example.lib_common.pojo.CachePhoto;
import com.example.lib_common.ui.UIUtils;
import com.example.lib_common.utils.AndroidTable;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.DownloadManagerUtil;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.H5CommonActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivityTwo;
import com.tellerex.shop.activity.SearchMidActivity;
import com.tellerex.shop.activity.XiaoxiActivity;
import com.tellerex.shop.activity.newscomer.NewsComerEnjoyActivity;
import com.tellerex.shop.activity.newscomer.NewsComerShowActivity;
import com.tellerex.shop.adapter.HomeAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.NewComersBean;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.bean.VersionBean;
import com.tellerex.shop.dialog.AdDialog;
import com.tellerex.shop.dialog.CustomDialog;
import com.tellerex.shop.dialog.NewGuyDialog;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.holder.ImageViewHolder;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.toolbar.SearchToolBar;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.AppUpdateDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseLazyFragment {
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment. The countdown threads in addShanGou post their TextView updates
     * through it, because views may only be changed on that thread.
     */
    Handler handler = new Handler();
    /**
     * isContureDesc is the run flag checked at the top of every countdown loop started by
     * addShanGou. onDestroy sets it to false, so each loop exits once its current one-second tick
     * ends.
     */
    boolean isContureDesc = true, isDescNow = false;
    Gson gson = new Gson();
    @BindView(R.id.info_img)
    ImageButton infoImg;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.tool_bar)
    SearchToolBar toolBar;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerViewMain)
    RecyclerView recyclerViewMain;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.kefu)
    ImageView kefu;
    @BindView(R.id.imgNewsComer)
    ImageView imgNewsComer;
    @BindView(R.id.to_top)
    ImageView toTop;
    @BindView(R.id.ad_jing_tie_img)
    ImageView adJinTie;

    private HttpManager manager;
    private BaseApplication mApplication;
    private MainActivityTwo mainActivity;
    private double thread_random = Math.random();//为了使每次倒计时不同，设置成唯一标识。避免一个接口因为间隔较短多次调用倒计时

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_two;
    }

    @Override
    protected void initData() {
        // The spinner is turned on at once so the first lazy load shows progress. Both the getData
        // and the error callbacks of requestIndexData turn it off again.
        refreshLayout.setColorSchemeColors(Color.BLACK);
        refreshLayout.setRefreshing(true);
        manager = new HttpManager();
        // The cast requires the host activity's Application to be a BaseApplication. Its session
        // flags decide whether the ad, newcomer and update popups may show.
        mApplication = (BaseApplication) getActivity().getApplication();

        recycleViewScroll();
        recyclerViewMain.setLayoutManager(new LinearLayoutManager(mContext));
        homeAdapter = new HomeAdapter(listDatas);
        recyclerViewMain.setAdapter(homeAdapter);
        // Every successful load calls addFoot, so footers are removed before each pull-to-refresh
        // request. Without this, each pull would stack another bottom footer under the list.
        refreshLayout.setOnRefreshListener(() -> {
            homeAdapter.removeAllFooterView();
            requestIndexData();
        });
    }

    @Override
    protected void loadLazyData() {
        // Makes the first fetch. After that, page data is fetched again only through the
        // swipe-to-refresh gesture.
        requestIndexData();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void recycleViewScroll() {
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Both thresholds are raw pixel offsets of the scroll view, not dp. Past 300 px
                // the toolbar gets a solid red background, and past 1000 px the back-to-top button
                // appears. Scrolling back below either value reverses that change.
                if (scrollY > 300) {
                    toolBar.setBackground(getActivity().getDrawable(R.color.red_color));
                } else {
                    toolBar.setBackground(null);
                }
                if (scrollY > 1000) {
                    toTop.setVisibility(View.VISIBLE);
                } else {
                    toTop.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 首页图片弹窗
     *
     * @param image_url
     * @param url
     */
    private void checkAdDialog(String image_url, String url) {
        // The application-level flag limits the start ad to one showing per process. Later loads
        // and refreshes return here without building a dialog.
        if (mApplication.isAdIgnore()) return;
        new AdDialog(getActivity(), image_url, url).show();
        mApplication.setAdIgnore(true);//一次开启期间只显示一次广告
    }


    /**
     * Picks the dialog variant from the login state in the "user" preferences. A user_id above 0
     * gets the logged-in variant, whose button opens ad_url. A user_id of 0, also the default when
     * the key is absent, gets the register variant, whose button opens the me tab. Each variant
     * has its own flag. Example: has_newbie_active 1, is_newbie 1 and user_id 0 show the register
     * dialog and set only the register flag. A user who then logs in can still see the logged-in
     * variant once.
     */
    private void checkNewGuyDialog(final int has_newbie_active, int is_newbie, final String ad_url) {
        // Returns early only when both variants have already been shown in this process. If just
        // one was shown, the checks below still run.
        if (mApplication.isNewGuyIgnore() && mApplication.isRegisterGuyIgnore())//一次开启只能弹出一次
            return;
        // A 0 in either server field means there is no newbie campaign or the user is not new. No
        // dialog is shown and no flag is set.
        if (has_newbie_active == 0 || is_newbie == 0) return;
        int userId = SharedPreferencesUtils.getPreferences(getActivity(), "user").getInt("user_id", 0);
        if (userId > 0 && !mApplication.isNewGuyIgnore()) {
            NewGuyDialog dialog = new NewGuyDialog(getActivity(), false, is_newbie == 1);
            dialog.setAd_buttonClicker(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The intent has data but no component, so Android resolves it by the URI's
                    // scheme. If no activity can handle that URI, startActivity throws
                    // ActivityNotFoundException.
                    Uri data = Uri.parse(ad_url);
                    intent.setData(data);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.show();
            mApplication.setNewGuyIgnore();
        } else if (userId == 0 && !mApplication.isRegisterGuyIgnore()) {
            NewGuyDialog dialog = new NewGuyDialog(getActivity(), true, is_newbie == 1);
            dialog.setAd_buttonClicker(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toLoginActivity();
                    dialog.dismiss();
                }
            });
            // This flag is set before show, while the branch above sets its flag after show. Both
            // are set in the same call, so the next load in the session skips this variant.
            mApplication.setNewRegisterIgnore();
            dialog.show();
        }
    }

    private void toLoginActivity() {
        // Opens MainActivityTwo with toFragment set to "meFragment", which leaves the choice of
        // tab to the host activity. toMainLoginActivity, by contrast, opens LoginActivity
        // directly.
        Intent intent = new Intent(getActivity(), MainActivityTwo.class);
        intent.putExtra("toFragment", "meFragment");
        getActivity().startActivity(intent);
    }

    private void setActivity(List<PageIndexBean.ActivityBean> activity) {
        // A null list returns before anything is hidden, so the icons keep their state from the
        // previous load.
        if (activity == null) return;
        // Both entry icons are hidden first. An activity type missing from this response therefore
        // leaves its icon hidden, and each matching entry below can show it again.
        adJinTie.setVisibility(View.GONE);
        imgNewsComer.setVisibility(View.GONE);
        for (final PageIndexBean.ActivityBean activityBean : activity)
            switch (activityBean.getType()) {
                case "allowance":
                    // An allowance entry without a URL leaves the allowance icon hidden and sets
                    // no click handler.
                    if (AndroidUtils.isEmpty(activityBean.getUrl())) break;
                    adJinTie.setVisibility(View.VISIBLE);
                    adJinTie.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Login is checked when the icon is tapped, not when the handler is
                            // set. A user who logs in later in the session reaches the H5 page
                            // without a reload.
                            int userId = SharedPreferencesUtils.getUserId(getActivity());
                            if (userId > 0)
                                startActivity(new Intent(getActivity(), H5CommonActivity.class).putExtra("url", activityBean.getUrl()));
                            else
                                toMainLoginActivity();
                        }
                    });
                    break;
                case "new_customer":
                    // The first new_customer entry in a process opens NewsComerShowActivity with
                    // the entry's index banner and keeps the floating icon hidden. Every later
                    // load only shows the icon.
                    if (!mApplication.isNewGuyIgnore2()) {
                        mApplication.setNewGuyIgnore2();
                        imgNewsComer.setVisibility(View.GONE);
                        startActivity(new Intent(getActivity(), NewsComerShowActivity.class).putExtra("up_img_mobile_ad", activityBean.getIndex_banner()));
                    } else
                        imgNewsComer.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
    }

    private void requestIndexData() {

        manager.pageIndex(getActivity(), new Callback2<PageIndexBean>() {
            @Override
            public void getData(PageIndexBean bean, long tag) {
                refreshLayout.setRefreshing(false);
                // elevenRanking is stored before the popups run. goToRankWeb, haveNewsShow and the
                // imgNewsComer tap handler all read this value.
                elevenRanking = bean.getElevenRanking();
                // Clearing and then refilling keeps the same list instance that homeAdapter was
                // built with, so notifyDataSetChanged sees the new sections.
                listDatas.clear();
                listDatas.addAll(bean.getList());
                homeAdapter.notifyDataSetChanged();
                // A footer is added on every success. Only the refresh listener in initData
                // removes footers, before it issues the next request.
                addFoot();
                // Setting the same adapter again makes the RecyclerView discard its current item
                // views and bind every position afresh, including the footer just added.
                recyclerViewMain.setAdapter(homeAdapter);
                // A has_search value of 0 hides the whole search toolbar. Any other value shows
                // it.
                if (bean.getInfo().getHas_search() == 0) {
                    toolBar.setVisibility(View.GONE);
                } else {
                    toolBar.setVisibility(View.VISIBLE);
                }
                // The badge shows the unread count as text. A count of 0 hides it.
                if (bean.getInfo().getUnread_notice_num() == 0) {
                    textInfo.setVisibility(View.GONE);
                } else {
                    textInfo.setVisibility(View.VISIBLE);
                    textInfo.setText("" + bean.getInfo().getUnread_notice_num());
                }
                // The start ad is shown only when active_start exists and its image is non-empty.
                // Its url is passed on unchecked and may be empty.
                if (bean.getActive_start() != null && bean.getActive_start().getImage() != null && !bean.getActive_start().getImage().isEmpty())
                    checkAdDialog(bean.getActive_start().getImage(), bean.getActive_start().getUrl());
                checkNewGuyDialog(bean.getInfo().getHas_newbie_activity(), bean.getInfo().getIs_newbie(),
                        bean.getInfo().getNewbie_url());

                // setActivity runs before the ranking check. In ranking mode, goToRankWeb makes
                // imgNewsComer visible with the ranking drawable, even if setActivity hid it.
                setActivity(bean.getActivity());
                if (bean.getElevenRanking() == 1)
                    goToRankWeb();
                Logger.e("!!!!!" + mApplication.isUpdateIgnore());
                // The update check runs after every successful load until the user declines an
                // optional update. Declining sets this flag for the rest of the process.
                if (mApplication.isUpdateIgnore()) {
                    Logger.e("不弹窗");
                } else {
                    requestAppUpdate();
                }
            }

            @Override
            public void error(int Code, String msg) {
                // On failure, only the spinner is stopped and the message is toasted. listDatas
                // and the footer from the last successful load stay as they were.
                refreshLayout.setRefreshing(false);
                ToastUtils.showShortToast(getContext(), msg);
            }
        });
    }

    private void goToRankWeb() {
        // Ranking mode reuses the newcomer icon view with a different drawable. onViewClicked
        // reads elevenRanking to decide where a tap on it leads.
        imgNewsComer.setVisibility(View.VISIBLE);
        imgNewsComer.setImageResource(R.drawable.pay_present);
    }


    /**
     * 添加限时抢购列表
     *
     * @param layout 父布局控件
     * @param bean
     */
    private void addShanGou(LinearLayout layout, final PageIndexBean.ListBean bean) {
        // The layout is inflated with no parent. Its layout params are assigned when it is added
        // to layout at the end of this method.
        RelativeLayout all = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_goods_shangou, null);
        final RecyclerView recyclerView_hor = all.findViewById(R.id.recyclerView_hor);
        final TextView time_h = all.findViewById(R.id.text_time_h);
        final TextView time_m = all.findViewById(R.id.text_time_m);
        final TextView time_s = all.findViewById(R.id.text_time_s);
        TextView time_tip = all.findViewById(R.id.text_time_tip);
        final LinearLayout sign_time = all.findViewById(R.id.sign_time);
        final RelativeLayout layout_more = all.findViewById(R.id.layout_more);
        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
            layout_more.setVisibility(View.VISIBLE);
            layout_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Uri data = Uri.parse(bean.getUrl());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        }

        // The phase is chosen by server time, not the device clock. Before start_time it counts
        // down to the start. Strictly between start_time and end_time it counts down to the end.
        // Otherwise the timer is hidden, which includes being exactly at start_time or end_time.
        // Example: server 100, start 160 and end 400 select the "后开始" countdown to 160.
        if (bean.getServer_time() < bean.getStart_time()) {//即将开始的倒计时
            time_tip.setText("后开始");

            // A one-element array lets the anonymous Runnable change the captured time. The count
            // starts at the server time and gains one per sleep, so the display follows the
            // server's clock, not the phone's.
            final long sTime[] = {bean.getServer_time()};
            // A snapshot of thread_random. Each tick compares it with the field, and on a mismatch
            // control falls through to the break below, which ends the thread.
            final double onlyThreadRandom = thread_random;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    while (isContureDesc) {
                        try {
                            if (onlyThreadRandom == thread_random) {
                                // The thread sleeps first and advances after. With server 100 and
                                // start 160, the first post shows 00 00 59 and the one at sTime
                                // 160 shows 00 00 00. The next tick reaches 161, takes the else
                                // path and leaves the loop.
                                Thread.sleep(1000);
                                sTime[0] = sTime[0] + 1;
                                if (sTime[0] <= bean.getStart_time()) {
                                    // timesBetweenString's Hour leaves out whole days, and both
                                    // branches below write the same three fields. So Day never
                                    // reaches the screen: 90061 seconds left shows 01 01 01.
                                    final Map<String, String> timeMap = timesBetweenString(sTime[0], bean.getStart_time());
                                    // TextViews are changed only inside the posted Runnable,
                                    // because this loop runs on a plain background thread.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!timeMap.get("Day").equals("0")) {
                                                time_h.setText(timeMap.get("Hour") + "  ");
                                                time_m.setText(timeMap.get("Min"));
                                                time_s.setText("  " + timeMap.get("Sec"));
                                            } else {
                                                time_h.setText(timeMap.get("Hour") + "  ");
                                                time_m.setText(timeMap.get("Min"));
                                                time_s.setText("  " + timeMap.get("Sec"));
                                            }
                                        }
                                    });
                                    // continue skips the break below and goes on to the next
                                    // one-second tick.
                                    continue;
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                        }
                                    });
                                }
                            }
                        } catch (InterruptedException e) {
                            // An interrupt is logged, and the loop keeps ticking as long as
                            // isContureDesc is true.
                            e.printStackTrace();
                            continue;
                        }
                        // Reached when the snapshot no longer matches or the target time has
                        // passed, and it ends the thread.
                        break;
                    }
                }
            };
            // One new thread is started per flash-sale module each time it is built. The thread
            // keeps references to the TextViews and the bean until its loop exits.
            new Thread(runnable).start();
        } else if (bean.getServer_time() > bean.getStart_time() && bean.getServer_time() < bean.getEnd_time()) {
            //结束值的倒计时
            time_tip.setText("后结束");

            // Same scheme as the start countdown, but it counts down to end_time and ends one tick
            // after reaching it.
            final long sTime[] = {bean.getServer_time()};
            final double onlyThreadRandom = thread_random;
            Runnable counTime = new Runnable() {
                @Override
                public void run() {
                    while (isContureDesc) {
                        try {
                            if (onlyThreadRandom == thread_random) {
                                Thread.sleep(1000);
                                sTime[0] = sTime[0] + 1;
                                if (sTime[0] <= bean.getEnd_time()) {
                                    final Map<String, String> timeMap = timesBetweenString(sTime[0], bean.getEnd_time());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!timeMap.get("Day").equals("0")) {
                                                time_h.setText(timeMap.get("Hour") + "  ");
                                                time_m.setText(timeMap.get("Min"));
                                                time_s.setText("  " + timeMap.get("Sec"));
                                            } else {
                                                time_h.setText(timeMap.get("Hour") + "  ");
                                                time_m.setText(timeMap.get("Min"));
                                                time_s.setText("  " + timeMap.get("Sec"));
                                            }

                                        }
                                    });
                                    continue;
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                        }
                                    });
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            continue;
                        }
                        break;
                    }
                }
            };
            new Thread(counTime).start();
        } else {//秒杀已过期的
            // INVISIBLE, unlike GONE, keeps the space of the tip and digits, so an expired sale
            // keeps the same module height.
            time_tip.setVisibility(View.INVISIBLE);
            sign_time.setVisibility(View.INVISIBLE);
        }
        // This local variable hides the HttpManager field of the same name within the rest of this
        // method.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_hor.setLayoutManager(manager);
        // The horizontal row gets one item per goods_list entry.
        RecyclerViewAdapterShanGou adapter = new RecyclerViewAdapterShanGou(bean);
        recyclerView_hor.setAdapter(adapter);

        RelativeLayout more_layout = all.findViewById(R.id.layout_more);
        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
            more_layout.setVisibility(View.VISIBLE);
            more_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Uri data = Uri.parse(bean.getUrl());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        }
        // Each module is followed by a moudle_mid spacer view. The other builders below follow the
        // same pattern.
        layout.addView(all);
        RelativeLayout view = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        layout.addView(view);
    }

    private void addGoodsCategory(LinearLayout layout, final PageIndexBean.ListBean bean) {
        // Category sections are rendered by the same two-column goods grid as addGoods2.
        addGoods2(layout, bean);
    }

    /**
     * 首页一种模式
     *
     * @param layout 父布局控件
     * @param bean
     */
    private void addHome1(LinearLayout layout, final PageIndexBean.ListBean bean) {
        RelativeLayout all = (RelativeLayout) View.inflate(getActivity().getApplicationContext(), R.layout.moudle_home1_for_main_fragment, null);
        ImageView img1 = all.findViewById(R.id.img);
        // Precondition: banner_list must hold at least one entry, because index 0 is read without
        // a size check. Only the first banner is used.
        String url = bean.getBanner_list().get(0).getImage();
        GlideUtil.show(getActivity(), url, img1);
        final String url2 = bean.getBanner_list().get(0).getUrl();
        if (url2 != null && !url2.isEmpty()) {
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Uri data = Uri.parse(url2);
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        }
        layout.addView(all);
        RelativeLayout view = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        layout.addView(view);
    }


    /**
     * 首页一种模式
     *
     * @param layout 父布局控件
     * @param bean
     */
    private void addHome2(LinearLayout layout, final PageIndexBean.ListBean bean) {
        RelativeLayout all = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home2, null);

        final RelativeLayout sign = all.findViewById(R.id.sign);
        TextView title = all.findViewById(R.id.title);
        RelativeLayout all_layout = all.findViewById(R.id.layout_more);
        NetworkImageView imageView2 = all.findViewById(R.id.img_2);
        NetworkImageView imageView1 = all.findViewById(R.id.img_1);
        NetworkImageView imageView3 = all.findViewById(R.id.img_3);

        // Only an exact empty string hides the section header (sign). Any other title is set as
        // given.
        if (!"".equals(bean.getTitle())) {
            title.setText(bean.getTitle());
        } else {
            sign.setVisibility(View.GONE);
        }
        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
            all_layout.setVisibility(View.VISIBLE);
            all_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Uri data = Uri.parse(bean.getUrl());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        } else {
            // With no section URL, the "more" link is made INVISIBLE, so it keeps its space in the
            // header.
            all_layout.setVisibility(View.INVISIBLE);
        }


        // Each of the three fixed image slots is filled only if banner_list has that many entries.
        // A missing slot keeps the layout's own content and gets no click handler. The default_net
        // placeholder shows while an image loads and when it fails.
        if (bean.getBanner_list().size() > 0) {
            imageView1.setDefaultImageResId(R.mipmap.default_net);
            imageView1.setErrorImageResId(R.mipmap.default_net);
            imageView1.setImageUrl(bean.getBanner_list().get(0).getImage(), VolleyControl.getImageLoader());
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    if (!TextUtils.isEmpty(bean.getBanner_list().get(0).getUrl())) {
                        Intent intent = new Intent();
                        Uri data = Uri.parse(bean.getBanner_list().get(0).getUrl());
                        intent.setData(data);
                        startActivity(intent);
                    }

                }
            });
        }

        if (bean.getBanner_list().size() > 1) {
            imageView2.setDefaultImageResId(R.mipmap.default_net);
            imageView2.setErrorImageResId(R.mipmap.default_net);
            imageView2.setImageUrl(bean.getBanner_list().get(1).getImage(), VolleyControl.getImageLoader());

            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.getBanner_list().get(1).getUrl())) {
                        Intent intent = new Intent();
                        Uri data = Uri.parse(bean.getBanner_list().get(1).getUrl());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            });
        }

        if (bean.getBanner_list().size() > 2) {
            imageView3.setDefaultImageResId(R.mipmap.default_net);
            imageView3.setErrorImageResId(R.mipmap.default_net);
            imageView3.setImageUrl(bean.getBanner_list().get(2).getImage(), VolleyControl.getImageLoader());
            imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    if (!TextUtils.isEmpty(bean.getBanner_list().get(2).getUrl())) {
                        Intent intent = new Intent();
                        Uri data = Uri.parse(bean.getBanner_list().get(2).getUrl());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            });
        }


        layout.addView(all);
        RelativeLayout view = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        layout.addView(view);
    }

    /***
     * 主页banner的gridView宫格布局
     * @param layout
     * @param bean
     */
    private void addHome3(LinearLayout layout, final PageIndexBean.ListBean bean) {
        RelativeLayout all = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home3, null);
        final GridView gridView = all.findViewById(R.id.gridview_1);
        // Consuming ACTION_MOVE stops the grid from scrolling itself, since its height is set
        // below to fit every row. Scrolling is left to the outer NestedScrollView, while down and
        // up events still reach the item click listener.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });
        final RelativeLayout sign = all.findViewById(R.id.sign);
        TextView title = all.findViewById(R.id.title);
        RelativeLayout all_layout = all.findViewById(R.id.layout_more);
        if (!"".equals(bean.getTitle())) {
            title.setText(bean.getTitle());
        } else {
            sign.setVisibility(View.GONE);
        }
        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
            all_layout.setVisibility(View.VISIBLE);
            all_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Uri data = Uri.parse(bean.getUrl());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        } else {
            all_layout.setVisibility(View.INVISIBLE);
        }
        // The height is fixed in dp for two items per row: rows = (banner_count + 1) / 2 with
        // integer division, 100 dp per row plus a 10 dp gap, minus 5. Example: banner_count 5
        // gives 3 rows, 3 * 110 - 5 = 325 dp, converted to pixels by AndroidTable.dpTopx.
        int gridHeight = AndroidTable.dpTopx((bean.getBanner_count() + 1) / 2 * (100 + 10) - 5, getActivity().getApplicationContext());
        ViewGroup.LayoutParams lp = gridView.getLayoutParams();
        lp.height = gridHeight;
        gridView.setLayoutParams(lp);
        GridAdapter adapter = new GridAdapter(getActivity().getApplicationContext(), bean);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes banner_list, while the grid's item count comes from
                // banner_count. So banner_count must not exceed the list's size.
                PageIndexBean.ListBean.BannerListBean bannerItem = bean.getBanner_list().get(position);
                if (bannerItem.getUrl() != null && !bannerItem.getUrl().isEmpty()) {
                    if (isFastClick(view)) return;
                    Intent intent = new Intent();
                    Uri data = Uri.parse(bannerItem.getUrl());
                    intent.setData(data);
                    startActivity(intent);
                }

            }
        });
        layout.addView(all);
        // The module is always added, but the spacer after it is added only when banner_count is
        // above 0.
        if (bean.getBanner_count() > 0) {
            RelativeLayout view = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
            layout.addView(view);
        }
    }

    /**
     * 首页一种模式
     *
     * @param layout
     * @param bean
     */
    private void addHome4(LinearLayout layout, final PageIndexBean.ListBean bean) {
        // Uses the same three-slot scheme as addHome2 with the moudle_home4 layout. Here each
        // slot's tap is guarded by isFastClick.
        RelativeLayout all_Layout = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home4, null);
        final RelativeLayout sign = all_Layout.findViewById(R.id.sign);
        TextView title = all_Layout.findViewById(R.id.title);
        RelativeLayout all_layout = all_Layout.findViewById(R.id.layout_more);
        NetworkImageView imageView2 = all_Layout.findViewById(R.id.img_2);
        NetworkImageView imageView1 = all_Layout.findViewById(R.id.img_1);
        NetworkImageView imageView3 = all_Layout.findViewById(R.id.img_3);

        if (!"".equals(bean.getTitle())) {
            title.setText(bean.getTitle());
        } else {
            sign.setVisibility(View.GONE);
        }
        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
            all_layout.setVisibility(View.VISIBLE);
            all_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Uri data = Uri.parse(bean.getUrl());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        } else {
            all_layout.setVisibility(View.INVISIBLE);
        }

        List<PageIndexBean.ListBean.BannerListBean> banner_list = bean.getBanner_list();
        if (banner_list.size() > 0) {
            imageView1.setDefaultImageResId(R.mipmap.default_net);
            imageView1.setErrorImageResId(R.mipmap.default_net);
            imageView1.setImageUrl(bean.getBanner_list().get(0).getImage(), VolleyControl.getImageLoader());
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    if (!TextUtils.isEmpty(bean.getBanner_list().get(0).getUrl())) {
                        Intent intent = new Intent();
                        Uri data = Uri.parse(bean.getBanner_list().get(0).getUrl());
                        intent.setData(data);
                        startActivity(intent);
                    }

                }
            });
        }

        if (banner_list.size() > 1) {
            imageView2.setDefaultImageResId(R.mipmap.default_net);
            imageView2.setErrorImageResId(R.mipmap.default_net);
            imageView2.setImageUrl(bean.getBanner_list().get(1).getImage(), VolleyControl.getImageLoader());
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    if (!TextUtils.isEmpty(bean.getBanner_list().get(1).getUrl())) {
                        Intent intent = new Intent();
                        Uri data = Uri.parse(bean.getBanner_list().get(1).getUrl());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            });
        }

        if (banner_list.size() > 2) {
            imageView3.setDefaultImageResId(R.mipmap.default_net);
            imageView3.setErrorImageResId(R.mipmap.default_net);
            imageView3.setImageUrl(bean.getBanner_list().get(2).getImage(), VolleyControl.getImageLoader());
            imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    if (!TextUtils.isEmpty(bean.getBanner_list().get(2).getUrl())) {
                        Intent intent = new Intent();
                        Uri data = Uri.parse(bean.getBanner_list().get(2).getUrl());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            });
        }

        layout.addView(all_Layout);
        RelativeLayout view = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        layout.addView(view);
    }

    /**
     * 这里是gridview网格布局
     *
     * @param layout
     * @param bean
     */
    private void addGoods2(LinearLayout layout, final PageIndexBean.ListBean bean) {
        RelativeLayout all_Layout = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_goods_category, null);
        RelativeLayout sign = all_Layout.findViewById(R.id.sign);
        TextView title = all_Layout.findViewById(R.id.title);
        if (!"".equals(bean.getTitle())) {
            title.setText(bean.getTitle());
        } else {
            // An empty title hides both the title and the sign with INVISIBLE, so the header keeps
            // its height.
            title.setVisibility(View.INVISIBLE);
            sign.setVisibility(View.INVISIBLE);
        }
        RelativeLayout all_layout = all_Layout.findViewById(R.id.layout_more);
        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
            all_layout.setVisibility(View.VISIBLE);
            all_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    Uri data = Uri.parse(bean.getUrl());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        } else {
            all_layout.setVisibility(View.INVISIBLE);
        }
        final GridView gridView = all_Layout.findViewById(R.id.gridview_1);
        // Consuming ACTION_MOVE stops the grid from scrolling itself, because its height is set to
        // show every row. Taps still pass through, and scrolling is left to the NestedScrollView.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });
        // rows = (goods_count + 1) / 2, 255 dp each, plus 5 dp. Example: goods_count 3 gives 2
        // rows, 2 * 255 + 5 = 515 dp.
        int gridHeight = AndroidTable.dpTopx((bean.getGoods_count() + 1) / 2 * 255 + 5, getActivity().getApplicationContext());
        ViewGroup.LayoutParams lp = gridView.getLayoutParams();
        lp.height = gridHeight;
        gridView.setLayoutParams(lp);
        GoodsGridAdapter adapter = new GoodsGridAdapter(getActivity(), bean);
        gridView.setAdapter(adapter);
        // With zero goods the grid is fully built, but neither the module nor its spacer is added
        // to layout.
        if (bean.getGoods_count() == 0) return;
        layout.addView(all_Layout);
        RelativeLayout view = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        layout.addView(view);
    }

    private void addGoods1(LinearLayout layout, final PageIndexBean.ListBean bean) {
        // Adds only the spacer view. The bean is not read.
        RelativeLayout view = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        layout.addView(view);
    }

    private void addGoods(LinearLayout layout, final PageIndexBean.ListBean bean) {
        // Plain goods sections render through addGoods2's grid, the same as category sections.
        addGoods2(layout, bean);
    }


    /**
     * 首页一种模式
     *
     * @param layout 父布局控件
     * @param bean
     */
    private void addAdvList(LinearLayout layout, final PageIndexBean.ListBean bean) {
        RelativeLayout all_Layout = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_adv_list, null);

        final ConvenientBanner banner = all_Layout.findViewById(R.id.id_lunbo);
        // Image URLs are collected in banner_list order, so a banner page's position maps back to
        // the same index in banner_list in the click handler below.
        final List<String> listUrl = new ArrayList<>();
        for (PageIndexBean.ListBean.BannerListBean bannerItem : bean.getBanner_list()) {
            listUrl.add(bannerItem.getImage());
        }
        // With no banners, the method returns before adding anything, not even the spacer.
        if (listUrl.size() == 0) return;
        // A single banner neither loops nor shows page dots. setPointViewVisible below applies the
        // same size rule again.
        if (listUrl.size() == 1) {
            banner.setCanLoop(false);
            banner.setPointViewVisible(false);
        }

        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ImageViewHolder();
            }
        }, listUrl).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PageIndexBean.ListBean.BannerListBean bannerItem = bean.getBanner_list().get(position);
                if (bannerItem.getUrl() != null && !bannerItem.getUrl().isEmpty()) {
                    Intent intent = new Intent();
                    Uri data = Uri.parse(bannerItem.getUrl());
                    // The "from" extra is set to "main_bananer" to mark the carousel as the source
                    // for whatever activity handles the URI. Entries with an empty URL ignore
                    // taps.
                    intent.putExtra("from", "main_bananer");
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        }).setPointViewVisible(listUrl.size() > 1).setPageIndicator(new int[]
                {R.mipmap.empty_holo, R.mipmap.full_holo}).
                setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).
                startTurning(2000).setManualPageable(true);

        layout.addView(all_Layout);
        RelativeLayout view = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        layout.addView(view);
    }

    @OnClick({R.id.search_img, R.id.info_img, R.id.imgNewsComer, R.id.kefu, R.id.to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_img:
                startActivity(new Intent(getActivity(), SearchMidActivity.class));
                break;
            case R.id.info_img:
                Intent xiaoxiIntent = new Intent(getActivity(), XiaoxiActivity.class);
                // The unread badge is hidden here before the messages screen opens. The next
                // successful page load sets it again from the server's count.
                textInfo.setVisibility(View.GONE);
                startActivity(xiaoxiIntent);
                break;
            case R.id.to_top:
                nestedScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.imgNewsComer:
                // In ranking mode, the icon opens the ranking page in H5CommonActivity for a
                // logged-in user (user id above 0) and LoginActivity otherwise. The return skips
                // the newcomer page.
                if (elevenRanking == 1) {
                    int userId = SharedPreferencesUtils.getUserId(getActivity());
                    if (userId > 0)
                        startActivity(new Intent(getActivity(), H5CommonActivity.class)
                                .putExtra("url", "https://www.shop.example/views/wap/article/ranking_list.html?"));
                    else
                        toMainLoginActivity();
                    return;
                }
                startActivity(new Intent(getActivity(), NewsComerEnjoyActivity.class));
                break;
            case R.id.kefu:
                // turn2Custom ignores all three arguments, so the empty strings have no effect.
                turn2Custom("", "", "");
                break;
            default:
                break;
        }
    }

    /**
     * 根据相差秒数计算时分秒
     *
     * @param seconds
     * @return
     */
    public static Map<String, String> timesFromdiffTime(long seconds) {
        // Splits a second count into zero-padded hours, minutes and seconds. There is no Day key,
        // so hours are not capped at 23. Example: 3725 gives "01", "02", "05", and 90061 gives
        // "25", "01", "01".
        int hour = (int) (seconds / 3600);
        int min = (int) (seconds / 60 - hour * 60);
        int sec = (int) (seconds / 1 - hour * 60 * 60 - min * 60);
        Map<String, String> timemap = new HashMap<String, String>();
        if (hour < 10) {
            timemap.put("Hour", "0" + hour);
        } else {
            timemap.put("Hour", "" + hour);
        }
        if (min < 10) {
            timemap.put("Min", "0" + min);
        } else {
            timemap.put("Min", "" + min);
        }
        if (sec < 10) {
            timemap.put("Sec", "0" + sec);
        } else {
            timemap.put("Sec", "" + sec);
        }
        return timemap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets every countdown thread leave its loop. Each one finishes its current tick before
        // the while condition is checked again.
        isContureDesc = false;
        EventBus.getDefault().unregister(this);
    }


    private void toMainLoginActivity() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Backs the horizontal goods row of a flash-sale module. Its item count is the size of
     * goods_list.
     */
    private class RecyclerViewAdapterShanGou extends RecyclerView.Adapter<RecyclerViewAdapterShanGou.VH> {
        PageIndexBean.ListBean bean;

        public RecyclerViewAdapterShanGou(PageIndexBean.ListBean bean) {
            this.bean = bean;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RelativeLayout all = (RelativeLayout) View.inflate(getActivity().getApplicationContext(), R.layout.moudle_common_goods_for_shangou, null);
            return new VH(all);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, final int position) {
            holder.goods_name.setText(bean.getGoods_list().get(position).getGoods_name());
            // An is_hide_price of 1 shows the negotiable-price text and clears the old price.
            // Otherwise both price strings are shown as received, without the ¥ prefix and
            // two-decimal formatting that the grid adapters apply.
            if (bean.getGoods_list().get(position).getIs_hide_price() == 1) {
                holder.price_now.setText("价格面议");
                holder.price_old.setText("");
            } else {
                holder.price_now.setText(bean.getGoods_list().get(position).getPrice());
                UIUtils.paintLine(holder.price_old, bean.getGoods_list().get(position).getPrice_market());
            }
            // position is captured final at bind time, and the tap opens that item's goods URL as
            // an implicit intent.
            holder.img_common.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    Uri data = Uri.parse(bean.getGoods_list().get(position).getUrl());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            String image = bean.getGoods_list().get(position).getImage();
            GlideUtil.show(getContext(), image, holder.img_common);
        }

        @Override
        public int getItemCount() {
            return bean.getGoods_list().size();
        }

        public class VH extends RecyclerView.ViewHolder {
            ImageView img_common;
            TextView goods_name, price_now, price_old;
            ImageView imgLab;

            public VH(@NonNull View view) {
                super(view);
                img_common = view.findViewById(R.id.img_common);
                goods_name = view.findViewById(R.id.goods_name);
                price_now = view.findViewById(R.id.price_now);
                price_old = view.findViewById(R.id.price_old);
                imgLab = view.findViewById(R.id.imgLab);
            }
        }
    }

    private class Home5Adapter extends BaseAdapter {
        private Context context;
        private PageIndexBean.ListBean bean;

        public Home5Adapter(PageIndexBean.ListBean bean, Context context) {
            this.context = context;
            this.bean = bean;
        }

        @Override
        public int getCount() {

            return bean.getBanner_list().size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on every call, and convertView is never reused.
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.moudle_home5_grid_item, null);

            ImageView img_home5_item = relativeLayout.findViewById(R.id.img_home5_item);

            String image_url = bean.getBanner_list().get(position).getImage();
            // The image is looked up by URL in CacheSqlitManager. A record whose file exists is
            // decoded straight from disk. A record whose file is gone goes to
            // VolleyControl.saveImage with the local path, and shows default_net centered on
            // error. No record at all goes to saveImage with the remote URL, and errors are
            // ignored.
            CachePhoto cache = CacheSqlitManager.getInstance(getActivity()).selectCache(image_url);
            if (cache != null) {
                String localPath = cache.getLocalPath();
                File file = new File(localPath);
                if (file.exists()) {
                    img_home5_item.setImageDrawable(Drawable.createFromPath(localPath));
                } else {
                    VolleyControl.saveImage(localPath, getActivity(), new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            img_home5_item.setScaleType(ImageView.ScaleType.CENTER);
                            Drawable drawable = getActivity().getDrawable(R.mipmap.default_net);
                            img_home5_item.setImageDrawable(drawable);
                        }
                    }, img_home5_item);
                }
            } else {
                VolleyControl.saveImage(image_url, getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }, img_home5_item);
            }
            return relativeLayout;
        }
    }

    private class HorListAdapter extends BaseAdapter {
        private Context context;
        private PageIndexBean.ListBean bean;

        public HorListAdapter(Context context, PageIndexBean.ListBean bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public int getCount() {

            // The count comes from goods_count, while getItem and getView index goods_list. So
            // goods_count must not exceed the list's size.
            return bean.getGoods_count();
        }

        @Override
        public Object getItem(int position) {
            return bean.getGoods_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.moudle_common_goods, null);
            ImageView imageView = relativeLayout.findViewById(R.id.img_common);
            String image = bean.getGoods_list().get(position).getImage();
            GlideUtil.show(context, image, imageView);
            TextView goods_name = relativeLayout.findViewById(R.id.goods_name);
            goods_name.setText(bean.getGoods_list().get(position).getGoods_name());

            TextView[] tvs = new TextView[3];
            tvs[0] = relativeLayout.findViewById(R.id.img_tag_1);
            tvs[1] = relativeLayout.findViewById(R.id.img_tag_2);
            tvs[2] = relativeLayout.findViewById(R.id.img_tag_3);
            // These are the defaults when the goods item has no promotion: no tag labels and not a
            // presale.
            int is_presell = 0;
            List<String> labels = null;
            RelativeLayout is_yushou_layout = relativeLayout.findViewById(R.id.is_yushou_img);
            PromotionBean promotion = bean.getGoods_list().get(position).getPromotion();
            if (promotion != null) {
                labels = promotion.getLabels();
                is_presell = promotion.getIs_presell();
            }

            // Only a presell value of 2 shows the presale badge. Other values leave the badge as
            // the layout defines it.
            if (is_presell == 2) {
                is_yushou_layout.setVisibility(View.VISIBLE);
            }
            if (labels != null && labels.size() > 0) {
                int index = 0;
                // At most three labels are shown, one per tag view, and the rest are dropped. Each
                // one gets a space on both sides. Example: ["a","b","c","d"] fills three tags with
                // " a ", " b ", " c ".
                for (String s : labels) {
                    if (index > 2) break;
                    tvs[index].setText(" " + s + " ");
                    tvs[index].setVisibility(View.VISIBLE);
                    index++;
                }
            }

            TextView price_now = relativeLayout.findViewById(R.id.price_now);
            TextView price_old = relativeLayout.findViewById(R.id.img_old);
            if (bean.getGoods_list().get(position).getIs_hide_price() == 1) {
                price_now.setText("价格面议");
                price_old.setText("");
            } else {
                // Prices are formatted by MathUtils.doublePoint2 and prefixed with ¥. The market
                // price goes through UIUtils.paintLine.
                price_now.setText("¥" + MathUtils.doublePoint2(bean.getGoods_list().get(position).getPrice()));
                UIUtils.paintLine(price_old, "¥" + MathUtils.doublePoint2(bean.getGoods_list().get(position).getPrice_market()));
            }
            return relativeLayout;
        }
    }

    private class MiaoShaHorListAdapter extends BaseAdapter {
        private Context context;
        private PageIndexBean.GroupbuyInfoBean bean;

        public MiaoShaHorListAdapter(Context context, PageIndexBean.GroupbuyInfoBean bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count comes from GroupbuyInfoBean.getCount, while rows index getList. So the
            // count must not exceed the list's size.
            return bean.getCount();
        }

        @Override
        public Object getItem(int position) {
            return bean.getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.moudle_miaosha_goods, null);
            TextView img_tag_coupon = relativeLayout.findViewById(R.id.img_tag_coupon);
            NetworkImageView goods_img = relativeLayout.findViewById(R.id.img_common);
            goods_img.setDefaultImageResId(R.mipmap.default_net);
            goods_img.setErrorImageResId(R.mipmap.default_net);
            goods_img.setImageUrl(bean.getList().get(position).getGoods_image(), VolleyControl.getImageLoader());
            ImageView img_sold_out = relativeLayout.findViewById(R.id.img_sold_out);  //已售空
            TextView sold_out_info = relativeLayout.findViewById(R.id.sold_out_info);
            TextView title = relativeLayout.findViewById(R.id.goods_name);
            title.setText(bean.getList().get(position).getGoods_name());
            TextView price_now = relativeLayout.findViewById(R.id.price_now);
            price_now.setText("¥" + MathUtils.doublePoint2(bean.getList().get(position).getGroupbuy_price()));

            TextView price_old = relativeLayout.findViewById(R.id.img_old);
            UIUtils.paintLine(price_old, "¥" + MathUtils.doublePoint2(bean.getList().get(position).getPrice()));

            // An item is sold out once buy_count reaches buy_total; for example 50 of 50 shows the
            // sold-out image, gray title and price, and up to two title lines. Otherwise the price
            // is red and the title black. A usable coupon (useable_coupon not 0) shows the coupon
            // tag and limits the title to one line.
            if (bean.getList().get(position).getBuy_count() >= bean.getList().get(position).getBuy_total()) {
                title.setMaxLines(2);
                img_sold_out.setVisibility(View.VISIBLE);
                price_now.setTextColor(getResources().getColor(R.color.color_gray));
                title.setTextColor(getResources().getColor(R.color.color_gray));
            } else {
                img_sold_out.setVisibility(View.INVISIBLE);

                price_now.setTextColor(getResources().getColor(R.color.red_color));
                title.setTextColor(getResources().getColor(R.color.black_color));
                if (bean.getList().get(position).getUseable_coupon() == 0) {
                    title.setMaxLines(2);
                } else {
                    img_tag_coupon.setVisibility(View.VISIBLE);
                    title.setMaxLines(1);
                }
            }
            return relativeLayout;
        }
    }

    private class GoodsGridAdapter extends BaseAdapter {
        private Context context;
        private PageIndexBean.ListBean bean;

        public GoodsGridAdapter(Context context, PageIndexBean.ListBean bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public int getCount() {

            // The count comes from goods_count, while rows index goods_list. So goods_count must
            // not exceed the list's size.
            return bean.getGoods_count();
        }

        @Override
        public Object getItem(int position) {
            return bean.getGoods_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.moudle_search_result_item, null);

            TextView[] textView = new TextView[3];
            textView[0] = relativeLayout.findViewById(R.id.img_tag_1);
            textView[1] = relativeLayout.findViewById(R.id.img_tag_2);
            textView[2] = relativeLayout.findViewById(R.id.img_tag_3);

            ImageView img_common = relativeLayout.findViewById(R.id.img_common);
            ImageView imgLab = relativeLayout.findViewById(R.id.imgLab);
            TextView goods_name = relativeLayout.findViewById(R.id.goods_name);
            //预售标识
            RelativeLayout is_yushou_img = relativeLayout.findViewById(R.id.is_yushou_img);

            String img = bean.getGoods_list().get(position).getImage();
            GlideUtil.show(context, img, img_common);

            goods_name.setText(bean.getGoods_list().get(position).getGoods_name());

            List<String> labels = null;
            PromotionBean promotion = bean.getGoods_list().get(position).getPromotion();
            int is_presell = 0;
            if (promotion != null) {
                labels = promotion.getLabels();
                is_presell = promotion.getIs_presell();
            }
            // A presell value of 2 shows the presale badge. The labels loop below shows up to
            // three tags and drops the rest.
            if (is_presell == 2) {
                is_yushou_img.setVisibility(View.VISIBLE);
            }
            if (labels != null && labels.size() > 0) {
                int index = 0;
                for (String s : labels) {
                    if (index > 2) break;
                    textView[index].setText(" " + s + " ");
                    textView[index].setVisibility(View.VISIBLE);
                    index++;
                }
            }

            TextView price_now = relativeLayout.findViewById(R.id.price_now);
            TextView price_old = relativeLayout.findViewById(R.id.img_old);
            if (bean.getGoods_list().get(position).getIs_hide_price() == 1) {
                price_now.setText("价格面议");
                price_old.setText("");
            } else {
                // Prices are formatted to two places by MathUtils.doublePoint2 with a ¥ prefix. A
                // hidden price shows the negotiable-price text instead.
                price_now.setText("¥" + MathUtils.doublePoint2(bean.getGoods_list().get(position).getPrice()));
                UIUtils.paintLine(price_old, "¥" + MathUtils.doublePoint2(bean.getGoods_list().get(position).getPrice_market()));
            }

            // The whole cell is tappable. The "from" extra is "home_tuijian" when the section
            // title contains "推荐", and "home" otherwise.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    Uri data = Uri.parse(bean.getGoods_list().get(position).getUrl());
                    intent.setData(data);
                    if (!TextUtils.isEmpty(bean.getTitle()) && bean.getTitle().contains("推荐"))
                        intent.putExtra("from", "home_tuijian");
                    else
                        intent.putExtra("from", "home");
                    startActivity(intent);
                }
            });
            return relativeLayout;
        }
    }

    private class GridAdapter extends BaseAdapter {
        private Context context;
        private PageIndexBean.ListBean bean;

        public GridAdapter(Context context, PageIndexBean.ListBean bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count comes from banner_count, not from the list's size. Taps are handled by the
            // grid's item click listener in addHome3, not here.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.gradview_item, null);
            ImageView imageView1 = relativeLayout.findViewById(R.id.img_item);
            GlideUtil.show(context, bean.getBanner_list().get(position).getImage(), imageView1);
            return relativeLayout;
        }
    }

    /**
     * Countdown helper for addShanGou. It returns Day unpadded and Hour, Min and Sec zero-padded,
     * with Hour being hours within the day. When time1 is past time2, every field is an unpadded
     * "0". Example: 3725 seconds apart gives Day "0", Hour "01", Min "02", Sec "05". 90061 gives
     * Day "1", Hour "01", Min "01", Sec "01".
     */
    public static Map<String, String> timesBetweenString(long time1, long time2) {
        if (time1 > time2) {
            Map<String, String> timemap = new HashMap<String, String>();
            timemap.put("Day", "0");
            timemap.put("Hour", "0");
            timemap.put("Min", "0");
            timemap.put("Sec", "0");
            return timemap;
        }
        long diff = time2 - time1;
        long day = diff / (60 * 60 * 24);
        long hour = diff / (60 * 60);

        // Taking away day * 24 leaves the hours within the current day: 90061 gives total hours
        // 25, minus 24, so hour_int is 1.
        int hour_int = (int) (hour - day * 24);
        // This min is only an intermediate for sec_int. For 90061 it is -1439, because it
        // subtracts both the day term and the total-hours term. Subtracting min * 60 below adds
        // those back, so sec_int always comes out as diff % 60.
        long min = ((diff / (60)) - day * 24 * 60 - hour * 60);
        // Minutes within the hour: 90061 gives 1501 total minutes - 1440 - 60 = 1.
        int min_int = (int) ((diff / (60)) - day * 24 * 60 - hour_int * 60);
        int sec_int = (int) ((diff / (1)) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        Map<String, String> timemap = new HashMap<String, String>();
        timemap.put("Day", day + "");

        if (hour_int < 10) {
            timemap.put("Hour", "0" + hour_int);
        } else {
            timemap.put("Hour", "" + hour_int);
        }
        if (min_int < 10) {
            timemap.put("Min", "0" + min_int);
        } else {
            timemap.put("Min", "" + min_int);
        }
        if (sec_int < 10) {
            timemap.put("Sec", "0" + sec_int);
        } else {
            timemap.put("Sec", "" + sec_int);
        }
        return timemap;
    }

    @Subscribe
    public void updateUI(Event event) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // The newcomer status is queried again each time the fragment resumes, separately from the
        // page-index load.
        haveNewsShow();
    }

    private void haveNewsShow() {
        manager.newsEnjoy(getActivity(), new Callback<NewComersBean>() {
            @Override
            public void getData(NewComersBean bean) {
                bean.getInfo().getAd_banner_mobile_url();
                // is_new of 1 shows the icon and anything else hides it. Then, in ranking mode,
                // goToRankWeb makes it visible again with the ranking drawable, which overrides a
                // hide.
                if (bean.getIs_new() == 1)
                    imgNewsComer.setVisibility(View.VISIBLE);
                else
                    imgNewsComer.setVisibility(View.GONE);
                if (elevenRanking == 1)
                    goToRankWeb();
            }

            @Override
            public void error(int Code, String msg) {

            }
        });
    }

    private HomeAdapter homeAdapter;
    /**
     * This is the same list instance that homeAdapter was constructed with. requestIndexData
     * changes it in place and never reassigns it.
     */
    private ArrayList<PageIndexBean.ListBean> listDatas = new ArrayList<>();
    View footView;
    /**
     * Set from each pageIndex response and 0 until the first one. A value of 1 switches
     * imgNewsComer into ranking mode in goToRankWeb, haveNewsShow and onViewClicked.
     */
    private int elevenRanking = 0;//排行榜

    private void requestAppUpdate() {
        manager.checkUpdate(new Callback<VersionBean>() {
            @Override
            public void getData(VersionBean bean) {
                String curVerName = AppUtils.getCurrentAppVerName(getActivity());
                if (AppUtils.compareVersion(bean.getVersion(), curVerName) > 0) {//当前版本低于后台返回的最新版本
                    // The force value decides only what declining does in showUpdateDialog. A
                    // failed version check is ignored and shows no dialog.
                    int force = bean.getForce();
                    showUpdateDialog(bean.getUrl(), force, bean.getDesc());
                }
            }

            @Override
            public void error(int Code, String msg) {

            }
        });
    }

    /**
     * 显示更新dialog
     */
    private void showUpdateDialog(final String url, final int isForceUpdate, String desc) {
        String msg;
        // A desc that AndroidUtils.isNotEmpty rejects falls back to the default update prompt.
        if (!AndroidUtils.isNotEmpty(desc)) {
            msg = "发现新版本，是否需要更新？";
        } else {
            msg = desc;
        }
        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(getActivity(),
                R.style.mydialog, msg, (dialog, confirm) -> {
            if (confirm) {
                dialog.dismiss();
                // Before the download starts, isFirstComing is stored as "no" in the "user"
                // preferences.
                SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "isFirstComing", "no");
                // DownloadManagerUtil gets the APK URL, file name and notification text. The
                // non-cancelable progress dialog shown next is not dismissed anywhere in this
                // fragment.
                new DownloadManagerUtil(getActivity()).download(url, "商城.apk", "APK 下载中");
                CustomDialog customDialog = new CustomDialog(getActivity(), "下载中");
                customDialog.setCancelable(false);
                customDialog.show();
            } else {
                dialog.dismiss();
                // Declining a forced update (force 1) ends the process with System.exit(0).
                // Declining an optional one sets the application flag, so later loads skip the
                // check for the rest of the process.
                if (isForceUpdate == 1)
                    System.exit(0);
                else
                    mApplication.setUpdateIgnore(true);
            }
        });
        appUpdateDialog.show();

    }

    private void addFoot() {
        // The RecyclerView's parent is passed only to resolve the footer's layout params.
        // attachToRoot is false, so the footer is placed only through HomeAdapter.addFooterView.
        footView = getLayoutInflater().inflate(R.layout.moudle_bottom, (ViewGroup) recyclerViewMain.getParent(), false);
        homeAdapter.addFooterView(footView);
    }


    /**
     * Customer service: the WeChat customer-service chat, as the home tab's button opens it.
     */
    private void turn2Custom(String title, String image, String url) {
        // The title, image and url parameters are not used. Only the activity is passed on to
        // DensityUtils.goToWxKeFu.
        com.tellerex.shop.utils.DensityUtils.goToWxKeFu(getActivity());
    }
}
