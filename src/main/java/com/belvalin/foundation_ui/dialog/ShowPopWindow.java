/*
 * Wraps PopupWindow so that one call sets the content view, full width, wrapped height, a
 * transparent background and, optionally, an animation style; subclasses call it first and may
 * then change the size.
 */
package com.belvalin.foundation_ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A full-width popup showing one content view. */
public class ShowPopWindow extends PopupWindow {

    public ShowPopWindow(Context context) {
        super(context);
    }

    /** animStyle 0 keeps the default animation. */
    public void initPopWindow(View content, int animStyle) {
        setContentView(content);
        // MATCH_PARENT and WRAP_CONTENT are layout constants, which PopupWindow reads as fill and
        // fit rather than as pixel sizes.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background lets a touch outside dismiss the popup when it is outside-touchable.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animStyle != 0) setAnimationStyle(animStyle);
    }
}
