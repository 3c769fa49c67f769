/*
 * Exercises the class circle through Robolectric: the feed tab on the home screen, post detail,
 * praising and commenting, the visibility pickers, writing a post with photos, the queued-post
 * service, the news list and the privacy settings. Screens are driven by clicks, synthetic touch
 * drags and results fed back with receiveResult. The server's state is checked again through
 * reply, which runs one client call and returns its text. row forces a layout so list rows exist
 * as real child views, and positionOf finds a post by its action id. Several tests wait on toasts
 * or list counts because the screens load asynchronously.
 */
package com.belvalin.ismileStudent.circle;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.imageZoom.ImagePagerActivity;
import com.belvalin.foundation_util.api.ApiClient;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.Circle;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.ResourceRequest;
import com.belvalin.foundation_util.model.result.AnnounceItemInfo;
import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.SmileHomeActivity;
import com.belvalin.ismileStudent.activity.circle.CircleDetailActivity;
import com.belvalin.ismileStudent.activity.circle.CircleNewsActivity;
import com.belvalin.ismileStudent.activity.circle.CircleRightActivity;
import com.belvalin.ismileStudent.activity.circle.CircleRightSetActivity;
import com.belvalin.ismileStudent.activity.circle.ClassRightActivity;
import com.belvalin.ismileStudent.activity.circle.ContacterRightActivity;
import com.belvalin.ismileStudent.activity.circle.ReportContactsActivity;
import com.belvalin.ismileStudent.activity.circle.WriteCircleActivity;
import com.belvalin.ismileStudent.activity.notice.AnnounceDetailActivity;
import com.belvalin.ismileStudent.activity.notice.AnnounceListActivity;
import com.belvalin.ismileStudent.adapter.CircleAdapter;
import com.belvalin.ismileStudent.service.ActionService;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class circle against the stand-in server, signed in as zhangsan (u1), whose classmate lisi
 * (u2) and teacher (t1) share class k1.
 */
public class CircleTest extends AppTest {

    /** One reply of the stand-in server, read through the app's client. */
    private interface Call {
        /**
         * Lets a test pass one client request as a lambda; reply supplies the client and the
         * callback.
         */
        void run(ApiClient api, RequestCallback callback);
    }

