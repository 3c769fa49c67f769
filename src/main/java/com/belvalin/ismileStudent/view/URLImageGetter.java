package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.c.a.b.a.n;
import com.c.a.b.c.b_2;
import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.belvalin.ismileStudent.R;

@SuppressWarnings("deprecation")
public class URLImageGetter implements Html.ImageGetter {  
	Context context;  
	@SuppressWarnings("unused")
	private String shopDeString;
	TextView textView;
	private c_2 options;
	
	public URLImageGetter(String shopDeString,Context context, TextView textView) {
		this.shopDeString = shopDeString;
		this.context = context;
		this.textView = textView;
		// Built once per getter and reused for every image this text asks for.
		options = new c_2.a_2()   
		  .b(R.drawable.refresh_2x)
		  .c(R.drawable.refresh_2x)
		  .d(R.drawable.refresh_2x)
		  .b(true).d(true).a(Bitmap.Config.RGB_565)   
		  .a(new b_2(300))   
		  .d();  
	
	}
	@Override
	public Drawable getDrawable(String source) {
		final URLDrawable2 drawable = new URLDrawable2();  
		d_2.a().a(source, options,new n(){

			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
				drawable.bitmap = loadedImage; 
	             drawable.setBounds(0,0,loadedImage.getWidth(),loadedImage.getHeight()); 
	             textView.invalidate();   
				 textView.setText(textView.getText());// 重新设置文本，使加载完成的图片显示出来  
			}
			
		});
		return drawable;  
		
	}   
}
