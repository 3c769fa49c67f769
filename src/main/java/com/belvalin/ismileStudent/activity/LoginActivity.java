/*
 * Entry screen for signing in. A session that already holds a user id skips straight to
 * SmileHomeActivity. Otherwise the three buttons open SMS login, password recovery or e-Shimin
 * authorisation. The e-Shimin screen is started for a result, and a successful result forwards its
 * auth code to account binding.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;

/**
 * 启动页: 已登录的用户直接进入首页,否则选择短信登录、找回密码或e市民授权.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult to recognise the e-Shimin authorisation result.
     */
    static final int REQUEST_SHIMIN = 1;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        if (StringUtils.isNotEmpty(userManager.getSession().userId().get())) {
            startActivity(new Intent(this, SmileHomeActivity.class));
            finish();
            // Returning before setContentView means no layout is set and the activity is not
            // registered with activityManager.
            return;
        }
        setContentView(R.layout.login_activity);
        activityManager.addLoginActivity(this);
        findViewById(R.id.login_sms).setOnClickListener(this);
        findViewById(R.id.login_getback).setOnClickListener(this);
        findViewById(R.id.login_shimin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_sms:
                startActivity(new Intent(this, SmsLoginActivity.class));
                break;
            case R.id.login_getback:
                startActivity(new Intent(this, GetBackActivity.class));
                break;
            case R.id.login_shimin:
                startActivityForResult(new Intent(this, AnthShiminActivity.class), REQUEST_SHIMIN);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SHIMIN && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, BindCreateAccountActivity.class);
            // The auth_code extra from the returned intent is passed on under the key eshiminId.
            intent.putExtra("eshiminId", data.getStringExtra("auth_code"));
            startActivity(intent);
        }
    }
}
