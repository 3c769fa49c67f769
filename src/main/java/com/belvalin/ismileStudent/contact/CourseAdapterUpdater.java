package com.belvalin.ismileStudent.contact;

/**
 * 课程列表适配器更新器。在UI线程执行。
 */
class CourseAdapterUpdater implements Runnable {

    final CourseListCallback listener;

    CourseAdapterUpdater(CourseListCallback callback) {
        this.listener = callback;
    }

    @Override
    public void run() {
        // Hands over the list the callback assigned just before posting this runnable.
        listener.listener.activity.courseAdapter
                .setAdapterDatas(listener.listener.activity.courses);
    }
}
