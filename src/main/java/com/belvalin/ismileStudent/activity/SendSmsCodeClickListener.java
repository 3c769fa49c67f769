/*
 * Checks the phone number typed on the bind screen before requesting a bind SMS code. An empty
 * number and a number that fails the mobile-number check each show their own toast and send
 * nothing. A valid number starts the countdown on the send-code text and then calls sendBindCode.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;

class SendSmsCodeClickListener implements View.OnClickListener {
    final BindCreateAccountActivity activity;

    SendSmsCodeClickListener(BindCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.getTrimmedText(activity.numberEdit);
        if (StringUtils.isNotEmpty(phone)) {
            // A non-empty number that fails isMobileNumber is rejected here, so no countdown
            // starts.
            if (!StringUtils.isMobileNumber(phone))
                Toast.makeText(activity.context, "请输入正确的手机号！",
                        Toast.LENGTH_SHORT).show();
            else {
                // The countdown is 60 ticks of 1 s on sendCodeText and starts before sendBindCode
                // is called.
                new SmsLoginVerifyActivity.CodeCountDownTimer(activity.sendCodeText, 60000,
                        1000).start();
                activity.sendBindCode(phone);
            }
        } else {
            Toast.makeText(activity.context, "手机号码不能为空", Toast.LENGTH_SHORT)
                    .show();
        }
    }

}
