/*
 * Shows one student's submitted homework: a header with the teacher's text and grading mark, then
 * a list of submitted items as text, image, video, audio or unsupported rows. On start it reads
 * the homework id, class id and score from the intent, binds views, attaches the header and
 * adapter, then runs LoadHomeworkTask. That task passes HomeworkStudentInfoCallback to
 * getHomeworkInfo, and ShowResultRunnable calls bindResult with the result. Audio rows share one
 * MediaPlayer plus the audioLoading and playingItemView fields with their click listeners. Video,
 * image and unsupported rows act through their own listeners.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.homework.HomeworkDetailHeader;
import com.belvalin.foundation_ui.homework.HomeworkDetailItemView;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoHistoryItem;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoItem;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoResult;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class HomeworkStudentDetailActivity extends BaseActivity {

    /**
     * Created in initContent on the UI thread, so anything posted to it runs on that thread.
     */
    Handler uiHandler;
    private HeaderView headerView;
    private ListView listView;
    private HomeworkAdapter adapter;
    private HomeworkDetailHeader detailHeader;
    private LinearLayout submitLayout;
    private TextView submitText;
    /**
     * Filled from the session's user id and sent as the token of the getHomeworkInfo call.
     */
    private String accessToken;

    String homeworkId;
    String classId;


    /**
     * Grade code from the intent. When it is empty, bindResult takes it from the first history
     * entry.
     */
    private String score;

    MediaPlayer mediaPlayer;
    /**
     * Set by playAudio before preparing. It is cleared when the url is empty or the loading row is
     * tapped again. While it is set, taps on other audio rows only show a wait toast.
     */
    boolean audioLoading = false;
    /**
     * Row whose load and play icons playAudio switches. AudioToggleClickListener sets it before
     * calling playAudio.
     */
    HomeworkDetailItemView playingItemView;
    /**
     * Stopped, if it is running, when the loading row is tapped a second time.
     */
    AnimationDrawable loadAnimation;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.homework_student_detail_activity);
        context = this;
        uiHandler = new Handler();
        accessToken = userManager.getSession().userId().get();
        // One player serves the whole screen; playAudio resets it for each clip.
        mediaPlayer = new MediaPlayer();
        readIntentExtras();
        bindViews();
        setupList();

        // Started after setupList, so the adapter and header already exist when the result is
        // bound.
        new LoadHomeworkTask().execute();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        homeworkId = intent.getStringExtra("homeworkId");
        classId = intent.getStringExtra("class_id");
        score = intent.getStringExtra("HomeworkScore");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only onDestroy releases the player, so it is still there when the screen comes back.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // After release the player cannot be reused, so it goes only with the screen.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Must run before setupList, which uses listView.
     */
    private void bindViews() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        listView = (ListView) findViewById(R.id.list_view);
        submitLayout = (LinearLayout) findViewById(R.id.homework_submit_linear);
        submitText = (TextView) findViewById(R.id.homework_submit_text);

        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText("历史作业");
        headerView.getLeftImage().setOnClickListener(new HomeworkStudentDetailBackListener(this));

        submitText.setOnClickListener(new HomeworkStudentDetailSubmitListener(this));
    }

    private void setupList() {
        adapter = new HomeworkAdapter();
        detailHeader = new HomeworkDetailHeader(context);
        // The header is added before setAdapter, which older platform versions require.
        listView.addHeaderView(detailHeader);

        listView.setAdapter(adapter);
    }

    /**
     * The adapter takes this list itself, not a copy, and the list is redrawn at once.
     */
    private void showItems(List<GetHomeworkInfoItem> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    //加载作业信息TASK
    class LoadHomeworkTask extends AsyncTask<Object, Object, Object> {
        //供回调访问所属界面
        final HomeworkStudentDetailActivity activity = HomeworkStudentDetailActivity.this;
        /**
         * Built when the task object is created, so onPreExecute only has to show it.
         */
        Dialog progressDialog = DialogFactory.createProgressDialog(context, "正在加载...");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
        }

        @Override
        protected Object doInBackground(Object... params) {
            // This task is handed to the callback, which reaches the activity through the task's
            // activity field, as ShowResultRunnable does.
            apiClient.getHomeworkInfo(accessToken, homeworkId, new HomeworkStudentInfoCallback(this));
            return null;
        }
    }

    //数据回填界面
    void bindResult(GetHomeworkInfoResult result) {
        // A null result leaves the screen unchanged.
        if (result != null) {
            List<GetHomeworkInfoHistoryItem> history = result.getHistory();

            // The intent's score wins. The first history entry's score is used only when the
            // intent gave none. For example, an empty intent score and a history score of "2" lead
            // to the third marking image below.
            if (history != null && history.size() > 0 && StringUtils.isEmpty(score)) {
                score = history.get(0).getScore();
            }

            if (detailHeader != null) {
                if (history != null && history.size() > 0 && StringUtils.isNotEmpty(history.get(0).getHadContent())) {
                    detailHeader.getTextView().setText(Html.fromHtml(history.get(0).getHadContent()));
                }

                // Codes "0" to "3" each pick one of four marking images. Code "4" means returned
                // for redo: it shows that text and reveals the submit bar. Any other value hides
                // the image and shows the type text as laid out.
                if (StringUtils.isEqual(score, "0")) {
                    detailHeader.getTypeImage().setImageResource(R.drawable.ic_teacher_marking1);
                } else if (StringUtils.isEqual(score, "1")) {
                    detailHeader.getTypeImage().setImageResource(R.drawable.ic_teacher_marking2);
                } else if (StringUtils.isEqual(score, "2")) {
                    detailHeader.getTypeImage().setImageResource(R.drawable.ic_teacher_marking3);
                } else if (StringUtils.isEqual(score, "3")) {
                    detailHeader.getTypeImage().setImageResource(R.drawable.ic_teacher_marking4);
                } else if (StringUtils.isEqual(score, "4")) {
                    detailHeader.getTypeText().setVisibility(View.VISIBLE);
                    detailHeader.getTypeText().setText("退回重做");
                    detailHeader.getTypeImage().setVisibility(View.GONE);
                    submitLayout.setVisibility(View.VISIBLE);
                } else {
                    detailHeader.getTypeImage().setVisibility(View.GONE);
                    detailHeader.getTypeText().setVisibility(View.VISIBLE);
                }

            }

            // Only the first history entry is listed. Its text content, when not blank, becomes a
            // type "0" row placed in front of the entry's own resource list, which is changed in
            // place.
            if (history != null && history.size() > 0) {
                List<GetHomeworkInfoItem> items = history.get(0).getResources();

                // trim makes content made only of spaces count as empty, so no blank text row is
                // added.
                if (StringUtils.isNotEmpty(history.get(0).getContent().trim())) {
                    GetHomeworkInfoItem item = new GetHomeworkInfoItem();
                    item.setType("0");
                    item.setName(history.get(0).getContent());
                    items.add(0, item);
                }
                showItems(items);
            }
        }
    }

    class HomeworkAdapter extends BaseAdapter {
        //供监听器访问所属界面
        final HomeworkStudentDetailActivity activity = HomeworkStudentDetailActivity.this;
        /**
         * Starts empty, so getCount returns 0 until bindResult supplies data.
         */
        private List<GetHomeworkInfoItem> items = new ArrayList<>();

        public void setItems(List<GetHomeworkInfoItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GetHomeworkInfoItem item = items.get(position);
            HomeworkDetailItemView view;
            // A recycled row keeps whatever visibility its previous type set, so the audio bar and
            // the play and unknown marks are hidden first; each branch shows the children it names.
            if (convertView != null) {
                view = (HomeworkDetailItemView) convertView;
            } else {
                view = new HomeworkDetailItemView(context);
            }
            view.getAudioRel().setVisibility(View.GONE);
            view.getPlayImage().setVisibility(View.GONE);
            view.getUnknowImage().setVisibility(View.GONE);

            // Every row shows the logged-in user's avatar, read from the session on each bind.
            // With no url, the default avatar is used.
            String avatarUrl = userManager.getSession().userPic().get();
            if (StringUtils.isNotEmpty(avatarUrl)) {
                imageLoader.displayImage(avatarUrl, view.getPhotoImage(), new DisplayImageOptions.Builder().cacheOnDisk(true).build());
            } else {
                view.getPhotoImage().setImageResource(R.drawable.default_avatar);
            }

            //字符0——文字 1——视频 5——图片 6——音频
            if (StringUtils.isEqual(item.getType(), "1")) {
                view.getFrameLayout().setVisibility(View.VISIBLE);
                view.getContentImage().setVisibility(View.INVISIBLE);
                view.getPlayImage().setVisibility(View.VISIBLE);
                view.getContentText().setVisibility(View.GONE);
                // Listeners are created anew on each bind, so a recycled row always points at its
                // current item.
                view.getPlayImage().setOnClickListener(new PlayVideoClickListener(this, item));
            } else if (StringUtils.isEqual(item.getType(), "5")) {
                view.getFrameLayout().setVisibility(View.VISIBLE);
                view.getContentImage().setVisibility(View.VISIBLE);
                view.getContentText().setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(item.getPath())) {
                    imageLoader.displayImage(item.getPath(), view.getContentImage(), new DisplayImageOptions.Builder().cacheOnDisk(true).build());
                }
                view.getContentImage().setOnClickListener(new ViewImageClickListener(this, item));
            } else if (StringUtils.isEqual(item.getType(), "6")) {
                view.getAudioRel().setVisibility(View.VISIBLE);
                view.getFrameLayout().setVisibility(View.GONE);
                view.getAudioTimeText().setVisibility(View.GONE);
                // The row view itself is passed so the listener can compare it with
                // playingItemView.
                view.getAudioRel().setOnClickListener(new AudioToggleClickListener(this, view, item));
            } else if (StringUtils.isEqual(item.getType(), "0")) {
                view.getFrameLayout().setVisibility(View.VISIBLE);
                view.getContentImage().setVisibility(View.GONE);
                view.getPlayImage().setVisibility(View.GONE);
                view.getContentText().setVisibility(View.VISIBLE);
                view.getContentText().setText(Html.fromHtml(item.getName()));
                view.getUnknowImage().setVisibility(View.GONE);
            } else {
                view.getFrameLayout().setVisibility(View.VISIBLE);
                view.getContentImage().setVisibility(View.GONE);
                view.getUnknowImage().setVisibility(View.VISIBLE);
                view.getContentText().setVisibility(View.GONE);
                view.getUnknowImage().setOnClickListener(new PreviewUnsupportedClickListener(this));
            }

            return view;
        }
    }

    //播放音频
    void playAudio(String url, final TextView timeText) {
        try {
            // A clip that is already playing is stopped before the player is reset for the new
            // url.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            // The loading state and spinner are set before the url is checked, so the empty-url
            // branch below has to undo them.
            audioLoading = true;
            playingItemView.getAudioPlayImage().setVisibility(View.GONE);
            playingItemView.getAudioLoadImage().setVisibility(View.VISIBLE);

            playingItemView.getAudioLoadImage().setImageResource(R.drawable.ic_homework_video_load);
            Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.download_rotate);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            playingItemView.getAudioLoadImage().startAnimation(rotateAnimation);

            // reset puts the player back in its idle state, which setDataSource needs after an
            // earlier clip.
            mediaPlayer.reset();
            if (StringUtils.isNotEmpty(url)) {
                mediaPlayer.setDataSource(url);
            } else {
                Toast.makeText(context, "资源不能播放！", Toast.LENGTH_SHORT).show();
                // Nothing to prepare: the row goes back to its play icon and other rows may play.
                audioLoading = false;
                playingItemView.getAudioLoadImage().setVisibility(View.GONE);
                playingItemView.getAudioPlayImage().setVisibility(View.VISIBLE);
                return;
            }
            mediaPlayer.setOnPreparedListener(new HomeworkAudioPreparedListener(this, timeText));
            // prepareAsync returns at once. Readiness arrives through HomeworkAudioPreparedListener.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new HomeworkAudioCompletionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //停止音频
    final void stopAudio() {
        // stop is called only on a playing player. Errors are logged and dropped, so callers see
        // no failure.
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
