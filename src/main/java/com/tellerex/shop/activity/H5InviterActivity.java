/*
 * Opens the shop's invitation page for the stored user in a WebView, with only a close button
 * around it. onCreate reads the user id from the "user" preferences, appends it to a fixed page
 * url and loads it. The page can then call wxShare through the "android" bridge, which shares a
 * link through the WeChat SDK after the user picks chat or timeline in a dialog.
 */
package com.tellerex.shop.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.ImageUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.dialog.ShareChoiceDialog;

public class H5InviterActivity  extends BaseActivity {
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * The url ends in "user_id=" so that the numeric user id can be appended directly.
     */
    private String url  = "http://www.shop.example/wap/deposit/inviter.html?t=1540275718&plat=android&user_id=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_inviter_webview);
        ButterKnife.bind(this);
        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SharedPreferences sharedPreferences = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user");
        // A missing entry reads as 0, and the page is then loaded with user_id=0. Example: id 42
        // gives a url ending "&plat=android&user_id=42".
        int user_id = sharedPreferences.getInt("user_id",0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");// 设置字符集
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.loadUrl(url+user_id);
        // Registered after loadUrl; it exposes wxShare to page script as android.wxShare(link).
        webView.addJavascriptInterface(this, "android");
    }

    @JavascriptInterface
    public void wxShare(final String shareLink) {
        Context context = getApplicationContext();
        final String wxAppId = "YOUR_WX_APP_ID";
        boolean wxInstalled = WXAPIFactory.createWXAPI(context, wxAppId, false).isWXAppInstalled();
        if (!wxInstalled) {
            runOnUiThread(() -> ToastUtils.showShortToast(getApplicationContext(),"您还未安装微信客户端"));
            return;
        }
        //初始化微信api
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        //注册微信appid
        mWxApi.registerApp(wxAppId);
        // A one-element array, so both button listeners share and modify the same request; only
        // the scene differs between them.
        final SendMessageToWX.Req[] req = {new SendMessageToWX.Req()};

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareLink;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "[充值200送200]您的好友邀请您参加示例商城VIP充送节";
        msg.description = "牙科器材一站式采购服务平台，买正品、更省钱快上示例商城！";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.wx_chongzhi_icon);
        msg.thumbData = ImageUtils.bitmap2Bytes(thumb, 32);
        req[0].transaction = String.valueOf(System.currentTimeMillis());
        req[0].message = msg;

        // the page's script calls this on the web view's bridge thread: the dialog is built and shown on the main thread
        runOnUiThread(() -> {
            final ShareChoiceDialog dialog = new ShareChoiceDialog(this);
            dialog.setHaoyouListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the chat scene before sending; a request goes out on each tap, and then
                    // the dialog closes.
                    req[0].scene = SendMessageToWX.Req.WXSceneSession;
                    mWxApi.sendReq(req[0]);
                    dialog.dismiss();
                }
            });
            dialog.setPengyouquanListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same request, sent to the timeline instead.
                    req[0].scene = SendMessageToWX.Req.WXSceneTimeline;
                    mWxApi.sendReq(req[0]);
                    dialog.dismiss();
                }
            });
            dialog.show();
        });

    }
}
