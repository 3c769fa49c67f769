/*
 * initContent binds the views, creates the progress dialog, attaches an adapter over imagePaths
 * and builds the camera menu. Images join imagePaths in onActivityResult, and the visibility
 * choice also returns there as result 11 or 7, setting authType and lookAble. The send tap shows
 * the dialog and starts PublishTask. Its doInBackground chains the token request, the image
 * uploads and publishAction. The callbacks share uploadToken, imageList and uploading with the
 * task, and onPostExecute closes the dialog.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.ImageChooseDialog;
import com.belvalin.foundation_ui.dialog.ShowPopWindow;
import com.belvalin.foundation_util.model.ResourceRequest;
import com.belvalin.foundation_util.utils.BitmapUtils;
import com.belvalin.foundation_util.utils.FileUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态: text, images from the gallery or the camera, and who sees it. Publishing fetches an
 * upload token, uploads the images one after another and publishes the post; success returns
 * result 4 to the feed.
 */
public class WriteCircleActivity extends BaseActivity {

	private ImageView backView;
	private TextView titleView;
	private TextView sendView;
	private EditText contentEdit;
	private GridView imageGrid;
	private View cameraView;
	private View rightLayout;
	private TextView rightText;
	private ShowPopWindow popWindow;
	private ChooseImageAdapter adapter;

	/** Local paths of the chosen images, shown by the grid. */
	private List<String> imagePaths = new ArrayList<String>();

	/** Where the camera writes the photo (REQUEST_CAMERA). */
	File cameraFile;

	/** The uploaded images, filled by ImageUploadCallback. */
	List<ResourceRequest> imageList = new ArrayList<ResourceRequest>();

	/** Set before each upload; ImageUploadCallback clears it when the upload has ended. */
	boolean uploading = false;

	Dialog progressDialog;

	/** The upload token, set by UploadTokenCallback. */
	String uploadToken;

