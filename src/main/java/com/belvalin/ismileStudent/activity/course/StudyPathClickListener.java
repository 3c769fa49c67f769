package com.belvalin.ismileStudent.activity.course;

import android.view.View;

import com.belvalin.foundation_util.model.result.StudyPathResult;

/**
 * Click handler that loads the study node for one study path.
 */
class StudyPathClickListener implements View.OnClickListener{
    final LearnCourseDetailActivity.StudyPathAdapter outer;
    final StudyPathResult studyPath;

    StudyPathClickListener(LearnCourseDetailActivity.StudyPathAdapter outer,
                           StudyPathResult studyPath){
        this.outer     = outer;
        this.studyPath = studyPath;
    }

    @Override
    public void onClick(View v){
        // Clicks are ignored while pathsLoading is true. CacheAndShowStudyPathTask clears the flag
        // once the paths are shown.
        if(!outer.outer.pathsLoading){
            outer.loadStudyNode(studyPath.getStudyPathId());
        }
    }
}
