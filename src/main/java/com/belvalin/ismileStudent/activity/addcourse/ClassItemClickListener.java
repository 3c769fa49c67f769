/*
 * Handles a tap on a class row of the shown course. A class already joined opens its course in
 * LearnCourseDetailActivity. Any other class is stored in selectedIndex and then joined, through
 * the verification dialog when its type is "1" and directly otherwise.
 */
package com.belvalin.ismileStudent.activity.addcourse;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvalin.ismileStudent.activity.course.LearnCourseDetailActivity;

class ClassItemClickListener implements AdapterView.OnItemClickListener {
	final AddCourseDetailActivity activity;

	ClassItemClickListener(AddCourseDetailActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The tapped position indexes course.getClasses() directly, so the rows must keep the
		// order of that list.
		if (this.activity.course.getClasses().get(position)
				.isJoin()) {
			Intent intent = new Intent(this.activity,
					LearnCourseDetailActivity.class);
			intent.putExtra("course_id",
					this.activity.course.getCourseId());
			intent.putExtra("course_name",
					this.activity.course.getCourseName());
			this.activity.startActivity(intent);
			return;
		}
		this.activity.selectedIndex = position;
		String classId = this.activity.course.getClasses().get(
				position).getId();
		String classCode = this.activity.course.getClasses().get(
				position).getCode();
		if (this.activity.course.getClasses().get(position)
				.getType().equals("1")) {
			this.activity.showJoinDialog(classId, classCode);
			return;
		}
		// Classes of other types skip the dialog and pass emptyText in the slot where
		// VerifyClassClickListener passes the typed text.
		String[] params = new String[3];
		params[0] = classId;
		params[1] = classCode;
		params[2] = this.activity.emptyText;
		this.activity.new JoinClassTask().execute(params);
	}
}
