/*
 * Offers three ways to get a head image: take a photo with the camera, pick an image already on
 * the device, or cancel. A camera shot is written to a new timestamped JPEG under a SampleApp
 * folder on external storage, and photoFile keeps that file until the result arrives. A pick comes
 * back as a Uri, which BitmapUtils turns into a file path. In both cases onActivityResult sends
 * the path to ShowHeadActivity as the "data" extra, forwards the result and finishes this screen.
 * Request code 1 marks the picker and 2 marks the camera.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.BitmapUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择头像，展示图片
 */
public class ChooseImgActivity extends BaseActivity implements View.OnClickListener {
	private TextView takePhotoView, pickPhotoView, cancelView;
	/**
	 * Holds the camera's target file between the click and onActivityResult, where request code 2
	 * reads its path back. It is kept in the saved state, as the screen may be recreated while the
	 * camera is open.
	 */
	private File photoFile;
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.choose_img_activity);
		initViews();
		if (savedInstanceState != null) {
			photoFile = (File) savedInstanceState.getSerializable("photoFile");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("photoFile", photoFile);
	}
	
	private void initViews() {
		takePhotoView = (TextView) findViewById(R.id.choose_img_tv);
		pickPhotoView = (TextView) findViewById(R.id.choose_img_photos);
		cancelView = (TextView) findViewById(R.id.choose_img_cancel);
		
		takePhotoView.setText("拍摄照片");
		pickPhotoView.setText("从本机中选择");
		
		takePhotoView.setOnClickListener(this);
		pickPhotoView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v == takePhotoView) {
			try {
				// The camera is started only when external storage is mounted; otherwise a toast
				// asks for an SD card and photoFile keeps its old value.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SampleApp/";
					File dir = new File(path);
					if (!dir.exists()) {
						dir.mkdir();
						dir.createNewFile();
					}
					// The name has the form IMG_yyyyMMdd_HHmmss.jpg, so two shots in the same
					// second get the same path. The existing file is then reused, because
					// createNewFile is skipped.
					String fileName = path + this.createPhotoFileName();
					photoFile = new File(fileName);
					if (!photoFile.exists()) {
						photoFile.createNewFile();
					}
					// EXTRA_OUTPUT makes the camera write the image into photoFile, so the result
					// for request 2 reads the path from the field and not from the returned
					// Intent.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
					startActivityForResult(intent, 2);
				} else {
					Toast.makeText(this, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
				}
			} catch (IOException e) {
				// If a directory or file can't be created, the trace is printed and the camera is
				// not started.
				e.printStackTrace();
			}
		} else if (v == pickPhotoView) {
			Intent intent = new Intent();
			intent.setType("image/*");// 设置文件类型
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, 1);
		} else if (v == cancelView) {
			finish();
			// Called after finish so that the close uses the bottom_out_from_bottom animation
			// instead of the default.
			overridePendingTransition(R.anim.bottom_out_from_bottom, 0);
		}
	}
	
	private String createPhotoFileName() {
		// The quotes make IMG literal text instead of pattern letters.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		Date date = new Date(System.currentTimeMillis());
		String timeStamp = dateFormat.format(date);

		String filename = timeStamp + ".jpg";
		return filename;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or picker does nothing, and this screen stays open.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:// 获得文件
				Uri uri = data.getData();
				String path = BitmapUtils.getImagePath(this, uri);
				Intent intent = new Intent(this, ShowHeadActivity.class);
				intent.putExtra("data", path);
				// The mine tab's result comes from ShowHeadActivity, after the head is saved.
				intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				startActivity(intent);
				this.finish();
				break;
			case 2:
				Intent captureIntent = new Intent(this, ShowHeadActivity.class);
				// Needs photoFile to have been set by the camera click, or restored in initContent
				// after the screen was recreated.
				captureIntent.putExtra("data", photoFile.getPath());
				captureIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				startActivity(captureIntent);
				this.finish();
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only sets the exit animation; super still handles the back press itself.
			overridePendingTransition(R.anim.bottom_out_from_bottom, 0);
		}
		return super.onKeyDown(keyCode, event);
	}

}
