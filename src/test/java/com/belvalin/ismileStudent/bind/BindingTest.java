/*
 * Drives the parent and student binding screens through Robolectric: each test signs in as one
 * account, starts a screen, clicks its views and then waits for list counts or toast text. The
 * small helpers turn an id into an adapter view, build a fresh row from a screen's adapter, wait
 * for a toast's text, and fill and submit the account screen. The tests cover agreeing to a
 * request and switching tabs, deleting a binding from its cell, sending a typed request that the
 * list shows after resuming, and the refusal messages along with a request sent from a scanned
 * code.
 */
package com.belvalin.ismileStudent.bind;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.bind.BindGridItemView;
import com.belvalin.foundation_ui.bind.BindListItemView;
import com.belvalin.foundation_ui.zxing.CaptureActivity;
import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.bind.BindingAccountActivity;
import com.belvalin.ismileStudent.activity.bind.BindingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Parent/student binding against the stand-in server: the parent 张大山 (p1) is bound to 张三 (u1)
 * and has asked to bind 李四 (u2).
 */
public class BindingTest extends AppTest {

	/**
	 * Grids and lists are both AdapterViews, so one cast serves either kind of screen.
	 */
	private static AdapterView<?> list(Activity a, int id) {
		return (AdapterView<?>) a.findViewById(id);
	}

	/** Row or cell at the position, as the screen's adapter makes it. */
	private static View row(AdapterView<?> view, int position) {
		// Passing null as the recycled view makes the adapter build a new row on each call, so a
		// row read before the data changed keeps its old text; read it again after a change, as
		// the agree test does.
		return view.getAdapter().getView(position, null, view);
	}

	/**
	 * Only the most recent toast is compared, so a matching toast followed by any other toast will
	 * not satisfy the wait.
	 */
	private static void waitForToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Each call starts a new account screen and returns as soon as submit is clicked; callers wait
	 * for the resulting toast themselves.
	 */
	private static BindingAccountActivity bind(String account) {
		BindingAccountActivity a = start(BindingAccountActivity.class, null);
		((EditText) a.findViewById(R.id.bind_account_edit)).setText(account);
		a.findViewById(R.id.submit_text).performClick();
		return a;
	}

	@Test
	public void listsLoadTabsSwitchAndARequestIsAgreed() throws Exception {
		signIn("u2");
		BindingActivity a = start(BindingActivity.class, null);
		AdapterView<?> notices = list(a, R.id.bind_student_list);
		// Loading is asynchronous, so the test waits until the one incoming request for u2 is
		// present.
		waitFor(() -> notices.getCount() == 1);
		BindListItemView request = (BindListItemView) row(notices, 0);
		assertEquals("张大山", request.getNameText().getText().toString());
		assertEquals(View.VISIBLE, request.getTypeAgreeText().getVisibility());
		a.findViewById(R.id.bind_type_student).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.bind_content_student_scroll).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.bind_content_parent_scroll).getVisibility());
		a.findViewById(R.id.bind_type_parent).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.bind_content_parent_scroll).getVisibility());
		// The row built before the tab switches still carries the adapter's click handler, so
		// clicking its agree text sends the request.
		request.getTypeAgreeText().performClick();
		waitForToast("加载成功！");
		// The row is built again because the request row from earlier still shows its old state.
		waitFor(() -> "已同意".equals(((BindListItemView) row(notices, 0)).getTypeText().getText().toString()));
		AdapterView<?> parents = list(a, R.id.bind_student_grid);
		assertEquals(1, parents.getCount());
		assertEquals("张大山", ((BindGridItemView) row(parents, 0)).getNameText().getText().toString());
	}

	@Test
	public void aBindingIsDeletedFromItsCell() throws Exception {
		signIn("p1");
		BindingActivity a = start(BindingActivity.class, null);
		// the student bindings fill the grid of the first tab
		AdapterView<?> students = list(a, R.id.bind_parent_grid);
		waitFor(() -> students.getCount() == 1);
		BindGridItemView cell = (BindGridItemView) row(students, 0);
		assertEquals("张三", cell.getNameText().getText().toString());
		cell.performLongClick();
		assertEquals(View.VISIBLE, cell.getDeleteImage().getVisibility());
		cell.getDeleteImage().performClick();
		waitForToast("加载成功！");
		waitFor(() -> students.getCount() == 0);
	}

	@Test
	public void aTypedAccountIsRequestedAndTheListReloadsOnReturn() throws Exception {
		signIn("u1");
		// The controller is kept, instead of a started screen, so this same activity can be paused
		// and resumed later to trigger the reload.
		ActivityController<BindingActivity> bindings = Robolectric.buildActivity(BindingActivity.class).setup();
		AdapterView<?> notices = list(bindings.get(), R.id.bind_student_list);
		waitFor(() -> notices.getCount() == 1);
		bindings.get().findViewById(R.id.submit_text).performClick();
		// Submit on the list screen only launches the account screen, so the test starts that
		// screen itself through bind.
		assertEquals(BindingAccountActivity.class.getName(), nextIntent(bindings.get()).getComponent().getClassName());
		BindingAccountActivity a = bind("lisi");
		waitForToast("绑定申请成功!");
		assertTrue(a.isFinishing());
		// Pausing and resuming the kept screen makes it load again, and the new request then
		// appears as the second row.
		bindings.pause().resume();
		waitFor(() -> notices.getCount() == 2);
		BindListItemView mine = (BindListItemView) row(notices, 1);
		assertEquals("李四", mine.getNameText().getText().toString());
		assertEquals("验证中", mine.getTypeText().getText().toString());
	}

	@Test
	public void refusedAndScannedAccounts() throws Exception {
		signIn("u1");
		BindingAccountActivity blank = start(BindingAccountActivity.class, null);
		EditText edit = (EditText) blank.findViewById(R.id.bind_account_edit);
		edit.setText("lisi");
		// The field is typed into and then replaced by spaces, so a blank entry is what gets
		// submitted; since this test has shown no toast yet, the null latest toast proves the
		// submit was ignored.
		edit.setText("  ");
		blank.findViewById(R.id.submit_text).performClick();
		assertNull(ShadowToast.getLatestToast());
		bind("u1");
		// Binding one's own account is refused at once, so it is asserted without waiting.
		assertEquals("您不可以绑定自己的账号", ShadowToast.getTextOfLatestToast());
		bind("nobody");
		waitForToast("您输入的账号不存在");
		bind("zhangba");
		waitForToast("您不能绑定您的家长");
		// a scanned account fills the field and is requested at once
		BindingAccountActivity a = start(BindingAccountActivity.class, null);
		((HeaderView) a.findViewById(R.id.header_view)).getRightImage().performClick();
		Intent scan = nextIntent(a);
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		// The scanner's result carries the account under qr_content; the screen fills the field
		// and sends the request with no click on submit.
		shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_content", "lisi"));
		assertEquals("lisi", ((TextView) a.findViewById(R.id.bind_account_edit)).getText().toString());
		waitForToast("绑定申请成功!");
		// A second request for the account just requested gets the already-bound refusal.
		bind("lisi");
		waitForToast("您已经绑定了这个用户");
	}
}
