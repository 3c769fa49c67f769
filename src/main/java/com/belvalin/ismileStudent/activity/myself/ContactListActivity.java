/*
 * Shows the user's contacts in a pull-to-refresh list with a letter index, a search box and a
 * class filter. loadContacters starts a ContactLoadTask with the search text. The task's
 * background step calls apiClient.getContactList with a ContactsQueryCallback that stores the
 * response through setQueryResult into lastResponse, and the task then returns that field. Back on
 * the UI thread the JSON becomes Contacter items with sort letters: page 1 replaces the shared
 * contacters list, later pages append to it, and the adapter is refreshed. pageIndex and classId
 * are read by each load, and the contact package's listeners and callback are handed this screen
 * as a ContactsScreen.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;
import com.belvalin.foundation_ui.pullableview.PullableListView;
import com.belvalin.foundation_util.model.Contacter;
import com.belvalin.foundation_util.util.PinyinHelper;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.contact.ContactItemClickListener;
import com.belvalin.ismileStudent.contact.ContacterListToken;
import com.belvalin.ismileStudent.contact.ContactsFragment;
import com.belvalin.ismileStudent.contact.ContactsQueryCallback;
import com.belvalin.ismileStudent.contact.ContactsRefreshListener;
import com.belvalin.ismileStudent.contact.ContactsScreen;
import com.belvalin.ismileStudent.contact.ContactsSearchListener;
import com.belvalin.ismileStudent.contact.FilterContactActivity;
import com.belvalin.ismileStudent.view.LetterAlistView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录 (opened from the mine tab); contact.ContactsFragment is the same screen, and both use the
 * contact package's listeners, Gson token and query callback through ContactsScreen.
 */
public class ContactListActivity extends BaseActivity implements ContactsScreen {

	private PullableListView listView;
	private HeaderView headerView;
	private EditText searchEdit;
	private TextView emptyView;
	private PullToRefreshLayout refreshLayout;
	private LetterAlistView letterIndexView;

	private String userId;
	/**
	 * The adapter holds this same list object from initViews on, so the in-place clear and addAll
	 * in showContacts appear once notifyDataSetChanged runs.
	 */
	private List<Contacter> contacters = new ArrayList<Contacter>();
	private PinyinHelper pinyinHelper;
	private ContactComparator sortComparator;
	ContactAdapter adapter;

	/**
	 * Page 1 replaces the list and higher pages append to it; a new filter choice resets this to
	 * 1.
	 */
	int pageIndex = 1;
	private int pageSize = 10;

	/**
	 * Written by the query callback through setQueryResult and read by
	 * ContactLoadTask.doInBackground once the API call returns.
	 */
	String lastResponse;
	/** The classes chosen on FilterContactActivity, comma-separated; "" loads all. */
	String classId = "";

	@Override
	protected void initContent(Bundle savedInstanceState) {

		setContentView(R.layout.contact_list_activity);
		// Read once here and sent with every contact query.
		userId = userManager.getSession().userId().get();

		// Order matters: initViews binds the views and the adapter, initListeners then
		// attaches listeners to them, and loadContacters reads searchEdit.
		initViews();
		initListeners();

		pinyinHelper = PinyinHelper.getInstance();
		sortComparator = new ContactComparator();
		loadContacters(false);
	}

