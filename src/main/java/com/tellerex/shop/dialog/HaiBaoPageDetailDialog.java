/*
 * Shows a dialog pinned to the bottom of the screen with a paged carousel of share posters and
 * three actions: save the selected page as a JPEG, or send it as an image message to a WeChat chat
 * or to Moments. onCreate binds the views, builds the adapter and wires the listeners. The
 * page-change listener keeps index current, and each action reads index to get that page's bitmap
 * from the static DiscountBannerAdapter.getViewBitmap. Saving needs both storage permissions;
 * without them the user is asked once through QuanXianDialog, and later attempts are sent to
 * PermissionListActivity.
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
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class HaiBaoPageDetailDialog extends Dialog {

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
    private DiscountBannerAdapter bannerAdapter;
    /**
     * One entry per carousel page; its size also sets the pager's offscreen limit.
     */
    private List<String> bannerBgList;
    //当前选中的页面下标
    private int index = 0;
    private Context mContext;
    private Activity activity;
    private List<ShareGoodsBean> listDatas;
    /**
     * Not used here; it is only passed to the adapter.
     */
    private int pageId;

    /**
     * Only stores the arguments; views are bound and the adapter is built in onCreate, so the
     * bound fields are null until the dialog is first shown.
     */
    public HaiBaoPageDetailDialog(Context mContext, Activity activity, List<String> bannerBgList, List<ShareGoodsBean> listDatas, int pageId) {
        super(mContext, R.style.MyDialogTwo);

        this.bannerBgList = bannerBgList;
        this.mContext = mContext;
        this.activity = activity;
        this.listDatas = listDatas;
        this.pageId = pageId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_hb_discount);
        // Must come after setContentView, because the binding finds the views through the window's
        // decor view.
        ButterKnife.bind(this);

        // Later captures go through the static DiscountBannerAdapter.getViewBitmap, not through
        // this instance.
        bannerAdapter = new DiscountBannerAdapter(mContext, viewPager, bannerBgList, "https://www.shop.example", listDatas, 2, pageId);
        viewPager.setAdapter(bannerAdapter);
        // Keeps all pages created instead of ViewPager's default of one on each side; with 4
        // posters, all 4 stay alive. An empty list gives 0, which ViewPager raises to 1.
        viewPager.setOffscreenPageLimit(bannerBgList.size());
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setCurrentItem(0); //ViewPager设置当前项
        // Forwards touches anywhere on the root layout to the pager, so a swipe outside the
        // pager's bounds still turns pages; the pager's return value decides whether the event is
        // consumed.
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
                // This is the only place index changes, so each action uses the page the pager
                // last selected.
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerAdapter.setItemClickListener(new DiscountBannerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a poster just closes the dialog; position is ignored.
                dismiss();

            }
        });

        llShareDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Both storage permissions must be held, or the branch below asks for them.
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    try {
                        Bitmap bitmap = DiscountBannerAdapter.getViewBitmap(index);
                        // Millis and index are joined with no separator; at millis 1000 and index
                        // 2 the name is "10002.jpg".
                        String imageName = System.currentTimeMillis() + String.valueOf(index) + ".jpg";
                        MediaStoreUtils.saveImages(activity, bitmap, "YYB", imageName);

                    } catch (Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(mContext, "保存失败");
                    } finally {
                        // The dialog closes whether or not capture or saving threw. Errors are
                        // printed and shown in a toast.
                        dismiss();
                    }
                } else {
                    // A stored value of 1 means the explanation dialog was already accepted. The
                    // first time, the user sees it, and accepting it requests the permissions with
                    // request code 10002 on the activity.
                    if (SharedPreferencesUtils.getReadWritePer(mContext) != 1) {
                        QuanXianDialog quanXianDialog = new QuanXianDialog(mContext);
                        quanXianDialog.show();
                        quanXianDialog.setButtonListener(() -> {
                            // The flag is set before the request, so every later attempt without
                            // permission skips the explanation and the runtime request.
                            SharedPreferencesUtils.setReadWritePer(mContext, 1);
                            quanXianDialog.dismiss();
                            EasyPermissions.requestPermissions( activity,"请授予权限，否则影响部分使用功能", 10002, perms);
                        });
                    } else {
                        // From then on the user must grant storage access by hand on the
                        // permission-list screen.
                        mContext.startActivity(new Intent(mContext, PermissionListActivity.class));
                        ToastUtils.showLongToast(mContext, "请前往权限设置页面,给予存储访问权限!");
                    }
                }
            }
        });
        llShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first; index still holds the page selected before the tap.
                dismiss();
                Bitmap bitmap = null;
                try {
                    bitmap = DiscountBannerAdapter.getViewBitmap(index);
                    // true sends to a single chat.
                    shareImageSdWx(bitmap, true);
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "分享失败");
                }

            }
        });
        llShareWechatQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Bitmap bitmap = null;
                try {
                    bitmap = DiscountBannerAdapter.getViewBitmap(index);
                    // false sends to the Moments timeline.
                    shareImageSdWx(bitmap, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "分享失败");
                }

            }
        });

    }

    @Override
    public void show() {
        super.show();
        // The window exists only after super.show(). Gravity BOTTOM, full width and wrapped height
        // anchor it as a bottom sheet, and the cleared decor padding lets it reach the screen
        // edges.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);

    }

    /**
     * Draws v into a new ARGB_8888 bitmap of its current size, 4 bytes per pixel, so 1080x1920
     * takes about 8.3 MB. A view with zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap captureView(View v) throws Throwable {
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.draw(c);
        return screenshot;
    }

    public void saveImage(final Bitmap bitmap, Context mContext, String imageName) {

        // Builds the same path that onSaveBitmap writes to, so an earlier save with the same name
        // is detected.
        String path = Environment.getExternalStorageDirectory() + "/YYB/" + imageName;
        Logger.e("onViewClicked:sd卡== " + path);
        File imgFile = new File(path);

        if (!imgFile.exists()) {
            // The file is written on a new thread; the toast below appears right after the thread
            // starts, without waiting for the write.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    onSaveBitmap(bitmap, mContext, imageName);
                }
            }).start();
            ToastUtils.showShortToast(mContext, "保存成功");
        } else {

            ToastUtils.showShortToast(mContext, "已保存");
        }
    }

    private void onSaveBitmap(Bitmap bitmap, Context context, String imageName) {

        // mkdir creates only this one level, directly under the external storage root.
        File destDir = new File(Environment.getExternalStorageDirectory(), "YYB");
        if (!destDir.exists()) {
            destDir.mkdir();
        }
        File appFile = new File(destDir, imageName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(appFile);
            // JPEG at quality 100. Exceptions are only printed, and the media scan broadcast below
            // is sent even if writing failed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //通知媒体库扫描新保存的文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.parse("file://" + appFile));
        context.sendBroadcast(intent);
    }


    private void shareImageSdWx(Bitmap bitmap, boolean share2Friend) {
        // This instance is used only for the install check; the one below, with signature checking
        // on, is registered and used to send.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
        if (api.isWXAppInstalled() == false) {
            ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
            return;
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);

        //初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imageObject;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        wxMediaMessage.thumbData = ShareWx.bmpToByteArray2(thumbBmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareWx.buildTransaction("img");
        req.message = wxMediaMessage;
        // share2Friend true picks a chat session, and false picks the timeline.
        req.scene = share2Friend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);

    }
}
