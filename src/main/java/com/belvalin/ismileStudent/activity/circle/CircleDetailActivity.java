/*
 * Shows one circle post in detail and lets the user comment on it. initContent binds the views,
 * resolves actionId and starts LoadDetailTask; the send button starts CommentTask with the trimmed
 * input. Both tasks run a blocking apiClient call in doInBackground and return the result field
 * their callback fills. That result goes to showResult, which renders a 200 reply through
 * showCircle.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_util.model.Circle;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.adapter.CircleCommentAdapter;
import com.belvalin.ismileStudent.adapter.CircleImageAdapter;
import com.belvalin.ismileStudent.view.CircleGridView;

/**
 * 动态详情: one post with its images and comments, and a comment input. The post comes as the
 * "circle" extra (from the feed) or as the "actionId" extra (from the new messages), and is
 * loaded again from the server either way.
 */
public class CircleDetailActivity extends BaseActivity {

	private ImageView backView;
	private TextView titleView;
	private ImageView headImg;
	private TextView nameView;
	private TextView timeView;
	private TextView contentView;
	private CircleGridView imgView;
	private ListView commentList;
	private EditText commentEdit;
	private TextView commentSend;

	/**
	 * Read once from the session in initContent and sent with both requests.
	 */
	private String userId;
	private String actionId;

	/** The raw replies, read by the tasks right after the blocking calls return. */
	String detailResult;
	String commentResult;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.circle_detail_activity);
		userId = userManager.getSession().userId().get();
		backView = (ImageView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title_content);
		headImg = (ImageView) findViewById(R.id.stu_img);
		nameView = (TextView) findViewById(R.id.stu_name);
		timeView = (TextView) findViewById(R.id.circle_time);
		contentView = (TextView) findViewById(R.id.circle_text);
		imgView = (CircleGridView) findViewById(R.id.circle_imgs);
		commentList = (ListView) findViewById(R.id.comments_list);
		commentEdit = (EditText) findViewById(R.id.circle_comment_edit);
		commentSend = (TextView) findViewById(R.id.circle_comment_send);
		titleView.setText(R.string.circle_detail);
		backView.setOnClickListener(this);
		commentSend.setOnClickListener(this);

		Circle circle = (Circle) getIntent().getSerializableExtra("circle");
		// A circle extra takes priority, and the actionId string extra is used only when it is
		// absent. The passed circle itself is not shown; the post appears only once the reload
		// returns.
		actionId = circle != null ? circle.getAction_id() : getIntent().getStringExtra("actionId");
		new LoadDetailTask().execute();
	}

	@Override
	public void onClick(View v) {
		// The base class click handling runs first; then back finishes the screen and send posts a
		// comment.
		super.onClick(v);
		if (v == backView) {
			finish();
		} else if (v == commentSend) {
			// The text is trimmed, so an input made only of spaces is sent as an empty string.
			new CommentTask(commentEdit.getText().toString().trim()).execute();
		}
	}

	/**
	 * The name is the first non-empty of true name, nickname and name, as in the feed. Images use
	 * the feed's column rule: 1 image gives 1 column, 2–4 give 2, 5 or more give 3.
	 */
	private void showCircle(Circle circle) {
		if (StringUtils.isNotEmpty(circle.getTrue_name())) {
			nameView.setText(circle.getTrue_name());
		} else if (StringUtils.isNotEmpty(circle.getNickname())) {
			nameView.setText(circle.getNickname());
		} else {
			nameView.setText(circle.getName());
		}
		imageLoader.displayImage(circle.getUser_avatar(), headImg);
		timeView.setText(circle.getPublish_date());
		contentView.setText(circle.getContent_text());
		// Worked cases of the column rule: 1 image gives 1 column, 0 or 4 images give 2 since
		// count < 5, and 7 images give 3.
		int count = circle.getPic_array().size();
		imgView.setNumColumns(count == 1 ? 1 : count < 5 ? 2 : 3);
		imgView.setAdapter(new CircleImageAdapter(this, circle.getPic_array()));
		// Images and comments each get a fresh adapter on every call, so a reload replaces both
		// lists.
		commentList.setAdapter(new CircleCommentAdapter(this, R.layout.comments_item, circle.getRemark_array()));
	}

	/**
	 * A "200" reply shows the post it carries; another code toasts its message and an empty reply
	 * toasts the network error.
	 */
	private void showResult(String result) {
		if (StringUtils.isEmpty(result)) {
			ToastUtils.show(context, getResources().getString(R.string.net_error));
			return;
		}
		// Only the code decides the branch; the result payload is parsed as a Circle with the
		// activity's gson.
		PacketJson packet = new PacketJson(result);
		if (StringUtils.isEqual(packet.getCode(), "200")) {
			showCircle(gson.fromJson(packet.getResult(), Circle.class));
		} else {
			ToastUtils.show(context, packet.getMessage());
		}
	}

	class LoadDetailTask extends AsyncTask<Void, Void, String> {
		final CircleDetailActivity activity = CircleDetailActivity.this;
		/**
		 * Created together with the task, before execute, and dismissed in onPostExecute before
		 * the result is shown.
		 */
		private Dialog progressDialog = DialogFactory.createProgressDialog(CircleDetailActivity.this,
				getResources().getString(R.string.loading));

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			apiClient.getActionDetail(userId, actionId, new CircleDetailLoadCallback(this));
			// Returns whatever detailResult holds once getActionDetail has returned.
			return detailResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			showResult(result);
		}
	}

	class CommentTask extends AsyncTask<Void, Void, String> {
		final CircleDetailActivity activity = CircleDetailActivity.this;
		private String content;

		CommentTask(String content) {
			this.content = content;
		}

		@Override
		protected String doInBackground(Void... params) {
			apiClient.commentAction(userId, actionId, content, new CircleDetailCommentCallback(this));
			// commentResult is read the same way, right after commentAction returns.
			return commentResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The input is cleared only on a 200 reply. The empty check comes first, so PacketJson
			// never sees an empty reply here.
			if (StringUtils.isNotEmpty(result) && StringUtils.isEqual(new PacketJson(result).getCode(), "200")) {
				commentEdit.setText("");
			}
			// The comment reply goes through showResult too, so a 200 reply re-renders the post
			// from the result it carries.
			showResult(result);
		}
	}

}
