/*
 * Hides a header row by giving it a negative top padding equal to its own height, and reveals it
 * in step with a downward drag made while the list is at its top. Three fields hold the state:
 * downY marks where the drag started (-1 when none), refreshing blocks new drags, and loading
 * makes sure the footer is added and load-more fires only once. Only onRefreshFinish clears both
 * flags, so the caller must call it after either callback or the list stays stuck.
 */
package com.belvalin.foundation_ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;

/**
 * A ListView that calls onRefresh when pulled down at its top past its header's height, and
 * onLoadMoring when scrolling stops on its last row; onRefreshFinish ends either state.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView header, footer;
    private final int headerHeight, pad;
    private OnRefreshListener listener;
    private float downY = -1;
    private boolean refreshing, loading;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pad = ViewKit.dp(context, 16);
        header = label(context, "下拉刷新");
        // Measured with no constraints before any layout, so its natural height, padding included,
        // is known in advance and can be used to hide it.
        header.measure(0, 0);
        headerHeight = header.getMeasuredHeight();
        showHeader(-headerHeight);
        // Added as a header that cannot be selected, so it counts in getHeaderViewsCount and in
        // getCount.
        addHeaderView(header, null, false);
        footer = label(context, "正在加载...");
        setOnScrollListener(this);
    }

    private TextView label(Context c, String s) {
        TextView t = ViewKit.text(c, s, 14, ViewKit.GRAY);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, pad, 0, pad);
        return t;
    }

    /** top = -headerHeight hides the header, 0 shows it whole. */
    private void showHeader(int top) {
        header.setPadding(0, top, 0, pad);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void onRefreshFinish() {
        refreshing = false;
        header.setText("下拉刷新");
        showHeader(-headerHeight);
        if (loading) {
            loading = false;
            removeFooterView(footer);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // While the list can still scroll up, the drag start moves along with the finger,
                // so the pull is measured from the moment the top is reached.
                if (downY < 0 || canScrollVertically(-1)) {
                    downY = ev.getY();
                    break;
                }
                // Example with headerHeight 50: a finger 100 px below downY gives top 0, the
                // header just fully shown; at 160 px top is 30, which also shows the release text.
                int top = (int) ((ev.getY() - downY) / 2) - headerHeight;
                // An upward or zero drag keeps the header hidden, and the list scrolls normally.
                if (top <= -headerHeight) break;
                showHeader(top);
                header.setText(top >= 0 ? "释放立即刷新" : "下拉刷新");
                return cancel(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                // The padding alone decides the outcome: still fully hidden means there was no
                // pull, zero or more starts a refresh, and anything between springs back hidden.
                if (header.getPaddingTop() <= -headerHeight) break;
                if (header.getPaddingTop() >= 0) {
                    refreshing = true;
                    showHeader(0);
                    header.setText("正在刷新...");
                    if (listener != null) listener.onRefresh();
                } else {
                    showHeader(-headerHeight);
                }
                return cancel(ev);
        }
        return super.onTouchEvent(ev);
    }

    /** While the header is dragged the list itself gets a cancel, so it neither scrolls nor clicks. */
    private boolean cancel(MotionEvent ev) {
        MotionEvent e = MotionEvent.obtain(ev);
        e.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(e);
        e.recycle();
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // Fires when scrolling stops on the last row and there is at least one row besides the
        // header; the footer is added before the callback, so the caller already sees it.
        if (state == SCROLL_STATE_IDLE && !loading && !refreshing && getCount() > getHeaderViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            addFooterView(footer, null, false);
            if (listener != null) listener.onLoadMoring();
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
    }
}
