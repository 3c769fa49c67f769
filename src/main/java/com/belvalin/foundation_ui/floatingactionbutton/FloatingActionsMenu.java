/*
 * Holds action buttons in a right-aligned column, with a toggle button that is always moved to the
 * end. Each toggle tap flips expanded, and update() then shows or hides every other child and
 * turns the toggle 45 degrees while the column is open.
 */
package com.belvalin.foundation_ui.floatingactionbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.belvalin.foundation_ui.ViewKit;

/** A column of action buttons, shown and hidden by the "+" button it adds below them. */
public class FloatingActionsMenu extends LinearLayout {
    private final FloatingActionButton toggle;
    /**
     * Starts false, so after inflation every button but the toggle is hidden.
     */
    private boolean expanded;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.RIGHT);
        toggle = new FloatingActionButton(context);
        toggle.setImageDrawable(ViewKit.icon(context, Color.WHITE, true, new float[] {12, 5, 12, 19},
                new float[] {5, 12, 19, 12}));
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                update();
            }
        });
        addView(toggle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children are added after the toggle that the constructor added, so removing and
        // re-adding it puts the toggle at the bottom of the column.
        removeView(toggle);
        addView(toggle);
        update();
    }

    private void update() {
        // Children added in code after inflation keep their own visibility until the next toggle
        // tap.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != toggle) child.setVisibility(expanded ? VISIBLE : GONE);
        }
        toggle.setRotation(expanded ? 45 : 0);
    }
}
