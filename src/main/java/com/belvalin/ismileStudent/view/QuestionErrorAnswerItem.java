/*
 * One answer row for a question. The constructor inflates a layout and caches its child views.
 * builder() returns an inner builder whose setters change those views at once and return the
 * builder for chaining. attach then adds the row to a parent and returns the item. Since setters
 * act immediately, their order matters only for the choice marker, because setChooseImage hides
 * the text label.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;

public class QuestionErrorAnswerItem extends LinearLayout {

    private TextView chooseText;
    private TextView answerText;
    private ImageView chooseImage;

    private LinearLayout answerLinear;
    private ImageView lineImage;

    private Context context;
    /**
     * Holds what inflate returned. With this as the root, that is this item itself, so build
     * returns the whole row.
     */
    private View view;

    public QuestionErrorAnswerItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.question_error_answer_item, this);
        answerLinear = (LinearLayout) findViewById(R.id.answer_item_linear);
        chooseImage = (ImageView) findViewById(R.id.answer_item_choose_image);
        chooseText = (TextView) findViewById(R.id.answer_item_choose);
        answerText = (TextView) findViewById(R.id.answer_item_answer);
        lineImage = (ImageView) findViewById(R.id.answer_item_line);
    }

    /**
     * Each call returns a new builder, but the builder keeps no state of its own; every builder
     * writes to this same item.
     */
    public QuestionErrorAnswerItemBuilder builder() {
        return new QuestionErrorAnswerItemBuilder();
    }

    public LinearLayout getAnswerLinear() {
        return answerLinear;
    }

    public ImageView getChooseImage() {
        return chooseImage;
    }

    public TextView getChooseText() {
        return chooseText;
    }

    public TextView getAnswerText() {
        return answerText;
    }

    public ImageView getLineImage() {
        return lineImage;
    }

    public class QuestionErrorAnswerItemBuilder {

        public QuestionErrorAnswerItemBuilder() {

        }

        /**
         * Shows the image in place of the choice text. A later setTitleText still changes the
         * text, but the text stays hidden.
         */
        public QuestionErrorAnswerItemBuilder setChooseImage(int chooseImage) {
            QuestionErrorAnswerItem.this.chooseImage.setVisibility(View.VISIBLE);
            QuestionErrorAnswerItem.this.chooseText.setVisibility(View.GONE);
            QuestionErrorAnswerItem.this.chooseImage.setImageResource(chooseImage);
            return this;
        }

        public QuestionErrorAnswerItemBuilder setTitleText(String title) {
            QuestionErrorAnswerItem.this.chooseText.setText(title);
            return this;
        }

        public QuestionErrorAnswerItemBuilder setTitleTextBg(int resId) {
            QuestionErrorAnswerItem.this.chooseText.setBackgroundResource(resId);
            return this;
        }

        public QuestionErrorAnswerItemBuilder setAnswerText(String answer) {
            QuestionErrorAnswerItem.this.answerText.setText(answer);
            return this;
        }

        public QuestionErrorAnswerItemBuilder setAnswerText(Spanned answer) {
            QuestionErrorAnswerItem.this.answerText.setText(answer);
            return this;
        }

        /**
         * The size is in dp, so it scales with screen density.
         */
        public QuestionErrorAnswerItemBuilder setAnswerTextSize(int size) {
            QuestionErrorAnswerItem.this.answerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            return this;
        }

        /**
         * The listener goes on the inner answer container, not on this item.
         */
        public QuestionErrorAnswerItemBuilder setOnClickListener(OnClickListener onClickListener) {
            QuestionErrorAnswerItem.this.answerLinear.setOnClickListener(onClickListener);
            return this;
        }

        /**
         * Nothing is built here; it returns the view that was inflated in the constructor.
         */
        public View build() {
            return QuestionErrorAnswerItem.this.view;
        }

        /**
         * By default the separator line stays visible.
         */
        public QuestionErrorAnswerItem attach(ViewGroup viewGroup) {
            return attach(viewGroup, true);
        }

        public QuestionErrorAnswerItem attach(ViewGroup viewGroup, boolean showLine) {
            // A view can have only one parent, so attaching the same item a second time makes
            // addView throw.
            viewGroup.addView(build());
            // Passing false hides the separator, for example on the last row; it stays visible
            // otherwise.
            if (!showLine) {
                QuestionErrorAnswerItem.this.lineImage.setVisibility(View.GONE);
            }
            return QuestionErrorAnswerItem.this;
        }

    }

}
