/*
 * Checks the trimmed phone number before asking for a code. An empty number and a number that
 * fails isMobileNumber each get their own toast; only a valid number starts the countdown and the
 * request.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;

class GetBackSendCodeClickListener implements View.OnClickListener {

    final GetBackActivity activity;

    GetBackSendCodeClickListener(GetBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.getTrimmedText(activity.phoneEdit);
        if (StringUtils.isNotEmpty(phone)) {
            if (StringUtils.isMobileNumber(phone)) {
                // The countdown runs 60000 ms with 1000 ms ticks, which is 60 ticks. It starts
                // before the request runs, so it keeps running even if the request later fails.
                new SmsLoginVerifyActivity.CodeCountDownTimer(activity.sendButton, 60000,
                        1000).start();
                new GetBackCodeTask(activity, phone).execute();
            } else {
                Toast.makeText(activity.context, "请输入正确的手机号！",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, "手机号码不能为空！",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
