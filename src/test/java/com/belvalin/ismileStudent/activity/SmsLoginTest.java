/*
 * Checks login by SMS code: opening the number screen from the launcher, local refusals of the
 * number, the code request, local checks on the verify screen, resending, a full login and a
 * refusal by the server. Tests read the session through ApiManager to see the code and user the
 * activities stored, and they wait with waitFor for anything that needs a reply from the test
 * server.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.core.SmsCode;
import com.belvalin.foundation_util.core.user.UserSession;
import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SmsLoginTest extends AppTest {
    /**
     * A number the test server knows as user u1.
     */
    private static final String PHONE = "13800000001";

    private UserSession store() {
        return ApiManager.getInstance().getUserManager().getSession();
    }

    @Test
    public void launcherOpensSmsLogin() {
        LoginActivity launcher = start(LoginActivity.class, null);
        launcher.findViewById(R.id.login_sms).performClick();
        assertEquals(SmsLoginActivity.class.getName(), nextIntent(launcher).getComponent().getClassName());
    }

    @Test
    public void askForCode() throws Exception {
        SmsLoginActivity activity = start(SmsLoginActivity.class, null);
        EditText number = (EditText) activity.findViewById(R.id.sms_login_number);
        activity.findViewById(R.id.sms_login_next).performClick();
        // An empty number and then a short one are refused locally, with no next screen.
        assertEquals("请先输入手机号码!", ShadowToast.getTextOfLatestToast());
        number.setText("12345");
        activity.findViewById(R.id.sms_login_next).performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent(activity));

        number.setText(PHONE);
        activity.findViewById(R.id.sms_login_next).performClick();
        // A valid number starts the verify screen at once with the number as login_username, while
        // the code request finishes later, hence the wait for the stored code.
        Intent next = nextIntent(activity);
        assertEquals(SmsLoginVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("login_username"));
        waitFor(() -> store().smsCode().get() != null);
        assertEquals(server.lastCode(PHONE), store().smsCode().get().code);
    }

    private SmsLoginVerifyActivity verifyScreen() {
        return start(SmsLoginVerifyActivity.class, new Intent().putExtra("login_username", PHONE));
    }

    private void enterCode(SmsLoginVerifyActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.sms_login_code)).setText(code);
        activity.findViewById(R.id.sms_login_verify_next).performClick();
    }

    @Test
    public void countdownAndResend() throws Exception {
        SmsLoginVerifyActivity activity = verifyScreen();
        TextView resend = (TextView) activity.findViewById(R.id.register_getSecurityCode);
        // The countdown is already running when the verify screen opens, and clicking re-sends the
        // code.
        assertTrue(resend.getText().toString().endsWith("秒后重新获取"));
        resend.performClick();
        waitFor(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(server.lastCode(PHONE), store().smsCode().get().code);
    }

    @Test
    public void localChecksOfTheCode() {
        SmsLoginVerifyActivity activity = verifyScreen();
        // Checks run in this order: empty input, then no stored code, then a mismatch, then age.
        enterCode(activity, "");
        assertEquals("请先输入验证码", ShadowToast.getTextOfLatestToast());
        enterCode(activity, "123456");
        assertEquals(activity.getString(R.string.get_phone_code), ShadowToast.getTextOfLatestToast());

        SmsCode old = new SmsCode();
        old.code = "123456";
        // 360000 ms ago, which the screen treats as expired.
        old.sendTime = String.valueOf(System.currentTimeMillis() - 6 * 60 * 1000);
        store().smsCode().set(old);
        enterCode(activity, "654321");
        // 654321 against the stored 123456 gives a mismatch, not a timeout, so the comparison
        // comes before the age check.
        assertEquals(activity.getString(R.string.getback_code_not_equals), ShadowToast.getTextOfLatestToast());
        enterCode(activity, "123456");
        assertEquals(activity.getString(R.string.phone_code_time_out), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithTheCode() throws Exception {
        SmsLoginActivity ask = start(SmsLoginActivity.class, null);
        ((EditText) ask.findViewById(R.id.sms_login_number)).setText(PHONE);
        ask.findViewById(R.id.sms_login_next).performClick();
        waitFor(() -> store().smsCode().get() != null);

        // A new verify screen checks against the code stored in the session, so it works even
        // though it is not the instance started by the number screen.
        SmsLoginVerifyActivity activity = verifyScreen();
        enterCode(activity, server.lastCode(PHONE));
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u1", store().userId().get());
        assertEquals(PHONE, store().account().get());
        assertEquals("小三", store().nickname().get());
        assertEquals(SmileHomeActivity.class.getName(), nextIntent(activity).getComponent().getClassName());
    }

    @Test
    public void unknownPhoneShowsTheServersMessage() throws Exception {
        // A just-sent code passes the local checks, so the request reaches the server for the
        // unknown number 13900000000; any toast other than success ends the wait, and no user id
        // is stored.
        SmsCode code = new SmsCode();
        code.code = "111111";
        code.sendTime = String.valueOf(System.currentTimeMillis());
        store().smsCode().set(code);
        SmsLoginVerifyActivity activity = start(SmsLoginVerifyActivity.class,
                new Intent().putExtra("login_username", "13900000000"));
        enterCode(activity, "111111");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !"登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store().userId().get());
    }
}
