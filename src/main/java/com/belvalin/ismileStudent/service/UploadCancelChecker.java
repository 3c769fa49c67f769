/*
 * Given to Qiniu's UploadOptions for each image; because it returns false, this signal never
 * cancels an upload.
 */
package com.belvalin.ismileStudent.service;

import com.qiniu.android.storage.UpCancellationSignal;

// 判断是否取消上传
class UploadCancelChecker implements UpCancellationSignal {

    final ActionService service;

    UploadCancelChecker(ActionService service) {
        this.service = service;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
