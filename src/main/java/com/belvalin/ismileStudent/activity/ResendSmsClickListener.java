/*
 * On click, starts a 60-second countdown on the get-code button that ticks once per second, then
 * asks the login verify screen to send a code to its username.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class ResendSmsClickListener implements View.OnClickListener {
    final SmsLoginVerifyActivity activity;

    ResendSmsClickListener(SmsLoginVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new SmsLoginVerifyActivity.CodeCountDownTimer(activity.getCodeButton, 60000, 1000).start(); // 倒计时
        activity.sendVerifyCode(activity.username);
    }

}
