/*
 * Lets a user log in with an existing account to bind a third-party or eshimin identity to it. The
 * identity extras from the intent are kept in fields. bindExistingAccount starts BindLoginTask
 * with the third-party ids, and loginToBindAccount starts BindEshiminLoginTask with the eshimin
 * data.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;

/**
 * 已有账号: 用户名和密码登录,把第三方或e市民账号绑定到该账号
 */
public class BindLoginAccountActivity extends BaseActivity {
    Handler uiHandler;
    EditText usernameEdit;
    EditText passwordEdit;
    int bindType;
    String qqOpenId;
    String wbIdStr;
    String weixinOpenId;
    String eshiminId;
    String idName;
    String idCard;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.bind_login_account_activity);
        context = this;
        // 添加到管理
        activityManager.addLoginActivity(this);
        setTitle(R.string.bind_login_title);
        // BindEshiminLoginResponseHandler posts its UI updates through this main-thread handler.
        uiHandler = new Handler();

        Intent intent = getIntent();
        qqOpenId = intent.getStringExtra("qqopenid");
        wbIdStr = intent.getStringExtra("wbidstr");
        weixinOpenId = intent.getStringExtra("weixinopenid");
        eshiminId = intent.getStringExtra("eshiminId");
        idName = intent.getStringExtra("idname");
        // The eshiminId read above decides bindType below: "abc" gives 2, while null or empty
        // gives 0.
        idCard = intent.getStringExtra("idcard");
        // 启动方不传绑定类型: 带e市民授权码的是e市民绑定,否则是第三方账号绑定
        bindType = StringUtils.isNotEmpty(eshiminId) ? 2 : 0;

        usernameEdit = (EditText) findViewById(R.id.bind_login_username);
        passwordEdit = (EditText) findViewById(R.id.bind_login_password);
        findViewById(R.id.bind_login_submit).setOnClickListener(new BindLoginClickListener(this));
        findViewById(R.id.bind_login_close).setOnClickListener(new CloseClickListener(this));
    }

    /**
     * 绑定QQ、微博、微信账号
     */
    void bindExistingAccount(String username, String password, String qqOpenId, String wbIdStr,
                             String weixinOpenId) {
        new BindLoginTask(this, username, password, qqOpenId, wbIdStr, weixinOpenId).execute();
    }

    /**
     * 绑定e市民账号
     */
    void loginToBindAccount(String username, String password, String eshiminId, String idName,
                            String idCard) {
        // Both methods return at once; the request and its result handling run in the tasks.
        new BindEshiminLoginTask(this, username, password, eshiminId, idName, idCard).execute();
    }
}
