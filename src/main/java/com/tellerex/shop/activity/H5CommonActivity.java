/*
 * Shows a shop web page in a WebView and lets the page's script drive the app through the
 * "android" bridge. onCreate reads the url and flags from the launching intent and appends the
 * device id, user id and sign unless told not to. It then loads the result and wires the title
 * bar, the back and close buttons and the link filter. The bridge methods share a link through the
 * WeChat SDK, open customer service, or start another screen and close this one. base_url is kept
 * beside real_url because the link filter and the from_page extra use the url as passed, not the
 * one loaded.
 */
package com.tellerex.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.ImageUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.dialog.ShareChoiceDialog;
import com.tellerex.shop.utils.DensityUtils;

public class H5CommonActivity extends BaseActivity {
    String imei;
    int user_id;
    String sign;
    /**
     * The url exactly as the intent passed it; it is only set when that extra is non-empty.
     */
    String base_url;
    /**
     * The url actually loaded: base_url plus the query parameters, or the bare intent url when
     * no_add or rich_text is set.
     */
    String real_url;

    @BindView(R.id.back_btn)
    RelativeLayout backBtn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Set from the no_title extra; when true, titles reported by the page never replace the title
     * bar text.
     */
    private boolean noTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_common_webview);
        ButterKnife.bind(this);


        imei = PhoneUtils.getSingleIMEI(this);
        user_id = SharedPreferencesUtils.getUserId(this);
        sign = SharedPreferencesUtils.getSign(this);
        String url = getIntent().getStringExtra("url");
        boolean no_add = getIntent().getBooleanExtra("no_add", false);
        boolean rich_text = getIntent().getBooleanExtra("rich_text", false);
        noTitle = getIntent().getBooleanExtra("no_title", false);
        if (!TextUtils.isEmpty(url)) {
            base_url = url;
            real_url = base_url + "&plat=android&imei=" + imei + "&user_id=" + user_id + "&sign=" + sign;
        }
        // Either flag discards the appended parameters and loads the intent url untouched.
        if (no_add||rich_text){
            real_url = url;
        }

        // the full url carries the device id and sign, so only the base url is logged
        Logger.e("H5_URL" + base_url);
        webView.loadUrl(real_url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null&&!noTitle) {
                    textTitle.setText(title);
                }
                // This runs after the check above, so with no_add the fixed Chinese heading always
                // wins over the page title, whatever no_title says.
                if (no_add) {
                    textTitle.setText("贷款合同");
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // a link to another site opens in the browser: only the page's own site gets the "android" bridge
                if (url.startsWith("http") && !getDomain(url).equals(getDomain(base_url))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Same-site links and every non-http scheme load inside the web view.
                return false;
            }
        });

        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the page history first and closes the screen only when there
                // is none left; the close button above always leaves at once.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // Script must be on for the page to call the bridge methods registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");// 设置字符集
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Exposes each @JavascriptInterface method of this activity to page script as
        // window.android, for example android.goGoodsDetail("12").
        webView.addJavascriptInterface(this, "android");
        LogUtils.i("wdw", String.valueOf(base_url));
    }

    @JavascriptInterface
    public void wxShare(final String shareLink) {
        Context context = getApplicationContext();
        final String wxAppId = "YOUR_WX_APP_ID";
        // This first API instance is used only for the installed check; when the client is
        // missing, a toast is shown on the main thread and nothing is sent.
        boolean wxInstalled = WXAPIFactory.createWXAPI(context, wxAppId, false).isWXAppInstalled();
        if (!wxInstalled) {
            runOnUiThread(() -> ToastUtils.showShortToast(getApplicationContext(),"您还未安装微信客户端"));
            return;
        }
        //初始化微信api
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        //注册微信appid
        mWxApi.registerApp(wxAppId);
        // A one-element array, so the final listeners below can set the scene on the same request;
        // the message, thumbnail and transaction id are filled in once, before the dialog opens.
        final SendMessageToWX.Req[] req = {new SendMessageToWX.Req()};

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareLink;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "[充值200送200]您的好友邀请您参加示例商城VIP充送节";
        msg.description = "牙科器材一站式采购服务平台，买正品、更省钱快上示例商城！";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.wx_chongzhi_icon);
        msg.thumbData = ImageUtils.bitmap2Bytes(thumb, 32);
        // The transaction id is the current time in milliseconds.
        req[0].transaction = String.valueOf(System.currentTimeMillis());
        req[0].message = msg;

        // the page's script calls this on the web view's bridge thread: the dialog is built and shown on the main thread
        runOnUiThread(() -> {
            final ShareChoiceDialog dialog = new ShareChoiceDialog(this);
            dialog.setHaoyouListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Friend-chat target; the other button sends the same request with the
                    // timeline scene instead.
                    req[0].scene = SendMessageToWX.Req.WXSceneSession;
                    mWxApi.sendReq(req[0]);
                    dialog.dismiss();
                }
            });
            dialog.setPengyouquanListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    req[0].scene = SendMessageToWX.Req.WXSceneTimeline;
                    mWxApi.sendReq(req[0]);
                    dialog.dismiss();
                }
            });
            dialog.show();
        });

    }

    @JavascriptInterface
    public void callCustomerService() {
        runOnUiThread(() -> DensityUtils.goToWxKeFu(this));
    }

    @JavascriptInterface
    public void goBuyZhouNianQingProduct(String url){
        // Only the exact string "Page.index?" opens the main screen's mainFragment and closes this
        // page; any other argument, null included, does nothing.
        if ("Page.index?".equals(url)){
            Intent intent = new Intent(H5CommonActivity.this, MainActivity.class);
            intent.putExtra("toFragment", "mainFragment");
            // from_page is base_url followed by a fixed Chinese suffix.
            intent.putExtra("from_page", base_url+"网页");
            startActivity(intent);
            finish();
        }

    }

    @JavascriptInterface
    public void goBuyMiaoShaProduct(String url){
        Intent secondintent = new Intent();
        secondintent.setData(Uri.parse(url));
        // the shop's pages hand over the app's own links: no other app is started from a page
        secondintent.setPackage(getPackageName());
        // If no activity in this app matches the link, startActivity throws
        // ActivityNotFoundException and finish is not reached.
        startActivity(secondintent);
        finish();

    }

    @JavascriptInterface
    public void goHome(String url){
        // Opens the main screen's mainFragment whatever url is passed, then closes this page.
        Intent intent = new Intent(H5CommonActivity.this, MainActivity.class);
        intent.putExtra("toFragment", "mainFragment");
        intent.putExtra("from_page", base_url+"网页");
        startActivity(intent);
        finish();
    }

    @JavascriptInterface
    public void goCouponCenter() {
        Intent intent = new Intent(this, CouponCenterActivity.class);
        startActivity(intent);
        finish();
    }

    @JavascriptInterface
    public void goGoodsDetail(String goods_id) {
        Intent intent = new Intent(this, GoodsDeatilActivityTwo.class);
        // The id is passed on unchanged, and finish removes this page, so going back from the
        // detail screen does not return here.
        intent.putExtra("goods_id", goods_id);
        startActivity(intent);
        finish();
    }

    @JavascriptInterface
    public void goAllowanceSnaup(String allowance_id) {
        Intent intent = new Intent(this, AllowanceSnaupActivity.class);
        intent.putExtra("allowance_id", allowance_id);
        startActivity(intent);
        finish();
    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    private String getDomain(String url) {
        String domain = url.replace("http://", "").replace("https://", "");
        if (domain.contains("/")) {
            domain = domain.substring(0, domain.indexOf('/'));
        }

        return domain;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放App中所有的Cache
        if (webView != null) {
            // true also clears the disk cache; the field is then nulled.
            webView.clearCache(true);
            webView.clearHistory();
            webView = null;
        }

    }

}
