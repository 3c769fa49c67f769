/*
 * One category label. It inflates square_type_item_view into itself and exposes the label's text
 * view for callers to set.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;

/**
 * 广场分类列表里的一个分类标签.
 */
public class SquareTypeItemView extends LinearLayout {
	private TextView typeText;

	public SquareTypeItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.square_type_item_view, this);
		typeText = (TextView) findViewById(R.id.square_type_item_text);
	}

	public TextView getTypeText() {
		return typeText;
	}
}
