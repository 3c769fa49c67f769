/*
 * Submit handler for a fill-in-the-blank page of LearnLinkExercisesActivity. It reads the typed
 * blanks from the page's blank item view and builds a QuestionAnswers for studyCache and a
 * QuestionAnswersRequest for answersRequests. It grades by comparing the joined answer text with
 * the stored answer. It then has the activity lay out the blanks with that result, writes a
 * coloured verdict into the page, marks the page answered and wires the next arrow through
 * NextQuestionAfterBlankListener.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.LearnQuestion;
import com.belvalin.foundation_util.model.QuestionAnswers;
import com.belvalin.foundation_util.model.QuestionAnswersRequest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.view.QuestionExercisesPageLayout;

/**
 * Submits a fill-in-the-blank answer. It records the answer, shows the analysis panel, colours the
 * correct and given answers, and sets up the next arrow.
 */
class BlankAnswerSubmitListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;
    final QuestionExercisesPageLayout layout;
    /**
     * Position of the question in the exercise list, stored as the answer's question index.
     */
    final int index;
    final LearnQuestion question;

    BlankAnswerSubmitListener(LearnLinkExercisesActivity activity, QuestionExercisesPageLayout layout, int index, LearnQuestion question) {
        this.activity = activity;
        this.layout = layout;
        this.index = index;
        this.question = question;
    }

    @Override
    public void onClick(View v) {

        layout.getQuestionAnalyzeLinear().setVisibility(View.VISIBLE);
        QuestionAnswers answers = new QuestionAnswers();

        answers.setQuestionIndex(index);
        answers.setItemId(question.getTEST_QUESTIONS_ID());
        answers.setQuestionAnswer(question.getTEST_QUESTIONS_ANSWER());
        answers.setQuestionType(question.getTEST_QUESTIONS_TYPE());

        // Stays empty when the question has no blank to fill, so replace, the message format and
        // the span lookups below get an empty answer.
        String newAnswer = "";

        // The item answer is the list of typed blank texts, and its size decides which branch
        // below runs.
        answers.setItemAnswer(layout.getBlankItemView().getEditBlankAnswer());

        QuestionAnswersRequest request = new QuestionAnswersRequest();
        request.setItemId(answers.getItemId());
        // An empty blank list always counts as wrong (1). Otherwise the joined answer must equal
        // the stored answer string, and 0 means correct.
        if (answers.getItemAnswer().size() > 0) {
            newAnswer = activity.joinAnswers(answers.getItemAnswer());
            // The comparison is exact, with no trimming or case folding here, so any difference in
            // the joined text grades as wrong.
            answers.setIsTure(StringUtils.isEqual(answers.getQuestionAnswer(), newAnswer) ? 0 : 1);
            request.setIsTure(StringUtils.isEqual(answers.getQuestionAnswer(), newAnswer) ? 0 : 1);
            request.setItemAnswer(newAnswer);
            // Both branches add one request and store the answer in the cache under the item id,
            // so submitting the same question again appends a second request.
            activity.answersRequests.add(request);
            activity.studyCache.putAnswer(answers.getItemId(), answers);
        } else {
            answers.setIsTure(1);
            request.setIsTure(1);
            request.setItemAnswer("");
            activity.answersRequests.add(request);
            activity.studyCache.putAnswer(answers.getItemId(), answers);
        }

        // layoutBlanks gets the graded answers, so isTure is already set when it runs.
        activity.layoutBlanks(question, answers, layout.getBlankItemView());

        String verdict = "";
        // isTure is an Integer read with intValue, and 0 is the only value shown as correct.
        if (request.getIsTure().intValue() == 0) {
            verdict = "回答正确。";
        } else {
            verdict = "回答错误。";
        }
        String rightAnswer = question.getTEST_QUESTIONS_ANSWER();
        // Multi-blank answers are shown with "##" replaced by a space, e.g. "a##b" becomes "a b".
        String shownRightAnswer = StringUtils.replace(rightAnswer, "##", " ");
        String shownGivenAnswer = StringUtils.replace(newAnswer, "##", " ");
        // E.g. right "a##b" and given "a##c" give "正确答案是a b,你的答案是a c，回答错误。".
        String analyze = String.format("正确答案是%s,你的答案是%s，%s", shownRightAnswer, shownGivenAnswer, verdict);
        SpannableString ss;
        ss = new SpannableString(analyze);
        ForegroundColorSpan rightSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.header_green_bg));
        // The correct answer is found with indexOf and the user's answer with lastIndexOf. So if
        // both texts are the same, e.g. "x", the two colours land on the two different places.
        int rightStart = analyze.indexOf(shownRightAnswer);
        int rightLength = shownRightAnswer.length();
        ss.setSpan(rightSpan, rightStart, analyze.indexOf(shownRightAnswer) + rightLength,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan givenSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.read_f18887));
        // In that example the right span covers 5 to 8 and the given span 14 to 17, each ending
        // just before the next punctuation.
        int givenStart = analyze.lastIndexOf(shownGivenAnswer);
        int givenLength = shownGivenAnswer.length();
        ss.setSpan(givenSpan, givenStart, analyze.lastIndexOf(shownGivenAnswer) + givenLength,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        layout.getAnswerResultText().setText(ss);

        // Marks the page as answered. ChoiceClickListener ignores taps once isNext is true.
        layout.setNext(true);
        // On the last question the next arrow is greyed out and made unclickable. Otherwise it
        // advances the pager by one page.
        if (activity.currentIndex == activity.questionCount - 1) {
            layout.getNextImage().setImageResource(R.drawable.icon_learn_question_next_gray);
            layout.getNextImage().setClickable(false);
        } else {
            layout.getNextImage().setImageResource((R.drawable.icon_learn_question_next));
            layout.getNextImage().setClickable(true);
            // The listener is given this object, so it reaches the same activity and page when it
            // moves on.
            layout.getNextImage().setOnClickListener(new NextQuestionAfterBlankListener(this));
        }
    }
}
