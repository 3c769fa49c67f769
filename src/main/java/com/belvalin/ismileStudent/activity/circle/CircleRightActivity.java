/*
 * Lets the user choose whether a post is public or limited to classes, and reports that choice
 * back to the screen that opened it. Tapping the class row highlights it, clears the public mark
 * and opens ClassRightActivity for a result. Tapping the public row does the reverse. If that
 * picker answers with result code 7, its data is passed straight up with the same code and this
 * screen closes. Otherwise pressing back returns code 11 with a boolean "public" extra holding the
 * last choice.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

public class CircleRightActivity extends BaseActivity {

	private LinearLayout classLayout;

	private LinearLayout publicLayout;

	private ImageView publicImage;

	private ImageView classImage;

	private ImageView backView;

	private TextView titleView;

	/**
	 * Starts true to match the public option highlighted in initViews.
	 */
	private boolean isPublic = true;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.circle_right_activity);
		initViews();
	}

	private void initViews() {
		classLayout = (LinearLayout) findViewById(R.id.circle_class_lay);
		publicLayout = (LinearLayout) findViewById(R.id.circle_right_public_lay);
		publicImage = (ImageView) findViewById(R.id.circle_public_img);
		classImage = (ImageView) findViewById(R.id.circle_right_class_img);
		backView = (ImageView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.write_circle_title);
		titleView.setText(getResources().getString(R.string.action_has_right));
		publicImage.setBackgroundResource(R.drawable.contact_select_stu_focus);
		backView.setOnClickListener(this);
		classLayout.setOnClickListener(this);
		publicLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 7 is what ClassRightActivity sets when classes are submitted. The request code is
		// not checked, so any child returning 7 is forwarded as is.
		if (resultCode == 7) {
			this.setResult(7, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == backView) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("public", isPublic);
			setResult(11, returnIntent);
			finish();
		} else if (v == classLayout) {
			// The flag turns false as soon as the picker opens. If the picker then closes without
			// code 7 and the user presses back, the result still carries public=false.
			classImage.setBackgroundResource(R.drawable.contact_select_stu_focus);
			publicImage.setBackgroundResource(R.drawable.contact_select);
			Intent classIntent = new Intent(CircleRightActivity.this, ClassRightActivity.class);
			startActivityForResult(classIntent, 6);
			isPublic = false;
		} else if (v == publicLayout) {
			publicImage.setBackgroundResource(R.drawable.contact_select_stu_focus);
			classImage.setBackgroundResource(R.drawable.contact_select);
			isPublic = true;
		}
	}
}
