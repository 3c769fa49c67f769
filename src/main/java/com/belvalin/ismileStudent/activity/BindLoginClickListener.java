/*
 * Validates the bind-login form and sends it to one of two binding calls on
 * BindLoginAccountActivity, chosen by bindType.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;

class BindLoginClickListener implements View.OnClickListener {
	BindLoginAccountActivity activity;
	
	BindLoginClickListener(BindLoginAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String username = activity.getTrimmedText(activity.usernameEdit);
		String password = activity.getTrimmedText(activity.passwordEdit);
		// Both fields must be non-empty after getTrimmedText; if either is empty, no request is
		// made and a toast is shown instead.
		if (!StringUtils.isEmpty(username) && !StringUtils.isEmpty(password)) {
			// bindType 0, 1 or 3 passes qqOpenId, wbIdStr and weixinOpenId; any other value, such
			// as 2, takes the eshiminId, idName and idCard path.
			if (activity.bindType == 0||activity.bindType==1||activity.bindType==3) {
				activity.bindExistingAccount(username, password, activity.qqOpenId, activity.wbIdStr, activity.weixinOpenId);
			} else {
				activity.loginToBindAccount(username, password, activity.eshiminId, activity.idName, activity.idCard);
			}
		} else {
			Toast.makeText(activity.context, "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
		}
	}
	
}
