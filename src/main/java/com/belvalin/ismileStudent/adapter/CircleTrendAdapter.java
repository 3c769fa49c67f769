/*
 * Supplies the tiles for composing a post: positions 0 to n-1 show the chosen images from local
 * files, and position n shows the add drawable and is passed to chooseImg. The caller's list is
 * kept by reference and read on every call, so after the caller changes it, notifyDataSetChanged
 * is enough to show the change.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvalin.ismileStudent.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 发布动态的图片适配器: the chosen images (local paths), then an add tile that chooseImg makes
 * open the image chooser.
 */
public class CircleTrendAdapter extends BaseAdapter {
	Context mContext;
	private List<String> images;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public CircleTrendAdapter(Context context, List<String> images) {
		this.mContext = context;
		this.images = images;
	}

	public int getCount() {
		// One more than the images: 3 images give 4 tiles, and an empty list gives only the add
		// tile.
		return images.size() + 1;
	}

	public Object getItem(int position) {
		// The add tile has no item, so it returns null.
		return position < images.size() ? images.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each call builds a new 80dp square ImageView; the last one is the add tile.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new view is built on every call, so nothing carries over
		// from a recycled tile.
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Converts 80dp to pixels: at density 2.0 each tile is 160 px square.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, mContext
				.getResources().getDisplayMetrics());
		imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
		if (position < images.size()) {
			imageLoader.displayImage("file://" + images.get(position), imageView);
		} else {
			imageView.setImageResource(R.drawable.circle_add_image);
			// Called on every build of the add tile with the new view; the base method does
			// nothing, so the tile has no action without an override.
			chooseImg(imageView);
		}
		return imageView;
	}

	/**
	 * Subclasses make the add tile open their image chooser.
	 */
	public void chooseImg(ImageView imageView) {
	}

}
