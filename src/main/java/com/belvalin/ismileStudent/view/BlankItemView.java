/*
 * Builds fill-in-the-blank rows inside an inner container that is inflated from a layout. Each
 * addBlankItems call turns a list of BlankData into one horizontal row of TextViews and EditTexts
 * and appends that row below the earlier ones. A blank with a positive width becomes a disabled,
 * pre-filled box whose colour depends on its error flag. A blank with no width becomes an empty
 * editable box that is recorded in editTexts, and getEditBlankAnswer reads those boxes back in the
 * order they were added, across all rows.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.model.BlankData;

import java.util.ArrayList;
import java.util.List;

public class BlankItemView extends LinearLayout {

	
	private LinearLayout blankLinear;
	
	private View view;
	private Context context;
	
	/**
	 * Holds only the editable boxes, the ones created for blanks with no width, in creation order
	 * across every row. The read-only boxes are never added here, so there is one answer per
	 * editable blank.
	 */
	private List<EditText> editTexts = new ArrayList<EditText>();
	
	public BlankItemView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public BlankItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView(){
		// Inflating with this as the root attaches the layout to this view, which is why
		// findViewById on the next line can find the inner container.
		view = LayoutInflater.from(context).inflate(R.layout.blank_item_view, this);
		blankLinear = (LinearLayout) findViewById(R.id.blank_linear_linear);
	}
	
	/**
	 * Reads the current text of each tracked box. It returns an empty list when no editable blank
	 * has been added yet.
	 */
	public List<String> getEditBlankAnswer(){
		List<String> answers = new ArrayList<String>();
		for (EditText editText : editTexts) {
			answers.add(editText.getText().toString());
		}
		return answers;
	}
	
	public void addBlankItems(List<BlankData> datas,int textSize){
		// A null or empty list adds nothing, not even an empty row.
		if(datas == null || datas.size() == 0){
			return;
		}
		LinearLayout itemView = new LinearLayout(context);
		itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		itemView.setOrientation(LinearLayout.HORIZONTAL);
		for (BlankData blankData : datas) {
			if(blankData.isBlank()){
				// A positive width picks the read-only box that shows a given answer. A width of
				// zero or less picks an empty box that the student types into.
				if(blankData.getWidth() > 0){
					EditText editText = createEditTextView(textSize,blankData.isError(),blankData.getWidth(),blankData.getText());
					itemView.addView(editText);
				}else{
					EditText editText = createEditTextView(textSize);
					this.editTexts.add(editText);
					itemView.addView(editText);
				}
			}else{
				itemView.addView(createTextView(blankData.getText(),textSize));
			}
		}
		blankLinear.addView(itemView);
	}
	
	public LinearLayout getBlankLinear() {
		return blankLinear;
	}
	
	private TextView createTextView(String text,int textSize){
		TextView textView = new TextView(context);
		textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		textView.setTextColor(getResources().getColor(R.color.text_bg));
		textView.setText(text);
		textView.setSingleLine(true);
		return textView;
	}
	
	private EditText createEditTextView(int textSize){
		EditText editText = (EditText) LayoutInflater.from(context).inflate(R.layout.blank_edit_text, null);
		// Height follows the text size: 14 gives 60, 18 gives 70, and any other size, for example
		// 16, gives 80. Width is fixed at 200 pixels.
		int height = 60;
		if(textSize == 14){
			height = 60;
		}else if(textSize == 18){
			height = 70;
		}else{
			height = 80;
		}
		// Inflating with a null root normally leaves no layout params, so new ones are created;
		// params that do exist are reused and overwritten.
		LayoutParams params = (LayoutParams) editText.getLayoutParams();
		if(params == null){
			params = new LayoutParams(200, height);
		}else{
			params.width = 200;
			params.height = height;
		}
		params.bottomMargin = 5;
		params.topMargin = 5;
		editText.setLayoutParams(params);
		return editText;
	}
	
	private EditText createEditTextView(int textSize,boolean isError,int width,String text){
		// Widths at or below 200 are raised to 200, so a width of 150 becomes 200 while 320 stays
		// 320.
		if(width == 0 || width <= 200){
			width = 200;
		}
		EditText editText = (EditText) LayoutInflater.from(context).inflate(R.layout.blank_edit_text, null);
		int height = 60;
		if(textSize == 14){
			height = 60;
		}else if(textSize == 18){
			height = 70;
		}else{
			height = 80;
		}
		LayoutParams params = (LayoutParams) editText.getLayoutParams();
		if(params == null){
			params = new LayoutParams(width, height);
		}else{
			params.width = width;
			params.height = height;
		}
		params.bottomMargin = 5;
		params.topMargin = 5;
		editText.setLayoutParams(params);
		editText.setText(text);
		// The text colour is chosen by isError, with one colour resource for each case.
		if(isError){
			editText.setTextColor(getResources().getColor(R.color.blue_0082e7));
		}else{
			editText.setTextColor(getResources().getColor(R.color.read_f18887));
		}
		// Disabled so the shown answer cannot be edited. Because it is not in editTexts, it never
		// appears in getEditBlankAnswer.
		editText.setEnabled(false);
		return editText;
	}
	
}
