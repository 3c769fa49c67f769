/*
 * A tap on a grid cell hides its delete icon when the icon is showing. A tap on a cell whose icon
 * is already hidden does nothing.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.view.View;

import com.belvalin.foundation_ui.bind.BindGridItemView;

class GridItemClickListener implements View.OnClickListener {
	final BindingActivity.BindingGridAdapter adapter;
	final BindGridItemView itemView;

	GridItemClickListener(BindingActivity.BindingGridAdapter adapter, BindGridItemView itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}

	public void onClick(View view) {
		if (this.itemView.getDeleteImage().getVisibility() == View.VISIBLE)
			this.itemView.getDeleteImage().setVisibility(
					View.GONE);
	}
}
