/*
 * Wraps one submitLearnTime call for a pair of knowledge item and study node ids. It sends the
 * path seconds held in the activity's studyCache and hands the reply to LearnTimeCallback.
 */
package com.belvalin.ismileStudent.activity;

import android.os.AsyncTask;

/**
 * 后台异步提交学习计时数据
 */
class LearnTimeUploadTask extends AsyncTask<Object, Object, Object> {

    final BaseActivity activity;
    /**
     * Both ids are passed through to the server unchanged, in this order.
     */
    final String relStudentKnowlId;
    final String relStudyNodeStudentId;

    LearnTimeUploadTask(BaseActivity activity, String relStudentKnowlId, String relStudyNodeStudentId) {
        super();

        this.activity = activity;
        this.relStudentKnowlId = relStudentKnowlId;
        this.relStudyNodeStudentId = relStudyNodeStudentId;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // The elapsed time is read when the background work runs, not when the task is created,
        // and is sent as a string.
        activity.apiClient.submitLearnTime(relStudentKnowlId, relStudyNodeStudentId, String.valueOf(activity.studyCache.getPathSeconds()), new LearnTimeCallback(this));
        return null;
    }
}
