/*
 * A page for reviewing a wrongly answered question. Either constructor inflates a fixed layout and
 * caches the title, index, question text and container, answer options container, correct answer
 * text, analysis text and BlankItemView. Getters hand these out, and nothing here fills them, so
 * the caller supplies all content. Because it has an AttributeSet constructor, it can be created
 * in code or declared in XML.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;

public class QuestionErrorPagerView extends LinearLayout {

    private TextView titleText;
    private TextView indexText;
    private TextView contentText;
    private LinearLayout answersLinear;
    private LinearLayout contentLinear;
    private TextView correctAnswerText;
    private TextView analyzeText;

    private BlankItemView blankItemView;

    private View view;

    private Context context;

    public QuestionErrorPagerView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Android calls this constructor when the view is declared in an XML layout.
     */
    public QuestionErrorPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout to this view; the lookups below depend on
        // that.
        view = LayoutInflater.from(context).inflate(R.layout.question_error_pager_view, this);
        titleText = (TextView) findViewById(R.id.question_page_title);
        indexText = (TextView) findViewById(R.id.question_page_count);
        contentText = (TextView) findViewById(R.id.error_content_text);
        contentLinear = (LinearLayout) findViewById(R.id.error_content_linear);
        answersLinear = (LinearLayout) findViewById(R.id.error_answer_linear);
        correctAnswerText = (TextView) findViewById(R.id.error_correct_answer_text);
        analyzeText = (TextView) findViewById(R.id.error_analyze_text);
        // The blank-question page uses the same id, but each lookup searches only its own inflated
        // layout. Each BlankItemView keeps its own list of answer boxes.
        blankItemView = (BlankItemView) findViewById(R.id.question_blank_view);
    }

    public TextView getContentText() {
        return contentText;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public TextView getIndexText() {
        return indexText;
    }

    public LinearLayout getContentLinear() {
        return contentLinear;
    }

    /**
     * Callers add answer rows here, for example through QuestionErrorAnswerItem's attach.
     */
    public LinearLayout getAnswersLinear() {
        return answersLinear;
    }

    public TextView getCorrectAnswerText() {
        return correctAnswerText;
    }

    public TextView getAnalyzeText() {
        return analyzeText;
    }

    /**
     * The caller fills this with addBlankItems to show the given and expected blanks for review.
     */
    public BlankItemView getBlankItemView() {
        return blankItemView;
    }

}
