/*
 * Exercises the home screen after a signed-in start: tab switching, back-to-exit, the update
 * prompt, the course list and banner, joining and leaving classes, continuing study, the unread
 * badge and the shortcut buttons. The home helper signs in one of the server's user ids before
 * starting SmileHomeActivity. courses and row reach through the ListView's header wrapper to the
 * course adapter and build row views on demand. State that depends on the server is awaited with
 * waitFor; local reactions are asserted at once.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.foundation_ui.course.HomeCourseItemView;
import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.circle.CircleFragment;
import com.belvalin.ismileStudent.activity.myself.HomeMineFragment;
import com.belvalin.ismileStudent.activity.note.NoteRecordActivity;
import com.belvalin.ismileStudent.activity.notice.MessageListActivity;
import com.belvalin.ismileStudent.activity.notice.NoticeListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ScheduledExecutorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    private SmileHomeActivity home(String userId) {
        // Signing in must come before start so the activity finds a stored user and loads that
        // user's data.
        signIn(userId);
        return start(SmileHomeActivity.class, null);
    }

    private HomeCourseFragment.CourseRowAdapter courses(SmileHomeActivity home) {
        ListView list = (ListView) home.findViewById(R.id.refresh_list);
        // getAdapter returns the HeaderViewListAdapter wrapper, and getWrappedAdapter yields the
        // CourseRowAdapter that holds the rows.
        return (HomeCourseFragment.CourseRowAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private HomeCourseItemView row(SmileHomeActivity home, int position) {
        ListView list = (ListView) home.findViewById(R.id.refresh_list);
        // Passing no convertView builds a fresh view each call, so it reflects the current data; a
        // view kept from an earlier call is not updated.
        return (HomeCourseItemView) courses(home).getView(position, null, list);
    }

    @Test
    public void launcherSendsAStoredUserHome() {
        signIn("u1");
        LoginActivity launcher = start(LoginActivity.class, null);
        // With a stored user the launcher goes straight to home and finishes itself.
        assertEquals(SmileHomeActivity.class.getName(), nextIntent(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void tabsShowTheirFragments() throws Exception {
        SmileHomeActivity home = home("u1");
        // A selected tab's label takes the header green colour.
        int green = home.getResources().getColor(R.color.header_green_bg);
        home.findViewById(R.id.home_tab_rel4).performClick();
        // Tab buttons do not map to fragment indexes in order: rel4 shows index 2, rel5 index 3,
        // rel3 index 4 and rel2 index 1.
        waitFor(() -> home.fragments.get(2).isVisible());
        assertTrue(home.fragments.get(2) instanceof CircleFragment);
        assertFalse(home.fragments.get(0).isVisible());
        assertEquals(green, ((TextView) home.findViewById(R.id.home_tab_text4)).getCurrentTextColor());
        home.findViewById(R.id.home_tab_rel5).performClick();
        waitFor(() -> home.fragments.get(3).isVisible());
        assertTrue(home.fragments.get(3) instanceof HomeMineFragment);
        home.findViewById(R.id.home_tab_rel3).performClick();
        waitFor(() -> home.fragments.get(4).isVisible());
        assertTrue(home.fragments.get(4) instanceof HomeSquareFragment);
        assertEquals(green, ((TextView) home.findViewById(R.id.home_tab_text3)).getCurrentTextColor());
        home.findViewById(R.id.home_tab_rel2).performClick();
        waitFor(() -> home.fragments.get(1).isVisible());
        assertEquals(1, home.getCurrentTab());
    }

    @Test
    public void backTwiceLeaves() {
        SmileHomeActivity home = home("u1");
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键将退出K学界", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The first back press only shows the exit hint; the second one finishes home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        home("u1");
        // The update dialog appears only after the version reply arrives, so the test waits before
        // reading its message and positive button.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("是否立即下载", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE));
    }

    @Test
    public void myCoursesAndTheBanner() throws Exception {
        SmileHomeActivity home = home("u1");
        // u1 starts with one row whose second slot is hidden; it becomes visible once a second
        // class is joined from the banner.
        waitFor(() -> courses(home).getCount() == 1);
        assertEquals("七年级数学", row(home, 0).getItemName1().getText().toString());
        assertEquals(View.INVISIBLE, row(home, 0).getItemLinear2().getVisibility());
        waitFor(() -> home.findViewById(R.id.banner_frame).getVisibility() == View.VISIBLE);
        assertEquals(2, ((android.support.v4.view.ViewPager) home.findViewById(R.id.banner_view_pager)).getAdapter().getCount());
        HomeCourseFragment fragment = (HomeCourseFragment) home.fragments.get(0);
        // The banner's first image points at a class u1 is already in, and the second at an open
        // class that can be joined.
        fragment.bannerImages.get(0).performClick();           // 七年级数学: a class u1 is in
        waitFor(() -> "您已经在该班级中了".equals(ShadowToast.getTextOfLatestToast()));
        fragment.bannerImages.get(1).performClick();           // 初一英语: an open class
        waitFor(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(home, 0).getItemLinear2().getVisibility() == View.VISIBLE);
    }

    @Test
    public void bannerScrollEndsWithTheView() {
        SmileHomeActivity home = home("u1");
        HomeCourseFragment fragment = (HomeCourseFragment) home.fragments.get(0);
        // Reads the private bannerScheduler by reflection; detaching the fragment must shut it
        // down, so banner scrolling does not outlive the view.
        ScheduledExecutorService scroll = ReflectionHelpers.getField(fragment, "bannerScheduler");
        home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertTrue(scroll.isShutdown());
    }

    @Test
    public void noCoursesShowsTheEmptyView() throws Exception {
        // p1 has no courses, so the empty view shows and the adapter reports zero rows.
        SmileHomeActivity home = home("p1");
        waitFor(() -> home.findViewById(R.id.empty_linear).getVisibility() == View.VISIBLE);
        assertEquals(0, courses(home).getCount());
    }

    @Test
    public void openACourse() throws Exception {
        SmileHomeActivity home = home("u1");
        waitFor(() -> courses(home).getCount() == 1);
        row(home, 0).getItemLinear1().performClick();
        Intent intent = nextIntent(home);
        assertEquals("com.belvalin.ismileStudent.activity.course.LearnCourseDetailActivity", intent.getComponent().getClassName());
        assertEquals("c1", intent.getStringExtra("course_id"));
    }

    /**
     * Opens the join dialog and types into the most recently shown dialog, which is the one just
     * opened.
     */
    private void joinWithCode(SmileHomeActivity home, String code) {
        home.findViewById(R.id.home_add_code_course_linear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(code);
        dialog.findViewById(R.id.dialog_ok).performClick();
    }

    @Test
    public void joinAndLeaveAClass() throws Exception {
        SmileHomeActivity home = home("u1");
        waitFor(() -> courses(home).getCount() == 1);
        // An empty code is refused locally; an unknown code is refused by the server; E71003 joins
        // the class.
        joinWithCode(home, "");
        assertEquals("请先输入班级验证码!", ShadowToast.getTextOfLatestToast());
        joinWithCode(home, "NOPE");
        waitFor(() -> "班级码不正确，没有找到该班级".equals(ShadowToast.getTextOfLatestToast()));
        joinWithCode(home, "E71003");
        waitFor(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(home, 0).getItemLinear2().getVisibility() == View.VISIBLE);
        // Only the first four characters are compared, because the slot's name may carry more text
        // after the class name.
        assertEquals("初一英语", row(home, 0).getItemName2().getText().toString().substring(0, 4));

        HomeCourseItemView row = row(home, 0);
        // A long click reveals the delete control on the second slot, and clicking it leaves the
        // class; a fresh row then shows the slot hidden.
        row.getItemLinear2().performLongClick();
        assertEquals(View.VISIBLE, row.getItemDel2().getVisibility());
        row.getItemDel2().performClick();
        waitFor(() -> "退出班级成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(home, 0).getItemLinear2().getVisibility() == View.INVISIBLE);
    }

    @Test
    public void continueLearningOpensTheLastNode() throws Exception {
        SmileHomeActivity home = home("u1");
        home.findViewById(R.id.home_continue_learn_linear).performClick();
        // The study record comes from the server, so the test waits until a start is recorded
        // before reading it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = nextIntent(home);
        // Any screen whose class name starts with LearnLink is accepted, together with the node to
        // open.
        assertTrue(intent.getComponent().getClassName().startsWith("com.belvalin.ismileStudent.activity.learn.LearnLink"));
        assertNotNull(intent.getStringExtra("studyNodeId"));
    }

    @Test
    public void continueLearningWithoutARecordShowsWhy() throws Exception {
        // u2 has no learning record, so the server-backed check ends in a toast instead of a new
        // screen.
        SmileHomeActivity home = home("u2");
        home.findViewById(R.id.home_continue_learn_linear).performClick();
        waitFor(() -> "您还没有开始学习，先去选一门课程吧".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unreadBadge() throws Exception {
        SmileHomeActivity home = home("u1");
        waitFor(() -> home.findViewById(R.id.home_message_count).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) home.findViewById(R.id.home_message_count)).getText().toString());
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        SmileHomeActivity home = home("u1");
        home.findViewById(R.id.home_notes_linear).performClick();
        assertEquals(NoteRecordActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        home.findViewById(R.id.home_message_linear).performClick();
        assertEquals(MessageListActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        ViewGroup notices = (ViewGroup) home.findViewById(R.id.home_notice_linear);
        assertEquals("通知", ((TextView) notices.getChildAt(0)).getText().toString());   // the screen's own title
        notices.performClick();
        assertEquals(NoticeListActivity.class.getName(), nextIntent(home).getComponent().getClassName());
    }

    @Test
    public void joinDialogKeepsItsLayoutWidth() {
        SmileHomeActivity home = home("u1");
        home.findViewById(R.id.home_add_code_course_linear).performClick();
        // The dialog must be laid out before its width can be read.
        ShadowLooper.idleMainLooper();
        View content = (View) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit).getParent();
        // The content is 280dp wide in pixels: density 1.0 gives 280, and 2.0 gives 560.
        assertEquals(Math.round(280 * home.getResources().getDisplayMetrics().density), content.getWidth());
    }

    /**
     * A local overload, because this class has no static import of Shadows.shadowOf.
     */
    private static org.robolectric.shadows.ShadowActivity shadowOf(SmileHomeActivity activity) {
        return org.robolectric.Shadows.shadowOf(activity);
    }
}
