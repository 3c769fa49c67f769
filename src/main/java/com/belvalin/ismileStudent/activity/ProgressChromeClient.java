/*
 * Mirrors a WebView's load progress in the activity's progress bar: the bar is hidden at 100, and
 * below that it is shown if hidden and set to the current value, with each value logged.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final AnthShiminActivity activity;

    ProgressChromeClient(AnthShiminActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        activity.logger.log("newProgress: " + newProgress);
        // Example: 40 shows the bar at 40; 100 hides it, so the next load's first value below 100
        // shows it again.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            if (activity.progressBar.getVisibility() == View.GONE) {
                activity.progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
            }
            activity.progressBar.setProgress(newProgress);//设置进度值
        }
        super.onProgressChanged(webView, newProgress);
    }
}
