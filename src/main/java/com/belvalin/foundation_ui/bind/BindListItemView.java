/*
 * Builds a horizontal row in code: a 48dp square photo, a name that takes the free width, then
 * three texts at the right end. All three right-hand texts start visible, so the caller hides
 * those that don't apply. The getters hand out every child for filling and click handling.
 */
package com.belvalin.foundation_ui.bind;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** A binding request: photo, name, and either its state or the agree / refuse texts. */
public class BindListItemView extends LinearLayout {
    private final ImageView photoImage;
    private final TextView nameText, typeText, typeAgreeText, typeRefuseText;

    public BindListItemView(Context context) {
        this(context, null);
    }

    public BindListItemView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = ViewKit.dp(c, 10), photo = ViewKit.dp(c, 48);
        setPadding(pad, pad, pad, pad);
        photoImage = new ImageView(c);
        photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photoImage, new LayoutParams(photo, photo));
        nameText = ViewKit.text(c, "", 15, ViewKit.TEXT);
        nameText.setPadding(pad, 0, pad, 0);
        // Width 0 with weight 1 takes all the space the other children leave, pushing the three
        // texts to the right edge.
        addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        typeText = ViewKit.text(c, "", 14, ViewKit.GRAY);
        typeAgreeText = ViewKit.text(c, "同意", 14, ViewKit.GREEN);
        typeRefuseText = ViewKit.text(c, "拒绝", 14, ViewKit.RED);
        // Left padding keeps the refuse text apart from the agree text.
        typeRefuseText.setPadding(pad, 0, 0, 0);
        addView(typeText);
        addView(typeAgreeText);
        addView(typeRefuseText);
    }

    public ImageView getPhotoImage() {
        return photoImage;
    }

    public TextView getNameText() {
        return nameText;
    }

    public TextView getTypeText() {
        return typeText;
    }

    public TextView getTypeAgreeText() {
        return typeAgreeText;
    }

    public TextView getTypeRefuseText() {
        return typeRefuseText;
    }
}
