/*
 * Robolectric tests that drive the contacts screens only through their views: the list reached
 * from the home activity's mine tab, the same list in a bare host with its letter bar, paging,
 * search and class filter, the contact detail's call, SMS, notice and rights actions, and the push
 * receiver's reaction to broadcasts. Each test signs a user in through AppTest before any screen
 * loads, then polls with waitFor until the asynchronous load has settled before it asserts.
 * Started intents are taken off with nextIntent in the order they were fired, and the next screen
 * is started from that intent by the test itself.
 */
package com.belvalin.ismileStudent.contact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.model.Contacter;
import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.SmileHomeActivity;
import com.belvalin.ismileStudent.activity.circle.CircleRightSetActivity;
import com.belvalin.ismileStudent.activity.myself.ContactListActivity;
import com.belvalin.ismileStudent.activity.notice.NoticeCreateStudentActivity;
import com.belvalin.ismileStudent.view.LetterAlistView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contacts against the stand-in server, signed in as zhangsan (u1): classmate 李四 (u2), teacher
 * 王芳 (t1) of class k1 and the bound parent 张大山 (p1, no avatar).
 */
public class ContactsTest extends AppTest {

	/**
	 * ContactListActivity and the bare host of ContactsFragment both use the id contacts_listview,
	 * so this one lookup serves both kinds of screen.
	 */
	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.contacts_listview);
	}

	/** Lays the view out at the given size, so that a list's rows are real views. */
	private static void layout(View v, int width, int height) {
		// EXACTLY specs force the given size whatever the layout params say; a ListView builds its
		// row views only in layout, so without this getChildAt returns null.
		v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, width, height);
	}

	/**
	 * getChildAt indexes the rows on screen, not adapter positions, so the first visible position
	 * is subtracted: position 2 with row 1 at the top reads child 1. It only works for a row that
	 * the last layout placed.
	 */
	private static String name(ListView list, int position) {
		return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.contact_name)).getText().toString();
	}

	private static void touch(View v, int action, float y) {
		// One event at x = 10 and the given y, with down time and event time both now and no meta
		// state; one call per action, so the caller chooses the down, move and up sequence.
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	/** ContactsFragment, which SmileHomeActivity creates but no tab shows, in a bare host. */
	private static FragmentActivity openContacts(String userId) {
		// Signing in first means the fragment's first load, which starts when it is attached, runs
		// for this user.
		signIn(userId);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment synchronously, so its views exist as soon as this method
		// returns; android.R.id.content is the host's root content frame.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactsFragment()).commitNow();
		return host;
	}

	@Test
	public void theMineTabOpensContactListActivityWhichLoadsAndSearches() throws Exception {
		signIn("u1");
		SmileHomeActivity home = start(SmileHomeActivity.class, null);
		// The mine page's contact row exists only once that tab's view has been inflated, hence
		// the wait before looking it up.
		home.findViewById(R.id.home_tab_rel5).performClick();
		waitFor(() -> home.findViewById(R.id.home_mine_contact_lay) != null);
		home.findViewById(R.id.home_mine_contact_lay).performClick();
		// The click only records the intent; the test starts ContactListActivity from it itself.
		ContactListActivity a = start(ContactListActivity.class, nextIntent(home));
		final ListView list = list(a);
		// Three contacts for u1: a classmate, a teacher and a parent.
		waitFor(() -> list.getCount() == 3);
		EditText search = (EditText) a.findViewById(R.id.contacts_search_edit);
		search.setText("王");
		// setText alone starts no search; only the keyboard's search action reloads the list with
		// the keyword.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> list.getCount() == 1);
		// Rows must be laid out again after every change of the data before name() can read them.
		layout(list, 480, 2000);
		assertEquals("王芳", name(list, 0));
		((HeaderView) a.findViewById(R.id.contact_header_view)).getLeftImage().performClick();
		// The header's left arrow finishes the activity.
		assertTrue(a.isFinishing());
	}

	@Test
	public void contactsLoadSearchPullJumpAndOpen() throws Exception {
		final FragmentActivity a = openContacts("u1");
		final ListView list = list(a);
		waitFor(() -> list.getCount() == 3);
		layout(list, 480, 2000);
		// Rows are expected in the letter order that the letter bar below relies on: the
		// classmate, then the teacher at 1, then the parent at 2.
		assertEquals("李四", name(list, 0));
		assertEquals("王芳", name(list, 1));
		assertEquals("张大山", name(list, 2));
		// the teacher mark only on the teacher's row; no avatar shows the default one
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.contact_type_image).getVisibility());
		// The type mark shows only on the teacher's row, so only child 1 is VISIBLE.
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.contact_type_image).getVisibility());
		ImageView noAvatar = (ImageView) list.getChildAt(2).findViewById(R.id.contact_head_img);
		// getCreatedFromResId names the resource a drawable came from, which tells the default
		// avatar apart from a loaded picture.
		assertEquals(R.drawable.default_avatar, shadowOf(noAvatar.getDrawable()).getCreatedFromResId());
		ImageView avatar = (ImageView) list.getChildAt(0).findViewById(R.id.contact_head_img);   // asked for as its thumbnail
		// The classmate's picture arrives asynchronously, so the test waits until the drawable is
		// no longer the default one.
		waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.default_avatar);

		// the letter bar jumps to the first contact of the touched letter: W(ang Fang)
		LetterAlistView letters = (LetterAlistView) a.findViewById(R.id.contact_location_index);
		layout(letters, 24, 270);
		// y is written as 22 cells of 10 px plus half a cell, which puts the touch in the middle
		// of a cell, not on a boundary.
		touch(letters, MotionEvent.ACTION_DOWN, 22 * 10 + 5);
		// Laying the list out at only 56 px tall leaves roughly one row on screen, so the first
		// visible position shows exactly where the jump scrolled to.
		layout(list, 480, 56);
		assertEquals(1, list.getFirstVisiblePosition());

		// pulling up loads page 2, which is empty: the list stays and says so
		View refresh = a.findViewById(R.id.refresh_view);
		layout(refresh, 480, 400);
		// A 200 px pull upward, from y 300 to y 100 in a 400 px layout, is what asks for the next
		// page.
		touch(refresh, MotionEvent.ACTION_DOWN, 300);
		touch(refresh, MotionEvent.ACTION_MOVE, 100);
		touch(refresh, MotionEvent.ACTION_UP, 100);
		waitFor(() -> a.getString(R.string.load_end).equals(ShadowToast.getTextOfLatestToast()));
		// An empty page adds nothing and leaves the three rows already loaded in place.
		assertEquals(3, list.getCount());

		// a keyboard search reloads page 1 with the matching contacts
		EditText search = (EditText) a.findViewById(R.id.contacts_search_edit);
		search.setText("王");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> list.getCount() == 1);
		layout(list, 480, 2000);
		assertEquals("王芳", name(list, 0));

		// a row opens the contact's detail
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = nextIntent(a);
		assertEquals(ContactsDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail receives the whole Contacter as a serializable extra under the key contact.
		assertEquals("t1", ((Contacter) detail.getSerializableExtra("contact")).getUser_id());

		// a search without a match keeps the list and says so
		search.setText("不存在");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> a.getString(R.string.not_search_result).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void unknownUserGetsAnErrorAndTheEmptyView() throws Exception {
		// An id the server does not know makes the load fail.
		final FragmentActivity a = openContacts("nobody");
		waitFor(() -> a.getString(R.string.get_data_error).equals(ShadowToast.getTextOfLatestToast()));
		// The fragment wires contact_empty_view as the list's empty view, which shows while the
		// list has no rows.
		assertEquals(a.findViewById(R.id.contact_empty_view), list(a).getEmptyView());
	}

	@Test
	public void filterByCourseAndClass() throws Exception {
		final FragmentActivity a = openContacts("u2");
		// u2 sees two contacts before any filter.
		waitFor(() -> list(a).getCount() == 2);

		((HeaderView) a.findViewById(R.id.contact_header_view)).getRightImage().performClick();
		Intent open = nextIntent(a);
		assertEquals(FilterContactActivity.class.getName(), open.getComponent().getClassName());

		final FilterContactActivity f = start(FilterContactActivity.class, open);
		final GridView courses = (GridView) f.findViewById(R.id.course_choose_gridview);
		final GridView classes = (GridView) f.findViewById(R.id.class_choose_gridview);
		// Two courses for u2; choosing one loads its classes into the second grid.
		waitFor(() -> courses.getCount() == 2);
		// 初一英语 (c2) has one class of u2's, k3, taught by 王芳
		courses.performItemClick(null, 1, 1);
		waitFor(() -> classes.getCount() == 1);
		classes.performItemClick(null, 0, 0);
		((HeaderView) f.findViewById(R.id.filter_contact_headview)).getLeftImage().performClick();
		// The left arrow here confirms the choice instead of cancelling: the activity finishes
		// with RESULT_OK and the chosen class id.
		assertTrue(f.isFinishing());
		Intent chosen = shadowOf(f).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
		assertEquals("k3", chosen.getStringExtra(FilterContactActivity.EXTRA_CLASS_ID));

		// back on the contacts, only the contacts of the chosen class remain
		shadowOf(a).receiveResult(open, Activity.RESULT_OK, chosen);
		final ListView list = list(a);
		// With the class filter applied only the teacher of that class remains.
		waitFor(() -> list.getCount() == 1);
		layout(list, 480, 2000);
		assertEquals("王芳", name(list, 0));
	}

	@Test
	public void contactDetailCallSmsNoticeRightsAndBack() throws Exception {
		FragmentActivity contacts = openContacts("u1");
		final ListView list = list(contacts);
		waitFor(() -> list.getCount() == 3);
		layout(list, 480, 2000);
		// Row 1 is the teacher t1.
		list.performItemClick(list.getChildAt(1), 1, 1);
		ContactsDetailActivity a = start(ContactsDetailActivity.class, nextIntent(contacts));
		assertEquals("王芳", ((TextView) a.findViewById(R.id.contact_name)).getText().toString());
		// The detail shows the contact's account as well as the name.
		assertEquals("wangls", ((TextView) a.findViewById(R.id.contact_account)).getText().toString());

		a.findViewById(R.id.contact_call).performClick();
		Intent call = nextIntent(a);
		// ACTION_DIAL opens the dialer with the number filled in; nothing is dialled by itself.
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals(Uri.parse("tel:13800000009"), call.getData());
		a.findViewById(R.id.contact_sms).performClick();
		Intent sms = nextIntent(a);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS action uses ACTION_SENDTO with an smsto: URI carrying the same number.
		assertEquals(Uri.parse("smsto:13800000009"), sms.getData());
		a.findViewById(R.id.contact_notice).performClick();
		Intent notice = nextIntent(a);
		assertEquals(NoticeCreateStudentActivity.class.getName(), notice.getComponent().getClassName());
		// The notice screen gets the contact's user id under student_account_id, the rights screen
		// under userId.
		assertEquals("t1", notice.getStringExtra("student_account_id"));
		a.findViewById(R.id.title_right_img).performClick();
		Intent rights = nextIntent(a);
		assertEquals(CircleRightSetActivity.class.getName(), rights.getComponent().getClassName());
		assertEquals("t1", rights.getStringExtra("userId"));
		// The back button finishes the detail.
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void aWrongNumberIsNeitherCalledNorTexted() throws Exception {
		// a contact whose number has 12 digits
		Intent intent = new Intent(app(), ContactsDetailActivity.class);
		// Gson builds the contact as it would come from the server; the telephone field has 12
		// digits, which the detail refuses to call or text.
		Contacter c = new com.google.gson.Gson().fromJson("{\"user_id\":\"p1\",\"user_nickname\":\"\",\"telephone\":\"138000000031\"}", Contacter.class);
		intent.putExtra("contact", c);
		ContactsDetailActivity a = start(ContactsDetailActivity.class, intent);
		a.findViewById(R.id.contact_call).performClick();
		// null means no activity was started at all.
		assertNull(nextIntent(a));
		a.findViewById(R.id.contact_sms).performClick();
		assertNull(nextIntent(a));
		// A single phone_num_wrong toast is the only reaction to both taps.
		assertEquals(a.getString(R.string.phone_num_wrong), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aNumberStartingWith17IsCalled() throws Exception {
		Intent intent = new Intent(app(), ContactsDetailActivity.class);
		// An 11-digit number beginning with 17 passes the same check and is dialled.
		intent.putExtra("contact", new com.google.gson.Gson().fromJson("{\"user_id\":\"p1\",\"user_nickname\":\"\",\"telephone\":\"17012345678\"}", Contacter.class));
		ContactsDetailActivity a = start(ContactsDetailActivity.class, intent);
		a.findViewById(R.id.contact_call).performClick();
		assertEquals(Uri.parse("tel:17012345678"), nextIntent(a).getData());
	}

	@Test
	public void anOpenedNotificationStartsHomeWithItsExtras() throws Exception {
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra("cn.jpush.android.EXTRA", "{\"type\":\"notice\"}");
		// The broadcast goes out through the application; idling the main looper delivers it to
		// the registered receiver before the assertions.
		app().sendBroadcast(opened);
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = shadowOf((android.app.Application) app()).getNextStartedActivity();
		assertEquals(SmileHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("{\"type\":\"notice\"}", home.getStringExtra("cn.jpush.android.EXTRA"));
		// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a receiver's
		// non-activity context.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// the other broadcasts start nothing
		app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
		// Received-notification and registration broadcasts are delivered too but must start no
		// screen.
		app().sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "r1"));
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity above already took the home intent off, so null here means these
		// two broadcasts started nothing.
		assertNull(shadowOf((android.app.Application) app()).getNextStartedActivity());
	}
}
