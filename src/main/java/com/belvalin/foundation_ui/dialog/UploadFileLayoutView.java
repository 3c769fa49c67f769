/*
 * Lays out an upload popup's content as a white vertical column, centred horizontally, with the
 * progress text above the cancel text. It only builds the views; the caller updates the progress
 * text and attaches the cancel action through the two getters.
 */
package com.belvalin.foundation_ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** The content of an upload popup: the progress text and a cancel text. */
public class UploadFileLayoutView extends LinearLayout {
    private final TextView percentText, cancelText;

    public UploadFileLayoutView(Context context) {
        this(context, null);
    }

    public UploadFileLayoutView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int pad = ViewKit.dp(c, 16);
        setPadding(pad, pad, pad, pad);
        percentText = ViewKit.text(c, "正在上传...", 15, ViewKit.TEXT);
        cancelText = ViewKit.text(c, "取消上传", 16, ViewKit.GREEN);
        // The top padding separates the cancel text from the progress line; there is no bottom
        // padding because the column's own padding ends it.
        cancelText.setPadding(pad, pad, pad, 0);
        addView(percentText);
        addView(cancelText);
    }

    public TextView getPercentText() {
        return percentText;
    }

    public TextView getCancelText() {
        return cancelText;
    }
}
