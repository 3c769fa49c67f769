/*
 * Posted when the server replies with a code other than "200"; shows the message carried in the
 * parsed response packet as a short toast.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class NickNameUpdateFailure implements Runnable {
	final NickNameUpdateCallback callback;
	final PacketJson packet;

	NickNameUpdateFailure(NickNameUpdateCallback callback, PacketJson packet) {
		this.callback = callback;
		this.packet = packet;
	}

	@Override
	public void run() {
		Toast.makeText(callback.task.activity.context, packet.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
