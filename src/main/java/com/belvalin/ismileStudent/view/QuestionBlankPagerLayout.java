/*
 * One page of a fill-in-the-blank question. The constructor inflates a fixed layout into this view
 * and caches the title, count, content, answer container, scroll view and embedded BlankItemView.
 * Getters hand those out, so callers fill the page in themselves. The view holds no state beyond
 * these references.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;

public class QuestionBlankPagerLayout extends LinearLayout {

    private TextView questionTitleText;
    private TextView questionCountText;
    private TextView questionContentText;

    private LinearLayout answerLinear;
    private ScrollView questionAnswerScroll;
    private BlankItemView blankItemView;

    private View view;

    private Context context;

    /**
     * This is the only constructor, and it takes no AttributeSet, so this view can only be created
     * in code and not from XML.
     */
    public QuestionBlankPagerLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search it.
        view = LayoutInflater.from(context).inflate(R.layout.question_blank_pager_view, this);
        questionTitleText = (TextView) findViewById(R.id.question_page_title);
        questionCountText = (TextView) findViewById(R.id.question_page_count);
        questionContentText = (TextView) findViewById(R.id.question_page_content);
        answerLinear = (LinearLayout) findViewById(R.id.question_page_answer_linear);
        questionAnswerScroll = (ScrollView) findViewById(R.id.question_page_answer_scroll);
        // The cast requires the element with this id to be a BlankItemView. If the layout has no
        // such element, the field stays null.
        blankItemView = (BlankItemView) findViewById(R.id.question_blank_view);
    }

    public TextView getQuestionTitleText() {
        return questionTitleText;
    }

    public TextView getQuestionCountText() {
        return questionCountText;
    }

    public TextView getQuestionContentText() {
        return questionContentText;
    }

    public LinearLayout getAnswerLinear() {
        return answerLinear;
    }

    public ScrollView getQuestionAnswerScroll() {
        return questionAnswerScroll;
    }

    /**
     * Callers add rows through addBlankItems on this view and read the typed answers back with
     * getEditBlankAnswer.
     */
    public BlankItemView getBlankItemView() {
        return blankItemView;
    }

}
