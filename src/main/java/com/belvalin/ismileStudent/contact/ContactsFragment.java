/*
 * Shows the user's contacts as a paged, pull-to-refresh list with a letter index, a search box and
 * a class filter. onCreateView binds the views, attaches listeners and starts the first load.
 * ContactsLoadTask requests one page filtered by the search text and classId. On completion it
 * parses the JSON, gives each contact a sort letter, and either replaces the list (page 1) or
 * appends to it. onPostExecute receives the result field, which setQueryResult stores. Other
 * classes reach the fragment through ContactsScreen.
 */
package com.belvalin.ismileStudent.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;
import com.belvalin.foundation_ui.pullableview.PullableListView;
import com.belvalin.foundation_util.model.Contacter;
import com.belvalin.foundation_util.api.ApiClient;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.service.UserManager;
import com.belvalin.foundation_util.util.PinyinHelper;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.view.LetterAlistView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The contacts screen as a fragment (SmileHomeActivity creates it); myself.ContactListActivity,
 * opened from the mine tab, is the same screen under another name. Loads contacts page by page
 * through ApiClient and shows them with a letter index and a search box.
 */
public class ContactsFragment extends Fragment implements View.OnClickListener, ContactsScreen {

	/**
	 * Set to the hosting activity in onCreateView; it is null before that.
	 */
	Context							context;
	private ImageLoader				imageLoader;
	private LetterComparator		sortComparator;
	private EditText				searchEdit;

	ContactsAdapter					adapter;
	private PinyinHelper			pinyinHelper;

	private PullableListView		listView;

	/**
	 * This is the one list that loads fill. The adapter holds this same object from bindViews, so
	 * showContacters updates the display with notifyDataSetChanged alone, unless filterContacters
	 * has swapped a filtered list into the adapter.
	 */
	private List<Contacter>			contacters;

	private ApiClient				apiClient;
	private UserManager				userManager;
	private LetterAlistView			letterIndex;
	private PullToRefreshLayout		refreshLayout;
	private TextView				emptyView;
	private HeaderView				headerView;
	private View					rootView;
	private String					userToken;
	private Gson					gson = new Gson();

	/**
	 * Page numbers are 1-based. parseContacters and showContacters branch on this value: page 1
	 * replaces the list and later pages append to it.
	 */
	int								page = 1;
	private int						pageSize = 10;
	private List<Contacter>			filteredContacters;
	/**
	 * The raw response string. setQueryResult stores it, and doInBackground returns it to
	 * onPostExecute.
	 */
	String result;
	/**
	 * The classes chosen on FilterContactActivity, comma-separated; "" loads the contacts of all
	 * classes.
	 */
	String classId = "";

	/**
	 * The lists are created in the constructor, so bindViews can give contacters to the adapter
	 * before any load runs.
	 */
	public ContactsFragment() {
		filteredContacters = new ArrayList<Contacter>();
		contacters = new ArrayList<Contacter>();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.contacts_list, null);

		apiClient = ApiManager.getInstance().getApiClient();
		userManager = ApiManager.getInstance().getUserManager();

		// Holds the session's user id, which is the value sent as the first argument to
		// searchContacts.
		userToken = userManager.getSession().userId().get();
		context = getActivity();
		
		// bindViews must run before setListeners, which attaches to the views it finds, and before
		// loadContacters, which reads searchEdit. pinyinHelper and sortComparator are set before
		// the load starts.
		bindViews(rootView);

		init();
		setListeners();

	
		pinyinHelper = PinyinHelper.getInstance();
		sortComparator = new LetterComparator();

		loadContacters(false);

