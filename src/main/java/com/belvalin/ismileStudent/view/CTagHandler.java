/*
 * Makes images in parsed HTML tappable. When the img tag is handled, it takes the ImageSpan at the
 * last character of the output and sets a ClickableSpan carrying that image's URL over the same
 * character. Tapping that span opens a dialog that shows the image with zoom support. The dialog
 * closes on a tap on the photo or a touch outside it.
 */
package com.belvalin.ismileStudent.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.imageZoom.PhotoViewAttacher;
import com.belvalin.ismileStudent.R;

import org.xml.sax.XMLReader;

public class CTagHandler implements Html.TagHandler {

	private Context context;

	public CTagHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleTag(boolean opening, String tagName, Editable output,
			XMLReader reader) {
		if (tagName.toLowerCase().equals("img")) {
			// This expects an ImageSpan to cover the final character of the output; the first span
			// found there supplies the URL.
			int len = output.length();
			ImageSpan[] spans = output.getSpans(len - 1, len,
					ImageSpan.class);
			String imgURL = spans[0].getSource();
			ImageClick span = new ImageClick(context, imgURL);
			//替换掉原有的ImageSpan，不然会导至点击无效
			output.setSpan(span, len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
	
	/**
	 * Inflates the dialog content, loads the URL into its ImageView asynchronously, and attaches
	 * PhotoViewAttacher for pinch zoom and tap detection.
	 */
	private void createImageDialog(String URL){
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_image_view, null);
		final Dialog dialog = DialogFactory.createViewDialog(context, contentView);
		ImageView itemView = (ImageView) contentView.findViewById(R.id.image);
		ImageLoader.getInstance().displayImage(URL, itemView);
		PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(itemView);
		photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
            	dialog.dismiss();
            }
        });
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	
	/**
	 * It is an inner class rather than a static one, so onClick can call the outer
	 * createImageDialog, which uses the outer context.
	 */
	private class ImageClick extends ClickableSpan{
		
		private Context context;
		private String url;
		
		public ImageClick(Context context , String url) {
			this.context = context;
			this.url = url;
		}
		
		@Override
		public void onClick(View view) {
			createImageDialog(url);
		}
		
	}

}
