/*
 * UI and API tests of notices, announcements and messages, signed in as u1 of class k1 against the
 * local test server. Several tests first seed the server through reply, which sends one ApiClient
 * request and returns what onSuccess stored; this works only because the callback has run by the
 * time the request call returns. message reads a user's message list that way and picks one
 * message by id, which serves both to check read state and as a request argument. row lays a list
 * out so that its child views exist, pull drives a vertical drag, and pointAt moves the client to
 * another address by reflection so that requests fail. The tests then start activities by hand
 * from the intents that clicks fire.
 */
package com.belvalin.ismileStudent.notice;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.imageZoom.ImagePagerActivity;
import com.belvalin.foundation_ui.refresh.RefreshListView;
import com.belvalin.foundation_util.api.ApiClient;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.Contacter;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.AnnounceItemInfo;
import com.belvalin.foundation_util.model.result.MessageResult;
import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.notice.AnnounceDetailActivity;
import com.belvalin.ismileStudent.activity.notice.AnnounceListActivity;
import com.belvalin.ismileStudent.activity.notice.CreateNoticeActivity;
import com.belvalin.ismileStudent.activity.notice.MessageDetailActivity;
import com.belvalin.ismileStudent.activity.notice.MessageListActivity;
import com.belvalin.ismileStudent.activity.notice.MessageReplyActivity;
import com.belvalin.ismileStudent.activity.notice.NoticeCreateStudentActivity;
import com.belvalin.ismileStudent.activity.notice.NoticeDetailActivity;
import com.belvalin.ismileStudent.activity.notice.NoticeListActivity;
import com.belvalin.ismileStudent.activity.notice.SendNoticeSelectActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notices, announcements and messages against the stand-in server, signed in as zhangsan (u1) of
 * class k1 (with lisi u2 and teacher t1).
 */
public class NoticeTest extends AppTest {

    /**
     * Lets each caller choose which ApiClient request reply sends, with the callback that reply
     * supplies.
     */
    private interface Call {
        void run(ApiClient api, RequestCallback callback);
    }

