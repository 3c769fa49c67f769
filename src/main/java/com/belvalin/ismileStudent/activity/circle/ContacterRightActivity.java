/*
 * initContent binds the list and starts the first load with a progress dialog. Pull and load-more
 * go through ContacterRefreshListener to loadData, which sets pageIndex and starts a task without
 * the dialog. LoadContactersTask calls getContacterRightList with a ContacterRightCallback that
 * fills result, and onPostExecute parses the reply into showContacters. A tap opens
 * CircleRightSetActivity for that contact, and any return reloads page 1.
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
import com.belvalin.foundation_util.model.Contacter;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.adapter.ContacterRightAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子隐私: the contacts with their circle privacy state, page by page. A tap opens that
 * contact's privacy settings; the list reloads on return.
 */
public class ContacterRightActivity extends BaseActivity {

	private PullableListView listView;
	private PullToRefreshLayout refreshLayout;
	private ContacterRightAdapter adapter;
	private ImageView backView;
	private TextView titleView;

	private String userId;
	/**
	 * The adapter gets this list instance, so it is only changed in place and then
	 * notifyDataSetChanged is called.
	 */
	private List<Contacter> contacters = new ArrayList<Contacter>();

	/** The raw reply, read by the task right after the blocking call returns. */
	String result;

	private int pageIndex = 1;
	private int pageSize = 10;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.contacter_right_activity);
		// Read once; every page request sends this user id.
		userId = userManager.getSession().userId().get();
		listView = (PullableListView) findViewById(R.id.contacter_right_listview);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		backView = (ImageView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title_content);
		titleView.setText(R.string.circle_privacy);
		adapter = new ContacterRightAdapter(this, R.layout.contacter_right_item, contacters);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		refreshLayout.setOnRefreshListener(new ContacterRefreshListener(this));
		backView.setOnClickListener(this);
		// false shows the progress dialog for the first load.
		new LoadContactersTask(false).execute();
	}

	/**
	 * true restarts at page 1; false asks for the following page.
	 */
	void loadData(boolean isPulldownToRefresh) {
		// Example: on page 2 a load-more moves to page 3, while a pull goes back to 1 whatever the
		// current page is.
		if (isPulldownToRefresh) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		// Always true, so neither a pull nor a load-more shows the progress dialog.
		new LoadContactersTask(true).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		Intent intent = new Intent(this, CircleRightSetActivity.class);
		// position is used directly as the index into contacters.
		intent.putExtra("userId", contacters.get(position).getUser_id());
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads page 1 whatever the request or result code, including a back press from the
		// settings screen.
		loadData(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == backView) {
			finish();
		}
	}

	/**
	 * Page 1 replaces the list; a later page is appended, and an empty later page shows the
	 * load-end toast.
	 */
	private void showContacters(List<Contacter> list) {
		if (pageIndex == 1) {
			contacters.clear();
			contacters.addAll(list);
		} else if (list.size() == 0) {
			ToastUtils.show(context, getResources().getString(R.string.load_end));
		} else {
			contacters.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	class LoadContactersTask extends AsyncTask<Void, Void, String> {
		/**
		 * Lets ContacterRightCallback write the activity's result field.
		 */
		final ContacterRightActivity activity = ContacterRightActivity.this;
		private boolean pulled;
		/**
		 * Created when the task is constructed, on the thread that calls execute.
		 */
		private Dialog progressDialog = DialogFactory.createProgressDialog(ContacterRightActivity.this,
				getResources().getString(R.string.loading));

		LoadContactersTask(boolean pulled) {
			this.pulled = pulled;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!pulled) {
				progressDialog.show();
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			// Reads pageIndex on the background thread, so loadData must set it before execute.
			apiClient.getContacterRightList(userId, String.valueOf(pageIndex), String.valueOf(pageSize),
					new ContacterRightCallback(this));
			// Returns whatever ContacterRightCallback stored in result when the call returned.
			return result;
		}

		/**
		 * An empty reply shows the network error; another code than "200" shows its message.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (pulled) {
				// A pull ends its animation. A first load closes the dialog it showed in
				// onPreExecute.
				refreshLayout.refreshFinish(0);
			} else {
				progressDialog.dismiss();
			}
			if (StringUtils.isEmpty(result)) {
				ToastUtils.show(context, getResources().getString(R.string.net_error));
				return;
			}
			PacketJson packet = new PacketJson(result);
			if (StringUtils.isEqual(packet.getCode(), "200")) {
				// Gson returns an untyped object for a Type, hence the cast.
				// ContacterListTypeToken provides the List<Contacter> type.
				showContacters((List<Contacter>) gson.fromJson(packet.getResult(),
						new ContacterListTypeToken(ContacterRightActivity.this).getType()));
			} else {
				ToastUtils.show(context, packet.getMessage());
			}
		}
	}

}
