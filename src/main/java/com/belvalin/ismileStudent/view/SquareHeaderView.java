/*
 * Inflates square_header_view into this FrameLayout and caches its pager, type text, title text
 * and point container. Callers reach these views through the getters to fill in the header
 * content; the class itself sets no adapter and no listener.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;

public class SquareHeaderView extends FrameLayout{
	private Context context;
	private View view;
	private ViewPager viewPager;
	private TextView typeText;
	private TextView titleText;
	/**
	 * Returned to callers as it is; this class adds no children to it.
	 */
	private LinearLayout pointLinear;
	
	public SquareHeaderView(Context context) {
		super(context);
		this.context = context;
		this.initView();
	}

	/**
	 * Runs once from the constructor, so the four references exist before any getter can be
	 * called.
	 */
	private void initView(){
		view = LayoutInflater.from(context).inflate(R.layout.square_header_view, this);
		viewPager = (ViewPager) findViewById(R.id.square_header_viewpage);
		typeText = (TextView) findViewById(R.id.square_header_type);
		titleText = (TextView) findViewById(R.id.square_header_title);
		pointLinear = (LinearLayout) findViewById(R.id.square_header_point_linear);
	}
	
	public ViewPager getViewPager(){
		return viewPager;
	}
	
	public TextView getTypeText(){
		return typeText;
	}
	
	public TextView getTitleText(){
		return titleText;
	}
	
	public LinearLayout getPointLinear(){
		return pointLinear;
	}
}
