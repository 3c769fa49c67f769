/*
 * onCreateView reads the API client and the session's user id, binds the views and starts the
 * first page load. Loads, comments and praises each run as an AsyncTask whose doInBackground calls
 * apiClient with a callback that writes a result field (loadResult, sendResult or the task's own
 * praiseResult) and then returns that field. onPostExecute checks the reply with succeeded and
 * then calls showCircles or replaceCircle. page is shared with the refresh listener and must be
 * set before a LoadCirclesTask is executed, because the task reads it on the background thread.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;
import com.belvalin.foundation_ui.pullableview.PullableListView;
import com.belvalin.foundation_util.api.ApiClient;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.model.Circle;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.notice.AnnounceListActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子: the class circle feed, tab 2 of the home screen. Posts and announcements page by page,
 * praise and comment on a post, a new post, the new messages, the announcements and the contacts'
 * privacy list.
 */
public class CircleFragment extends Fragment implements View.OnClickListener {

	Context context;
	private ApiClient apiClient;
	private String userId;
	private View rootView;
	private HeaderView headerView;
	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private View newsView;
	private View announceView;
	private View privacyView;
	private EditText commentEdit;
	private TextView commentSend;
	private CircleFeedAdapter adapter;
	Gson gson = new Gson();

	/**
	 * This same list instance is handed to the adapter, so it is only ever changed in place, and
	 * every change is followed by notifyDataSetChanged.
	 */
	List<Circle> circleList = new ArrayList<Circle>();

	/**
	 * "0" when the list has no header row. The feed's first row holds the new-message, announcement
	 * and privacy entries, so list positions are one ahead of circleList.
	 */
	String headerType = "1";

	int selectedPosition;

	/** Passed to the detail screen; a student may not delete posts from the feed. */
	boolean canDelete = false;

	/** Page numbers start at 1. */
	int page = 1;
	private int pageSize = 10;

	/** Shown by a post's comment button, which also sets replyTarget to that post's action id. */
	View commentLayout;
	String replyTarget;