	private class LetterTouchListener implements LetterAlistView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String s) {
			// 该字母首次出现的位置
			int position = adapter.getPositionForSection(s.charAt(0));
			// -1 means no contact's sort letter starts with the touched letter, so the list keeps
			// its scroll position.
			if (position != -1) {
				listView.setSelection(position);
			}
		}

	}

	private void initListeners() {

		listView.setOnItemClickListener(new ContactItemClickListener(this));

		letterIndexView.setOnTouchingLetterChangedListener(new LetterTouchListener());

		searchEdit.setOnEditorActionListener(new ContactsSearchListener(this));

	}

	private void initViews() {

		searchEdit = (EditText) findViewById(R.id.contacts_search_edit);
		listView = (PullableListView) findViewById(R.id.contacts_listview);
		letterIndexView = (LetterAlistView) findViewById(R.id.contact_location_index);
		headerView = (HeaderView) findViewById(R.id.contact_header_view);
		emptyView = (TextView) findViewById(R.id.contact_empty_view);

		headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);

		listView = (PullableListView) findViewById(R.id.contacts_listview);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);

		headerView.getLeftImage().setVisibility(View.VISIBLE);
		// Both header images use this activity as click listener, and onClick tells them apart.
		headerView.getLeftImage().setOnClickListener(this);
		headerView.getRightImage().setImageResource(R.drawable.contact_filter);
		headerView.getRightImage().setVisibility(View.VISIBLE);
		headerView.getRightImage().setOnClickListener(this);
		headerView.getMiddleText().setText(R.string.contacts_title);

		adapter = new ContactAdapter();
		adapter.setContacters(contacters);
		listView.setAdapter(adapter);

		refreshLayout.setOnRefreshListener(new ContactsRefreshListener(this));

	}

	public void loadContacters(boolean refresh) {
		// Text that is only whitespace trims to "", so the task always gets either "" or the
		// trimmed search text.
		String searchTxt = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(searchTxt)) {
			new ContactLoadTask(refresh).execute(new String[] { "" });
		} else {
			new ContactLoadTask(refresh).execute(new String[] { searchTxt });
		}

	}

	/**
	 * Each contact's display name depends on true_name_stat: "0" uses the user name, "2" the true
	 * name, and any other value the nickname. A contact is kept if that name contains filterStr or
	 * its pinyin starts with it, and both checks are case-sensitive. With an empty filter,
	 * contacters itself is sorted in place and handed to the adapter.
	 */
	private void filterContacts(String filterStr) {
		List<Contacter> filteredList = new ArrayList<Contacter>();
		if (TextUtils.isEmpty(filterStr)) {
			filteredList = contacters;
		} else {
			filteredList.clear();
			for (Contacter contacter : contacters) {
				String name;
				if (contacter.getTrue_name_stat().equals("0")) {
					name = contacter.getUser_name();
				} else if (contacter.getTrue_name_stat().equals("2")) {
					name = contacter.getTrue_name();
				} else {
					name = contacter.getUser_nickname();
				}
				if (name.indexOf(filterStr) != -1 || pinyinHelper.toPinyin(name).startsWith(filterStr)) {
					filteredList.add(contacter);
				}
			}
		}

		// Sorting puts contacts in letter-index order, so getPositionForSection finds the first
		// entry for each letter.
		Collections.sort(filteredList, sortComparator);
		if (adapter != null) {
			adapter.setContacters(filteredList);
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View v) {
		// The header's left image closes the screen; its right image opens the filter.
		if (v == headerView.getLeftImage()) {
			finish();
			return;
		}
		startActivityForResult(new Intent(context, FilterContactActivity.class), FilterContactActivity.REQUEST_FILTER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The filter screen returns the chosen classes; the list reloads from page 1 with them.
		if (requestCode == FilterContactActivity.REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
			// Replaces the old class choice. Starting again from page 1 makes showContacts replace
			// the list instead of appending to it.
			classId = data.getStringExtra(FilterContactActivity.EXTRA_CLASS_ID);
			pageIndex = 1;
			loadContacters(false);
		}
	}

	public Context getContext() {
		return context;
	}

	public ContactAdapter getAdapter() {
		return adapter;
	}

	public int getPage() {
		return pageIndex;
	}

	public void setPage(int page) {
		pageIndex = page;
	}

	public void setQueryResult(String result) {
		lastResponse = result;
	}

	/**
	 * Raw Comparator, so each element is cast to Contacter.
	 */
	class ContactComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			return compareBySortLetter((Contacter) lhs, (Contacter) rhs);
		}

		public int compareBySortLetter(Contacter lhs, Contacter rhs) {
			// Equal sort letters are equal; otherwise "@" always sorts first and "#" always last, and
			// any other sort letters compare as plain strings.
			if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
				return 0;
			} else if (lhs.getSortLetters().equals("@") || rhs.getSortLetters().equals("#")) {
				return -1;
			} else if (lhs.getSortLetters().equals("#") || rhs.getSortLetters().equals("@")) {
				return 1;
			}
			// For example, "B" against "A" gives a positive value, so A comes first. "@" against
			// "#" is caught by the first else-if and gives -1.
			return lhs.getSortLetters().compareTo(rhs.getSortLetters());
		}
	}

	/**
	 * Expects code "200" and an item_array inside the result object.
	 */
	private List<Contacter> parseContacts(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (StringUtils.isEqual(jsonObject.optString("code"), "200")) {

				JSONArray itemArray = jsonObject.optJSONObject("result").optJSONArray("item_array");
				if (itemArray != null && itemArray.length() > 0) {

					// Gson builds the Contacter list from the array, using the type supplied by
					// ContacterListToken.
					List<Contacter> items = gson.fromJson(itemArray.toString(), new ContacterListToken(this).getType());
					// The letter index and the sorting read each contact's sort letter.
					ContactsFragment.addSortLetters(items);
					return items;

				} else if (pageIndex > 1) {
					// An empty later page is the end of the list, which showContacts tells.
					return new ArrayList<Contacter>();
				} else {
					// An empty first page shows a no-result toast and then falls through to return
					// null, so the old list stays on screen.
					Toast.makeText(context, getResources().getString(R.string.not_search_result), Toast.LENGTH_LONG).show();
				}

			} else {
				// A non-200 code attaches the empty view and shows a data error toast.
				listView.setEmptyView(emptyView);
				ToastUtils.show(context, getResources().getString(R.string.get_data_error));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns null for a non-200 code, an empty item_array on page 1 or unparsable JSON, and
		// the shown list is then left unchanged.
		return null;
	}

	/**
	 * Page 1 replaces the contents of contacters and later pages append to it; the list object
	 * itself is never swapped.
	 */
	private void showContacts(List<Contacter> pageContacters) {
		if (pageIndex == 1) {
			contacters.clear();
			contacters.addAll(pageContacters);
		} else {
			if (pageContacters.size() == 0) {
				// An empty later page only shows a load-end toast and leaves the list as it is.
				ToastUtils.show(context, getResources().getString(R.string.load_end));
			} else {

				contacters.addAll(pageContacters);
			}

		}

		adapter.notifyDataSetChanged();

	}

	class ContactAdapter extends BaseAdapter {
		/**
		 * Starts as its own empty list; initViews replaces it with the activity's contacters, and
		 * filterContacts may replace it with a filtered list.
		 */
		List<Contacter> contacters = new ArrayList<Contacter>();

		public void setContacters(List<Contacter> items) {
			contacters = items;
		}

		@Override
		public int getCount() {
			return contacters.size();
		}

		@Override
		public Object getItem(int position) {
			return contacters.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ContactViewHolder holder;
			Contacter contacter = contacters.get(position);
			if (convertView == null) {
				holder = new ContactViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.contacts_item, null);
				holder.headImageView = (ImageView) convertView.findViewById(R.id.contact_head_img);
				// 类型图标 老师 or 家长
				holder.typeImageView = (ImageView) convertView.findViewById(R.id.contact_type_image);
				holder.indexView = (TextView) convertView.findViewById(R.id.contact_index);
				holder.nameView = (TextView) convertView.findViewById(R.id.contact_name);
				holder.dividerView = (TextView) convertView.findViewById(R.id.contact_diver);
				convertView.setTag(holder);
			} else {
				holder = (ContactViewHolder) convertView.getTag();
			}

			// The name shown is the true name, else the nickname, else the user name; if all three
			// are empty, setText is not called for this row.
			if (StringUtils.isNotEmpty(contacter.getTrue_name())) {
				holder.nameView.setText(contacter.getTrue_name());
			} else if (StringUtils.isNotEmpty(contacter.getUser_nickname())) {
				holder.nameView.setText(contacter.getUser_nickname());
			} else if (StringUtils.isNotEmpty(contacter.getUser_name())) {
				holder.nameView.setText(contacter.getUser_name());
			}

			// 展示类型图标
			if (StringUtils.isEqual(contacter.getTeacher_flag(), "1")) {
				holder.typeImageView.setVisibility(View.VISIBLE);
			} else {
				holder.typeImageView.setVisibility(View.GONE);
			}

			if (StringUtils.isNotEmpty(contacter.getUser_avatar())) {
				// 加载图像
				imageLoader.displayImage(contacter.getUser_avatar() + "-thumbnail", holder.headImageView,
						new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar).cacheOnDisk(true).build());

			} else {
				holder.headImageView.setImageResource(R.drawable.default_avatar);
			}

			return convertView;
		}

		class ContactViewHolder {
			TextView indexView;
			TextView nameView;
			TextView dividerView;
			ImageView headImageView;
			ImageView typeImageView;
		}

		/**
		 * Scans from the top and returns the first index whose sort letter, upper-cased, starts
		 * with the section char. For example, touching "B" passes 66 and matches the first contact
		 * whose sort letter begins with b or B; -1 means no match.
		 */
		public int getPositionForSection(int section) {
			for (int index = 0; index < contacters.size(); index++) {
				String sortStr = contacters.get(index).getSortLetters();
				char firstChar = sortStr.toUpperCase(Locale.ENGLISH).charAt(0);
				if (firstChar == section) {
					return index;
				}
			}

			return -1;
		}

		public int getSectionForPosition(int position) {
			// Returns the first char of the sort letter as an int, without upper-casing it.
			return contacters.get(position).getSortLetters().charAt(0);
		}
	}

	/**
	 * refresh is true when a pull-to-refresh started the load. Those loads end the pull layout's
	 * refresh, and all other loads show and then dismiss a progress dialog.
	 */
	class ContactLoadTask extends AsyncTask<String, Void, String> {
		private boolean refresh = false;
		private Dialog progressDialog;

		ContactLoadTask(boolean refresh) {
			this.refresh = refresh;
			// Each task builds its own dialog, so two loads never share one.
			progressDialog = DialogFactory.createProgressDialog(ContactListActivity.this.context, getResources().getString(R.string.loading));
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only non-refresh loads show the dialog.
			if (refresh) {
			} else {
				progressDialog.show();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			List<Contacter> pageContacters;
			if (refresh) {
				// Each path closes only the indicator it opened: the pull refresh for refresh
				// loads, the dialog for the others.
				refreshLayout.refreshFinish(0);
			} else {
				progressDialog.dismiss();
			}
			// An empty or null response is treated as a network error; the empty view is attached
			// and the list is left unchanged.
			if (StringUtils.isNotEmpty(result)) {
				pageContacters = parseContacts(result);
				// parseContacts returns null on errors, and the list then stays as it was.
				if (pageContacters != null) {
					showContacts(pageContacters);
				}
			} else {
				listView.setEmptyView(emptyView);
				ToastUtils.show(context, getResources().getString(R.string.net_error));
			}
		}

		@Override
		protected String doInBackground(String... params) {

			// Sends the user id, the search text, the current page index, a page size of 10 and the
			// chosen classes.
			// The method returns whatever lastResponse holds once getContactList returns.
			apiClient.getContactList(userId, "1", params[0], String.valueOf(pageIndex), String.valueOf(pageSize), classId, "1", new ContactsQueryCallback(ContactListActivity.this));

			return lastResponse;
		}
	}

}
