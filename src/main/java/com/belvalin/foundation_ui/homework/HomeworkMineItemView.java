/*
 * Builds a list entry as a vertical column: a centred grey time line on top and, 6dp below, a
 * RelativeLayout box. The box stacks the content and the course name on its left and pins the
 * state text to its right edge. Text, colours and the box background come from the caller through
 * the getters.
 */
package com.belvalin.foundation_ui.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** A homework in the student's list: its time above a box with content, course and state. */
public class HomeworkMineItemView extends LinearLayout {
    private final TextView timeText, contentText, courseNameText, typeText;
    private final RelativeLayout contentRel;

    public HomeworkMineItemView(Context context) {
        this(context, null);
    }

    public HomeworkMineItemView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(VERTICAL);
        int pad = ViewKit.dp(c, 12);
        // There is no bottom padding, so the gap between entries comes only from the next entry's
        // top padding.
        setPadding(pad, pad, pad, 0);
        timeText = ViewKit.text(c, "", 12, ViewKit.GRAY);
        timeText.setGravity(Gravity.CENTER);
        addView(timeText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentRel = new RelativeLayout(c);
        contentRel.setPadding(pad, pad, pad, pad);
        LinearLayout texts = new LinearLayout(c);
        texts.setOrientation(VERTICAL);
        contentText = ViewKit.text(c, "", 15, ViewKit.TEXT);
        courseNameText = ViewKit.text(c, "", 12, ViewKit.GRAY);
        texts.addView(contentText);
        texts.addView(courseNameText);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // A 64dp right margin keeps the full-width texts from running under the state text; a
        // state text wider than 64dp would still overlap them.
        lp.rightMargin = ViewKit.dp(c, 64);
        contentRel.addView(texts, lp);
        typeText = ViewKit.text(c, "", 14, ViewKit.GREEN);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        contentRel.addView(typeText, lp);
        LayoutParams rel = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The top margin spaces the box from the time line above it.
        rel.topMargin = ViewKit.dp(c, 6);
        addView(contentRel, rel);
    }

    public TextView getTimeText() {
        return timeText;
    }

    public RelativeLayout getContentRel() {
        return contentRel;
    }

    public TextView getContentText() {
        return contentText;
    }

    public TextView getCourseNameText() {
        return courseNameText;
    }

    public TextView getTypeText() {
        return typeText;
    }
}
