/*
 * Builds a paged poster sheet: setDatas copies the snap-up goods from the event into
 * ShareGoodsBean items, DiscountBannerAdapter renders one page per background URL with those goods
 * and the share URL, and a page-change listener keeps index on the selected page. Saving and both
 * share actions read that page's bitmap from the adapter by index, so index must track the pager.
 * Saving first checks storage permission; sharing sends an image message with a 150×150 thumbnail
 * through the WeChat Open SDK.
 */
package com.tellerex.shop.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.PermissionListActivity;
import com.tellerex.shop.bean.GrabSnaupGoodsBean;
import com.tellerex.shop.bean.ShareGoodsBean;
import com.tellerex.shop.detail.DiscountBannerAdapter;
import com.tellerex.shop.detail.ZoomOutPageTransformer;
import com.tellerex.shop.event.ShareSnaupGoodsEvent;
import com.tellerex.shop.utils.MediaStoreUtils;
import com.tellerex.shop.utils.ShareWx;
import com.tellerex.shop.widget.QuanXianDialog;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Poster sheet of the snap-up list: pages through the poster backgrounds filled with the snap-up
 * goods and the snap-up mini-program code, and saves or shares the selected page.
 */
public class HaiBaoSnaupDialog extends Dialog {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * DiscountBannerAdapter's code for the snap-up poster.
     */
    private static final int FLAG_SNAUP = 1;

    private Context mContext;
    private Activity activity;
    private String share_url;
    private List<String> bg_banner_url;
    private ShareSnaupGoodsEvent goodsEvent;
    private ViewPager viewPager;
    private DiscountBannerAdapter bannerAdapter;
    /**
     * Selected page; starts at 0 to match setCurrentItem(0) and is changed only by onPageSelected.
     */
    private int index = 0;

    public HaiBaoSnaupDialog(Context context, Activity activity, String share_url, List<String> bg_banner_url,
                             ShareSnaupGoodsEvent goodsEvent) {
        super(context, R.style.MyDialogTwo);
        this.mContext = context;
        this.activity = activity;
        this.share_url = share_url;
        this.bg_banner_url = bg_banner_url;
        this.goodsEvent = goodsEvent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hai_bao_snaup);
        viewPager = findViewById(R.id.viewPager);
        // setDatas runs here, so the event's goods list is read once, when the dialog is first
        // created.
        bannerAdapter = new DiscountBannerAdapter(mContext, viewPager, bg_banner_url, share_url, setDatas(), FLAG_SNAUP);
        viewPager.setAdapter(bannerAdapter);
        // Keeps as many pages on each side as there are backgrounds, so every page stays built
        // while paging; ViewPager raises a limit below 1, as for an empty list, to 1.
        viewPager.setOffscreenPageLimit(bg_banner_url.size());
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setCurrentItem(0);
        // Drags anywhere on the sheet turn the pages.
        findViewById(R.id.rl_main).setOnTouchListener((v, event) -> viewPager.dispatchTouchEvent(event));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index = position;
            }
        });
        // Tapping a poster page only closes the sheet.
        bannerAdapter.setItemClickListener(position -> dismiss());
        findViewById(R.id.ll_share_down).setOnClickListener(v -> save());
        findViewById(R.id.ll_share_wechat_friend).setOnClickListener(v -> share(true));
        findViewById(R.id.ll_share_wechat_quan).setOnClickListener(v -> share(false));
    }

    private void save() {
        // Both storage permissions must be granted before the bitmap is written through
        // MediaStoreUtils.
        String[] per = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, per)) {
            try {
                Bitmap bitmap = bannerAdapter.getViewBitmap(index);
                // The name is the current millisecond time followed by the page index, e.g. time
                // 12345 and index 2 give 123452.jpg.
                String fileName = System.currentTimeMillis() + String.valueOf(index) + ".jpg";
                MediaStoreUtils.saveImages(activity, bitmap, "YYB", fileName);
            } catch (Throwable e) {
                e.printStackTrace();
                ToastUtils.showShortToast(mContext, "保存失败");
            } finally {
                // Runs whether the save succeeded or failed, so the sheet closes after every save
                // attempt made with permission.
                dismiss();
            }
        } else if (SharedPreferencesUtils.getReadWritePer(mContext) != 1) {
            // The explanation shows once, before the system prompt.
            QuanXianDialog quanXianDialog = new QuanXianDialog(mContext);
            quanXianDialog.show();
            // The flag is stored before the request, so after this one explanation a later save
            // without permission goes to the permission list screen instead.
            quanXianDialog.setButtonListener(() -> {
                SharedPreferencesUtils.setReadWritePer(mContext, 1);
                quanXianDialog.dismiss();
                EasyPermissions.requestPermissions(activity, "请授予权限，否则影响部分使用功能", 10002, per);
            });
        } else {
            // Reached when permission is missing and the explanation flag is already 1: the user
            // is sent to the app's permission list screen with a long toast.
            mContext.startActivity(new Intent(mContext, PermissionListActivity.class));
            ToastUtils.showLongToast(mContext, "请前往权限设置页面,给予存储访问权限!");
        }
    }

    private void share(boolean toSession) {
        // The sheet closes before the bitmap is taken; any exception from rendering or sharing is
        // only logged, with no toast.
        dismiss();
        try {
            shareImageSdWx(bannerAdapter.getViewBitmap(index), toSession);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void shareImageSdWx(Bitmap bmp, boolean toSession) {
        // This first instance only checks that WeChat is installed; a second one is created and
        // registered with the app id before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
            return;
        }
        api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = new WXImageObject(bmp);
        // The thumbnail must be scaled before bmp.recycle(), since a recycled bitmap can no longer
        // be read.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        message.thumbData = ShareWx.bmpToByteArray2(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareWx.buildTransaction("img");
        req.message = message;
        // true, from the friend button, targets a chat (WXSceneSession); false, from the other
        // button, posts to Moments (WXSceneTimeline).
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Copies the fields the poster shows from each snap-up goods item.
     */
    private List<ShareGoodsBean> setDatas() {
        // One bean per goods item, in the event's order; only name, spec id, image, both prices
        // and URL are carried over.
        List<ShareGoodsBean> list = new ArrayList<>();
        for (GrabSnaupGoodsBean.ResultBean.ListBean bean : goodsEvent.getListDatas()) {
            ShareGoodsBean shareGoodsBean = new ShareGoodsBean();
            shareGoodsBean.setGoods_name(bean.getGoods_name());
            shareGoodsBean.setGoods_spec_id(bean.getGoods_spec_id());
            shareGoodsBean.setImage(bean.getImage());
            shareGoodsBean.setPrice(bean.getPrice());
            shareGoodsBean.setPrice_market(bean.getPrice_market());
            shareGoodsBean.setUrl(bean.getUrl());
            list.add(shareGoodsBean);
        }
        return list;
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show() creates the window: bottom gravity, full width, content height,
        // zero decor padding.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
