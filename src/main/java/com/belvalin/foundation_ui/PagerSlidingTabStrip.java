/*
 * Builds one equal-width text tab per adapter page and draws an indicator under them. setViewPager
 * fills the tabs and registers a page listener that stores the pager's position and scroll offset
 * and then redraws. onDraw reads those two fields to place the indicator, and select resets them
 * and recolours the tabs. Every pager callback goes on to the delegate after the strip handles it,
 * so a listener set through setDelegatePageListener sees the same events.
 */
package com.belvalin.foundation_ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One tab per page title of a ViewPager, with an indicator line that follows the pager. */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    /**
     * This is optional; when it is null, callbacks stop at the strip.
     */
    private ViewPager.OnPageChangeListener delegate;
    private int position;
    /**
     * The fraction, from 0 to 1, of the way from position toward the next page.
     */
    private float offset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Makes the tab row at least as wide as the strip, so the weighted tabs share the full
        // width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        paint.setColor(ViewKit.GREEN);
    }

    public void setDelegatePageListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    public void setViewPager(final ViewPager pager) {
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = ViewKit.text(getContext(), String.valueOf(adapter.getPageTitle(i)), 15, ViewKit.TEXT);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int p, float o, int pixels) {
                position = p;
                offset = o;
                invalidate();
                if (delegate != null) delegate.onPageScrolled(p, o, pixels);
            }

            @Override
            public void onPageSelected(int p) {
                select(p);
                if (delegate != null) delegate.onPageSelected(p);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) delegate.onPageScrollStateChanged(state);
            }
        });
        // Colours the tab of the page already showing, since the new listener gets no selection
        // callback for it.
        select(pager.getCurrentItem());
    }

    private void select(int p) {
        position = p;
        offset = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == p ? ViewKit.GREEN : ViewKit.TEXT);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(position);
        // When no tab exists at position, as before setViewPager or with an empty adapter, nothing
        // is drawn.
        if (tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabs.getChildAt(position + 1);
        if (next != null) {
            // Slides both edges toward the next tab: with tab 1 at 100–200, tab 2 at 200–300 and
            // offset 0.25, the indicator spans 125–225.
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        canvas.drawRect(left, getHeight() - ViewKit.dp(getContext(), 3), right, getHeight(), paint);
    }
}
