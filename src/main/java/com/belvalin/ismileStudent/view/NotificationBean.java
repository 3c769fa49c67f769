/*
 * A Notification that, once constructed, shows a custom remote layout and opens SmileHomeActivity
 * when tapped. Auto-cancel removes it from the tray after the tap.
 */
package com.belvalin.ismileStudent.view;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.SmileHomeActivity;

public class NotificationBean extends Notification {

	private Context mContext;

	public NotificationBean(final Context mContext, final int status, final CharSequence text, final long when) {
		super(status, text, when);
		this.mContext = mContext;
		flags = FLAG_AUTO_CANCEL;
		contentView = new RemoteViews(this.mContext.getPackageName(), R.layout.remote_view);
		Intent intent = new Intent(this.mContext, SmileHomeActivity.class);
		// NEW_TASK lets the activity start from a context that is not an activity. SINGLE_TOP
		// reuses an instance already on top rather than stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// With request code 0 and FLAG_UPDATE_CURRENT, these notifications share one
		// PendingIntent, and its extras are replaced by the latest intent.
		contentIntent = PendingIntent.getActivity(this.mContext, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

}
