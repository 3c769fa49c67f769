/*
 * Requests an SMS code for the given phone number off the main thread by handing apiClient an
 * SmsSendCallback tied to this task; the task itself returns null.
 */
package com.belvalin.ismileStudent.activity;

import android.os.AsyncTask;

class SmsSendTask extends AsyncTask<Object, Object, Object> {
    final SmsLoginVerifyActivity activity;
    final String phone;

    SmsSendTask(SmsLoginVerifyActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected Object doInBackground(Object... params) {
        activity.apiClient.requestSmsCode(this.phone, new SmsSendCallback(this));
        return null;
    }

}
