/*
 * Posted from EshiminAccountCallback with a parsed packet; shows that PacketJson's message as a
 * short toast on the callback activity's context.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class ServerMessageRunnable implements Runnable {
	EshiminAccountCallback callback;
	PacketJson packet;
	
	ServerMessageRunnable(EshiminAccountCallback callback, PacketJson packet) {
		this.callback=callback;
		this.packet=packet;
	}
	
	@Override
	public void run() {
		Toast.makeText(this.callback.activity.context,
				packet.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
