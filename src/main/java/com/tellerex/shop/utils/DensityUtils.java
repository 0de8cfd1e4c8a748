package com.tellerex.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.example.lib_common.setting.AppConst;
import com.example.lib_common.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Screen sizes and unit conversion, page screenshots, and the WeChat customer service entry.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getDeviceWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * Measures a view that is not attached yet, so getMeasuredWidth/Height give its natural size.
     */
    public static void measureWidthAndHeight(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    /**
     * Draws the activity's window into a bitmap and cuts off the status bar at the top. Used as the
     * cover of shared mini-program cards.
     */
    public static Bitmap showActivityNoStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : getDeviceWidth(activity);
        int height = decor.getHeight() > 0 ? decor.getHeight() : getPhoneHeightPixels(activity);
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(full));

        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = Math.max(0, Math.min(frame.top, height - 1));
        Bitmap bitmap = Bitmap.createBitmap(full, 0, statusBarHeight, width, height - statusBarHeight);
        if (bitmap != full) {
            full.recycle();
        }
        return bitmap;
    }

    /**
     * Opens the WeChat Work customer service chat (KE_FU_URL of the corp QW_APP_ID) through the
     * WeChat SDK. Without WeChat the user gets a toast.
     */
    public static void goToWxKeFu(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConst.WEIXIN_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(context, "您还未安装微信客户端");
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = AppConst.QW_APP_ID;
        req.url = AppConst.KE_FU_URL;
        api.sendReq(req);
    }
}
