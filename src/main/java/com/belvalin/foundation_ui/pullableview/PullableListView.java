/*
 * Adds no behaviour to ListView; it only supplies both framework constructors, so it can be
 * inflated from XML or built in code.
 */
package com.belvalin.foundation_ui.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list inside a PullToRefreshLayout; the layout asks it whether it can scroll further. */
public class PullableListView extends ListView {
    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
