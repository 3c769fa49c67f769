/*
 * Connects the pull-to-refresh layout to ContactsScreen paging: pulling down resets the page to 1
 * and pulling up raises it by one, e.g. 2 to 3, and both then call loadContacters(true).
 */
package com.belvalin.ismileStudent.contact;

import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;

/**
 * 搜索列表上拉下拉事件监听类。实现下拉刷新和上拉加载更多功能。
 */
public class ContactsRefreshListener implements PullToRefreshLayout.OnRefreshListener {

    final ContactsScreen screen;

    public ContactsRefreshListener(ContactsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        screen.setPage(1);
        screen.loadContacters(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        screen.setPage(screen.getPage() + 1);
        screen.loadContacters(true);
    }
}
