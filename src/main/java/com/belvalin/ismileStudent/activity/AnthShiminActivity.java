/*
 * Shows the server's authorization page in a WebView with JavaScript on. Page events go to
 * ShiminWebViewClient, load progress goes to ProgressChromeClient, and the close button gets a
 * FinishClickListener.
 */
package com.belvalin.ismileStudent.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.belvalin.ismileStudent.R;

/**
 * e市民授权: 在网页中登录授权,回调地址带回授权码(auth_code)
 */
public class AnthShiminActivity extends BaseActivity {
    // 授权后页面跳转到的回调地址,授权码附在 "code=" 之后
    String redirectUrl = "http://localhost/shimin/callback";
    ProgressBar progressBar;
    WebView webView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.anth_shimin_activity);
        context = this;
        setTitle(R.string.shimin_login);

        progressBar = (ProgressBar) findViewById(R.id.shimin_progress);
        webView = (WebView) findViewById(R.id.shimin_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ShiminWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        findViewById(R.id.shimin_close).setOnClickListener(new FinishClickListener(this));

        // The path is appended to the server URL with no separator. Uri.encode escapes the
        // redirect so it travels as one query value, for example
        // "http%3A%2F%2Flocalhost%2Fshimin%2Fcallback".
        webView.loadUrl(apiClient.getServerUrl() + "shimin/authorize?redirectUrl=" + Uri.encode(redirectUrl));
    }
}
