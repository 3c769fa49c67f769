/*
 * Drives the account screens end to end with Robolectric: password recovery, e-Shimin
 * authorization, linking a phone, binding an existing account and creating an account with a
 * password. Each test starts an activity through the inherited start helper, types into fields and
 * clicks buttons with the small static helpers, then checks toasts, the next started intent, the
 * finishing state and the user session. Refusals made on the device are asserted at once. Anything
 * that needs a reply from the test server goes through waitFor or waitForToast. The session is
 * read through ApiManager, so the tests see what the activities stored.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.core.SmsCode;
import com.belvalin.foundation_util.core.user.UserSession;
import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountScreensTest extends AppTest {

    /**
     * The session is fetched from the ApiManager singleton on every call instead of being kept in
     * a field, so each check reads the current value.
     */
    private UserSession store() {
        return ApiManager.getInstance().getUserManager().getSession();
    }

    /**
     * This is the text of the latest toast; bindWithoutTheServerShowsTheError relies on it being
     * null after ShadowToast.reset until a new toast appears.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * It waits for the exact text, not just any toast, so a toast left over from an earlier local
     * check cannot end the wait before the server's reply.
     */
    private static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    /**
     * Reads the target class of an explicit intent; an intent without a component would throw
     * NullPointerException here.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * The launch intent carries only the eshiminId extra; callers chain further extras onto it,
     * and a null id still puts the key with a null value.
     */
    private static Intent shimin(String eshiminId) {
        return new Intent().putExtra("eshiminId", eshiminId);
    }

    /**
     * Always returns a code different from the given one: for "000000" it gives "111111", and for
     * any other code, such as "482913", it gives "000000".
     */
    private static String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    /**
     * Puts a code into the session as if it had been sent at sendTime, in epoch milliseconds
     * stored as a decimal string, so expiry can be tested without waiting.
     */
    private void storeCode(String code, long sendTime) {
        SmsCode smsCode = new SmsCode();
        smsCode.code = code;
        smsCode.sendTime = String.valueOf(sendTime);
        store().smsCode().set(smsCode);
    }

    // ---- password recovery ----

    @Test
    public void recoverPassword() throws Exception {
        // The click only records the next intent; GetBackActivity is then started from that intent
        // so any extras the launcher put on it arrive.
        LoginActivity launcher = start(LoginActivity.class, null);
        click(launcher, R.id.login_getback);
        GetBackActivity activity = start(GetBackActivity.class, nextIntent(launcher));
        assertEquals(GetBackActivity.class, activity.getClass());

        // An empty phone and then a too-short number are refused locally, so the toasts are
        // already shown when the assertions run.
        click(activity, R.id.get_back_send_code);
        assertEquals("手机号码不能为空！", toast());
        type(activity, R.id.get_back_phone, "12345");
        click(activity, R.id.get_back_send_code);
        assertEquals("请输入正确的手机号！", toast());

        type(activity, R.id.get_back_phone, "13800000001");
        click(activity, R.id.get_back_send_code);
        waitForToast("获取成功");
        // After a successful request the send button turns into a countdown whose text ends with
        // the re-fetch suffix.
        assertTrue(((TextView) activity.findViewById(R.id.get_back_send_code)).getText().toString().endsWith("秒后重新获取"));
        // The code the server sent must match the one the activity stored in the session, because
        // the submit check compares against the stored copy.
        String code = server.lastCode("13800000001");
        assertEquals(code, store().smsCode().get().code);

        // Submit checks run in this order: empty code, then a wrong code, then the correct code,
        // which gives the success toast.
        click(activity, R.id.get_back_submit);
        assertEquals("请输入验证码", toast());
        type(activity, R.id.get_back_code, wrong(code));
        click(activity, R.id.get_back_submit);
        assertEquals(activity.getString(R.string.getback_code_not_equals), toast());
        type(activity, R.id.get_back_code, code);
        click(activity, R.id.get_back_submit);
        assertEquals("验证成功", toast());
    }

    @Test
    public void recoveryRefusesUnregisteredPhoneAndMissingOrExpiredCode() throws Exception {
        GetBackActivity activity = start(GetBackActivity.class, null);
        // Submitting with no phone gives the message without the full-width exclamation mark,
        // unlike the send-code check in recoverPassword, so the two paths use different texts.
        click(activity, R.id.get_back_submit);
        assertEquals("手机号码不能为空", toast());
        type(activity, R.id.get_back_phone, "13912340000");
        click(activity, R.id.get_back_send_code);
        // The server refuses an unregistered number, and nothing is written to the session.
        waitForToast("该手机号尚未注册");
        assertNull(store().smsCode().get());

        // With no code stored, submit asks the user to fetch a code first, even though six digits
        // were typed.
        type(activity, R.id.get_back_code, "123456");
        click(activity, R.id.get_back_submit);
        assertEquals(activity.getString(R.string.get_phone_code), toast());
        // 6 * 60 * 1000 = 360000 ms, so the stored code was sent six minutes ago; the timeout
        // toast shows the screen treats this as expired even though the typed 123456 matches it.
        storeCode("123456", System.currentTimeMillis() - 6 * 60 * 1000);
        click(activity, R.id.get_back_submit);
        assertEquals(activity.getString(R.string.phone_code_time_out), toast());
    }

    // ---- e-Shimin authorization ----

    @Test
    public void authorizeWithShimin() throws Exception {
        LoginActivity launcher = start(LoginActivity.class, null);
        click(launcher, R.id.login_shimin);
        // The login screen starts authorization for a result; the recorded request intent both
        // launches the screen and is later used to route the result back to the launcher.
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        AnthShiminActivity activity = start(AnthShiminActivity.class, request.intent);
        assertEquals(AnthShiminActivity.class, activity.getClass());

        // The web view opens the authorization page; the user taps its link to the redirect URL.
        WebView webView = (WebView) activity.findViewById(R.id.shimin_web_view);
        String page = shadowOf(webView).getLastLoadedUrl();
        // The web view loads the test server's authorize page on the current port, with the
        // redirect URL passed as a query parameter.
        assertTrue(page.startsWith("http://localhost:" + server.port() + "/shimin/authorize?redirectUrl="));
        // The page is fetched directly so the test can read the link a user would tap.
        InputStream in = new URL(page).openStream();
        // The \A delimiter matches only the start of input, so Scanner returns the whole page as
        // one token.
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        Matcher link = Pattern.compile("id=\"authorize\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        // The href is HTML-escaped, so &amp; is turned back into & before the URL is used.
        String redirect = link.group(1).replace("&amp;", "&");
        // Handing the redirect to the web view client acts as the navigation; the client answers
        // by finishing the screen with a result.
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, redirect);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        String authCode = result.getStringExtra("auth_code");
        // The auth code is everything after the first "code=" (5 characters); for example,
        // "...?state=x&code=abc" gives "abc".
        assertEquals(redirect.substring(redirect.indexOf("code=") + 5), authCode);

        // Delivering the result back makes the launcher start BindCreateAccountActivity, passing
        // the auth code on as eshiminId.
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, result);
        Intent next = nextIntent(launcher);
        assertEquals(BindCreateAccountActivity.class.getName(), screen(next));
        assertEquals(authCode, next.getStringExtra("eshiminId"));
    }

    @Test
    public void shiminSslErrorCancelsAndCloseFinishes() {
        AnthShiminActivity activity = start(AnthShiminActivity.class, null);
        WebView webView = (WebView) activity.findViewById(R.id.shimin_web_view);
        // A one-element array lets the anonymous handler set a flag, because captured locals must
        // be effectively final.
        final boolean[] cancelled = {false};
        // The handler only records cancel(), and the SslError argument is null; the client cancels
        // the load but does not close the screen.
        webView.getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        assertFalse(activity.isFinishing());

        click(activity, R.id.shimin_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shiminRedirectWithoutACodeGivesNoResult() {
        AnthShiminActivity activity = start(AnthShiminActivity.class, null);
        WebView webView = (WebView) activity.findViewById(R.id.shimin_web_view);
        // A redirect to the screen's own redirectUrl with an error and no code finishes the screen
        // with RESULT_CANCELED.
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, activity.redirectUrl + "?error=access_denied");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    // ---- link a phone ----

    @Test
    public void linkPhone() throws Exception {
        BindCreateAccountActivity activity = start(BindCreateAccountActivity.class, shimin("es-link"));
        click(activity, R.id.bind_create_send_code);
        assertEquals("手机号码不能为空", toast());
        type(activity, R.id.bind_create_number, "12345");
        click(activity, R.id.bind_create_send_code);
        assertEquals("请输入正确的手机号！", toast());

        type(activity, R.id.bind_create_number, "13900000301");
        click(activity, R.id.bind_create_send_code);
        waitForToast("获取成功");
        assertTrue(((TextView) activity.findViewById(R.id.bind_create_send_code)).getText().toString().endsWith("秒后重新获取"));
        String code = server.lastCode("13900000301");

        // Clearing the number after the code was sent shows that submit checks the phone again and
        // does not rely on the earlier request.
        type(activity, R.id.bind_create_number, "");
        click(activity, R.id.bind_create_submit);
        assertEquals("手机号码不能为空", toast());
        type(activity, R.id.bind_create_number, "13900000301");
        click(activity, R.id.bind_create_submit);
        assertEquals("请输入验证码", toast());
        type(activity, R.id.bind_create_code, wrong(code));
        click(activity, R.id.bind_create_submit);
        assertEquals(activity.getString(R.string.getback_code_not_equals), toast());
        // A wrong code starts no next screen.
        assertNull(nextIntent(activity));

        type(activity, R.id.bind_create_code, code);
        click(activity, R.id.bind_create_submit);
        Intent next = nextIntent(activity);
        assertEquals(BindCreateSetPswActivity.class.getName(), screen(next));
        // The next screen gets the phone as login_username and the e-Shimin id unchanged.
        assertEquals("13900000301", next.getStringExtra("login_username"));
        assertEquals("es-link", next.getStringExtra("eshiminId"));
    }

    @Test
    public void linkPhoneOpensBindLoginWithTheIdsAndCloses() {
        // Every third-party id and the identity fields must be forwarded unchanged to the
        // bind-login screen.
        BindCreateAccountActivity activity = start(BindCreateAccountActivity.class, shimin("es-6")
                .putExtra("qqopenid", "qq-6").putExtra("wbidstr", "wb-6").putExtra("weixinopenid", "wx-6")
                .putExtra("idname", "张三").putExtra("idcard", "330100200001010011"));
        click(activity, R.id.bind_create_has_account);
        Intent next = nextIntent(activity);
        assertEquals(BindLoginAccountActivity.class.getName(), screen(next));
        assertEquals("qq-6", next.getStringExtra("qqopenid"));
        assertEquals("wb-6", next.getStringExtra("wbidstr"));
        assertEquals("wx-6", next.getStringExtra("weixinopenid"));
        assertEquals("es-6", next.getStringExtra("eshiminId"));
        assertEquals("张三", next.getStringExtra("idname"));
        assertEquals("330100200001010011", next.getStringExtra("idcard"));

        click(activity, R.id.bind_create_close);
        assertTrue(activity.isFinishing());
    }

    // ---- bind an existing account ----

    private BindLoginAccountActivity bindLogin(String eshiminId, String username, String password) {
        // Starts the bind screen with only an e-Shimin id, fills in the credentials and submits;
        // callers check the outcome.
        BindLoginAccountActivity activity = start(BindLoginAccountActivity.class, shimin(eshiminId));
        type(activity, R.id.bind_login_username, username);
        type(activity, R.id.bind_login_password, password);
        click(activity, R.id.bind_login_submit);
        return activity;
    }

    @Test
    public void bindExistingAccount() throws Exception {
        // An empty password is refused before any request, and the close button finishes the
        // screen.
        BindLoginAccountActivity empty = bindLogin("es-u2", "13800000002", "");
        assertEquals("用户名或密码不能为空", toast());
        click(empty, R.id.bind_login_close);
        assertTrue(empty.isFinishing());

        // On success the session holds the user id, account and nickname from the server's reply,
        // home is started, and the bind screen finishes.
        BindLoginAccountActivity activity = bindLogin("es-u2", "13800000002", "123456");
        waitForToast("绑定成功");
        assertEquals("u2", store().userId().get());
        assertEquals("13800000002", store().account().get());
        assertEquals("小四", store().nickname().get());
        assertEquals(SmileHomeActivity.class.getName(), screen(nextIntent(activity)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindWithoutTheServerShowsTheError() throws Exception {
        // With the server stopped, both the e-Shimin bind and the bind without an id must show an
        // error toast and keep the screen open.
        server.stop();
        // with an e-Shimin id, and without one (a third-party bind)
        for (String eshiminId : new String[] {"es-u2", null}) {
            // Resetting clears the previous pass's toast, so the null check waits for a new one.
            ShadowToast.reset();
            BindLoginAccountActivity activity = bindLogin(eshiminId, "13800000002", "123456");
            waitFor(() -> toast() != null);
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void bindExistingAccountShowsRefusals() throws Exception {
        // The order matters: a wrong password, then a successful bind of es-u1, then the same user
        // with another e-Shimin id, then another user with the already bound es-u1; the last two
        // refusals depend on the bind made just before them.
        bindLogin("es-u1", "zhangsan", "654321");
        waitForToast("用户不存在或密码错误！");
        bindLogin("es-u1", "zhangsan", "123456");
        waitForToast("绑定成功");
        bindLogin("es-u1b", "zhangsan", "123456");
        waitForToast("此用户已绑定其他第三方账号！");
        bindLogin("es-u1", "zhangba", "123456");
        waitForToast("此QQ等账号已被绑定！");
    }

    // ---- create an account with a password ----

    private BindCreateSetPswActivity createAccount(String phone, String eshiminId, String password) {
        // Starts the set-password screen with a phone and an e-Shimin id, types the password and
        // submits.
        BindCreateSetPswActivity activity = start(BindCreateSetPswActivity.class,
                shimin(eshiminId).putExtra("login_username", phone));
        type(activity, R.id.set_psw_password, password);
        click(activity, R.id.set_psw_submit);
        return activity;
    }

    @Test
    public void createAccountWithPassword() throws Exception {
        BindCreateSetPswActivity empty = createAccount("13900000501", "es-new", "");
        assertEquals("请输入密码", toast());
        click(empty, R.id.set_psw_close);
        assertTrue(empty.isFinishing());

        BindCreateSetPswActivity activity = createAccount("13900000501", "es-new", "abc123");
        waitForToast("绑定成功");
        assertEquals("13900000501", store().account().get());
        // The user id is assigned by the server, so only its presence is checked.
        assertTrue(store().userId().get().length() > 0);
        assertEquals(SmileHomeActivity.class.getName(), screen(nextIntent(activity)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createAccountShowsTheServersRefusals() throws Exception {
        // The calls are refused in turn for a registered phone and a too-short password; es-c2 is
        // bound once, so a second phone with es-c2 is refused, and the session keeps the account
        // from the one success.
        createAccount("13800000001", "es-c1", "abc123");
        waitForToast("该手机号已被注册");
        createAccount("13900000601", "es-c1", "123");
        waitForToast("密码不能少于6位");
        createAccount("13900000602", "es-c2", "abc123");
        waitForToast("绑定成功");
        createAccount("13900000603", "es-c2", "abc123");
        waitForToast("此QQ等账号已被绑定！");
        assertEquals("13900000602", store().account().get());
    }
}
