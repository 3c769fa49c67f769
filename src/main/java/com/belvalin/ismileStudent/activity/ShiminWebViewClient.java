/*
 * Watches the authorization WebView's navigations for the activity's redirectUrl. When it appears,
 * the client hands the authorization code back to the caller in an "auth_code" extra and finishes
 * the activity. A page with an SSL error is not loaded.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvalin.foundation_util.utils.StringUtils;

class ShiminWebViewClient extends WebViewClient {

    final AnthShiminActivity activity;

    ShiminWebViewClient(AnthShiminActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.logger.log("webView url: " + url);
        // Only URLs that contain redirectUrl finish the activity; only those carrying "code=" set
        // RESULT_OK (a refused or failed authorization leaves the result cancelled).
        if (StringUtils.contains(url, activity.redirectUrl)) {
            // 取出回调地址中 "code=" 之后的授权码
            int codeStart = StringUtils.indexOf(url,
                    "code=") + 5;
            // With "code=" at index 30, codeStart is 35 (the marker is 5 characters long), and
            // authCode is the rest of the URL from index 35.
            String authCode = StringUtils.substring(url,
                    codeStart);
            Intent intent = new Intent();
            intent.putExtra("auth_code", authCode);
            // codeStart is at least 5 exactly when indexOf gave zero or more.
            if (codeStart >= 5) {
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        }
        // The default WebViewClient result is returned, so the WebView goes on loading the URL
        // even after finish was called.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView webView,
                                   SslErrorHandler handler, SslError error) {
        // Cancelling stops the page from loading when its certificate check fails.
        handler.cancel();
    }
}
