/*
 * Base of the app's screens. onCreate fills shared fields from the library singletons and builds
 * the learn-timer handler, and only then calls initContent, so subclasses can use every field
 * during their setup. Learning time runs on one static Timer whose ticks reach learnTimerHandler;
 * startLearnTime and stopLearnTime manage it, and uploadInBackground starts a LearnTimeUploadTask
 * with two ids. Empty click handlers let subclasses override only the ones they need.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.belvalin.foundation_util.api.ApiClient;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.core.ActivityManager;
import com.belvalin.foundation_util.core.user.UserSession;
import com.belvalin.foundation_util.manager.cache.StudyCache;
import com.belvalin.foundation_util.service.UserManager;
import com.belvalin.foundation_util.service.state.LearnStateManager;
import com.belvalin.foundation_util.utils.Logger;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The app's screens: the library's objects as fields, and initContent in place of onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    public Context context;
    public ApiClient apiClient;
    public UserManager userManager;
    public UserSession userSession;
    public ActivityManager activityManager;
    public Gson gson = new Gson();
    public ImageLoader imageLoader;
    public Logger logger;
    public StudyCache studyCache;
    public int nodeSeconds;
    public int pathSeconds;
    // 学习计时: 每秒给learnTimerHandler发一次消息1
    static Timer learnTimer;
    Handler learnTimerHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ApiManager manager = ApiManager.getInstance();
        apiClient = manager.getApiClient();
        userManager = manager.getUserManager();
        userSession = userManager.getSession();
        activityManager = ActivityManager.getInstance();
        imageLoader = ImageLoader.getInstance();
        logger = Logger.getLogger(getClass());
        studyCache = StudyCache.getInstance();
        // Built before initContent so a subclass may start the timer during its own setup.
        learnTimerHandler = new LearnTimerHandler(this);
        initContent(savedInstanceState);
    }

    protected abstract void initContent(Bundle savedInstanceState);

    public String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** 开始学习计时, 从已学习的秒数算起; 新打开的学习法还没有评分. */
    public void startLearnTime(int studyTime) {
        stopLearnTime();
        LearnStateManager.getInstance().setSelfRating(0);
        // Stored before the timer is created, so the first tick already finds the starting value
        // in the cache.
        studyCache.setPathSeconds(studyTime);
        learnTimer = new Timer();
        // The first tick comes after 1000 ms, then one every 1000 ms. Each tick runs on the
        // Timer's own thread and is handed to learnTimerHandler as message 1.
        learnTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                learnTimerHandler.sendEmptyMessage(1);
            }
        }, 1000, 1000);
    }

    public void stopLearnTime() {
        if (learnTimer != null) {
            learnTimer.cancel();
            // Nulling the field makes a second stop a no-op.
            learnTimer = null;
        }
    }

    /** 后台提交学习时间. */
    public void uploadInBackground(String relStudentKnowlId, String relStudyNodeStudentId) {
        new LearnTimeUploadTask(this, relStudentKnowlId, relStudyNodeStudentId).execute();
    }

    public int dpToPx(int dp) {
        // Same rounding as ScreenUtils.dip2px: 3 dp at density 1.5 gives 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
