/*
 * Robolectric tests of the course screens: home's course-list tab, the add-course screen, course
 * detail and joining a class, learning a course by knowledge points and study paths, the personal
 * QR code with sharing, and behaviour when the server is down. Every test signs in through
 * AppTest, starts or builds an activity, and waits with waitFor or waitForToast, since data and
 * toasts arrive asynchronously. Rows are read by asking the adapter for a fresh view, so no layout
 * is needed; screens opened for a result are taken from the for-result list, and their answers are
 * handed back with receiveResult using that same intent.
 */
package com.belvalin.ismileStudent.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.course.KnowledgeItemView;
import com.belvalin.foundation_ui.learn.StudyPathItemView;
import com.belvalin.foundation_ui.zxing.CaptureActivity;
import com.belvalin.foundation_ui.zxing.CreateQRImage;
import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.HomeCourseListFragment;
import com.belvalin.ismileStudent.activity.SmileHomeActivity;
import com.belvalin.ismileStudent.activity.addcourse.AddCourseActivity;
import com.belvalin.ismileStudent.activity.addcourse.AddCourseDetailActivity;
import com.belvalin.ismileStudent.activity.course.CourseQRActivity;
import com.belvalin.ismileStudent.activity.course.LearnCourseDetailActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkVideoActivity;
import com.belvalin.ismileStudent.data.CourseRefreshState;
import com.belvalin.ismileStudent.model.Course;
import com.umeng.socialize.media.BaseShareContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoursesTest extends AppTest {

    /**
     * The text of the latest toast, or null if none has been shown since the test began.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitForToast(String text) throws Exception {
        // text.equals(...) rather than the other way round, so a null toast simply means keep
        // waiting.
        waitFor(() -> text.equals(toast()));
    }

    private static String screen(Intent intent) {
        // Works only for explicit intents; an intent without a component throws here.
        return intent.getComponent().getClassName();
    }

    /** The screen the activity started for a result, taken off both of its started lists. */
    private static Intent startedForResult(Activity activity) {
        // startActivityForResult puts the intent on both the plain started list and the for-result
        // list; dropping it from the plain list keeps later nextIntent calls from seeing it again.
        // Both must still be pending when this runs.
        nextIntent(activity);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static Course course(Intent intent) {
        // Detail screens receive the whole Course as a serializable extra under the key course.
        return (Course) intent.getSerializableExtra("course");
    }

    private static String rowText(ListView list, int position, int id) {
        // A null convertView makes the adapter build a new row, so this works whatever is scrolled
        // into view and without layout.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger pulling the list's refresh layout down (dy > 0) or up (dy < 0). */
    private static void drag(View layout, int dy) {
        // The pull starts at the layout's centre and moves in ten even steps 10 ms apart, then
        // lifts 20 ms after the last step: dy = -400 moves the finger up 40 px per step and lifts
        // 400 px above the start.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void search(View root, String keyword) {
        // Setting the text alone does nothing; only the keyboard's search action starts the
        // search.
        EditText edit = root.findViewById(R.id.add_course_title_edit);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The course-list tab of home, shown through its tab button, once its first page is there. */
    private static View courseListTab(SmileHomeActivity home) throws Exception {
        // The tab's fragment appears only after the tab is chosen, so the fragments are scanned
        // again on every poll.
        home.findViewById(R.id.home_tab_rel2).performClick();
        // A one-element array lets the lambda hand the found view back out.
        View[] root = new View[1];
        waitFor(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeCourseListFragment && fragment.getView() != null) {
                    root[0] = fragment.getView();
                }
            }
            // Ready means the fragment has a view and its first page has at least one row; a
            // fragment without a view is skipped.
            return root[0] != null
                    && ((ListView) root[0].findViewById(R.id.add_course_listview)).getAdapter().getCount() > 0;
        });
        return root[0];
    }

    // ---- the course list tab of home ----

    @Test
    public void browseCourseListPageByPage() throws Exception {
        signIn("u1");
        SmileHomeActivity home = start(SmileHomeActivity.class, null);
        View tab = courseListTab(home);
        ListView list = tab.findViewById(R.id.add_course_listview);
        // Three courses for u1; row 0 shows the course name and its knowledge-point count.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("七年级数学", rowText(list, 0, R.id.add_course_type));
        assertEquals("共2个知识点", rowText(list, 0, R.id.add_course_knowledge_count));

        View refresh = tab.findViewById(R.id.refresh_view);
        // Pulling up asks for the next page, which is empty, so the rows stay and a load_end toast
        // appears.
        drag(refresh, -400);
        waitForToast(home.getString(R.string.load_end));
        assertEquals(3, list.getAdapter().getCount());

        search(tab, "英语");
        waitFor(() -> list.getAdapter().getCount() == 1);
        search(tab, "化学");                                    // nothing found
        waitFor(() -> list.getAdapter().getCount() == 0);
        // A keyword that matches nothing leaves no rows and shows course_empty_view.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.course_empty_view).getVisibility());
        ((EditText) tab.findViewById(R.id.add_course_title_edit)).setText("");
        // With the keyword cleared, pulling down reloads page 1 with no filter and brings all
        // three courses back.
        drag(refresh, 400);
        waitFor(() -> list.getAdapter().getCount() == 3);

        list.performItemClick(null, 1, 1);
        // The detail is opened for a result, so it is taken from the for-result list; row 1 is
        // course c2.
        Intent detail = startedForResult(home);
        assertEquals(AddCourseDetailActivity.class.getName(), screen(detail));
        assertEquals("c2", course(detail).getCourseId());
    }

    @Test
    public void searchBoxAndHotCategories() throws Exception {
        signIn("u1");
        SmileHomeActivity home = start(SmileHomeActivity.class, null);
        View tab = courseListTab(home);
        ListView list = tab.findViewById(R.id.add_course_listview);
        EditText edit = tab.findViewById(R.id.add_course_title_edit);
        View hot = tab.findViewById(R.id.course_list_hot_linear);

        // Touching the search box opens the hot-category panel.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, hot.getVisibility());
        list.performItemClick(null, 0, 0);
        // While the panel is open, tapping a row starts nothing.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());

        tab.findViewById(R.id.course_hot_type1).performClick();
        // A hot category fills the box with its own keyword, closes the panel and searches at
        // once.
        assertEquals("K学界精品课程", edit.getText().toString());
        assertEquals(View.GONE, hot.getVisibility());
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("趣味数学思维", rowText(list, 0, R.id.add_course_type));
        // The clear button shows once the box holds text.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.add_course_title_close).getVisibility());

        tab.findViewById(R.id.course_hot_type2).performClick();
        // A second category replaces the keyword and runs a new search.
        assertEquals("K学界优选课程", edit.getText().toString());
        waitFor(() -> "初一英语".equals(rowText(list, 0, R.id.add_course_type)));

        tab.findViewById(R.id.add_course_title_close).performClick();
        // The clear button empties the box, reloads every course and hides itself.
        assertEquals("", edit.getText().toString());
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, tab.findViewById(R.id.add_course_title_close).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanCourseQrCode() throws Exception {
        signIn("u1");
        SmileHomeActivity home = start(SmileHomeActivity.class, null);
        View tab = courseListTab(home);
        // A 240 by 240 QR code for the id c2, written as a PNG to the cache directory for the
        // scanner to read back.
        File png = new File(app().getCacheDir(), "course-c2.png");
        Bitmap qr = new CreateQRImage().createQRImage("c2", 240, 240);
        try (FileOutputStream out = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        tab.findViewById(R.id.title_right_img).performClick();
        // The top-right icon opens the scanner for a result.
        Intent scan = startedForResult(home);
        assertEquals(CaptureActivity.class.getName(), screen(scan));
        CaptureActivity capture = start(CaptureActivity.class, scan);
        ShadowActivity scanner = shadowOf(capture);
        // The scanner itself asks another screen for a result; answering with the PNG's file URI
        // makes it decode the image and return qr_content as its own result.
        scanner.receiveResult(startedForResult(capture), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        assertEquals("c2", scanner.getResultIntent().getStringExtra("qr_content"));

        // The scanner's code and data are passed on unchanged to home, as the system would do once
        // the scanner finished.
        shadowOf(home).receiveResult(scan, scanner.getResultCode(), scanner.getResultIntent());
        // Home looks the scanned id up before it opens anything, so the test waits for the started
        // intent to appear.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent detail = nextIntent(home);
        assertEquals(AddCourseDetailActivity.class.getName(), screen(detail));
        assertEquals("初一英语", course(detail).getCourseName());

        tab.findViewById(R.id.title_right_img).performClick();
        scan = startedForResult(home);
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_content", "c404"));
        // An id the server does not know gives this toast and opens no detail.
        waitForToast("找不到该课程");
    }

    // ---- the add-course screen ----

    @Test
    public void addCourseScreen() throws Exception {
        signIn("u1");
        AddCourseActivity activity = start(AddCourseActivity.class, null);
        ListView list = activity.findViewById(R.id.add_course_listview);
        // Three courses for u1, as on the home tab.
        waitFor(() -> list.getAdapter().getCount() == 3);

        search(activity.getWindow().getDecorView(), "数学");
        waitFor(() -> list.getAdapter().getCount() == 2);
        drag(activity.findViewById(R.id.refresh_view), -400);
        // The keyword stays in force while paging, and the empty second page leaves both rows.
        waitForToast(activity.getString(R.string.load_end));
        search(activity.getWindow().getDecorView(), "化学");  // nothing found
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.course_empty_view).getVisibility());
        search(activity.getWindow().getDecorView(), "数学");
        // Searching again restores the two rows, so row 0 below is c1.
        waitFor(() -> list.getAdapter().getCount() == 2);

        list.performItemClick(null, 0, 0);
        Intent detail = startedForResult(activity);
        assertEquals("c1", course(detail).getCourseId());

        // a scanned course in the list opens at once; another is looked up on the server
        activity.findViewById(R.id.title_right_img).performClick();
        // The same scan intent is reused for both results that follow, since receiveResult matches
        // them by that intent.
        Intent scan = startedForResult(activity);
        assertEquals(CaptureActivity.class.getName(), screen(scan));
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_content", "c3"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Here the scanned course is opened from the list's own data.
        assertEquals("趣味数学思维", course(nextIntent(activity)).getCourseName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_content", "c404"));
        waitForToast("找不到该课程");

        // The screen's own back button finishes it.
        activity.findViewById(R.id.add_course_back).performClick();
        assertTrue(activity.isFinishing());
    }

    // ---- course detail and joining a class ----

    private AddCourseDetailActivity openDetail(String userId, String keyword) throws Exception {
        // The keyword must narrow the list to exactly one course, otherwise the wait never
        // succeeds and the detail is never opened.
        signIn(userId);
        AddCourseActivity list = start(AddCourseActivity.class, null);
        ListView listView = list.findViewById(R.id.add_course_listview);
        search(list.getWindow().getDecorView(), keyword);
        waitFor(() -> listView.getAdapter().getCount() == 1);
        listView.performItemClick(null, 0, 0);
        // The detail is started from the intent the list fired for a result.
        return start(AddCourseDetailActivity.class, startedForResult(list));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void courseDetailAndJoinClass() throws Exception {
        AddCourseDetailActivity detail = openDetail("u1", "七年级数学");
        assertEquals("课程详情", text(detail, R.id.title_content));
        assertEquals("七年级数学", text(detail, R.id.add_course_detail_class));
        // Student and knowledge-point counts are worded by the detail screen around the numbers
        // from the server.
        assertEquals("该课程的学生总数为2人", text(detail, R.id.add_course_detail_student_count));
        assertEquals("该课程有2个知识点", text(detail, R.id.add_course_detail_course_count));
        // The outline section is shown for this course.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.add_out_line_lay).getVisibility());
        GridView classes = detail.findViewById(R.id.add_course_join_class_gridview);
        // Two classes of this course are offered to u1.
        assertEquals(2, classes.getAdapter().getCount());

        // joined: learn the course
        classes.performItemClick(null, 0, 0);
        // A class the user already belongs to opens the learning screen directly with the course
        // id.
        Intent learn = nextIntent(detail);
        assertEquals(LearnCourseDetailActivity.class.getName(), screen(learn));
        assertEquals("c1", learn.getStringExtra("course_id"));

        // a class that needs a verification text
        classes.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty verification text sends nothing and only shows a toast.
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals("请先输入班级验证信息!", toast());
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("我是张三");
        // With text entered, confirming sends the join request, and the toast reports it is
        // waiting for the teacher.
        dialog.findViewById(R.id.dialog_ok).performClick();
        waitForToast("已发送加入申请，请等待老师验证");

        detail.findViewById(R.id.back).performClick();
        // Leaving by the back button hands result code 2 to the screen that opened the detail.
        assertEquals(2, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void joinAClassAndLearnIt() throws Exception {
        AddCourseDetailActivity detail = openDetail("u1", "英语");
        GridView classes = detail.findViewById(R.id.add_course_join_class_gridview);
        TextView button = classes.getAdapter().getView(0, null, classes).findViewById(R.id.add_course_class_btn);
        // A class the user has not joined offers adding the course.
        assertEquals("加课", button.getText().toString());
        classes.performItemClick(null, 0, 0);
        // Tapping the class joins it directly, with no verification dialog.
        waitForToast("已加入");
        button = classes.getAdapter().getView(0, null, classes).findViewById(R.id.add_course_class_btn);
        // A fresh row view shows the button now offers to attend the class.
        assertEquals("去上课", button.getText().toString());
        classes.performItemClick(null, 0, 0);
        // The now-joined class opens the learning screen for c2.
        assertEquals("c2", nextIntent(detail).getStringExtra("course_id"));

        detail = openDetail("u1", "英语");
        // A newly opened detail reads the course again from the server, now with two students.
        assertEquals("该课程的学生总数为2人", text(detail, R.id.add_course_detail_student_count));
    }

    // ---- learning a course ----

    private static LearnCourseDetailActivity learn(String courseId, String name) {
        // Callers must sign in first; course_name becomes the header title.
        return start(LearnCourseDetailActivity.class,
                new Intent().putExtra("course_id", courseId).putExtra("course_name", name));
    }

    @Test
    public void learnCourseKnowledgeAndPaths() throws Exception {
        signIn("u1");
        LearnCourseDetailActivity activity = learn("c1", "七年级数学");
        ListView knowledge = activity.findViewById(R.id.course_knowledge_list);
        ListView paths = activity.findViewById(R.id.course_learn_method_list);
        // The path list's position 0 is a header, so the real paths start at position 1.
        waitFor(() -> paths.getAdapter().getCount() == 3); // the star header and 2 paths
        // Course c1 has two knowledge points.
        assertEquals(2, knowledge.getAdapter().getCount());
        assertEquals("七年级数学", ((HeaderView) activity.findViewById(R.id.header_view)).getMiddleText().getText());

        StudyPathItemView first = (StudyPathItemView) paths.getAdapter().getView(1, null, paths);
        assertEquals("视频精讲法", first.getNameText().getText().toString());
        assertEquals("共有2人选择了该学习法", first.getSelectCountText().getText().toString());
        assertEquals("共4个环节", first.getLinkCountText().getText().toString());
        assertEquals("平均学习时间9分钟", first.getTimeText().getText().toString());
        // Tapping a path first fetches its first learning node, so the started intent appears only
        // later.
        first.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent node = nextIntent(activity);
        assertEquals(LearnLinkVideoActivity.class.getName(), screen(node));
        assertEquals("n1", node.getStringExtra("studyNodeId"));
        assertEquals("有理数加法讲解", node.getStringExtra("study_node_name"));
        // Besides the node, the intent carries the user's record ids for the knowledge point and
        // the path, plus the course.
        assertEquals("rk_u1_kn1", node.getStringExtra("relStudentKnowlId"));
        assertEquals("pi_u1_sp1", node.getStringExtra("studyPathStudentInfoId"));
        assertEquals("c1", node.getStringExtra("course_id"));

        // another knowledge point shows its own paths
        KnowledgeItemView second = (KnowledgeItemView) knowledge.getAdapter().getView(1, null, knowledge);
        // The row's linear view is the part that reacts to taps.
        second.getLinearView().performClick();
        // Two rows: the header and the second point's single path.
        waitFor(() -> paths.getAdapter().getCount() == 2);
        first = (StudyPathItemView) paths.getAdapter().getView(1, null, paths);
        assertEquals("例题讲解法", first.getNameText().getText().toString());
    }

    @Test
    public void reloadedKnowledgeHighlightsTheRowWhosePathsShow() throws Exception {
        signIn("u1");
        // The ActivityController is kept so the test can pause and resume the screen later.
        ActivityController<LearnCourseDetailActivity> screen = Robolectric.buildActivity(LearnCourseDetailActivity.class,
                new Intent().putExtra("course_id", "c1").putExtra("course_name", "七年级数学")).setup();
        ListView knowledge = screen.get().findViewById(R.id.course_knowledge_list);
        ListView paths = screen.get().findViewById(R.id.course_learn_method_list);
        waitFor(() -> paths.getAdapter().getCount() == 3);
        ((KnowledgeItemView) knowledge.getChildAt(1)).getLinearView().performClick();
        waitFor(() -> paths.getAdapter().getCount() == 2);
        // The shared flag makes the next resume reload the knowledge points.
        CourseRefreshState.getInstance().setRefreshNeeded(true);   // as a finished learning node leaves it
        screen.pause().resume();
        // A reload returns to the first knowledge point and its two paths.
        waitFor(() -> paths.getAdapter().getCount() == 3);         // the first point's paths again
        // The image view of row 0 marks the selected point.
        assertEquals(View.VISIBLE, ((KnowledgeItemView) knowledge.getChildAt(0)).getImageView().getVisibility());
        ((KnowledgeItemView) knowledge.getChildAt(1)).getLinearView().performClick();   // a row tapped after the reload
        waitFor(() -> paths.getAdapter().getCount() == 2);
        // The mark moves to the tapped row and leaves row 0.
        assertEquals(View.GONE, ((KnowledgeItemView) knowledge.getChildAt(0)).getImageView().getVisibility());
    }

    @Test
    public void studyPathWithTheServerDownClosesItsDialog() throws Exception {
        signIn("u1");
        LearnCourseDetailActivity activity = learn("c1", "七年级数学");
        ListView paths = activity.findViewById(R.id.course_learn_method_list);
        waitFor(() -> paths.getAdapter().getCount() == 3);
        // server is AppTest's; stopping it after the paths have loaded makes only the next request
        // fail.
        server.stop();
        paths.getAdapter().getView(1, null, paths).performClick();
        waitForToast(activity.getString(R.string.net_error));
        // Whatever dialog the tap opened is closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyStudyPathsShowTheEmptyView() throws Exception {
        signIn("u1");
        LearnCourseDetailActivity activity = learn("c3", "趣味数学思维");
        // Course c3 has no study paths, so the empty layout replaces the list.
        waitFor(() -> activity.findViewById(R.id.empty_linear).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.course_learn_method_list).getVisibility());
        assertEquals(activity.getString(R.string.null_learn_method_prompt), text(activity, R.id.empty_text));
    }

    // ---- my QR code ----

    @Test
    public void myQrCodeAndShare() throws Exception {
        // No sign-in: this screen works only from its extras.
        CourseQRActivity activity = start(CourseQRActivity.class, new Intent()
                .putExtra("qr_content", "13800000001").putExtra("qr_title", "我的二维码").putExtra("qr_type", 1));
        HeaderView header = activity.findViewById(R.id.header_view);
        assertEquals("我的二维码", header.getMiddleText().getText().toString());
        ImageView image = activity.findViewById(R.id.course_qr_image);
        // The image holds a bitmap generated from qr_content.
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        // The prompt stays hidden for qr_type 1.
        assertEquals(View.GONE, activity.findViewById(R.id.qr_prompt).getVisibility());

        header.getRightImage().performClick();
        // The second entry of the share dialog tries to share, which fails in the test and shows
        // the error toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_linear2).performClick();
        assertEquals("分享失败 [40002]", toast());
        // The private shareService field and its content field are read by reflection, as neither
        // is exposed.
        BaseShareContent shared = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "shareService"), "content");
        // The shared target URL ends with qr_content as courseId.
        assertEquals("http://www.sharehost.example/course/loadCourseDetailPage.do?courseId=13800000001", shared.targetUrl);
    }

    // ---- errors the screens rest on ----

    @Test
    public void serverDownToastsNetError() throws Exception {
        signIn("u1");
        // Stopped before the screen starts, so its very first load fails.
        server.stop();
        AddCourseActivity activity = start(AddCourseActivity.class, null);
        waitForToast(activity.getString(R.string.net_error));
        // A failed load shows the empty view instead of a blank list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.course_empty_view).getVisibility());
    }
}
