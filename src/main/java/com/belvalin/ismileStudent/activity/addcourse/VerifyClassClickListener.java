/*
 * Confirms the join dialog of a class that needs verification. It reads the trimmed input, and
 * only when that is not empty it closes the dialog and starts JoinClassTask with the class id, the
 * class code and the text.
 */
package com.belvalin.ismileStudent.activity.addcourse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;

class VerifyClassClickListener implements View.OnClickListener {
	final AddCourseDetailActivity activity;
	final EditText input;
	final Dialog dialog;
	final String classId;
	final String classCode;

	VerifyClassClickListener(AddCourseDetailActivity activity, EditText input,
			Dialog dialog, String classId, String classCode) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
		this.classId = classId;
		this.classCode = classCode;
	}

	public void onClick(View view) {
		String verifyText = this.activity.getTrimmedText(this.input);
		// An empty entry shows a toast and keeps the dialog open, so the user can type again.
		if (StringUtils.isEmpty(verifyText)) {
			Toast.makeText(this.activity.context,
					"请先输入班级验证信息!", Toast.LENGTH_SHORT).show();
			return;
		}
		this.dialog.dismiss();
		String[] params = new String[3];
		params[0] = this.classId;
		params[1] = this.classCode;
		params[2] = verifyText;
		this.activity.new JoinClassTask()
				.execute(params);
	}
}
