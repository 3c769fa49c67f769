/*
 * Runs the verification-code request off the UI thread. doInBackground passes the phone to
 * apiClient.sendVerifyCode with a new GetBackCodeResponseHandler and returns null, so all feedback
 * comes from that handler.
 */
package com.belvalin.ismileStudent.activity;

import android.os.AsyncTask;

class GetBackCodeTask extends AsyncTask<Object, Object, Object> {

    final GetBackActivity activity;

    final String phone;

    GetBackCodeTask(GetBackActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected Object doInBackground(Object... params) {
        activity.apiClient.sendVerifyCode(phone,
                new GetBackCodeResponseHandler(this));
        return null;
    }
}
