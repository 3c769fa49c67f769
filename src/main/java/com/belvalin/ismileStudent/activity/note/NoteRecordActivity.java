/*
 * Lists the user's notes for a course and study node, with paging, search and pull to refresh.
 * loadNotes sets the page window, then LoadNotesTask calls queryNotes with the search text.
 * LoadNotesCallback writes the raw reply into response, which doInBackground returns and
 * onPostExecute parses into notes, replacing the list on refresh or appending on load more.
 * Tapping a note opens NoteDetailActivity. A RESULT_CHANGED reply, a search text change or a pull
 * down reloads from the first page.
 */
package com.belvalin.ismileStudent.activity.note;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;
import com.belvalin.foundation_ui.pullableview.PullableListView;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.tools.JsonUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.adapter.NoteRecordAdapter;
import com.belvalin.ismileStudent.model.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记记录界面
 */
public class NoteRecordActivity extends BaseActivity implements TextWatcher {
	private LinearLayout searchBar;
	private EditText searchEdit;
	@SuppressWarnings("unused")
	private TextView titleView;
	private TextView emptyView;
	// 搜索按钮
	private ImageView searchButton;
	// 返回按钮
	private ImageView backButton;
	private NoteRecordAdapter adapter;
	private PullableListView listView;
	private PullToRefreshLayout refreshLayout;
	/**
	 * Backs the adapter, so it is cleared and refilled in place; assigning a new list would leave
	 * the adapter holding the old one.
	 */
	private List<Note> notes;
	private static final int REQUEST_NOTE_DETAIL = 1;
	// 用于上拉加载时的判断，以及用于第一次加载时的判断
	private List<Note> searchResults = new ArrayList<Note>();
	// 第一页的数据
	private int pageStart = 0;
	private int pageSize = 10;
	// 用于判断是刷新，还是加载更多
	private boolean isRefresh = true;
	// 第一次加载
	private boolean firstLoad = true;
	private String userId;
	private String courseId;
	private String studyNodeId;
	/**
	 * Hand-off between LoadNotesCallback and LoadNotesTask: the callback writes the reply (empty
	 * on error or failure) and doInBackground returns it.
	 */
	String response;

	/**
	 * Package-level entry so NoteRefreshListener, a separate class, can reach the private
	 * loadNotes.
	 */
	static void requestNotes(NoteRecordActivity activity, boolean isRefresh) {
		activity.loadNotes(isRefresh);
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.note_record_activity);
		// userId must be set before the first load, since every query sends it.
		userId = userManager.getSession().userId().get();

