/*
 * Supplies Html.ImageGetter, which Html.fromHtml calls for each img source. Each call returns an
 * empty CImageGetter.URLDrawable at once, and Universal Image Loader fetches the image in the
 * background. When the load completes, the bitmap and its size are written into that drawable and
 * the TextView is refreshed, so the spanned text that already holds the placeholder shows the
 * picture.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belvalin.ismileStudent.R;

@SuppressWarnings("deprecation")
public class URLImageGetter implements Html.ImageGetter {  
	Context context;  
	@SuppressWarnings("unused")
	private String shopDeString;
	TextView textView;
	private DisplayImageOptions options;
	
	public URLImageGetter(String shopDeString,Context context, TextView textView) {
		this.shopDeString = shopDeString;
		this.context = context;
		this.textView = textView;
		// Keeps decoded bitmaps in memory, honours EXIF orientation, and decodes as RGB_565, which
		// uses two bytes per pixel instead of four and drops alpha.
		options = new DisplayImageOptions.Builder()   
		  .showImageOnLoading(R.drawable.refresh_2x)
		  .showImageForEmptyUri(R.drawable.refresh_2x)
		  .showImageOnFail(R.drawable.refresh_2x)
		  .cacheInMemory(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)   
		  .displayer(new FadeInBitmapDisplayer(300))   
		  .build();  
	
	}
	@Override
	public Drawable getDrawable(String source) {
		// Starts with no bitmap or size, so the image first takes up no room in the text; it is a
		// different class from URLDrawable in this package.
		final CImageGetter.URLDrawable drawable = new CImageGetter.URLDrawable();  
		// Only the completion callback is overridden, so a failed or cancelled load leaves the
		// drawable empty for good.
		ImageLoader.getInstance().loadImage(source, options,new SimpleImageLoadingListener(){

			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
				drawable.bitmap = loadedImage; 
	             // Bounds equal to the raw bitmap size are what make the later relayout reserve
	             // room for the picture.
	             drawable.setBounds(0,0,loadedImage.getWidth(),loadedImage.getHeight()); 
	             textView.invalidate();   
				 textView.setText(textView.getText());// 重新设置文本，使加载完成的图片显示出来  
			}
			
		});
		return drawable;  
		
	}   
}