    /** One reply of the stand-in server, read through the app's client. */
    private static String reply(Call call) {
        // A one-slot array, because the anonymous callback can only capture effectively final
        // locals; it stays null, and reply returns null, if onSuccess has not run when run
        // returns.
        final String[] text = new String[1];
        call.run(ApiManager.getInstance().getApiClient(), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                text[0] = result;
            }
        });
        return text[0];
    }

    private static MessageResult message(String userId, String id) {
        // PacketJson unwraps the reply's result part, which is parsed as an array of
        // MessageResult; only the messages returned for the "0", "50" request are searched.
        String list = new PacketJson(reply((api, cb) -> api.getMessageList(userId, "0", "50", cb))).getResult();
        for (MessageResult m : new Gson().fromJson(list, MessageResult[].class)) {
            if (m.getId().equals(id)) {
                // The first message with the id wins; null comes back if none matches.
                return m;
            }
        }
        return null;
    }

    /** Lays the list out so that its rows are real views. */
    private static View row(ListView list, int position) {
        // A 4000 px height makes room for every row of these short lists, so each gets a child
        // view; a row past that height has no child, and the method returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Children are numbered from the first shown row, so the position is offset by it; with
        // the first visible row at 0, position 12 is child 12.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Points the app's client at another server address. */
    private static void pointAt(String url) throws Exception {
        // serverUrl is private, so it is set by reflection on the one client ApiManager hands out,
        // and every later request goes to the new address.
        java.lang.reflect.Field field = ApiClient.class.getDeclaredField("serverUrl");
        field.setAccessible(true);
        field.set(ApiManager.getInstance().getApiClient(), url);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void pull(View view, float dy) {
        // All events use time 0. Down is at y 100 and the moves go to 100 + dy/4, dy/2 and dy: for
        // dy 1200 that is 400, 700 and 1300, a pull down; for -1200 it is -200, -500 and -1100, a
        // pull up.
        long t = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (float step : new float[] {dy / 4, dy / 2, dy}) {   // the list takes over the drag from its row
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100 + step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
    }

    private static HeaderView header(Activity activity) {
        return (HeaderView) activity.findViewById(R.id.header_view);
    }

    @Test
    public void noticesPullLoadMoreAndOpen() throws Exception {
        // Ten notices from t1 to k1, titled 1 to 10, are seeded before sign-in so that the first
        // load sees them.
        for (int i = 1; i <= 10; i++) {
            String title = "测验通知" + i;
            reply((api, cb) -> api.sendNotice("t1", "k1", title, "周五随堂测验。", cb));
        }
        signIn("u1");
        NoticeListActivity notices = start(NoticeListActivity.class, new Intent());
        RefreshListView list = (RefreshListView) notices.findViewById(R.id.refresh_list);
        waitFor(() -> list.getCount() == 11);                      // a header row and page 1
        // The newest notice comes first, so row 1, just after the header row, is number 10.
        assertEquals("测验通知10", text(row(list, 1), R.id.notice_item_title));

        row(list, 10);                                               // the last row is visible
        // Calling the scroll listener with IDLE while the last row is shown is what starts loading
        // page 2.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // while page 2 loads the list holds a footer row, so row 12 may not be a notice yet
        waitFor(() -> row(list, 12) != null && row(list, 12).findViewById(R.id.notice_item_title) != null
                && text(row(list, 12), R.id.notice_item_title).equals("家长会通知"));
        // A 1200 px pull down refreshes, which drops the list back to page 1; getCount includes
        // footer rows, so those are added.
        pull(list, 1200);
        waitFor(() -> list.getCount() == 11 + list.getFooterViewsCount());

        row(list, 1).performClick();
        Intent intent = nextIntent(notices);
        assertEquals(NoticeDetailActivity.class.getName(), intent.getComponent().getClassName());
        NoticeDetailActivity detail = start(NoticeDetailActivity.class, intent);
        // The detail shows the title and content of the row clicked.
        assertEquals("测验通知10", text(detail.getWindow().getDecorView(), R.id.notice_detail_title));
        assertEquals("周五随堂测验。", text(detail.getWindow().getDecorView(), R.id.notice_detail_content));
    }

    @Test
    public void listsOfUnknownUserShowServerMessage() throws Exception {
        // The server does not know this id, so both list screens must show the server's own
        // message as a toast.
        signIn("nobody");
        start(NoticeListActivity.class, new Intent());
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast keeps the second wait from being met by the first screen's toast.
        ShadowToast.reset();
        start(AnnounceListActivity.class, new Intent());
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void announcementOpensWithItsPictures() throws Exception {
        signIn("u1");
        AnnounceListActivity announces = start(AnnounceListActivity.class, new Intent());
        RefreshListView list = (RefreshListView) announces.findViewById(R.id.refresh_list);
        // One header row and one announcement.
        waitFor(() -> list.getCount() == 2);
        assertEquals("期中考试安排", text(row(list, 1), R.id.notice_item_title));

        row(list, 1).performClick();
        Intent intent = nextIntent(announces);
        assertEquals(AnnounceDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The announcement travels whole in the "announce_item" extra.
        assertEquals("期中考试安排", ((AnnounceItemInfo) intent.getSerializableExtra("announce_item")).getTitle());
        AnnounceDetailActivity detail = start(AnnounceDetailActivity.class, intent);
        assertEquals("王老师", text(detail.getWindow().getDecorView(), R.id.announce_detail_name));

        GridView pics = (GridView) detail.findViewById(R.id.announce_detail_pics);
        // A fresh view for the first picture cell; clicking it asks for the image pager.
        pics.getAdapter().getView(0, null, pics).performClick();
        Intent pager = nextIntent(detail);
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // Only the path is checked, because the URL starts with the server's address, whose port
        // varies.
        assertTrue(pager.getStringArrayExtra("image_urls")[0].endsWith("/files/exam-notice.png"));
        assertEquals(0, pager.getIntExtra("image_index", -1));
    }

    @Test
    public void openingAnUnreadMessageMarksItRead() throws Exception {
        signIn("u1");
        MessageListActivity messages = start(MessageListActivity.class, new Intent());
        ListView list = (ListView) messages.findViewById(R.id.message_listview);
        waitFor(() -> list.getCount() == 2);
        View unread = row(list, 0);
        assertEquals("问题请教", text(unread, R.id.message_item_title));
        // Row 0 is the unread message and shows the status mark; row 1 is read and hides it.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.message_item_status).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.message_item_status).getVisibility());

        unread.performClick();
        // The mark is hidden on the clicked row view itself, before the detail screen starts.
        assertEquals(View.GONE, unread.findViewById(R.id.message_item_status).getVisibility());
        Intent intent = nextIntent(messages);
        assertEquals("0", intent.getStringExtra("notice_type"));
        MessageDetailActivity detail = start(MessageDetailActivity.class, intent);
        assertEquals("第5题你是怎么做的？", text(detail.getWindow().getDecorView(), R.id.message_detail_content));
        // The detail screen marks the message read on the server, where stat becomes "1"; the test
        // polls the server's list until it does.
        waitFor(() -> "1".equals(message("u1", "m2").getStat()));

        // a new message from lisi comes first in the reloaded list, and m2 stays read
        reply((api, cb) -> api.sendMessage("u1", "04", "明天一起去图书馆吗？", "", "", "0", message("u2", "m3"), cb));
        // After the pull refresh the list holds three rows, the new one first and unread, and m2
        // still reads as read, so the read state lives on the server and not only in the row view.
        pull(messages.findViewById(R.id.refresh_view), 1200);
        waitFor(() -> list.getCount() == 3);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.message_item_status).getVisibility());
        assertEquals("问题请教", text(row(list, 1), R.id.message_item_title));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.message_item_status).getVisibility());
    }

    @Test
    public void failedMessageLoadMoreIsShownAndAskedAgain() throws Exception {
        // Twelve more messages give u1 fourteen; page 1 shows 10, so a later load has 4 more to
        // fetch.
        for (int i = 1; i <= 12; i++) {
            String content = "第" + i + "条";
            reply((api, cb) -> api.sendMessage("u1", "04", content, "", "", "0", message("u2", "m3"), cb));
        }
        signIn("u1");
        MessageListActivity messages = start(MessageListActivity.class, new Intent());
        ListView list = (ListView) messages.findViewById(R.id.message_listview);
        waitFor(() -> list.getCount() == 10);
        row(list, 9);                                                // the last row is visible
        // Nothing is expected to listen on port 1, so the load below fails.
        pointAt("http://localhost:1/");
        View layout = messages.findViewById(R.id.refresh_view);
        // A negative dy pulls up and asks for more messages.
        pull(layout, -1200);
        // the toast, and the load's end, which frees the layout for the next pull
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && "上拉加载更多".equals(((TextView) ((ViewGroup) layout).getChildAt(1)).getText().toString()));
        // Back to the test server's real port; the list is laid out again so that the second
        // pull-up sees the last row, and 10 + 4 gives 14.
        pointAt("http://localhost:" + server.port() + "/");
        row(list, 9);
        pull(messages.findViewById(R.id.refresh_view), -1200);
        waitFor(() -> list.getCount() == 14);
    }

    @Test
    public void replyIsSentToTheSender() throws Exception {
        signIn("u1");
        // Opens m1 straight from an intent with type "1", without the list.
        Intent intent = new Intent().putExtra("notice_message_item", message("u1", "m1")).putExtra("notice_type", "1");
        MessageDetailActivity detail = start(MessageDetailActivity.class, intent);
        detail.findViewById(R.id.message_detail_reply).performClick();
        Intent open = nextIntent(detail);
        assertEquals(MessageReplyActivity.class.getName(), open.getComponent().getClassName());

        MessageReplyActivity reply = start(MessageReplyActivity.class, open);
        // With no reply text, pressing sure only shows a toast and the screen stays open.
        header(reply).getSureText().performClick();
        waitFor(() -> "回复内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reply.isFinishing());

        ((EditText) reply.findViewById(R.id.message_reply_content)).setText("收到，谢谢老师");
        header(reply).getSureText().performClick();
        waitFor(() -> "回复成功！".equals(ShadowToast.getTextOfLatestToast()) && reply.isFinishing());
        // The reply shows up in t1's list, which means it went to the sender of m1.
        assertTrue(reply((api, cb) -> api.getMessageList("t1", "0", "10", cb)).contains("收到，谢谢老师"));
    }

    @Test
    public void noticeToChosenReceivers() throws Exception {
        signIn("u1");
        // The "u2" extra preselects one receiver, so the grid starts with one entry.
        Intent fromContact = new Intent().putExtra("student_account_id", "u2");
        NoticeCreateStudentActivity create = start(NoticeCreateStudentActivity.class, fromContact);
        GridView receivers = (GridView) create.findViewById(R.id.create_notice_receivers);
        assertEquals(1, receivers.getAdapter().getCount());

        create.findViewById(R.id.create_notice_add).performClick();
        Intent pick = nextIntent(create);
        assertEquals(SendNoticeSelectActivity.class.getName(), pick.getComponent().getClassName());
        SendNoticeSelectActivity picker = start(SendNoticeSelectActivity.class, pick);
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.send_notice_listview);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        waitFor(() -> adapter.getGroupCount() == 1);                 // u1's class k1
        // A fresh group view bound to the list; its toggle expands and collapses group 0 on that
        // list.
        View group = adapter.getGroupView(0, false, null, list);
        assertEquals("七年级(1)班数学", text(group, R.id.send_notice_group_name));
        group.findViewById(R.id.send_notice_group_toggle).performClick();
        assertTrue(list.isGroupExpanded(0));
        group.findViewById(R.id.send_notice_group_toggle).performClick();
        assertFalse(list.isGroupExpanded(0));

        int children = adapter.getChildrenCount(0);
        // At least two children are needed so that one can be unchecked and one still be chosen.
        assertTrue(children >= 2);
        group.findViewById(R.id.send_notice_group_check).performClick();     // select all
        for (int c = 0; c < children; c++) {
            // Fresh child views show the checks, so the selection is held in the adapter's data
            // and not in old views.
            View child = adapter.getChildView(0, c, false, null, list);
            assertTrue(((CheckBox) child.findViewById(R.id.send_notice_child_check)).isChecked());
        }
        // Unchecking child 0 leaves children - 1 chosen.
        adapter.getChildView(0, 0, false, null, list).findViewById(R.id.send_notice_child_check).performClick();
        assertFalse(((CheckBox) adapter.getChildView(0, 0, false, null, list)
                .findViewById(R.id.send_notice_child_check)).isChecked());
        header(picker).getSureText().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen contacts come back as a serializable list in "contacters".
        Intent chosen = shadowOf(picker).getResultIntent();
        @SuppressWarnings("unchecked")
        List<Contacter> contacters = (List<Contacter>) chosen.getSerializableExtra("contacters");
        assertEquals(children - 1, contacters.size());

        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, chosen);
        // The grid ends with exactly the chosen contacts, so the preselected u2 adds no entry of
        // its own.
        assertEquals(children - 1, receivers.getAdapter().getCount());
        ((EditText) create.findViewById(R.id.create_notice_title)).setText("周末学习小组");
        ((EditText) create.findViewById(R.id.create_notice_content)).setText("周六上午图书馆见。");
        header(create).getSureText().performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()) && create.isFinishing());
        String receiver = contacters.get(0).getUser_id();
        // The first chosen receiver's list, requested with "1", "50", must hold the new notice.
        assertTrue(reply((api, cb) -> api.getNoticeList(receiver, "1", "50", cb)).contains("周末学习小组"));
    }

    @Test
    public void noticeWithoutReceiversIsRefused() throws Exception {
        signIn("u1");
        CreateNoticeActivity create = start(CreateNoticeActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.create_notice_content)).setText("没有接收人");
        // No receiver was picked, so sending is refused with a toast and the screen stays open.
        header(create).getSureText().performClick();
        waitFor(() -> "请选择接收人".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
    }
}
