/*
 * Opens a downloaded file with whichever app handles application/pdf, using that type whatever the
 * file's extension, and reaches the activity through the download callback.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.utils.IntentUtils;

import java.io.File;

class PdfOpenListener implements View.OnClickListener {

	final File file;
	final OfficeDownloadCallback callback;

	PdfOpenListener(OfficeDownloadCallback callback, File file) {
		this.callback = callback;
		this.file = file;
	}

	@Override
	public void onClick(View v) {
		Intent it = IntentUtils
				.getFileIntent(callback.activity.context, file,
						"application/pdf");
		callback.activity.startActivity(it);
	}

}
