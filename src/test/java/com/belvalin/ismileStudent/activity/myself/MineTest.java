/*
 * Robolectric tests for the mine tab of the home screen and the screens it opens: nickname, true
 * name, sex, signature, head image, cache clearing, update download, the QR, contact and bind
 * rows, and log out. mine() signs in as u1, builds the home through a controller kept in a field,
 * clicks home_tab_rel5 and waits until the name label has text. Tests then pause and resume that
 * controller to make the tab reload. Saved values are checked against the server through
 * account().
 */
package com.belvalin.ismileStudent.activity.myself;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.download.FileDownloader;
import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.LoginActivity;
import com.belvalin.ismileStudent.activity.SmileHomeActivity;
import com.belvalin.ismileStudent.activity.bind.BindingActivity;
import com.belvalin.ismileStudent.activity.course.CourseQRActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {
    /**
     * Set by mine(); the tests that pause and resume it must call mine() first.
     */
    private ActivityController<SmileHomeActivity> controller;

    /** u1's home, on the mine tab once the profile has loaded. */
    private SmileHomeActivity mine() throws Exception {
        signIn("u1");
        controller = Robolectric.buildActivity(SmileHomeActivity.class).setup();
        SmileHomeActivity home = controller.get();
        home.findViewById(R.id.home_tab_rel5).performClick();
        // The name view may be missing until the tab has been inflated, so the wait checks for
        // null before reading its text.
        waitFor(() -> home.findViewById(R.id.home_mine_name) != null && !text(home, R.id.home_mine_name).isEmpty());
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void toast(String text) throws Exception {
        // Polls instead of reading once, because these toasts come after the save's answer
        // arrives.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The user's account as the server now holds it. */
    private static JSONObject account(String userId) throws Exception {
        // reply[0] is read straight after the call, so it holds the reply only if onSuccess ran
        // before getAccountDetail returned.
        final String[] reply = new String[1];
        ApiManager.getInstance().getApiClient().getAccountDetail(userId, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                reply[0] = result;
            }
        });
        return new JSONObject(reply[0]).getJSONObject("result");
    }

    @Test
    public void profileShowsTheAccount() throws Exception {
        SmileHomeActivity home = mine();
        assertEquals("张三", text(home, R.id.home_mine_name));
        assertEquals("小三", text(home, R.id.home_mine_nickname));
        assertEquals("zhangsan", text(home, R.id.home_mine_account_value));
        assertEquals("男", text(home, R.id.home_mine_sex));
        assertEquals("张三", text(home, R.id.home_mine_truekname));
        assertEquals("1.0", text(home, R.id.version_text));
        // The cache size text ends in a byte unit; its number depends on what the cache holds.
        assertTrue(text(home, R.id.home_mine_cache_count).endsWith("B"));
        // No progress dialog may still be showing once the profile has loaded.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void nicknameChangeShowsOnTheTab() throws Exception {
        SmileHomeActivity home = mine();
        home.findViewById(R.id.home_mine_nickname_lay).performClick();
        Intent intent = nextIntent(home);
        assertEquals("小三", intent.getStringExtra("nick_name"));
        NickNameActivity edit = start(NickNameActivity.class, intent);
        EditText field = (EditText) edit.findViewById(R.id.nick_name_edit);
        assertEquals("小三", field.getText().toString());
        // A blank nickname is refused and so is an unchanged one; only a new one is saved, and
        // resuming the home then shows it on the tab.
        field.setText(" ");
        edit.findViewById(R.id.nick_send_btn).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        field.setText("小三");
        edit.findViewById(R.id.nick_send_btn).performClick();
        assertEquals("您的昵称没有变化", ShadowToast.getTextOfLatestToast());
        field.setText("三儿");
        edit.findViewById(R.id.nick_send_btn).performClick();
        toast("修改成功！");
        assertTrue(edit.isFinishing());
        controller.pause().resume();
        waitFor(() -> "三儿".equals(text(home, R.id.home_mine_nickname)));
    }

    @Test
    public void trueNameAndSexAreSaved() throws Exception {
        signIn("u1");
        // Started with the current name as its extra, which the unchanged check compares against.
        TrueNameActivity name = start(TrueNameActivity.class,
                new Intent(app(), TrueNameActivity.class).putExtra("true_name", "张三"));
        EditText field = (EditText) name.findViewById(R.id.true_name_edit);
        field.setText("");
        name.findViewById(R.id.true_name_send_btn).performClick();
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        field.setText("张三");
        name.findViewById(R.id.true_name_send_btn).performClick();
        assertEquals("您的真实姓名没有变化", ShadowToast.getTextOfLatestToast());
        field.setText("张小三");
        name.findViewById(R.id.true_name_send_btn).performClick();
        toast("修改成功！");
        assertTrue(name.isFinishing());
        assertEquals("张小三", account("u1").getString("truename"));

        SexChooseActivity sex = start(SexChooseActivity.class,
                new Intent(app(), SexChooseActivity.class).putExtra("sex", "0"));
        // Index 2 of getCompoundDrawables is the right-hand drawable. A sex extra of "0" puts it
        // on the male button, and checking the second radio button moves it to the female button.
        assertNotNull(sex.maleButton.getCompoundDrawables()[2]);
        ((RadioGroup) sex.findViewById(R.id.sex_choose_group)).check(R.id.sex_choose_radio_btn2);
        assertNotNull(sex.femaleButton.getCompoundDrawables()[2]);
        assertEquals(null, sex.maleButton.getCompoundDrawables()[2]);
        ShadowToast.reset();
        sex.findViewById(R.id.nick_submit_but).performClick();
        toast("修改成功！");
        assertTrue(sex.isFinishing());
        // The female choice is saved as gender "1".
        assertEquals("1", account("u1").getString("gender"));
    }

    @Test
    public void saveWithoutTheServerShowsTheError() throws Exception {
        signIn("u1");
        NickNameActivity edit = start(NickNameActivity.class,
                new Intent(app(), NickNameActivity.class).putExtra("nick_name", "小三"));
        // The server is stopped before the save, so the request fails; some toast must appear and
        // the screen must stay open.
        server.stop();
        ((EditText) edit.findViewById(R.id.nick_name_edit)).setText("三儿");
        edit.findViewById(R.id.nick_send_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void signatureCountsAsYouType() {
        SignActivity sign = start(SignActivity.class, null);
        ((EditText) sign.findViewById(R.id.sign_modify_edit)).setText("今天也要加油");
        // The counter shows typed characters over 25: the six characters typed give 6/25.
        assertEquals("6/25", text(sign, R.id.sign_total_tv));
        sign.findViewById(R.id.sign_send_btn).performClick();
        assertTrue(sign.isFinishing());
    }

    @Test
    public void headImageIsUploadedSavedAndShown() throws Exception {
        SmileHomeActivity home = mine();
        home.findViewById(R.id.home_mine_head).performClick();
        Intent choose = nextIntent(home);
        ChooseImgActivity chooser = start(ChooseImgActivity.class, choose);
        chooser.findViewById(R.id.choose_img_photos).performClick();
        Intent pick = nextIntent(chooser);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(app().getFilesDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick answers with the Uri of a 40x30 PNG. The chooser must pass its path as data to
        // the preview with FLAG_ACTIVITY_FORWARD_RESULT and then finish, so the preview's result
        // goes back to the home.
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent show = nextIntent(chooser);
        assertEquals(png.getPath(), show.getStringExtra("data"));
        assertTrue((show.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(chooser.isFinishing());

        ShowHeadActivity preview = start(ShowHeadActivity.class, show);
        preview.findViewById(R.id.show_head_check).performClick();
        waitFor(preview::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // Confirming uploads the image; the stored userpic URL must serve exactly as many bytes as
        // the file has.
        String pic = account("u1").getString("userpic");
        try (InputStream in = new URL(pic).openStream()) {
            assertEquals(png.length(), in.readAllBytes().length);
        }
        // The forwarded result reaches the tab, which reloads and shows the new picture.
        shadowOf(home).receiveResult(choose, Activity.RESULT_OK, null);
        ImageView head = (ImageView) home.findViewById(R.id.home_mine_head);
        // The tab's head image must become a bitmap 40 pixels wide, which is the uploaded picture.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void aPhotoTakenWhileTheChooserWasRecreatedIsShown() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // below API 30 Android has the media provider (none here) turn the camera's file URI into a content URI
        app().getApplicationInfo().targetSdkVersion = 30;
        // The photo's output Uri must survive recreate: after it, a result for request code 2 with
        // no data must still pass that Uri's path on as data.
        ActivityController<ChooseImgActivity> chooser = Robolectric.buildActivity(ChooseImgActivity.class).setup();
        chooser.get().findViewById(R.id.choose_img_tv).performClick();
        Uri photo = nextIntent(chooser.get()).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        chooser.recreate();
        shadowOf(chooser.get()).callOnActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(photo.getPath(), nextIntent(chooser.get()).getStringExtra("data"));
    }

    @Test
    public void missingHeadImageIsRefused() {
        signIn("u1");
        ShowHeadActivity preview = start(ShowHeadActivity.class,
                new Intent(app(), ShowHeadActivity.class).putExtra("data", "/no/such/head.jpg"));
        preview.findViewById(R.id.show_head_check).performClick();
        // The preview checks that the file exists before it uploads anything.
        assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearTheCache() throws Exception {
        SmileHomeActivity home = mine();
        // A 2048-byte file inside a subfolder of the cache, so clearing must also remove nested
        // files.
        File cached = new File(app().getCacheDir(), "some/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        // Resuming makes the tab count the cache again, so it must no longer show 0B.
        controller.pause().resume();
        assertFalse("0B".equals(text(home, R.id.home_mine_cache_count)));
        home.findViewById(R.id.home_mine_clear_cache_lay).performClick();
        // The wipe screen clears the cache on its own start: it shows a toast, finishes and
        // removes the file, and after another resume the tab shows 0B.
        WipeCacheActivity wipe = start(WipeCacheActivity.class, nextIntent(home));
        toast("缓存已清除");
        assertTrue(wipe.isFinishing());
        assertFalse(cached.exists());
        controller.pause().resume();
        assertEquals("0B", text(home, R.id.home_mine_cache_count));
    }

    @Test
    public void checkForAnUpdateAndDownloadIt() throws Exception {
        SmileHomeActivity home = mine();
        // The home shows an update dialog on its own once it starts; that dialog is dismissed so
        // the next one found belongs to the row's check.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog homeCheck = ShadowAlertDialog.getLatestAlertDialog();
        homeCheck.dismiss();
        home.findViewById(R.id.home_mine_update_version_lay).performClick();
        // the check's own progress dialog comes first, then the offer
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != homeCheck
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否立即下载", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The download target is the app name plus .apk, in FileDownloader's app folder; it must
        // exist and be non-empty, and no notification may be left.
        File apk = new FileDownloader(app(), "app").getLocalFile(app().getString(R.string.app_name) + ".apk");
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> apk.exists() && shadowOf(notifications).size() == 0);
        assertTrue(apk.length() > 0);
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        SmileHomeActivity home = mine();
        home.findViewById(R.id.home_mine_code_lay).performClick();
        Intent qr = nextIntent(home);
        assertEquals(CourseQRActivity.class.getName(), qr.getComponent().getClassName());
        // The QR screen gets the account name as its content, a fixed title and type 1.
        assertEquals("zhangsan", qr.getStringExtra("qr_content"));
        assertEquals("我的二维码", qr.getStringExtra("qr_title"));
        assertEquals(1, qr.getIntExtra("qr_type", 0));
        home.findViewById(R.id.home_mine_contact_lay).performClick();
        assertEquals(ContactListActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        home.findViewById(R.id.home_mine_bind_lay).performClick();
        assertEquals(BindingActivity.class.getName(), nextIntent(home).getComponent().getClassName());
    }

    @Test
    public void logOut() throws Exception {
        SmileHomeActivity home = mine();
        // Waits for the home's own update dialog first, so the question dialog below is the latest
        // dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        home.findViewById(R.id.home_mine_quit_linear).performClick();
        // Cancel closes the dialog and keeps the session. Confirm clears the user id, starts
        // LoginActivity and finishes the home.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认要退出当前账号？", ((TextView) dialog.findViewById(R.id.question_tip_text)).getText().toString());
        dialog.findViewById(R.id.question_tip_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("u1", ApiManager.getInstance().getSession().userId().get());

        home.findViewById(R.id.home_mine_quit_linear).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.question_tip_ok).performClick();
        assertFalse(again.isShowing());
        assertTrue(ApiManager.getInstance().getSession().userId().get() == null
                || ApiManager.getInstance().getSession().userId().get().isEmpty());
        assertEquals(LoginActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
