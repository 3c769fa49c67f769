/*
 * Ignores the height spec the parent passes and measures the list under a near-unbounded AT_MOST
 * limit, so ListView adds up the heights of all its rows.
 */
package com.belvalin.foundation_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView as tall as all its rows, for use inside a scrolling parent. */
public class ExpandHeightListView extends ListView {
    public ExpandHeightListView(Context context) {
        super(context);
    }

    public ExpandHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MAX_VALUE >> 2 fits in the 30-bit size field beside the two mode bits of a MeasureSpec.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
