/*
 * Drives each learning screen through Robolectric against the local server that AppTest exposes as
 * server, checking the views a screen fills, the screen it starts next and the state the server
 * reports afterwards. Most tests begin with node, which fetches a path's main result, loads its
 * nodes into StudyCache and builds the extras a screen reads. The screens take their node order,
 * index text and next or last target from that cache, so node must run before start. The call
 * helper goes through the app's own ApiClient, so a test can read back what a screen changed on
 * the server.
 */
package com.belvalin.ismileStudent.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.learn.LinkImageItemView;
import com.belvalin.foundation_ui.learn.QuestionAnswerItemView;
import com.belvalin.foundation_ui.learn.QuestionPagerLayout;
import com.belvalin.foundation_util.api.ApiClient;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.manager.cache.StudyCache;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.StudyNodeArray;
import com.belvalin.foundation_util.model.result.StudyShowMainResult;
import com.belvalin.foundation_util.service.state.LearnStateManager;
import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.SmileHomeActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkAudioActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkExercisesActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkImageActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkOfficeActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkPdfActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkQuestionActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkVideoActivity;
import com.belvalin.ismileStudent.activity.learn.LearnResultActivity;
import com.belvalin.ismileStudent.activity.mediaSupport.VideoPlayerHomeworkActivity;
import com.belvalin.ismileStudent.activity.question.QuestionErrorDetailSlideActivity;
import com.belvalin.ismileStudent.view.QuestionExercisesPageLayout;
import com.belvalin.foundation_ui.imageZoom.ImagePagerActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The learning screens on the stand-in server's study paths sp1 (video n1, questions n2, PDF n3,
 * image n4) and sp2 (office n5, audio n6, exercises n7), as user u1.
 */
public class LearnScreensTest extends AppTest {
    /**
     * The main result most recently fetched by node; tests take its node array to build a
     * shortened or altered node list for StudyCache.
     */
    private StudyShowMainResult path;

    /**
     * Runs before every test. The self rating and path seconds live in shared singletons, so they
     * are set back to 0 here; otherwise a star or a time from one test would still be there in the
     * next.
     */
    @Before
    public void signInU1() {
        signIn("u1");
        LearnStateManager.getInstance().setSelfRating(0);
        StudyCache.getInstance().setPathSeconds(0);
    }

    /**
     * The same ApiClient instance the screens use, so requests made here reach the same server the
     * screens talk to.
     */
    private static ApiClient api() {
        return ApiManager.getInstance().getApiClient();
    }

