/*
 * Builds one row: a 40dp center-cropped photo, then a weighted column taking the rest of the
 * width. The column holds a FrameLayout with a 120dp content image, a centred play mark, a
 * top-left file mark and a text, stacked in that order. Under it sits a 160dp-wide audio bar with
 * a play icon, a load icon in the same place, and a duration text to their right. Several parts
 * are wrapped in ViewKit.gone, and nothing here switches between them, so the caller decides which
 * parts show through the getters.
 */
package com.belvalin.foundation_ui.homework;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/**
 * One submitted item: the author's photo beside either a frame (picture, video play mark,
 * unknown-file mark or text) or an audio bar (play image, loading image, duration).
 */
public class HomeworkDetailItemView extends LinearLayout {
    private final ImageView photoImage, contentImage, playImage, unknowImage, audioPlayImage, audioLoadImage;
    private final TextView contentText, audioTimeText;
    private final FrameLayout frameLayout;
    private final RelativeLayout audioRel;

    public HomeworkDetailItemView(Context context) {
        this(context, null);
    }

    public HomeworkDetailItemView(Context c, AttributeSet attrs) {
        super(c, attrs);
        int pad = ViewKit.dp(c, 10), photo = ViewKit.dp(c, 40), big = ViewKit.dp(c, 120),
                mark = ViewKit.dp(c, 48), icon = ViewKit.dp(c, 24);
        setPadding(pad, pad, pad, pad);
        photoImage = new ImageView(c);
        photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photoImage, new LayoutParams(photo, photo));
        LinearLayout body = new LinearLayout(c);
        body.setOrientation(VERTICAL);
        body.setPadding(pad, 0, 0, 0);
        // Zero width with weight 1 gives the body whatever width the photo and padding leave.
        addView(body, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        frameLayout = new FrameLayout(c);
        contentImage = new ImageView(c);
        contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frameLayout.addView(contentImage, new FrameLayout.LayoutParams(big, big));
        playImage = ViewKit.gone(ViewKit.image(c, ViewKit.play(c)));
        frameLayout.addView(playImage, new FrameLayout.LayoutParams(mark, mark, Gravity.CENTER));
        unknowImage = ViewKit.gone(ViewKit.image(c, ViewKit.icon(c, ViewKit.GRAY, true,
                new float[] {6, 3, 14, 3, 18, 7, 18, 21, 6, 21, 6, 3})));
        // With no gravity the file mark sits at the frame's top-left, while the play mark is
        // centred.
        frameLayout.addView(unknowImage, new FrameLayout.LayoutParams(mark, mark));
        contentText = ViewKit.text(c, "", 15, ViewKit.TEXT);
        // The text is added last, so it draws over the image and marks when they are visible
        // together.
        frameLayout.addView(contentText);
        body.addView(frameLayout);

        audioRel = ViewKit.gone(new RelativeLayout(c));
        audioRel.setBackgroundColor(0xFFE8F5E9);
        audioRel.setPadding(pad, pad, pad, pad);
        audioPlayImage = new ImageView(c);
        // The play drawable is set as the background, not the image, so it stretches to the 24dp
        // square. The load icon at the same top-left spot gets no image here, so its image comes
        // from the caller.
        ViewCompat.setBackground(audioPlayImage, ViewKit.play(c));
        audioRel.addView(audioPlayImage, new RelativeLayout.LayoutParams(icon, icon));
        audioLoadImage = ViewKit.gone(new ImageView(c));
        audioRel.addView(audioLoadImage, new RelativeLayout.LayoutParams(icon, icon));
        audioTimeText = ViewKit.gone(ViewKit.text(c, "", 14, ViewKit.GRAY));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // A left margin of the icon width plus padding starts the duration just past the icons,
        // which share the bar's top-left corner.
        lp.leftMargin = icon + pad;
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        audioRel.addView(audioTimeText, lp);
        body.addView(audioRel, new LayoutParams(ViewKit.dp(c, 160), LayoutParams.WRAP_CONTENT));
    }

    public ImageView getPhotoImage() {
        return photoImage;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public ImageView getContentImage() {
        return contentImage;
    }

    public ImageView getPlayImage() {
        return playImage;
    }

    public ImageView getUnknowImage() {
        return unknowImage;
    }

    public TextView getContentText() {
        return contentText;
    }

    public RelativeLayout getAudioRel() {
        return audioRel;
    }

    public ImageView getAudioPlayImage() {
        return audioPlayImage;
    }

    public ImageView getAudioLoadImage() {
        return audioLoadImage;
    }

    public TextView getAudioTimeText() {
        return audioTimeText;
    }
}
