package com.garderio.repairmerchant.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A screen that shows web pages in its WebView, bound by WebViewActivity_ViewBinding.
 */
public abstract class WebViewActivity extends BaseActivity {

    public WebView mWebView;

    @Override
    protected void initView() {
        super.initView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    protected void loadUrl(String url) {
        mWebView.loadUrl(url);
    }
}
