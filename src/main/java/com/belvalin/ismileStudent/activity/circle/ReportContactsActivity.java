/*
 * Sets the report layout, titles it with the report string and closes itself when the back image
 * is tapped.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

/**
 * 举报: opened from the report row of a contact's circle privacy settings. There is no report
 * operation, so the screen only shows its title and goes back.
 */
public class ReportContactsActivity extends BaseActivity {

	private ImageView backView;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.report_contacts_activity);
		backView = (ImageView) findViewById(R.id.back);
		((TextView) findViewById(R.id.title_content)).setText(R.string.report);
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click goes to BaseActivity first; only the back image adds the finish.
		super.onClick(v);
		if (v == backView) {
			finish();
		}
	}

}
