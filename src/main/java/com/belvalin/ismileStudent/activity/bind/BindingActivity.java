/*
 * Shows the current user's bindings in three sections: students in parentGrid, parents in
 * studentGrid and binding requests in studentList. LoadBindingDataTask sends the three requests
 * with one callback each, and the student callback posts its parsed result through uiHandler to
 * showStudents. Notice buttons and grid delete icons call submitBinding, which starts
 * UpdateBindingTask with a from user, a to user and a type code. The shared AppConfig flag
 * bindingsChanged decides whether onResume loads again.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.GrapeGridview;
import com.belvalin.foundation_ui.bind.BindGridItemView;
import com.belvalin.foundation_ui.bind.BindListItemView;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.result.BindingItem;
import com.belvalin.foundation_util.model.result.BindingNoticeItemResult;
import com.belvalin.foundation_util.model.result.BindingParentItemResult;
import com.belvalin.foundation_util.model.result.BindingStudentItemResult;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.config.AppConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BindingActivity extends BaseActivity {

	private BindingNoticeAdapter noticeAdapter;
	private int screenWidth;
	private TextView submitText;
	/**
	 * Made in initContent, so runnables posted to it run on the thread that built the activity.
	 */
	Handler uiHandler;
	private ImageView leftImage;
	TextView parentTypeText;
	TextView studentTypeText;
	ScrollView parentScroll;
	private GrapeGridview parentGrid;
	private ImageView parentTopLine;
	private ImageView parentBottomLine;
	private ImageView studentTopLine;
	private ImageView studentBottomLine;
	ScrollView studentScroll;
	private GrapeGridview studentGrid;
	private ListView studentList;
	String userId;
	private BindingGridAdapter parentAdapter;
	private BindingGridAdapter studentAdapter;
	int tabIndex = 0;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.binding_activity);
		this.context = this;
		this.uiHandler = new Handler();
		this.screenWidth = getResources().getDisplayMetrics().widthPixels;
		this.userId = this.userManager.getSession().userId().get();
		initViews();
		initStudentAdapter();
		initParentAndNoticeAdapters();
		new LoadBindingDataTask().execute();
		// Cleared after the first load, so onResume reloads only when bindingsChanged is set true again.
		AppConfig.getInstance().setBindingsChanged(false);
	}

	/**
	 * Reloads on return only when bindingsChanged was set, then clears it so the reload happens once.
	 */
	protected void onResume() {
		super.onResume();
		if (AppConfig.getInstance().isBindingsChanged()) {
			new LoadBindingDataTask().execute();
			AppConfig.getInstance().setBindingsChanged(false);
		}
	}

	private void initViews() {
		this.leftImage = ((ImageView) findViewById(R.id.header_left_image));

		this.parentTypeText = ((TextView) findViewById(R.id.bind_type_parent));
		this.studentTypeText = ((TextView) findViewById(R.id.bind_type_student));
		this.submitText = ((TextView) findViewById(R.id.submit_text));

		this.parentScroll = ((ScrollView) findViewById(R.id.bind_content_parent_scroll));
		this.parentGrid = ((GrapeGridview) findViewById(R.id.bind_parent_grid));

		this.parentTopLine = ((ImageView) findViewById(R.id.parent_line1));
		this.parentBottomLine = ((ImageView) findViewById(R.id.parent_line2));

		this.studentScroll = ((ScrollView) findViewById(R.id.bind_content_student_scroll));

		this.studentGrid = ((GrapeGridview) findViewById(R.id.bind_student_grid));

		this.studentList = ((ListView) findViewById(R.id.bind_student_list));

		this.studentTopLine = ((ImageView) findViewById(R.id.student_line1));
		this.studentBottomLine = ((ImageView) findViewById(R.id.student_line2));

		this.leftImage.setOnClickListener(new CloseClickListener(this));

		this.parentTypeText.setOnClickListener(new ParentTabClickListener(this));

		this.studentTypeText.setOnClickListener(new StudentTabClickListener(this));

		this.submitText.setOnClickListener(new OpenAccountClickListener(this));
	}

	/**
	 * The student adapter, in mode 0, is attached to parentGrid, the grid whose two lines
	 * showStudents shows or hides.
	 */
	private void initStudentAdapter() {
		this.studentAdapter = new BindingGridAdapter();
		this.studentAdapter.setMode(0);
		this.parentGrid.setAdapter(this.studentAdapter);
	}

	/**
	 * A null array keeps the old items but still hides both parent lines. The lines show only for
	 * at least one student.
	 */
	void showStudents(BindingStudentItemResult result) {
		if (result.getStudent_array() != null) {
			this.studentAdapter.setItems(result.getStudent_array());
			this.studentAdapter.notifyDataSetChanged();
		}
		if (result.getStudent_array() != null
				&& result.getStudent_array().size() > 0) {
			this.parentTopLine.setVisibility(View.VISIBLE);
			this.parentBottomLine.setVisibility(View.VISIBLE);
			return;
		}
		this.parentTopLine.setVisibility(View.GONE);
		this.parentBottomLine.setVisibility(View.GONE);
	}

	/**
	 * The parent adapter, in mode 1, goes into studentGrid, and the notice adapter into
	 * studentList.
	 */
	private void initParentAndNoticeAdapters() {
		this.parentAdapter = new BindingGridAdapter();
		this.parentAdapter.setMode(1);
		this.studentGrid.setAdapter(this.parentAdapter);

		this.noticeAdapter = new BindingNoticeAdapter();
		this.studentList.setAdapter(this.noticeAdapter);
	}


	/**
	 * Mirror of showStudents: parent bindings fill studentGrid and toggle the two student lines.
	 */
	void showParents(BindingParentItemResult result) {
		if (result.getParent_array() != null) {
			this.parentAdapter.setItems(result.getParent_array());
			this.parentAdapter.notifyDataSetChanged();
		}
		if (result.getParent_array() != null
				&& result.getParent_array().size() > 0) {
			this.studentTopLine.setVisibility(View.VISIBLE);
			this.studentBottomLine.setVisibility(View.VISIBLE);
			return;
		}
		this.studentTopLine.setVisibility(View.GONE);
		this.studentBottomLine.setVisibility(View.GONE);
	}

	/**
	 * Notices are read from getParent_array of the notice result, and a null array leaves both the
	 * rows and the list height unchanged.
	 */
	void showNotices(BindingNoticeItemResult result) {
		if (result.getParent_array() != null) {
			this.noticeAdapter.setItems(result.getParent_array());
			this.noticeAdapter.notifyDataSetChanged();
			// The list sits inside a scroll view, so its height is set to fit all rows.
			int totalHeight = 0;
			for (int i = 0; i < this.noticeAdapter.getCount(); i++) {
				// A null convertView builds a fresh row for each measurement, so rows already on
				// screen are not reused or changed.
				View v = this.noticeAdapter.getView(i, null, this.studentList);
				// Passing 0 for both specs measures with UNSPECIFIED mode, so each row reports its
				// natural height.
				v.measure(0, 0);
				totalHeight += v.getMeasuredHeight();
			}
			ViewGroup.LayoutParams layoutParams = this.studentList
					.getLayoutParams();
			// Dividers sit only between rows: three rows of 80 px with a 2 px divider give 240 + 2
			// * 2 = 244, and no rows give 0.
			layoutParams.height = (totalHeight + this.studentList
					.getDividerHeight()
					* Math.max(this.noticeAdapter.getCount() - 1, 0));
			this.studentList.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Argument order is from user, then to user. Notice buttons pass the current user first, while
	 * the grid delete icon passes the bound user first.
	 */
	void submitBinding(String fromUserId, String toUserId,
							   String bindType) {
		new UpdateBindingTask(this, fromUserId, toUserId, bindType).execute();
	}
	/**
	 * Builds its progress dialog when the task object is made and shows it before the requests are
	 * sent. Since an AsyncTask runs only once, each load needs a new task.
	 */
	class LoadBindingDataTask extends AsyncTask<Object, Object, Object> {
		final BindingActivity activity = BindingActivity.this;
		Dialog progressDialog = DialogFactory.createProgressDialog(BindingActivity.this.context, "正在加载...");

		LoadBindingDataTask() {
		}

		protected void onPreExecute() {
			super.onPreExecute();
			this.progressDialog.show();
		}

		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			this.progressDialog.dismiss();
		}

		/**
		 * All three requests use the same userId. The task itself returns null, so onPostExecute
		 * only dismisses the dialog, and the replies are handled by the callbacks.
		 */
		protected Object doInBackground(Object... params) {
			BindingActivity.this.apiClient.getStudentBindings(BindingActivity.this.userId,
					new StudentBindingCallback(this));
			BindingActivity.this.apiClient.getParentBindings(BindingActivity.this.userId,
					new ParentBindCallback(this));
			BindingActivity.this.apiClient.getBindingNotices(BindingActivity.this.userId,
					new NoticeBindCallback(this));
			return null;
		}
	}

	/**
	 * Rows of binding requests with their state. setItems keeps the given list itself, and callers
	 * check for null first, because getCount reads its size.
	 */
	class BindingNoticeAdapter extends BaseAdapter {
		final BindingActivity activity = BindingActivity.this;
		private List<BindingItem> items = new ArrayList();

		BindingNoticeAdapter() {
		}

		public void setItems(List<BindingItem> items) {
			this.items = items;
		}

		public int getCount() {
			return this.items.size();
		}

		public Object getItem(int position) {
			return this.items.get(position);
		}

		public long getItemId(int position) {
			return 0L;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			BindingItem item = this.items
					.get(position);
			BindListItemView itemView;
			if (convertView != null) {
				itemView = (BindListItemView) convertView;
			} else {
				itemView = new BindListItemView(
						BindingActivity.this.context);
			}
			// The name falls back from true name to nickname to name, so a row with an empty true
			// name and a non-empty nickname shows the nickname.
			String name;
			if (StringUtils.isNotEmpty(item.getTrue_name())) {
				name = item.getTrue_name();
			} else {
				name = item.getNickname();
			}
			if (!StringUtils.isNotEmpty(name)) {
				name = item.getName();
			}
			itemView.getNameText().setText(name);

			// Stat "0" shows the agree and refuse buttons, while "1", "2" and "3" hide them and
			// show a status text. Any other value changes none of these three views.
			if (StringUtils.isEqual(item.getTrue_name_stat(),
					"0")) {
				itemView.getTypeAgreeText().setVisibility(
						View.VISIBLE);
				itemView.getTypeRefuseText().setVisibility(
						View.VISIBLE);
				itemView.getTypeText().setVisibility(
						View.GONE);
				// Listeners are set again on each bind, so a reused row acts on the item it now
				// shows.
				itemView.getTypeAgreeText().setOnClickListener(new AgreeBindingClickListener(this,
								item));
				itemView.getTypeRefuseText().setOnClickListener(new RefuseBindingClickListener(this,
								item));
			} else if (StringUtils.isEqual(
					item.getTrue_name_stat(), "1")) {
				itemView.getTypeAgreeText()
						.setVisibility(View.GONE);
				itemView.getTypeRefuseText()
						.setVisibility(View.GONE);
				itemView.getTypeText()
						.setVisibility(View.VISIBLE);
				itemView.getTypeText().setText("验证中");
			} else if (StringUtils.isEqual(
					item.getTrue_name_stat(), "2")) {
				itemView.getTypeAgreeText()
						.setVisibility(View.GONE);
				itemView.getTypeRefuseText()
						.setVisibility(View.GONE);
				itemView.getTypeText()
						.setVisibility(View.VISIBLE);
				itemView.getTypeText().setText("已同意");
			} else if (StringUtils.isEqual(
					item.getTrue_name_stat(), "3")) {
				itemView.getTypeAgreeText()
						.setVisibility(View.GONE);
				itemView.getTypeRefuseText()
						.setVisibility(View.GONE);
				itemView.getTypeText()
						.setVisibility(View.VISIBLE);
				itemView.getTypeText().setText("已拒绝");
			}

			// Setting default_avatar when there is no URL also replaces a photo left in a reused
			// row.
			if (StringUtils.isNotEmpty(item.getUser_avatar())) {
				ImageLoader.getInstance().displayImage(item.getUser_avatar(),
						itemView.getPhotoImage(),
						new DisplayImageOptions.Builder()
								.cacheOnDisk(true).build());
			} else {
				itemView.getPhotoImage().setImageResource(
						R.drawable.default_avatar);
			}
			return itemView;
		}
	}

	/**
	 * Grid cells for one side of the bindings. Every cell starts with its delete icon hidden and
	 * gets a long-click listener, a click listener and a delete listener for its item.
	 */
	class BindingGridAdapter extends BaseAdapter {
		final BindingActivity activity = BindingActivity.this;
		private List<BindingItem> items = new ArrayList();
		int mode = 0;

		BindingGridAdapter() {
		}

		public void setMode(int mode) {
			this.mode = mode;
		}

		public void setItems(List<BindingItem> items) {
			this.items = items;
		}

		public int getCount() {
			return this.items.size();
		}

		public Object getItem(int position) {
			return this.items.get(position);
		}

		public long getItemId(int position) {
			return 0L;
		}

		public View getView(int index, View convertView, ViewGroup parent) {
			BindingItem item = items.get(index);
			BindGridItemView itemView;
			if (convertView != null) {
				itemView = (BindGridItemView) convertView;
			} else {
				itemView = new BindGridItemView(
						BindingActivity.this.context);
			}
			// The icon is hidden again on every bind, so a reused cell does not carry another
			// item's delete icon.
			itemView.getDeleteImage().setVisibility(
					View.GONE);
			itemView.setOnLongClickListener(new DeleteModeLongClickListener(this, itemView));

			itemView.setOnClickListener(new GridItemClickListener(this, itemView));

			String name;
			if (StringUtils.isNotEmpty(item.getTrue_name())) {
				name = item.getTrue_name();
			} else {
				name = item.getNickname();
			}
			if (!StringUtils.isNotEmpty(name)) {
				name = item.getName();
			}
			itemView.getNameText().setText(name);


			if (StringUtils.isNotEmpty(item.getUser_avatar())) {
				ImageLoader.getInstance().displayImage(item.getUser_avatar(),
						itemView.getPhotoImage(),
						new DisplayImageOptions.Builder()
								.cacheOnDisk(true).build());
			} else {
				itemView.getPhotoImage().setImageResource(
						R.drawable.default_avatar);
			}

			// The delete icon sends type "4" for this cell's item through submitBinding.
			itemView.getDeleteImage().setOnClickListener(new DeleteBindingClickListener(this, item));

			return itemView;
		}
	}
}