	/** "1" is public; "3" with lookAble, the chosen classes as JSON, comes from ClassRightActivity. */
	private String authType = "1";
	/**
	 * Sent with authType to publishAction; "" while the post is public.
	 */
	private String lookAble = "";

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.write_circle_activity);
		backView = (ImageView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.write_circle_title);
		sendView = (TextView) findViewById(R.id.write_circle_send);
		contentEdit = (EditText) findViewById(R.id.write_circle_edit);
		imageGrid = (GridView) findViewById(R.id.write_circle_grid);
		cameraView = findViewById(R.id.write_circle_camera);
		rightLayout = findViewById(R.id.write_circle_right_lay);
		rightText = (TextView) findViewById(R.id.write_circle_right_text);
		titleView.setText(R.string.write_circle);
		sendView.setText(R.string.release);
		progressDialog = DialogFactory.createProgressDialog(this, getResources().getString(R.string.loading));

		// The adapter gets imagePaths itself, so adding a path and calling notifyDataSetChanged
		// updates the grid.
		adapter = new ChooseImageAdapter(this, context, imagePaths);
		imageGrid.setAdapter(adapter);
		initPopWindow();
		backView.setOnClickListener(this);
		sendView.setOnClickListener(this);
		cameraView.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
	}

	/** The camera menu: take a photo, or cancel. */
	private void initPopWindow() {
		View menu = LayoutInflater.from(this).inflate(R.layout.write_circle_menu, null);
		popWindow = new ShowPopWindow(this);
		popWindow.initPopWindow(menu, 0);
		// The menu's camera and cancel rows get listeners that hold this activity and the pop
		// window.
		menu.findViewById(R.id.write_circle_menu_camera).setOnClickListener(new CaptureImageClickListener(this, popWindow));
		menu.findViewById(R.id.write_circle_menu_cancel).setOnClickListener(new DismissClickListener(this, popWindow));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == backView) {
			finish();
		} else if (v == cameraView) {
			// Opens the camera menu at the bottom, anchored on the text field.
			popWindow.showAtLocation(contentEdit, Gravity.BOTTOM, 0, 0);
		} else if (v == rightLayout) {
			// Request code 8. Results 11 and 7 are handled in onActivityResult without checking
			// the request code.
			startActivityForResult(new Intent(this, CircleRightActivity.class), 8);
		} else if (v == sendView) {
			// Shown before the task starts so it covers the whole chain. It is closed by
			// onPostExecute or by onRequestFailed.
			progressDialog.show();
			new PublishTask(getTrimmedText(contentEdit)).execute();
		}
	}

	/**
	 * A camera photo or an image picked in the gallery joins the grid. A photo taken from
	 * the image chooser is moved out of the chooser's file, which its next photo overwrites.
	 * CircleRightActivity answers 11 with "public", or passes on ClassRightActivity's 7 with the
	 * chosen classes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ImageChooseDialog.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
			// When cameraFile is null, the photo is in the chooser's file, which is moved to a new
			// file from FileUtils.createImageFile. Otherwise cameraFile already names the photo.
			if (cameraFile == null) {
				cameraFile = FileUtils.createImageFile();
				ImageChooseDialog.cameraFile(this).renameTo(cameraFile);
			}
			imagePaths.add(cameraFile.getAbsolutePath());
			// Cleared so the next photo starts again from a null cameraFile.
			cameraFile = null;
			adapter.notifyDataSetChanged();
		} else if (requestCode == ImageChooseDialog.REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
			// data.getData() is the picked image's URI, which BitmapUtils turns into a file path
			// for the grid.
			imagePaths.add(BitmapUtils.getImagePath(this, data.getData()));
			adapter.notifyDataSetChanged();
		} else if (resultCode == 11 && data.getBooleanExtra("public", true)) {
			authType = "1";
			lookAble = "";
			rightText.setText(R.string.circle_public);
		} else if (resultCode == 7) {
			// Both values come from the reply, replacing "1" and "" until the next choice.
			authType = data.getStringExtra("auth_type");
			lookAble = data.getStringExtra("classData");
			rightText.setText(data.getStringExtra("result_data"));
		}
	}

	/** Any failed request closes the progress dialog and shows the network error. */
	void onRequestFailed() {
		// runOnUiThread lets the upload callbacks call this from whatever thread they run on,
		// because the dialog and the toast are views.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();
				ToastUtils.show(context, getResources().getString(R.string.net_error));
			}
		});
	}

	/**
	 * With images: the upload token, then each image in turn (every call returns once its callback
	 * has run), then the post. No token or a failed upload publishes nothing.
	 */
	class PublishTask extends AsyncTask<Void, Void, Void> {
		final WriteCircleActivity activity = WriteCircleActivity.this;
		private String content;

		PublishTask(String content) {
			this.content = content;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Cleared so images uploaded by an earlier attempt are not sent again.
			imageList.clear();
			if (imagePaths.size() > 0) {
				// Cleared so the check below never passes with a token left over from an earlier
				// attempt.
				uploadToken = null;
				apiClient.getUploadToken(new UploadTokenCallback(this));
				if (StringUtils.isEmpty(uploadToken)) {
					return null;
				}
				for (String path : imagePaths) {
					File image = new File(path);
					// Example: a file named a.jpg uploaded when currentTimeMillis is 1234 gets the
					// key "1234_a.jpg". The time prefix keeps keys apart when file names repeat.
					String key = System.currentTimeMillis() + "_" + image.getName();
					// Set before each upload; ImageUploadCallback clears it when that upload ends.
					uploading = true;
					apiClient.uploadFile(image, key, uploadToken, new ImageUploadCallback(activity),
							new UploadOptions(null, null, false, new UploadProgressListener(activity),
									new UploadCancellationChecker(activity)));
				}
				// Example: 3 chosen paths but only 2 entries in imageList means an upload failed,
				// so nothing is published.
				if (imageList.size() < imagePaths.size()) {
					return null;
				}
			}
			String userId = userManager.getSession().userId().get();
			// The uploaded images as a JSON array of ResourceRequest, or "" for a post without
			// images.
			String resources = imageList.size() > 0 ? gson.toJson(imageList) : "";
			// content is the trimmed text taken when send was tapped. authType and lookAble come
			// from the visibility choice; SubmitCircleCallback handles the reply.
			apiClient.publishAction(userId, "", content, resources, "", "0", lookAble, "", authType,
					"0", "1", "1", new SubmitCircleCallback(activity));
			return null;
		}

		/** Closes the dialog also when the token reply was not "200", which no callback reports. */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
		}
	}

}
