/*
 * Tests of u1's wrong-question book: the error list opened through an ActivityController, the
 * detail screen of one wrong question, and the slide screen that steps through a test's wrong
 * answers from the learn result screen. Before each test the list is built and the test waits for
 * the two known questions. rows counts only data rows and row skips the header rows, so positions
 * match the server's questions. blanks and mark read back how a page shows answers, by the text
 * colour of each blank and by the drawable of an option's mark.
 */
package com.belvalin.ismileStudent.question;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.refresh.RefreshListView;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.manager.cache.StudyCache;
import com.belvalin.foundation_util.model.LearnQuestion;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.QuestionAnswers;
import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.learn.LearnResultActivity;
import com.belvalin.ismileStudent.activity.question.QuestionErrorDetailActivity;
import com.belvalin.ismileStudent.activity.question.QuestionErrorDetailSlideActivity;
import com.belvalin.ismileStudent.activity.question.QuestionErrorListActivity;
import com.belvalin.ismileStudent.view.QuestionErrorAnswerItem;
import com.belvalin.ismileStudent.view.QuestionErrorItemView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wrong-question book of 张三 (u1) on the stand-in server: w1 (q1 单选题, answered A, right B)
 * and w2 (q3 填空题, answered -4 and 6, right -4 and 4).
 */
public class QuestionErrorTest extends AppTest {
	/**
	 * The controller is kept, and not just its activity, so that a test can pause and resume the
	 * list to make it reload.
	 */
	private ActivityController<QuestionErrorListActivity> controller;
	private RefreshListView list;

	@Before
	public void openList() throws Exception {
		signIn("u1");
		controller = Robolectric.buildActivity(QuestionErrorListActivity.class).setup();
		list = (RefreshListView) controller.get().findViewById(R.id.refresh_list);
		waitFor(() -> rows() == 2);
	}

	private int rows() {
		// Example: one header, two questions and a loading footer give 4 - 1 - 1 = 2.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private void layout() {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	private QuestionErrorItemView row(int position) {
		// The header count is added so that position 0 is the first question; a null convertView
		// gives a freshly bound view.
		return (QuestionErrorItemView) list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	private QuestionErrorDetailActivity open(int position) {
		row(position).performClick();
		Intent detail = nextIntent(controller.get());
		assertEquals(QuestionErrorDetailActivity.class.getName(), detail.getComponent().getClassName());
		return start(QuestionErrorDetailActivity.class, detail);
	}

	/** The shown blanks' texts and colours, in order. */
	private static String blanks(View view) {
		if (view instanceof EditText) {
			// A blank counts as right only when its text colour is exactly 0xff0082e7; any other
			// colour reads as wrong.
			return ((EditText) view).getText() + (((EditText) view).getCurrentTextColor() == 0xff0082e7 ? " right;" : " wrong;");
		}
		String s = "";
		// Depth-first over child views, so blanks come in layout order; a view that is neither an
		// EditText nor a group adds nothing.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) s += blanks(((ViewGroup) view).getChildAt(i));
		return s;
	}

	/** Option i of a choice page: its mark (0 when it shows its letter instead). */
	private static int mark(View page, int i) {
		QuestionErrorAnswerItem item = (QuestionErrorAnswerItem) ((LinearLayout) page.findViewById(R.id.error_answer_linear)).getChildAt(i);
		ImageView image = item.getChooseImage();
		// getCreatedFromResId names the drawable resource the mark was made from, so it can be
		// compared with an R.drawable id.
		return image.getVisibility() == View.VISIBLE ? shadowOf(image.getDrawable()).getCreatedFromResId() : 0;
	}

	@Test
	public void pagesOfWrongQuestionsRefreshAndLoadMore() throws Exception {
		assertEquals("(-3) + 5 = ?", row(0).getContentText().getText().toString());
		assertEquals("(-2) + (-2) = ____，(-1) + 5 = ____", row(1).getContentText().getText().toString());
		// w1 is deleted on the server directly; the empty callback ignores the reply, and the list
		// keeps showing w1 until it refreshes.
		ApiManager.getInstance().getApiClient().deleteWrongQuestion("w1", new RequestCallback() { });
		layout();
		// a finger on a row: the row takes the press, the list takes over once the finger moves
		long t = SystemClock.uptimeMillis();
		// Down at y 5, then moves to 40, 80, 400 and 800: a 795 px downward drag, which the list
		// takes as a pull to refresh.
		int[] ys = {5, 40, 80, 400, 800};
		for (int i = 0; i < ys.length; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, ys[i], 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 800, 0));
		// After the refresh only w2 is left.
		waitFor(() -> rows() == 1);
		layout();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The footer appears as soon as loading starts and goes once the next page, which is
		// empty, has come back.
		assertEquals(1, list.getFooterViewsCount());
		waitFor(() -> list.getFooterViewsCount() == 0);
		// The row left is w2, the fill-in question.
		assertTrue(rows() == 1 && row(0).getContentText().getText().toString().contains("____"));
	}

