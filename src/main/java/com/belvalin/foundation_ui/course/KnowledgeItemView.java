/*
 * Builds the row in code as one horizontal LinearLayout, at least 48dp tall, inside this frame: a
 * colour bar, a text that takes the free width, then a check icon. The bar and the icon start
 * hidden, and the getters hand them out so the caller shows them for each row.
 */
package com.belvalin.foundation_ui.course;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** A knowledge point row: a hidden selection bar, the name and a hidden finished mark. */
public class KnowledgeItemView extends FrameLayout {
    private final LinearLayout linearView;
    private final ImageView imageView, finishImageView;
    private final TextView textView;

    public KnowledgeItemView(Context context) {
        this(context, null);
    }

    public KnowledgeItemView(Context c, AttributeSet attrs) {
        super(c, attrs);
        int pad = ViewKit.dp(c, 10);
        linearView = new LinearLayout(c);
        linearView.setGravity(Gravity.CENTER_VERTICAL);
        linearView.setMinimumHeight(ViewKit.dp(c, 48));
        // FIT_XY stretches the ColorDrawable so it paints the whole 4 x 48dp box green.
        imageView = ViewKit.gone(ViewKit.image(c, new ColorDrawable(ViewKit.GREEN)));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        linearView.addView(imageView, new LinearLayout.LayoutParams(ViewKit.dp(c, 4), ViewKit.dp(c, 48)));
        textView = ViewKit.text(c, "", 14, ViewKit.TEXT);
        textView.setPadding(pad, pad, pad, pad);
        // Width 0 with weight 1 takes the width the bar and the icon leave.
        linearView.addView(textView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // This is a stroked polyline from (5, 12) to (10, 17) to (19, 7) on the icon grid.
        finishImageView = ViewKit.gone(ViewKit.image(c, ViewKit.icon(c, ViewKit.GREEN, true,
                new float[] {5, 12, 10, 17, 19, 7})));
        // Only right padding is set, which keeps the icon off the row's right edge.
        finishImageView.setPadding(0, 0, pad, 0);
        linearView.addView(finishImageView);
        addView(linearView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getLinearView() {
        return linearView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageView getFinishImageView() {
        return finishImageView;
    }

    public TextView getTextView() {
        return textView;
    }
}
