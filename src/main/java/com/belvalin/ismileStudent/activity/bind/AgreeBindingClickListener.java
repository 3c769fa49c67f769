/*
 * Accepts a pending binding request from a notice row: submitBinding runs from the current user to
 * the item's user with type "3", where the refuse button sends "2".
 */
package com.belvalin.ismileStudent.activity.bind;

import android.view.View;

import com.belvalin.foundation_util.model.result.BindingItem;

class AgreeBindingClickListener implements View.OnClickListener {
	final BindingActivity.BindingNoticeAdapter adapter;
	final BindingItem item;

	AgreeBindingClickListener(BindingActivity.BindingNoticeAdapter adapter, BindingItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		this.adapter.activity.submitBinding(
				this.adapter.activity.userId, this.item.getUser_id(),
				"3");
	}
}
