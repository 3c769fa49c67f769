package com.belvalin.foundation_ui;

import android.content.Context;

import com.belvalin.foundation_ui.dialog.ShowPopWindow;

/** The popup of a bottom menu; it works as ShowPopWindow does. */
public class MenuShowPopWindow extends ShowPopWindow {
    public MenuShowPopWindow(Context context) {
        super(context);
    }
}
