/*
 * Base screen for picking media: subclasses call pickImage or pickVideo, and onActivityResult
 * routes the outcome to the abstract hooks. Images come from the album or a camera file made
 * before the chooser opens, and go out either cropped square or as a file depending on
 * isCropEnabled. Videos go out as a path with a mini thumbnail.
 */
package com.belvalin.ismileStudent.activity.mediaSupport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.belvalin.foundation_util.utils.BitmapUtils;
import com.belvalin.foundation_util.utils.FileUtils;
import com.belvalin.ismileStudent.activity.BaseActivity;

import java.io.File;
import java.util.List;

/**
 * A screen that takes media from the phone: pickImage takes a photo with the camera or chooses
 * one from the album, pickVideo chooses a video file. The results come back through the hooks
 * below.
 */
public abstract class MediaSupportActivity extends BaseActivity {

	/**
	 * Request codes that tell onActivityResult which picker returned; they must stay distinct from
	 * each other.
	 */
	static final int REQUEST_IMAGE = 11;
	static final int REQUEST_VIDEO = 12;

	/** The screen itself, as the Context its views and dialogs are made with. */
	public Context activity;

	/** Where the camera writes the photo, kept until its result arrives. */
	private File cameraFile;

	/** 拍照或从相册选择图片 */
	public void pickImage() {
		// Made before launch because the camera intent needs the file's Uri up front.
		cameraFile = FileUtils.createImageFile();
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		Intent album = new Intent(Intent.ACTION_GET_CONTENT);
		album.setType("image/*");
		Intent chooser = Intent.createChooser(album, "选择图片");
		// The camera intent is offered beside the album picker in the same chooser, so one request
		// code covers both sources.
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {camera});
		startActivityForResult(chooser, REQUEST_IMAGE);
	}

	/** 选择视频文件 */
	public void pickVideo() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_VIDEO);
	}

	/**
	 * A picked image arrives as its Uri; a photo from the camera arrives with no data, already
	 * written into cameraFile.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_IMAGE) {
			File image = data != null && data.getData() != null
					? new File(BitmapUtils.getImagePath(this, data.getData())) : cameraFile;
			if (isCropEnabled()) {
				Bitmap bitmap = BitmapUtils.loadBitmap(image, 1000);
				// Worked example: an 800x600 bitmap gives side 600 and origin (100, 0), a centered
				// 600x600 square.
				int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
				onPhotoSaved(requestCode, Bitmap.createBitmap(bitmap,
						(bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side));
			} else {
				onPhotoResult(requestCode, image);
			}
		} else if (requestCode == REQUEST_VIDEO && data != null && data.getData() != null) {
			// Only a reply carrying a Uri reaches here; a video pick without data is dropped with
			// no hook call.
			String path = BitmapUtils.getImagePath(this, data.getData());
			onVideoResult(requestCode, ThumbnailUtils.createVideoThumbnail(path,
					MediaStore.Images.Thumbnails.MINI_KIND), path);
		}
	}

	/** The name a file is stored under on the file server: the time and the file's extension. */
	protected String buildFileKey(File file) {
		// Example: "clip.mp4" becomes the current millis followed by ".mp4"; a name without a dot
		// gets no extension, and two calls in the same millisecond give the same key.
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return System.currentTimeMillis() + (dot >= 0 ? name.substring(dot) : "");
	}

	/** A photo, cropped square, when isCropEnabled. */
	protected abstract void onPhotoSaved(int requestCode, Bitmap bitmap);

	/**
	 * Chooses the image path: true sends a square Bitmap to onPhotoSaved, false sends the File to
	 * onPhotoResult.
	 */
	protected abstract boolean isCropEnabled();

	/** A photo, as its file. */
	protected abstract void onPhotoResult(int requestCode, File file);

	protected abstract void onFilesResult(int requestCode, List<File> files);

	/** A video: its thumbnail (null if none can be made) and its path. */
	protected abstract void onVideoResult(int requestCode, Bitmap bitmap, String path);
}
