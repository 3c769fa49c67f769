/*
 * Posted on task.activity.uiHandler by FlowStarsSubmitCallback.onSuccess when the parsed reply's
 * code is not "200". The Context comes from the callback's task and the message from the
 * PacketJson.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class FlowStarsErrorRunnable implements Runnable {

	final FlowStarsSubmitCallback callback;
	final PacketJson packet;

	FlowStarsErrorRunnable(FlowStarsSubmitCallback callback, PacketJson packet) {
		this.callback = callback;
		this.packet = packet;
	}

	@Override
	public void run() {
		// Shows the server's message for a code other than "200". The flow state is not changed.
		Toast.makeText(callback.task.activity.context, packet.getMessage(),
				Toast.LENGTH_SHORT).show();
	}

}
