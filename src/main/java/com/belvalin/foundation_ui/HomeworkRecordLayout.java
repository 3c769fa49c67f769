/*
 * Builds the recording panel in code as a centred vertical column: a full-width top strip holding
 * the close mark, the time text, a round record button and a hint. Getters expose the close mark,
 * the button and the time text, so the caller attaches touch handling and updates the time. The
 * panel itself reacts to nothing.
 */
package com.belvalin.foundation_ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The voice recording panel: a close mark, the elapsed time and the button to hold while recording. */
public class HomeworkRecordLayout extends LinearLayout {
    private final ImageView deleteImage, recordImage;
    private final TextView timeText;

    public HomeworkRecordLayout(Context context) {
        this(context, null);
    }

    public HomeworkRecordLayout(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int pad = ViewKit.dp(c, 12), mark = ViewKit.dp(c, 24), button = ViewKit.dp(c, 80);
        setPadding(pad, pad, pad, pad);
        FrameLayout top = new FrameLayout(c);
        deleteImage = ViewKit.badge(c);
        // badge returns the mark hidden, so this panel shows it from the start.
        deleteImage.setVisibility(VISIBLE);
        // The strip is full width, so right gravity puts the mark at the panel's right edge even
        // though the column centres its children.
        top.addView(deleteImage, new FrameLayout.LayoutParams(mark, mark, Gravity.RIGHT));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        timeText = ViewKit.text(c, "00:00", 18, ViewKit.TEXT);
        addView(timeText);
        recordImage = new ImageView(c);
        // The button has only a green oval background and no image; the 80dp square makes the oval
        // a circle.
        ViewCompat.setBackground(recordImage, ViewKit.oval(ViewKit.GREEN));
        LayoutParams lp = new LayoutParams(button, button);
        lp.topMargin = pad;
        addView(recordImage, lp);
        TextView hint = ViewKit.text(c, "按住录音", 14, ViewKit.GRAY);
        hint.setPadding(0, pad, 0, 0);
        addView(hint);
    }

    public ImageView getDeleteImage() {
        return deleteImage;
    }

    public ImageView getRecordImage() {
        return recordImage;
    }

    public TextView getTimeText() {
        return timeText;
    }
}
