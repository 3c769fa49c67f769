/*
 * Sets up the header title and back button, then, only if a play URL was given, attaches a
 * MediaController and starts the VideoView; onPause pauses and onDestroy stops playback.
 */
package com.belvalin.ismileStudent.activity.mediaSupport;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

/**
 * 视频播放: plays the video at the "play_url" extra (a server URL or a local path), titled with
 * the "resource_name" extra. Homework attachments and links in learning documents open it.
 */
public class VideoPlayerHomeworkActivity extends BaseActivity {

    VideoView videoView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.video_player_homework_activity);
        // context is assigned here so it is set before the empty-URL toast uses it.
        context = this;
        String playUrl = getIntent().getStringExtra("play_url");
        String resourceName = getIntent().getStringExtra("resource_name");

        HeaderView headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.getMiddleText().setText(resourceName);
        // The back image routes to this activity's onClick, which closes the screen.
        headerView.getLeftImage().setOnClickListener(this);

        videoView = (VideoView) findViewById(R.id.video_view);
        // With no URL the screen stays open, showing only the header and an empty VideoView.
        if (StringUtils.isEmpty(playUrl)) {
            Toast.makeText(context, "无视频数据", Toast.LENGTH_SHORT).show();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(playUrl));
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // videoView is assigned before the empty-URL return, so this pause also runs when nothing
        // was loaded.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
