/*
 * Hands the activity's newly parsed courses list to courseAdapter on the UI thread, after
 * CourseListCallback has replaced that list.
 */
package com.belvalin.ismileStudent.contact;

/**
 * 课程列表适配器更新器。在UI线程执行。
 */
class CourseAdapterUpdater implements Runnable {

    final CourseListCallback callback;

    CourseAdapterUpdater(CourseListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.activity.courseAdapter
                .setAdapterDatas(callback.task.activity.courses);
    }
}
