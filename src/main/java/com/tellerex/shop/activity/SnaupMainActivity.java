/*
 * Shows the flash-sale screen: a ViewPager with two fragment pages, today and tomorrow, linked to
 * a sliding tab bar that also switches the toolbar background. The activity listens on EventBus
 * from onCreate until onDestroy. Events from the fragments fill in the goods list, share URL and
 * poster templates it keeps in fields, and a refresh event may restart the activity. Tapping the
 * share icon opens a bottom popup whose buttons lead to WeChat mini-program sharing, WeChat
 * Moments web sharing, a clipboard copy, or a poster dialog, and each path first checks that the
 * data it needs has arrived.
 */
package com.tellerex.shop.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.utils.ImageUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.dialog.HaiBaoSnaupDialog;
import com.tellerex.shop.event.GrabRefreshBean;
import com.tellerex.shop.event.ShareSnaupEvent;
import com.tellerex.shop.event.ShareSnaupGoodsEvent;
import com.tellerex.shop.fragment.ToDaySnaupFragment;
import com.tellerex.shop.fragment.TomorowSnaupFragment;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.CommonPopupWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀主页
 */
public class SnaupMainActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {


    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    @BindView(R.id.tab_title)
    SlidingTabLayout tabTitle;

    /**
     * Latest goods event with a non-empty list; null until one arrives, and the share button will
     * not open the popup while it is null or empty.
     */
    private ShareSnaupGoodsEvent snaupGoodsEvent;
    private CommonPopupWindow popupWindow;//分享弹框
    /**
     * Poster background templates and share link, both taken from the last ShareSnaupEvent; either
     * may still be null when a share option is tapped.
     */
    private List<String> bg_banner_url;
    private String share_url;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snaup_main);
        // Binding must follow setContentView so the @BindView ids can be found.
        ButterKnife.bind(this);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();//初始化状态栏
        // The second init with titleBar pads the toolbar below the status bar.
        mImmersionBar.titleBar(tvToolbar).init();//标题栏下移，有标题栏的页面使用
        tvToolbar.setNavigationOnClickListener(view -> finish());
        // Registered here and released in onDestroy, or earlier just before a refresh restart.
        EventBus.getDefault().register(this);
        initFragment();
    }

    private void initFragment() {
        List<String> mListTitle = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        mListTitle.add("今日秒杀");
        mListTitle.add("明日预告");
        // Both fragments receive the ViewPager itself.
        ToDaySnaupFragment toDaySnaupFragment = new ToDaySnaupFragment(viewPage);//今日秒杀
        TomorowSnaupFragment tomorowSnaupFragment = new TomorowSnaupFragment(viewPage);//明日预告
        fragmentList.add(toDaySnaupFragment);
        fragmentList.add(tomorowSnaupFragment);
        //初始化适配器
        MeViewPagerAdapter adapter = new MeViewPagerAdapter(getSupportFragmentManager(), fragmentList, mListTitle);
        viewPage.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments attached when switching tabs.
        viewPage.setOffscreenPageLimit(mListTitle.size());
        tabTitle.setViewPager(viewPage);
        tabTitle.setCurrentTab(0);
        tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is the today page; any other position, here only 1, gets the tomorrow
                // background.
                if (position == 0) {
                    tvToolbar.setBackgroundResource(R.drawable.bg_miaosha_main);
                } else {
                    tvToolbar.setBackgroundResource(R.drawable.bg_miaosha_tomorrow);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * 定时 定时刷新秒杀活动(判断距离多久了)
     * <p>
     * 行为,转场跳转刷新,进入页面刷新,
     * <p>
     * 当前时间戳 --和手动存储的时间比较---如果多余刷新间隔数量(15分钟)--刷新
     */
    @Subscribe
    public void reFreshLoginDatas(GrabRefreshBean refreshEvent) {
        Logger.e("------活动开始/结束刷新Fragment-------------" + refreshEvent.getIndex());
        // Events whose isRefresh is false are only logged.
        if (!refreshEvent.isRefresh()) return;
        long currentTime = System.currentTimeMillis();//当前时间
        long refreshTime = SharedPreferencesUtils.getSnaupRefreshTime(mContext);//上次刷新时间
        // A stored time of -1 restarts the screen at once; otherwise a restart happens only after
        // more than 1000*60*15 = 900000 ms. Example: stored 1000000 and now 1600000 gives 600000,
        // so nothing happens; now 2000000 gives 1000000, so the activity restarts.
        if (refreshTime == -1) {
            // Unregistering first keeps this finishing instance from handling further events.
            // finish plus overridePendingTransition(0, 0) makes the restart look like an in-place
            // refresh. Saving the new time means a further event within 15 minutes does nothing.
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
            startActivity(new Intent(this, SnaupMainActivity.class));
            finish();
            overridePendingTransition(0, 0);
            SharedPreferencesUtils.setSnaupRefreshTime(mContext, System.currentTimeMillis());
        } else {
            if (currentTime - refreshTime > (1000 * 60 * 15)) {//如果刷新当前时间,和上次存储刷新时间 - 大于刷新间隔
                if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
                startActivity(new Intent(this, SnaupMainActivity.class));
                finish();
                overridePendingTransition(0, 0);
                SharedPreferencesUtils.setSnaupRefreshTime(mContext, System.currentTimeMillis());
            }
        }
    }

    /**
     * 分享海报
     */
    @Subscribe
    public void shareGoodsHB(ShareSnaupGoodsEvent snaupGoodsEvent) {
        Logger.e("------分享海报的商品-------------" + snaupGoodsEvent.getListDatas().size());
        // An event with an empty list is ignored, so the last non-empty goods list stays in place.
        if (snaupGoodsEvent.getListDatas().size() > 0) {
            this.snaupGoodsEvent = snaupGoodsEvent;
        }
    }

    /**
     * 分享海报
     */
    @Subscribe
    public void shareHBUrl(ShareSnaupEvent shareSnaupEvent) {
        Logger.e("------分享海报的链接-------------" + shareSnaupEvent.getShare_url());
        Logger.e("------分享海报的链接背景模板-------------" + shareSnaupEvent.getBg_banner_url().size());
        if (shareSnaupEvent != null) {
            // Both fields are overwritten by every event of this type.
            this.bg_banner_url = shareSnaupEvent.getBg_banner_url();
            this.share_url = shareSnaupEvent.getShare_url();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.img_share})
    public void onViewClicked() {
        // Only the goods list gates the popup; the share link and poster templates are checked
        // later by each option.
        if (snaupGoodsEvent == null || snaupGoodsEvent.getListDatas().size() == 0) {
            ToastUtils.showShortToast(mContext, "请稍后重试,当前无活动分享~");
            return;
        }
        showShareWxPopUp();
    }




    /**
     * 分享弹框
     */
    private void showShareWxPopUp() {
        // A tap while the popup is showing does nothing; otherwise a new popup is built on each
        // tap.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // This inflated copy is only measured to get a height; the popup builds its own view from
        // the same layout id.
        View upView = LayoutInflater.from(mContext).inflate(R.layout.dialog_goods_detail_share, null);
        //测量View的宽高
        DensityUtils.measureWidthAndHeight(upView);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_goods_detail_share)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                .setBackGroundLevel(0.4f)//取值范围0.0f-1.0f 值越小越暗
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(SnaupMainActivity.this)
                .setOutsideTouchable(true)
                .create();
        // Shown at the bottom of the content root, full width and at the measured height.
        popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    //海报弹窗
    private void showHaiBaoDialog() {
        // Requires a non-empty goods list and at least one template, then at least 4 goods; for
        // example, 3 goods shows the second toast and no dialog.
        if (snaupGoodsEvent == null || snaupGoodsEvent.getListDatas().size() == 0 || bg_banner_url == null || bg_banner_url.size() == 0) {
            ToastUtils.showShortToast(mContext, "未设置海报模板~");
            return;
        }
        if (snaupGoodsEvent != null && snaupGoodsEvent.getListDatas().size() < 4) {
            ToastUtils.showShortToast(mContext, "商品少于4个，暂不支持分享海报~");
            return;
        }
        new HaiBaoSnaupDialog(mContext, SnaupMainActivity.this, share_url, bg_banner_url, snaupGoodsEvent).show();
    }


    /**
     * 布局view和数据绑定
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // Called by CommonPopupWindow with the inflated popup view; only the share layout is
        // handled, and other ids are ignored.
        switch (layoutResId) {
            case R.layout.dialog_goods_detail_share:
                LinearLayout shareWechatFriend = view.findViewById(R.id.ll_share_wechat_friend);
                LinearLayout shareWechatQuan = view.findViewById(R.id.ll_share_wechat_quan);
                LinearLayout shareCopy = view.findViewById(R.id.ll_share_copy);
                LinearLayout shareHaiBao = view.findViewById(R.id.ll_share_haibao);
                RelativeLayout tv_cancel = view.findViewById(R.id.tv_cancel);
                // Each button dismisses the popup before acting, so the WeChat screen or dialog
                // does not open underneath it.
                shareWechatFriend.setOnClickListener(v -> {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    shareWXcxcActivity();
                });
                shareWechatQuan.setOnClickListener(v -> {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    // 1 selects the Moments scene in shareToWxTwo.
                    shareToWxTwo(1);
                });

                shareCopy.setOnClickListener(v -> {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("#小程序://示例商城/v5GOi8rWhF0anMG");
                    ToastUtils.showShortToast(mContext, "复制成功,快去粘贴给微信好友吧");
                });
                shareHaiBao.setOnClickListener(v -> {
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
                break;
        }
    }


    /**
     * Shares share_url as a web page with the app icon as thumbnail; flag 0 sends it to a chat,
     * and any other value sends it to Moments.
     */
    private void shareToWxTwo(final int flag) {
        if (share_url == null) {
            ToastUtils.showShortToast(mContext, "请稍后重试,当前无活动分享~");
            return;
        }
        Context context = getApplicationContext();
        String appId = "YOUR_WECHAT_APP_ID";
        // A throwaway API instance on the application context checks for the WeChat app. Only then
        // is a second instance created with signature checking and registered.
        boolean result = WXAPIFactory.createWXAPI(context, appId, false).isWXAppInstalled();
        if (!result) {
            ToastUtils.showShortToast(context, "您还未安装微信客户端");
            return;
        }
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, appId, true);
        mWxApi.registerApp(appId);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = share_url;
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "牙科耗材今日秒杀";
        msg.description = "这些商品正在秒杀,拼手速啦~";
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        msg.thumbData = ImageUtils.bitmap2Bytes(bmp, 32);
        // The current time in milliseconds serves as the transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        switch (flag) {
            case 0: //朋友
                req.scene = SendMessageToWX.Req.WXSceneSession;
                mWxApi.sendReq(req);
                break;
            default://朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                mWxApi.sendReq(req);
                break;
        }
    }

    /**
     * 分享秒杀页面
     */
    private void shareWXcxc() {
        //这里利用微信业务api，提供的方法，判断该设备是否安装微信应用 建议放在调用微信之前
        Context context = getApplicationContext();
        String appId = "YOUR_WECHAT_APP_ID";
        boolean result = WXAPIFactory.createWXAPI(context, appId, false).isWXAppInstalled();
        if (!result) {
            ToastUtils.showShortToast(context, "您还未安装微信客户端");
            return;
        }
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, appId, true);
        mWxApi.registerApp(appId);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Builds a release-type mini-program card that opens the given page path, with share_url
        // kept in the web link field.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = share_url; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = "pages/activity/snaup_index";            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "牙科耗材今日秒杀";
        msg.description = "这些商品正在秒杀,拼手速啦~";
        // Precondition: snaupGoodsEvent holds at least one item, since the thumbnail URL comes
        // from its first entry. The request is only sent from the Volley callbacks, so sharing
        // waits for the download; with 0 width and height Volley does not scale the bitmap. On
        // error the default_net image is used instead, with a fixed transaction id.
        VolleyControl.addRequest(new ImageRequest(snaupGoodsEvent.getListDatas().get(0).getImage(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                msg.thumbData = ImageUtils.bitmap2Bytes(bitmap, 32);
                req.transaction = AppUtils2.buildTransaction("miniProgram");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                mWxApi.sendReq(req);
            }
        }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                msg.thumbData = ImageUtils.bitmap2Bytes(BitmapFactory.decodeResource(getResources(), R.mipmap.default_net), 32);
                req.transaction = "miniProgram";
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                mWxApi.sendReq(req);
            }
        }));
    }


    /**
     * 分享Actvitiy页面
     */
    private void shareWXcxcActivity() {
        // Mini-program share to a chat that needs no network, unlike shareWXcxc; it takes its
        // thumbnail from DensityUtils.showActivityNoStatusBar(this).
        if (share_url == null) {
            ToastUtils.showShortToast(mContext, "请稍后重试,当前无活动分享~");
            return;
        }
        //这里利用微信业务api，提供的方法，判断该设备是否安装微信应用 建议放在调用微信之前
        Context context = getApplicationContext();
        String appId = "YOUR_WECHAT_APP_ID";
        boolean result = WXAPIFactory.createWXAPI(context, appId, false).isWXAppInstalled();
        if (!result) {
            ToastUtils.showShortToast(context, "您还未安装微信客户端");
            return;
        }
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, appId, true);
        mWxApi.registerApp(appId);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = share_url; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = "pages/activity/snaup_index";            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "牙科耗材今日秒杀";
        msg.description = "这些商品正在秒杀,拼手速啦~";
        Bitmap bmp = DensityUtils.showActivityNoStatusBar(this);
        msg.thumbData = ImageUtils.bitmap2Bytes(bmp, 32);
        // The transaction id comes from AppUtils2.buildTransaction with the "miniProgram" prefix.
        req.transaction = AppUtils2.buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);
    }
}
