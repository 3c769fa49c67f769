/*
 * Stores the raw reply text of a course-list request in fragment.response. On error or failure it
 * shows the network-error toast and sets response to an empty string, so later code finds an empty
 * value and not an earlier reply.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

class SearchKeywordCallback implements RequestCallback {

    final HomeCourseListFragment.CourseLoadTask task;

    SearchKeywordCallback(HomeCourseListFragment.CourseLoadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {

        task.fragment.response = response;
    }

    @Override
    public void onError(RequestError error) {

        // showNetError only posts the toast; response is cleared afterwards.
        task.fragment.showNetError();
        task.fragment.response = "";
    }

    @Override
    public void onFailure(String message) {

        task.fragment.showNetError();
        task.fragment.response = "";
    }
}
