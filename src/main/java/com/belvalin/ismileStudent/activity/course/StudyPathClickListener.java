/*
 * Click listener for one study path row. It asks the adapter to load that path's study node by
 * path id, unless a path list is still loading.
 */
package com.belvalin.ismileStudent.activity.course;

import android.view.View;

import com.belvalin.foundation_util.model.result.StudyPathResult;

class StudyPathClickListener implements View.OnClickListener{
    final LearnCourseDetailActivity.StudyPathAdapter adapter;
    final StudyPathResult studyPath;

    StudyPathClickListener(LearnCourseDetailActivity.StudyPathAdapter adapter,
                           StudyPathResult studyPath){
        this.adapter     = adapter;
        this.studyPath = studyPath;
    }

    @Override
    public void onClick(View v){
        // Clicks are dropped while pathsLoading is true. CacheAndShowStudyPathTask sets it back to
        // false.
        if(!adapter.activity.pathsLoading){
            adapter.loadStudyNode(studyPath.getStudyPathId());
        }
    }
}
