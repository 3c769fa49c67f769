/*
 * Robolectric tests for the student homework screens: the mine list with its task and history
 * tabs, the graded detail, the requirements screen, and the submit screen with text, image,
 * recorded audio and video attachments. Static helpers flatten an adapter into rows, search a view
 * tree for a text, read a homework back through ApiManager's client, write files into the cache
 * directory, and answer the submit screen's pickers with a chosen file. A submission is checked by
 * reading the homework back with info. A cancelled upload is held by locking AppTest's server
 * object while the test acts.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.homework.HomeworkDetailHeader;
import com.belvalin.foundation_ui.homework.HomeworkDetailItemView;
import com.belvalin.foundation_ui.homework.HomeworkMineItemView;
import com.belvalin.foundation_ui.homework.HomeworkResItemView;
import com.belvalin.foundation_ui.imageZoom.ImagePagerActivity;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoItem;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoResult;
import com.belvalin.foundation_util.model.result.GetHomeworkResult;
import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.mediaSupport.VideoPlayerHomeworkActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Homework in the stand-in's data: u1 has h1 open and h2 graded 良 (an audio, a video, an image
 * and a document); u2 has h1, h2 and h3 open.
 */
public class HomeworkTest extends AppTest {

    private static String toast() {
        // Null while no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The rows an adapter view would show, built by its adapter. */
    private static List<View> rows(ListView list) {
        // Unwrapping skips the header views, so index 0 of the result is the first data row; each
        // row is built fresh with a null convertView, not taken from the list's children.
        Adapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /**
     * This is a depth-first search. A TextView matches on its exact text, and a ViewGroup matches
     * if any descendant does; any other view never matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The task tab (0) or the history tab (1) of the list screen, once loaded. */
    private static ListView tab(HomeworkMineListActivity activity, int index) throws Exception {
        // The fragment order in the support manager picks the tab: callers use 0 for the task list
        // and 1 for the history.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(index);
        ListView list = (ListView) fragment.getView().findViewById(R.id.refresh_list);
        // Waits until the adapter exists and has at least one data row, so this never returns for
        // an empty tab; the p1 case in homeworkList waits on the empty view instead.
        waitFor(() -> list.getAdapter() != null && !rows(list).isEmpty());
        return list;
    }

    /**
     * Joins each row as course:type; for example, u1's task tab gives 来源：七年级数学:未提交; so comparing
     * the whole string catches extra or missing rows.
     */
    private static String types(ListView list) {
        StringBuilder text = new StringBuilder();
        for (View row : rows(list)) {
            HomeworkMineItemView item = (HomeworkMineItemView) row;
            text.append(item.getCourseNameText().getText()).append(':').append(item.getTypeText().getText()).append(';');
        }
        return text.toString();
    }

    private static GetHomeworkInfoResult info(String userId, String homeworkId) {
        // result[0] is returned straight after the call, so it holds a value only if onSuccess ran
        // before getHomeworkInfo returned; otherwise null comes back.
        GetHomeworkInfoResult[] result = new GetHomeworkInfoResult[1];
        ApiManager.getInstance().getApiClient().getHomeworkInfo(userId, homeworkId, new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                // Only the packet's result part is parsed into GetHomeworkInfoResult.
                result[0] = new Gson().fromJson(new PacketJson(json).getResult(), GetHomeworkInfoResult.class);
            }
        });
        return result[0];
    }

    private static String fileUrl(String name) {
        // The full URL under which a named file is served; tests compare media data sources and
        // intent extras with it exactly.
        return ApiManager.getInstance().getApiClient().getServerUrl() + "files/" + name;
    }

    private static HomeworkSubmitActivity submitScreen(String userId, String homeworkId, String classId) throws Exception {
        // Signs in before starting the screen, then waits until the deadline label starts with its
        // fixed prefix, which is taken as the sign that the homework has loaded.
        signIn(userId);
        HomeworkSubmitActivity activity = start(HomeworkSubmitActivity.class,
                new Intent().putExtra("homeworkId", homeworkId).putExtra("class_id", classId));
        TextView deadline = (TextView) activity.findViewById(R.id.homework_submit_time_text);
        waitFor(() -> deadline.getText().toString().startsWith("最后提交时间："));
        return activity;
    }

