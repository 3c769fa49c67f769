/*
 * Screen for recovering a password. initContent wires the phone and code inputs to two click
 * listeners. checkCode compares an entered code with the SmsCode held in the user session,
 * checking both the stored value and its send time locally. Each outcome is reported as a toast.
 */
package com.belvalin.ismileStudent.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvalin.foundation_util.core.SmsCode;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;

/**
 * 找回密码: 输入手机号获取验证码,再提交验证码校验
 */
public class GetBackActivity extends BaseActivity {
    Handler uiHandler;
    EditText phoneEdit;
    EditText codeEdit;
    View sendButton;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.get_back_activity);
        context = this;
        setTitle(R.string.get_back_title);
        uiHandler = new Handler();

        phoneEdit = (EditText) findViewById(R.id.get_back_phone);
        codeEdit = (EditText) findViewById(R.id.get_back_code);
        sendButton = findViewById(R.id.get_back_send_code);
        sendButton.setOnClickListener(new GetBackSendCodeClickListener(this));
        findViewById(R.id.get_back_submit).setOnClickListener(new GetBackSubmitClickListener(this));
    }

    /**
     * 与本地保存的验证码比对,5分钟内有效
     */
    void checkCode(String code, String phone) {
        // The checks run in order, so a missing code wins over a mismatch and a mismatch wins over
        // expiry: a wrong code sent ten minutes ago reports the mismatch.
        SmsCode smsCode = userManager.getSession().smsCode().get();
        if (smsCode == null) {
            Toast.makeText(context, R.string.get_phone_code, Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isEqual(code, smsCode.code)) {
            Toast.makeText(context, R.string.getback_code_not_equals, Toast.LENGTH_SHORT).show();
        } else if (System.currentTimeMillis() - Long.parseLong(smsCode.sendTime) > 5 * 60 * 1000) {
            Toast.makeText(context, R.string.phone_code_time_out, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "验证成功", Toast.LENGTH_SHORT).show();
        }
    }
}
