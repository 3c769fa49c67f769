/*
 * Touch handler of the record image. ACTION_DOWN stores the touch point and calls startRecording,
 * which sets pendingPath, recorder, pending and elapsedTime on the activity and starts its timer.
 * ACTION_UP or ACTION_CANCEL calls the shared stopRecording and then keeps or deletes the file. A
 * kept file goes to the activity's onActivityResult as request 15, with the path under the extra
 * "record_audio_name".
 */
package com.belvalin.ismileStudent.activity.homework;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;

import com.belvalin.foundation_util.common.date.DateUtils;

import java.io.File;

/**
 * 按住录音: pressing the record image starts recording into a new file, releasing it stops.
 * Released where it was pressed, the recording becomes the request-15 result, as an audio
 * attachment; released after the finger slid off the image, it is thrown away.
 */
class RecordTouchListener implements View.OnTouchListener {
	final HomeworkSubmitActivity activity;

	RecordTouchListener(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.touchStartX = event.getX();
				activity.touchStartY = event.getY();
				startRecording();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// An UP with no recording started, e.g. after prepare or start failed, ends here,
				// so stopRecording only runs while a recorder exists.
				if (!activity.pending) {
					break;
				}
				boolean recorded = stopRecording(activity);
				// A press counts as slid off when the finger ends further than the view's own
				// width or height from where it went down. E.g. a 200-pixel-wide image pressed at
				// x=50 counts as slid off past x=250 or below x=-150.
				boolean slidOff = event.getAction() == MotionEvent.ACTION_CANCEL
						|| Math.abs(event.getX() - activity.touchStartX) > v.getWidth()
						|| Math.abs(event.getY() - activity.touchStartY) > v.getHeight();
				if (slidOff || !recorded) {
					new File(activity.pendingPath).delete();
				} else {
					Intent data = new Intent();
					data.putExtra("record_audio_name", activity.pendingPath);
					activity.onActivityResult(15, Activity.RESULT_OK, data);
				}
				break;
		}
		// Returning true consumes the gesture, so this view keeps getting the UP or CANCEL for the
		// press.
		return true;
	}

	private void startRecording() {
		// The millisecond time keeps each recording's cache file name distinct.
		activity.pendingPath = new File(activity.getCacheDir(),
				"record_" + System.currentTimeMillis() + ".amr").getPath();
		MediaRecorder recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(activity.pendingPath);
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			// On failure pending stays false and the timer never starts, so the matching UP
			// changes nothing.
			e.printStackTrace();
			recorder.release();
			return;
		}
		activity.recorder = recorder;
		activity.pending = true;
		activity.elapsedTime = 0;
		activity.recordLayout.getTimeText().setText(DateUtils.formatSeconds(0));
		activity.startTimer();
	}

	/**
	 * Stops the timer and the recorder of the recording in progress. False when the recorder had
	 * nothing to write (stopped at once), so the file is no recording.
	 */
	static boolean stopRecording(HomeworkSubmitActivity activity) {
		// The caller must check pending first, because recorder is used right after the timer is
		// cancelled.
		activity.timer.cancel();
		boolean recorded = true;
		try {
			activity.recorder.stop();
		} catch (RuntimeException e) {
			recorded = false;
		}
		// Release and clearing run whether or not stop threw, so no recorder is left behind either
		// way.
		activity.recorder.release();
		activity.recorder = null;
		activity.pending = false;
		return recorded;
	}
}
