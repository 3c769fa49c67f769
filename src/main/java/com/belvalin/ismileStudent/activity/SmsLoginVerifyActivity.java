/*
 * Second step of SMS login: it reads the phone number passed as "login_username" and lets the user
 * type the received code. The code is compared with the one stored in the user session, checked
 * for age, and only then is LoginTask started. A 60-second countdown on the resend view keeps it
 * unclickable. When the countdown ends, the view's ResendSmsClickListener can respond to clicks
 * again.
 */
package com.belvalin.ismileStudent.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_util.core.SmsCode;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;

/**
 * 输入短信验证码并登录
 */
public class SmsLoginVerifyActivity extends BaseActivity implements View.OnClickListener {
    Handler uiHandler;
    private Button verifyButton;
    private EditText codeInput;
    TextView getCodeButton;
    TextView toastView;
    String username;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.sms_login_verify);
        context = this;
        // 添加到管理
        activityManager.addLoginActivity(this);

        uiHandler = new Handler();

        // Reads the extra before the views are set up; a missing extra leaves username null.
        readUsername();
        initViews();
        verifyButton.setOnClickListener(this);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.input_verify_code);
        actionBar.show();


        // 开始重新获取验证码的倒计时
        new CodeCountDownTimer(getCodeButton, 60000, 1000).start();
    }

    private void initViews() {
        codeInput = (EditText) findViewById(R.id.sms_login_code);
        verifyButton = (Button) findViewById(R.id.sms_login_verify_next);
        toastView = (TextView) findViewById(R.id.sms_login_toast);
        getCodeButton = (TextView) findViewById(R.id.register_getSecurityCode);

        getCodeButton.setOnClickListener(new ResendSmsClickListener(this));
    }

    private void readUsername() {
        username = getIntent().getStringExtra("login_username");
    }

    /**
     * Package-private; starts SmsSendTask for the given number.
     */
    void sendVerifyCode(String number) {
        new SmsSendTask(this, number).execute();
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
            case R.id.sms_login_verify_next:
                checkCodeAndLogin();
                break;
        }
    }

    private void checkCodeAndLogin() {
        String code = getTrimmedText(codeInput);
        if (StringUtils.isEmpty(code)) {
            Toast.makeText(context, "请先输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            // 本地保存的验证码
            SmsCode smsCode = userManager.getSession().smsCode().get();
            // A null session code means no code has been stored yet, so the user is told to
            // request one.
            if (smsCode == null) {
                Toast.makeText(context, R.string.get_phone_code, Toast.LENGTH_SHORT).show();
            } else if (!StringUtils.isEqual(code, smsCode.code)) {
                Toast.makeText(context, R.string.getback_code_not_equals, Toast.LENGTH_SHORT).show();
            } else {
                // 验证码超过5分钟失效
                double minTime = minutesBetween(System.currentTimeMillis(), Long.parseLong(smsCode.sendTime));
                if (minTime <= 5) {
                    login();
                } else {
                    Toast.makeText(context, R.string.phone_code_time_out, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void login() {
        new LoginTask(this).execute();
    }

    private double minutesBetween(long nextTime, long pastTime) {

        // Dividing by 1000.0 keeps the fraction, so 90000 ms yields 1.5 rather than 1.
        double minTime = (nextTime - pastTime) / 1000.0 / 60.0;
        logger.debug("minTime: " + minTime);
        return minTime;
    }

    Handler fadeOutHandler = new SmsFadeOutHandler(this);

    /**
     * Static, so it holds no reference to the activity, only to the view it updates.
     */
    static class CodeCountDownTimer extends CountDownTimer {
        private TextView countdownView;

        public CodeCountDownTimer(View view, long millisInFuture,
                                  long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The view passed in must be a TextView, otherwise this cast throws.
            countdownView = (TextView) view;
        }

        @Override
        public void onFinish() {
            // Restores the resend label and makes the view clickable again.
            countdownView.setText("重新获取");
            countdownView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows 59; the view is kept unclickable
            // on every tick.
            countdownView.setClickable(false);
            countdownView.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

    }
}
