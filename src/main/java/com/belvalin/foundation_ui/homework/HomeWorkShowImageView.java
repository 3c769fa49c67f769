/*
 * Builds a vertical cell: an 80dp square, center-cropped image with a 20dp mark from ViewKit.badge
 * pinned to its top-right corner inside a FrameLayout, and a one-line name below that ends with an
 * ellipsis when too long. The caller loads content and handles clicks through the getters.
 */
package com.belvalin.foundation_ui.homework;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** A grid cell: an image with a hidden delete mark in its corner, and a name below. */
public class HomeWorkShowImageView extends LinearLayout {
    private final ImageView imageView, delImage;
    private final TextView textView;

    public HomeWorkShowImageView(Context context) {
        this(context, null);
    }

    public HomeWorkShowImageView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = ViewKit.dp(c, 80), mark = ViewKit.dp(c, 20);
        FrameLayout frame = new FrameLayout(c);
        imageView = new ImageView(c);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(imageView, new FrameLayout.LayoutParams(size, size));
        delImage = ViewKit.badge(c);
        // Added after the image so the FrameLayout draws the mark on top of it.
        frame.addView(delImage, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.RIGHT));
        textView = ViewKit.text(c, "", 12, ViewKit.TEXT);
        textView.setSingleLine();
        // END ellipsis relies on the single-line mode set just before; a long name shows as its
        // start followed by an ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(frame);
        addView(textView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageView getDelImage() {
        return delImage;
    }

    public TextView getTextView() {
        return textView;
    }
}
