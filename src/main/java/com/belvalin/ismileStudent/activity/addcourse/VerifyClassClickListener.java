package com.belvalin.ismileStudent.activity.addcourse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Confirm button of the join dialog. It needs non-empty trimmed input, then closes the dialog and
 * starts JoinClassTask.
 */
class VerifyClassClickListener implements View.OnClickListener {
	final AddCourseDetailActivity activity;
	final EditText input;
	final Dialog dialog;
	final String courseId;
	final String courseCode;

	VerifyClassClickListener(AddCourseDetailActivity activity, EditText input,
			Dialog dialog, String courseId, String courseCode) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
		this.courseId = courseId;
		this.courseCode = courseCode;
	}

	public void onClick(View view) {
		String str = this.activity.getTrimmedText(this.input);
		// Empty input keeps the dialog open and only shows a toast.
		if (StringUtils.isEmpty(str)) {
			Toast.makeText(this.activity.context,
					"请先输入班级验证信息!", 0).show();
			return;
		}
		this.dialog.dismiss();
		// Same order as ClassItemClickListener: id, code, then the entered text.
		String[] params = new String[3];
		params[0] = this.courseId;
		params[1] = this.courseCode;
		params[2] = str;
		this.activity.new JoinClassTask()
				.execute(params);
	}
}
