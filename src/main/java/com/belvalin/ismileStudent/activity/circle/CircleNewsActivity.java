package com.belvalin.ismileStudent.activity.circle;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;
import com.belvalin.foundation_ui.pullableview.PullableListView;
import com.belvalin.foundation_util.model.CircleNews;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.adapter.CircleNewsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新消息
 */
public class CircleNewsActivity extends BaseActivity {
	private PullableListView listView;

	private PullToRefreshLayout refreshLayout;

	private CircleNewsAdapter adapter;

	private ImageView backView;

	private TextView titleView;

	private List<CircleNews> newsList;

	private String userId;

	List<CircleNews> loadedNews = new ArrayList<CircleNews>();

	private int pageIndex = 1;

	private int pageSize = 10;

	private static final int RESULT_CODE = 6;

	private boolean refreshing = true;

	private boolean firstLoad = true;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.circle_news_activity);
		userId = ApiManager.getInstance().getUserManager().getSession().userId().get();
		// initViews must run first: it looks up the views and creates newsList, which
		// initAdapter hands to the adapter and initListeners attaches listeners to.
		initViews();
		initAdapter();
		initListeners();
		loadData(refreshing);
	}

	private void initListeners() {
		backView.setOnClickListener(this);
		refreshLayout
				.setOnRefreshListener(new CircleNewsRefreshListener(this));

	}

	/**
	 * true restarts at page 1 and marks the next result as a refresh; false asks for the following
	 * page, e.g. 2 after the first load, then 3.
	 */
	void loadData(boolean isPulldownToRefresh) {
		if (isPulldownToRefresh) {
			pageIndex = 1;
			refreshing = true;
		} else {
			pageIndex++;
			refreshing = false;
		}
		LoadNewsTask task = new LoadNewsTask();
		task.execute();
	}

	/**
	 * Each load builds its own progress dialog, shown and dismissed only while firstLoad is set.
	 */
	class LoadNewsTask extends AsyncTask<Object, Object, Object> {
		final CircleNewsActivity activity = CircleNewsActivity.this;

		private Dialog progressDialog = DialogFactory.createProgressDialog(
				CircleNewsActivity.this, getResources().getString(
						R.string.loading));

		@Override
		protected Object doInBackground(Object... params) {
			return fetchNews(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((List<CircleNews>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (firstLoad) {
				progressDialog.show();
			}
		}

		/**
		 * The first load tolerates a null or empty result and appends. Later, a failed load (null)
		 * shows the network error and a next page is asked again, a refresh with items replaces
		 * the list and an empty refresh keeps the old items; an empty next page shows the load-end
		 * toast.
		 */
		protected void handleResult(List<CircleNews> result) {
			super.onPostExecute(result);
			if (firstLoad) {
				progressDialog.dismiss();
				if (result != null && result.size() > 0) {
					newsList.addAll(result);
					adapter.notifyDataSetChanged();
				}
				firstLoad = false;
			} else {
				if (result == null) {
					if (!refreshing) {
						pageIndex--;
					}
					ToastUtils.show(context, getResources().getString(R.string.net_error));
				} else if (refreshing) {
					if (result.size() > 0) {
						newsList.clear();
						newsList.addAll(result);
					}
				} else {
					if (result.size() == 0) {
						ToastUtils.show(context,
								getResources().getString(R.string.load_end));
					} else {
						newsList.addAll(result);
					}
				}
				refreshLayout.refreshFinish(0);
				adapter.notifyDataSetChanged();
			}
		}

		/**
		 * The response goes to CircleNewsResponseCallback; what handleResult receives is the
		 * loadedNews field, null unless this load's reply set it.
		 */
		protected List<CircleNews> fetchNews(Object... params) {
			loadedNews = null;
			apiClient.getCircleNews(userId, String.valueOf(pageIndex),
					String.valueOf(pageSize), "1",
					new CircleNewsResponseCallback(this));
			return loadedNews;
		}
	}

	private void initAdapter() {
		adapter = new CircleNewsAdapter(CircleNewsActivity.this,
				R.layout.circle_news_item, newsList);
		listView.setAdapter(adapter);
	}

	private void initViews() {
		listView = (PullableListView) this
				.findViewById(R.id.circle_news_listview);
		refreshLayout = (PullToRefreshLayout) this
				.findViewById(R.id.refresh_view);
		titleView = (TextView) this.findViewById(R.id.title_content);
		backView = (ImageView) this.findViewById(R.id.back);
		newsList = new ArrayList<CircleNews>();
		titleView.setText("新消息");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == backView) {
			// Back reports RESULT_CODE (6) with an empty intent.
			this.setResult(RESULT_CODE, new Intent());
			finish();
		}
	}
}