	/** The raw replies, read by the tasks right after the blocking calls return. */
	String loadResult;
	String sendResult;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.circle_fragment, null);
		context = getActivity();
		apiClient = ApiManager.getInstance().getApiClient();
		// Read once; every request of this fragment sends this user id.
		userId = ApiManager.getInstance().getUserManager().getSession().userId().get();
		bindViews(rootView, inflater);
		// false shows the progress dialog, because this first load does not come from a pull.
		new LoadCirclesTask(false).execute();
		return rootView;
	}

	private void bindViews(View rootView, LayoutInflater inflater) {
		headerView = (HeaderView) rootView.findViewById(R.id.circle_header_view);
		headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
		headerView.getLeftImage().setVisibility(View.GONE);
		headerView.getMiddleText().setText(R.string.home_tab_circle);
		headerView.getRightImage().setVisibility(View.VISIBLE);
		headerView.getRightImage().setImageResource(R.drawable.circle_write);
		headerView.getRightImage().setOnClickListener(new CreateCircleClickListener(this));

		refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
		listView = (PullableListView) rootView.findViewById(R.id.circle_listview);
		View listHeader = inflater.inflate(R.layout.circle_list_header, null);
		newsView = listHeader.findViewById(R.id.circle_news_entry);
		announceView = listHeader.findViewById(R.id.circle_announce_entry);
		privacyView = listHeader.findViewById(R.id.circle_privacy_entry);
		// Not selectable, so a tap on the header row never reaches CircleItemClickListener.
		listView.addHeaderView(listHeader, null, false);
		// The adapter gets circleList itself, not a copy, which is why showCircles and
		// replaceCircle can edit the list directly.
		adapter = new CircleFeedAdapter(this, context, circleList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CircleItemClickListener(this));
		// Pull and load-more go through CircleRefreshListener, which holds this fragment.
		refreshLayout.setOnRefreshListener(new CircleRefreshListener(this));

		commentLayout = rootView.findViewById(R.id.circle_comment_lay);
		commentEdit = (EditText) rootView.findViewById(R.id.circle_comment_edit);
		commentSend = (TextView) rootView.findViewById(R.id.circle_comment_send);
		newsView.setOnClickListener(this);
		announceView.setOnClickListener(this);
		privacyView.setOnClickListener(this);
		commentSend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == newsView) {
			// Request code 2. Only result code 6 from it triggers the reload in onActivityResult.
			startActivityForResult(new Intent(context, CircleNewsActivity.class), 2);
		} else if (v == announceView) {
			startActivity(new Intent(context, AnnounceListActivity.class));
		} else if (v == privacyView) {
			startActivity(new Intent(context, ContacterRightActivity.class));
		} else if (v == commentSend) {
			// Both the target post and the trimmed text are taken at tap time, so a later change
			// of replyTarget does not affect this send.
			new SendCommentTask(replyTarget, commentEdit.getText().toString().trim()).execute();
		}
	}

	/**
	 * A published post (result 4 from WriteCircleActivity), a return from the new messages
	 * (result 6) or from a post's detail, where comments may have been added, reload the first
	 * page.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 4 || resultCode == 6 || requestCode == 3) {
			// Set before the task starts, because doInBackground reads page. This makes
			// showCircles replace the list instead of appending to it.
			page = 1;
			// true skips the progress dialog. onPostExecute still calls refreshFinish(0) even
			// though no pull started.
			new LoadCirclesTask(true).execute();
		}
	}

	void praise(String actionId) {
		// Each tap starts its own task. The reply lands in that task's praiseResult, so two
		// praises in flight never share a field.
		new PraiseTask(actionId).execute();
	}

	/**
	 * Page 1 replaces the list; a later page is appended, and an empty later page shows the
	 * load-end toast.
	 */
	private void showCircles(List<Circle> circles) {
		// Example: page 1 returns 10 posts, so the list holds exactly those 10. Page 2 returning 0
		// posts leaves the list unchanged and only shows the toast.
		if (page == 1) {
			circleList.clear();
			circleList.addAll(circles);
		} else if (circles.size() == 0) {
			ToastUtils.show(context, getResources().getString(R.string.load_end));
		} else {
			circleList.addAll(circles);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * A praise or comment reply carries the changed post, which takes the place of the post with
	 * the same action id.
	 */
	private void replaceCircle(String json) {
		Circle changed = gson.fromJson(json, Circle.class);
		for (int i = 0; i < circleList.size(); i++) {
			// The loop does not stop at the first match, so every entry with that action id is
			// replaced.
			if (StringUtils.isEqual(circleList.get(i).getAction_id(), changed.getAction_id())) {
				circleList.set(i, changed);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/** Reports a reply that is not "200" with its message, and an empty reply as a network error. */
	private boolean succeeded(String result) {
		// Catches the "" that the callbacks store on error or failure, as well as a null reply.
		if (StringUtils.isEmpty(result)) {
			ToastUtils.show(context, getResources().getString(R.string.net_error));
			return false;
		}
		PacketJson packet = new PacketJson(result);
		// The code is compared as the string "200". Any other code, including a missing one, shows
		// the server's message.
		if (!StringUtils.isEqual(packet.getCode(), "200")) {
			ToastUtils.show(context, packet.getMessage());
			return false;
		}
		return true;
	}

	class LoadCirclesTask extends AsyncTask<Void, Void, String> {
		/**
		 * Lets CircleListLoadCallback write loadResult on the fragment.
		 */
		final CircleFragment fragment = CircleFragment.this;
		private boolean refresh;
		/** Shown only for a load that is not a pull; CircleListLoadCallback dismisses it. */
		Dialog progressDialog = DialogFactory.createProgressDialog(context, getResources().getString(R.string.loading));

		LoadCirclesTask(boolean refresh) {
			this.refresh = refresh;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!refresh) {
				progressDialog.show();
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			// page and pageSize are sent as strings, e.g. "2" and "10" for the second page.
			apiClient.getCircleList(userId, String.valueOf(page), String.valueOf(pageSize), new CircleListLoadCallback(this));
			// Returns whatever the callback left in loadResult when getCircleList returned.
			return loadResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (refresh) {
				// Ends the pull animation whether the load succeeded or not.
				refreshLayout.refreshFinish(0);
			}
			if (succeeded(result)) {
				// The packet's result is the JSON array of posts. CircleListTypeToken supplies the
				// List<Circle> type that Gson needs to parse it.
				List<Circle> circles = gson.fromJson(new PacketJson(result).getResult(),
						new CircleListTypeToken(CircleFragment.this).getType());
				showCircles(circles);
			} else if (page > 1) {
				// A failed next page is asked for again by the next load-more.
				page--;
			}
		}
	}

	class SendCommentTask extends AsyncTask<Void, Void, String> {
		/**
		 * Lets CircleCommentSendCallback reach sendResult on the fragment.
		 */
		final CircleFragment fragment = CircleFragment.this;
		private String actionId;
		private String content;

		SendCommentTask(String actionId, String content) {
			this.actionId = actionId;
			this.content = content;
		}

		@Override
		protected String doInBackground(Void... params) {
			apiClient.commentAction(userId, actionId, content, new CircleCommentSendCallback(this));
			return sendResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (succeeded(result)) {
				// Runs only on success, so after a failure the typed text stays in place for
				// another try. The reply's changed post then replaces the old one.
				commentEdit.setText("");
				commentLayout.setVisibility(View.GONE);
				replaceCircle(new PacketJson(result).getResult());
			}
		}
	}

	class PraiseTask extends AsyncTask<Void, Void, String> {
		private String actionId;
		/**
		 * Lives on the task rather than the fragment, which keeps concurrent praises apart.
		 */
		String praiseResult;

		PraiseTask(String actionId) {
			this.actionId = actionId;
		}

		@Override
		protected String doInBackground(Void... params) {
			apiClient.praiseAction(userId, actionId, new CirclePraiseCallback(this));
			return praiseResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (succeeded(result)) {
				// The reply's result is the praised post, which replaces the shown post with the
				// same action id.
				replaceCircle(new PacketJson(result).getResult());
			}
		}
	}

}
