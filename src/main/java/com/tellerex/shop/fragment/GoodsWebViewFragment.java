/*
 * Renders a product's HTML body in a WebView. getInstance stores the bean in a static field shared
 * by every instance, so the latest call wins. loadLazyData reads the body, configures the WebView
 * and loads the HTML directly as data, and MyWebViewClient keeps tapped links inside the same
 * view.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.GoodsDetailBean;

public class GoodsWebViewFragment extends BaseLazyFragment {
    private static final String TAG = "GoodsWebViewFragment";
    @BindView(R.id.web_view_for_video)
    WebView webView;

    public static GoodsDetailBean goodsDetailBean;

    public GoodsWebViewFragment() {

    }

    public static GoodsWebViewFragment getInstance(GoodsDetailBean bean) {
        GoodsWebViewFragment fragment = new GoodsWebViewFragment();
        goodsDetailBean = bean;
        return fragment;
    }

    @Override
    protected void loadLazyData() {
        // goodsDetailBean must have been set through getInstance before the lazy load runs, or
        // getBody is called on null.
        String body = goodsDetailBean.getBody();
        Logger.e("body" + body);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用JS
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLoadsImagesAutomatically(true); // 加载图片
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON); // 插件
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setLoadWithOverviewMode(true); // 使WebView以概览模式加载页面
        webSettings.setUseWideViewPort(true); // 启用屏幕宽度
        webSettings.setSupportZoom(true); // 允许缩放
        webSettings.setTextSize(WebSettings.TextSize.LARGEST); // 设置字体大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDatabaseEnabled(true); // 启用数据库
        webSettings.setDefaultTextEncodingName("UTF-8");// 设置编码
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        // With a null base URL the page loads as about:blank, so relative links and resources in
        // body have no site to resolve against.
        webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gd_detail;
    }

    @Override
    protected void initData() {

    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


}
