/*
 * Holds menu items in a vertical column that becomes the popup's content; initPopWindow installs
 * it, then replaces the full-width, wrap-content size set by ShowPopWindow with the given width
 * and height.
 */
package com.belvalin.foundation_ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** A popup menu of item views, one below the other, sharing its height. */
public class MenuPopWindow extends ShowPopWindow {
    private final LinearLayout items;

    public MenuPopWindow(Context context) {
        super(context);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
    }

    public void initPopWindow(int width, int height) {
        initPopWindow(items, 0);
        setWidth(width);
        setHeight(height);
    }

    public void setViewBackRes(int resId) {
        items.setBackgroundResource(resId);
    }

    public void addItemView(View item) {
        // Zero height with weight 1 shares the column's height evenly, e.g. 100px each for three
        // items in a 300px popup.
        items.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }
}
