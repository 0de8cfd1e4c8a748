/*
 * Shows a bottom-anchored share dialog built around a swipeable carousel of poster pages, made
 * from the background URLs, the share URL and the goods carried by the event. A page-change
 * listener keeps the selected page in index. Three buttons read index, ask the adapter to render
 * that page to a bitmap, and then either save it to the gallery after a storage-permission check,
 * send it to a WeChat chat, or post it to the WeChat timeline. A separate file-based save path
 * writes a JPEG under external storage on a worker thread and reports the result with a toast on
 * the main thread.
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
import com.tellerex.shop.bean.HotsGoodsBean;
import com.tellerex.shop.bean.ShareGoodsBean;
import com.tellerex.shop.detail.DiscountBannerAdapter;
import com.tellerex.shop.detail.ZoomOutPageTransformer;
import com.tellerex.shop.event.ShareGoodsEvent;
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

public class HaiBaoHotDialog extends Dialog{

    /**
     * The same id is used for both createWXAPI calls and for registerApp in shareImageSdWx.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @BindView(R.id.ll_share_down)
    LinearLayout llShareDown;

    @BindView(R.id.ll_share_wechat_friend)
    LinearLayout llShareWechatFriend;

    @BindView(R.id.ll_share_wechat_quan)
    LinearLayout llShareWechatQuan;

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private Context mContext;

    private Activity activity;

    private String share_url;

    private List<String> bg_banner_url;   //背景url

    private DiscountBannerAdapter bannerAdapter;

    /**
     * Starts at 0 to match setCurrentItem(0). It changes only in onPageSelected, so a button
     * pressed before any swipe renders the first page.
     */
    private int index = 0;

    private ShareGoodsEvent goodsEvent;


    /**
     * Only stores its arguments. bg_banner_url and goodsEvent must be non-null by onCreate, which
     * calls size() and getListDatas() on them.
     */
    public HaiBaoHotDialog(Context context, Activity activity, String share_url, List<String> bg_banner_url,
                           ShareGoodsEvent goodsEvent) {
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
        setContentView(R.layout.share_hb_discount);
        ButterKnife.bind(this);

        // setDatas() runs here, so the goods list is fixed when the dialog is first created. The
        // trailing 2 is passed through unchanged.
        bannerAdapter = new DiscountBannerAdapter(mContext,viewPager,bg_banner_url,share_url,setDatas(),2);
        viewPager.setAdapter(bannerAdapter);
        // An offscreen limit equal to the background count keeps every page's view alive rather
        // than destroying it off-screen. For example, with 4 backgrounds up to 4 pages on either
        // side stay built.
        viewPager.setOffscreenPageLimit(bg_banner_url.size());
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setCurrentItem(0);
        // Forwards touches on the surrounding layout to the pager, so a swipe that starts outside
        // the pager's own bounds still turns pages.
        rlMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return viewPager.dispatchTouchEvent(motionEvent);
            }
        });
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

        // Tapping any page only closes the dialog.
        bannerAdapter.setItemClickListener(new DiscountBannerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dismiss();
            }
        });

        llShareDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same array is used both to check the permissions and to request them below.
                String[] per = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(mContext,per )) {
                    // The finally block closes the dialog whether rendering or saving succeeds or
                    // throws. A failure is only printed, so the user sees no error.
                    try {
                        Bitmap bitmap = bannerAdapter.getViewBitmap(index);

                        // The millisecond time and the index are concatenated with no separator.
                        // For example, time 1000 and index 2 give "10002.jpg".
                        String fileName = System.currentTimeMillis()+String.valueOf(index)+ ".jpg";

                        MediaStoreUtils.saveImages(activity, bitmap, "YYB", fileName);

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }finally {
                        dismiss();
                    }

                }else{
                    // A stored value of 1 means the explanation dialog's button was already
                    // pressed. Until then, the explanation is shown and its button triggers the
                    // runtime request with code 10002. After that, the user is sent to the
                    // permission list screen with a toast.
                    if (SharedPreferencesUtils.getReadWritePer(mContext) != 1){
                        QuanXianDialog quanXianDialog = new QuanXianDialog(mContext);
                        quanXianDialog.show();
                        // The flag is written only when the button is pressed. Closing the
                        // explanation any other way leaves it unset, so the explanation appears
                        // again next time.
                        quanXianDialog.setButtonListener(() -> {
                            SharedPreferencesUtils.setReadWritePer(mContext,1);
                            quanXianDialog.dismiss();
                            EasyPermissions.requestPermissions(activity,"请授予权限，否则影响部分使用功能",10002,per);
                        });
                    }else{
                        mContext.startActivity(new Intent(mContext, PermissionListActivity.class));
                        ToastUtils.showLongToast(mContext,"请前往权限设置页面,给予存储访问权限!");
                    }
                }
            }
        });
        llShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog first, then renders the selected page and shares it to a chat
                // session (true).
                dismiss();
                try {
                    Bitmap bitmap = bannerAdapter.getViewBitmap(index);

                    shareImageSdWx(bitmap,true);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // Same flow as the chat button, but false routes the image to the timeline.
        llShareWechatQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    Bitmap bitmap = bannerAdapter.getViewBitmap(index);

                    shareImageSdWx(bitmap,false);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The attributes are changed after super.show(). They anchor the window to the bottom at
        // full width and content height. Clearing the decor view's padding lets the content reach
        // both screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * 截图
     */
    public static Bitmap captureView(View view)
            throws Throwable {
        // The bitmap takes the view's current size, so the view must already be laid out. A zero
        // width or height makes createBitmap throw. ARGB_8888 uses 4 bytes per pixel, so 1080x1920
        // needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存到本地
     */
    public void saveImage(final Bitmap bitmap, final Context mContext, final String imageName) {

        // The same path under external storage is built three times. If a file already exists
        // there, only a toast is shown and nothing is written.
        Logger.e("onViewClicked:sd卡== " + Environment.getExternalStorageDirectory() + "/YYB/" + imageName);
        if (!new File(Environment.getExternalStorageDirectory() + "/YYB/" + imageName).exists()) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    onSaveBitmap(bitmap, mContext, imageName);
                    // Success is judged by whether the file exists after the write. onSaveBitmap
                    // deletes a partly written file when compress fails, so that case reports
                    // failure.
                    final boolean saved = new File(Environment.getExternalStorageDirectory() + "/YYB/" + imageName).exists();
                    // Toasts are shown on the main thread, so the result is posted to the main
                    // looper from the worker thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortToast(mContext, saved ? "保存成功" : "保存失败");
                        }
                    });
                }
            }).start();
        } else {
            ToastUtils.showShortToast(mContext,"已保存");
        }

    }

    private void onSaveBitmap(Bitmap bitmap, Context mContext, String imageName) {
        // pictures filePath
        File fileDir = new File(Environment.getExternalStorageDirectory(), "YYB");
        //  filePath is not exist
        if (!fileDir.exists()) {
            // mkdir creates only the last directory level, with its parent being the external
            // storage root.
            fileDir.mkdir();
        }

        File file = new File(fileDir, imageName);


        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // compress reports a failed write by returning false, not by throwing.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                throw new IOException("JPEG not written: " + file);
            }
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // The stream is closed by now, so the broken file can go.
            e.printStackTrace();
            file.delete();
            return;
        }

        // 通知图库  告诉系统图库更新
        // 扫描文件
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
    }

    /**
     * 调用微信图片分享
     */
    private void shareImageSdWx(Bitmap bmp, boolean toSession) {
        // This first instance is used only for the install check. If WeChat is missing, the method
        // returns before recycling bmp.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
            return;
        }
        // A second instance is created with signature checking enabled and registered before
        // sending.
        api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);

        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;


        // The thumbnail is forced to 150x150 regardless of aspect ratio. For example, a 1080x1920
        // page is squeezed into a square.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);

        // bmp is recycled here, so callers must not use it after this method returns.
        bmp.recycle();
        message.thumbData = ShareWx.bmpToByteArray2(thumb,true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareWx.buildTransaction("img");
        req.message = message;
        // true selects the chat session scene and false selects the timeline.
        req.scene = toSession == true ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }



    /**
     * Copies six fields from each hot-goods result into a share bean, keeping the list order. An
     * empty source gives an empty list.
     */
    private List<ShareGoodsBean> setDatas() {
        List<ShareGoodsBean> list = new ArrayList<>();

        List<HotsGoodsBean.ResultBean> listDatas = goodsEvent.getListDatas();
        for (int i = 0; i < listDatas.size(); i++) {
            HotsGoodsBean.ResultBean resultBean = listDatas.get(i);
            ShareGoodsBean shareGoodsBean = new ShareGoodsBean();
            shareGoodsBean.setGoods_name(resultBean.getGoods_name());
            shareGoodsBean.setGoods_spec_id(resultBean.getGoods_spec_id());
            shareGoodsBean.setImage(resultBean.getImage());
            shareGoodsBean.setPrice(resultBean.getPrice());
            shareGoodsBean.setPrice_market(resultBean.getPrice_market());
            shareGoodsBean.setUrl(resultBean.getUrl());
            list.add(shareGoodsBean);
        }

        return list;

    }

}
