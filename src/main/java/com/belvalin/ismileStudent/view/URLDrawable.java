/*
 * Wraps another Drawable inside a BitmapDrawable and hands all drawing to it, while giving this
 * wrapper the same bounds so the host reserves exactly the area the inner drawable paints.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.belvalin.foundation_util.utils.ScreenUtils;

@SuppressWarnings("deprecation")
public class URLDrawable extends BitmapDrawable {
	private Context context;
	public Drawable drawable;

	public URLDrawable(Context context,Drawable drawable){
		this.context = context;
		this.setDrawable(false,drawable);
	}

	@SuppressWarnings("deprecation")
	public void setDrawable(boolean isLarger,Drawable drawable) {
		this.drawable = drawable;
		if(isLarger){
			drawable.setBounds(0, 0,ScreenUtils.dip2px(context, drawable.getIntrinsicWidth()), ScreenUtils.dip2px(context, drawable.getIntrinsicHeight()));
			this.setBounds(0,0,ScreenUtils.dip2px(context, drawable.getIntrinsicWidth()),ScreenUtils.dip2px(context, drawable.getIntrinsicHeight()));
		}else{
			drawable.setBounds(0, 0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			this.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}

	}
	@Override
	public void draw(Canvas canvas) {
		// Skips BitmapDrawable's own drawing entirely; only the stored drawable is painted.
		drawable.draw(canvas);
	}
	}
