/*
 * Runnable that passes one account detail result to the fragment reached through callback.task, so
 * the display step runs on whatever thread posts it.
 */
package com.belvalin.ismileStudent.activity.myself;

import com.belvalin.foundation_util.model.result.AccountDetailResult;

class AccountDetailUpdater implements Runnable {
	final AccountDetailCallback callback;
	final AccountDetailResult accountResult;

	AccountDetailUpdater(AccountDetailCallback callback, AccountDetailResult accountResult) {
		this.callback = callback;
		this.accountResult = accountResult;
	}

	@Override
	public void run() {
		callback.task.fragment.showAccountDetail(accountResult);
	}
}
