/*
 * Plays the audio resource of one study node and lets the user step to the previous or next node.
 * The node is looked up in studyCache by the id in the launching intent. Each step opens a new
 * screen chosen by the target node's type. initContent prepares fields in a fixed order, then
 * playUrl prepares one MediaPlayer asynchronously with listener classes that receive this
 * activity. While playing, a Timer fires a progress task every second. On destroy, progress for
 * the node is uploaded and the player and timer are released. The back key stops learn time and
 * finishes every registered activity.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.data.study.StudyNodeInfo;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.result.StudyNodeArray;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Audio study-node screen: plays the current record's resource and offers previous and next
 * navigation through StudyNodeInfo.
 */
public class LearnLinkAudioActivity extends BaseActivity {
    private HeaderView headerView;
    private TextView lastText;
    private TextView nextText;
    private TextView indexText;
    private TextView audioNameText;
    ImageView playImage;
    TextView playTimeText;
    TextView allTimeText;
    SeekBar seekBar;
    Handler uiHandler;
    MediaPlayer mediaPlayer;
    /**
     * Playback offset in milliseconds: it is set from the seek bar when a drag ends and from
     * getCurrentPosition on pause.
     */
    int position;
    private AssetManager assetManager;
    /**
     * Set true at the start of playUrl; resumePlayback does nothing while it is true.
     */
    boolean loading = false;
    /**
     * Replaced by a new Timer each time startProgressTimer runs; releasePlayer cancels whichever
     * Timer it holds at that moment.
     */
    Timer progressTimer;

    private TimerTask progressTask;

