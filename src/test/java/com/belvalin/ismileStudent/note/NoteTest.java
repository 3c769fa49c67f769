/*
 * Robolectric UI tests of the note list and note detail screens, signed in as u1 against the local
 * test server, which holds two notes. Before each test the list activity is started and the test
 * waits for both rows. The helpers read a row's text through the adapter, open a row's detail by
 * clicking it and starting the intent the list fired, pass the detail's result code back to the
 * list, and drag a finger on the pull layout. The tests cover loading past the end, search, a
 * refresh that fails, saving an edit on Back, and deleting one note from two open detail screens.
 */
package com.belvalin.ismileStudent.note;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.note.NoteDetailActivity;
import com.belvalin.ismileStudent.activity.note.NoteRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notes of 张三 (u1) on the stand-in server: nt1 (同号两数相加…) and nt2 (互为相反数…).
 */
public class NoteTest extends AppTest {
	/**
	 * The list screen every test drives; openNotes sets it before each test.
	 */
	private NoteRecordActivity notes;
	private ListView list;

	@Before
	public void openNotes() throws Exception {
		// Sign-in must come first so that the list loads u1's notes.
		signIn("u1");
		notes = start(NoteRecordActivity.class, null);
		list = (ListView) notes.findViewById(R.id.note_record_listview);
		// The list loads asynchronously, so every test waits here and starts from the same two
		// rows.
		waitFor(() -> list.getCount() == 2);
	}

	private String content(int position) {
		// A null convertView makes the adapter inflate a fresh row, so the text comes from the
		// adapter's data even when the row is not laid out.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.note_record_content)).getText().toString();
	}

	/** Opens the note at the position, as a tap on its row does. */
	private NoteDetailActivity open(int position) {
		// The list's click handler fires an intent instead of starting the screen, so nextIntent
		// takes that intent and the detail is started by hand.
		list.performItemClick(list.getChildAt(position), position, 0);
		Intent detail = nextIntent(notes);
		assertEquals(NoteDetailActivity.class.getName(), detail.getComponent().getClassName());
		return start(NoteDetailActivity.class, detail);
	}

	/** Hands the detail screen's result back to the list, as returning to it does. */
	private void returnFrom(NoteDetailActivity detail) {
		// Only the result code goes back, with null data, so the list must act on the code alone;
		// the tests then wait for the reloaded rows.
		shadowOf(notes).receiveResult(new Intent(notes, NoteDetailActivity.class), shadowOf(detail).getResultCode(), null);
	}

	/** Lays the pull layout out and drags a finger from fromY to 400 on it; returns the layout. */
	private View drag(int fromY) {
		View refresh = notes.findViewById(R.id.refresh_view);
		// Measuring and laying out at 480 by 800 gives the layout real sizes, which its touch
		// handling needs before it can judge a drag.
		refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		refresh.layout(0, 0, 480, 800);
		long t = SystemClock.uptimeMillis();
		// All three events share the down time t. A fromY of 700 moves the finger 300 px up, which
		// is a pull-up; a fromY of 100 moves it 300 px down, which is a pull-down refresh.
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 400, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 400, 0));
		return refresh;
	}

	@Test
	public void notesListPullForMoreAndSearch() throws Exception {
		assertEquals("同号两数相加，取相同的符号，并把绝对值相加。", content(0).trim());
		// A 300 px pull-up asks for more notes.
		drag(700);
		waitFor(() -> "到底了啦".equals(ShadowToast.getTextOfLatestToast()));
		// The server has only two notes, so the end toast shows and the count stays 2.
		assertEquals(2, list.getCount());
		notes.findViewById(R.id.title_right_img).performClick();
		assertEquals(View.VISIBLE, notes.findViewById(R.id.note_record_search).getVisibility());
		((EditText) notes.findViewById(R.id.note_record_search_edit)).setText("相反数");
		// Typing the keyword filters the list; only nt2 contains it, so one row remains.
		waitFor(() -> list.getCount() == 1);
		assertTrue(content(0).startsWith("互为相反数"));
	}

	@Test
	public void aFailedRefreshEndsThePull() throws Exception {
		// With the server stopped, the refresh below has to fail.
		server.stop();
		View refresh = drag(100);
		waitFor(() -> "您的网络不是很好，建议换个网络环境试试".equals(ShadowToast.getTextOfLatestToast()));
		// Child 0 of the layout is its header text. It must be back to the idle pull-down prompt,
		// which shows that the failure also ended the pull.
		assertEquals("下拉刷新", ((TextView) ((ViewGroup) refresh).getChildAt(0)).getText().toString());
	}

	@Test
	public void anEditedNoteIsSavedOnBack() throws Exception {
		NoteDetailActivity unchanged = open(0);
		assertEquals("七年级数学", ((TextView) unchanged.findViewById(R.id.title_content)).getText().toString());
		// An unchanged note closes on back without any toast.
		unchanged.findViewById(R.id.back).performClick();
		assertTrue(unchanged.isFinishing());
		assertNull(ShadowToast.getLatestToast());
		NoteDetailActivity detail = open(1);
		((EditText) detail.findViewById(R.id.note_detail_content)).setText("相反数相加得零");
		// Back on an edited note saves it first, and the screen finishes only after the server's
		// reply, hence the wait.
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor(detail::isFinishing);
		assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
		// The result makes the list reload, so row 1 then shows the saved text.
		returnFrom(detail);
		waitFor(() -> "相反数相加得零".equals(content(1)));
	}

	@Test
	public void aDeletedNoteLeavesTheList() throws Exception {
		NoteDetailActivity detail = open(0);
		// A second detail screen on the same note, used below to delete a note that is already
		// gone.
		NoteDetailActivity again = open(0);
		detail.findViewById(R.id.title_right_img).performClick();
		waitFor(detail::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		returnFrom(detail);
		// The list reloads without nt1.
		waitFor(() -> list.getCount() == 1);
		assertTrue(content(0).startsWith("互为相反数"));
		again.findViewById(R.id.title_right_img).performClick();
		waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
		// The failed delete keeps the second screen open.
		assertFalse(again.isFinishing());
	}
}
