package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

class SearchKeywordCallback implements RequestCallback {

    final HomeCourseListFragment.CourseLoadTask holder;

    SearchKeywordCallback(HomeCourseListFragment.CourseLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String response) {

        // On success the raw text is only stored; nothing is refreshed here.
        holder.fragment.response = response;
    }

    @Override
    public void onError(RequestError myException) {

        // postRefresh is called before response is cleared, so it still sees the old value.
        holder.fragment.postRefresh();
        holder.fragment.response = "";
    }

    @Override
    public void onFailure(String result) {

        holder.fragment.postRefresh();
        holder.fragment.response = "";
    }
}
