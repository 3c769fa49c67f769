/*
 * Wraps one full-width ImageView in a FrameLayout padded 8dp on every side.
 */
package com.belvalin.foundation_ui.learn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvalin.foundation_ui.ViewKit;

/** One full-width image of an image learning node. */
public class LinkImageItemView extends FrameLayout {
    private final ImageView imageView;

    public LinkImageItemView(Context context) {
        this(context, null);
    }

    public LinkImageItemView(Context c, AttributeSet attrs) {
        super(c, attrs);
        int pad = ViewKit.dp(c, 8);
        setPadding(pad, pad, pad, pad);
        imageView = new ImageView(c);
        // Adjusting the view bounds lets the wrap-content height follow the image's aspect ratio,
        // so a 2:1 image in 300px of width is 150px tall.
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return imageView;
    }
}
