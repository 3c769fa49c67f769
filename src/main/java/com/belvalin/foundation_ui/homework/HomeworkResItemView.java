/*
 * Builds a resource entry as a column: a padded horizontal row with a 36dp icon, a name taking the
 * spare width, and the open and delete texts, then a divider line under it. The inner Builder
 * writes straight into these views, and attach() sets the divider's visibility and adds this view
 * to a parent, so attach comes last. A second attach would add a view that already has a parent,
 * which Android rejects.
 */
package com.belvalin.foundation_ui.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/** A homework resource row: type image, name, "打开" and "删除" texts. Set up through builder(). */
public class HomeworkResItemView extends LinearLayout {
    private final LinearLayout item;
    private final ImageView leftImage;
    private final TextView nameText, openText, deleteText;
    private final View line;

    public HomeworkResItemView(Context context) {
        this(context, null);
    }

    public HomeworkResItemView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(VERTICAL);
        int pad = ViewKit.dp(c, 10), icon = ViewKit.dp(c, 36);
        item = new LinearLayout(c);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(pad, pad, pad, pad);
        // The icon starts with ViewKit.play's drawable until setLeftImage replaces it.
        leftImage = ViewKit.image(c, ViewKit.play(c));
        nameText = ViewKit.text(c, "", 15, ViewKit.TEXT);
        nameText.setPadding(pad, 0, pad, 0);
        openText = ViewKit.text(c, "打开", 14, ViewKit.GREEN);
        deleteText = ViewKit.text(c, "删除", 14, ViewKit.RED);
        deleteText.setPadding(pad, 0, 0, 0);
        item.addView(leftImage, new LayoutParams(icon, icon));
        // Zero width with weight 1 lets the name fill what the icon and the two texts leave, so a
        // long name shrinks rather than pushing the texts out.
        item.addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        item.addView(openText);
        item.addView(deleteText);
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        line = ViewKit.line(c);
        addView(line);
    }

    public Builder builder() {
        return new Builder();
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public TextView getOpenText() {
        return openText;
    }

    public class Builder {
        public Builder setLeftImage(int resId) {
            leftImage.setImageResource(resId);
            return this;
        }

        public Builder setItemBg(int resId) {
            // The background goes on the inner row, not on this view, so it stops above the
            // divider.
            item.setBackgroundResource(resId);
            return this;
        }

        public Builder setDeleteTextVis(boolean visible) {
            deleteText.setVisibility(visible ? VISIBLE : GONE);
            return this;
        }

        public Builder setOpenTextClickListener(OnClickListener listener) {
            openText.setOnClickListener(listener);
            return this;
        }

        public Builder setDeleteTextClickListener(OnClickListener listener) {
            deleteText.setOnClickListener(listener);
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            // Qualified so the click listener lands on the whole entry, divider included, instead
            // of calling this builder method again.
            HomeworkResItemView.this.setOnClickListener(listener);
            return this;
        }

        public Builder setNameText(String text) {
            nameText.setText(text);
            return this;
        }

        /** Adds the row to parent; showLine shows the divider under it. */
        public HomeworkResItemView attach(LinearLayout parent, boolean showLine) {
            // Visibility is set before adding, so the first layout already includes or drops the
            // line; GONE also frees its height.
            line.setVisibility(showLine ? VISIBLE : GONE);
            parent.addView(HomeworkResItemView.this);
            return HomeworkResItemView.this;
        }
    }
}
