package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;

/**
 * Shows the agreement page given by the "url" extra, keeping its links inside the screen.
 */
public class HtlmAT extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void initContentView() {
        // The same title bar and web view as the payment page.
        setContentView(R.layout.at_web);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("协议");
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        finish();
    }
}
