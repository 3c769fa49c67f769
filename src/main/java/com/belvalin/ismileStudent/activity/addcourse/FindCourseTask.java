/*
 * Looks up one course by id, as used for a scanned code that is not in the loaded list. It queries
 * the first page of 10 with an empty title, hands the reply to CourseSearchCallback, and keeps a
 * progress dialog up from onPreExecute until onPostExecute. The dialog closes once doInBackground
 * returns, whatever the callback does.
 */
package com.belvalin.ismileStudent.activity.addcourse;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class FindCourseTask extends AsyncTask<Object, Object, Object> {
    final AddCourseActivity activity;
    Dialog progressDialog;
    final String courseId;

    FindCourseTask(AddCourseActivity activity, String courseId) {
        this.activity = activity;
        progressDialog = DialogFactory.createProgressDialog(activity.context, "正在查找课程...");
        this.courseId = courseId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Unlike LoadCoursesTask, the id goes in the second argument and the title in the third is
        // left empty.
        activity.apiClient.queryCourses(activity.userId, courseId, "", String.valueOf(0),
                String.valueOf(10), new CourseSearchCallback(FindCourseTask.this));
        return null;
    }
}
