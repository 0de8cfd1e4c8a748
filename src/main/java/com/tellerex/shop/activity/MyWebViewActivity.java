/*
 * Sets up a WebView screen from its intent. The settings and clients go on before the url loads,
 * and the chrome client copies each received title into the header. The two buttons either step
 * back through the page history or finish.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;

/**
 * A plain web page: loads the "url" extra as given (the rule and notes pages) and shows the page's
 * title. Back goes back in the page's history, then closes; the close button closes at once.
 */
public class MyWebViewActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    RelativeLayout backBtn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web_view);
        // Must follow setContentView, because binding looks up the annotated views in the content
        // just set.
        ButterKnife.bind(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Pages loaded here cannot read file URLs.
        webView.getSettings().setAllowFileAccess(false);
        // A plain WebViewClient keeps link taps loading inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only non-null titles are shown, so the header keeps its previous text until a
                // title arrives.
                if (title != null) {
                    textTitle.setText(title);
                }
            }
        });
        backBtn.setOnClickListener(v -> {
            // Example: after following two links, two back taps return to the first page and a
            // third closes the screen.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        btnCancle2.setOnClickListener(v -> finish());

        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing loads and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
