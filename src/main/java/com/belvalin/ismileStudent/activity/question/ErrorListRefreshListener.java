/*
 * Pull-to-refresh and load-more handler for QuestionErrorListActivity. Each gesture first changes
 * the activity's shared pageIndex and then starts a new WrongListLoadTask.
 */
package com.belvalin.ismileStudent.activity.question;

import com.belvalin.foundation_ui.refresh.OnRefreshListener;

class ErrorListRefreshListener implements OnRefreshListener {

    final QuestionErrorListActivity activity;

    ErrorListRefreshListener(QuestionErrorListActivity questionErrorListActivity) {
        this.activity = questionErrorListActivity;
    }

    @Override
    public void onRefresh() {
        // A refresh starts paging over at 0, so a load-more after it asks for page 1.
        activity.pageIndex = 0;
        // 执行下拉刷新动作
        activity.new WrongListLoadTask(true).execute();
    }

    @Override
    public void onLoadMoring() {
        activity.pageIndex++;
        // 执行加载更多动作，页码+1
        activity.new WrongListLoadTask(true).execute();
    }

}
