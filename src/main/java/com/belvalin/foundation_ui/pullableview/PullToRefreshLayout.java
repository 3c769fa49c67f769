/*
 * Stacks a head label above and a foot label below the third child, and shifts all three by one
 * shared offset while a finger drags. Touches are taken in dispatchTouchEvent. A drag starts only
 * when the content cannot scroll further that way, and the finger's travel is halved. A release
 * past threshold sets busy, parks the content at plus or minus threshold and calls the listener.
 * Busy passes touches through untouched until refreshFinish clears offset and labels and lays out
 * again. The content must come after the constructor's two labels, as child index 2.
 */
package com.belvalin.foundation_ui.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/**
 * Holds one scrolling view. Pulled down past the threshold while the view is at its top it calls
 * onRefresh, pulled up at its bottom onLoadMore; refreshFinish ends either state.
 */
public class PullToRefreshLayout extends ViewGroup {
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout layout);

        void onLoadMore(PullToRefreshLayout layout);
    }

    /**
     * Sixty dp: the height each label is laid out at, and the pull distance, after halving, that a
     * release must reach to trigger.
     */
    private final int threshold;
    private final TextView head, foot;
    private OnRefreshListener listener;
    /** How far the content is moved: down when positive, up when negative. */
    private float offset;
    private float lastY;
    /**
     * True from a triggering release until refreshFinish; while set, every touch goes straight to
     * the children.
     */
    private boolean busy;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = ViewKit.dp(context, 60);
        head = label(context);
        foot = label(context);
        resetLabels();
    }

    private TextView label(Context c) {
        TextView t = ViewKit.text(c, "", 14, ViewKit.GRAY);
        t.setGravity(Gravity.CENTER);
        // Added in the constructor, so head and foot are always children 0 and 1, and anything
        // added later comes after them.
        addView(t, new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
        return t;
    }

    private void resetLabels() {
        head.setText("下拉刷新");
        foot.setText("上拉加载更多");
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh or a load; the result code is not shown. */
    public void refreshFinish(int result) {
        busy = false;
        offset = 0;
        resetLabels();
        requestLayout();
    }

    private View content() {
        // Null until a third child exists; touches then pass through untouched, and only the
        // labels are placed.
        return getChildCount() > 2 ? getChildAt(2) : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
        // Every child, labels included, is measured at exactly the layout's size; onLayout still
        // places the labels at threshold height.
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example with offset 90 and threshold 60: the head spans 30 to 90, the content starts at
        // 90, and the foot sits just below the content, off screen.
        int w = r - l, h = b - t, y = (int) offset;
        head.layout(0, y - threshold, w, y);
        View content = content();
        if (content != null) content.layout(0, y, w, y + h);
        foot.layout(0, y + h, w, y + h + threshold);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || busy) return super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel since the last event, so a 120 px drag moves the
                // content 60 px.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // Once a pull down has begun it keeps following the finger, even back up, clamped
                // at zero; a new pull down needs the content at its top. The second branch mirrors
                // this upward for load-more.
                if (offset > 0 || offset == 0 && dy > 0 && !content.canScrollVertically(-1)) {
                    offset = Math.max(0, offset + dy);
                } else if (offset < 0 || offset == 0 && dy < 0 && !content.canScrollVertically(1)) {
                    offset = Math.min(0, offset + dy);
                }
                // Zero means no drag is under way, so the move reaches the content as ordinary
                // scrolling.
                if (offset == 0) break;
                head.setText(offset >= threshold ? "释放立即刷新" : "下拉刷新");
                foot.setText(-offset >= threshold ? "释放立即加载" : "上拉加载更多");
                requestLayout();
                return cancelContent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset == 0) break;
                // Example with threshold 60: a release at offset 75 triggers refresh and parks at
                // 60; a release at 40 triggers nothing and springs back to 0. Offset has a single
                // sign, so at most one of the two flags is true.
                boolean refresh = offset >= threshold, more = -offset >= threshold;
                busy = refresh || more;
                offset = refresh ? threshold : more ? -threshold : 0;
                if (refresh) head.setText("正在刷新...");
                if (more) foot.setText("正在加载...");
                requestLayout();
                // The content also gets a cancel for the release, so lifting the finger after a
                // drag never counts as a click on it.
                cancelContent(ev);
                if (listener != null && refresh) listener.onRefresh(this);
                if (listener != null && more) listener.onLoadMore(this);
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** While the layout drags, the content gets a cancel instead of the move. */
    private boolean cancelContent(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        return true;
    }
}
