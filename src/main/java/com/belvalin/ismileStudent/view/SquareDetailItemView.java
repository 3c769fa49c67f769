/*
 * Inflates square_item_view into this LinearLayout and caches the image, name, class-type and
 * description views, so list code can fill one row through the getters without repeated lookups.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;

public class SquareDetailItemView extends LinearLayout{
	private Context context;
	private View view;
	private ImageView imageView;
	private TextView nameText;
	private TextView classTypeText;
	private TextView desText;
	
	public SquareDetailItemView(Context context) {
		super(context);
		this.context = context;
		this.initView();
	}

	/**
	 * Inflates the same layout SquareItemView uses, but looks up only four of its views; the type
	 * and line views stay in the row as inflated, untouched by this class.
	 */
	private void initView(){
		view = LayoutInflater.from(context).inflate(R.layout.square_item_view, this);
		imageView = (ImageView) findViewById(R.id.square_item_image);
		nameText = (TextView) findViewById(R.id.square_item_name_text);
		classTypeText = (TextView) findViewById(R.id.square_item_class_type);
		desText = (TextView) findViewById(R.id.square_item_des_text);
	}
	
	public ImageView getImageView() {
		return imageView;
	}

	public TextView getNameText() {
		return nameText;
	}
	
	public TextView getClassTypeText() {
		return classTypeText;
	}

	public TextView getDesText() {
		return desText;
	}
	
}
