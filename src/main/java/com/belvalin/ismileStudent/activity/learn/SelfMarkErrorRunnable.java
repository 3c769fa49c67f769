/*
 * Runnable that SelfMarkSubmitCallback posts to the question activity's uiHandler when the
 * self-mark reply code is not "200"; it toasts the packet's message using that activity's context.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class SelfMarkErrorRunnable implements Runnable {

	final SelfMarkSubmitCallback callback;
	final PacketJson packet;

	SelfMarkErrorRunnable(SelfMarkSubmitCallback callback, PacketJson packet) {
		this.callback = callback;
		this.packet = packet;
	}

	@Override
	public void run() {
		// Shows the server's message for a code other than "200". No state changes.
		Toast.makeText(callback.task.activity.context, packet.getMessage(),
				Toast.LENGTH_SHORT).show();
	}

}
