/*
 * Checks the bind form before verifying it. The phone number is checked first and the code second,
 * each showing its own toast when empty, and verifyCode is called only when both are non-empty.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;

class SubmitBindClickListener implements View.OnClickListener {
    final BindCreateAccountActivity activity;

    SubmitBindClickListener(BindCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.getTrimmedText(activity.numberEdit); // 手机号码
        String code = activity.getTrimmedText(activity.codeEdit);
        if (StringUtils.isEmpty(phone)) { // 手机号码不能为空
            Toast.makeText(activity.context, "手机号码不能为空", Toast.LENGTH_SHORT)
                    .show();
        } else if (StringUtils.isEmpty(code)) {
            Toast.makeText(activity.context, "请输入验证码", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The arguments go code first and phone second, the reverse of the order in which they
            // are read.
            activity.verifyCode(code, phone);
        }
    }

}
