/*
 * Posted for errors, failures and unrecognised reply codes of the bind-create request; shows the
 * packet's message as a short toast on the binding activity's context.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class BindCreateServerMessageRunnable implements Runnable {
	BindCreateResponseCallback callback;
	PacketJson packet;
	
	BindCreateServerMessageRunnable(BindCreateResponseCallback callback, PacketJson packet) {
		this.callback=callback;
		this.packet=packet;
	}
	
	@Override
	public void run() {
		Toast.makeText(this.callback.activity.context,
				packet.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
