/*
 * Lays out a RelativeLayout with the text on the left and, at the right edge, a 64dp image and a
 * red text on the same spot. The text starts hidden, so the caller shows either the image or the
 * text through the getters.
 */
package com.belvalin.foundation_ui.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** The head of a homework's history: its text, and the marking as an image or as a text. */
public class HomeworkDetailHeader extends RelativeLayout {
    private final TextView textView, typeText;
    private final ImageView typeImage;

    public HomeworkDetailHeader(Context context) {
        this(context, null);
    }

    public HomeworkDetailHeader(Context c, AttributeSet attrs) {
        super(c, attrs);
        int pad = ViewKit.dp(c, 12), mark = ViewKit.dp(c, 64);
        setPadding(pad, pad, pad, pad);
        textView = ViewKit.text(c, "", 15, ViewKit.TEXT);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The right margin equals the mark size, keeping the full-width text out of the 64dp
        // column where the image or text sits.
        lp.rightMargin = mark;
        addView(textView, lp);
        typeImage = new ImageView(c);
        lp = new LayoutParams(mark, mark);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(typeImage, lp);
        typeText = ViewKit.text(c, "", 16, ViewKit.RED);
        typeText.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both marks align to the parent's right and top, so they overlap; showing both would draw
        // the text over the image because it is added later.
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(typeText, lp);
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getTypeImage() {
        return typeImage;
    }

    public TextView getTypeText() {
        return typeText;
    }
}
