package com.belvalin.foundation_ui.floatingactionbutton;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.belvalin.foundation_ui.ViewKit;

/** A round green button showing its image in the middle. */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setBackground(this, ViewKit.oval(ViewKit.GREEN));
        setScaleType(ScaleType.CENTER);
        setMinimumWidth(ViewKit.dp(context, 56));
        setMinimumHeight(ViewKit.dp(context, 56));
    }
}
