/*
 * First step of SMS login: it validates the phone number typed into the single field and starts
 * SmsCodeRequestTask to send a code. It then hands over to SmsLoginVerifyActivity and closes
 * itself.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;

/**
 * 发送验证码的activity.只有一个输入框使用手机发送验证码
 */
public class SmsLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText numberInput;
    private Button nextButton;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.sms_login);
        context = this;
        // 添加到管理
        activityManager.addLoginActivity(this);
        nextButton = (Button) findViewById(R.id.sms_login_next);
        numberInput = (EditText) findViewById(R.id.sms_login_number);
        nextButton.setOnClickListener(this);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // Shows an up arrow; onOptionsItemSelected handles its android.R.id.home click as a plain
        // finish.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.verify_number);
        actionBar.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnFlag;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                returnFlag = true;
                break;

            default:
                returnFlag = super.onOptionsItemSelected(item);
                break;
        }
        return returnFlag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sms_login_next:
                // An empty input, or a number rejected by StringUtils.isMobileNumber, gets a toast
                // and leaves this screen open.
                String phoneNumber = getTrimmedText(numberInput);
                if (StringUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(context, "请先输入手机号码!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!StringUtils.isMobileNumber(phoneNumber)) {
                    Toast.makeText(context, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    // Sending is asynchronous, so the next screen starts without waiting for its
                    // result. The "login_username" extra must match the key that
                    // SmsLoginVerifyActivity.readUsername reads, and finish removes this screen
                    // from the back stack.
                    sendVerifyCode(phoneNumber);
                    Intent intent = new Intent(this, SmsLoginVerifyActivity.class);
                    intent.putExtra("login_username", phoneNumber);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    private void sendVerifyCode(String number) {
        new SmsCodeRequestTask(this, number).execute();
    }
}
