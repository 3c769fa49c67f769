/*
 * Builds a horizontal row in code of three identical, equal-width cells in one loop, keeping each
 * cell's views at the same index in four parallel arrays. Getter number n returns index n - 1, so
 * the caller fills cells and toggles their delete marks by number.
 */
package com.belvalin.foundation_ui.course;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** A row of three course cells, each a picture with a hidden delete mark, and a name. */
public class HomeCourseItemView extends LinearLayout {
    private final LinearLayout[] linears = new LinearLayout[3];
    private final ImageView[] images = new ImageView[3], dels = new ImageView[3];
    private final TextView[] names = new TextView[3];

    public HomeCourseItemView(Context context) {
        this(context, null);
    }

    public HomeCourseItemView(Context c, AttributeSet attrs) {
        super(c, attrs);
        int pad = ViewKit.dp(c, 8), mark = ViewKit.dp(c, 20);
        setPadding(pad, pad, pad, pad);
        for (int i = 0; i < 3; i++) {
            LinearLayout cell = new LinearLayout(c);
            cell.setOrientation(VERTICAL);
            // Cell side padding adds to the row's padding: with pad 8dp, the outer edges and each
            // gap between cells get 16dp.
            cell.setPadding(pad, 0, pad, 0);
            FrameLayout frame = new FrameLayout(c);
            ImageView image = new ImageView(c);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture takes the full cell width and a fixed 80dp height, and center-crop fills
            // that box without distortion.
            frame.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewKit.dp(c, 80)));
            ImageView del = ViewKit.badge(c);
            // Top-right gravity in a frame as wide as the cell puts the hidden mark over the
            // picture's corner.
            frame.addView(del, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.RIGHT));
            TextView name = ViewKit.text(c, "", 13, ViewKit.TEXT);
            name.setGravity(Gravity.CENTER);
            name.setSingleLine();
            name.setEllipsize(TextUtils.TruncateAt.END);
            cell.addView(frame);
            // Full cell width lets the centred name ellipsize at the cell's edge.
            cell.addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Width 0 with weight 1 splits the row's width equally among the three cells.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            linears[i] = cell;
            images[i] = image;
            dels[i] = del;
            names[i] = name;
        }
    }

    public LinearLayout getItemLinear1() {
        return linears[0];
    }

    public LinearLayout getItemLinear2() {
        return linears[1];
    }

    public LinearLayout getItemLinear3() {
        return linears[2];
    }

    public ImageView getItemImage1() {
        return images[0];
    }

    public ImageView getItemImage2() {
        return images[1];
    }

    public ImageView getItemImage3() {
        return images[2];
    }

    public TextView getItemName1() {
        return names[0];
    }

    public TextView getItemName2() {
        return names[1];
    }

    public TextView getItemName3() {
        return names[2];
    }

    public ImageView getItemDel1() {
        return dels[0];
    }

    public ImageView getItemDel2() {
        return dels[1];
    }

    public ImageView getItemDel3() {
        return dels[2];
    }
}
