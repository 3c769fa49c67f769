/*
 * Static helpers build views and drawables in code and supply shared colours and dp conversion.
 * Simple shapes come from ShapeDrawable: ovals for backgrounds and polylines on a 24-unit grid for
 * icons, which badge and play combine into ready pieces.
 */
package com.belvalin.foundation_ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shared pieces of the views that FUI builds in code (FUI has no resources of its own). */
public final class ViewKit {
    public static final int GREEN = 0xFF3CB371, RED = 0xFFE53935, TEXT = 0xFF333333, GRAY = 0xFF999999,
            LINE = 0xFFE5E5E5;

    private ViewKit() {
    }

    public static int dp(Context c, float v) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 12dp at density 2.625 is 31.5,
        // which gives 32.
        return (int) (v * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static TextView text(Context c, String s, float sp, int color) {
        TextView t = new TextView(c);
        t.setText(s);
        // The single-float setTextSize takes its value in sp.
        t.setTextSize(sp);
        t.setTextColor(color);
        return t;
    }

    public static ImageView image(Context c, Drawable d) {
        ImageView v = new ImageView(c);
        v.setImageDrawable(d);
        return v;
    }

    public static Drawable oval(int color) {
        ShapeDrawable d = new ShapeDrawable(new OvalShape());
        d.getPaint().setColor(color);
        return d;
    }

    /** An icon of polylines on a 24 x 24 grid, stroked or filled. */
    public static Drawable icon(Context c, int color, boolean stroke, float[]... lines) {
        Path p = new Path();
        // Each array is one polyline: its first pair moves the pen, and every later pair draws a
        // line to that point. Each array therefore needs an even length of at least two.
        for (float[] l : lines) {
            p.moveTo(l[0], l[1]);
            for (int i = 2; i < l.length; i += 2) p.lineTo(l[i], l[i + 1]);
        }
        // PathShape scales the 24-unit grid to the drawable's bounds, stroke width included, so a
        // width of 2 is a twelfth of the icon's size.
        ShapeDrawable d = new ShapeDrawable(new PathShape(p, 24, 24));
        Paint paint = d.getPaint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        if (stroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        // The intrinsic 24dp size gives a wrapping ImageView its size. Without stroke, the paint
        // keeps its default fill.
        d.setIntrinsicWidth(dp(c, 24));
        d.setIntrinsicHeight(dp(c, 24));
        return d;
    }

    public static Drawable play(Context c) {
        // This is a filled triangle through (8, 5), (19, 12) and (8, 19).
        return icon(c, GREEN, false, new float[] {8, 5, 19, 12, 8, 19});
    }

    /** A hidden round red delete mark with a white cross. */
    public static ImageView badge(Context c) {
        ImageView v = image(c, icon(c, Color.WHITE, true, new float[] {7, 7, 17, 17}, new float[] {17, 7, 7, 17}));
        ViewCompat.setBackground(v, oval(RED));
        return gone(v);
    }

    public static <V extends View> V gone(V v) {
        v.setVisibility(View.GONE);
        return v;
    }

    /** A 1px divider for a vertical LinearLayout. */
    public static View line(Context c) {
        View v = new View(c);
        v.setBackgroundColor(LINE);
        // The height is 1 pixel, not 1dp, so the divider stays a hairline at any density.
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return v;
    }
}
