/*
 * Handles a click on one answer option of an exercise question. Once the page layout reports
 * isNext(), clicks change nothing. A question whose type equals the multiple-choice label is
 * handed to toggleOption. Every other type goes to selectSingleOption. Both get the full itemViews
 * list, the clicked view, the answers object and this option's entry, so the activity does the
 * selection work.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_ui.learn.QuestionAnswerItemView;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.LearnQuestion;
import com.belvalin.foundation_util.model.LearnQuestionOptions;
import com.belvalin.foundation_util.model.QuestionAnswers;
import com.belvalin.ismileStudent.view.QuestionExercisesPageLayout;

import java.util.List;

class ChoiceClickListener implements View.OnClickListener {

    /**
     * Every field is set once in the constructor and is reused on each click, so one instance is
     * tied to a single option of a single question.
     */
    final LearnLinkExercisesActivity activity;
    final QuestionExercisesPageLayout layout;
    final LearnQuestion question;
    final List itemViews;
    final QuestionAnswerItemView view;
    final QuestionAnswers answers;
    final LearnQuestionOptions options;

    ChoiceClickListener(LearnLinkExercisesActivity activity,
                        QuestionExercisesPageLayout layout,
                        LearnQuestion question,
                        List itemViews,
                        QuestionAnswerItemView view,
                        QuestionAnswers answers,
                        LearnQuestionOptions options) {
        this.activity = activity;
        this.layout = layout;
        this.question = question;
        this.itemViews = itemViews;
        this.view = view;
        this.answers = answers;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        // Answers are frozen after the layout has moved to its next state.
        if (!layout.isNext()) {
            if (StringUtils.isEqual(question.getTEST_QUESTIONS_TYPE(), "多选题")) {
                activity.toggleOption(itemViews, view, answers, options);
            } else {
                activity.selectSingleOption(itemViews, view, answers, options);
            }
        }
    }
}
