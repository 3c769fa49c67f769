/*
 * Lets the user bind another account, either typed into the field or read from a QR scan result.
 * Both paths go through submitBinding, which refuses the session's own login name or user id and
 * otherwise starts BindAccountTask. Typed accounts use bind type "1" and scanned ones use "5". The
 * header's left image finishes the screen, the right image gets ScanClickListener, and the field
 * gets AccountTextWatcher.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

public class BindingAccountActivity extends BaseActivity {
	/**
	 * Request code that onActivityResult matches to pick out the scan result.
	 */
	public static final int qrRequestCode = 20;
	private HeaderView header;
	private EditText accountInput;
	Handler uiHandler;
	TextView submitText;
	String userId;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.binding_account_activity);
		this.context = this;
		this.uiHandler = new Handler();
		this.userId = this.userManager.getSession().userId().get();
		initViews();
	}

	private void initViews() {
		this.header = ((HeaderView) findViewById(R.id.header_view));
		this.accountInput = ((EditText) findViewById(R.id.bind_account_edit));
		this.submitText = ((TextView) findViewById(R.id.submit_text));
		this.header.getMiddleText().setText("绑定账号");
		this.header.getHeaderRel()
				.setBackgroundResource(R.color.header_green_bg);
		this.header.getRightImage().setVisibility(View.VISIBLE);
		this.header.getRightImage().setPadding(dpToPx(5), dpToPx(5),
				dpToPx(5), dpToPx(5));
		this.header.getRightImage().setImageResource(R.drawable.icon_menu_course_qr);
		this.header.getLeftImage().setOnClickListener(new HeaderBackClickListener(this));

		this.header.getRightImage().setOnClickListener(new ScanClickListener(this));

		this.accountInput.addTextChangedListener(new AccountTextWatcher(this));
	}

	/**
	 * Typed accounts go through the same own-account check as scanned ones, trimmed and with bind
	 * type "1".
	 */
	final void submitTypedAccount() {
		submitBinding(getTrimmedText(this.accountInput), "1");
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result for qrRequestCode (20) that carries an Intent is handled, and a null or
		// empty qr_content is ignored.
		if (requestCode != 1 && requestCode == qrRequestCode
				&& data != null) {
			String accountID = data.getStringExtra("qr_content");
			logger.info("accountID : " + accountID);
			if (StringUtils.isNotEmpty(accountID)) {
				// The scanned id is also put into the field before it is submitted with type "5".
				this.accountInput.setText(accountID);
				submitBinding(accountID, "5");
			}
		}
	}

	private void submitBinding(String accountId, String bindType) {
		String ownLoginName = this.userManager.getSession().account().get();
		String ownAccountId = this.userManager.getSession().userId().get();
		// Both own identifiers are compared, so entering either the login name or the user id of
		// the current session shows a toast instead of starting a task.
		if ((!StringUtils.isEqual(accountId, ownLoginName))
				&& (!StringUtils.isEqual(accountId, ownAccountId))) {
			new BindAccountTask(this, accountId, bindType).execute();
			return;
		}
		Toast.makeText(this.context, "您不可以绑定自己的账号", Toast.LENGTH_SHORT)
				.show();
	}
}
