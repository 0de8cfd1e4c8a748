/*
 * Shows a ranking screen with one tab per category returned by a hot-rank request, each tab
 * holding a RankGoodsFragment, and lets the user share the page to WeChat. onCreate reads the
 * starting category_id from the intent, wires the toolbar and app bar, then calls
 * requestBannerDatas. Its callback finds that category's position and passes the list to
 * addFragment, which builds the pager and selects the matching tab. The share icon opens a bottom
 * popup whose buttons are wired in getChildView, and the friend button leads to
 * shareWXcxcActivity. onResume and onPause record entry and exit times, which onPause reports as a
 * page-stay record.
 */
package com.tellerex.shop.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.ImageUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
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
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.GoodsRankBean;
import com.tellerex.shop.fragment.RankGoodsFragment;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.CommonPopupWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so that the popup built in showShareWxPopUp calls
 * getChildView with its inflated view, where this activity attaches the share handlers.
 */
public class GoodsRankActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {

    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tab_goods)
    SlidingTabLayout tabGoods;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Created in onCreate before requestBannerDatas runs, which needs it.
     */
    HttpManager manager;
    //分享地址
    private String share_url;
    private CommonPopupWindow popupWindow;

    private List<String> bg_banner_url;
    /**
     * Taken from the intent extra and used three ways: as the request parameter, to pick the first
     * selected tab, and in the mini program path. If the extra is absent it is null: the null
     * still goes into the request map, no category matches it, and the first tab is selected.
     */
    private String category_id;

    /**
     * Wall-clock milliseconds set in onResume and onPause, and reported in seconds.
     */
    private long startTime;
    private long endTime;
    /**
     * Tab position to open, which stays 0 unless the response holds a category whose id equals
     * category_id.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_rank);
        ButterKnife.bind(this);

        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(tvToolbar).init();
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        category_id = getIntent().getStringExtra("category_id");
        manager = new HttpManager();
        getLoadingDialog();

        tvToolbar.setNavigationOnClickListener(v -> finish());
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and grows negative as it
                // collapses. At -300 px, 300 > 250, so the toolbar takes the rank color and shows
                // the title. At -100 px the toolbar stays transparent and the title is hidden.
                if (Math.abs(i) > 250) {
                    tvToolbar.setBackgroundResource(R.color.rank);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvToolbar.setBackgroundResource(R.color.transparent);
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });
        // Issued last, once the views are bound and manager exists.
        requestBannerDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @OnClick(R.id.img_share)
    public void onViewClicked() {
        showShareWxPopUp();
    }


    /*******
     * 请求排行榜分类数据
     ******/
    private void requestBannerDatas() {
        // Shown before the request, and hidden in both the success and the error callback.
        getLoadingDialog().show();
        Map<String, String> params = new HashMap<>();
        params.put("category_id", category_id);
        manager.getHotRank(params, new Callback<GoodsRankBean>() {
            @Override
            public void getData(GoodsRankBean data) {
                hideLoading();
                // A null or empty list skips the search, so index keeps its value, which is 0 on
                // first load.
                if (data.getCategory_list() != null) {
                    if (data.getCategory_list().size() > 0) {
                        for (int i = 0; i < data.getCategory_list().size(); i++) {
                            // Example: category ids "3", "7", "9" with category_id "7" give index
                            // 1, and the loop stops at the first match.
                            if (data.getCategory_list().get(i).getCategory_id().equals(category_id)) {
                                index=i;
                                break;
                            }
                        }
                    }
                }
                // Called even for a null list, so the pager is still given an empty adapter.
                addFragment(data.getCategory_list());
            }

            @Override
            public void error(int code, String msg) {
                // On failure the dialog is only hidden, and the pager never gets an adapter.
                hideLoading();
            }
        });
    }


    /**
     * Builds the titles and the fragments in the same loop, so position i in both lists refers to
     * the same category, which is how the adapter pairs them.
     */
    private void addFragment(List<GoodsRankBean.CategoryBean> data) {
        List<String> strings = new ArrayList<>();
        List<Fragment> arrayFragment = new ArrayList<>();
        if (data != null) {
            if (data.size() > 0) {
                for (GoodsRankBean.CategoryBean item: data) {
                    strings.add(item.getTitle());
                    arrayFragment.add(RankGoodsFragment.getInstance(item.getCategory_id()));
                }
            }
        }
        viewPager.setAdapter(new MeViewPagerAdapter(getSupportFragmentManager(), arrayFragment, strings));
        // Setting the limit to the tab count keeps every category fragment alive while swiping.
        // With no tabs, the value 0 is below ViewPager's minimum, so its default of one is used.
        viewPager.setOffscreenPageLimit(strings.size());
        // setViewPager creates the tabs from the pager's adapter, so it must run before
        // setCurrentTab selects one.
        tabGoods.setViewPager(viewPager);
        tabGoods.setCurrentTab(index);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first so unregister is only called for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /***
     * 显示弹框
     */
    private void showShareWxPopUp() {
        // Returns early while the popup is showing, so a second tap does not stack another popup.
        if (popupWindow != null && popupWindow.isShowing()) return;

        View view;
        // Inflated here only to be measured: the builder inflates the layout again from its id and
        // uses this measured height with full width.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_goods_detail_share_rank, null);

        DensityUtils.measureWidthAndHeight(view);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_goods_detail_share_rank)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                .setBackGroundLevel(0.4f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        // Anchored to the content root at the bottom with no offset, so the sheet appears along
        // the bottom edge.
        popupWindow.showAtLocation(findViewById(android.R.id.content),
                Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the share layout is handled, and any other layout id is ignored.
        if (layoutResId == R.layout.dialog_goods_detail_share_rank) {
            LinearLayout ll_share_wechat_friend = view.findViewById(R.id.ll_share_wechat_friend);//微信好友
            LinearLayout ll_share_wechat_quan = view.findViewById(R.id.ll_share_wechat_quan);//微信朋友圈
            LinearLayout ll_share_copy = view.findViewById(R.id.ll_share_copy);//复制
            LinearLayout ll_share_haibao = view.findViewById(R.id.ll_share_haibao);//海报
            // INVISIBLE rather than GONE keeps the poster slot's space, so the other options keep
            // their positions.
            ll_share_haibao.setVisibility(View.INVISIBLE);
            RelativeLayout tv_cancel = view.findViewById(R.id.tv_cancel);//取消
            ll_share_wechat_friend.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // A friend share sends a mini program card, not a webpage.
                shareWXcxcActivity();
            });
            // The timeline option only dismisses the popup and shows a toast; nothing is sent.
            ll_share_wechat_quan.setOnClickListener(v -> {//暂不支持朋友圈
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                ToastUtils.showShortToast(mContext, "暂不支持朋友圈");
            });
            ll_share_copy.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                //复制链接
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies a fixed string, the same for every category, and not built from
                // category_id.
                cmb.setText("#小程序://优选商城/IkjSfOPSOGSWSoA");
                ToastUtils.showShortToast(mContext, "复制成功,快去粘贴给其他小伙伴吧");
            });
            ll_share_haibao.setOnClickListener(v -> {
                //暂不支持海报
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            });
            // Cancel only closes the popup.
            tv_cancel.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            });

        }
    }

    /**
     * type 0 sends the webpage share_url to a chat session, and any other value sends it to the
     * timeline.
     */
    private void shareToWxTwo(int type) {
        // Installation is checked with a non-verifying API instance before the registered instance
        // that sends the request is created.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", false);
        boolean isInstall = wxapi.isWXAppInstalled();
        if (!isInstall) {
            ToastUtils.showShortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = share_url;
        //2.创建一个通用的多媒体消息对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "牙科耗材今日爆款";
        msg.description = "优选商城好物合集，快戳...~";
        Bitmap originalBitmap = BitmapFactory.decodeResource(
                getResources(), R.mipmap.icon);

        int THUMB_SIZE = 32;
        msg.thumbData = ImageUtils.bitmap2Bytes(originalBitmap, THUMB_SIZE);

        //3.初始化一个SendMessageToWX.request对象，填充数据，调用api接口发送数据到微信
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Example: shareToWxTwo(0) uses WXSceneSession, while 1, or any other number, uses
        // WXSceneTimeline.
        if (type == 0) {
            //0代表微信朋友
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } else {
            //1代表微信朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startTime from onResume, so each resume and pause cycle yields one record.
        endTime = System.currentTimeMillis();
        Gson gson = new Gson();
        //上报用户在页面停留时长
        Map<String, Object> params = new HashMap<>();
        params.put("source_page", "商品详情页");
        params.put("stay_page", "排行榜");
        // Integer division turns milliseconds into whole seconds, truncating: 12345 ms becomes 12.
        params.put("entry_time", startTime / 1000);
        params.put("exit_time", endTime / 1000);
        // Concatenating with "" turns the user id into a string, whatever its type.
        params.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
        // The map is serialized to a JSON string and pushed under the event name page_stay.
        ApiUtils.pushData("page_stay", gson.toJson(params));
    }

    /********
     * 分享链接到小程序
     *********/
    private void shareWXcxcActivity() {
        //检测是否安装微信
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", false);
        // Without the WeChat client, the user gets a toast and nothing is sent.
        boolean isInstall = wxapi.isWXAppInstalled();
        if (!isInstall) {
            ToastUtils.showShortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        //1.初始化微信小程序对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "https://www.shop.example"; // 兼容低版本的网页链接
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = "YOUR_WX_MINI_PROGRAM_ID";     // 小程序原始id
        // The category travels as a query parameter: category_id "7" gives
        // pages/goods-detail/hot-selling-list?category_id=7, and a null id gives category_id=null.
        miniProgram.path = "pages/goods-detail/hot-selling-list?" +   // 小程序页面路径
                "category_id=" +category_id;

        Logger.e("path" + "pages/goods-detail/hot-selling-list?" +
                "category_id=" + category_id);
        //2.创建一个通用的多媒体消息对象
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = "我在优选商城发现了一个好物热销榜单，很适合你哦～";                    // 小程序消息title
        msg.description = "多款商品直降！速来围观~";               // 小程序消息desc
        // 小程序消息封面图片取当前页面截图
        Bitmap originalBitmap = DensityUtils.showActivityNoStatusBar(this);
        int THUMB_SIZE = 32;
        msg.thumbData = ImageUtils.bitmap2Bytes(originalBitmap, THUMB_SIZE);
        //3.初始化一个SendMessageToWX.request对象，填充数据，调用api接口发送数据到微信
        req.transaction = AppUtils2.buildTransaction("miniProgram");
        req.message = msg;
        // Sent to a chat session only.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
