/*
 * Shows the user's credential status on a "my verification" screen. It refetches that status from
 * the server each time the screen resumes and caches the returned credential fields. Tapping the
 * status image either sends the user to phone binding, when mobile_bind is not 1, or forwards the
 * cached fields to the submit screen. An optional HTML description is rendered in a WebView. The
 * server response and the phone-binding result both write mobile_bind. The response that follows
 * onResume overwrites whatever the binding screen returned.
 */
package com.tellerex.shop.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.IdVerificationBean;
import com.tellerex.shop.manager.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心 我的认证
 */
public class IdVerificationActivity extends BaseActivity {
    private static final String TAG = "IdVerificationActivity";
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.img_id_flag)
    ImageView imgIdFlag;
    @BindView(R.id.img_auth_status)
    ImageView imgAuthStatus;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.rl_quanyi)
    RelativeLayout rlQuanYi;
    @BindView(R.id.web_view)
    WebView webView;
    private ProgressDialog mProgressDialog;
    HttpManager manager;
    /**
     * Equals 1 when a phone is bound, which is the only value that lets the submit screen open.
     */
    private int mobile_bind;
    private String token;
    /**
     * These keep their defaults (0, empty strings, null reasonRefuse) until a response with
     * credential info arrives. A tap before that forwards the defaults.
     */
    private int status, credentialId = 0;
    private String reasonRefuse, title = "", credential_b = "", credential_l = "", credential_b_hash = "", credential_l_hash = "", statusDesc = "";
    private boolean sdkAvailable = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored for every request code.
        if (data != null) {
            switch (requestCode) {
                case 1002:
                    if (resultCode == 1) {
                        Log.e(TAG, "onActivityResult登陆成功：" + data.getStringExtra("result"));
                    }
                    break;
                // Matches the request code used when the phone-binding screen is opened from
                // onClick. The result then arrives before onResume runs, and initData replaces
                // this value with the server's one.
                case 2001:
                    if (data != null) {
                        mobile_bind = data.getIntExtra("bind_phone", 0);
                        Logger.e("mobile_bind" + mobile_bind);
                    }

                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_verification);
        // Binding must run before btnCancle2 is used. The listener set next replaces the one
        // installed during binding, since a view holds one click listener.
        ButterKnife.bind(this);
        manager = new HttpManager();
        btnCancle2.setOnClickListener(view ->
                finish()
        );
        getLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the status after returning from the phone-binding or submit
        // screens.
        initData();
    }

    private void initWebView(String text) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        // The description is wrapped into a full page first. A null base URL and encoding utf-8
        // make it load as inline content.
        webView.loadDataWithBaseURL(null, getHtmlData(text), "text/html", "utf-8", null);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        loadingDialog.show();
        int userId = SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);
        Map<String, String> map = new HashMap<>();
        // The int id is sent as text, e.g. 42 becomes "42".
        map.put("user_id", userId + "");
        map.put("sign", sign);

        manager.getIdVerification(map, new Callback2<IdVerificationBean>() {
            @Override
            public void getData(IdVerificationBean data, long timestamp) {
                // The dialog is hidden before anything else on both the success and the error
                // path. A null response changes nothing else.
                hideLoading();
                if (data != null) {
                    statusDesc = data.getCredential_status();
                    mobile_bind = data.getMobile_bind();
                    // The cached fields are updated only when credential info is present.
                    // Otherwise values from an earlier load stay.
                    if (data.getCedential_info() != null) {
                        status = data.getCedential_info().getStatus();
                        reasonRefuse = data.getCedential_info().getReason_refuse();
                        credentialId = data.getCedential_info().getCredential_id();
                        title = data.getCedential_info().getTitle();
                        credential_b = data.getCedential_info().getCredential_b();
                        credential_l = data.getCedential_info().getCredential_l();
                        credential_b_hash = data.getCedential_info().getCredential_b_hash();
                        credential_l_hash = data.getCedential_info().getCredential_l_hash();
                    }
                    // Status 1 selects the verified image and any other status the pending one.
                    // The visibility set here is then overridden below. For example, status 1 with
                    // credential_status "done" still shows "(done)".
                    if (data.getCedential_info() != null && data.getCedential_info().getStatus() == 1) {
                        tvAuthStatus.setVisibility(View.INVISIBLE);
                        imgAuthStatus.setImageResource(R.mipmap.img_id_yrz);
                    } else {
                        imgAuthStatus.setImageResource(R.mipmap.img_id_drz);
                    }
                    if (!TextUtils.isEmpty(data.getCredential_status())) {
                        tvAuthStatus.setVisibility(View.VISIBLE);
                        tvAuthStatus.setText("(" + data.getCredential_status() + ")");
                    } else {
                        tvAuthStatus.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(data.getCredential_desc())) {
                        rlQuanYi.setVisibility(View.VISIBLE);
                        // A non-empty description shows the rights section and renders the HTML
                        // into it. An empty one hides the section entirely.
                        initWebView(data.getCredential_desc());
                    } else {
                        rlQuanYi.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(int errCode, String msg) {
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    @OnClick({R.id.btn_cancle2, R.id.img_auth_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle2:
                finish();
                break;
            case R.id.img_auth_status:
                // mobile_bind comes from the latest response or the binding result. Any value
                // other than 1, including the initial 0, leads to phone binding.
                if (mobile_bind != 1) {
                    ToastUtils.showShortToast(mContext, "您未绑定手机号,认证前需要先绑定手机号");
                    Intent intent = new Intent(mContext, PhoneBindActivity.class);
                    intent.putExtra("from", "IdVerificationActivity");
                    startActivityForResult(intent, 2001);
                    return;
                }
                Intent intent = new Intent(mContext, IdVerificationSubmitActivity.class);
                intent.putExtra("credential_id", credentialId);
                intent.putExtra("title", title);
                intent.putExtra("credential_l", credential_l);
                intent.putExtra("credential_b", credential_b);
                intent.putExtra("status_desc", statusDesc);
                intent.putExtra("status", status);
                intent.putExtra("reason_refuse", reasonRefuse);
                // The two hashes go out under the keys hash_yyzz and hash_xkz. The b hash goes to
                // the first and the l hash to the second.
                intent.putExtra("hash_yyzz", credential_b_hash);
                intent.putExtra("hash_xkz", credential_l_hash);
                startActivity(intent);
                break;
        }
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width, and the style caps images at 100%
        // width. So "<p>x</p>" becomes this head followed by "<p>x</p></body></html>".
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        return head + bodyHTML + "</body></html>";
    }

    public void showLoadingDialog(String tip) {
        // One dialog is created lazily and then reused. Later calls only change its message and
        // show it again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // 设置进度条风格，风格为圆形，旋转的
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(tip);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if the dialog was never created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //重写此方法表明点击网页里面的链接还是在当前的webView里跳转
            view.loadUrl(url);
            // Returning true after loadUrl keeps a tapped link inside this WebView rather than
            // handing it to another app.
            return true;
        }
    }
}
