/*
 * Text watcher whose two other callbacks are left empty; afterTextChanged rewrites the counter
 * from the whole text on every edit.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the allowed characters the signature uses, as "n/25".
 */
class SignTextWatcher implements TextWatcher {
	final SignActivity activity;

	SignTextWatcher(SignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: with 7 characters typed the label becomes 7 + "/" + maxSignLength.
		activity.signCountText.setText(s.length() + "/" + activity.maxSignLength);
	}
}
