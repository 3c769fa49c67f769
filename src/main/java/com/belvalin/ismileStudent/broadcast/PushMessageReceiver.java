/*
 * Handles broadcasts from the JPush SDK by branching on the Intent action. Only a tapped
 * notification has an effect: it reopens SmileHomeActivity carrying the broadcast's extras. The
 * registration, notification-arrival and connection-change branches each read one value into a
 * local variable, and the message and rich-push branches are empty. bundleToString turns a Bundle
 * into text, with one "key, value" line per key.
 */
package com.belvalin.ismileStudent.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.belvalin.ismileStudent.activity.SmileHomeActivity;

public class PushMessageReceiver extends BroadcastReceiver {

	private static final String	TAG	= "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

			int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

			// The incoming Intent is reused and retargeted to the home activity, so its action and
			// extras go along with it. FLAG_ACTIVITY_NEW_TASK is required because a receiver's
			// Context is not an Activity. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an
			// existing home activity instead of stacking a second one.
			intent.setClass(context, SmileHomeActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// The value defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);

		}
	}

	// 把所有的 intent extra 数据拼成字符串
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// Each key is read with the getter for the type it is stored as: the notification id
			// as an int, the connection flag as a boolean, and every other key as a string. A
			// non-string value under any other key prints as null, because Bundle.getString
			// returns null on a type mismatch.
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