		// bindViews must run first: it creates notes and the adapter and reads the course and
		// study node ids that the query uses.
		bindViews();
		setupRefreshListener();
		// isRefresh starts true, so the first load asks for the first page.
		loadNotes(isRefresh);
	}

	/**
	 * 设置下拉刷新监听
	 */
	private void setupRefreshListener() {
		refreshLayout.setOnRefreshListener(new NoteRefreshListener(this));
	}

	/**
	 * 获取控件，加载方法
	 */
	private void bindViews() {
		listView = (PullableListView) findViewById(R.id.note_record_listview);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		searchBar = (LinearLayout) findViewById(R.id.note_record_search);
		searchEdit = (EditText) findViewById(R.id.note_record_search_edit);
		titleView = (TextView) findViewById(R.id.title_content);
		emptyView = (TextView) findViewById(R.id.note_empty_view);
		searchButton = (ImageView) findViewById(R.id.title_right_img);
		backButton = (ImageView) findViewById(R.id.back);
		searchButton.setBackgroundResource(R.drawable.icon_header_square_search);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Every text change in the search box reloads from page one through onTextChanged.
		searchEdit.addTextChangedListener(this);
		notes = new ArrayList<Note>();
		adapter = new NoteRecordAdapter(this, R.layout.note_record_item, notes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		if (getIntent() != null) {
			// getStringExtra gives null for an absent extra, so courseId and studyNodeId may be
			// null in the query.
			courseId = getIntent().getStringExtra("course_id");
			studyNodeId = getIntent().getStringExtra("studyNodeId");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		Intent note = new Intent(this, NoteDetailActivity.class);
		// position indexes notes directly, because the adapter shows this same list; the note goes
		// as a Serializable under the key "note", which NoteDetailActivity reads back.
		note.putExtra("note", notes.get(position));
		startActivityForResult(note, REQUEST_NOTE_DETAIL);
	}

	/**
	 * 数据装载
	 */
	private void loadNotes(boolean isRefresh) {
		// A refresh resets the window to start 0 and size 10. Each load more adds 10 to both, so
		// two loads more after a refresh send start 20 and size 30.
		if (isRefresh) {
			pageStart = 0;
			pageSize = 10;
			// onPostExecute reads this field copy to choose between replacing and appending.
			this.isRefresh = true;
		} else {
			pageStart = pageStart + 10;
			pageSize = pageSize + 10;
			this.isRefresh = false;
		}
		String searchContent = searchEdit.getText().toString().trim();
		// An empty search is sent as "", so param[0] is never null.
		if (TextUtils.isEmpty(searchContent)) {
			new LoadNotesTask().execute("");
		} else {
			new LoadNotesTask().execute(searchContent);
		}
	}

	class LoadNotesTask extends AsyncTask<String, Object, String> {
		/**
		 * Lets LoadNotesCallback reach the outer activity to write response.
		 */
		final NoteRecordActivity activity = NoteRecordActivity.this;
		private Dialog progressDialog;

		LoadNotesTask() {
			progressDialog = DialogFactory.createProgressDialog(
				NoteRecordActivity.this, "正在加载...");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only the first load shows the progress dialog; later loads end instead with
			// refreshFinish(0).
			if (firstLoad) {
				progressDialog.show();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (firstLoad) {
				progressDialog.dismiss();
			}
			// An empty result means the callback hit an error or failure, or the reply was empty,
			// and it is reported as a network hint.
			if (StringUtils.isNotEmpty(result)) {
				PacketJson packetJson = new PacketJson(result);
				// Only code "200" is read as data; any other code shows the empty view and a load
				// failure toast.
				if (StringUtils.isEqual(packetJson.getCode(), "200")) {
					// A "200" reply with an empty result leaves the list as it is.
					if (StringUtils.isNotEmpty(packetJson.getResult())) {
						// Each parse replaces searchResults; below, null and an empty list both
						// count as no notes.
						searchResults = JsonUtils.parseArray(Note.class,
							packetJson.getResult());
						// firstLoad stays true until a "200" reply with a non-empty result
						// arrives. Only this branch sets the empty view for an empty list.
						if (firstLoad) {
							if (searchResults == null || searchResults.size() <= 0) {
								listView.setEmptyView(emptyView);
								notes.clear();
							} else {
								notes.clear();
								notes.addAll(searchResults);
								adapter.notifyDataSetChanged();
							}
							firstLoad = false;
						} else {
							if (isRefresh) {
								if (searchResults == null || searchResults.size() <= 0) {
									notes.clear();
								} else {
									notes.clear();
									notes.addAll(searchResults);
								}
							} else {
								// An empty or unreadable page on load more means there are no more
								// notes, so only a toast is shown.
								if (searchResults == null || searchResults.size() == 0) {
									ToastUtils.show(context, "到底了啦");
								} else {
									notes.addAll(searchResults);
								}
							}
							// Ends the pull animation after both refresh and load more.
							refreshLayout.refreshFinish(0);
							adapter.notifyDataSetChanged();
						}
					}
				} else {
					listView.setEmptyView(emptyView);
					refreshLayout.refreshFinish(0);
					ToastUtils
						.show(NoteRecordActivity.this,
							"获取数据失败");
				}

			} else {
				listView.setEmptyView(emptyView);
				refreshLayout.refreshFinish(0);
				ToastUtils
					.show(context,
						"您的网络不是很好，建议换个网络环境试试");
			}
		}

		@Override
		protected String doInBackground(String[] param) {
			// The page window fields are sent as decimal strings, e.g. "10" and "20" after one
			// load more; param[0] is the trimmed search text or "".
			apiClient.queryNotes(userId, String.valueOf(pageStart), String.valueOf(pageSize), courseId, null, param[0], studyNodeId, new LoadNotesCallback(this));
			return response;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads from the first page when a detail screen returns RESULT_CHANGED; requestCode is
		// not checked.
		switch (resultCode) {
			case NoteDetailActivity.RESULT_CHANGED:
				loadNotes(true);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == backButton) {
			finish();
		} else if (v == searchButton) {
			// The search button only reveals the search bar; searching itself starts from text
			// changes.
			searchBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each keystroke reloads from page one with the current trimmed search text.
		loadNotes(true);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