		return rootView;

	}

	private void setListeners() {

		listView.setOnItemClickListener(new ContactItemClickListener(this));
		letterIndex.setOnTouchingLetterChangedListener(new LetterTouchListener());
		searchEdit.setOnEditorActionListener(new ContactsSearchListener(this));

	}

	private void bindViews(View rootView) {
		searchEdit = (EditText) rootView.findViewById(R.id.contacts_search_edit);
		listView = (PullableListView) rootView.findViewById(R.id.contacts_listview);
		letterIndex = (LetterAlistView) rootView.findViewById(R.id.contact_location_index);
		headerView = (HeaderView) rootView.findViewById(R.id.contact_header_view);
		emptyView = (TextView) rootView.findViewById(R.id.contact_empty_view);
		headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
		headerView.getLeftImage().setVisibility(View.GONE);
		// The header's right image opens the filter screen (onClick).
		headerView.getRightImage().setImageResource(R.drawable.contact_filter);
		headerView.getRightImage().setVisibility(View.VISIBLE);
		headerView.getRightImage().setOnClickListener(this);
		
		listView = (PullableListView) rootView.findViewById(R.id.contacts_listview);
		refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
		
		headerView.getMiddleText().setText(R.string.contacts_title);
		adapter = new ContactsAdapter();
		adapter.setItems(contacters);
		listView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new ContactsRefreshListener(this));

	}

	public void loadContacters(boolean refresh) {
		// Both branches start the same task with the trimmed text, so an empty box is sent as an
		// empty string.
		String searchLike = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(searchLike)) {
			new ContactsLoadTask(refresh).execute(searchLike);
		} else {
			new ContactsLoadTask(refresh).execute(searchLike);
		}
	}
	
	/**
	 * Performs one load of the current page. refresh=true means a pull gesture started it, so no
	 * dialog is shown and the pull layout is closed when the load ends. refresh=false shows a
	 * modal progress dialog for the whole load.
	 */
	class ContactsLoadTask extends AsyncTask<String, Void, String> {

		final ContactsFragment fragment = ContactsFragment.this;
		private boolean	refresh = false;
	 	/**
	 	 * The dialog is built when the task is constructed, using context and getResources(). The
	 	 * task may therefore be created only while the fragment is attached, after onCreateView
	 	 * has set context.
	 	 */
	 	private Dialog	progressDialog = DialogFactory.createProgressDialog(context, getResources().getString(R.string.loading));

		ContactsLoadTask(boolean refresh) {
			this.refresh = refresh;
		}

		@Override
		protected String doInBackground(String... params) {
			// The arguments, in order: the user id, "1", the search text, the page and page size
			// as strings, the class ids, and "1". The callback is given this fragment.
			// doInBackground then returns the result field as it stands when the call returns.
			apiClient.searchContacts(userToken, "1", params[0], String.valueOf(page), String.valueOf(pageSize), classId, "1", new ContactsQueryCallback(fragment));
			return result;
	  	}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!refresh) {
				progressDialog.show();
			}
		}
			
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
            if (refresh) {
            	refreshLayout.refreshFinish(0);
            } else {
            	progressDialog.dismiss();
            }

			// A null or empty result counts as a network error: the empty view is attached, a
			// toast is shown, and the list keeps its current rows. When parseContacters returns
			// null it has already reported the problem, so nothing more is shown.
			if (StringUtils.isNotEmpty(result)) {
				List<Contacter> pageContacters = parseContacters(result);
				if(pageContacters != null) {
					showContacters(pageContacters);
				}
			} else {
				listView.setEmptyView(emptyView);
				ToastUtils.show(context, getResources().getString(R.string.net_error));
			}
		}	
		
	}

	private void init() {

	}

	public ContactsAdapter getAdapter() {
		return adapter;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setQueryResult(String result) {
		this.result = result;
	}

	// 过滤联系人
	private void filterContacters(String filter) {
		
		// An empty filter uses contacters itself, so the sort below reorders the shared list in
		// place. Otherwise a contact matches when its display name contains the filter or its
		// pinyin starts with it. true_name_stat picks the display name: "0" uses the user name,
		// "2" the true name, and any other value the nickname. The adapter then shows this list
		// until setItems is called again.
		List<Contacter> filterList = new ArrayList<Contacter>();
		String itemName;
		if (TextUtils.isEmpty(filter)) {
			filterList = contacters;
		} else {
			filterList.clear();
			for (Contacter contacter : contacters) {

				if (contacter.getTrue_name_stat().equals("0")) {
					itemName = contacter.getUser_name();
				} else if(contacter.getTrue_name_stat().equals("2")) {
					itemName = contacter.getTrue_name();
				} else {
					itemName = contacter.getUser_nickname();
				}
				if (itemName.indexOf(filter) != -1 || pinyinHelper.toPinyin(itemName).startsWith(filter)) {
					filterList.add(contacter);
				}
			}
		}
		// Collections.sort is stable, so contacts with the same sort letter keep their server
		// order.
		Collections.sort(filterList, sortComparator);
		
		if (null != adapter) {
			adapter.setItems(filterList);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the header's right image registers this listener, so a click here opens the filter
		// screen. Starting it from the fragment routes the answer back to this fragment's
		// onActivityResult.
		Intent intent = new Intent(context, FilterContactActivity.class);
		startActivityForResult(intent, FilterContactActivity.REQUEST_FILTER);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The filter screen returns the chosen classes; the list reloads from page 1 with them.
		if (requestCode == FilterContactActivity.REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
			// FilterContactActivity always puts this extra, so choosing no class arrives as "".
			// Resetting page to 1 makes showContacters replace the list instead of appending to
			// it.
			classId = data.getStringExtra(FilterContactActivity.EXTRA_CLASS_ID);
			page = 1;
			loadContacters(false);
		}
	}

	// 给联系人设置sortLetters属性：所显示名字的拼音首字母，其他为"#"; myself.ContactListActivity uses it too
	public static void addSortLetters(List<Contacter> contacters) {
		// The name is picked in the same order getView uses: true name, then nickname, then user
		// name. The first character of its pinyin, upper-cased, becomes the letter if it is A to
		// Z; otherwise the letter is "#". For example, pinyin "wang" gives "W", pinyin starting
		// with "3" gives "#", and an empty name gives "" and so "#". Locale.ENGLISH keeps "i"
		// upper-casing to "I" on a Turkish-locale device.
		PinyinHelper pinyinHelper = PinyinHelper.getInstance();
		for (Contacter contacter : contacters) {
			String name = contacter.getUser_name();
			if (StringUtils.isNotEmpty(contacter.getTrue_name())) {
				name = contacter.getTrue_name();
			} else if (StringUtils.isNotEmpty(contacter.getUser_nickname())) {
				name = contacter.getUser_nickname();
			}
			String sortString = StringUtils.isNotEmpty(name) ? pinyinHelper.toPinyin(name).substring(0, 1).toUpperCase(Locale.ENGLISH) : "";
			if (sortString.matches("[A-Z]")) {
				contacter.setSortLetters(sortString);
			} else {
				contacter.setSortLetters("#");
			}
		}
	}
	
	private List<Contacter> parseContacters(String responseStr) {
		try {
			JSONObject json = new JSONObject(responseStr);
			// Only code "200" counts as success. A missing or empty item_array on page 1 shows the
			// no-result toast. Any other code attaches the empty view. Malformed JSON prints the
			// trace. These three return null.
			if(StringUtils.isEqual(json.optString("code"), "200")) {
				JSONObject result = json.optJSONObject("result");
				JSONArray array = result.optJSONArray("item_array");
				if ((array == null || array.length() <= 0) && page > 1) {
					// An empty later page is the end of the list, which showContacters tells.
					return new ArrayList<Contacter>();
				} else if (array == null || array.length() <= 0) {
					Toast.makeText(context, getResources().getString(R.string.not_search_result), Toast.LENGTH_LONG).show();
					return null;
				} else {
					// Gson maps the item array to a List<Contacter> using the type that
					// ContacterListToken supplies.
					List<Contacter> items = gson.fromJson(array.toString(), new ContacterListToken(this).getType());
					// The letter index and the sorting read each contact's sort letter.
					addSortLetters(items);
					return items;
				}
			} else {
				listView.setEmptyView(emptyView);
				ToastUtils.show(context, getResources().getString(R.string.get_data_error));
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Page 1 replaces every row, so a refresh or a new filter drops the old rows. An empty later
	 * page leaves the list unchanged and shows the load_end toast. Any other page is appended
	 * without re-sorting. For example, page 2 with 10 rows after page 1's 10 gives 20 rows.
	 */
	private void showContacters(List<Contacter> pageContacters) {
		if (page == 1) {
			contacters.clear();
			contacters.addAll(pageContacters);
		} else if (pageContacters.size() == 0) {
			ToastUtils.show(context, getResources().getString(R.string.load_end));
		} else {
			contacters.addAll(pageContacters);
		}
		adapter.notifyDataSetChanged();
	}

	
	/**
	 * Shows whichever list setItems last gave it, without copying it, so changes to that list
	 * appear after notifyDataSetChanged.
	 */
	class ContactsAdapter extends BaseAdapter {

		List<Contacter>	items	= new ArrayList<Contacter>();

		public ContactsAdapter() {

		}

		public void setItems(List<Contacter> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Contacter contacter = items.get(position);

			ViewHolder holder = null;

			// A new row inflates contacts_item and caches its views in a ViewHolder tag; a
			// recycled row takes them back from the tag. The badge and avatar are set on every
			// path, so a recycled row shows no stale badge or picture.
			if (convertView == null) {

				holder = new ViewHolder();

				convertView = LayoutInflater.from(context).inflate(R.layout.contacts_item, null);
				holder.headImage = (ImageView) convertView.findViewById(R.id.contact_head_img);
				holder.typeImage = (ImageView) convertView.findViewById(R.id.contact_type_image);
				holder.indexView = (TextView) convertView.findViewById(R.id.contact_index);
				holder.nameView = (TextView) convertView.findViewById(R.id.contact_name);
				holder.dividerView = (TextView) convertView.findViewById(R.id.contact_diver);

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			if(StringUtils.isNotEmpty(contacter.getTrue_name())) {
				holder.nameView.setText(contacter.getTrue_name());
			} else if(StringUtils.isNotEmpty(contacter.getUser_nickname())) {
				holder.nameView.setText(contacter.getUser_nickname());
			} else if(StringUtils.isNotEmpty(contacter.getUser_name())) {
				holder.nameView.setText(contacter.getUser_name());
			}
			
			if(StringUtils.isEqual(contacter.getTeacher_flag(), "1")) {
				holder.typeImage.setVisibility(View.VISIBLE);
			} else {
				holder.typeImage.setVisibility(View.GONE);
			}
			
			String userAvatar = contacter.getUser_avatar();
			if(StringUtils.isNotEmpty(userAvatar)) {
				// List rows load the URL with "-thumbnail" appended. A contact with no avatar gets
				// default_avatar directly instead of a load.
				imageLoader.displayImage(userAvatar + "-thumbnail", holder.headImage, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar).cacheOnDisk(true).build());
			} else {
				holder.headImage.setImageResource(R.drawable.default_avatar);
			}
			
			return convertView;
		}

		/**
		 * section is a character code. The method returns the first row whose upper-cased sort
		 * letter equals it, or -1 if no row matches. For example, touching "W" (87) finds the
		 * first "W" contact in list order.
		 */
		public int getPositionForSection(int section) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getSortLetters().toUpperCase(Locale.ENGLISH).charAt(0) == section) {
					return i;
				}
			}
			return -1;
		}

		/**
		 * Returns the sort letter's character code, the same scale that getPositionForSection
		 * takes.
		 */
		public int getSectionForPosition(int position) {
			return items.get(position).getSortLetters().charAt(0);
		}

		class ViewHolder {

			ImageView	headImage, typeImage;
			TextView	indexView, nameView, dividerView;

		}
	}


	private class LetterTouchListener implements LetterAlistView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String s) {

			// A result of -1 means no contact has that letter, and the list stays where it is.
			int position = adapter.getPositionForSection(s.charAt(0));
			if (position != -1) {
				listView.setSelection(position);
			}

		}

	}

	class LetterComparator implements Comparator<Object> {

		public int compare(Object o1, Object o2) {
			return compareByLetters((Contacter) o1, (Contacter) o2);
		}

		/**
		 * For example, "B" against "W" gives a negative value, so B comes first. "#" against "A"
		 * gives 1, so "#" goes last, and "@" against "#" gives -1.
		 */
		public int compareByLetters(Contacter o1, Contacter o2) {

			// Equal sort letters are equal. Otherwise "@" sorts ahead of everything and "#" after
			// everything. All other sort letters compare as plain strings.
			if (o1.getSortLetters().equals(o2.getSortLetters())) {
				return 0;
			} else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
				return -1;
			} else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
				return 1;
			} else {
				return o1.getSortLetters().compareTo(o2.getSortLetters());
			}
		}
	}
}
