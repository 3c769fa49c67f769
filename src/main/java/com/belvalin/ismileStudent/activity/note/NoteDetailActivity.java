/*
 * Shows one note, passed in the intent as a serializable "note" extra, with its course as the
 * title and its HTML content in an editable field. Leaving through the back key or back button
 * saves only when the trimmed text differs from the original; otherwise the screen just finishes.
 * Update and delete each run as an AsyncTask whose callback sets the task's success flag. A
 * successful result sets RESULT_CHANGED so the list screen reloads.
 */
package com.belvalin.ismileStudent.activity.note;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.model.Note;

/**
 * 笔记详细界面
 */
public class NoteDetailActivity extends BaseActivity {
	private TextView titleView;
	private EditText contentEdit;
	// 删除按钮
	private ImageView deleteButton;
	// 返回按钮
	private ImageView backButton;
	/**
	 * Set from the intent in bindViews; its content is the baseline for change detection, and its
	 * ID keys both update and delete.
	 */
	private Note note;
	// 编辑结果返回
	static final int RESULT_CHANGED = 2;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.note_detail_activity);
		bindViews();
	}

	/**
	 * 获取控件，加载方法
	 */
	private void bindViews() {
		titleView = (TextView) findViewById(R.id.title_content);
		contentEdit = (EditText) findViewById(R.id.note_detail_content);
		deleteButton = (ImageView) findViewById(R.id.title_right_img);
		backButton = (ImageView) findViewById(R.id.back);
		deleteButton.setBackgroundResource(R.drawable.delete);
		deleteButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// The note extra is needed: saveOrFinish and both tasks later read note's fields.
		if (getIntent() != null) {
			note = (Note) getIntent().getSerializableExtra("note");
			// The HTML is shown as styled text; saveOrFinish compares the edited text against this
			// same conversion.
			contentEdit.setText(Html.fromHtml(note.getContent()));
			titleView.setText(note.getCourse());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key saves or finishes; the save task finishes the screen once it is done.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				saveOrFinish();
				return true;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 内容未改动时直接关闭，否则先保存修改
	private void saveOrFinish() {
		// The edit text is compared with the text it was filled with, both trimmed, so added leading
		// or trailing whitespace alone does not count as a change.
		if (StringUtils.isEqual(Html.fromHtml(note.getContent()).toString().trim(), contentEdit.getText().toString().trim())) {
			finish();
		} else {
			// Saves the trimmed text; UpdateNoteTask then finishes the activity whatever the
			// outcome.
			new UpdateNoteTask().execute();
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == backButton) {
			saveOrFinish();
		} else if (v == deleteButton) {
			new DeleteNoteTask().execute();
		}
	}

	class UpdateNoteTask extends AsyncTask<Object, Object, Boolean> {
		/**
		 * Stays false unless UpdateNoteCallback sees code "200"; doInBackground returns it as the
		 * task result.
		 */
		boolean success = false;
		private Dialog progressDialog;

		public UpdateNoteTask() {
			progressDialog = DialogFactory.createProgressDialog(
				NoteDetailActivity.this, "正在加载...");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(Boolean res) {
			super.onPostExecute(res);
			progressDialog.dismiss();
			// RESULT_CHANGED makes NoteRecordActivity reload from the first page. On failure no
			// result is set and a long toast is shown, and the screen closes in both cases.
			if (res) {
				setResult(RESULT_CHANGED, new Intent());
				ToastUtils.show(NoteDetailActivity.this, "更新成功");
			} else {
				Toast.makeText(NoteDetailActivity.this, "更新失败", Toast.LENGTH_LONG).show();
			}
			finish();
		}

		@Override
		protected Boolean doInBackground(Object[] os) {
			// Sends the note's ID with the trimmed edit text and returns the success flag that
			// UpdateNoteCallback sets from the response code.
			apiClient.updateNote(note.getID(), contentEdit.getText().toString().trim(), new UpdateNoteCallback(this));
			return success;
		}
	}

	class DeleteNoteTask extends AsyncTask<Object, Object, Boolean> {
		/**
		 * Stays false unless DeleteNoteCallback sees code "200".
		 */
		boolean success = false;
		private Dialog progressDialog;

		public DeleteNoteTask() {
			progressDialog = DialogFactory.createProgressDialog(
				NoteDetailActivity.this, "正在加载...");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// Only a successful delete sets RESULT_CHANGED and finishes; a failed one shows a
			// toast and keeps the screen open.
			if (result) {
				setResult(RESULT_CHANGED, new Intent());
				ToastUtils.show(NoteDetailActivity.this, "删除成功");
				finish();
			} else {
				ToastUtils.show(NoteDetailActivity.this, "删除失败");
			}
		}

		@Override
		protected Boolean doInBackground(Object[] params) {
			apiClient.deleteNote(note.getID(), new DeleteNoteCallback(this));
			return success;
		}
	}
}
