/*
 * Base class for the Robolectric tests. Before each test it starts a StandInServer on a free port,
 * points ApiClient's serverUrl at it through reflection, finishes screens left open by earlier
 * tests, and cancels BaseActivity's static learnTimer. After each test it stops the server. The
 * helpers drive screens: start runs an activity through its lifecycle, signIn sets the session
 * user, waitFor pumps the main looper until a condition holds, and pullDown feeds a pull gesture
 * to a list.
 */
package com.belvalin.ismileStudent;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import com.belvalin.foundation_util.api.ApiClient;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.core.ActivityManager;
import com.belvalin.ismileStudent.activity.BaseActivity;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stand-in server runs in-process for each test, and the app's
 * server_url points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static so the static helpers and subclasses reach it. It is replaced before each test, and
     * after a test it refers to a stopped server.
     */
    protected static StandInServer server;

    @Before
    public void startServer() throws Exception {
        // a free port, so that tests never meet another server; server_url's value is pointed at it
        server = StandInServer.start(0);
        // serverUrl is private and is reached by reflection; renaming that field in ApiClient
        // makes every test fail with NoSuchFieldException.
        java.lang.reflect.Field url = ApiClient.class.getDeclaredField("serverUrl");
        url.setAccessible(true);
        url.set(ApiManager.getInstance().getApiClient(), "http://localhost:" + server.port() + "/");
        // the screen list outlives a test; an earlier test's open screens are closed, as a logout does
        ActivityManager.getInstance().finishAllActivity();
        // so does the learning timer that an earlier test's opened path started; it is stopped, as
        // leaving the learning screens does, so that it counts no seconds into this test
        java.lang.reflect.Field learnTimer = BaseActivity.class.getDeclaredField("learnTimer");
        learnTimer.setAccessible(true);
        // get(null) reads a static field, which is why the timer outlives a test. It is cancelled
        // and then cleared, so the next test starts with none.
        if (learnTimer.get(null) != null) {
            ((java.util.Timer) learnTimer.get(null)).cancel();
            learnTimer.set(null, null);
        }
    }

    @After
    public void stopServer() {
        // null only when no test has started a server yet.
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (background tasks run on their own threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second budget. Each round idles the looper before checking, so even a condition that
        // is true on entry sees one idle first.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs work posted to the main thread, such as onPostExecute and handler posts, so
            // results from background threads reach the views.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            // A 20 ms pause lets background threads advance; the budget allows about 500 rounds.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The Activity that the given one started last, or null. */
    protected static Intent nextIntent(Activity activity) {
        // Robolectric removes the intent it returns, so a second call gives the next started
        // activity or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Signs a user of the stand-in's data in, as a login does. */
    protected static void signIn(String userId) {
        // Sets only the session's user id; no request is made.
        ApiManager.getInstance().getUserManager().getSession().userId().set(userId);
    }

    /** Drags a finger down a RefreshListView from its top, as a pull-to-refresh does (the list's own gesture code). */
    protected static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        // The down event at y=5 starts near the top, and the two moves take the finger to 800 px,
        // a pull of 795 px, with timestamps 10 ms apart.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 300, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 800, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 800, 0));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the activity visible, so initContent and any
        // load task it starts have begun before this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