    /** The server's reply to a call, made as the app makes it (blocking). */
    private static String call(java.util.function.Consumer<RequestCallback> request) {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals; onSuccess writes the reply into it.
        String[] reply = new String[1];
        request.accept(new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }
        });
        // Reads the reply right after accept returns, so this depends on onSuccess having already
        // run by then. Only onSuccess is overridden, so any other outcome leaves reply[0] null,
        // and that null is what PacketJson receives.
        return new PacketJson(reply[0]).getResult();
    }

    /** Loads a study path into the node cache, as opening a path does, and the extras for its node. */
    private Intent node(String pathId, String nodeId) {
        // Uses u1, the user signed in by signInU1.
        return node("u1", pathId, nodeId);
    }

    /**
     * Overwrites path and replaces the whole cached node list, so the last node call decides the
     * order every later screen sees. nodeId is also passed as the node name.
     */
    private Intent node(String userId, String pathId, String nodeId) {
        path = showMain(userId, pathId);
        StudyCache.getInstance().setStudyNodes(path.getStudyNodeArray());
        return new Intent().putExtra("studyNodeId", nodeId).putExtra("study_node_name", nodeId)
                .putExtra("relStudentKnowlId", path.getRelStudentKnowl())
                .putExtra("studyPathStudentInfoId", path.getStudyPathStudentInfoId())
                .putExtra("course_id", path.getCourseId());
    }

    /**
     * Parses the unwrapped result with Gson. Tests call this again after a screen acts, to read
     * the study time or the last studied node the server now holds.
     */
    private static StudyShowMainResult showMain(String userId, String pathId) {
        return new Gson().fromJson(call(cb -> api().queryStudyShowMain(userId, pathId, cb)), StudyShowMainResult.class);
    }

    /**
     * Builds the URL the server serves a test file under, using the port of the running server;
     * for example, resource("numberline.png") ends in /files/numberline.png. Tests compare loaded
     * URLs against it.
     */
    private static String resource(String file) {
        return "http://localhost:" + server.port() + "/files/" + file;
    }

    /**
     * Clicks whatever view has this id; findViewById returns null for a missing id, so a wrong id
     * fails with a NullPointerException.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen started next, checked for its class and node. */
    private static Intent opened(Activity activity, Class<?> screen, String nodeId) {
        // Fails unless the activity has started a screen of the given class carrying nodeId as
        // studyNodeId. It returns that intent, so a test can start the screen or read its extras.
        Intent next = nextIntent(activity);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(nodeId, next.getStringExtra("studyNodeId"));
        return next;
    }

    private static void waitForToast(String text) throws Exception {
        // Polls until the latest toast matches text exactly. Screens show both "提交成功" and "提交成功！",
        // so each test passes the exact form it expects.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View page(ViewPager pager, int index) {
        // Reads the adapter's own views list rather than the pager's children, so a page is
        // reached by its position in the question order whether or not the pager has attached it.
        return ((LearnLinkQuestionActivity.MyPagerAdapter) pager.getAdapter()).views.get(index);
    }

    /** The option rows of a question page, in order. */
    private static LinearLayout options(View page) {
        // The option rows in display order, so index 0 is option A in the tests' comments.
        return ((QuestionPagerLayout) page).getAnswerLinear();
    }

    /**
     * Clicks the inner answer layout of the row at index, counting from 0.
     */
    private static void choose(LinearLayout options, int index) {
        ((QuestionAnswerItemView) options.getChildAt(index)).getAnswerLinear().performClick();
    }

    @Test
    public void questionsAreAnsweredAndHandedIn() throws Exception {
        StudyCache.getInstance().setPathSeconds(630);   // the running total: 600 stored, 30 on this node
        // Runs as u2, so the wrong-question list and the study time read at the end belong to this
        // run only.
        LearnLinkQuestionActivity activity = start(LearnLinkQuestionActivity.class, node("u2", "sp1", "n2"));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.question_viewpage);
        // Waits for all three question pages, because the list arrives from the server after the
        // screen starts.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // n2 is the second of the four nodes cached for sp1, so the index reads 2/4.
        assertEquals("2/4", text(activity, R.id.learn_link_index_text));

        choose(options(page(pager, 0)), 0);                   // q1 单选题: A (the answer is B)
        // Choosing a single-choice answer moves the pager to the next question without a separate
        // click.
        assertEquals(1, pager.getCurrentItem());
        choose(options(page(pager, 1)), 2);                   // q2 多选题: C, then A (the answer is A,C)
        choose(options(page(pager, 1)), 0);
        List<EditText> blanks = new java.util.ArrayList<>();
        // The blanks are collected in layout order, so the first EditText gets -4 and the second
        // gets 4.
        collectEdits(page(pager, 2), blanks);                 // q3 填空题: -4 and 4
        blanks.get(0).setText("-4");
        blanks.get(1).setText("4");

        // Every question has an answer now, so handing in needs no confirmation dialog.
        click(activity, R.id.learn_link_next_text);
        waitForToast("提交成功！");
        Intent result = opened(activity, LearnResultActivity.class, "n2");
        // q1 is wrong and q2 and q3 are right: 2 of 3 correct, and 2 × 100 / 3 in integer
        // arithmetic gives 66.
        assertEquals(66, result.getIntExtra("learn_score", 0));
        String wrong = call(cb -> api().getWrongQuestionList("u2", 0, 20, cb));
        // The reply is the assertion message, so a failure prints it. Only q1's stem may appear;
        // neither the multiple-choice nor the blank question may be in the list.
        assertTrue(wrong, wrong.contains("(-3) + 5 = ?") && !wrong.contains("负数") && !wrong.contains("#blank#"));
        // The 630 seconds set before start come back as the path's study time, so handing in sends
        // the running total held by StudyCache.
        assertEquals("630", showMain("u2", "sp1").getStudyTime());
    }

    /**
     * Walks the view tree depth first and adds each EditText it meets, keeping the order in which
     * the layout holds them.
     */
    private static void collectEdits(View view, List<EditText> into) {
        if (view instanceof EditText) {
            into.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectEdits(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void handingInWithUnansweredQuestionsAsksFirst() throws Exception {
        LearnLinkQuestionActivity activity = start(LearnLinkQuestionActivity.class, node("sp1", "n2"));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.question_viewpage);
        waitFor(() -> pager.getAdapter() != null);
        // Nothing has been answered, so handing in first shows a dialog counting all 3 questions.
        click(activity, R.id.learn_link_next_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("还有 3 道题没有做，确定交卷吗？", ((TextView) dialog.findViewById(R.id.dialog_content_text)).getText().toString());
        // Cancel closes the dialog and starts no screen.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextIntent(activity));

        click(activity, R.id.learn_link_next_text);
        // Confirming hands in the empty paper; with no answers the result screen receives a score
        // of 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitForToast("提交成功！");
        assertEquals(0, opened(activity, LearnResultActivity.class, "n2").getIntExtra("learn_score", -1));
    }

    @Test
    public void questionListWithTheServerDownSaysSo() throws Exception {
        Intent extras = node("sp1", "n2");
        // The path was already fetched by node, so only the screen's own question-list request
        // meets the stopped server. The test only waits for some toast to appear.
        server.stop();
        start(LearnLinkQuestionActivity.class, extras);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void selfMarkAndFlowStarsOnTheQuestionScreen() throws Exception {
        LearnLinkQuestionActivity activity = start(LearnLinkQuestionActivity.class, node("sp1", "n2"));
        // Self-mark 3 is sent; a second mark is refused locally with a toast, and no request is
        // needed.
        click(activity, R.id.mark_self_text3);
        waitForToast("提交成功");
        click(activity, R.id.mark_self_text4);
        assertEquals("您已经提交过，不能重复提交！", ShadowToast.getTextOfLatestToast());

        // Clears toasts, so the next wait cannot match the toast already shown.
        ShadowToast.reset();
        click(activity, R.id.result_grade_star1);
        waitForToast("提交成功");
        // The star sets the shared self rating to 1.
        assertEquals(1, LearnStateManager.getInstance().getSelfRating());
        // After mark 3 and star 1, the kn1 path list reports an average of 3.
        assertTrue(call(cb -> api().loadStudyPaths("kn1", cb)).contains("\"avgStudyAccess\":\"3\""));
    }

    @Test
    public void exercisesAreCheckedOneByOneAndHandedIn() throws Exception {
        // n7 is the exercises node of sp2, which holds two exercises.
        LearnLinkExercisesActivity activity = start(LearnLinkExercisesActivity.class, node("sp2", "n7"));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.question_viewpage);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The first page is attached while item 0 is showing, so getChildAt(0) is that page.
        View page = pager.getChildAt(0);
        choose(((QuestionExercisesPageLayout) page).getAnswerLinear(), 0);
        // The first click on the next image checks the answer and shows the analysis. The second
        // click, below, moves on to the next exercise.
        page.findViewById(R.id.question_next_image).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.question_analyze_linear).getVisibility());
        assertEquals("正确答案是A,你的答案是A，回答正确。",
                ((TextView) page.findViewById(R.id.question_analyze_text)).getText().toString());
        page.findViewById(R.id.question_next_image).performClick();
        assertEquals(1, pager.getCurrentItem());
        View multiple = pager.getChildAt(1);                  // q7 多选题: C, then A (the answer is A,C)
        choose(((QuestionExercisesPageLayout) multiple).getAnswerLinear(), 2);
        choose(((QuestionExercisesPageLayout) multiple).getAnswerLinear(), 0);
        multiple.findViewById(R.id.question_next_image).performClick();
        assertEquals("正确答案是A,C,你的答案是A,C，回答正确。",
                ((TextView) multiple.findViewById(R.id.question_analyze_text)).getText().toString());

        click(activity, R.id.learn_link_next_text);
        waitForToast("提交成功！");
        Intent result = opened(activity, LearnResultActivity.class, "n7");
        // Both exercises are right, so the score is 100. question_type 1 is what makes the result
        // screen show its single redo control.
        assertEquals(100, result.getIntExtra("learn_score", 0));
        assertEquals(1, result.getIntExtra("question_type", 0));
        // Starts the result screen with the very intent the exercises screen built.
        LearnResultActivity shown = start(LearnResultActivity.class, result);   // one control: redo the exercises
        assertEquals(View.GONE, shown.findViewById(R.id.learn_link_last_text).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.learn_link_next_text).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.learn_link_index_text).getVisibility());
        assertEquals("重做练习", text(shown, R.id.learn_link_index_text));
        // Clicking the redo control reopens the exercises screen on the same node.
        click(shown, R.id.learn_link_index_text);
        opened(shown, LearnLinkExercisesActivity.class, "n7");
    }

    @Test
    public void selfRatingOnTheExercisesScreen() throws Exception {
        LearnLinkExercisesActivity activity = start(LearnLinkExercisesActivity.class, node("sp2", "n7"));
        click(activity, R.id.mark_self_text2);
        waitForToast("提交成功");
        ShadowToast.reset();
        click(activity, R.id.result_grade_star2);
        waitForToast("提交成功");
        assertEquals(2, LearnStateManager.getInstance().getSelfRating());
        assertTrue(call(cb -> api().loadStudyPaths("kn1", cb)).contains("\"avgStudyAccess\":\"2\""));
    }

    @Test
    public void leavingANodeClosesTheLearningScreensAndKeepsHome() throws Exception {
        // Home is started first so the end of the test can check that closing the learning screens
        // leaves it open.
        SmileHomeActivity home = start(SmileHomeActivity.class, null);
        LearnLinkImageActivity image = start(LearnLinkImageActivity.class, node("sp1", "n4"));
        // The back key finishes the image screen.
        image.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(image.isFinishing());
        LearnLinkPdfActivity pdf = start(LearnLinkPdfActivity.class, node("sp1", "n3"));
        ((HeaderView) pdf.findViewById(R.id.header_view)).getLeftImage().performClick();
        assertTrue(pdf.isFinishing());
        LearnLinkImageActivity last = start(LearnLinkImageActivity.class, node("sp1", "n4"));
        click(last, R.id.learn_link_next_text);                  // 完成: the result opens over home
        opened(last, LearnResultActivity.class, "n4");
        assertTrue(last.isFinishing());
        // Fetches sp2, so path now holds sp2's nodes for the sublist below.
        Intent office = node("sp2", "n5");
        // Keeping only the first node makes n5 the last node of the path, so its next control
        // shows 完成 and opens the result.
        StudyCache.getInstance().setStudyNodes(path.getStudyNodeArray().subList(0, 1));   // a path that ends with it
        LearnLinkOfficeActivity lastOffice = start(LearnLinkOfficeActivity.class, office);
        click(lastOffice, R.id.learn_link_next_text);           // 完成
        opened(lastOffice, LearnResultActivity.class, "n5");
        assertTrue(lastOffice.isFinishing());
        // None of the finishes above closed home.
        assertFalse(home.isFinishing());
    }

    @Test
    public void aPathOpenedAfterARatedOneStartsUnrated() throws Exception {
        LearnLinkExercisesActivity rated = start(LearnLinkExercisesActivity.class, node("sp2", "n7"));
        // Rates sp2 with two stars, leaving a non-zero shared rating behind.
        click(rated, R.id.result_grade_star2);
        waitForToast("提交成功");
        SmileHomeActivity home = start(SmileHomeActivity.class, null);
        home.findViewById(R.id.home_continue_learn_linear).performClick();   // 继续学习: sp1 at n2
        // Continuing starts its screen only after a request, so the test waits for the started
        // intent.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        LearnLinkQuestionActivity next = start(LearnLinkQuestionActivity.class,
                opened(home, LearnLinkQuestionActivity.class, "n2"));
        ShadowToast.reset();
        click(next, R.id.result_grade_star4);
        waitForToast("提交成功");
        // A star on the newly opened path is accepted, and the rating then reads 4.
        assertEquals(4, LearnStateManager.getInstance().getSelfRating());
    }

    /**
     * Builds result-screen extras by hand for node n9 of path info pi_u1_sp3 under kn2, without
     * any node cache. score is passed through as learn_score.
     */
    private LearnResultActivity result(int score) {
        return start(LearnResultActivity.class, new Intent().putExtra("learn_score", score)
                .putExtra("studyNodeId", "n9").putExtra("study_node_name", "方程小测")
                .putExtra("relStudentKnowlId", "rk_u1_kn2").putExtra("studyPathStudentInfoId", "pi_u1_sp3"));
    }

    @Test
    public void resultShowsScoreTakesStarsAndOpensWrongAnswers() throws Exception {
        LearnResultActivity activity = result(50);
        // Without question_type the result screen hides the redo control.
        assertEquals(View.GONE, activity.findViewById(R.id.learn_link_index_text).getVisibility());
        assertEquals("50分", text(activity, R.id.result_score_text));
        // A score of 50 shows the not-passed prompt.
        assertEquals("哎呀，没通过！再学一次吧！", text(activity, R.id.result_prompt_text));
        click(activity, R.id.result_grade_star5);
        waitForToast("提交成功");
        // The five-star rating reaches the kn2 path list as an average of 5.
        assertTrue(call(cb -> api().loadStudyPaths("kn2", cb)).contains("\"avgStudyAccess\":\"5\""));
        click(activity, R.id.learn_link_next_text);
        // With a non-full score the next control opens the wrong-answer detail screen.
        assertEquals(QuestionErrorDetailSlideActivity.class.getName(), nextIntent(activity).getComponent().getClassName());

        LearnResultActivity again = result(50);
        click(again, R.id.learn_link_last_text);
        // The last control redoes the questions of the same node and keeps the path info id.
        Intent redo = opened(again, LearnLinkQuestionActivity.class, "n9");
        assertEquals("pi_u1_sp3", redo.getStringExtra("studyPathStudentInfoId"));
    }

    @Test
    public void resultWithoutWrongAnswersOrScore() {
        // With a full score of 100 there are no wrong answers, so the next control shows a toast
        // and starts nothing.
        LearnResultActivity full = result(100);
        click(full, R.id.learn_link_next_text);
        assertEquals("您当前没有错题！", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent(full));
        // A score of -1, which non-question nodes such as the image node send, hides the whole
        // bottom bar.
        assertEquals(View.GONE, result(-1).findViewById(R.id.learn_link_btm_linear).getVisibility());
    }

    @Test
    public void videoNodePlaysAndMovesToTheNextNode() throws Exception {
        Intent extras = node("sp1", "n1");
        // Registers a 10000 ms duration for the video URL. The shadow player only knows media that
        // has been registered this way.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(resource("lesson-add.mp4")),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        LearnLinkVideoActivity activity = start(LearnLinkVideoActivity.class, extras);
        // Playback setup waits for the surface callbacks, which Robolectric does not fire, so the
        // helper fires them.
        surface(activity, true);
        // 10000 ms is shown as 00:10 after the slash once the player has prepared.
        waitFor(() -> text(activity, R.id.control_time_text).endsWith("/00:10"));
        // The seek bar counts in milliseconds, so its maximum equals the duration.
        assertEquals(10000, ((SeekBar) activity.findViewById(R.id.video_seekbar)).getMax());
        assertEquals(View.GONE, activity.findViewById(R.id.video_load_image).getVisibility());
        assertEquals("1/4", text(activity, R.id.learn_link_index_text));
        // n1 is the first node, so the last control gets no listener.
        assertFalse(activity.findViewById(R.id.learn_link_last_text).hasOnClickListeners());

        click(activity, R.id.learn_link_next_text);
        opened(activity, LearnLinkQuestionActivity.class, "n2");
        // Moving on finishes the video screen.
        assertTrue(activity.isFinishing());
    }

    /** Tells the video screen's surface callbacks that its surface appeared or went. */
    private static void surface(LearnLinkVideoActivity activity, boolean created) {
        // Calls every registered callback on the shadow's fake holder directly, because no real
        // surface is ever created under Robolectric.
        SurfaceView view = (SurfaceView) activity.findViewById(R.id.video_surface_view);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (created) {
                callback.surfaceCreated(holder);
            } else {
                callback.surfaceDestroyed(holder);
            }
        }
    }

    @Test
    public void videoResumesWhereItWasAfterTheScreenReturns() throws Exception {
        Intent extras = node("sp1", "n1");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(resource("lesson-add.mp4")),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        ActivityController<LearnLinkVideoActivity> controller =
                Robolectric.buildActivity(LearnLinkVideoActivity.class, extras).setup();
        LearnLinkVideoActivity activity = controller.get();
        surface(activity, true);
        waitFor(() -> text(activity, R.id.control_time_text).endsWith("/00:10"));
        SeekBar bar = (SeekBar) activity.findViewById(R.id.video_seekbar);
        // Setting progress alone does not seek. The stop-tracking call below hands 5000 ms to the
        // screen's listener, as releasing a drag would.
        bar.setProgress(5000);                                  // dragged to 00:05
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        // Pausing and removing the surface, then restarting and recreating it, walks the screen
        // through leaving and coming back.
        controller.pause();                                     // away and back
        surface(activity, false);
        controller.stop().restart().resume();
        surface(activity, true);
        // After the return the time reads 00:05/00:10, so the screen resumed at the 5000 ms it was
        // moved to.
        waitFor(() -> "00:05/00:10".equals(text(activity, R.id.control_time_text)));
    }

    @Test
    public void videoLinksFollowANodeOpenedInPlace() throws Exception {
        Intent extras = node("sp1", "n1");
        Gson gson = new Gson();
        StudyNodeArray first = path.getStudyNodeArray().get(0);
        // Copies the first node through JSON and replaces every quoted "n1" with "v2", giving a
        // second video node with its own id.
        StudyNodeArray second = gson.fromJson(gson.toJson(first).replace("\"n1\"", "\"v2\""), StudyNodeArray.class);
        // Only these two video nodes are cached, so v2 is the last node and its next control reads
        // 完成.
        StudyCache.getInstance().setStudyNodes(java.util.Arrays.asList(first, second));   // two videos
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(resource("lesson-add.mp4")),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        LearnLinkVideoActivity activity = start(LearnLinkVideoActivity.class, extras.putExtra("studyNodeId", "v2"));
        surface(activity, true);
        assertEquals("完成", text(activity, R.id.learn_link_next_text));

        // Going back to a video node plays it on the same screen instead of starting another one;
        // the index becomes 1/2.
        click(activity, R.id.learn_link_last_text);            // n1 plays in place
        assertEquals("1/2", text(activity, R.id.learn_link_index_text));
        assertFalse(activity.findViewById(R.id.learn_link_last_text).hasOnClickListeners());
        // From n1, next returns to v2 on the same screen, so nothing is started, not even the
        // result screen.
        click(activity, R.id.learn_link_next_text);            // back to v2, not the result
        assertEquals("2/2", text(activity, R.id.learn_link_index_text));
        assertNull(nextIntent(activity));
    }

    @Test
    public void audioNodePlaysAndMovesBothWays() throws Exception {
        Intent extras = node("sp2", "n6");
        // Registers an 8000 ms duration, which the screen shows as 00:08.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(resource("rhyme-add.wav")),
                new ShadowMediaPlayer.MediaInfo(8000, 0));
        LearnLinkAudioActivity activity = start(LearnLinkAudioActivity.class, extras);
        waitFor(() -> "00:08".equals(text(activity, R.id.link_audio_all_time)));
        // The name text shows the file name taken from the resource URL.
        assertEquals("rhyme-add.wav", text(activity, R.id.link_audio_name_text));
        assertEquals(8000, ((SeekBar) activity.findViewById(R.id.link_audio_seekbar)).getMax());
        // Starting playback swaps the button image to the stop icon.
        click(activity, R.id.link_audio_play_image);
        assertEquals(R.drawable.icon_link_audio_stop, shadowOf(((ImageView) activity.findViewById(
                R.id.link_audio_play_image)).getDrawable()).getCreatedFromResId());

        // Within sp2 the audio node n6 lies between the office node n5 and the exercises node n7.
        click(activity, R.id.learn_link_last_text);
        opened(activity, LearnLinkOfficeActivity.class, "n5");
        click(activity, R.id.learn_link_next_text);
        opened(activity, LearnLinkExercisesActivity.class, "n7");
    }

    @Test
    public void imageNodeZoomsFinishesAndRecordsLearnTime() throws Exception {
        // Built through a controller so that the test can destroy the screen at the end.
        ActivityController<LearnLinkImageActivity> controller =
                Robolectric.buildActivity(LearnLinkImageActivity.class, node("sp1", "n4")).setup();
        LearnLinkImageActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // Builds the first row straight from the adapter, since the list lays out no rows in the
        // test.
        LinkImageItemView row = (LinkImageItemView) list.getAdapter().getView(0, null, list);
        row.getImageView().performClick();
        Intent zoom = nextIntent(activity);
        assertEquals(ImagePagerActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen receives the single image URL of this node.
        assertArrayEquals(new String[] {resource("numberline.png")}, zoom.getStringArrayExtra("image_urls"));

        click(activity, R.id.learn_link_last_text);
        opened(activity, LearnLinkPdfActivity.class, "n3");
        // n4 is the last node of sp1, so next reads 完成.
        assertEquals("完成", text(activity, R.id.learn_link_next_text));
        click(activity, R.id.learn_link_next_text);
        // A non-question node hands the result screen a score of -1.
        assertEquals(-1, opened(activity, LearnResultActivity.class, "n4").getIntExtra("learn_score", 0));

        controller.destroy();
        // Destroying the screen records n4 as the last studied node; the save is asynchronous, so
        // the test polls the server.
        waitFor(() -> "n4".equals(showMain("u1", "sp1").getLastStudyNodeId()));
    }

    @Test
    public void pdfNodeShowsTheDocumentAndMovesBothWays() {
        LearnLinkPdfActivity activity = start(LearnLinkPdfActivity.class, node("sp1", "n3"));
        WebView web = (WebView) activity.findViewById(R.id.webview);
        // The WebView loads the PDF URL of n3.
        assertEquals(resource("handout-add.pdf"), shadowOf(web).getLastLoadedUrl());
        // n3 is the third of the four nodes of sp1.
        assertEquals("3/4", text(activity, R.id.learn_link_index_text));
        click(activity, R.id.learn_link_last_text);
        opened(activity, LearnLinkQuestionActivity.class, "n2");
        click(activity, R.id.learn_link_next_text);
        opened(activity, LearnLinkImageActivity.class, "n4");
    }

    @Test
    public void officeNodeDownloadsAndOpensTheDocument() throws Exception {
        LearnLinkOfficeActivity activity = start(LearnLinkOfficeActivity.class, node("sp2", "n5"));
        // Before the document is fetched, the screen shows the prompt to start.
        assertEquals("点击解析按钮开始解析", text(activity, R.id.file_prompt_text));
        click(activity, R.id.file_submit_text);
        // The first click downloads the file; when it is done the button changes to 在线预览 and the
        // size is shown in KB.
        waitFor(() -> "在线预览".equals(text(activity, R.id.file_submit_text)));
        assertTrue(text(activity, R.id.file_count_text).endsWith("KB"));
        // The second click hands the file to another app through an ACTION_VIEW intent with the
        // Word MIME type.
        click(activity, R.id.file_submit_text);
        Intent view = nextIntent(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/msword", view.getType());

        click(activity, R.id.learn_link_next_text);
        opened(activity, LearnLinkAudioActivity.class, "n6");
    }

    @Test
    public void homeworkVideoPlayerPlaysItsUrl() {
        // This player takes its URL from play_url and needs no node cache.
        VideoPlayerHomeworkActivity activity = start(VideoPlayerHomeworkActivity.class, new Intent()
                .putExtra("play_url", resource("lesson-add.mp4")).putExtra("resource_name", "视频播放"));
        VideoView video = (VideoView) activity.findViewById(R.id.video_view);
        assertEquals(resource("lesson-add.mp4"), shadowOf(video).getVideoURIString());
        // The VideoView has been started on that URL.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
