package com.belvalin.ismileStudent.activity.learn;

class VideoProgressUpdateRunnable implements Runnable {
    final VideoProgressTimerTask task;

    VideoProgressUpdateRunnable(VideoProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the handler. A tick posted just before the player paused, stopped or was replaced
        // finds it no longer playing and leaves the bar, label and saved position as they are.
        if (task.activity.mediaPlayer == null || !task.activity.mediaPlayer.isPlaying()) {
            return;
        }
        // The position in ms matches the bar max set in onPrepared.
        task.activity.seekBar.setProgress(task.activity.mediaPlayer.getCurrentPosition());
        task.activity.seekPosition = task.activity.mediaPlayer.getCurrentPosition();
        String time = task.activity.formatTime(task.activity.seekPosition);
        // The label shows elapsed time over the total duration formatted at prepare time.
        task.activity.timeText.setText(time + "/" + task.activity.durationText);
    }
}
