/*
 * Lists the user's classes in a pull-to-refresh list and returns the ones the user ticks.
 * LoadClassTask calls getClassList with pageIndex and pageSize through ClassRightCallback and
 * handles the result field it returns. parseClasses takes "class_array" from a "200" reply, and
 * showClasses replaces the list on page 1 or appends later pages. Item taps flip a class's state
 * between "0" and "1" and keep selectedClasses in step. Submit packs the chosen ids as JSON and
 * the names as a comma-joined string into result code 7, which CircleRightActivity passes on.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;
import com.belvalin.foundation_ui.pullableview.PullableListView;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.foundation_util.model.ClassRight;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.adapter.ClassRightAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassRightActivity extends BaseActivity {

	private PullableListView listView;

	private PullToRefreshLayout refreshLayout;

	private ClassRightAdapter adapter;

	private TextView submitView;

	private ImageView backView;

	private TextView titleView;

	private String userId;

	/**
	 * This is the list given to the adapter in initViews. showClasses clears and refills it in
	 * place so the adapter keeps showing the same list.
	 */
	private List<ClassRight> classList = new ArrayList<ClassRight>();

	private List<ClassRight> selectedClasses = new ArrayList<ClassRight>();
	/**
	 * Filled only on submit, with one map per chosen class under the key "classid".
	 */
	private ArrayList<HashMap<String, String>> selectedClassData = new ArrayList<HashMap<String, String>>();

	/**
	 * fetchClasses returns whatever this holds after getClassList returns.
	 */
	String result;

	/**
	 * showClasses treats 1 as the first page and replaces the list. Any other value appends.
	 */
	int pageIndex = 1;

	private int pageSize = 10;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.class_right_activity);
		userId = ApiManager.getInstance().getUserManager().getSession().userId().get();
		// initViews looks up the views and builds the adapter, so it must run before
		// initListeners uses refreshLayout.
		initViews();
		initListeners();
		// false marks the first load: the task shows its own progress dialog instead of ending a
		// pull refresh.
		LoadClassTask task = new LoadClassTask(false);
		task.execute();
	}

	private void initListeners() {
		refreshLayout.setOnRefreshListener(new ClassRightRefreshListener(this));

	}

	private void initViews() {
		listView = (PullableListView) this
				.findViewById(R.id.class_right_listview);
		refreshLayout = (PullToRefreshLayout) this
				.findViewById(R.id.refresh_view);
		submitView = (TextView) this.findViewById(R.id.write_circle_send);
		backView = (ImageView) this.findViewById(R.id.back);
		titleView = (TextView) this.findViewById(R.id.write_circle_title);
		titleView.setText(getResources().getString(R.string.action_has_right));
		submitView
				.setText(getResources().getString(R.string.set_newPwd_ok));
		adapter = new ClassRightAdapter(this, R.layout.circle_right_item,
				classList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		submitView.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		ImageView check = (ImageView) view
				.findViewById(R.id.circle_right_check_img);
		ClassRight classRight = classList.get(position);
		// A state of "0" selects, and any other value deselects. For example, a row in "0" gets
		// the student3x image, becomes "1" and is added; tapping it again sets "0" and removes
		// that same object.
		if (StringUtils.isEqual(classRight.getClassState(), "0")) {
			check.setImageResource(R.drawable.student3x);
			classRight.setClassState("1");
			selectedClasses.add(classRight);
		} else {
			check.setImageResource(R.drawable.class_unselect);
			classRight.setClassState("0");
			selectedClasses.remove(classRight);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == submitView) {
			// An empty selection shows a prompt and stays on screen. A null list skips this check
			// and returns at the else branch below.
			if (selectedClasses != null && selectedClasses.size() == 0) {
				ToastUtils.show(this, R.string.choose_class);
				return;
			}

			StringBuilder selectedClassesName = new StringBuilder();
			if (selectedClasses != null && selectedClasses.size() > 0) {
				for (ClassRight cls : selectedClasses) {
					selectedClassesName.append(cls.getClass_name() + ",");
					HashMap<String, String> classMap = new HashMap<String, String>();
					classMap.put("classid", cls.getClass_id());
					selectedClassData.add(classMap);
				}
				// Drops the trailing comma, so names A and B give "A,B" instead of "A,B,".
				selectedClassesName.deleteCharAt(selectedClassesName.length() - 1);
			} else {
				return;
			}
			Intent data = new Intent();
			// With two classes whose ids are "3" and "5", this extra becomes
			// [{"classid":"3"},{"classid":"5"}].
			data.putExtra("classData", gson.toJson(selectedClassData));
			data.putExtra("auth_type", "3");
			data.putExtra("result_data", selectedClassesName.toString());
			setResult(7, data);
			finish();
		} else if (v == backView) {
			finish();
		}
	}

	class LoadClassTask extends AsyncTask<Void, Void, String> {
		final ClassRightActivity activity = ClassRightActivity.this;

		boolean isRefresh = false;

		/**
		 * Each task builds its own dialog when constructed, so a refresh task creates one but
		 * never shows it.
		 */
		private Dialog progressDialog = DialogFactory.createProgressDialog(
				ClassRightActivity.this, getResources().getString(
						R.string.loading));

		@Override
		protected String doInBackground(Void... params) {
			return fetchClasses(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResponse(result);
		}

		LoadClassTask(boolean isRefresh) {
			this.isRefresh = isRefresh;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isRefresh) {
				progressDialog.show();
			}
		}

		/**
		 * Ends the pull gesture or dismisses the dialog, depending on how the task was started. A
		 * null or empty result shows the network error. A reply parseClasses rejects leaves the
		 * list unchanged.
		 */
		protected void handleResponse(String result) {
			super.onPostExecute(result);
			if (isRefresh)
				refreshLayout.refreshFinish(0);
			else
				progressDialog.dismiss();
			if (StringUtils.isNotEmpty(result)) {
				List<ClassRight> classes = parseClasses(result);
				if (classes != null)
					showClasses(classes);
			} else {
				ToastUtils.show(context, getResources().getString(R.string.net_error));
			}
		}

		protected String fetchClasses(Void... params) {
			apiClient.getClassList(userId, "0", "", String.valueOf(pageIndex),
					String.valueOf(pageSize), "", "1",
					new ClassRightCallback(this));
			return result;
		}

	}

	/**
	 * A code other than "200" shows the data error and returns null. A "200" reply without
	 * "class_array" returns null silently.
	 */
	private List<ClassRight> parseClasses(String result) {
		PacketJson packet = new PacketJson(result);
		JSONObject object = packet.getData();
		if (StringUtils.isEqual(packet.getCode(), "200")
				&& StringUtils.isNotEmpty(packet.getData().toString())) {
			JSONArray array = object.optJSONArray("class_array");
			if (array != null) {
				List<ClassRight> classes = gson.fromJson(array.toString(),
						new ClassRightListTypeToken(ClassRightActivity.this)
								.getType());
				return classes;
			}
		} else {
			ToastUtils.show(context,
					getResources().getString(R.string.get_data_error));
		}
		return null;
	}

	/**
	 * Page 1 is replaced even by an empty result, which clears the list. An empty later page keeps
	 * the list and shows the load-end toast.
	 */
	private void showClasses(List<ClassRight> classArray) {
		if (pageIndex == 1) {
			classList.clear();
			classList.addAll(classArray);
		} else {
			if (classArray.size() == 0) {
				ToastUtils.show(context,
						getResources().getString(R.string.load_end));
			} else {
				classList.addAll(classArray);
			}
		}
		adapter.notifyDataSetChanged();
	}

}
