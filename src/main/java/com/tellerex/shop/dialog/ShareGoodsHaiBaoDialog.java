/*
 * Shows a bottom sheet with a carousel of goods posters and three actions: save the current poster
 * as a JPEG, share it to a WeChat chat, or share it to the WeChat timeline. onCreate builds the
 * ViewPager from the goods' banner URL list and records the selected page in index. Each action
 * asks the BannerAdapter for a bitmap of that page. Saving checks for an existing file on the UI
 * thread, writes the file on a new thread and posts the result toast back to the main looper.
 * Sharing goes through the WeChat SDK with a 150×150 thumbnail.
 */
package com.tellerex.shop.dialog;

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
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsDetailBean;
import com.tellerex.shop.detail.BannerAdapter;
import com.tellerex.shop.detail.ZoomOutPageTransformer;
import com.tellerex.shop.utils.ShareWx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareGoodsHaiBaoDialog extends Dialog{
    /**
     * Passed both when each WeChat API client is created and when the client is registered.
     */
    private static final String WE_CHAT_APPID = "WECHAT_APP_ID_PLACEHOLDER";
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_share_wechat_friend)
    LinearLayout llShareWechatFriend;
    @BindView(R.id.ll_share_wechat_quan)
    LinearLayout llShareWechatQuan;
    @BindView(R.id.ll_share_down)
    LinearLayout llShareDown;
    private Context mContext;
    private BannerAdapter bannerAdapter;
    /**
     * Position of the last selected page. It starts at 0, matching setCurrentItem(0), and changes
     * only in onPageSelected.
     */
    private int index = 0;
    private GoodsDetailBean goodsDetailBean;

    public ShareGoodsHaiBaoDialog(@NonNull Context context, GoodsDetailBean mGoodsDetailBean) {
        super(context, R.style.MyDialogTwo);
        this.goodsDetailBean = mGoodsDetailBean;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_detail_share_hb);
        ButterKnife.bind(this);
        // goodsDetailBean and its banner list must be non-null here, because both are
        // dereferenced.
        bannerAdapter = new BannerAdapter(mContext, viewPager, goodsDetailBean.getBg_banner_url(), goodsDetailBean);
        viewPager.setAdapter(bannerAdapter);
        // A limit equal to the page count keeps every page's view alive instead of destroying the
        // distant ones; with 5 pages, up to 5 on each side are kept, which is all of them.
        viewPager.setOffscreenPageLimit(goodsDetailBean.getBg_banner_url().size());
        viewPager.setPageTransformer(true,new ZoomOutPageTransformer());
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
        bannerAdapter.setItemClickListener(new BannerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a poster closes the dialog.
                dismiss();
            }
        });
        llShareDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failure to capture the page is only logged; saveImage reports its own result.
                // The dialog closes either way.
                // File name example: spec id 12 on page 1 gives "12_1.jpg".
                try{
                    Bitmap bitmap = bannerAdapter.getViewBitmap(index);
                    String fileName = goodsDetailBean.getGoods_spec_id() + "_" + String.valueOf(index) + ".jpg";
                    saveImage(bitmap,mContext,fileName);
                }catch (Throwable t){
                    t.printStackTrace();
                } finally {
                    dismiss();
                }
            }
        });
        llShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the capture. A capture or share failure is only logged,
                // and the user sees no message.
                dismiss();
                try{
                    Bitmap bitmap = bannerAdapter.getViewBitmap(index);
                    shareImageSdWx(bitmap,true);
                }catch (Throwable t){
                    t.printStackTrace();
                }
            }
        });
        llShareWechatQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                try{
                    Bitmap bitmap = bannerAdapter.getViewBitmap(index);
                    // false selects the timeline scene in shareImageSdWx.
                    shareImageSdWx(bitmap,false);
                }catch (Throwable t){
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, at 4 bytes a pixel, so a
     * 1080×1920 view takes 8,294,400 bytes. A view that has not been laid out has width or height
     * 0, and createBitmap then throws IllegalArgumentException.
     */
    public static Bitmap captureView(View view) throws Throwable {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas= new Canvas(bitmap);//将view上的内容绘制到canvas上
        view.draw(canvas);
        return bitmap;
    }

    public void saveImage(Bitmap bmp, Context context,String fileName) {
        // The path is the external storage root plus "/YYB/" plus fileName, which is the same file
        // that onSaveBitmap writes.
        final File file = new File(Environment.getExternalStorageDirectory() + "/YYB/", fileName);
        Logger.e("onViewClicked:sd卡== " + Environment.getExternalStorageDirectory() + "/YYB/" + fileName);
        // An existing file counts as already saved, so a poster saved once is never written again
        // and only the "已保存" toast appears.
        if (!file.exists()) {
            // The file is written off the UI thread. The toast is shown once the write has
            // finished.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    onSaveBitmap(bmp, context, fileName);
                }
            }).start();
        } else {
            ToastUtils.showShortToast(context, "已保存");
        }
    }

    /**
     * 保存bitmap到本地
     */
    private void onSaveBitmap(Bitmap bitmap, Context context,String fileName) {
        // mkdir creates only the last directory level. If it fails, opening the stream below
        // throws FileNotFoundException.
        final File file = new File(Environment.getExternalStorageDirectory(), "YYB");
        if (!file.exists()) file.mkdir();
        File newFile = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(newFile);
            // Quality 100 is JPEG's highest setting; JPEG keeps no alpha channel.
            // compress reports a failed write by returning false, not by throwing.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("JPEG not written: " + newFile);
            }
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToastOnMain(context, "保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            // The broken file is removed, so that saving again writes it instead of finding it.
            newFile.delete();
            showToastOnMain(context, "保存失败");
            return;
        }
        // Sent only after a successful write. It asks the media scanner to index the file so it
        // shows up in the gallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newFile)));
        showToastOnMain(context, "保存成功");
    }

    /**
     * onSaveBitmap runs on a worker thread, so its toasts are posted to the main thread's Looper
     * instead of being shown directly.
     */
    private void showToastOnMain(final Context context, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(context, text);
            }
        });
    }

    private void shareImageSdWx(Bitmap bmp,boolean toSession) {
        // This first client, created without signature checking, is used only to test whether
        // WeChat is installed.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, WE_CHAT_APPID, false);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
        } else {
            // A second client, with signature checking on, is registered with the app id before
            // the request is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, WE_CHAT_APPID, true);
            api.registerApp(WE_CHAT_APPID);
            WXImageObject wxImage = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = wxImage;
            // The thumbnail is scaled with filtering and made before bmp.recycle(), which frees
            // the source pixels; after that line, bmp must not be drawn or scaled again.
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            bmp.recycle();
            msg.thumbData = ShareWx.bmpToByteArray2(thumb, true);  // 设置缩略图
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = ShareWx.buildTransaction("img");
            req.message = msg;
            // true sends to a single chat and false to the timeline. The friend button passes true
            // and the other share button passes false.
            req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }
}
