package com.belvalin.ismileStudent.activity;

import android.os.AsyncTask;

/**
 * Same flow as SmsSendTask, but for binding; responses are posted to the bind screen's uiHandler.
 */
class BindSmsSendTask extends AsyncTask<Object, Object, Object> {
    final BindCreateAccountActivity activity;
    final String phone;

    BindSmsSendTask(BindCreateAccountActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected Object doInBackground(Object... params) {
        activity.apiClient.requestSmsCode(phone, new BindSmsSendCallback(this));
        return null;
    }

}
