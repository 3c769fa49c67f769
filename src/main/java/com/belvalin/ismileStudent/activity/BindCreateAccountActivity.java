/*
 * Lets a user with a third-party or eshimin identity verify a phone number before creating an
 * account. The identity extras from the starting intent are kept in fields. Once the typed code
 * matches the one stored in the user session and is still fresh, they are forwarded together with
 * the phone to BindCreateSetPswActivity.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_util.core.SmsCode;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;

/**
 * 未绑定的第三方或e市民用户绑定手机号: 获取验证码,验证后设置密码创建新账号
 */
public class BindCreateAccountActivity extends BaseActivity {
    Handler uiHandler;
    EditText numberEdit;
    EditText codeEdit;
    TextView sendCodeText;
    String qqOpenId;
    String wbIdStr;
    String weixinOpenId;
    String eshiminId;
    String idName;
    String idCard;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.bind_create_account_activity);
        context = this;
        // 添加到管理
        activityManager.addLoginActivity(this);
        setTitle(R.string.bind_phone_title);
        // Created on the main thread during initContent, so anything posted to it runs on the main
        // thread.
        uiHandler = new Handler();

        Intent intent = getIntent();
        // Extras the caller did not set come back null and are forwarded unchanged.
        qqOpenId = intent.getStringExtra("qqopenid");
        wbIdStr = intent.getStringExtra("wbidstr");
        weixinOpenId = intent.getStringExtra("weixinopenid");
        eshiminId = intent.getStringExtra("eshiminId");
        idName = intent.getStringExtra("idname");
        idCard = intent.getStringExtra("idcard");

        numberEdit = (EditText) findViewById(R.id.bind_create_number);
        codeEdit = (EditText) findViewById(R.id.bind_create_code);
        sendCodeText = (TextView) findViewById(R.id.bind_create_send_code);
        sendCodeText.setOnClickListener(new SendSmsCodeClickListener(this));
        findViewById(R.id.bind_create_submit).setOnClickListener(new SubmitBindClickListener(this));
        findViewById(R.id.bind_create_has_account).setOnClickListener(new OpenBindLoginClickListener(this));
        findViewById(R.id.bind_create_close).setOnClickListener(new FinishActivityClickListener(this));
    }

    /**
     * 获取绑定手机的验证码
     */
    void sendBindCode(String phone) {
        // Sending the request and handling its result both happen in BindSmsSendTask.
        new BindSmsSendTask(this, phone).execute();
    }

    /**
     * 与本地保存的验证码比对(5分钟内有效),通过后去设置密码
     */
    void verifyCode(String code, String phone) {
        SmsCode smsCode = userManager.getSession().smsCode().get();
        if (smsCode == null) {
            Toast.makeText(context, R.string.get_phone_code, Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isEqual(code, smsCode.code)) {
            Toast.makeText(context, R.string.getback_code_not_equals, Toast.LENGTH_SHORT).show();
        } else if (System.currentTimeMillis() - Long.parseLong(smsCode.sendTime) > 5 * 60 * 1000) {
            Toast.makeText(context, R.string.phone_code_time_out, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, BindCreateSetPswActivity.class);
            // The verified phone travels as login_username, alongside every identity extra.
            intent.putExtra("login_username", phone);
            intent.putExtra("qqopenid", qqOpenId);
            intent.putExtra("wbidstr", wbIdStr);
            intent.putExtra("weixinopenid", weixinOpenId);
            intent.putExtra("eshiminId", eshiminId);
            intent.putExtra("idname", idName);
            intent.putExtra("idcard", idCard);
            startActivity(intent);
        }
    }
}
