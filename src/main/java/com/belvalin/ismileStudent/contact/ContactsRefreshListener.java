package com.belvalin.ismileStudent.contact;

import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;

/**
 * 搜索列表上拉下拉事件监听类。实现下拉刷新和上拉加载更多功能。
 */
public class ContactsRefreshListener implements PullToRefreshLayout.OnRefreshListener {

    final ContactsScreen fragment;

    public ContactsRefreshListener(ContactsScreen fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always restarts from page 1 before reloading.
        fragment.setPage(1);
        fragment.loadContacters(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-up moves one page past the current value, e.g. page 3 becomes 4, before the same
        // reload call.
        fragment.setPage(fragment.getPage() + 1);
        fragment.loadContacters(true);
    }
}
