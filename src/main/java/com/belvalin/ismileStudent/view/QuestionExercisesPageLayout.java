/*
 * Builds one exercise page by inflating question_exercises_page_layout into this FrameLayout and
 * caching its child views by id. Callers then fill the title, count, content, answer list,
 * analysis panel, blank view and arrow images through the getters instead of doing their own
 * lookups. The constructor runs initView once, so the cached references all come from that single
 * inflate. The getters return the live views, so whatever a caller sets on them shows on screen at
 * once. A boolean flag travels with the page for callers to set and read.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;

public class QuestionExercisesPageLayout extends FrameLayout{
	private Context context;
	private View view;
	private TextView questionTitleText;
	private TextView questionCountText;
	private TextView questionContentText;
	private LinearLayout answerLinear;
	private ScrollView questionAnswerScroll;
	private LinearLayout questionAnalyzeLinear;
	private TextView answerResultText;
	private TextView analyzeText;
	private TextView lastText;
	private TextView nextText;
	private BlankItemView blankItemView;
	private ImageView lastImage;
	private ImageView nextImage;
	private ImageView questionLine;
	/**
	 * Starts false and changes only through setNext; nothing inside this class reads it, so its
	 * meaning is up to the code that holds the page.
	 */
	private boolean isNext = false;
	
	public QuestionExercisesPageLayout(Context context) {
		super(context);
		this.context = context;
		this.initView();
	}
	
	/**
	 * Passing this as the root attaches the inflated layout as a child, which is why the
	 * findViewById calls below, run on this view, can reach its ids; the returned view is that
	 * same root. A missing id leaves its field null, and a tag of another type throws
	 * ClassCastException while the page is being constructed.
	 */
	private void initView(){
		view =LayoutInflater.from(context).inflate(R.layout.question_exercises_page_layout, this);
		questionTitleText = (TextView) findViewById(R.id.question_page_title);
		questionCountText = (TextView) findViewById(R.id.question_page_count);
		questionContentText = (TextView) findViewById(R.id.question_page_content);
		answerLinear = (LinearLayout) findViewById(R.id.question_page_answer_linear);
		questionAnswerScroll = (ScrollView) findViewById(R.id.question_page_answer_scroll);
		questionAnalyzeLinear = (LinearLayout) findViewById(R.id.question_analyze_linear);
		answerResultText = (TextView) findViewById(R.id.question_analyze_text);
		analyzeText = (TextView) findViewById(R.id.question_analyze_text2);
		blankItemView = (BlankItemView) findViewById(R.id.question_blank_view);
		lastImage = (ImageView)findViewById(R.id.question_last_image);
		nextImage = (ImageView)findViewById(R.id.question_next_image);
		questionLine = (ImageView)findViewById(R.id.question_line);
	}
	
	public TextView getQuestionTitleText(){
		return questionTitleText;
	}
	
	public TextView getQuestionCountText(){
		return questionCountText;
	}
	
	public TextView getQuestionContentText(){
		return questionContentText;
	}
	
	public LinearLayout getAnswerLinear(){
		return answerLinear;
	}
	
	public ScrollView getQuestionAnswerScroll(){
		return questionAnswerScroll;
	}
	
	public LinearLayout getQuestionAnalyzeLinear(){
		return questionAnalyzeLinear;
	}
	
	public TextView getAnswerResultText(){
		return answerResultText;
	}
	
	public TextView getAnalyzeText(){
		return analyzeText;
	}
	
	public BlankItemView getBlankItemView(){
		return blankItemView;
	}
	
	public TextView getLastText(){
		return lastText;
	}
	
	public TextView getNextText(){
		return nextText;
	}
	
	public ImageView getQuestionLine(){
		return questionLine;
	}
	
	public ImageView getLastImage(){
		return lastImage;
	}
	
	public ImageView getNextImage(){
		return nextImage;
	}
	
	public boolean isNext() {
		return isNext;
	}

	/**
	 * Only stores the flag; it neither redraws nor touches any child view.
	 */
	public void setNext(boolean isNext) {
		this.isNext = isNext;
	}
}
