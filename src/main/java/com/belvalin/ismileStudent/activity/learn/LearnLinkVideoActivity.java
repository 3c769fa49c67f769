/*
 * Plays the video of one study node on a SurfaceView through a MediaPlayer, and moves between the
 * nodes of a study path. initContent reads the node from the intent and studyCache and binds the
 * views, but the player is only built once the surface exists: surfaceCreated creates it and calls
 * playVideo, which resets the player if needed, sets the source and prepares it asynchronously for
 * the listener classes to carry on. surfaceDestroyed pauses and saves the position, onStop
 * releases the player, and a later surfaceCreated rebuilds or resumes it. The previous and next
 * links go through dispatchStudyNode, which either opens another activity for the node's type or
 * swaps the video in place through loadStudyNode. The shared fields seekPosition, sourceLoaded,
 * ready and pendingReset carry state between these callbacks and decide whether the player is
 * reset and where it resumes.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.result.StudyNodeArray;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class LearnLinkVideoActivity extends BaseActivity {

    private FrameLayout videoFrame;

    private SurfaceView surfaceView;

    ImageView loadImage;

    ImageView playImage;

    private ImageView screenImage;

    private ImageView fullScreenIcon;

    SeekBar seekBar;

    private SeekBar volumeSeekBar;

    TextView timeText;

    private LinearLayout videoLinear;

    private Timer timer;

    private TimerTask timerTask;

    int errorCount = 0;

    AudioManager audioManager;

    private int maxVolume;

    int currentVolume;

    /**
     * Playback position in milliseconds to resume from. It is set when the surface goes away
     * during playback or when the user lets go of the seek bar, and it is cleared to 0 after a
     * resume or a node switch.
     */
    int seekPosition = 0;

    /**
     * Together with videoHeight, holds the current surface size in pixels, which each layout
     * method updates in step with the layout params.
     */
    private int videoWidth;

    private int videoHeight;

    MediaPlayer mediaPlayer;

    private AssetManager assets;

    private LinearLayout bottomLayout;

    private HeaderView headerView;

    private TextView indexText;

    private TextView lastText;

    private TextView nextText;

    private String studyNodeId;

    private String studyNodeName;

    /**
     * The node now shown. loadStudyNode replaces it, and the navigation links and the upload in
     * onDestroy read it.
     */
    com.belvalin.foundation_util.data.study.StudyNodeInfo studyNode = null;

    String durationText;

    boolean ready = false;

    int mediaWidth;

    int mediaHeight;

    String resourcePath;

    String relStudentKnowlId;

    String studyPathStudentInfoId;

    /**
     * Set once playVideo has handed the player a source. Along with ready and pendingReset, it
     * makes the next playVideo reset the player before it takes a new source.
     */
    boolean sourceLoaded = false;

    /**
     * Set only by loadStudyNode and cleared by the reset in playVideo.
     */
    private boolean pendingReset = false;

    private String courseId;

    Handler uiHandler;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.learn_link_video_activity);
        context = this;
        uiHandler = new Handler();
        // The cached per-node seconds count restarts at zero each time this page is created.
        studyCache.setNodeSeconds(0);
        // Registered here so that activityManager.finishCurrentActivity, which the back handling
        // calls, can close this page.
        activityManager.addActivity(this);
        assets = this.getAssets();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The starting size matches the portrait layout: full display width by 250dp.
        this.videoWidth = displayMetrics.widthPixels;
        this.videoHeight = this.dpToPx(250);
        // Order matters here. initData must read the intent and studyNode first, because
        // initViews shows studyNodeName and initNavigation reads studyNode. Both of those need
        // their views looked up first.
        this.initData();
        this.initViews();
        this.initNavigation();
        // Only registers the surface callback; no player exists until surfaceCreated runs.
        this.setupSurfaceHolder();
        this.setupVolume();
    }

    private void initData() {
        Intent intent = this.getIntent();
        this.studyNodeId = intent.getStringExtra("studyNodeId");
        this.studyNodeName = intent.getStringExtra("study_node_name");
        this.relStudentKnowlId = intent.getStringExtra("relStudentKnowlId");
        this.studyPathStudentInfoId = intent.getStringExtra("studyPathStudentInfoId");
        this.courseId = intent.getStringExtra("course_id");
        // The node comes from studyCache by id. Its resource path is read straight away, so
        // the id must match a node held there.
        this.studyNode = this.studyCache.getStudyNodeInfo(this.studyNodeId);
        // Records the node being viewed in the session's learn record.
        this.userManager.getSession().setStudyNodeId(studyNodeId);
        this.resourcePath = studyNode.getStudyNode().getResourcePath();
    }

    private void initViews() {
        this.headerView = (HeaderView) this.findViewById(R.id.header_view);
        this.lastText = (TextView) this.findViewById(R.id.learn_link_last_text);
        this.nextText = (TextView) this.findViewById(R.id.learn_link_next_text);
        this.indexText = (TextView) this.findViewById(R.id.learn_link_index_text);
        this.bottomLayout = (LinearLayout) this.findViewById(R.id.learn_link_btm_linear);
        this.videoFrame = (FrameLayout) this.findViewById(R.id.video_frame);
        this.videoLinear = (LinearLayout) this.findViewById(R.id.video_linear);
        this.surfaceView = (SurfaceView) this.findViewById(R.id.video_surface_view);
        this.loadImage = (ImageView) this.findViewById(R.id.video_load_image);
        this.playImage = (ImageView) this.findViewById(R.id.video_play_image);
        this.screenImage = (ImageView) this.findViewById(R.id.video_screen_image);
        this.seekBar = (SeekBar) this.findViewById(R.id.video_seekbar);
        this.volumeSeekBar = (SeekBar) this.findViewById(R.id.video_volume_seekbar);
        this.timeText = (TextView) this.findViewById(R.id.control_time_text);
        this.headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        this.headerView.getMiddleText().setText(studyNodeName);
        this.headerView.getLeftImage().setOnClickListener(new VideoBackClickListener(this));
        this.screenImage.setOnClickListener(new OrientationToggleClickListener(this));
        this.playImage.setOnClickListener(new VideoPlayPauseClickListener(this));
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener());
    }

    private void initNavigation() {
        // On first open, a missing previous node only greys its link and attaches no handler,
        // while a present link keeps the colours from the layout. On the last node the next link
        // gets the finish label and the submit handler instead.
        if (studyNode.getPrevious() == null) {
            this.lastText.setTextColor(this.getResources().getColor(R.color.detail_color2));
        } else {
            this.lastText.setOnClickListener(new VideoPreviousNodeListener(this));
        }
        if (studyNode.getNext() == null) {
            this.nextText.setTextColor(this.getResources().getColor(R.color.detail_color2));
            this.nextText.setText("完成");
            this.nextText.setOnClickListener(new VideoSubmitResultClickListener(this));
        } else {
            this.nextText.setOnClickListener(new VideoNextNodeListener(this));
        }
        this.indexText.setText(studyNode.getIndexText());
    }

    /**
     * Switches to another video node without restarting the activity. The header, the index text,
     * the previous link and, on the last node, the next link are refreshed for the new node.
     */
    private void loadStudyNode(StudyNodeArray node) {
        // Set before playVideo so the existing player is always reset before it takes the new
        // source, which starts from its beginning.
        pendingReset = true;
        // Cleared so the new video does not seek to the position saved for the old one.
        seekPosition = 0;
        this.studyNodeId = node.getStudyNodeId();
        this.studyNodeName = node.getStudyNodeName();
        this.studyNode = studyCache.getStudyNodeInfo(studyNodeId);
        userManager.getSession().setStudyNodeId(studyNodeId);
        this.resourcePath = this.studyNode.getStudyNode().getResourcePath();
        // The same player object is reused. The header and links are updated only after the new
        // source has been requested.
        this.playVideo(this.resourcePath);
        headerView.getMiddleText().setText(studyNodeName);
        this.indexText.setText(studyNode.getIndexText());
        // Both links are recoloured and re-attached because the new node may have a predecessor
        // or a successor where the old one had none, or the other way round.
        if (this.studyNode.getPrevious() == null) {
            this.lastText.setTextColor(this.getResources().getColor(R.color.detail_color2));
            this.lastText.setOnClickListener(null);
        } else {
            this.lastText.setTextColor(this.getResources().getColor(R.color.text_bg2));
            this.lastText.setOnClickListener(new VideoPreviousNodeListener(this));
        }
        if (this.studyNode.getNext() == null) {
            this.nextText.setTextColor(this.getResources().getColor(R.color.detail_color2));
            this.nextText.setText("完成");
            this.nextText.setOnClickListener(new VideoSubmitResultClickListener(this));
        } else {
            this.nextText.setTextColor(this.getResources().getColor(R.color.text_bg2));
            this.nextText.setText("下一步");
            this.nextText.setOnClickListener(new VideoNextNodeListener(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses, so the player stays prepared; onStop is what releases it.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The progress timer is cancelled together with the player release below.
        if (this.timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            // After release the field is nulled, so surfaceCreated knows it must build a new
            // player instead of rebinding this one.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses whatever node is current at destruction. After in-place switches, only the latest
        // node's ids are uploaded, since switching within this activity never destroys it.
        uploadInBackground(this.relStudentKnowlId, studyNode.getStudyNode().getRelStudyNodeStudentId());
        logger.log("onDestroy");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the manifest lets the activity handle orientation changes
        // itself; otherwise the activity is recreated and this method does not run. The surface is
        // resized before super runs.
        this.updateOrientation();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Routes on the node type code. "6" goes to audio, and "2" goes to question, or to exercises
     * when the test pattern is "2". "3" goes to office, "4" to pdf and "5" to image; "1" plays in
     * place. Any other code does nothing. Each target gets the five extras that initData
     * reads, and this activity finishes.
     */
    void dispatchStudyNode(StudyNodeArray node) {
        Intent intent;
        if (StringUtils.isEqual(node.getStudyNodeType(), "6")) {
            intent = new Intent(context, LearnLinkAudioActivity.class);
            intent.putExtra("studyNodeId", node.getStudyNodeId());
            intent.putExtra("study_node_name", node.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
            finish();
            return;
        }
        if (StringUtils.isEqual(node.getStudyNodeType(), "2")) {
            intent = new Intent(this.context, LearnLinkQuestionActivity.class);
            if (StringUtils.isEqual(node.getTestPattern(), "2")) {
                // Test pattern "2" replaces the question intent that was built just above.
                intent = new Intent(this.context, LearnLinkExercisesActivity.class);
            }
            intent.putExtra("studyNodeId", node.getStudyNodeId());
            intent.putExtra("study_node_name", node.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
            finish();
            return;
        }
        if (StringUtils.isEqual(node.getStudyNodeType(), "3")) {
            intent = new Intent(this.context, LearnLinkOfficeActivity.class);
            intent.putExtra("studyNodeId", node.getStudyNodeId());
            intent.putExtra("study_node_name", node.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", this.relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
            finish();
            return;
        }
        if (StringUtils.isEqual(node.getStudyNodeType(), "4")) {
            intent = new Intent(context, LearnLinkPdfActivity.class);
            intent.putExtra("studyNodeId", node.getStudyNodeId());
            intent.putExtra("study_node_name", node.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
            finish();
            return;
        }
        if (StringUtils.isEqual(node.getStudyNodeType(), "5")) {
            intent = new Intent(context, LearnLinkImageActivity.class);
            intent.putExtra("studyNodeId", node.getStudyNodeId());
            intent.putExtra("study_node_name", node.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
            finish();
            return;
        }
        // Video nodes stay in this activity: loadStudyNode swaps the source without finishing, so
        // neither onStop nor onDestroy runs for the node being left.
        if (StringUtils.isEqual(node.getStudyNodeType(), "1")) {
            this.loadStudyNode(node);
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape only returns to portrait and does not leave the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return false;
            }
            // Leaving the page: learn time stops before the activity is finished.
            stopLearnTime();
            activityManager.finishCurrentActivity();
        }
        return false;
    }

    /**
     * Any orientation other than portrait or landscape leaves the layout unchanged.
     */
    private void updateOrientation() {
        logger.log("changeOrientation: " + this.getResources().getConfiguration().orientation);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout();
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyPortraitLayout();
        }
    }

    private void applyPortraitLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.surfaceView.getLayoutParams();
        // Uses the full screen width and the same 250dp height set in initContent. videoWidth and
        // videoHeight follow, so other code sees the current size.
        layoutParams.width = ScreenUtils.getScreenWidth(this.context);
        layoutParams.height = this.dpToPx(250);
        this.videoWidth = layoutParams.width;
        this.videoHeight = layoutParams.height;
        this.surfaceView.setLayoutParams(layoutParams);
        this.surfaceView.requestLayout();
        this.screenImage.setImageResource(R.drawable.icon_screen_full);
        // The bottom navigation returns in portrait.
        this.bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the screen and hides the bottom bar. The width is 10px past the
     * screen width. The height loses 105dp and the status bar: for example, 1080 − 315 (105dp at
     * density 3) − 72 = 693px.
     */
    private void applyLandscapeLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.surfaceView.getLayoutParams();
        layoutParams.width = (10 + ScreenUtils.getScreenWidth(this.context));
        layoutParams.height = (ScreenUtils.getScreenHeight(this.context) - ScreenUtils.dip2px(this.context, 105) - ScreenUtils.getStatusBarHeight(this));
        this.videoWidth = layoutParams.width;
        this.videoHeight = layoutParams.height;
        this.surfaceView.setLayoutParams(layoutParams);
        this.surfaceView.requestLayout();
        this.screenImage.setImageResource(R.drawable.icon_screen_normal);
        this.bottomLayout.setVisibility(View.GONE);
    }

    private void setupSurfaceHolder() {
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // This callback drives the creation, rebinding and resumption of the player.
        surfaceView.getHolder().addCallback(new SurfaceCallback());
    }

    private void createMediaPlayer() {
        // Needs an existing surface, because the display is bound to the holder right away; it is
        // called only from surfaceCreated.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDisplay(surfaceView.getHolder());
        mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
    }

    void playVideo(String videoPath) {
        // The spinner starts on every call, including those that return early below.
        loadImage.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.life_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        loadImage.setImageResource(R.drawable.spinner_black_48);
        loadImage.startAnimation(operatingAnim);

        try {

            // A player that already had a source must be reset before it takes a new one
            if (this.sourceLoaded || this.ready || pendingReset) {
                mediaPlayer.reset();
                pendingReset = false;
            }
            // Only the URL's path is checked, so a trailing query string does not hide the
            // extension. A string that is not a valid URL throws here and lands in the catch.
            if (StringUtils.endsWith(new URL(videoPath).getPath(), ".swf")) {
                Toast.makeText(context, "您的手机本身不支持该格式的文件，请到电脑上查看!", Toast.LENGTH_SHORT).show();
                return;
            }

            if (StringUtils.isNotEmpty(videoPath)) {
                mediaPlayer.setDataSource(videoPath);
            } else {
                Toast.makeText(context, "您的手机本身不支持该格式的文件，请到电脑上查看!", Toast.LENGTH_SHORT).show();
                return;
            }

            mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
            // Set before preparing, so any later playVideo call resets this player first.
            this.sourceLoaded = true;
            // prepareAsync returns at once, and completion is reported later to the prepared
            // listener.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void startPlayback() {
        try {
            // A null player, or one that is not prepared, throws here, and the failure shows up as
            // a short toast instead of a crash.
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "无视频数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lets the paused overlay image act as a play control once it is clickable.
     */
    final void setupLoadClick() {
        loadImage.setOnClickListener(new VideoResumeClickListener(this));
    }

    private void setupVolume() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The volume bar runs from 0 to the music stream's maximum and starts at the current
        // system level, so each bar position is one volume step.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setOnSeekBarChangeListener(new VideoVolumeSeekListener(this));
    }

    final void startProgressTimer() {
        timer = new Timer();
        timerTask = new VideoProgressTimerTask(this);
        // The first tick runs at once, then once every 1000 ms on the Timer's own thread, not the
        // UI thread.
        timer.schedule(this.timerTask, 0, 1000);
    }

    final String formatTime(int timeMs) {
        // The result holds only minutes and seconds, with minutes wrapping at 60. For example,
        // 3,725,000 ms gives 3725 s, 3725 % 60 = 5 s and 62 % 60 = 2 min, so "02:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format("%02d:%02d", minutes, seconds);
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            logger.log("SurceCallBack: surfaceChanged");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Resume from the position saved when the surface was destroyed
            if (mediaPlayer != null) {
                // A player still held (surfaceDestroyed paused it) keeps going on the new surface.
                mediaPlayer.setDisplay(holder);
                // With seekPosition 0, as after a pause by hand, the player is only rebound to the
                // new surface and is not started.
                if (seekPosition > 0) {
                    startPlayback();
                    // Playback starts before the seek. For example, 42000 resumes at 42 s. The
                    // value is then cleared so that a later surface recreation does not jump back.
                    mediaPlayer.seekTo(seekPosition);
                    seekPosition = 0;
                }
                return;
            }
            // A new player is made when the surface appears with none held, because onStop
            // releases the old one and the display must be the new holder. It resumes from
            // seekPosition once prepared.
            createMediaPlayer();
            // The new player starts with the current node's resource path, so a node switched in
            // place is the one that resumes.
            playVideo(resourcePath);

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The position is saved only while playing. A paused video leaves seekPosition at 0,
            // so it is not resumed. Pausing, not stopping, lets surfaceCreated start it again.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                seekPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
            }
        }
    }


    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress is used directly as a millisecond position, so the bar's range must be in
            // milliseconds for the seek to land correctly. It is kept in seekPosition too, so a
            // surface recreation resumes there.
            seekPosition = seekBar.getProgress();
            mediaPlayer.seekTo(seekPosition);
        }
    }

}
