/*
 * Hosts the student home screen: five bottom tab views each decide which of five fragments is
 * visible inside home_content_frame. The activity also checks for upgrades and shows APK download
 * progress in a notification. initContent builds the fragment list, wires the tab clicks to
 * selectTab, shows the first fragment and starts UpgradeCheckTask. selectTab, getShownFragment and
 * showOnly share the fragments list and shownIndex, so list positions are the indices used
 * everywhere. downloadApk creates the notification that updateProgress later redraws and finally
 * cancels, both through the shared notificationId.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_util.core.AppConfig;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.net.download.FileDownloader;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.UpgradeItem;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.circle.CircleFragment;
import com.belvalin.ismileStudent.activity.myself.HomeMineFragment;
import com.belvalin.ismileStudent.contact.ContactsFragment;
import com.belvalin.ismileStudent.view.NotificationBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页.填充fragment并且处理底部tab的切换
 */
public class SmileHomeActivity extends BaseActivity {

    /**
     * Green used by setStatusBarColor for the coloured strip placed under the status bar.
     */
    private static final int STATUS_BAR_COLOR = Color.parseColor("#24c4a8");
    //  首页fragment部分
    private HomeCourseFragment courseFragment;           //课程
    private HomeCourseListFragment courseListFragment;    //课程列表
    private CircleFragment circleFragment;                //圈子
    private HomeSquareFragment squareFragment;               //广场
    private ContactsFragment contactsFragment;           //联系人
    private HomeMineFragment mineFragment;                //我的


    //  存放Fragment的集合
    public List<Fragment> fragments = new ArrayList<>();
    //  当前选中的tab
    private int selectedTab = 0;
    //  保存上次按的返回键的时间戳
    private long lastBackPressTime = 0;
    //  正在显示的Fragment索引
    private int shownIndex;
    //  底部tab部分
    private RelativeLayout tabLayout1;
    private RelativeLayout tabLayout2;
    private RelativeLayout tabLayout3;
    private RelativeLayout tabLayout4;
    private RelativeLayout tabLayout5;
    private ImageView tabIcon1;
    private ImageView tabIcon2;
    private ImageView tabIcon3;
    private ImageView tabIcon4;
    private ImageView tabIcon5;

//    底部tab上的数字
    private TextView tabCount1;
    private TextView tabCount2;
    private TextView tabCount3;
    private TextView tabCount4;

    //    tab文字
    private TextView tabText1;
    private TextView tabText2;
    private TextView tabText3;
    private TextView tabText4;
    private TextView tabText5;
    Handler uiHandler;

    AppConfig config;

