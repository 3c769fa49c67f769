/*
 * Runs a keyword course lookup under a progress dialog. doInBackground calls searchCourses with a
 * SearchCourseResponseCallback, which decides what to show.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

/**
 * 点击首页搜索课程，跳转到课程详情界面
 */
class SearchCourseTask extends AsyncTask<Object, Object, Object> {

    final HomeCourseListFragment fragment;
    final String keyword;
    Dialog dialog;

    SearchCourseTask(HomeCourseListFragment fragment, String keyword) {
        super();
        this.fragment = fragment;
        this.keyword = keyword;
        dialog = DialogFactory.createProgressDialog(fragment.activity, "正在查找课程...");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // Dismissed as soon as doInBackground returns. That follows the searchCourses call, not
        // the arrival of the callback.
        dialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // Passes the strings "0" and "10" and an empty third argument. The callback uses only the
        // first course returned.
        fragment.apiClient.searchCourses(fragment.userId, keyword, "", String.valueOf(0), String.valueOf(10), new SearchCourseResponseCallback(this));
        return null;
    }
}
