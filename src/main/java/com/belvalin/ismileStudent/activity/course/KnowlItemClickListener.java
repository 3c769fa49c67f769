/*
 * Click handler for one knowledge row. It records the knowledge item as selected on the activity
 * and moves the highlight from the last clicked row to this one. It then shows that item's study
 * paths, using the activity's pathsCache when it holds them and otherwise starting a
 * LoadStudyPathsTask for the item's id.
 */
package com.belvalin.ismileStudent.activity.course;

import android.view.View;

import com.belvalin.foundation_ui.course.KnowledgeItemView;
import com.belvalin.foundation_util.model.result.StudentKnowlResult;
import com.belvalin.ismileStudent.R;

import java.util.List;

class KnowlItemClickListener implements View.OnClickListener{
    final LearnCourseDetailActivity.KnowledgeAdapter   adapter;
    final StudentKnowlResult knowl;
    final KnowledgeItemView   view;

    KnowlItemClickListener(LearnCourseDetailActivity.KnowledgeAdapter adapter, StudentKnowlResult
        knowl, KnowledgeItemView view){

        this.adapter = adapter;
        this.knowl = knowl;
        this.view  = view;
    }

    @Override
    public void onClick(View v){
        // Both the object and its id are stored, so later code can use either.
        adapter.activity.selectedKnowledge   = knowl;
        adapter.activity.selectedKnowledgeId = knowl.getKnowlId();

        // highlightedKnowledgeView holds the row highlighted last time. It is null before any selection,
        // so there is nothing to reset then.
        if(adapter.activity.highlightedKnowledgeView != null){
            adapter.activity.highlightedKnowledgeView.getLinearView().setBackgroundResource(R.color.course_know_bg);
            adapter.activity.highlightedKnowledgeView.getImageView().setVisibility(View.GONE);
        }
        // The new row is given a white background and a visible marker, the opposite of the reset
        // above.
        view.getLinearView().setBackgroundResource(R.color.white);
        view.getImageView().setVisibility(View.VISIBLE);
        // Stored so the next click can reset this row.
        adapter.activity.highlightedKnowledgeView = view;

        // A null result means no list has been cached for this id yet.
        List pathList = adapter.activity.pathsCache.get(knowl.getKnowlId());

        if(pathList != null){
            adapter.activity.showStudyPaths(pathList);
        } else{
            // On a cache miss, the task fetches the paths off this thread, and
            // StudyPathLoadCallback caches and shows the result.
            adapter.activity.new LoadStudyPathsTask().execute(knowl.getKnowlId());
        }
    }
}
