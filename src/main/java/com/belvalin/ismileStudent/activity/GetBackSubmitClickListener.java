/*
 * Checks that the trimmed phone and code fields are non-empty and passes both to the activity's
 * checkCode. No phone-format check is made here.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;

class GetBackSubmitClickListener implements View.OnClickListener {

    final GetBackActivity activity;

    GetBackSubmitClickListener(GetBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.getTrimmedText(activity.phoneEdit);
        String code = activity.getTrimmedText(activity.codeEdit);
        // The phone is checked first, so with both fields empty the user sees only the phone
        // toast.
        if (StringUtils.isEmpty(phone)) {
            Toast.makeText(activity.context, "手机号码不能为空",
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(code)) {
            Toast.makeText(activity.context, "请输入验证码",
                    Toast.LENGTH_SHORT).show();
        } else {
            // The code comes first in the arguments, then the phone.
            activity.checkCode(code, phone);
        }
    }
}
