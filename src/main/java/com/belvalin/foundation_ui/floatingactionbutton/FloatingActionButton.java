/*
 * Draws a round button: the constructor gives it an oval background, a centred image and a 56dp
 * minimum size. onDraw writes the content description as white centred text whenever no drawable
 * is set.
 */
package com.belvalin.foundation_ui.floatingactionbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.belvalin.foundation_ui.ViewKit;

/** A round green button showing its image in the middle, or its description as a word when it has none. */
public class FloatingActionButton extends ImageButton {
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setBackground(this, ViewKit.oval(ViewKit.GREEN));
        setScaleType(ScaleType.CENTER);
        setMinimumWidth(ViewKit.dp(context, 56));
        setMinimumHeight(ViewKit.dp(context, 56));
        wordPaint.setColor(Color.WHITE);
        wordPaint.setTextSize(ViewKit.dp(context, 14));
        wordPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The word is drawn only when there is no image, so setting an image hides it.
        if (getDrawable() == null && getContentDescription() != null) {
            // The baseline is centred by subtracting ascent (negative) and descent from the
            // height. For height 112, ascent -26 and descent 7, (112+26-7)/2 = 65.5, so the glyphs
            // span 39.5 to 72.5 and their middle lands at 56.
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f,
                    (getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2f, wordPaint);
        }
    }
}