	@Test
	public void detailShowsChoiceMarksAndBlanks() throws Exception {
		View choice = ((LinearLayout) open(0).findViewById(R.id.error_detail_linear)).getChildAt(0);
		assertEquals("单选题", ((TextView) choice.findViewById(R.id.question_page_title)).getText().toString());
		assertEquals(R.drawable.icon_question_choose_error, mark(choice, 0));
		assertEquals(0, mark(choice, 1));
		View blank = ((LinearLayout) open(1).findViewById(R.id.error_detail_linear)).getChildAt(0);
		assertEquals("填空题", ((TextView) blank.findViewById(R.id.question_page_title)).getText().toString());
		assertEquals("-4 right;6 wrong;", blanks(blank.findViewById(R.id.question_blank_view)));
		assertEquals("-4\n4", ((TextView) blank.findViewById(R.id.error_correct_answer_text)).getText().toString());
	}

	@Test
	public void aDeletedQuestionLeavesTheList() throws Exception {
		layout();                                     // more loaded first: the next, empty page
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getFooterViewsCount() == 0);
		QuestionErrorDetailActivity detail = open(0);
		// Two detail screens on w1; the first deletes it and the second then tries to delete a
		// question that is already gone.
		QuestionErrorDetailActivity again = open(0);
		((HeaderView) detail.findViewById(R.id.header_view)).getRightImage().performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(detail.isFinishing());
		// The list reloads when it is resumed, which drops w1.
		controller.pause().resume();
		waitFor(() -> rows() == 1);
		assertTrue(row(0).getContentText().getText().toString().contains("____"));
		((HeaderView) again.findViewById(R.id.header_view)).getRightImage().performClick();
		waitFor(() -> "错题不存在".equals(ShadowToast.getTextOfLatestToast()));
		// The failed delete keeps the second screen open.
		assertFalse(again.isFinishing());
	}

	@Test
	public void wrongAnswersOfATestAreSteppedThrough() throws Exception {
		String[] reply = new String[1];
		ApiManager.getInstance().getApiClient().getQuestionList("n2", new RequestCallback() {
			@Override
			public void onSuccess(String response) {
				// reply[0] is read right after the call, so this relies on the callback running
				// before getQuestionList returns.
				reply[0] = response;
			}
		});
		StudyCache cache = StudyCache.getInstance();
		// The cache is filled as a finished test would leave it: n2's questions, then an answer
		// for each question id.
		cache.setQuestions(new Gson().fromJson(new PacketJson(reply[0]).getResult(), new TypeToken<List<LearnQuestion>>() { }.getType()));
		// Under the answer helper, q1 is wrong with A, q2 is right and q3 is wrong with -4 and 5,
		// so two wrong questions give the "1/2" index.
		cache.putAnswer("q1", answer(1, "A"));
		cache.putAnswer("q2", answer(0, "A", "C"));
		cache.putAnswer("q3", answer(1, "-4", "5"));
		LearnResultActivity result = start(LearnResultActivity.class, new Intent().putExtra("learn_score", 33));
		result.findViewById(R.id.learn_link_next_text).performClick();
		// The next link on the result screen fires the intent that opens the slide screen.
		QuestionErrorDetailSlideActivity slide = start(QuestionErrorDetailSlideActivity.class, nextIntent(result));
		TextView index = (TextView) slide.findViewById(R.id.error_index_text);
		ViewPager pager = (ViewPager) slide.findViewById(R.id.error_viewpage);
		// The pages are read directly from the adapter's field, so pages that are not shown can be
		// checked too.
		List<View> pages = ((QuestionErrorDetailSlideActivity.MyPagerAdapter) pager.getAdapter()).pages;
		assertEquals("1/2", index.getText().toString());
		assertEquals(R.drawable.icon_question_choose_error, mark(pages.get(0), 0));
		// The right answers are -4 and 4, so -4 shows as right and 5 as wrong.
		assertEquals("-4 right;5 wrong;", blanks(pages.get(1).findViewById(R.id.question_blank_view)));
		slide.findViewById(R.id.error_last_text).performClick();
		// Going back from the first page only shows a toast; going forward moves to 2/2, and going
		// forward again from the last page shows a toast.
		assertEquals("无上一题", ShadowToast.getTextOfLatestToast());
		slide.findViewById(R.id.error_next_text).performClick();
		assertEquals("2/2", index.getText().toString());
		slide.findViewById(R.id.error_next_text).performClick();
		assertEquals("无下一题", ShadowToast.getTextOfLatestToast());
	}

	/** An answer as the question screen records it; isTure 1 marks a wrong one. */
	private static QuestionAnswers answer(int wrong, String... chosen) {
		QuestionAnswers a = new QuestionAnswers();
		// The helper's argument is passed to setIsTure as it stands, so 1 gives a wrong answer and
		// 0 a right one.
		a.setIsTure(wrong);
		a.setItemAnswer(Arrays.asList(chosen));
		return a;
	}
}
