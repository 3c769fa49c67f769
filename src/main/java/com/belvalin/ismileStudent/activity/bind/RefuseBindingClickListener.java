/*
 * Declines a pending binding request from a notice row: submitBinding runs from the current user
 * to the item's user with type "2", where the agree button sends "3".
 */
package com.belvalin.ismileStudent.activity.bind;

import android.view.View;

import com.belvalin.foundation_util.model.result.BindingItem;

class RefuseBindingClickListener implements View.OnClickListener {
	final BindingActivity.BindingNoticeAdapter adapter;
	final BindingItem item;

	RefuseBindingClickListener(BindingActivity.BindingNoticeAdapter adapter, BindingItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		this.adapter.activity.submitBinding(
				this.adapter.activity.userId, this.item.getUser_id(),
				"2");
	}
}
