/*
 * Builds the title bar in code. One inner RelativeLayout, at least 48dp tall and filling this
 * view, holds four children, each placed by a single RelativeLayout rule. The getters hand these
 * children to the caller, which sets text, images, listeners and visibility. The right image and
 * the text both sit at the right edge and both start hidden, so the caller shows one of them.
 */
package com.belvalin.foundation_ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Title bar: back image on the left, title in the middle, an image or a text on the right. */
public class HeaderView extends RelativeLayout {
    private final RelativeLayout headerRel;
    private final ImageView leftImage, rightImage;
    private final TextView middleText, sureText;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context c, AttributeSet attrs) {
        super(c, attrs);
        int pad = ViewKit.dp(c, 12);
        headerRel = new RelativeLayout(c);
        headerRel.setMinimumHeight(ViewKit.dp(c, 48));
        headerRel.setBackgroundColor(ViewKit.GREEN);
        addView(headerRel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // This is a stroked polyline from (15, 5) to (8, 12) to (15, 19) on the 24-unit icon grid.
        leftImage = ViewKit.image(c, ViewKit.icon(c, Color.WHITE, true, new float[] {15, 5, 8, 12, 15, 19}));
        leftImage.setPadding(pad, 0, pad, 0);
        // Taking the full bar height makes the whole left strip the image's touch area.
        headerRel.addView(leftImage, rule(LayoutParams.MATCH_PARENT, ALIGN_PARENT_LEFT));

        middleText = ViewKit.text(c, "", 18, Color.WHITE);
        middleText.setSingleLine();
        middleText.setEllipsize(TextUtils.TruncateAt.END);
        headerRel.addView(middleText, rule(LayoutParams.WRAP_CONTENT, CENTER_IN_PARENT));

        rightImage = new ImageView(c);
        rightImage.setPadding(pad, 0, pad, 0);
        rightImage.setVisibility(GONE);
        headerRel.addView(rightImage, rule(LayoutParams.MATCH_PARENT, ALIGN_PARENT_RIGHT));

        sureText = ViewKit.text(c, "", 16, Color.WHITE);
        sureText.setPadding(pad, 0, pad, 0);
        sureText.setVisibility(GONE);
        LayoutParams lp = rule(LayoutParams.WRAP_CONTENT, ALIGN_PARENT_RIGHT);
        // Its height wraps the text, so it needs this rule to be centred like the full-height
        // images.
        lp.addRule(CENTER_VERTICAL);
        headerRel.addView(sureText, lp);
    }

    /**
     * The width is always WRAP_CONTENT; only the height and one rule vary.
     */
    private static LayoutParams rule(int height, int verb) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp.addRule(verb);
        return lp;
    }

    public RelativeLayout getHeaderRel() {
        return headerRel;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public TextView getMiddleText() {
        return middleText;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public TextView getSureText() {
        return sureText;
    }
}
