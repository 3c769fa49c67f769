/*
 * Edits two on/off circle settings for a user, each shown as a checkbox and held as a "0"/"1"
 * string flag. At startup LoadSettingsTask shows the progress dialog and calls getCircleRight
 * through CircleRightSetLoadCallback. When it finishes, it sets both boxes from visibleFlag and
 * filterFlag. onCheckedChanged keeps those flags in step with the boxes. The header's confirm text
 * runs SaveSettingsTask, which sends both flags through CircleRightSetSaveCallback, reports errors
 * from the result field and closes the screen. The report row opens ReportContactsActivity.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

/**
 * 圈子权限 子
 */
public class CircleRightSetActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private HeaderView header;

	private CheckBox visibleCheck;

	private CheckBox filterCheck;

	private View reportLayout;

	private String userId;

	private String token;

	private Dialog progressDialog;

	String result;

	String visibleFlag = "0";

	String filterFlag = "0";

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.circle_settings);
		// The session user id goes into token, while userId comes from the intent extra. Both are
		// passed to every API call here.
		token = userManager.getSession().userId().get();
		progressDialog = DialogFactory.createProgressDialog(this, this
				.getResources().getString(R.string.loading));
		// initViews looks up the views and starts the load, so it must run before
		// initListeners attaches listeners to those views.
		initViews();
		initListeners();
	}

	private void initListeners() {
		header.getLeftImage().setOnClickListener(this);
		header.getSureText().setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		// These listeners are attached before the load's onPostExecute runs on the main thread. So
		// setChecked in handleLoadResult fires onCheckedChanged, which writes back the same flag
		// values.
		visibleCheck.setOnCheckedChangeListener(this);
		filterCheck.setOnCheckedChangeListener(this);
	}

	private void initViews() {
		header = (HeaderView) findViewById(R.id.circle_setting_header_view);
		header.getMiddleText().setText(
				getResources().getString(R.string.set_right));
		header.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
		header.getSureText().setVisibility(View.VISIBLE);
		header.getSureText().setText(R.string.sure);
		visibleCheck = (CheckBox) findViewById(R.id.visible_others_checked);
		filterCheck = (CheckBox) findViewById(R.id.filter_others_checked);
		reportLayout = findViewById(R.id.layout_report);
		if (getIntent() != null) {
			// Without a "userId" extra, userId stays null and is sent that way.
			userId = getIntent().getStringExtra("userId");
		}
		LoadSettingsTask task = new LoadSettingsTask();
		task.execute(new Object[] {});
	}

	@Override
	public void onClick(View v) {
		if (v == reportLayout) {
			Intent intent = new Intent(CircleRightSetActivity.this,
					ReportContactsActivity.class);
			startActivity(intent);
		} else if (v == header.getLeftImage()) {
			finish();
		} else if (v == header.getSureText()) {
			SaveSettingsTask task = new SaveSettingsTask();
			task.execute(new Object[] {});
		}
	}

	/**
	 * Both tasks share the one progressDialog field: each shows it before the call and dismisses
	 * it when the result is handled.
	 */
	class LoadSettingsTask extends AsyncTask {
		final CircleRightSetActivity activity = CircleRightSetActivity.this;

		@Override
		protected Object doInBackground(Object[] params) {
			return (fetchSettings(params));
		}

		@Override
		protected void onPostExecute(Object result) {
			handleLoadResult((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		protected void handleLoadResult(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A flag other than "0" or "1" leaves its box in its layout default, and so does its
			// flag.
			if (StringUtils.isEqual(visibleFlag, "0")) {
				visibleCheck.setChecked(false);
			} else if (StringUtils.isEqual(visibleFlag, "1")) {
				visibleCheck.setChecked(true);
			}
			if (StringUtils.isEqual(filterFlag, "0")) {
				filterCheck.setChecked(false);
			} else if (StringUtils.isEqual(filterFlag, "1")) {
				filterCheck.setChecked(true);
			}
		}

		/**
		 * The value handed on is always null. handleLoadResult uses only visibleFlag and
		 * filterFlag, so whatever they hold when it runs decides the boxes.
		 */
		protected String fetchSettings(Object... params) {
			apiClient.getCircleRight(token, userId, new CircleRightSetLoadCallback(this));
			return null;
		}

	}

	/**
	 * Sends the current flags, so the boxes as the user left them are saved. For example, checking
	 * only the visible box sends "1" and "0".
	 */
	class SaveSettingsTask extends AsyncTask {
		final CircleRightSetActivity activity = CircleRightSetActivity.this;

		@Override
		protected Object doInBackground(Object[] params) {
			return (saveSettings(params));
		}

		@Override
		protected void onPostExecute(Object result) {
			handleSaveResult((String) result);
		}

		@Override
		protected void onPreExecute() {
			progressDialog.show();
		}

		/**
		 * An empty result reports a network error; a reply whose code is not "200" reports a
		 * failed setting; success shows nothing. The screen closes once the result is handled.
		 */
		protected void handleSaveResult(String result) {
			progressDialog.dismiss();
			if (StringUtils.isNotEmpty(result)) {
				PacketJson packet = new PacketJson(result);
				String code = packet.getCode();
				if (!StringUtils.isEqual(code, "200")) {
					ToastUtils.show(CircleRightSetActivity.this,
							getResources().getString(R.string.set_fail));
				}
			} else {
				ToastUtils.show(CircleRightSetActivity.this,
						getResources().getString(R.string.net_error));
			}
			// The screen closes on success, a failed code and a network error alike.
			finish();
		}

		protected String saveSettings(Object... params) {
			apiClient.setCircleRight(token, userId, visibleFlag, filterFlag, new CircleRightSetSaveCallback(this));
			// Returns the result field as it stands after setCircleRight returns. An empty or null
			// value is reported by handleSaveResult as a network error.
			return result;
		}

	}

	/**
	 * Checked maps to "1" and unchecked to "0". Changes from any other compound button are
	 * ignored.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == visibleCheck) {
			if (isChecked) {
				visibleFlag = "1";
			} else {
				visibleFlag = "0";
			}
		} else if (buttonView == filterCheck) {
			if (isChecked) {
				filterFlag = "1";
			} else {
				filterFlag = "0";
			}
		}
	}

}
