package com.belvalin.ismileStudent.activity.course;

import java.util.List;

/**
 * Clears pathsLoading and then shows the list, which lets study path clicks go through again.
 */
class CacheAndShowStudyPathTask implements Runnable{
    final StudyPathLoadCallback outer;
    final List                  list;

    CacheAndShowStudyPathTask(StudyPathLoadCallback outer, List list){
        this.outer = outer;
        this.list  = list;
    }

    @Override
    public void run(){
        outer.holder.outer.pathsLoading = false;
        outer.holder.outer.showStudyPaths(list);
    }
}
