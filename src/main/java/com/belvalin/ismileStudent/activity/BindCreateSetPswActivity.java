/*
 * Collects a password for the verified phone and starts account creation. submitPassword stores
 * the trimmed password in a field and runs CreateAccountTask. registerAccount and
 * createAccountWithPassword read that field, so they must follow submitPassword.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;

/**
 * 设置密码: 用验证过的手机号创建新账号,并绑定第三方或e市民账号
 */
public class BindCreateSetPswActivity extends BaseActivity {
    Handler uiHandler;
    EditText passwordEdit;
    /**
     * Set only in submitPassword, and null until the first submit.
     */
    String password;
    String loginUsername;
    String qqOpenId;
    String wbIdStr;
    String weixinOpenId;
    String eshiminId;
    String idName;
    String idCard;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.bind_create_set_psw_activity);
        context = this;
        // 添加到管理
        activityManager.addLoginActivity(this);
        setTitle(R.string.set_password_title);
        // Bound to the main thread, since initContent runs there.
        uiHandler = new Handler();

        Intent intent = getIntent();
        // login_username carries the phone verified on the previous screen.
        loginUsername = intent.getStringExtra("login_username");
        qqOpenId = intent.getStringExtra("qqopenid");
        wbIdStr = intent.getStringExtra("wbidstr");
        weixinOpenId = intent.getStringExtra("weixinopenid");
        eshiminId = intent.getStringExtra("eshiminId");
        idName = intent.getStringExtra("idname");
        idCard = intent.getStringExtra("idcard");

        passwordEdit = (EditText) findViewById(R.id.set_psw_password);
        findViewById(R.id.set_psw_submit).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.set_psw_close).setOnClickListener(new SetPswCloseClickListener(this));
    }

    /**
     * 先检查手机号是否可用,再创建账号
     */
    void submitPassword() {
        // Trimming means a password made only of spaces counts as empty and is refused.
        password = getTrimmedText(passwordEdit);
        if (StringUtils.isEmpty(password)) {
            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // The task gets only the username; the password stays in the field.
            new CreateAccountTask(this, loginUsername).execute();
        }
    }

    /**
     * 创建账号并绑定QQ、微博、微信账号
     */
    static void registerAccount(BindCreateSetPswActivity activity, String loginUsername, String phone,
                                String qqOpenId, String wbIdStr, String weixinOpenId) {
        // The static form reaches everything through activity; the password goes both to the
        // request and to BindCreateResponseCallback.
        activity.apiClient.createAccount(loginUsername, phone, activity.password, qqOpenId, wbIdStr,
                weixinOpenId, new BindCreateResponseCallback(activity, activity.password));
    }

    /**
     * 创建账号并绑定e市民账号
     */
    void createAccountWithPassword(String loginUsername, String phone, String eshiminId, String idName,
                                   String idCard) {
        // EshiminAccountCallback receives the phone, not the password.
        apiClient.createAccount(loginUsername, phone, password, eshiminId, idName, idCard,
                new EshiminAccountCallback(this, phone));
    }
}
