/*
 * Builds a question page as a vertical column: a bottom-aligned row with the number and the type,
 * the question text, a ScrollView holding an empty column for option views, and a multi-line
 * answer box. The scroll area takes all the height the other parts leave. The caller fills
 * answerLinear, for example with QuestionAnswerItemView.attach, or shows the answer box, through
 * the getters.
 */
package com.belvalin.foundation_ui.learn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** One question page: number and type, the question, then scrolling options or an answer box. */
public class QuestionPagerLayout extends LinearLayout {
    private final TextView questionCountText, questionTitleText, questionContentText;
    private final ScrollView questionAnswerScroll;
    private final LinearLayout answerLinear;
    private final EditText questionAnswerEdit;

    public QuestionPagerLayout(Context context) {
        this(context, null);
    }

    public QuestionPagerLayout(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(VERTICAL);
        int pad = ViewKit.dp(c, 12);
        setPadding(pad, pad, pad, pad);
        LinearLayout top = new LinearLayout(c);
        // Bottom gravity puts both texts at the row's lower edge.
        top.setGravity(Gravity.BOTTOM);
        questionCountText = ViewKit.text(c, "", 14, ViewKit.GRAY);
        questionTitleText = ViewKit.text(c, "", 14, ViewKit.GREEN);
        questionTitleText.setPadding(pad, 0, 0, 0);
        top.addView(questionCountText);
        top.addView(questionTitleText);
        addView(top);
        questionContentText = ViewKit.text(c, "", 16, ViewKit.TEXT);
        questionContentText.setPadding(0, pad, 0, pad);
        addView(questionContentText);
        questionAnswerScroll = new ScrollView(c);
        answerLinear = new LinearLayout(c);
        answerLinear.setOrientation(VERTICAL);
        // A ScrollView takes only one direct child, so options go into answerLinear, never into
        // the scroll view itself.
        questionAnswerScroll.addView(answerLinear);
        // Zero height with weight 1 gives the scroll area what the header, question and answer box
        // leave; the box is wrapped in ViewKit.gone, and while it takes no space the scroll area
        // has all the rest.
        addView(questionAnswerScroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        questionAnswerEdit = ViewKit.gone(new EditText(c));
        questionAnswerEdit.setGravity(Gravity.TOP);
        // Five minimum lines give the box its height even when empty, and top gravity starts
        // typing at its top.
        questionAnswerEdit.setMinLines(5);
        addView(questionAnswerEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getQuestionCountText() {
        return questionCountText;
    }

    public TextView getQuestionTitleText() {
        return questionTitleText;
    }

    public TextView getQuestionContentText() {
        return questionContentText;
    }

    public ScrollView getQuestionAnswerScroll() {
        return questionAnswerScroll;
    }

    public LinearLayout getAnswerLinear() {
        return answerLinear;
    }

    public EditText getQuestionAnswerEdit() {
        return questionAnswerEdit;
    }
}
