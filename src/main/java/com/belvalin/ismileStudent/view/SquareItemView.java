/*
 * Inflates square_item_view into this LinearLayout and caches eight of its child views: the wide
 * line image, the type row with its icon and text, and the item's image, name, class type and
 * description. The constructor does all lookups once. A list can then fill or hide parts of a row
 * through the getters, for example showing the type row only on some rows.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;

public class SquareItemView extends LinearLayout{
	private Context context;
	private View view;
	/**
	 * Along with typeLinear, typeImage and typeText, these views have no counterpart in
	 * SquareDetailItemView, although both classes inflate the same layout.
	 */
	private ImageView largeLineImage;
	private LinearLayout typeLinear;
	private ImageView typeImage;
	private TextView typeText;
	private ImageView imageView;
	private TextView nameText;
	private TextView classTypeText;
	private TextView desText;
	
	public SquareItemView(Context context) {
		super(context);
		this.context = context;
		this.initView();
	}

	/**
	 * Each id is looked up on this view after the layout has been attached to it; an id absent
	 * from the layout yields a null field rather than an error.
	 */
	private void initView(){
		view = LayoutInflater.from(context).inflate(R.layout.square_item_view, this);
		largeLineImage = (ImageView) findViewById(R.id.square_item_large_line_image);
		typeLinear = (LinearLayout) findViewById(R.id.square_item_type_linear);
		typeImage = (ImageView) findViewById(R.id.square_item_type_image);
		typeText = (TextView) findViewById(R.id.square_item_type_text);
		imageView = (ImageView) findViewById(R.id.square_item_image);
		nameText = (TextView) findViewById(R.id.square_item_name_text);
		classTypeText = (TextView) findViewById(R.id.square_item_class_type);
		desText = (TextView) findViewById(R.id.square_item_des_text);
	}

	public ImageView getLargeLineImage() {
		return largeLineImage;
	}

	public LinearLayout getTypeLinear() {
		return typeLinear;
	}

	public ImageView getTypeImage() {
		return typeImage;
	}

	public TextView getTypeText() {
		return typeText;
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
