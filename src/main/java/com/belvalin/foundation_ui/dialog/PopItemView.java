/*
 * A horizontal row, centred vertically, holding an icon and then a white 15-size title, with the
 * same padding at both sides. The Builder returned by builder() is an inner class that writes
 * straight into this row's views, so each setter takes effect at once and build() only hands the
 * same row back.
 */
package com.belvalin.foundation_ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** A menu row: an icon and a title. Set up through builder(). */
public class PopItemView extends LinearLayout {
    private final ImageView leftImage;
    private final TextView titleText;

    public PopItemView(Context context) {
        this(context, null);
    }

    public PopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = ViewKit.dp(context, 12);
        setPadding(pad, 0, pad, 0);
        leftImage = new ImageView(context);
        titleText = ViewKit.text(context, "", 15, Color.WHITE);
        titleText.setPadding(pad, 0, 0, 0);
        addView(leftImage);
        addView(titleText);
    }

    /**
     * Each call makes a fresh Builder, but all of them edit the same row, so settings made through
     * an earlier builder stay.
     */
    public Builder builder() {
        return new Builder();
    }

    public class Builder {
        public Builder setLeftImage(int resId) {
            leftImage.setImageResource(resId);
            return this;
        }

        public Builder setTitleText(String text) {
            titleText.setText(text);
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            // Qualified with PopItemView.this so the listener goes to the row; unqualified, the
            // call would resolve to this builder method and recurse.
            PopItemView.this.setOnClickListener(listener);
            return this;
        }

        public View build() {
            return PopItemView.this;
        }
    }
}
