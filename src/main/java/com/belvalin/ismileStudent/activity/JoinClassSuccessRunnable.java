package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class JoinClassSuccessRunnable implements Runnable {
    final JoinClassResponseHandler handler;

    JoinClassSuccessRunnable(JoinClassResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Toast.makeText(handler.task.fragment.context,
                "添加成功！", Toast.LENGTH_SHORT).show();
        // After a join succeeds, the course list is fetched again, with false passed to
        // CourseListRequest.
        handler.task.fragment
                .new CourseListRequest(false)
                .execute();
    }
}
