/*
 * Runs on the UI handler for each timer tick. It copies the player's current position into the
 * shared position field, then shows it both as formatted play time and as seek bar progress.
 */
package com.belvalin.ismileStudent.activity.learn;

class UpdateAudioProgressRunnable implements Runnable {


    final AudioProgressTimerTask timerTask;

    UpdateAudioProgressRunnable(AudioProgressTimerTask audioProgressTimerTask) {
        this.timerTask = audioProgressTimerTask;
    }

    public void run() {
        this.timerTask.activity.position = this.timerTask.activity.mediaPlayer.getCurrentPosition();
        String time = this.timerTask.activity.formatDuration(this.timerTask.activity.position);
        this.timerTask.activity.playTimeText.setText(time);
        this.timerTask.activity.seekBar.setProgress(this.timerTask.activity.position);
    }
}
