/*
 * One row of the wrong-question list. It inflates question_error_item_view into itself, so the
 * layout's views become its children, and exposes the content text view for callers to fill.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;

/**
 * 错题列表里的一行: 题目内容.
 */
public class QuestionErrorItemView extends LinearLayout {
	private TextView contentText;

	public QuestionErrorItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.question_error_item_view, this);
		contentText = (TextView) findViewById(R.id.question_error_item_content);
	}

	public TextView getContentText() {
		return contentText;
	}
}
