/*
 * Gives shared contact-list helpers one view of either contacts screen: its context, its adapter,
 * its page counter, a way to reload, and a slot for the raw reply of the running query.
 */
package com.belvalin.ismileStudent.contact;

import android.content.Context;
import android.widget.Adapter;

/**
 * The contacts screen as its listeners, Gson token and query callback use it: ContactsFragment and
 * myself.ContactListActivity are that one screen under two names.
 */
public interface ContactsScreen {

	Context getContext();

	/** The list's adapter; its items are the contacts shown. */
	Adapter getAdapter();

	int getPage();

	void setPage(int page);

	void loadContacters(boolean refresh);

	/** Keeps the raw reply of the running query, "" for an error. */
	void setQueryResult(String result);
}