    private static File file(String name, int size) throws IOException {
        // Writes size zero bytes into the cache directory and replaces any earlier file with that
        // name; with size 0 the caller gets an empty file to overwrite.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** The platform's media store: starting the camera turns its output file into a content Uri there. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] c, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Picks a file through the screen's own picker (action_d images, action_c video): the picker answers with it. */
    private static void pick(HomeworkSubmitActivity activity, int button, File file) {
        // The provider is registered before the click, so the screen's picker path finds a media
        // store to call.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        activity.findViewById(button).performClick();
        // The screen must have started an activity for result; that request is answered with
        // RESULT_OK and the file's Uri as data, as a picker would answer.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void touch(View view, int action) {
        // A single event at position 0,0, with the down time and the event time both set to now.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    private static void submitAndWait(HomeworkSubmitActivity activity) throws Exception {
        // The screen must finish itself, and the latest toast must then be the success message.
        activity.findViewById(R.id.homework_submit_text).performClick();
        waitFor(activity::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void homeworkList() throws Exception {
        signIn("p1");
        // p1 has no homework, so the task tab shows empty_linear and its text instead of rows.
        HomeworkMineListActivity empty = start(HomeworkMineListActivity.class, null);
        Fragment none = empty.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> none.getView().findViewById(R.id.empty_linear).getVisibility() == View.VISIBLE);
        assertEquals("无作业一身轻松", ((TextView) none.getView().findViewById(R.id.empty_text)).getText().toString());

        signIn("u1");
        HomeworkMineListActivity activity = start(HomeworkMineListActivity.class, null);
        ListView tasks = tab(activity, 0);
        ListView history = tab(activity, 1);
        assertEquals("来源：七年级数学:未提交;", types(tasks));
        assertEquals("来源：七年级数学:良;", types(history));

        ((HomeworkMineItemView) rows(tasks).get(0)).getContentRel().performClick();
        Intent submit = nextIntent(activity);
        assertEquals(HomeworkSubmitActivity.class.getName(), screen(submit));
        assertEquals("h1", submit.getStringExtra("homeworkId"));
        assertEquals("k1", submit.getStringExtra("class_id"));
        ((HomeworkMineItemView) rows(history).get(0)).getContentRel().performClick();
        Intent graded = nextIntent(activity);
        assertEquals(HomeworkStudentDetailActivity.class.getName(), screen(graded));
        assertEquals("1", graded.getStringExtra("HomeworkScore"));

        // load more asks for the next page, which is empty: the list keeps its rows
        HomeworkMineFragment fragment = (HomeworkMineFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Load-more is called directly on the listener. page reaching 1 shows the next-page
        // request came back, and the single row must survive the empty answer.
        new HomeworkRefreshListener(fragment).onLoadMoring();
        waitFor(() -> fragment.page == 1);
        assertEquals(1, rows(tasks).size());

        // a next page's homework without text, drawn into a recycled row, shows no text
        fragment.showHomework(new Gson().fromJson("{\"data\":[{\"ID\":\"h4\",\"content\":\"\"}]}", GetHomeworkResult.class));
        Adapter adapter = ((HeaderViewListAdapter) tasks.getAdapter()).getWrappedAdapter();
        assertEquals("", ((HomeworkMineItemView) adapter.getView(1, rows(tasks).get(0), tasks)).getContentText().getText().toString());
    }

    @Test
    public void gradedHomework() throws Exception {
        signIn("u1");
        String audio = fileUrl("rhyme-add.wav");
        // The audio URL is given a 65000 ms duration, so the row later shows 01:05 (65 s = 1 min 5
        // s).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(65000, 0));
        HomeworkStudentDetailActivity activity = start(HomeworkStudentDetailActivity.class,
                new Intent().putExtra("homeworkId", "h2").putExtra("class_id", "k1"));
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        waitFor(() -> !rows(list).isEmpty());
        // Position 0 of the full adapter is the header view, which rows() skips by unwrapping.
        HomeworkDetailHeader header = (HomeworkDetailHeader) list.getAdapter().getView(0, null, list);
        assertEquals(R.drawable.ic_teacher_marking2, shadowOf(header.getTypeImage().getDrawable()).getCreatedFromResId());
        assertEquals("朗读有理数加法口诀并录音上传。", header.getTextView().getText().toString().trim());
        // Without a HomeworkScore extra the submit bar stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.homework_submit_linear).getVisibility());

        List<View> rows = rows(list);
        // rows holds the text answer, then the audio, video, image and unsupported document rows,
        // in the order these checks index them.
        assertEquals("已完成朗读。", ((HomeworkDetailItemView) rows.get(0)).getContentText().getText().toString());
        HomeworkDetailItemView audioRow = (HomeworkDetailItemView) rows.get(1);
        audioRow.getAudioRel().performClick();
        waitFor(() -> "01:05".equals(audioRow.getAudioTimeText().getText().toString()));

        ((HomeworkDetailItemView) rows.get(2)).getPlayImage().performClick();
        Intent video = nextIntent(activity);
        assertEquals(VideoPlayerHomeworkActivity.class.getName(), screen(video));
        assertEquals(fileUrl("lesson-add.mp4"), video.getStringExtra("play_url"));
        ((HomeworkDetailItemView) rows.get(3)).getContentImage().performClick();
        Intent image = nextIntent(activity);
        assertEquals(ImagePagerActivity.class.getName(), screen(image));
        assertEquals(fileUrl("numberline.png"), image.getStringArrayExtra("image_urls")[0]);
        ((HomeworkDetailItemView) rows.get(4)).getUnknowImage().performClick();
        assertEquals("该资源在手机端不支持预览，请到PC端查看!", toast());
        // the audio row, recycled for the video, keeps no audio bar
        Adapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Data position 2 is the video row; building it into the former audio row must hide the
        // audio bar.
        assertEquals(View.GONE, ((HomeworkDetailItemView) adapter.getView(2, audioRow, list)).getAudioRel().getVisibility());

        // sent back for redo: the submit bar opens the submit screen in place of this one
        HomeworkStudentDetailActivity redo = start(HomeworkStudentDetailActivity.class, new Intent()
                .putExtra("homeworkId", "h2").putExtra("class_id", "k1").putExtra("HomeworkScore", "4"));
        waitFor(() -> redo.findViewById(R.id.homework_submit_linear).getVisibility() == View.VISIBLE);
        redo.findViewById(R.id.homework_submit_text).performClick();
        assertEquals("h2", nextIntent(redo).getStringExtra("homeworkId"));
        assertTrue(redo.isFinishing());
    }

    @Test
    public void gradedHomeworkAudioAfterAnotherScreen() throws Exception {
        signIn("u1");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fileUrl("rhyme-add.wav")), new ShadowMediaPlayer.MediaInfo(65000, 0));
        ActivityController<HomeworkStudentDetailActivity> screen = Robolectric.buildActivity(HomeworkStudentDetailActivity.class,
                new Intent().putExtra("homeworkId", "h2").putExtra("class_id", "k1")).setup();
        ListView list = (ListView) screen.get().findViewById(R.id.list_view);
        waitFor(() -> !rows(list).isEmpty());
        // The screen goes through pause, stop, restart, start and resume before playing, so the
        // audio must still play after it comes back.
        screen.pause().stop().restart().start().resume();
        HomeworkDetailItemView audioRow = (HomeworkDetailItemView) rows(list).get(1);
        audioRow.getAudioRel().performClick();
        waitFor(() -> "01:05".equals(audioRow.getAudioTimeText().getText().toString()));
    }

    @Test
    public void requirements() throws Exception {
        HomeworkSubmitActivity submit = submitScreen("u1", "h1", "k1");
        ((HeaderView) submit.findViewById(R.id.header_view)).getSureText().performClick();
        Intent intent = nextIntent(submit);
        assertEquals(HomeworkDetailActivity.class.getName(), screen(intent));
        HomeworkDetailActivity activity = start(HomeworkDetailActivity.class, intent);
        assertEquals("完成课本第23页习题1-5，拍照上传。",
                ((TextView) activity.findViewById(R.id.homework_submit_content_text)).getText().toString().trim());

        // the document is downloaded, then opened as a PDF
        HomeworkResItemView document = (HomeworkResItemView) ((LinearLayout) activity.findViewById(R.id.homework_res_linear)).getChildAt(0);
        // Opening downloads the file first, so the wait lasts until an activity start is queued;
        // the intent must carry the PDF type and point at a non-empty local file.
        document.getOpenText().performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = nextIntent(activity);
        assertEquals("application/pdf", open.getType());
        assertTrue(new File(open.getData().getPath()).length() > 0);

        // h2's requirement is an audio: it plays, showing the stop icon
        String audio = fileUrl("rhyme-add.wav");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        GetHomeworkInfoResult h2 = info("u1", "h2");
        // This time the screen gets the whole homework as the HomeworkInfo extra instead of ids.
        HomeworkDetailActivity audioScreen = start(HomeworkDetailActivity.class, new Intent().putExtra("HomeworkInfo", h2));
        HomeworkResItemView row = (HomeworkResItemView) ((LinearLayout) audioScreen.findViewById(R.id.homework_res_linear)).getChildAt(0);
        row.getLeftImage().performClick();
        // The row's left image must show the stop icon resource once playing is false.
        waitFor(() -> !audioScreen.playing);
        assertEquals(R.drawable.ic_homework_audio_stop, shadowOf(row.getLeftImage().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void requirementsPlayerGoesWithTheScreen() throws Exception {
        ActivityController<HomeworkDetailActivity> screen = Robolectric.buildActivity(HomeworkDetailActivity.class,
                new Intent().putExtra("HomeworkInfo", info("u1", "h2"))).setup();
        // The player reference is kept before the screen is destroyed; a shadow state of END shows
        // it was released.
        MediaPlayer player = screen.get().mediaPlayer;
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void presentationOpensAsPresentation() throws Exception {
        HomeworkSubmitActivity activity = submitScreen("u2", "h3", "k3");
        HomeworkResItemView slides = (HomeworkResItemView) ((LinearLayout) activity.findViewById(R.id.homework_res_linear)).getChildAt(0);
        slides.getOpenText().performClick(); // downloaded, then opened
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("application/vnd.ms-powerpoint", nextIntent(activity).getType());
        slides.getOpenText().performClick(); // the local copy
        assertEquals("application/vnd.ms-powerpoint", nextIntent(activity).getType());
        ((HeaderView) activity.findViewById(R.id.header_view)).getSureText().performClick();
        HomeworkDetailActivity requirements = start(HomeworkDetailActivity.class, nextIntent(activity));
        ((HomeworkResItemView) ((LinearLayout) requirements.findViewById(R.id.homework_res_linear)).getChildAt(0)).getOpenText().performClick();
        assertEquals("application/vnd.ms-powerpoint", nextIntent(requirements).getType());
    }

    @Test
    public void submitText() throws Exception {
        signIn("u2");
        // Built through a controller so that pause and resume can later make both tabs reload.
        ActivityController<HomeworkMineListActivity> list = Robolectric.buildActivity(HomeworkMineListActivity.class).setup();
        ListView tasks = tab(list.get(), 0);
        assertTrue(types(tasks).contains("初一英语:未提交"));

        HomeworkSubmitActivity activity = submitScreen("u2", "h3", "k3");
        // With no text and no attachment the submit is refused with a toast.
        activity.findViewById(R.id.homework_submit_text).performClick();
        assertEquals("请填写内容或上传附件!", toast());
        activity.resEdit.setText("I get up at six.");
        submitAndWait(activity);
        // The first stored history entry must hold exactly the submitted text.
        assertEquals("I get up at six.", info("u2", "h3").getHistory().get(0).getContent());

        // back on the list, both tabs reload
        list.pause().resume();
        waitFor(() -> !types(tasks).contains("初一英语"));
        assertTrue(types(tab(list.get(), 1)).contains("初一英语:已提交"));
    }

    @Test
    public void submitImages() throws Exception {
        HomeworkSubmitActivity activity = submitScreen("u2", "h1", "k1");
        // Made empty by file(), then overwritten with a 40x30 JPEG so that it decodes as an image.
        File photo = file("page.jpg", 0);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Nine picks reach the limit; after that, action_d must start no picker and only show a
        // toast.
        for (int i = 0; i < 9; i++) {
            pick(activity, R.id.action_d, photo);
        }
        assertEquals(9, activity.newPhotos.size());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.findViewById(R.id.action_d).performClick();
        assertEquals("图片已满9张！", toast());
        // Once images are chosen, both the audio and the video buttons are refused, because only
        // one attachment type is allowed. The toast is reset in between so that the second check
        // sees a new toast.
        activity.findViewById(R.id.action_a).performClick();
        assertEquals("只能上传一种附件类型！", toast());
        ShadowToast.reset();
        activity.findViewById(R.id.action_c).performClick();   // no video beside images
        assertEquals("只能上传一种附件类型！", toast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        submitAndWait(activity);
        List<GetHomeworkInfoItem> stored = info("u2", "h1").getHistory().get(0).getResources();
        assertEquals(9, stored.size());
        // There is one stored resource per image, and each image is stored with type "5".
        assertEquals("5", stored.get(0).getType());
    }

    @Test
    public void submitRecordedAudio() throws Exception {
        HomeworkSubmitActivity activity = submitScreen("u2", "h2", "k1");
        // action_a opens the recording layout; pressing the record image makes the recording
        // pending.
        activity.findViewById(R.id.action_a).performClick();
        View record = activity.recordLayout.getRecordImage();
        touch(record, MotionEvent.ACTION_DOWN);
        assertTrue(activity.pending);
        waitFor(() -> "00:01".equals(activity.recordLayout.getTimeText().getText().toString()));
        // pendingPath is filled before the release, so releasing adds one non-empty audio file and
        // a row labelled 音频文件.
        try (FileOutputStream out = new FileOutputStream(activity.pendingPath)) {
            out.write(new byte[2048]); // what the microphone would have written
        }
        touch(record, MotionEvent.ACTION_UP);
        assertEquals(1, activity.newAudios.size());
        HomeworkResItemView row = (HomeworkResItemView) ((LinearLayout) activity.findViewById(R.id.homework_submit_res_linear)).getChildAt(0);
        assertTrue(shows(row, "音频文件"));

        submitAndWait(activity);
        GetHomeworkInfoItem stored = info("u2", "h2").getHistory().get(0).getResources().get(0);
        // A recorded audio is stored with type "6".
        assertEquals("6", stored.getType());
    }

    @Test
    public void videoFileAndCancelledUpload() throws Exception {
        HomeworkSubmitActivity activity = submitScreen("u2", "h1", "k1");
        // A 32 MiB file (32 × 1024 × 1024 = 33554432 bytes), so that the upload is still running
        // when it is cancelled.
        pick(activity, R.id.action_c, file("lesson.mp4", 32 * 1024 * 1024));
        HomeworkResItemView row = (HomeworkResItemView) ((LinearLayout) activity.findViewById(R.id.homework_submit_res_linear)).getChildAt(0);
        assertTrue(shows(row, "视频文件"));
        row.getOpenText().performClick();
        assertEquals(VideoPlayerHomeworkActivity.class.getName(), screen(nextIntent(activity)));
        activity.findViewById(R.id.action_d).performClick();
        assertEquals("只能上传一种附件类型！", toast());

        // the server answers the upload only once the test lets it: cancel while it is in flight
        activity.findViewById(R.id.homework_submit_text).performClick();
        // Spins until the screen has created fileBucket, taken as the sign that the upload has
        // begun, before the test locks the server.
        while (activity.fileBucket == null) {
            Thread.yield();
        }
        // Holding the server's monitor keeps it from answering the upload while the progress text
        // is checked and cancel is clicked.
        synchronized (server) {
            waitFor(() -> activity.popWindow.isShowing());
            assertTrue(activity.uploadLayout.getPercentText().getText().toString().startsWith("正在上传 1/1"));
            activity.uploadLayout.getCancelText().performClick();
        }
        assertFalse(activity.popWindow.isShowing());
        // the transfer ends either way: stopped between chunks, or answered once the server is free
        waitFor(() -> !activity.uploading);
        // Gives any late server answer time to arrive, then runs the main looper so that a stray
        // success would show up in isFinishing.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertTrue(info("u2", "h1").getHistory().isEmpty());
    }

    @Test
    public void failedUploadAndUnknownHomework() throws Exception {
        HomeworkSubmitActivity activity = submitScreen("u2", "h1", "k1");
        File video = file("gone.mp4", 16);
        pick(activity, R.id.action_c, video);
        // The picked file is deleted before submitting, so the upload fails; the screen must show
        // the failure toast and stay open.
        video.delete();
        activity.findViewById(R.id.homework_submit_text).performClick();
        waitFor(() -> "附件上传失败，请重新提交！".equals(toast()));
        assertFalse(activity.isFinishing());

        signIn("u2");
        // h9 is unknown to the server, so submitting text gets the server's error toast and the
        // screen stays open.
        HomeworkSubmitActivity unknown = start(HomeworkSubmitActivity.class,
                new Intent().putExtra("homeworkId", "h9").putExtra("class_id", "k1"));
        unknown.resEdit.setText("text");
        unknown.findViewById(R.id.homework_submit_text).performClick();
        waitFor(() -> "作业不存在".equals(toast()));
        assertFalse(unknown.isFinishing());
    }
}