    /**
     * Node info with previous and next links; initViews, loadResource, setupButtons and onDestroy
     * all dereference it, so the studyNodeId extra must name a node present in studyCache.
     */
    StudyNodeInfo studyNodeRecord;
    private String studyNodeId;
    private String studyNodeName;
    String relStudentKnowlId;
    String studyPathStudentInfoId;
    private String courseId;
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.learn_link_audio_activity);
        context = this;
        uiHandler = new Handler();
        // The cache's per-node seconds are reset to 0 each time a node screen opens.
        studyCache.setNodeSeconds(0);
        // Registering here lets the back key's finishAll close this screen along with the rest of
        // the stack.
        activityManager.addActivity(this);

        // The player must exist before loadResource, because playUrl calls reset on it straight
        // away.
        mediaPlayer = new MediaPlayer();
        assetManager = getAssets();
        // Order matters: initData fills the intent fields and studyNodeRecord, which the
        // header title, loadResource and setupButtons read.
        initData();
        initViews();
        loadResource();
        setupButtons();
    }

    private void initData() {
        Intent intent = getIntent();
        studyNodeId = intent.getStringExtra("studyNodeId");
        studyNodeName = intent.getStringExtra("study_node_name");
        relStudentKnowlId = intent.getStringExtra("relStudentKnowlId");
        studyPathStudentInfoId = intent.getStringExtra("studyPathStudentInfoId");
        courseId = intent.getStringExtra("course_id");

        // The record comes from the shared cache, not the intent; only the id travels between
        // screens.
        studyNodeRecord = studyCache.getStudyNodeInfo(studyNodeId);
        userManager.getSession().setStudyNodeId(studyNodeId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Progress is uploaded with the current node's ids first; the player and timer are torn
        // down afterwards in releasePlayer.
        uploadInBackground(relStudentKnowlId, studyNodeRecord.getStudyNode().getRelStudyNodeStudentId());
        logger.log("onDestroy");
        releasePlayer();
    }

    private void releasePlayer() {
        // Nulling the player after release makes a second call skip this block, and Timer.cancel
        // may be called repeatedly without effect.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    private void initViews() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        lastText = (TextView) findViewById(R.id.learn_link_last_text);
        nextText = (TextView) findViewById(R.id.learn_link_next_text);
        indexText = (TextView) findViewById(R.id.learn_link_index_text);
        audioNameText = (TextView) findViewById(R.id.link_audio_name_text);
        playImage = (ImageView) findViewById(R.id.link_audio_play_image);
        playTimeText = (TextView) findViewById(R.id.link_audio_play_time);
        allTimeText = (TextView) findViewById(R.id.link_audio_all_time);
        seekBar = (SeekBar) findViewById(R.id.link_audio_seekbar);

        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText(studyNodeName);
        // Each listener is handed this activity and acts on its package-visible fields and
        // methods.
        headerView.getLeftImage().setOnClickListener(new AudioCloseListener(this));
        playImage.setOnClickListener(new AudioPlayClickListener(this));
        seekBar.setOnSeekBarChangeListener(new AudioProgressChangeListener());
    }

    /**
     * Only the end of a drag acts: the bar's progress is passed straight to seekTo, which takes
     * milliseconds, so the bar's range must be in milliseconds too.
     */
    class AudioProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            position = seekBar.getProgress();
            mediaPlayer.seekTo(position);
        }
    }

    private void loadResource() {
        // Name and path are checked separately: a node with a name but an empty path shows the
        // name, never calls playUrl, and leaves loading false.
        if (StringUtils.isNotEmpty(studyNodeRecord.getStudyNode().getResourceName())) {
            audioNameText.setText(studyNodeRecord.getStudyNode().getResourceName());
        }

        if (StringUtils.isNotEmpty(studyNodeRecord.getStudyNode().getResourcePath())) {
            playUrl(studyNodeRecord.getStudyNode().getResourcePath());
        }
    }

    private void setupButtons() {
        // With no previous node the button is greyed and gets no listener, so taps do nothing.
        if (studyNodeRecord.getPrevious() == null) {
            lastText.setTextColor(getResources().getColor(R.color.detail_color2));
        } else {
            lastText.setOnClickListener(new AudioPreviousNodeListener(this));
        }
        // On the last node the next button is greyed, relabelled "完成", and given
        // AudioResultClickListener instead of next-node navigation.
        if (studyNodeRecord.getNext() == null) {
            nextText.setTextColor(getResources().getColor(R.color.detail_color2));
            nextText.setText("完成");
            nextText.setOnClickListener(new AudioResultClickListener(this));
        } else {
            nextText.setOnClickListener(new AudioNextNodeListener(this));
        }
        indexText.setText(studyNodeRecord.getIndexText());
    }

    // 根据学习节点类型跳转到对应的页面
    void openStudyNode(StudyNodeArray studyNode) {
        // The type string picks the target screen: "6" audio, "2" question, "3" office, "4" pdf,
        // "5" image, "1" video. Every branch passes the same five extras, and any other or null
        // type starts nothing. This method does not finish the current screen itself.
        if (StringUtils.isEqual(studyNode.getStudyNodeType(), "6")) {
            Intent intent = new Intent(context, LearnLinkAudioActivity.class);
            intent.putExtra("studyNodeId", studyNode.getStudyNodeId());
            intent.putExtra("study_node_name", studyNode.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "2")) {
            Intent intent = new Intent(context, LearnLinkQuestionActivity.class);
            // Only for type "2": test pattern "2" swaps in the exercises screen before the extras
            // are added, so either target gets identical extras.
            if (StringUtils.isEqual(studyNode.getTestPattern(), "2")) {
                intent = new Intent(context, LearnLinkExercisesActivity.class);
            }
            intent.putExtra("studyNodeId", studyNode.getStudyNodeId());
            intent.putExtra("study_node_name", studyNode.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "3")) {
            Intent intent = new Intent(context, LearnLinkOfficeActivity.class);
            intent.putExtra("studyNodeId", studyNode.getStudyNodeId());
            intent.putExtra("study_node_name", studyNode.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "4")) {
            Intent intent = new Intent(context, LearnLinkPdfActivity.class);
            intent.putExtra("studyNodeId", studyNode.getStudyNodeId());
            intent.putExtra("study_node_name", studyNode.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "5")) {
            Intent intent = new Intent(context, LearnLinkImageActivity.class);
            intent.putExtra("studyNodeId", studyNode.getStudyNodeId());
            intent.putExtra("study_node_name", studyNode.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "1")) {
            Intent intent = new Intent(context, LearnLinkVideoActivity.class);
            intent.putExtra("studyNodeId", studyNode.getStudyNodeId());
            intent.putExtra("study_node_name", studyNode.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        }
    }

    /**
     * Schedules AudioProgressTimerTask at once and then every 1000 ms, on the Timer's own
     * background thread rather than the UI thread.
     */
    private void startProgressTimer() {
        progressTimer = new Timer();
        progressTask = new AudioProgressTimerTask(this);
        progressTimer.schedule(progressTask, 0, 1000);
    }

    private void playUrl(String url) {
        try {
            // Setting the flag before reset means a play tap during preparation is ignored by
            // resumePlayback.
            loading = true;
            mediaPlayer.reset();
            // When called from loadResource the url is never empty, since that caller checks
            // first.
            if (StringUtils.isNotEmpty(url)) {
                mediaPlayer.setDataSource(url);
            } else {
                Toast.makeText(context, "无资源数据", Toast.LENGTH_SHORT).show();
            }
            // The prepared listener is attached before prepareAsync so it is in place when
            // preparation finishes; completion can only follow playback, so attaching that
            // listener afterwards still works.
            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "无资源数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the player from wherever it stopped and adds a fresh progress timer, but only when no
     * clip is loading.
     */
    final void resumePlayback() {
        if (!loading) {
            mediaPlayer.start();
            startProgressTimer();
        }
    }

    /**
     * Saves the current position before pausing; the catch absorbs exceptions from isPlaying,
     * including a null player after releasePlayer.
     */
    final void pausePlayback() {
        try {
            if (mediaPlayer.isPlaying()) {
                position = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats milliseconds as mm:ss, e.g. 75000 gives "01:15".
     */
    final String formatDuration(int timeMs) {
        // Integer division truncates, so 999 ms gives "00:00", and minutes are not capped: 3725000
        // ms is 3725 s, giving "62:05".
        int totalSeconds = timeMs / 1000;
        return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first event of a held back key acts.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Learn time is stopped before finishAll closes every registered activity, this one
            // included since initContent registered it.
            stopLearnTime();
            activityManager.finishAll();
            return true; // return true以后，调用监听的系统不在处理这个KeyEvent事件
        }
        return super.onKeyDown(keyCode, event);
    }
}
