/*
 * Grades a choice question when its submit button is tapped and puts the page into its answered
 * state. onClick first records the result in three places: the page's QuestionAnswers (sorted and
 * flagged), a new QuestionAnswersRequest added to activity.answersRequests, and
 * activity.studyCache. It then puts a right or wrong icon on each chosen option view and writes a
 * coloured summary into the analysis area. Last, it flags the layout as answered and wires the
 * next arrow to NextQuestionAfterChoiceListener.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.belvalin.foundation_ui.learn.QuestionAnswerItemView;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.LearnQuestion;
import com.belvalin.foundation_util.model.LearnQuestionOptions;
import com.belvalin.foundation_util.model.QuestionAnswers;
import com.belvalin.foundation_util.model.QuestionAnswersRequest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.view.QuestionExercisesPageLayout;

import java.util.Collections;
import java.util.List;

/**
 * Submits a choice answer. It scores the selection, marks the chosen options, shows the analysis
 * text and sets up the next arrow.
 */
class ChoiceAnswerSubmitListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;
    /**
     * The page's answer state. onClick reorders its itemAnswer list in place and sets its isTure
     * flag, so the cached object carries both changes.
     */
    final QuestionAnswers answers;
    /**
     * Raw list of QuestionAnswerItemView, cast one element at a time in onClick.
     */
    final List itemViews;
    final LearnQuestion question;
    final QuestionExercisesPageLayout layout;

    ChoiceAnswerSubmitListener(LearnLinkExercisesActivity activity,
                              QuestionAnswers answers,
                              List itemViews,
                              LearnQuestion question,
                              QuestionExercisesPageLayout layout) {
        this.activity = activity;
        this.answers = answers;
        this.itemViews = itemViews;
        this.question = question;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {

        // A fresh request is built on every tap, so each submit tap adds one more entry to
        // answersRequests.
        QuestionAnswersRequest request = new QuestionAnswersRequest();
        request.setItemId(answers.getItemId());
        String newAnswer = null;
        // No selection always counts as wrong. Otherwise the selection, put in option order, is
        // compared as a string.
        if (answers.getItemAnswer().size() > 0) {
            // Sorting changes the shared answer list itself. Tapping C then A gives A, C before
            // joining, so tap order never changes the result.
            Collections.sort(answers.getItemAnswer());
            newAnswer = StringUtils.join(answers.getItemAnswer());
            // isTure 0 means right and 1 means wrong. The same comparison is repeated for the
            // request, so both carry the same flag.
            answers.setIsTure(StringUtils.isEqual(answers.getQuestionAnswer(), newAnswer) ? 0 : 1);
            request.setIsTure(StringUtils.isEqual(answers.getQuestionAnswer(), newAnswer) ? 0 : 1);
            request.setItemAnswer(newAnswer);
            activity.answersRequests.add(request);
            activity.studyCache.putAnswer(answers.getItemId(), answers);
        } else {
            // The request gets an empty string as its answer, while newAnswer stays null until the
            // space is put in below.
            answers.setIsTure(1);
            request.setIsTure(1);
            request.setItemAnswer("");
            activity.answersRequests.add(request);
            activity.studyCache.putAnswer(answers.getItemId(), answers);
        }

        // mark each chosen option as right or wrong
        for (int i = 0; i < itemViews.size(); i++) {
            // Views and options are paired by position. itemViews must follow the order of the
            // question's option list and be no longer than it.
            QuestionAnswerItemView itemView = (QuestionAnswerItemView) itemViews.get(i);
            LearnQuestionOptions option = question.getTEST_QUESTIONS_OPTIONS().get(i);
            // Only chosen options get an icon. Views for unchosen options are left untouched.
            if (answers.getItemAnswer().contains(option.getOPTIONS_NAME())) {
                itemView.getChooseImage().setVisibility(View.VISIBLE);
                itemView.getChooseText().setVisibility(View.GONE);
                // An option counts as right when its name appears anywhere in the answer string,
                // as a plain substring test.
                if (question.getTEST_QUESTIONS_ANSWER().indexOf(option.getOPTIONS_NAME()) != -1) {
                    itemView.getChooseImage().setImageResource(R.drawable.icon_question_choose_right);
                } else {
                    itemView.getChooseImage().setImageResource(R.drawable.icon_question_choose_error);
                }
            }
        }

        layout.getQuestionAnalyzeLinear().setVisibility(View.VISIBLE);
        String verdict;
        // The verdict follows the flag already stored on the request, not a fresh comparison.
        if (request.getIsTure() == 0) {
            verdict = "回答正确。";
        } else {
            verdict = "回答错误。";
        }
        // An empty or null answer becomes a single space. This gives the message some text and
        // keeps the length and lastIndexOf calls below from failing on null.
        if (StringUtils.isEmpty(newAnswer)) newAnswer = " ";
        // The fixed prefix before the correct answer is five characters long. With correct answer
        // AC and given answer AB, AC spans 5 to 7 and AB spans 13 to 15 in the spans below.
        String analyze = String.format("正确答案是%s,你的答案是%s，%s", question.getTEST_QUESTIONS_ANSWER(), newAnswer, verdict);
        SpannableString ss = new SpannableString(analyze);
        ForegroundColorSpan rightSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.header_green_bg));
        // indexOf marks the correct answer and lastIndexOf marks the user's answer, so identical
        // texts still colour two different places.
        int rightStart = analyze.indexOf(question.getTEST_QUESTIONS_ANSWER());
        int rightLength = question.getTEST_QUESTIONS_ANSWER().length();
        ss.setSpan(rightSpan, rightStart, analyze.indexOf(question.getTEST_QUESTIONS_ANSWER()) + rightLength,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan givenSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.read_f18887));
        // For an empty submission this finds the inserted space: the verdict after it has no
        // space, so it is the last one.
        int givenStart = analyze.lastIndexOf(newAnswer);
        int givenLength = newAnswer.length();
        ss.setSpan(givenSpan, givenStart, analyze.lastIndexOf(newAnswer) + givenLength,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        layout.getAnswerResultText().setText(ss);

        // Marks the page as answered. ChoiceClickListener then ignores further option taps.
        layout.setNext(true);
        // On the last question the next arrow is greyed out and unclickable. Otherwise it advances
        // the pager by one page.
        if (activity.currentIndex == activity.questionCount - 1) {
            layout.getNextImage().setImageResource(R.drawable.icon_learn_question_next_gray);
            layout.getNextImage().setClickable(false);
        } else {
            layout.getNextImage().setImageResource((R.drawable.icon_learn_question_next));
            layout.getNextImage().setClickable(true);
            // A new listener is created on each submit and replaces any earlier one on the arrow.
            layout.getNextImage().setOnClickListener(new NextQuestionAfterChoiceListener(this));
        }
    }
}
