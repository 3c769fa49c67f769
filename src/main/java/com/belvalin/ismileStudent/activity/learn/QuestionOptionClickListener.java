/*
 * Sends a tap on one answer option to the question activity. Each listener is bound to one
 * question, its option view, the selected-item list and the answer and option models, and passes
 * all of them on unchanged. The question's type picks between the activity's toggle and
 * single-selection methods.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_ui.learn.QuestionAnswerItemView;
import com.belvalin.foundation_util.model.LearnQuestion;
import com.belvalin.foundation_util.model.LearnQuestionOptions;
import com.belvalin.foundation_util.model.QuestionAnswers;
import com.belvalin.foundation_util.utils.StringUtils;

import java.util.List;

class QuestionOptionClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;
    final LearnQuestion question;
    final List selectedItems;
    final QuestionAnswerItemView view;
    final QuestionAnswers answers;
    final LearnQuestionOptions options;

    QuestionOptionClickListener(LearnLinkQuestionActivity activity, LearnQuestion question,
                                List selectedItems, QuestionAnswerItemView view, QuestionAnswers answers,
                                LearnQuestionOptions options) {
        this.activity = activity;
        this.question = question;
        this.selectedItems = selectedItems;
        this.view = view;
        this.answers = answers;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        // Only the exact type string "多选题", multiple choice, goes to toggleOption, where one tap
        // adds or removes an option. Every other type string goes to selectSingleOption.
        if (StringUtils.isEqual(question.getTEST_QUESTIONS_TYPE(), "多选题")) {
            activity.toggleOption(selectedItems, view, answers, options);
        } else {
            activity.selectSingleOption(selectedItems, view, answers, options);
        }
    }
}
