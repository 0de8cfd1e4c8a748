/*
 * Runs the hot-items screen. On creation it requests banner data once, and the response supplies
 * the share link, the poster backgrounds, an auto-playing banner with its own indicator bar, and
 * the tab list, each entry of which becomes a HotGoosFragment page. A cart badge is refreshed on
 * resume and on CartRefreshBean events, and the latest non-empty ShareGoodsEvent is kept for the
 * poster dialog. The share button opens a bottom popup whose choices send a link through the
 * WeChat SDK, copy share_url to the clipboard or open HaiBaoHotDialog, and sharing is refused
 * until share_url has arrived.
 */
package com.tellerex.shop.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.HotBannerBean;
import com.youth.banner.HotGoodsBanner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.dialog.HaiBaoHotDialog;
import com.tellerex.shop.event.CartRefreshBean;
import com.tellerex.shop.event.ShareGoodsEvent;
import com.tellerex.shop.fragment.HotGoosFragment;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideImageLoader2;
import com.tellerex.shop.widget.CommonPopupWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 人气爆款
 */
public class HotRecommentActivity extends BaseActivity implements CommonPopupWindow.ViewInterface{
    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_goods)
    SlidingTabLayout tabGoods;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.viewPagerBanner)
    HotGoodsBanner viewPagerBanner;
    @BindView(R.id.ll_bottom_line)
    LinearLayout llBottomLine;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_to_cart)
    RelativeLayout rlToCart;
    @BindView(R.id.text_car)
    TextView tvCartNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in onCreate before requestBannerDatas, which needs it; addBanner also hands it to
     * GlideImageLoader2.
     */
    HttpManager manager;
    private CommonPopupWindow popupWindow;
    private ShareGoodsEvent shareGoodsEvent;//商品列表
    private int cartNum;//购物车数量
    /**
     * Null until the banner response arrives; every share path reads it, and onViewClicked refuses
     * to share while it is empty.
     */
    private String share_url;
    private List<String> bg_banner_url;
    /**
     * Filled from the response's goods_list and used by the banner, its click handler and the
     * indicator bar, so positions match across all three.
     */
    private List<HotBannerBean.GoodsListBean> bannerList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_recomment_three);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(tvToolbar).init();
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods receive
        // cart and share-goods events while the screen exists.
        EventBus.getDefault().register(this);
        rlToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopCarTwoActivity.class);
                startActivity(intent);
            }
        });
        manager=new HttpManager();
        getLoadingDialog();
        tvToolbar.setNavigationOnClickListener(view -> finish());
        // Runs last, after the manager and the navigation handler are set up.
        requestBannerDatas();
    }

    @Subscribe
    public void reFreshLoginDatas(CartRefreshBean refreshBean) {
        // Only refresh events re-read the stored cart size; the others are ignored.
        if (refreshBean.isRefresh()) {
            cartNum = SharedPreferencesUtils.getCartSize(mContext);
            setCarNum(cartNum);
        }
    }

    @Subscribe
    public void getShareGoods(ShareGoodsEvent shareGoodsEvent) {
        // Empty lists are ignored, so an earlier non-empty list stays available to the poster
        // dialog.
        if (shareGoodsEvent.getListDatas().size() > 0) {
            this.shareGoodsEvent = shareGoodsEvent;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return to the screen, so the badge reflects cart changes made on other
        // screens.
        cartNum = SharedPreferencesUtils.getCartSize(mContext);
        setCarNum(cartNum);
    }



    @OnClick(R.id.img_share)
    public void onViewClicked() {
        // isEmpty covers the null before any response as well as an empty link from the server.
        if(TextUtils.isEmpty(share_url)){
            ToastUtils.showShortToast(mContext,"请稍后重试,当前无活动分享~");
        }else{
            showShareWxPopUp();
        }
    }

    private void requestBannerDatas() {
        getLoadingDialog().show();
        // The request is sent with no parameters.
        HashMap map = new HashMap();
        manager.getHotBanner(map, new Callback<HotBannerBean>() {
            @Override
            public void getData(HotBannerBean hotBannerBean) {
                hideLoading();
                share_url=hotBannerBean.getShare_url();
                bg_banner_url=hotBannerBean.getBg_banner_url();
                // An empty hot_list swaps the top area for the no-data view, and an empty
                // goods_list then hides the top area regardless; for example, 3 hot entries and 0
                // goods hide both rlTop and rlNoData, yet tabs are still built.
                if(hotBannerBean.getHot_list().size()==0){
                    rlTop.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }else{
                    rlTop.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                }
                if(hotBannerBean.getGoods_list().size()==0){
                    rlTop.setVisibility(View.GONE);
                }

                // The goods are appended rather than replacing earlier ones, and then the banner
                // and the tabs are built from this response.
                bannerList.addAll(hotBannerBean.getGoods_list());
                addBanner();
                addFragment(hotBannerBean.getHot_list());
            }

            // On failure the page stays empty and a message is shown; share_url stays null, so
            // sharing keeps being refused.
            @Override
            public void error(int code, String msg) {
                hideLoading();
                ToastUtils.showShortToast(mContext, TextUtils.isEmpty(msg) ? "加载失败,请稍后重试" : msg);
            }
        });
    }
    private void addBanner() {
        viewPagerBanner.setImageLoader(new GlideImageLoader2(manager));
        viewPagerBanner.setImages(bannerList);
        viewPagerBanner.setBannerAnimation(Transformer.Default);
        viewPagerBanner.isAutoPlay(true);
        viewPagerBanner.setIndicatorGravity(1);
        // The banner turns pages every 3000 ms.
        viewPagerBanner.setDelayTime(3000);
        //设置点击
        viewPagerBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Logger.e("click" + position);
                // position indexes bannerList directly; an item with an empty url is ignored, and
                // otherwise its url becomes the data of a new Intent started from mContext.
                String url = bannerList.get(position).getUrl();
                if(!TextUtils.isEmpty(url)){//点击链接
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    mContext.startActivity(intent);
                }
            }
        });
        addBannerPoint();
        viewPagerBanner.start();
    }
    //加载底部banner
    private void addBannerPoint() {
        // Creates one indicator per banner item, 14 by 4 dp with 8-pixel side margins (the margins
        // are not converted from dp); the first indicator starts selected.
        ImageView[] imageViews = new ImageView[bannerList.size()];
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
                // Marks the selected index and resets every other one; for example, with 3 items
                // and position 2, index 2 gets the selected background and indexes 0 and 1 the
                // unselected one.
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

    private void addFragment(List<HotBannerBean.HotListBean> hot_list) {
        //爆款选购
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if(hot_list!=null&&hot_list.size()>0){
            // A 1-based page number is passed to each HotGoosFragment along with its item id and
            // the shared viewPager, so the first tab gets 1 and the second gets 2.
            int page=1;
            for (HotBannerBean.HotListBean hotListBean : hot_list) {
                titles.add(hotListBean.getTitle());
                fragments.add(new HotGoosFragment(hotListBean.getItem_id(),viewPager,page));
                page++;
            }
        }

        // With a null or empty hot_list the adapter still receives empty lists, leaving no tabs.
        viewPager.setAdapter(new MeViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The offscreen limit equals the tab count, so every tab's fragment stays alive once
        // created.
        viewPager.setOffscreenPageLimit(titles.size());
        tabGoods.setViewPager(viewPager);
        tabGoods.setCurrentTab(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Hides the badge at 0 and caps the text at 99+: 42 shows "42", while 100 or 150 shows "99+".
     */
    private void setCarNum(int cartNum) {
        if (cartNum == 0) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setVisibility(View.VISIBLE);
            if (cartNum >= 100)
                tvCartNum.setText("99+");
            else
                tvCartNum.setText(String.valueOf(cartNum));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running when the screen is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showShareWxPopUp() {
        // Tapping share again while the popup is showing does nothing.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // The layout is inflated here only to measure its height, because the builder inflates its
        // own copy and needs a fixed height; the width fills the screen.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_goods_detail_share,
                null);
        DensityUtils.measureWidthAndHeight(view);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_goods_detail_share)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                .setBackGroundLevel(0.4f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        // The popup is anchored to the bottom of the content root, and the builder's view listener
        // routes back to getChildView.
        popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the share layout is wired up; every option dismisses the popup first and then acts.
        if (layoutResId == R.layout.dialog_goods_detail_share) {
            LinearLayout wechatFriend = view.findViewById(R.id.ll_share_wechat_friend);
            LinearLayout wechatQuan = view.findViewById(R.id.ll_share_wechat_quan);
            LinearLayout copy = view.findViewById(R.id.ll_share_copy);
            LinearLayout haibao = view.findViewById(R.id.ll_share_haibao);
            RelativeLayout cancel = view.findViewById(R.id.tv_cancel);
            wechatFriend.setOnClickListener(v -> {
                if (popupWindow != null) popupWindow.dismiss();
                // Passing 0 selects a chat message and 1 a timeline post in shareToWxTwo.
                shareToWxTwo(0);
            });
            wechatQuan.setOnClickListener(v -> {
                if (popupWindow != null) popupWindow.dismiss();
                shareToWxTwo(1);
            });
            copy.setOnClickListener(v -> {
                if (popupWindow != null) popupWindow.dismiss();

                // Copies whatever share_url holds; onViewClicked opens this popup only when it is
                // non-empty.
                String url = share_url;
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                ToastUtils.showShortToast(mContext,"复制成功,快去粘贴给其他小伙伴吧");

            });
            haibao.setOnClickListener(v -> {
                if (popupWindow != null) popupWindow.dismiss();
                showHaiBaoDialog();
            });
            cancel.setOnClickListener(v -> {
                if (popupWindow != null) popupWindow.dismiss();
            });
        }
    }

    private void shareToWxTwo(int type) {
        // This first instance only checks whether the app is installed; a second instance, tied to
        // this activity, is created and registered to send the request.
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", false);
        if (api.isWXAppInstalled()) {
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            mWxApi.registerApp("YOUR_WX_APP_ID");
            SendMessageToWX.Req req = new SendMessageToWX.Req();

            //设置链接
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = share_url;

            //创建msg对象，用于传递wxMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "牙科耗材今日爆款";
            msg.description = "示例商城好物合集，快戳...~";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
            msg.thumbData = ImageUtils.bitmap2Bytes(thumb, 32);

            //构建一个唯一标识
            req.transaction = String.valueOf(System.currentTimeMillis());
            //将msg赋值给req
            req.message = msg;

            // Any type other than 0 posts to the timeline.
            if (type == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
                mWxApi.sendReq(req);
            } else {//分享到朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                mWxApi.sendReq(req);
            }
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "您还未安装微信客户端");
        }
    }

    private void showHaiBaoDialog() {
        // The poster needs the goods list from a ShareGoodsEvent; until a non-empty one has been
        // received, only a toast appears.
        if (shareGoodsEvent != null && shareGoodsEvent.getListDatas().size() != 0) {
            HaiBaoHotDialog dialog = new HaiBaoHotDialog(mContext, this, share_url,bg_banner_url,shareGoodsEvent);
            dialog.show();
        } else {
            ToastUtils.showShortToast(mContext, "未设置海报模板~");
        }
    }
}
