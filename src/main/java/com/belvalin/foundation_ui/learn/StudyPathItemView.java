/*
 * Builds, in code, a vertical row of three lines: a name with five fixed-size icons beside it,
 * then two gray texts side by side, then one gray text below. Nothing here fills them; callers set
 * text and images through the getters, which return the very views added to the layout, so a
 * change made through them shows at once.
 */
package com.belvalin.foundation_ui.learn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** A study path: name and five rating flowers, then its node count, time and how many chose it. */
public class StudyPathItemView extends LinearLayout {
    private final TextView nameText, linkCountText, timeText, selectCountText;
    private final ImageView[] flowers = new ImageView[5];

    public StudyPathItemView(Context context) {
        this(context, null);
    }

    public StudyPathItemView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(VERTICAL);
        // Twelve dp of padding on every side and sixteen dp squares for each icon, converted to
        // pixels for this context's density.
        int pad = ViewKit.dp(c, 12), size = ViewKit.dp(c, 16);
        setPadding(pad, pad, pad, pad);
        LinearLayout top = new LinearLayout(c);
        top.setGravity(Gravity.CENTER_VERTICAL);
        nameText = ViewKit.text(c, "", 16, ViewKit.TEXT);
        // Width zero with weight one gives the name all the room the five icons leave, so a long
        // name shrinks instead of pushing the icons off the row.
        top.addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        for (int i = 0; i < 5; i++) {
            flowers[i] = new ImageView(c);
            top.addView(flowers[i], new LayoutParams(size, size));
        }
        addView(top);
        LinearLayout middle = new LinearLayout(c);
        linkCountText = ViewKit.text(c, "", 13, ViewKit.GRAY);
        timeText = ViewKit.text(c, "", 13, ViewKit.GRAY);
        // Left padding only, so the time text sits one padding width after the count.
        timeText.setPadding(pad, 0, 0, 0);
        middle.addView(linkCountText);
        middle.addView(timeText);
        addView(middle);
        selectCountText = ViewKit.text(c, "", 13, ViewKit.GRAY);
        addView(selectCountText);
    }

    public TextView getNameText() {
        return nameText;
    }

    public TextView getLinkCountText() {
        return linkCountText;
    }

    public TextView getTimeText() {
        return timeText;
    }

    public TextView getSelectCountText() {
        return selectCountText;
    }

    /**
     * Numbered one to five from the left: flower 1 is index 0, the first icon added to the top
     * row.
     */
    public ImageView getMethodFlower1() {
        return flowers[0];
    }

    public ImageView getMethodFlower2() {
        return flowers[1];
    }

    public ImageView getMethodFlower3() {
        return flowers[2];
    }

    public ImageView getMethodFlower4() {
        return flowers[3];
    }

    public ImageView getMethodFlower5() {
        return flowers[4];
    }
}
