/*
 * Keeps the submit button in step with the account field, restyling it after every edit. Text that
 * is non-empty after trimming gets the green style and a ConfirmClickListener; anything else gets
 * the gray style and a DisabledClickListener.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;

class AccountTextWatcher implements TextWatcher {
    final BindingAccountActivity activity;

    AccountTextWatcher(BindingAccountActivity activity) {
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
        // Trimming makes an entry of only spaces, such as "   ", count as empty, so the button
        // stays inactive.
        if (StringUtils.isNotEmpty(s.toString().trim())) {
            activity.submitText.setBackgroundResource(R.drawable.shape_bind_green_bg_5);
            activity.submitText.setTextColor(activity.getResources().getColor(R.color.header_green_bg));
            // Each edit sets a new listener that replaces the previous one, so a click always
            // follows the latest text.
            activity.submitText.setOnClickListener(new ConfirmClickListener(this));
        } else {
            activity.submitText.setBackgroundResource(R.drawable.shape_bind_bg_3);
            activity.submitText.setTextColor(activity.getResources().getColor(R.color.gray_cecece));
            activity.submitText.setOnClickListener(new DisabledClickListener(this));
        }
    }
}
