/*
 * Posted to the UI handler once a study path list has loaded. It clears the activity's loading
 * flag and then shows the given list.
 */
package com.belvalin.ismileStudent.activity.course;

import java.util.List;

class CacheAndShowStudyPathTask implements Runnable{
    final StudyPathLoadCallback callback;
    final List                  list;

    CacheAndShowStudyPathTask(StudyPathLoadCallback callback, List list){
        this.callback = callback;
        this.list  = list;
    }

    @Override
    public void run(){
        // Cleared first, so that path clicks, which StudyPathClickListener ignores while this flag
        // is set, are accepted again.
        callback.task.activity.pathsLoading = false;
        callback.task.activity.showStudyPaths(list);
    }
}
