/*
 * Builds a centred vertical cell in code: a frame stacks a 56dp square photo with a 20dp delete
 * mark over its top-right corner, and a one-line name follows. Getters expose the three views so
 * the caller fills them and decides when the mark shows.
 */
package com.belvalin.foundation_ui.bind;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** A bound account cell: photo with a hidden delete mark, and a name. */
public class BindGridItemView extends LinearLayout {
    private final ImageView photoImage, deleteImage;
    private final TextView nameText;

    public BindGridItemView(Context context) {
        this(context, null);
    }

    public BindGridItemView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = ViewKit.dp(c, 8), photo = ViewKit.dp(c, 56), mark = ViewKit.dp(c, 20);
        setPadding(pad, pad, pad, pad);
        FrameLayout frame = new FrameLayout(c);
        photoImage = new ImageView(c);
        // Center-crop fills the square without distortion and cuts off the overflow.
        photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(photoImage, new FrameLayout.LayoutParams(photo, photo));
        deleteImage = ViewKit.badge(c);
        // The frame wraps the photo, so top-right gravity lands the mark on the photo's corner.
        frame.addView(deleteImage, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.RIGHT));
        nameText = ViewKit.text(c, "", 13, ViewKit.TEXT);
        nameText.setSingleLine();
        // Long names end in an ellipsis instead of wrapping.
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        addView(frame);
        addView(nameText);
    }

    public ImageView getPhotoImage() {
        return photoImage;
    }

    public ImageView getDeleteImage() {
        return deleteImage;
    }

    public TextView getNameText() {
        return nameText;
    }
}
