/*
 * Receives Qiniu's per-image progress by key; the empty body neither shows nor stores it.
 */
package com.belvalin.ismileStudent.service;

import com.qiniu.android.storage.UpProgressHandler;

class UploadProgressListener implements UpProgressHandler {

    final ActionService service;

    UploadProgressListener(ActionService service) {
        this.service = service;
    }

    @Override
    public void progress(String key, double percent) {
    }
}
