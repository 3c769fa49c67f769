/*
 * Builds the popup's content at construction: a full-size frame with a translucent background
 * holds a white column, centred, with an arc mark, the percentage text and a cancel text. The
 * content reaches the inherited initPopWindow only when initPopWindow(width, height) runs. The
 * getters let the caller update the percentage, change the mark and handle the cancel click.
 */
package com.belvalin.foundation_ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** A download progress popup over a dimmed screen: a turning mark, the percentage, a cancel text. */
public class DownloadFileView extends ShowPopWindow {
    private final FrameLayout root;
    private final ImageView percentImage;
    private final TextView percentText, submitText;

    public DownloadFileView(Context c) {
        super(c);
        root = new FrameLayout(c);
        root.setBackgroundColor(0x88000000);
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = ViewKit.dp(c, 16), mark = ViewKit.dp(c, 40);
        box.setPadding(pad, pad, pad, pad);
        // A filled sector starts at 0 degrees and sweeps 270, so a quarter of the disc is left
        // open.
        ShapeDrawable arc = new ShapeDrawable(new ArcShape(0, 270));
        arc.getPaint().setColor(ViewKit.GREEN);
        percentImage = ViewKit.image(c, arc);
        percentText = ViewKit.text(c, "0%", 15, ViewKit.TEXT);
        percentText.setPadding(0, pad, 0, pad);
        submitText = ViewKit.text(c, "取消", 16, ViewKit.GREEN);
        box.addView(percentImage, new LinearLayout.LayoutParams(mark, mark));
        box.addView(percentText);
        box.addView(submitText);
        // Centre gravity keeps the wrapping box in the middle of the frame, whatever size the
        // popup gets.
        root.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void initPopWindow(int width, int height) {
        // The inherited call comes first, so the width and height passed in are applied after it.
        initPopWindow(root, 0);
        setWidth(width);
        setHeight(height);
    }

    public ImageView getPercentImage() {
        return percentImage;
    }

    public TextView getPercentText() {
        return percentText;
    }

    public TextView getSubmitText() {
        return submitText;
    }
}
