/*
 * Runs the requestSmsCode call off the main thread, passing the phone given at construction and a
 * SaveResultCallback bound to this task.
 */
package com.belvalin.ismileStudent.activity;

import android.os.AsyncTask;

/**
 * Asks the server for an SMS login code for phone; SaveResultCallback keeps the code.
 */
class SmsCodeRequestTask extends AsyncTask<Object, Object, Object> {
    final SmsLoginActivity activity;
    /**
     * Number the code is requested for.
     */
    final String phone;

    SmsCodeRequestTask(SmsLoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected Object doInBackground(Object... params) {
        activity.apiClient.requestSmsCode(phone, new SaveResultCallback(this));
        return null;
    }
}
