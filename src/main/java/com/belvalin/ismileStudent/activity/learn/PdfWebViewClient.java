/*
 * Decides how links in the PDF web view are handled. SWF and FLV links go to the video player
 * screen when the device supports Flash; otherwise a toast is shown. All other links get the
 * default WebViewClient handling, and pages with certificate errors are not loaded.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.activity.mediaSupport.VideoPlayerHomeworkActivity;

import java.net.MalformedURLException;
import java.net.URL;

class PdfWebViewClient extends WebViewClient {

	final LearnLinkPdfActivity activity;

	PdfWebViewClient(LearnLinkPdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.logger.log("WebView url :" + url);
		// Starts as true, so a video link, whether it is played or refused, never loads inside the
		// web view itself.
		boolean result = true;
		try {
			// Only the URL's path is checked, so a query string does not hide the extension:
			// /a.flv?x=1 still matches.
			if (StringUtils.endsWith(new URL(url)
					.getPath(), ".swf")
					|| StringUtils.endsWith(new URL(
							url).getPath(),
							".flv")) {
				if (ScreenUtils.isFlashSupported()) {
					Intent it = new Intent(
							activity.context,
							VideoPlayerHomeworkActivity.class);
					it.putExtra("play_url",
							url);
					it.putExtra(
							"resource_name",
							"视频播放");
					activity.startActivity(it);
				} else {
					Toast.makeText(
							activity.context,
							"您的手机本身不支持该格式"
									+ "的文件，请到电脑上查看!",
							Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				result = super.shouldOverrideUrlLoading(
						view, url);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// A URL that java.net.URL cannot parse gets the default handling.
			result = super
					.shouldOverrideUrlLoading(
							view, url);
		}

		return result;
	}

	@Override
	public void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// 证书有误时不继续加载
		handler.cancel();
	}

}
