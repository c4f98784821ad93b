/*
 * Shows one web page inside the shared web view screen, chosen by the "webType" string that the
 * starting intent carries. initView reads that type along with the "bannerUrl" and "Url" extras.
 * onAttachedToWindow then picks the page to load and the title text, wrapping the choice in the
 * wait dialog. The back button closes the screen.
 */
package com.garderio.repairmerchant.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.base.WebViewActivity;

public class MySettingWebViewActivity extends WebViewActivity implements View.OnClickListener {


    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    /**
     * The intent must carry this extra, because onAttachedToWindow compares it with equals after
     * initView has stored it.
     */
    private String webType;
    private String bannerUrl;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.act_webview;

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();

    }

    @Override
    protected void initView() {
        super.initView();
        webType = getIntent().getStringExtra("webType");
        bannerUrl = getIntent().getStringExtra("bannerUrl");
        url = getIntent().getStringExtra("Url");

    }

    /**
     * If webType matches none of the branches, nothing is loaded and the title keeps whatever the
     * layout set. For "changjian" only the title is set and no page is loaded.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        showWaitDialog("加载中...");
        if (webType.equals("banner")) {
            loadUrl(bannerUrl);
            sameTopTitle.setText("帮助中心");
        } else if (webType.equals("xieyi")) {
            loadUrl("http://www.merchant-repair.example/root/about/agreement.html");
            sameTopTitle.setText("用户协议");
        } else if (webType.equals("yinsi")) {
            loadUrl("http://www.merchant-repair.example/main2.html");
            sameTopTitle.setText("隐私声明");
        } else if (webType.equals("helpcenter")) {
            loadUrl("http://www.merchant-repair.example/root/help/index.html");
            sameTopTitle.setText("帮助中心");
        } else if (webType.equals("changjian")) {
            sameTopTitle.setText("常见问题");
        } else if (webType.equals("ptjg")) {
            loadUrl(url);
            sameTopTitle.setText("平台价格");
        } else if (webType.equals("img")) {
            // For "img" the extra is read again, and loading is skipped when it is null or empty,
            // so the title is cleared but no page loads.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("Url"))) {
                loadUrl(getIntent().getStringExtra("Url"));
            }
            sameTopTitle.setText("");
        }
        hideWaitDialog();
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back)
            finish();

    }
}
