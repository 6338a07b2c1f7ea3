/*
 * Opens the URL from the "url" extra, either in this screen's WebView or, when "is_otherBrowser"
 * is set, in an external app before finishing at once. Back steps through the page history first.
 * onDestroy destroys the WebView.
 */
package com.quaravel.jbvideo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;

/**
 * 网页：加载 extra "url"，标题为 "title"(没有时用网页标题)；
 * "is_otherBrowser" 为 true 时交给其他应用(浏览器)打开并关闭本页
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    public int initContentView() {
        hasTopBar = true;
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        final String title = getIntent().getStringExtra("title");
        // Any exception from parsing or launching is swallowed, including when no app handles the
        // URL. The screen finishes in both cases.
        if (getIntent().getBooleanExtra("is_otherBrowser", false)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            }
            finish();
            return;
        }
        titleView.setText(title);
        webView = findViewById(R.id.activity_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links that are followed inside this WebView rather than
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page title replaces the header only when the "title" extra was null or
                // empty.
                if (TextUtils.isEmpty(title)) {
                    titleView.setText(pageTitle);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            // With no URL, the WebView stays blank and nothing is loaded.
            webView.loadUrl(url);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String result) {
    }

    @Override
    public void onBackPressed() {
        // webView is null when the external-browser branch finished early, so back then goes
        // straight to the default handling.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
