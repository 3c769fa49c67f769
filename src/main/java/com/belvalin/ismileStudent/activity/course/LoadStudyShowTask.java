/*
 * Runs the study-show query for one study path while a progress dialog is up. The constructor
 * builds the dialog from the adapter's activity context, and onPreExecute shows it. doInBackground
 * then passes studentId, the path id and a StudyShowCallback wrapping this task to the activity's
 * apiClient. The callback keeps this task, which is how later handlers reach progressDialog, so
 * that field must stay set for the task's whole life.
 */
package com.belvalin.ismileStudent.activity.course;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

/**
 * Queries the study show data for one path and keeps a progress dialog open while it loads.
 */
class LoadStudyShowTask extends AsyncTask<Object, Object, Object> {
    Dialog                             progressDialog;
    final LearnCourseDetailActivity.StudyPathAdapter adapter;
    final String                       studyPathId;

    LoadStudyShowTask(LearnCourseDetailActivity.StudyPathAdapter adapter, String studyPathId){
        this.adapter    = adapter;
        this.studyPathId  = studyPathId;

        // The dialog is built in the constructor, so the task has to be created on the UI thread.
        progressDialog = DialogFactory.createProgressDialog(adapter.activity.context, "正在加载...");
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object o){
        super.onPostExecute(o);
    }

    @Override
    protected Object doInBackground(Object... params){
        // The dialog is not closed when this returns. DismissDialogAndShowStudyResult or
        // DismissDialogAndShowError closes it through the callback's task, and the null result is
        // not used.
        adapter.activity.apiClient.queryStudyShowMain(adapter.activity.studentId, studyPathId, new StudyShowCallback(this));
        return null;
    }
}
