/*
 * Shows the signed-in student's profile page, filling the name, nickname, account, gender and head
 * picture from the user manager's session and sending each row tap to an editing screen or action.
 * Account details are reloaded by AccountLoadTask when the view is created, on resume when
 * AppConfig's refresh flag is set, and whenever the head-picture chooser returns;
 * showAccountDetail then writes the result into both the session and the views. The version row
 * runs CheckUpdateTask against the API client. parseUpgradeItem reads an upgrade response,
 * startDownload fetches the package on a worker thread, and updateDownloadProgress edits the one
 * shared notification that startDownload posts.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_util.api.ApiClient;
import com.belvalin.foundation_util.net.download.FileDownloader;
import com.belvalin.foundation_util.utils.BitmapUtils;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.UpgradeItem;
import com.belvalin.foundation_util.model.result.AccountDetailResult;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.bind.BindingActivity;
import com.belvalin.ismileStudent.activity.course.CourseQRActivity;
import com.belvalin.ismileStudent.config.AppConfig;
import com.belvalin.ismileStudent.view.NotificationBean;

public class HomeMineFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    Context context;
    private RelativeLayout nicknameLayout, codeLayout, sexLayout, signLayout, clearCacheLayout,
            contactLayout, bindLayout, updateVersionLayout;
    private LinearLayout quitLayout;
    private RelativeLayout trueNameLayout;
    private TextView sexText, accountText, nameText, cacheCountText, trueNameText, nickNameText, versionText, bindText;
    Handler uiHandler;
    private ImageView headImage;
    private ImageLoader imageLoader;
    /**
     * Copies of the profile values last shown. onClick passes them as extras to the editing and QR
     * screens, so they must be updated together with the views, as showAccountDetail does.
     */
    private String nickName, gender, trueName, account;
    Gson gson = new Gson();
    private ApiClient apiClient;
    com.belvalin.foundation_util.service.UserManager userManager;
    /**
     * Recomputed in every onResume, so the figure updates after returning from the wipe-cache
     * screen.
     */
    private long cacheSize = 0;
    private NotificationManager notificationManager;
    /**
     * The single download notification, shared by createDownloadNotification and
     * updateDownloadProgress; progress updates are ignored while it is null, that is, before
     * startDownload runs.
     */
    private Notification notification;
    private FileDownloader downloader;
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * The same id is used for every notify and cancel call, so each progress update replaces one
     * entry instead of adding new ones.
     */
    public static int notificationId = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflated with no parent, so the root element's layout parameters are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.home_mine_fragment, null);
        // Created on the main thread, so work posted to it runs on the UI thread.
        uiHandler = new Handler();
        apiClient = com.belvalin.foundation_util.api.ApiManager.getInstance().getApiClient();
        userManager = com.belvalin.foundation_util.api.ApiManager.getInstance().getUserManager();
        notificationManager = com.belvalin.foundation_util.api.ApiManager.getInstance().getNotificationManager();
        downloader = new FileDownloader(context, "app");
        imageLoader = ImageLoader.getInstance();
        // Views must be bound before the account task starts, because its result is written into
        // them; only this first load shows the loading dialog.
        initViews();
        (new AccountLoadTask(true)).execute();
        return rootView;
    }

    private void initViews() {
        nicknameLayout = (RelativeLayout) rootView.findViewById(R.id.home_mine_nickname_lay);
        nickNameText = (TextView) rootView.findViewById(R.id.home_mine_nickname);
        codeLayout = (RelativeLayout) rootView.findViewById(R.id.home_mine_code_lay);
        sexLayout = (RelativeLayout) rootView.findViewById(R.id.home_mine_sex_lay);
        signLayout = (RelativeLayout) rootView.findViewById(R.id.home_mine_sign_lay);
        clearCacheLayout = (RelativeLayout) rootView.findViewById(R.id.home_mine_clear_cache_lay);
        contactLayout = (RelativeLayout) rootView.findViewById(R.id.home_mine_contact_lay);
        bindLayout = (RelativeLayout) rootView.findViewById(R.id.home_mine_bind_lay);
        updateVersionLayout = (RelativeLayout) rootView.findViewById(R.id.home_mine_update_version_lay);
        nameText = (TextView) rootView.findViewById(R.id.home_mine_name);
        quitLayout = (LinearLayout) rootView.findViewById(R.id.home_mine_quit_linear);
        trueNameLayout = (RelativeLayout) rootView.findViewById(R.id.home_mine_truekname_lay);
        accountText = (TextView) rootView.findViewById(R.id.home_mine_account_value);
        cacheCountText = (TextView) rootView.findViewById(R.id.home_mine_cache_count);
        trueNameText = (TextView) rootView.findViewById(R.id.home_mine_truekname);
        versionText = (TextView) rootView.findViewById(R.id.version_text);
        bindText = (TextView) rootView.findViewById(R.id.bind_text);
        // The version label comes from the installed package's version name, not from the server.
        versionText.setText(ScreenUtils.getVersionName(context));
        ImageView backView = (ImageView) rootView.findViewById(R.id.back);
        TextView titleText = (TextView) rootView.findViewById(R.id.title_content);
        // The shared title bar reads "personal center", and its back arrow is hidden on this page.
        titleText.setText("个人中心");
        backView.setVisibility(View.GONE);

        sexText = (TextView) rootView.findViewById(R.id.home_mine_sex);
        headImage = (ImageView) rootView.findViewById(R.id.home_mine_head);

        nicknameLayout.setOnClickListener(this);
        codeLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        bindLayout.setOnClickListener(this);
        updateVersionLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        quitLayout.setOnClickListener(this);
        trueNameLayout.setOnClickListener(this);
    }

    /**
     * Fills the views from the cached session alone, with no network call.
     */
    private void loadUserInfo() {
        // Display name falls back from true name to nickname to account number
        String nameValue = userManager.getSession().trueName().get();
        if (StringUtils.isEmpty(nameValue)) {
            nameValue = userManager.getSession().nickname().get();
            if (StringUtils.isEmpty(nameValue)) {
                nameValue = userManager.getSession().accountNo().get();
            }
        }
        nameText.setText(nameValue);
        if (StringUtils.isNotEmpty(userManager.getSession().userPic().get())) {
            imageLoader.displayImage(userManager.getSession().userPic().get(), headImage, new DisplayImageOptions.Builder().cacheOnDisk(true).build());
        }
        nickName = userManager.getSession().nickname().get();
        trueName = userManager.getSession().trueName().get();
        nickNameText.setText(nickName);
        gender = userManager.getSession().gender().get();
        account = userManager.getSession().accountNo().get();
        accountText.setText(account);
        // Only an exactly empty true name gets the "no true name" placeholder.
        trueNameText.setText(StringUtils.isEqual(trueName, "") ? "没有真实姓名" : trueName);
        // Gender "0" shows male and "1" shows female; any other value leaves the gender label
        // unchanged.
        if (StringUtils.isEqual(gender, "0")) {
            sexText.setText("男");
        } else if (StringUtils.isEqual(gender, "1")) {
            sexText.setText("女");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after the task starts, so one set flag produces exactly one
        // silent reload.
        if (AppConfig.getInstance().needRefresh()) {
            (new AccountLoadTask(false)).execute();
            AppConfig.getInstance().setNeedRefresh(false);
        }
        // Example: a cache of 1048576 bytes is passed to BitmapUtils.formatSize for display.
        cacheSize = BitmapUtils.getCacheSize(context);
        cacheCountText.setText(BitmapUtils.formatSize(cacheSize));
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by identity against the bound views, so each target must be one of
        // the fields set in initViews.
        if (v == nicknameLayout) {
            Intent intent = new Intent(context, NickNameActivity.class);
            intent.putExtra("nick_name", nickName);
            startActivity(intent);
        } else if (v == trueNameLayout) {
            Intent intent = new Intent(context, TrueNameActivity.class);
            intent.putExtra("true_name", trueName);
            startActivity(intent);
        } else if (v == signLayout) {
            startActivity(new Intent(context, SignActivity.class));
        } else if (v == sexLayout) {
            Intent intent = new Intent(context, SexChooseActivity.class);
            intent.putExtra("sex", gender);
            startActivity(intent);
        } else if (v == headImage) {
            // Request code 0x11 must match the check in onActivityResult.
            startActivityForResult(new Intent(context, ChooseImgActivity.class), 0x11);
        } else if (v == clearCacheLayout) {
            startActivity(new Intent(context, WipeCacheActivity.class));
        } else if (v == contactLayout) {
            startActivity(new Intent(context, ContactListActivity.class));
        } else if (v == codeLayout) {
            // The QR code encodes the account number, with the title "my QR code" and type 1.
            Intent intent = new Intent(context, CourseQRActivity.class);
            intent.putExtra("qr_content", account);
            intent.putExtra("qr_title", "我的二维码");
            intent.putExtra("qr_type", 1);
            startActivity(intent);
        } else if (v == quitLayout) {
            showQuitDialog();
        } else if (v == bindLayout) {
            startActivity(new Intent(context, BindingActivity.class));
        } else if (v == updateVersionLayout) {
            (new CheckUpdateTask()).execute();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload does not check resultCode, so even a cancelled chooser triggers a silent
        // account refresh.
        if (requestCode == 0x11) {
            (new AccountLoadTask(false)).execute();
        }
    }

    /**
     * Builds a two-button confirmation dialog from the shared tip layout, asking whether to log
     * out of the current account.
     */
    private void showQuitDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.question_tip_dialog_view, null);
        TextView text = (TextView) dialogView.findViewById(R.id.question_tip_text);
        TextView ok = (TextView) dialogView.findViewById(R.id.question_tip_ok);
        TextView cancel = (TextView) dialogView.findViewById(R.id.question_tip_cancel);
        // The cancel button is made visible explicitly so that this dialog offers both choices.
        cancel.setVisibility(View.VISIBLE);
        final Dialog dialog = DialogFactory.createViewDialog(context, dialogView);
        dialog.show();
        text.setText("确认要退出当前账号？");
        // Both listeners receive the fragment and the dialog instance created here.
        cancel.setOnClickListener(new CancelLogoutListener(HomeMineFragment.this, dialog));
        ok.setOnClickListener(new ConfirmLogoutListener(HomeMineFragment.this, dialog));
    }

    /**
     * The loading dialog is built in the constructor, which calls getResources, so the fragment
     * must be attached when the task is created. doInBackground only hands this task to
     * AccountDetailCallback, which has posted the result before onPostExecute closes the dialog.
     */
    class AccountLoadTask extends AsyncTask<Object, Object, Object> {
        final HomeMineFragment fragment = HomeMineFragment.this;
        Dialog loadingDialog;
        boolean showLoading;

        AccountLoadTask(boolean show) {
            loadingDialog = DialogFactory.createProgressDialog(context, getResources().getString(R.string.loading));
            showLoading = show;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the first load from onCreateView passes true; refreshes from onResume and
            // onActivityResult run without a visible dialog.
            if (showLoading) {
                loadingDialog.show();
            }
        }

        @Override
        protected Object doInBackground(final Object... params) {
            apiClient.getAccountDetail(userManager.getSession().userId().get(), new AccountDetailCallback(this));
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Dismissed unconditionally, even when the dialog was never shown.
            loadingDialog.dismiss();
        }
    }

    /**
     * The true name, nickname and account number are written to the session before the display
     * name is chosen, so the fallback reads the new values. For example, with true name "" and
     * nickname "Tom", the header shows "Tom". Gender and picture are shown but not stored in the
     * session here.
     */
    void showAccountDetail(AccountDetailResult result) {
        userManager.getSession().trueName().set(result.getTruename());
        userManager.getSession().nickname().set(result.getNickname());
        userManager.getSession().accountNo().set(result.getNm());
        String nameValue = userManager.getSession().trueName().get();
        if (StringUtils.isEmpty(nameValue)) {
            nameValue = userManager.getSession().nickname().get();
            if (StringUtils.isEmpty(nameValue)) {
                nameValue = userManager.getSession().accountNo().get();
            }
        }
        nameText.setText(nameValue);
        nickNameText.setText(result.getNickname());
        nickName = result.getNickname();
        gender = result.getGender();
        trueName = result.getTruename();
        account = result.getNm();
        accountText.setText(account);
        // Here any gender other than "0" is shown as female.
        sexText.setText(StringUtils.isEqual(gender, "0") ? "男" : "女");
        trueNameText.setText(StringUtils.isEqual(trueName, "") ? getResources().getString(R.string.not_truename) : trueName);
        if (StringUtils.isNotEmpty(result.getUserpic())) {
            imageLoader.displayImage(result.getUserpic(), headImage, new DisplayImageOptions.Builder().cacheOnDisk(true).build());
        }
    }

    /**
     * The progress dialog is built in onPreExecute, on the UI thread, and closed in onPostExecute;
     * doInBackground only hands this task to UpgradeCheckCallback.
     */
    class CheckUpdateTask extends AsyncTask<Object, Object, Object> {
        final HomeMineFragment fragment = HomeMineFragment.this;
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = DialogFactory.createProgressDialog(context, "正在检测新版本");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected Object doInBackground(Object... params) {
            apiClient.checkUpgrade(new UpgradeCheckCallback(this));
            return null;
        }
    }

    /**
     * The notification is posted at 0% before the download begins, so progress updates always have
     * one to edit. The saved file is named after the app, with an ".apk" extension. The download
     * blocks, so it runs on its own thread; DownloadCallback posts the progress to uiHandler.
     */
    final void startDownload(final String url) {
        // The app name serves as both the notification title and the downloaded file's base name.
        notification = createDownloadNotification(getString(R.string.app_name));
        final String name = getString(R.string.app_name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloader.download(url, name, ".apk", new DownloadCallback(HomeMineFragment.this));
            }
        }).start();
    }

    /**
     * Reads the student entry (version, url, must) out of the upgrade XML response.
     */
    public UpgradeItem parseUpgradeItem(String response) {
        // Returns null for an empty response. Example: "<student><version> 2.1
        // </version><url>u</url><must>1</must></student>" gives version "2.1", url "u" and must
        // "1". Only the student block and the version are trimmed.
        UpgradeItem item = null;
        if (!StringUtils.isEmpty(response)) {
            String dataXml = StringUtils.substringBetween(response, "<student>", "</student>").trim();
            item = new UpgradeItem();
            item.version = StringUtils.substringBetween(dataXml, "<version>", "</version>").trim();
            item.url = StringUtils.substringBetween(dataXml, "<url>", "</url>");
            item.must = StringUtils.substringBetween(dataXml, "<must>", "</must>");
        }
        return item;
    }

    /**
     * Builds the custom-view notification and posts it at once at 0%, assigning it to the shared
     * field as well as returning it.
     */
    private Notification createDownloadNotification(String name) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo_student);
        notification = new NotificationBean(context, R.drawable.icon_logo_student, "正在下载", System.currentTimeMillis());
        notification.contentView.setImageViewBitmap(R.id.remote_image, bitmap);
        notification.contentView.setTextViewText(R.id.remote_text, "0%");
        notification.contentView.setTextViewText(R.id.remote_name, name);
        notificationManager.notify(notificationId, notification);
        return notification;
    }

    /**
     * Progress is a percentage against a bar maximum of 100. For example, 42 sets the bar to 42
     * and the text to "42%", while exactly 100 removes the notification.
     */
    void updateDownloadProgress(int progress) {
        if (notification != null) {
            if (progress == 100) {
                notificationManager.cancel(notificationId);
            } else {
                notification.contentView.setProgressBar(R.id.remote_pb, 100, progress, false);
                notification.contentView.setTextViewText(R.id.remote_text, progress + "%");
                notificationManager.notify(notificationId, notification);
            }
        }
    }
}
