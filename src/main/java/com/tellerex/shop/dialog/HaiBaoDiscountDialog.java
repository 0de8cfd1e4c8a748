/*
 * Shows a bottom-anchored dialog with a swipeable pager of poster pages, built from a discount
 * goods bean and its item list, and lets the user save the selected page as an image or share it
 * to WeChat chat or Moments. onCreate wires everything: setDatas turns the list items into
 * ShareGoodsBean for DiscountBannerAdapter, a page listener keeps index equal to the selected
 * page, and each action asks the adapter for a bitmap of page index. Saving goes through
 * MediaStoreUtils after a storage permission check, and sharing goes through shareImageSdWx.
 * saveImage and onSaveBitmap are a separate path that writes a JPEG straight under external
 * storage on a background thread. The @BindView fields stay null until ButterKnife.bind runs in
 * onCreate.
 */
package com.tellerex.shop.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.PermissionListActivity;
import com.tellerex.shop.bean.DiscountGoodsBean;
import com.tellerex.shop.bean.ShareGoodsBean;
import com.tellerex.shop.detail.DiscountBannerAdapter;
import com.tellerex.shop.detail.ZoomOutPageTransformer;
import com.tellerex.shop.utils.MediaStoreUtils;
import com.tellerex.shop.utils.ShareWx;
import com.tellerex.shop.widget.QuanXianDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class HaiBaoDiscountDialog extends Dialog {
    /**
     * Used for views, toasts and preferences, while activity is kept apart because the permission
     * request, runOnUiThread and MediaStoreUtils need an Activity.
     */
    private Context mContext;
    private Activity activity;
    private DiscountGoodsBean goodsDetailBean;
    private DiscountBannerAdapter bannerAdapter;
    private List<DiscountGoodsBean.ListBean> listDatas;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.ll_share_down)
    LinearLayout llShareDown;
    @BindView(R.id.ll_share_wechat_friend)
    LinearLayout llShareWechatFriend;
    @BindView(R.id.ll_share_wechat_quan)
    LinearLayout llShareWechatQuan;
    /**
     * Starts at 0 to match setCurrentItem(0) and changes only in onPageSelected; all three actions
     * read it to choose which page to render.
     */
    private int index = 0;

    /**
     * Only stores the arguments; views are built in onCreate, where listDatas and the banner URL
     * list must be non-null because both are used without checks.
     */
    public HaiBaoDiscountDialog(Context mContext, Activity activity, DiscountGoodsBean goodsDetailBean, List<DiscountGoodsBean.ListBean> listDatas) {
        super(mContext, R.style.MyDialogTwo);
        this.goodsDetailBean = goodsDetailBean;
        this.mContext = mContext;
        this.activity = activity;
        this.listDatas = listDatas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_hb_discount);
        // Must follow setContentView, since the binding looks the ids up in the content the layout
        // just created.
        ButterKnife.bind(this);
        bannerAdapter = new DiscountBannerAdapter(mContext, viewPager, goodsDetailBean.getBg_banner_url(),
                goodsDetailBean.getShare_url(),setDatas(),0);
        viewPager.setAdapter(bannerAdapter);
        // ViewPager keeps this many pages on each side of the current one, so with 3 banner URLs
        // and a limit of 3, every page stays created while the user swipes.
        viewPager.setOffscreenPageLimit(goodsDetailBean.getBg_banner_url().size());
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setCurrentItem(0);
        // Touches on the surrounding layout are handed to the pager, so a swipe outside the page
        // area still changes pages.
        rlMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return viewPager.dispatchTouchEvent(motionEvent);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                index = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tapping a page only closes the dialog.
        bannerAdapter.setItemClickListener(new DiscountBannerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dismiss();
            }
        });
        llShareDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasPermissions is true only when both permissions are granted; otherwise the
                // flow falls to the prompt branch.
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                boolean permission = EasyPermissions.hasPermissions(mContext, perms);
                if (permission) {
                    // Any Throwable, including one from getViewBitmap, shows the failure toast,
                    // and the finally block closes the dialog whether the save worked or not.
                    try {
                        Bitmap cachedBitmap = bannerAdapter.getViewBitmap(index);
                        // Millis and index are joined with no separator, e.g. 1000 and page 2 give
                        // "10002.jpg".
                        String imageName = System.currentTimeMillis() + String.valueOf(index) + ".jpg";
                        MediaStoreUtils.saveImages(activity, cachedBitmap, "YYB",imageName);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(mContext, "保存失败");
                    } finally {
                        dismiss();
                    }
                } else {
                    // A stored value of 1 means the explanation dialog was already shown once; the
                    // first time, it is shown, the flag is set and the request goes out with code
                    // 10002, and later denials send the user to PermissionListActivity instead.
                    if (SharedPreferencesUtils.getReadWritePer(mContext) != 1) {
                        QuanXianDialog quanXianDialog = new QuanXianDialog(mContext);
                        quanXianDialog.show();
                        quanXianDialog.setButtonListener(() -> {
                            SharedPreferencesUtils.setReadWritePer(mContext, 1);
                            quanXianDialog.dismiss();
                            EasyPermissions.requestPermissions(activity, "请授予权限，否则影响部分使用功能", 10002, perms);
                        });
                    } else {
                        mContext.startActivity(new Intent(mContext, PermissionListActivity.class));
                        ToastUtils.showLongToast(mContext, "请前往权限设置页面,给予存储访问权限!");
                    }
                }
            }
        });
        llShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the bitmap is taken, and errors here are only printed,
                // with no toast as in the save path.
                dismiss();
                try {
                    Bitmap cachedBitmap = bannerAdapter.getViewBitmap(index);
                    shareImageSdWx(cachedBitmap, true);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        llShareWechatQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    Bitmap cachedBitmap = bannerAdapter.getViewBitmap(index);
                    shareImageSdWx(cachedBitmap, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void show() {
        // Anchors the window to the bottom edge at full width with height from content, and clears
        // decor padding so the content reaches the screen edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Draws the view's current content into a new ARGB_8888 bitmap of its laid-out size; a view
     * with width or height 0 makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap captureView(View view) throws Throwable {
        //得到视图的大小
        int width = view.getWidth();
        int height = view.getHeight();
        //创建对应大小的位图
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //生成画布
        Canvas canvas = new Canvas(bitmap);
        //将视图的内容画到画布上
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 功      能：保存位图到本地
     */
    public void saveImage(Bitmap bitmap, Context mContext, String imageName) {
        // If a file of that name already exists nothing is written and only "已保存" is shown;
        // otherwise the write runs on a new thread and the result toast is posted back through
        // activity.runOnUiThread, since it touches the UI.
        String FILE_DIR = Environment.getExternalStorageDirectory() + "/YYB/" + imageName;
        Logger.e("onViewClicked:sd卡== " + FILE_DIR);
        File yybFile = new File(FILE_DIR);
        if (!yybFile.exists()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final boolean saved = onSaveBitmap(bitmap, mContext, imageName);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortToast(mContext, saved ? "保存成功" : "保存失败");
                        }
                    });
                }
            }).start();
        } else {
            ToastUtils.showShortToast(mContext, "已保存");
        }
    }

    /**
     * mkdir creates only the last directory level. The media scan broadcast is sent even when the
     * write failed. Returns whether the JPEG was written.
     */
    private boolean onSaveBitmap(Bitmap bitmap, Context c, String bitName) {
        File path = Environment.getExternalStorageDirectory();
        File fileDir = new File(path, "YYB");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        File file = new File(fileDir, bitName);
        // Stays false on FileNotFoundException because compress never runs in that case.
        boolean saved = false;
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // compress reports a failed write by returning false, not by throwing.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file));
        c.sendBroadcast(intent);
        return saved;
    }

    private void shareImageSdWx(Bitmap bitmap, boolean isFriend) {
        // This first instance only checks whether WeChat is installed; when it is not, a toast is
        // shown and the bitmap is returned untouched.
        final IWXAPI wechatApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        if (!wechatApi.isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
            return;
        }
        // A second instance, created with signature checking on, is registered and used to send.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // The 150x150 thumbnail is scaled without keeping the aspect ratio and is made before
        // recycle, because recycle frees the source pixels; after this the passed bitmap must not
        // be drawn again.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = ShareWx.bmpToByteArray2(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareWx.buildTransaction("img");
        req.message = msg;
        // true sends to a chat session and false to the Moments timeline.
        req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Copies six fields of each list item into a new ShareGoodsBean in the same order; an empty
     * list yields an empty list.
     */
    private List<ShareGoodsBean> setDatas() {
        List<ShareGoodsBean> mlistDatas = new ArrayList<>();
        for (int i = 0; i < listDatas.size(); i++) {
            DiscountGoodsBean.ListBean listBean = listDatas.get(i);
            ShareGoodsBean shareGoodsBean = new ShareGoodsBean();
            shareGoodsBean.setGoods_name(listBean.getGoods_name());
            shareGoodsBean.setGoods_spec_id(listBean.getGoods_spec_id());
            shareGoodsBean.setImage(listBean.getImage());
            shareGoodsBean.setPrice(listBean.getPrice());
            shareGoodsBean.setPrice_market(listBean.getPrice_market());
            shareGoodsBean.setUrl(listBean.getUrl());
            mlistDatas.add(shareGoodsBean);
        }
        return mlistDatas;
    }
}