    /** The device's media scanner, which a capture request with a file Uri passes through. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers every method the same way: the argument is read as a file path and returned as a
         * file Uri under Intent.EXTRA_STREAM; the other operations return null or 0 and carry no
         * data.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as started, so it can be used once it is
            // registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String reply(Call call) {
        // A one-element array lets the anonymous callback store the result, since it can only
        // capture effectively final locals.
        final String[] text = new String[1];
        call.run(ApiManager.getInstance().getApiClient(), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                text[0] = result;
            }
        });
        // Returns whatever onSuccess stored by the time run returns; because only onSuccess is
        // overridden, any other outcome leaves null.
        return text[0];
    }

    /** Lays the list out so that its rows are real views. */
    private static View row(ListView list, int position) {
        // Measuring at exactly 480 by 4000 and laying out makes the ListView create child views,
        // which an unlaid-out list does not have.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Children are indexed from the first visible row, so position 3 with first visible 0 is
        // child 3; a position outside the laid-out rows gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The list position of the post with the given action id. */
    private static int positionOf(ListView list, String actionId) {
        // Starts after the header rows because they are not Circle items and the cast would fail;
        // returns -1 when no post has the id.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            if (actionId.equals(((Circle) list.getItemAtPosition(i)).getAction_id())) {
                return i;
            }
        }
        return -1;
    }

    /** Points the app's client at another server address. */
    private static void pointAt(String url) throws Exception {
        // Sets the client's private serverUrl field by reflection; the change stays on the shared
        // client for the rest of the test.
        java.lang.reflect.Field field = ApiClient.class.getDeclaredField("serverUrl");
        field.setAccessible(true);
        field.set(ApiManager.getInstance().getApiClient(), url);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void pull(View layout, float dy) {
        // All three events share time 0 and x 100; the drag goes from y 300 to 300 + dy, so a
        // negative dy drags upward.
        long t = 0;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    private SmileHomeActivity openCircleTab() throws Exception {
        SmileHomeActivity home = start(SmileHomeActivity.class, new Intent());
        home.findViewById(R.id.home_tab_rel4).performClick();
        // The list must exist and hold more than one item, because position 0 is the header row
        // and only later items are posts.
        waitFor(() -> home.findViewById(R.id.circle_listview) != null
                && ((ListView) home.findViewById(R.id.circle_listview)).getCount() > 1);
        return home;
    }

    @Test
    public void feedShowsPostsAndOpensPostsImagesAndEntries() throws Exception {
        signIn("u1");
        SmileHomeActivity home = openCircleTab();
        ListView list = (ListView) home.findViewById(R.id.circle_listview);
        // u1's own post, lisi's post and the teacher's announcement, after the header row
        int post = positionOf(list, "a2"), announcement = positionOf(list, "a1");
        // Greater than zero rather than not -1, since a post can never sit in the header's
        // position 0.
        assertTrue(positionOf(list, "a3") > 0);
        assertEquals("今天学了有理数的加法，收获很多！", text(row(list, post), R.id.circle_text));
        assertEquals("期中考试安排", text(row(list, announcement), R.id.circle_title));

        // The position is also passed as the id, and each row call lays the list out again.
        list.performItemClick(row(list, post), post, post);
        Intent detail = nextIntent(home);
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a2", ((Circle) detail.getSerializableExtra("circle")).getAction_id());

        list.performItemClick(row(list, announcement), announcement, announcement);
        Intent announce = nextIntent(home);
        assertEquals(AnnounceDetailActivity.class.getName(), announce.getComponent().getClassName());
        assertEquals("期中考试安排", ((AnnounceItemInfo) announce.getSerializableExtra("announce_item")).getTitle());

        GridView images = (GridView) row(list, post).findViewById(R.id.circle_imgs);
        images.getAdapter().getView(0, null, images).performClick();
        Intent pager = nextIntent(home);
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // Clicking the first cell of the post's image grid opens the pager; the first URL is
        // checked by its ending alone.
        assertTrue(pager.getStringArrayExtra("image_urls")[0].endsWith("/files/photo-notes.png"));

        // the header row opens the new messages, the announcements and the privacy list, the title bar a new post
        home.findViewById(R.id.circle_news_entry).performClick();
        assertEquals(CircleNewsActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        home.findViewById(R.id.circle_announce_entry).performClick();
        assertEquals(AnnounceListActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        home.findViewById(R.id.circle_privacy_entry).performClick();
        assertEquals(ContacterRightActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        ((HeaderView) home.findViewById(R.id.circle_header_view)).getRightImage().performClick();
        assertEquals(WriteCircleActivity.class.getName(), nextIntent(home).getComponent().getClassName());

        // pulling up asks for page 2, which is empty
        int count = list.getCount();
        // A 400-pixel upward drag asks for the next page; that page is empty, so the end-of-list
        // toast appears and the count stays the same.
        pull(home.findViewById(R.id.refresh_view), -400);
        waitFor(() -> "到底了啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count, list.getCount());
    }

    @Test
    public void feedOfUnknownUserShowsServerMessage() throws Exception {
        signIn("nobody");
        SmileHomeActivity home = start(SmileHomeActivity.class, new Intent());
        home.findViewById(R.id.home_tab_rel4).performClick();
        // An account the server does not know gets the server's own message as a toast when the
        // tab opens.
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recycledRowOfAPostWithoutPicturesOrCommentsShowsNone() throws Exception {
        Gson gson = new Gson();
        // The first post has one picture and one comment, and the second has neither; an empty
        // praises array is given to both.
        List<Circle> posts = Arrays.asList(gson.fromJson("{\"action_type\":\"0\",\"praises\":[],"
                + "\"pic_array\":[{\"imagePath\":\"/p.png\"}],\"remark_array\":[{\"remark_content\":\"好\"}]}",
                Circle.class), gson.fromJson("{\"action_type\":\"0\",\"praises\":[]}", Circle.class));
        // Comment and support handlers do nothing, so building rows needs no screen behind the
        // adapter.
        CircleAdapter adapter = new CircleAdapter(app(), posts) {
            @Override
            public void commentIncident(TextView commentView, String action_id) {
            }

            @Override
            public void supportIncident(TextView supportView, String action_id) {
            }
        };
        ListView parent = new ListView(app());
        // The row built for post 0 is passed in as the recycled view for post 1, so the asserts
        // prove the adapter clears the first post's image and comment adapters instead of leaving
        // them on the reused row.
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertNull(((GridView) row.findViewById(R.id.circle_imgs)).getAdapter());
        assertNull(((ListView) row.findViewById(R.id.comments_list)).getAdapter());
    }

    @Test
    public void praiseAndCommentOnAPost() throws Exception {
        signIn("u2");
        SmileHomeActivity home = openCircleTab();
        ListView list = (ListView) home.findViewById(R.id.circle_listview);
        int post = positionOf(list, "a3");
        assertEquals("周末一起复习数学吧！", text(row(list, post), R.id.circle_text));

        row(list, post).findViewById(R.id.circle_list_support).performClick();
        // The support view is disabled once the praise is answered, and that is the signal the
        // test waits for; the server's detail then shows the praise flag.
        waitFor(() -> !row(list, post).findViewById(R.id.circle_list_support).isEnabled());
        assertTrue(reply((api, cb) -> api.getActionDetail("u2", "a3", cb)).contains("\"praise_flag\":true"));

        row(list, post).findViewById(R.id.circle_list_comment).performClick();
        // Clicking comment on the row shows the comment bar on the home screen, and sending hides
        // it again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.circle_comment_lay).getVisibility());
        ((EditText) home.findViewById(R.id.circle_comment_edit)).setText("我也去");
        home.findViewById(R.id.circle_comment_send).performClick();
        waitFor(() -> home.findViewById(R.id.circle_comment_lay).getVisibility() == View.GONE);
        ListView comments = (ListView) row(list, post).findViewById(R.id.comments_list);
        // The post's one earlier comment plus the new one; reading the detail as u1 shows the
        // comment is stored on the server, not just in the list.
        assertEquals(2, comments.getAdapter().getCount());
        assertTrue(reply((api, cb) -> api.getActionDetail("u1", "a3", cb)).contains("我也去"));
    }

    @Test
    public void postDetailShowsCommentsAndTakesOne() throws Exception {
        signIn("u1");
        Intent intent = new Intent().putExtra("actionId", "a2").putExtra("userId", "u2");
        CircleDetailActivity detail = start(CircleDetailActivity.class, intent);
        // The screen is opened for post a2 by u2; the poster's name appearing marks the detail
        // load as finished.
        waitFor(() -> "李四".equals(text(detail.getWindow().getDecorView(), R.id.stu_name)));
        assertEquals("今天学了有理数的加法，收获很多！", text(detail.getWindow().getDecorView(), R.id.circle_text));
        ListView comments = (ListView) detail.findViewById(R.id.comments_list);
        assertEquals(1, comments.getAdapter().getCount());

        detail.findViewById(R.id.circle_comment_send).performClick();
        // Sending with an empty field only shows the empty-content toast.
        waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) detail.findViewById(R.id.circle_comment_edit)).setText("谢谢分享");
        detail.findViewById(R.id.circle_comment_send).performClick();
        waitFor(() -> ((ListView) detail.findViewById(R.id.comments_list)).getAdapter().getCount() == 2);
        // After a successful send the list holds two comments and the input field is emptied.
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.circle_comment_edit));
    }

    @Test
    public void classRightReturnsChosenClasses() throws Exception {
        signIn("u1");
        CircleRightActivity right = start(CircleRightActivity.class, new Intent());
        right.findViewById(R.id.circle_class_lay).performClick();
        Intent pick = nextIntent(right);
        assertEquals(ClassRightActivity.class.getName(), pick.getComponent().getClassName());

        ClassRightActivity classes = start(ClassRightActivity.class, pick);
        ListView list = (ListView) classes.findViewById(R.id.class_right_listview);
        waitFor(() -> list.getCount() > 0);
        classes.findViewById(R.id.write_circle_send).performClick();
        // Sending with no class chosen shows the toast and leaves the screen open.
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());

        list.performItemClick(row(list, 0), 0, 0);
        classes.findViewById(R.id.write_circle_send).performClick();
        // Choosing the first class and sending returns code 7, with the classes as JSON under
        // classData and their label under result_data.
        assertEquals(7, shadowOf(classes).getResultCode());
        Intent data = shadowOf(classes).getResultIntent();
        assertEquals("[{\"classid\":\"k1\"}]", data.getStringExtra("classData"));
        assertEquals("七年级(1)班数学", data.getStringExtra("result_data"));

        // CircleRightActivity passes code 7 on to its caller
        shadowOf(right).receiveResult(pick, 7, data);
        assertEquals(7, shadowOf(right).getResultCode());
        // Feeding that result back makes the rights screen finish with the same code 7.
        assertTrue(right.isFinishing());
    }

    @Test
    public void writePostWithPhotoForOneClassAndSeeItInTheFeed() throws Exception {
        signIn("u1");
        WriteCircleActivity write = start(WriteCircleActivity.class, new Intent());
        ((EditText) write.findViewById(R.id.write_circle_edit)).setText("运动会照片");

        // gallery: the add tile opens the image chooser
        GridView grid = (GridView) write.findViewById(R.id.write_circle_grid);
        // Position 0 of the photo grid is the cell that opens the chooser.
        grid.getAdapter().getView(0, null, grid).performClick();
        // Runs the main looper so the chooser dialog is showing before item 1 of it is clicked.
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = nextIntent(write);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = new File(app().getCacheDir(), "picked.png");
        writeImage(picked);
        // The picked file is returned as the result's data Uri.
        shadowOf(write).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // camera: the menu's camera entry starts the capture; the photo comes back under 14
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        write.findViewById(R.id.write_circle_camera).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.write_circle_menu_camera).performClick();
        Intent capture = nextIntent(write);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The test writes the photo to the path the screen put in EXTRA_OUTPUT and returns null
        // data, so the screen has to find the photo through the output Uri it chose.
        writeImage(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(write).receiveResult(capture, Activity.RESULT_OK, null);
        // Three cells: the two photos added so far plus one more, since the post later holds only
        // two pictures.
        assertEquals(3, grid.getAdapter().getCount());

        // who sees it
        write.findViewById(R.id.write_circle_right_lay).performClick();
        Intent right = nextIntent(write);
        assertEquals(CircleRightActivity.class.getName(), right.getComponent().getClassName());
        // Code 7 with auth type 3 stands for the rights screen's answer; the class label is shown
        // on the write screen.
        shadowOf(write).receiveResult(right, 7, new Intent().putExtra("auth_type", "3")
                .putExtra("classData", "[{\"classid\":\"k1\"}]").putExtra("result_data", "七年级(1)班数学"));
        assertEquals("七年级(1)班数学", text(write.getWindow().getDecorView(), R.id.write_circle_right_text));

        write.findViewById(R.id.write_circle_send).performClick();
        waitFor(write::isFinishing);
        // A successful send finishes the screen with code 4 and the success toast.
        assertEquals(4, shadowOf(write).getResultCode());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        SmileHomeActivity home = openCircleTab();
        ListView list = (ListView) home.findViewById(R.id.circle_listview);
        // The new post comes first, right after the header row.
        assertEquals("运动会照片", text(row(list, 1), R.id.circle_text));
        List<ResourceRequest> images = ((Circle) list.getItemAtPosition(1)).getPic_array();
        assertEquals(2, images.size());
        assertTrue(images.get(1).getImagePath(), images.get(1).getImagePath().contains("/files/"));
        // lisi is in k1 and sees it
        assertTrue(reply((api, cb) -> api.getCircleList("u2", "1", "10", cb)).contains("运动会照片"));
    }

    @Test
    public void actionServiceSendsEachQueuedPostWithItsOwnPicture() throws Exception {
        signIn("u1");
        File photo = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4 by 4 bitmap compressed to a real image file so the upload has valid data.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent first = new Intent().putExtra("content", "第一条").putExtra("auth_type", "1")
                .putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList(photo.getPath())));
        // two posts queued one right after the other, as two startService calls do
        ActionService service = Robolectric.buildIntentService(ActionService.class, first).create().startCommand(0, 1).get();
        service.onStartCommand(new Intent(first).putExtra("content", "第二条"), 0, 2);
        // The wait polls the server until the second post appears, because the service works in
        // the background.
        waitFor(() -> reply((api, cb) -> api.getCircleList("u1", "1", "10", cb)).contains("第二条"));
        Circle[] posts = new Gson().fromJson(new PacketJson(reply((api, cb) -> api.getCircleList("u1", "1", "10", cb)))
                .getResult(), Circle[].class);
        // The feed is newest first, so the second post is at index 0; each post holding exactly
        // one picture shows that neither post lost its photo or took the other's.
        assertEquals("第二条", posts[0].getContent_text());
        assertEquals(1, posts[0].getPic_array().size());
        assertEquals("第一条", posts[1].getContent_text());
        assertEquals(1, posts[1].getPic_array().size());
    }

    private static void writeImage(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Seven fixed bytes are enough for the screens, which only need the file to exist.
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
    }

    @Test
    public void newsListsRepliesAndBackReturnsResult() throws Exception {
        signIn("u1");
        CircleNewsActivity news = start(CircleNewsActivity.class, new Intent());
        ListView list = (ListView) news.findViewById(R.id.circle_news_listview);
        waitFor(() -> list.getCount() > 0);
        // The last row holds the reply checked here; clicking its quoted post opens the detail for
        // a3.
        View item = row(list, list.getCount() - 1);
        assertEquals("好的，图书馆见。", text(item, R.id.circle_news_item_content));
        assertEquals("李四", text(item, R.id.circle_news_item_name));
        item.findViewById(R.id.circle_news_item_quote_lay).performClick();
        Intent detail = nextIntent(news);
        assertEquals("a3", detail.getStringExtra("actionId"));

        news.findViewById(R.id.back).performClick();
        // Back finishes the news screen with result code 6.
        assertEquals(6, shadowOf(news).getResultCode());
        assertTrue(news.isFinishing());
    }

    @Test
    public void failedNewsLoadMoreShowsTheErrorAndAddsNothing() throws Exception {
        signIn("u1");
        CircleNewsActivity news = start(CircleNewsActivity.class, new Intent());
        ListView list = (ListView) news.findViewById(R.id.circle_news_listview);
        waitFor(() -> list.getCount() > 0);
        int count = list.getCount();
        // Points the client at an address where requests fail, as the awaited network-error toast
        // shows.
        pointAt("http://localhost:1/");
        pull(news.findViewById(R.id.refresh_view), -400);
        waitFor(() -> "网络异常,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // A failed load-more adds no rows.
        assertEquals(count, list.getCount());
    }

    @Test
    public void privacySwitchesLoadAndSave() throws Exception {
        signIn("u2");
        CircleRightSetActivity set = start(CircleRightSetActivity.class, new Intent().putExtra("userId", "t1"));
        CheckBox visible = (CheckBox) set.findViewById(R.id.visible_others_checked);
        CheckBox filter = (CheckBox) set.findViewById(R.id.filter_others_checked);
        // The loading dialog hiding marks the settings as loaded; the visible box starts unchecked
        // for this pair of users.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(visible.isChecked());
        visible.performClick();

        set.findViewById(R.id.layout_report).performClick();
        assertEquals(ReportContactsActivity.class.getName(), nextIntent(set).getComponent().getClassName());

        View header = set.findViewById(R.id.circle_setting_header_view);
        ((HeaderView) header).getSureText().performClick();
        // the screen, with its progress dialog, stays until the save has answered
        assertFalse(set.isFinishing());
        waitFor(set::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The server now reports is_can_look as 1 for u2 toward t1, and t1's feed no longer has
        // u2's post.
        waitFor(() -> reply((api, cb) -> api.getCircleRight("u2", "t1", cb)).contains("\"is_can_look\":\"1\""));
        assertFalse(reply((api, cb) -> api.getCircleList("t1", "1", "10", cb)).contains("今天学了有理数"));

        CircleRightSetActivity again = start(CircleRightSetActivity.class, new Intent().putExtra("userId", "t1"));
        // Opening the screen again loads the saved state: visible checked, filter unchecked.
        waitFor(() -> ((CheckBox) again.findViewById(R.id.visible_others_checked)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.filter_others_checked)).isChecked());
    }

    @Test
    public void contactsPrivacyListOpensAContactsSettings() throws Exception {
        signIn("u1");
        ContacterRightActivity contacts = start(ContacterRightActivity.class, new Intent());
        ListView list = (ListView) contacts.findViewById(R.id.contacter_right_listview);
        waitFor(() -> list.getCount() > 0);
        int lisi = -1;
        // Every row is checked without stopping, so if names repeat the last match is the one
        // clicked.
        for (int i = 0; i < list.getCount(); i++) {
            if ("小四".equals(text(row(list, i), R.id.student_right_name))) {
                lisi = i;
            }
        }
        list.performItemClick(row(list, lisi), lisi, lisi);
        Intent set = nextIntent(contacts);
        assertEquals(CircleRightSetActivity.class.getName(), set.getComponent().getClassName());
        // The clicked contact's user id travels to the settings screen as userId.
        assertEquals("u2", set.getStringExtra("userId"));
    }
}
