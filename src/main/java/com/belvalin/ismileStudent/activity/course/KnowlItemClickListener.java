package com.belvalin.ismileStudent.activity.course;

import android.view.View;

import com.belvalin.foundation_ui.course.KnowledgeItemView;
import com.belvalin.foundation_util.model.result.StudentKnowlResult;
import com.belvalin.ismileStudent.R;

import java.util.List;

/**
 * Selects a knowledge item, moves the highlight to its row and shows that item's study paths.
 */
class KnowlItemClickListener implements View.OnClickListener{
    final LearnCourseDetailActivity.KnowledgeAdapter   outer;
    final StudentKnowlResult knowl;
    final KnowledgeItemView   view;

    KnowlItemClickListener(LearnCourseDetailActivity.KnowledgeAdapter outer, StudentKnowlResult
        knowl, KnowledgeItemView view){

        this.outer = outer;
        this.knowl = knowl;
        this.view  = view;
    }

    @Override
    public void onClick(View v){
        outer.outer.selectedKnowledge   = knowl;
        outer.outer.selectedKnowledgeId = knowl.getKnowlId();

        // firstKnowledgeView holds the row highlighted last time. It is null before any selection,
        // so there is nothing to reset then.
        if(outer.outer.firstKnowledgeView != null){
            outer.outer.firstKnowledgeView.getLinearView().setBackgroundResource(R.color.course_know_bg);
            outer.outer.firstKnowledgeView.getImageView().setVisibility(View.GONE);
        }
        view.getLinearView().setBackgroundResource(R.color.white);
        view.getImageView().setVisibility(View.VISIBLE);
        // This row is remembered so that the next click can undo its highlight.
        outer.outer.firstKnowledgeView = view;

        List pathList = outer.outer.pathsCache.get(knowl.getKnowlId());

        // Paths that were already loaded are shown from the cache. Otherwise a new load task is
        // started for this knowledge id.
        if(pathList != null){
            outer.outer.showStudyPaths(pathList);
        } else{
            outer.outer.new LoadStudyPathsTask().execute(knowl.getKnowlId());
        }
    }
}
