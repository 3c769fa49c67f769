/*
 * Called from RefreshListView's touch and scroll handling, which stays busy until onRefreshFinish.
 */
package com.belvalin.foundation_ui.refresh;

/** Pull-down refresh and load-more events of a RefreshListView. */
public interface OnRefreshListener {
    void onRefresh();

    void onLoadMoring();
}
