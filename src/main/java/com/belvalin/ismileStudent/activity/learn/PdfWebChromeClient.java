/*
 * Shows the PDF web view's loading progress on the activity's progress bar and logs each value.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PdfWebChromeClient extends WebChromeClient {

	final LearnLinkPdfActivity activity;

	PdfWebChromeClient(LearnLinkPdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.logger.log("newProgress: "
				+ newProgress);
		// At 100 the bar is hidden, and any lower value shows it again, so a later page load
		// brings it back: 100 then 20 leaves it visible at 20.
		if (newProgress == 100) {
			activity.webProgressBar
					.setVisibility(View.GONE);
		} else {
			if (activity.webProgressBar
					.getVisibility() == View.GONE) {
				activity.webProgressBar
						.setVisibility(View.VISIBLE);
			}
			activity.webProgressBar
					.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

}
