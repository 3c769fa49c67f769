/*
 * Builds a horizontal row of five 16dp square ImageViews with no image. The caller sets each
 * star's drawable through getters numbered 1 to 5, which return indexes 0 to 4.
 */
package com.belvalin.foundation_ui.course;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvalin.foundation_ui.ViewKit;

/** A row of five rating stars. */
public class LearnMethodItemView extends LinearLayout {
    private final ImageView[] stars = new ImageView[5];

    public LearnMethodItemView(Context context) {
        this(context, null);
    }

    public LearnMethodItemView(Context c, AttributeSet attrs) {
        super(c, attrs);
        int size = ViewKit.dp(c, 16);
        for (int i = 0; i < 5; i++) {
            stars[i] = new ImageView(c);
            // The fixed size keeps each star square whatever drawable it gets.
            addView(stars[i], new LayoutParams(size, size));
        }
    }

    public ImageView getMethodStar1() {
        return stars[0];
    }

    public ImageView getMethodStar2() {
        return stars[1];
    }

    public ImageView getMethodStar3() {
        return stars[2];
    }

    public ImageView getMethodStar4() {
        return stars[3];
    }

    public ImageView getMethodStar5() {
        return stars[4];
    }
}
