/*
 * Shows goods poster pages in a bottom-anchored `ViewPager` dialog and lets the user save the
 * selected page as an image or share it to a WeChat chat or to Moments. The page-change listener
 * keeps `index` on the selected page. Each action button renders that page into a bitmap through
 * the adapter, then dismisses the dialog. Saving requires both storage permissions and otherwise
 * walks the user through granting them. `saveImage`/`onSaveBitmap` and `captureView` form a
 * separate path that writes a JPEG into a "YYB" folder on external storage.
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
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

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
import com.tellerex.shop.bean.GoodsDetailBean;
import com.tellerex.shop.detail.BannerAdapter;
import com.tellerex.shop.detail.ZoomOutPageTransformer;
import com.tellerex.shop.utils.MediaStoreUtils;
import com.tellerex.shop.utils.ShareWx;
import com.tellerex.shop.widget.QuanXianDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import pub.devrel.easypermissions.EasyPermissions;

public class HaiBaoDialogGoods extends Dialog {

    private static final String TAG = "ShareGoodsHaiBaoDialog";
    @BindView(R.id.ll_share_down)
    LinearLayout llShareDown;
    @BindView(R.id.ll_share_wechat_friend)
    LinearLayout llShareWechatFriend;
    @BindView(R.id.ll_share_wechat_quan)
    LinearLayout llShareWechatQuan;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Position of the selected poster page. It starts at 0 to match `setCurrentItem(0)`, and the
     * save and both share buttons read it.
     */
    private int index = 0;
    private GoodsDetailBean goodsDetailBean;
    private Context mContext;
    private BannerAdapter bannerAdapter;
    private Activity activity;
    /**
     * `context` themes the dialog. `activity` is needed separately because the permission request
     * and `MediaStoreUtils` take an `Activity`.
     */
    public HaiBaoDialogGoods(Context context, Activity activity, GoodsDetailBean goodsDetailBean) {
        super(context, R.style.MyDialogTwo);
        this.goodsDetailBean = goodsDetailBean;
        this.mContext = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_detail_share_hb);
        ButterKnife.bind(this);


        bannerAdapter = new BannerAdapter(mContext, viewPager,
                goodsDetailBean.getBg_banner_url(), goodsDetailBean);
        viewPager.setAdapter(bannerAdapter);
        // A limit equal to the number of banner URLs keeps every page attached instead of
        // recreating pages while swiping; ViewPager raises a limit below 1 to 1.
        viewPager.setOffscreenPageLimit(goodsDetailBean.getBg_banner_url().size());
        // Passing `true` draws pages in reverse order while the transformer scales them during
        // scrolling.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tapping a poster page just closes the dialog.
        bannerAdapter.setItemClickListener(new BannerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dismiss();
            }
        });

        llShareDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] READ_WRITE_EXTERNAL = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE};
                // `hasPermissions` is true only when both the write and the read permission are
                // granted.
                if (EasyPermissions.hasPermissions(mContext, READ_WRITE_EXTERNAL)) {
                    // Any failure while rendering or saving is only printed, and `finally` closes
                    // the dialog either way.
                    try {
                        Bitmap bitmap = bannerAdapter.getViewBitmap(index);
                        // Spec id and page index, for example spec id 12 on page 3 gives
                        // "12_3.jpg".
                        String filename = goodsDetailBean.getGoods_spec_id() + "_" + String.valueOf(index) + ".jpg";
                        // The file goes into the "YYB" album through `MediaStoreUtils`, using the
                        // activity as its context.
                        MediaStoreUtils.saveImages(activity, bitmap, "YYB", filename);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        dismiss();
                    }
                } else {
                    // A stored value of 1 means the explanation dialog was already shown. On the
                    // first denial the explanation dialog appears, the flag is set, and the
                    // permission request goes out with code 10002. The request targets `activity`,
                    // so its result arrives there and not in this dialog.
                    if (SharedPreferencesUtils.getReadWritePer(mContext) != 1) {
                        QuanXianDialog quanXianDialog = new QuanXianDialog(mContext);
                        quanXianDialog.show();
                        quanXianDialog.setButtonListener(() -> {
                            SharedPreferencesUtils.setReadWritePer(mContext, 1);
                            quanXianDialog.dismiss();
                            EasyPermissions.requestPermissions(
                                    activity,
                                    "请授予权限，否则影响部分使用功能",
                                    10002,
                                    READ_WRITE_EXTERNAL);
                        });
                    } else {
                        // Once the explanation has been shown, later attempts skip the system
                        // request and open the permission list screen with a toast.
                        mContext.startActivity(new Intent(mContext, PermissionListActivity.class));
                        ToastUtils.showLongToast(mContext, "请前往权限设置页面,给予存储访问权限!");
                    }
                }
            }
        });

        llShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first. Rendering and sharing errors are then only printed, so
                // the user gets no failure message.
                dismiss();
                try {
                    Bitmap bitmap = bannerAdapter.getViewBitmap(index);
                    shareImageSdWx(bitmap, true);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        llShareWechatQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    Bitmap bitmap = bannerAdapter.getViewBitmap(index);
                    // `false` selects the Moments scene in `shareImageSdWx`, while the chat button
                    // above passes `true`.
                    shareImageSdWx(bitmap, false);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    public void show() {
        // The layout is adjusted after `super.show()`, so it applies to the shown window. The
        // dialog is anchored to the bottom, spans the full width and is as tall as its content.
        // Zero decor padding removes the default inset around it.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);

    }

    /**
     * 保存view为bitmap
     */
    public static Bitmap captureView(View view) throws Throwable {
        // The bitmap takes the view's current size. A view that has not been laid out yet has
        // width or height 0, and `createBitmap` then throws `IllegalArgumentException`.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存bitmap为sd卡jpg图片
     */
    public void saveImage(Bitmap bitmap, Context context, String picName) {
        // Builds the path as external storage + "/YYB/" + `picName`, so the same name always maps
        // to the same file.
        String SdCardPath = Environment.getExternalStorageDirectory() + "/" + "YYB" + "/" + picName;
        Logger.e("onViewClicked:sd卡== " + SdCardPath);
        File file = new File(SdCardPath);
        // An existing file is not overwritten. When the file is absent, the result toast shows
        // once the write ends.
        if (!file.exists()) {
            // The write runs on a new thread, and `onSaveBitmap` posts its result toast back to
            // the main looper.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    onSaveBitmap(bitmap, context, picName);
                }
            }).start();
        } else {
            ToastUtils.showShortToast(context, "已保存");
        }
    }

    private void onSaveBitmap(Bitmap bitmap, Context context, String picName) {
        // `mkdir` creates only the last folder level, and its result is not checked. A failure
        // shows up later as `FileNotFoundException`.
        File path = new File(Environment.getExternalStorageDirectory(), "YYB");
        if (!path.exists()) {
            path.mkdir();
        }
        File file = new File(path, picName);
        boolean saved = false;
        // Try-with-resources closes the stream. `saved` stays false when the file cannot be
        // opened, and an `IOException` during writing resets it to false.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        }
        final boolean result = saved;
        // The toast is posted to the main looper because this method runs on the worker thread
        // started in `saveImage`.
        new Handler(Looper.getMainLooper()).post(() ->
                ToastUtils.showShortToast(context, result ? "保存成功" : "保存失败"));
        //存放完后通知更新相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
    }

    /**
     * 分享图片到微信
     */
    private void shareImageSdWx(Bitmap bitmap, boolean isSession) {
        // This first API instance only checks whether the WeChat client is installed. Without it
        // the user gets a toast and nothing is sent.
        if (!WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false).isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        // The app is registered with WeChat before `sendReq` is called.
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // The source bitmap is recycled only after both the image object and the 150x150 thumbnail
        // have been built from it, and it is not touched afterwards.
        bitmap.recycle();
        // `thumbData` carries the small preview as bytes, alongside the full image object.
        msg.thumbData = ShareWx.bmpToByteArray2(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is built with the "img" prefix to tag this request.
        req.transaction = ShareWx.buildTransaction("img");
        req.message = msg;
        //WXSceneTimeline  表示发送到朋友圈
        //WXSceneSession   表示发送到会话
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }
}
