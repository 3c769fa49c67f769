/*
 * Removes a binding from a grid cell's delete icon. Unlike the notice buttons, it passes the
 * item's user first and the current user second, with type "4".
 */
package com.belvalin.ismileStudent.activity.bind;

import android.view.View;

import com.belvalin.foundation_util.model.result.BindingItem;

class DeleteBindingClickListener implements View.OnClickListener {
	final BindingActivity.BindingGridAdapter adapter;
	final BindingItem item;

	DeleteBindingClickListener(BindingActivity.BindingGridAdapter adapter, BindingItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		this.adapter.activity.submitBinding(this.item.getUser_id(),
				this.adapter.activity.userId, "4");
	}
}