    //  显示下载进度的Notification
    private Notification downloadNotification;
    //  下载通知的id
    public static int notificationId = 10;
    //  通知管理
    private NotificationManager notificationManager;
    /**
     * Created once in initContent with the "app" argument and reused by every downloadApk call.
     */
    private FileDownloader downloader;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.smile_home_activity);
        context = this;
        //  添加到管理
        activityManager.addActivity(this);

        // 初始化
        uiHandler = new Handler();
        // Configuration and notification manager come from the ApiManager singleton;
        // notificationManager must be set before downloadApk or updateProgress run.
        config = ApiManager.getInstance().getConfig();
        notificationManager = ApiManager.getInstance().getNotificationManager();
        downloader = new FileDownloader(context, "app");

        // Tab views must be found before selectTab(0) below, because it sets their icons and text
        // colours.
        initViews();
        // 初始化fragment和填充
        courseFragment = new HomeCourseFragment();
        courseListFragment = new HomeCourseListFragment();
        circleFragment = new CircleFragment();
        squareFragment = new HomeSquareFragment();
        contactsFragment = new ContactsFragment();
        mineFragment = new HomeMineFragment();

        // List order fixes the indices used by selectTab: 0 course, 1 course list, 2 circle, 3
        // mine, 4 square. The tab click listeners map to these positions, not to the tabs'
        // on-screen order.
        fragments.add(courseFragment);
        fragments.add(courseListFragment);
        fragments.add(circleFragment);
        fragments.add(mineFragment);
        fragments.add(squareFragment);

        // Shows the course fragment first; shownIndex is still 0 here, so the fragment treated as
        // the current one is the same one being shown.
        selectTab(0);

        // 检查更新
        checkUpdate();
    }

    // 4.4系统上给状态栏着色
    private void setStatusBarColor() {
        // Returns early unless the device runs API 19 or 20, i.e. from KitKat up to but not
        // including Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return;
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        int color = STATUS_BAR_COLOR;
        ViewGroup decorView = (ViewGroup) this.findViewById(android.R.id.content);
        View statusView = decorView.getChildAt(0);
        // If the content view's first child already has exactly the status bar's measured height,
        // it is taken as a strip added earlier and only recoloured, so repeated calls do not stack
        // views.
        if (statusView != null && statusView.getMeasuredHeight() == statusHeight) {
            statusView.setBackgroundColor(color);
            return;
        }
        // Otherwise adds a full-width view, as tall as the status bar, to the content view.
        statusView = new View(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        statusView.setBackgroundColor(color);
        decorView.addView(statusView, lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to Umeng analytics; it must stay paired with the
        // MobclickAgent.onPause call in onPause.
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    /**
     * Returns a fragment-list index, not a tab position: tapping the third tab makes this report
     * 4.
     */
    public int getCurrentTab() {
        return selectedTab;
    }

    private void initViews() {
        tabLayout1 = (RelativeLayout) findViewById(R.id.home_tab_rel1);
        tabLayout2 = (RelativeLayout) findViewById(R.id.home_tab_rel2);
        tabLayout3 = (RelativeLayout) findViewById(R.id.home_tab_rel3);
        tabLayout4 = (RelativeLayout) findViewById(R.id.home_tab_rel4);
        tabLayout5 = (RelativeLayout) findViewById(R.id.home_tab_rel5);
        tabIcon1 = (ImageView) findViewById(R.id.home_tab_image1);
        tabIcon2 = (ImageView) findViewById(R.id.home_tab_image2);
        tabIcon3 = (ImageView) findViewById(R.id.home_tab_image3);
        tabIcon4 = (ImageView) findViewById(R.id.home_tab_image4);
        tabIcon5 = (ImageView) findViewById(R.id.home_tab_image5);
        tabText1 = (TextView) findViewById(R.id.home_tab_text1);
        tabText2 = (TextView) findViewById(R.id.home_tab_text2);
        tabText3 = (TextView) findViewById(R.id.home_tab_text3);
        tabText4 = (TextView) findViewById(R.id.home_tab_text4);
        tabText5 = (TextView) findViewById(R.id.home_tab_text5);
        tabCount1 = (TextView) findViewById(R.id.home_tab_count1);
        tabCount2 = (TextView) findViewById(R.id.home_tab_count2);
        tabCount3 = (TextView) findViewById(R.id.home_tab_count3);
        tabCount4 = (TextView) findViewById(R.id.home_tab_count4);

        tabLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        tabLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });


        // The third and fourth tabs cross over in the list: the third shows the square fragment at
        // index 4 and the fourth shows the circle fragment at index 2, while the fifth shows mine
        // at 3.
        tabLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(4);
            }
        });

        tabLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });

        tabLayout5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });
    }

    /**
     * 切换到下标index对应的tab
     */
    final void selectTab(int index) {

        // Each case highlights the tab that shows fragments[index] and resets the other four; case
        // 2 lights tabIcon4 and case 4 lights tabIcon3 to match the crossed click mapping. An
        // index outside 0 to 4 changes no views and then throws in fragments.get.
        switch (index) {
            case 0:
                selectedTab = 0;
                tabIcon1.setBackgroundResource(R.drawable.icon_home_course_focus);
                tabIcon2.setBackgroundResource(R.drawable.icon_home_course_add);
                tabIcon3.setBackgroundResource(R.drawable.icon_home_square);
                tabIcon4.setBackgroundResource(R.drawable.icon_home_circle);
                tabIcon5.setBackgroundResource(R.drawable.icon_home_mine);

                tabText1.setTextColor(getResources().getColor(R.color.header_green_bg));
                tabText2.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText3.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText4.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText5.setTextColor(getResources().getColor(R.color.home_type_uncheck));

                break;
            case 1:
                selectedTab = 1;
                tabIcon1.setBackgroundResource(R.drawable.icon_home_course);
                tabIcon2.setBackgroundResource(R.drawable.icon_home_course_add_focus);
                tabIcon3.setBackgroundResource(R.drawable.icon_home_square);
                tabIcon4.setBackgroundResource(R.drawable.icon_home_circle);
                tabIcon5.setBackgroundResource(R.drawable.icon_home_mine);

                tabText1.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText2.setTextColor(getResources().getColor(R.color.header_green_bg));
                tabText3.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText4.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText5.setTextColor(getResources().getColor(R.color.home_type_uncheck));

                break;
            case 2:

                selectedTab = 2;
                tabIcon1.setBackgroundResource(R.drawable.icon_home_course);
                tabIcon2.setBackgroundResource(R.drawable.icon_home_course_add);
                tabIcon3.setBackgroundResource(R.drawable.icon_home_square);
                tabIcon4.setBackgroundResource(R.drawable.icon_home_circle_focus);
                tabIcon5.setBackgroundResource(R.drawable.icon_home_mine);

                tabText1.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText2.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText3.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText4.setTextColor(getResources().getColor(R.color.header_green_bg));
                tabText5.setTextColor(getResources().getColor(R.color.home_type_uncheck));

                break;
            case 3:

                selectedTab = 3;
                tabIcon1.setBackgroundResource(R.drawable.icon_home_course);
                tabIcon2.setBackgroundResource(R.drawable.icon_home_course_add);
                tabIcon3.setBackgroundResource(R.drawable.icon_home_square);
                tabIcon4.setBackgroundResource(R.drawable.icon_home_circle);
                tabIcon5.setBackgroundResource(R.drawable.icon_home_mine_focus);

                tabText1.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText2.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText3.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText4.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText5.setTextColor(getResources().getColor(R.color.header_green_bg));

                break;
            case 4:

                selectedTab = 4;
                tabIcon1.setBackgroundResource(R.drawable.icon_home_course);
                tabIcon2.setBackgroundResource(R.drawable.icon_home_course_add);
                tabIcon3.setBackgroundResource(R.drawable.icon_home_square_focus);
                tabIcon4.setBackgroundResource(R.drawable.icon_home_circle);
                tabIcon5.setBackgroundResource(R.drawable.icon_home_mine);

                tabText1.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText2.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText3.setTextColor(getResources().getColor(R.color.header_green_bg));
                tabText4.setTextColor(getResources().getColor(R.color.home_type_uncheck));
                tabText5.setTextColor(getResources().getColor(R.color.home_type_uncheck));

                break;
        }
        // The target is added to home_content_frame in this transaction only the first time it is
        // selected. Later selections reuse the added instance and call its onResume directly,
        // after onPause has been called on the fragment that was showing.
        Fragment fragment = fragments.get(index);
        FragmentTransaction transaction = newTransaction(index);
        Fragment currentFragment = getShownFragment();
        currentFragment.onPause();
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            transaction.add(R.id.home_content_frame, fragment);
        }
        // showOnly commits its own show/hide transactions and updates shownIndex before this add
        // transaction is committed.
        showOnly(index);
        transaction.commit();
    }

    /**
     * Looks up by shownIndex, which only showOnly changes.
     */
    public Fragment getShownFragment() {
        return fragments.get(shownIndex);
    }

    /**
     * The index argument is not used; every call begins a fresh transaction from the support
     * fragment manager.
     */
    private FragmentTransaction newTransaction(int i) {
        return getSupportFragmentManager().beginTransaction();
    }

    /**
     * Commits one transaction per fragment, showing only the one at index and hiding all the
     * others, then records index as shownIndex for the next getShownFragment call.
     */
    private void showOnly(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction transaction = newTransaction(index);
            if (index == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        shownIndex = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Closing takes two presses within 5000 ms. A press at 10000 ms with lastBackPressTime 0
        // gives a gap of 10000, so it only shows the toast and stores the time. A second press at
        // 12000 ms gives a gap of 2000, so it resets the timestamp and finishes. A gap of exactly
        // 5000 also finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 5000) {
                Toast.makeText(context, "再按一次返回键将退出K学界", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                lastBackPressTime = 0;
                finish();
            }
            // Back is always consumed here, so the base class never handles it.
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    private void checkUpdate() {
        // The check runs in UpgradeCheckTask, which receives this activity.
        new UpgradeCheckTask(this).execute();
    }

    // 下载apk,并在通知栏显示进度
    void downloadApk(String url) {
        // updateProgress does nothing while downloadNotification is null, so the notification is
        // created before the download begins.
        downloadNotification = showDownloadNotification(getString(R.string.app_name));
        // The file is requested under the app name with an .apk extension, and ApkDownloadCallback
        // receives this activity.
        downloader.download(url, getString(R.string.app_name), ".apk", new ApkDownloadCallback(this));
    }

    /**
     * 解析升级的XML.
     * @param upgradeXml 升级的XML
     */
    public UpgradeItem parseUpgradeItem(String upgradeXml) {
        // Null or empty input yields null instead of an item.
        if (StringUtils.isEmpty(upgradeXml)) {
            return null;
        }
        // 学生端
        String upgrade = StringUtils.substringBetween(upgradeXml, "<student>", "</student>").trim();
        UpgradeItem upgradeItem = new UpgradeItem();
        upgradeItem.version = StringUtils.substringBetween(upgrade, "<version>", "</version>").trim();
        upgradeItem.url = StringUtils.substringBetween(upgrade, "<url>", "</url>");
        upgradeItem.must = StringUtils.substringBetween(upgrade, "<must>", "</must>");
        return upgradeItem;
    }

    /**
     * 显示下载的Notification，就是通知栏的下载页面.
     */
    private Notification showDownloadNotification(String appname) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo_student);
        // Stores the notification in the field as well as returning it, and posts it under
        // notificationId showing 0%, so updateProgress can later redraw or cancel that same entry.
        downloadNotification = new NotificationBean(context, R.drawable.icon_logo_student, "正在下载", System.currentTimeMillis());
        downloadNotification.contentView.setImageViewBitmap(R.id.remote_image, bmp);
        downloadNotification.contentView.setTextViewText(R.id.remote_text, "0%");
        downloadNotification.contentView.setTextViewText(R.id.remote_name, appname);
        notificationManager.notify(notificationId, downloadNotification);
        return downloadNotification;
    }

    /**
     * 更新文件的进度.
     * @param percentage 文件的下载进度
     */
    final void updateProgress(int percentage) {
        // Progress that arrives while no notification exists, for example before downloadApk, is
        // dropped.
        if (null == downloadNotification) {
            // 没有通知，不更新
            return;
        }
        // 100%的时候表示下载完成，就可以去掉notification
        if (100 == percentage) {
            notificationManager.cancel(notificationId);
        } else {
            // The bar maximum is 100, so percentage is used as the bar value directly. For
            // example, 42 fills 42 of 100 and shows "42%", and re-posting under the same id
            // refreshes the existing notification.
            downloadNotification.contentView.setProgressBar(R.id.remote_pb, 100, percentage, false);
            downloadNotification.contentView.setTextViewText(R.id.remote_text, percentage + "%");
            notificationManager.notify(notificationId, downloadNotification);
        }
    }

}
