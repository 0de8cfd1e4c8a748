/*
 * Shows a banner image beside a QR code for a share URL. On the save button it renders the content
 * layout into a bitmap and writes it as a JPEG in the YYB folder of external storage on a worker
 * thread, then offers a dialog that shares that file to a WeChat chat. The save and the share are
 * linked only by the file path: the dialog opens without waiting for the worker thread, so a share
 * finds nothing to send until the file exists and decodes. Both URLs come through the constructor
 * and are read back from the arguments in initData.
 */
package com.tellerex.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lib_common.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.dialog.TuiGuangDialog;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.utils.QRCodeUtil;
import com.tellerex.shop.utils.ShareWx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareDayImageFragment extends BaseLazyFragment {

    private static final String WEIXIN_APPID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.img_sanner)
    ImageView img_sanner;
    @BindView(R.id.round_img)
    RoundedImageView roundImg;
    @BindView(R.id.btn_save_img)
    Button btnSaveImg;
    @BindView(R.id.ll_content)
    LinearLayout llContent;


    private String bannerUrl;
    private String shareUrl;

    /**
     * This is the constructor the system uses when it recreates the fragment, and both URLs then
     * come only from the arguments.
     */
    public ShareDayImageFragment() {
    }

    /**
     * bannerUrl and shareUrl are kept in the arguments too, so that an instance that the system
     * recreates through the empty constructor reads them back in initData.
     */
    public ShareDayImageFragment(String bannerUrl, String shareUrl) {
        this.bannerUrl = bannerUrl;
        this.shareUrl = shareUrl;
        Bundle bundle = new Bundle();
        bundle.putString("bannerUrl", bannerUrl);
        bundle.putString("shareUrl", shareUrl);
        setArguments(bundle);
        Logger.e("bannerUrl" + bannerUrl);
    }

    @Override
    public void prepareFetchData(boolean forceUpdate) {
        // The caller's forceUpdate is ignored, and false is always passed up.
        super.prepareFetchData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_day_image;
    }

    @Override
    protected void initData() {
        // When arguments exist they take precedence over the fields set by the constructor.
        if (getArguments() != null) {
            bannerUrl = getArguments().getString("bannerUrl");
            shareUrl = getArguments().getString("shareUrl");
        }
        GlideUtil.show(mContext, bannerUrl, roundImg);
        // The QR code encodes shareUrl, with 300, 300 passed as its size.
        img_sanner.setImageBitmap(QRCodeUtil.createQRImage(shareUrl, 300, 300));
    }

    @Override
    protected void loadLazyData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.btn_save_img)
    public void onViewClicked() {
        try {
            // An unlaid-out llContent has width or height 0, which makes createBitmap throw. The
            // catch below absorbs that.
            Bitmap bitmap = captureView(llContent);
            // The millisecond timestamp gives each click its own file name, such as
            // 1700000000000.jpg.
            String name = System.currentTimeMillis() + ".jpg";
            //保存图片
            saveImage(bitmap,mContext,name);
            // The path is built the same way as in saveImage and onSaveBitmap, and the three must
            // stay in step.
            showShareDialog(Environment.getExternalStorageDirectory()+"/YYB/"+name);

        } catch (Throwable e) {
            // Any failure is only printed, and no dialog is shown.
            e.printStackTrace();
        }

    }

    private void showShareDialog(String path) {
        TuiGuangDialog tuiGuangDialog = new TuiGuangDialog(mContext);
        tuiGuangDialog.setImgWeiXinListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the WeChat image listener is set, and it always shares to a chat (true).
                Logger.e("微信分享图片"+path);
                //微信分享
                shareImageSdWx(path,true);
            }
        });

        tuiGuangDialog.show();
    }

    /**
     * @param is_friends true: 微信好友 false：微信朋友圈
     */
    private void shareImageSdWx(String imagePath, boolean is_friends) {
        File file = new File(imagePath);
        // A missing file ends the share silently.
        if (!file.exists()) {
            return;
        }
        // The first instance only checks that WeChat is installed. A second one is then created
        // with true and registered before sendReq.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, WEIXIN_APPID, false);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(mContext, WEIXIN_APPID, true);
        wxApi.registerApp(WEIXIN_APPID);


        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(imagePath);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        // A file that the save is still writing does not decode yet; as for a missing file,
        // nothing is sent.
        if (bmp == null) {
            return;
        }
        // The thumbnail is forced to 150 × 150 whatever the aspect ratio. The full bitmap is
        // recycled because only the thumbnail is used after this.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        mediaMessage.thumbData = ShareWx.bmpToByteArray2(thumbBmp, true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareWx.buildTransaction("img");
        req.message = mediaMessage;
        // true selects WXSceneSession (a chat) and false selects WXSceneTimeline.
        req.scene = is_friends ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }


    /**
     * 截屏
     */
    public static Bitmap captureView(View v) throws Throwable {
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 × 1600 layout needs 6,912,000 bytes.
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        // This draws the view's own content, not the screen around it.
        v.draw(c);
        return screenshot;
    }


    /**
     * 保存图片
     */
    public void saveImage(final Bitmap bitmap, final Context mContext, final String imageName) {
        String path = Environment.getExternalStorageDirectory()+"/YYB/"+imageName;
        Logger.e("onViewClicked:sd卡== "+path);
        File f = new File(path);
        // An existing file gets the "已保存" toast and no write. With millisecond names this happens
        // only when two names collide.
        if(!f.exists()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Compression runs off the main thread, and the toast is posted back to the
                    // main looper.
                    final boolean saved = onSaveBitmap(bitmap, mContext, imageName);
                    new Handler(Looper.getMainLooper()).post(() ->
                            ToastUtils.showShortToast(mContext, saved ? "保存成功" : "保存失败"));
                }
            }).start();
        }else {
            ToastUtils.showShortToast(mContext, "已保存");
        }
    }

    // 保存文件
    private boolean onSaveBitmap(Bitmap bitmap, Context mContext, String imageName) {
        File filePath = new File(Environment.getExternalStorageDirectory(), "YYB");
        // mkdir creates just the YYB level under the storage root.
        if (!filePath.exists()) filePath.mkdir();
        File file = new File(filePath, imageName);
        boolean saved = false;
        // try-with-resources closes the stream even when compress or flush fails.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // JPEG at quality 100, the highest setting. A failed write makes compress return false.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            // If the file can't be opened, for example because YYB could not be created, saved
            // stays false.
            e.printStackTrace();
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        }
        // The media scan is requested whether or not the write succeeded.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file));
        mContext.sendBroadcast(intent);
        return saved;
    }
}
