/*
 * Builds an option as a column: a padded row with a 28dp letter box, a 28dp image wrapped in
 * ViewKit.gone in the next slot, and the option text taking the remaining width, then a divider.
 * The Builder sets the letter and its background, and attach() decides the divider and adds this
 * view to a parent. Swapping the letter for the mark is left to the caller through getChooseText
 * and getChooseImage.
 */
package com.belvalin.foundation_ui.learn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** A choice option: its letter (or a right/wrong mark) and its text. Set up through builder(). */
public class QuestionAnswerItemView extends LinearLayout {
    private final LinearLayout answerLinear;
    private final TextView chooseText, answerText;
    private final ImageView chooseImage;
    private final View line;

    public QuestionAnswerItemView(Context context) {
        this(context, null);
    }

    public QuestionAnswerItemView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(VERTICAL);
        int pad = ViewKit.dp(c, 12), mark = ViewKit.dp(c, 28);
        answerLinear = new LinearLayout(c);
        answerLinear.setGravity(Gravity.CENTER_VERTICAL);
        answerLinear.setPadding(pad, pad, pad, pad);
        chooseText = ViewKit.text(c, "", 15, ViewKit.GRAY);
        // Centring the letter inside the fixed 28dp square lets a background resource frame it
        // evenly.
        chooseText.setGravity(Gravity.CENTER);
        answerLinear.addView(chooseText, new LayoutParams(mark, mark));
        chooseImage = ViewKit.gone(new ImageView(c));
        // The image follows the letter in the row, so showing it without hiding the letter puts
        // the two side by side.
        answerLinear.addView(chooseImage, new LayoutParams(mark, mark));
        answerText = ViewKit.text(c, "", 15, ViewKit.TEXT);
        answerText.setPadding(pad, 0, 0, 0);
        answerLinear.addView(answerText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(answerLinear, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        line = ViewKit.line(c);
        addView(line);
    }

    public Builder builder() {
        return new Builder();
    }

    public LinearLayout getAnswerLinear() {
        return answerLinear;
    }

    public TextView getChooseText() {
        return chooseText;
    }

    public ImageView getChooseImage() {
        return chooseImage;
    }

    public TextView getAnswerText() {
        return answerText;
    }

    public class Builder {
        public Builder setTitleText(String text) {
            chooseText.setText(text);
            return this;
        }

        public Builder setTitleTextBg(int resId) {
            chooseText.setBackgroundResource(resId);
            return this;
        }

        /** Adds the option to parent; showLine shows the divider under it. */
        public QuestionAnswerItemView attach(LinearLayout parent, boolean showLine) {
            // Passing false for the last option hides the divider under it, and GONE drops its
            // height; a second attach would fail because the view already has a parent.
            line.setVisibility(showLine ? VISIBLE : GONE);
            parent.addView(QuestionAnswerItemView.this);
            return QuestionAnswerItemView.this;
        }
    }
}
