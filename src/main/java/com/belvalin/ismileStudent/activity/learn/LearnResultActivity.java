/*
 * Shows the result of a practice session: the score passed in the intent, a retry prompt when it
 * is below 60, navigation links and a five-star self rating. initContent first clears the
 * session's study node and knowledge ids, then initData reads the extras, which initViews needs to
 * pick the layout and score, and initStars reads the stored rating. With no rating stored, each
 * star gets a click listener; a stored rating from 1 to 5 is only drawn. uploadStars sends a
 * chosen rating through SubmitLearnResultTask, and showStars redraws the stars.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.service.state.LearnStateManager;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

public class LearnResultActivity extends BaseActivity {

	private HeaderView headerView;

	private LinearLayout bottomLayout;

	private TextView indexText;

	private TextView lastText;

	private TextView nextText;
	
	private TextView scoreText;
	
	private TextView promptText;
	
	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;
	
	

	/**
	 * A score of -1 means there is no score: the bottom bar is hidden and nothing is written to
	 * scoreText. A missing extra defaults to 0, which shows as a score of 0 with the retry prompt.
	 */
	int learnScore;

	String studyNodeId;

	String studyNodeName;

	String relStudentKnowlId;

	String studyPathStudentInfoId;

	/**
	 * Value 1 hides the last and next links and shows only the index link.
	 */
	private int questionType = 0;

    Handler uiHandler;
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.learn_result_activity);
		context = this;
		uiHandler = new Handler();
		// The session no longer points at a study node or knowledge point once the result page
		// opens.
		userManager.getSession().setStudyNodeId(null);
		userManager.getSession().setKnowledgeId(null);
		this.initData();
		this.initViews();
		this.initStars();
	}

	private void initData() {
		Intent intent = this.getIntent();
		this.learnScore = intent.getIntExtra("learn_score", 0);
		this.studyNodeId = intent.getStringExtra("studyNodeId");
		this.studyNodeName = intent.getStringExtra("study_node_name");
		this.relStudentKnowlId = intent.getStringExtra("relStudentKnowlId");
		this.studyPathStudentInfoId = intent.getStringExtra("studyPathStudentInfoId");
		this.questionType = intent.getIntExtra("question_type",0);
 	}

	private void initViews() {
		this.headerView = (HeaderView) this.findViewById(R.id.header_view);
		this.bottomLayout = (LinearLayout) this.findViewById(R.id.learn_link_btm_linear);
		this.indexText = (TextView) this.findViewById(R.id.learn_link_index_text);
		this.lastText = (TextView) this.findViewById(R.id.learn_link_last_text);
		this.nextText = (TextView) this.findViewById(R.id.learn_link_next_text);
		
		this.scoreText = (TextView) this.findViewById(R.id.result_score_text);
		this.promptText = (TextView) this.findViewById(R.id.result_prompt_text);
		
		this.star1 = (ImageView) this.findViewById(R.id.result_grade_star1);
		this.star2 = (ImageView) this.findViewById(R.id.result_grade_star2);
		this.star3 = (ImageView) this.findViewById(R.id.result_grade_star3);
		this.star4 = (ImageView) this.findViewById(R.id.result_grade_star4);
		this.star5 = (ImageView) this.findViewById(R.id.result_grade_star5);
		
		// Only value 1 changes visibility; any other value keeps the layout's defaults.
		if(this.questionType == 1) {
			nextText.setVisibility(View.GONE);
			lastText.setVisibility(View.GONE);
			indexText.setVisibility(View.VISIBLE);
		}
		
		this.headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
		this.headerView.getMiddleText().setText("练习结果");
		this.headerView.getLeftImage().setOnClickListener(new LearnResultFinishListener(this));
		
		
		// Listeners are attached even to links hidden just above, but a GONE view cannot be
		// clicked.
		this.indexText.setOnClickListener(new OpenLinkExercisesListener(this));
		this.lastText.setOnClickListener(new OpenLinkQuestionListener(this));
		this.nextText.setOnClickListener(new OpenErrorDetailListener(this));
		
		if (learnScore == -1) {
			this.bottomLayout.setVisibility(View.GONE);
		}else{
			// The unit character is appended here so that showScore can style everything but the
			// last character.
			this.showScore(learnScore+"分");
			// Below 60 counts as not passed, so 59 shows the retry prompt and 60 keeps the
			// layout's default prompt text.
			if(learnScore < 60){
				this.promptText.setText("哎呀，没通过！再学一次吧！");
			}
		}
		
	}
	
	private void showScore(String score){
		SpannableString styledText = new SpannableString(score);
		// The spans cover index 0 up to length − 1, so the last character keeps the plain style.
		// For example, "85分" has length 3, and 0..2 makes "85" large, coloured and bold.
		styledText.setSpan(new AbsoluteSizeSpan(80,true), 0, score.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_ff6000)), 0, score.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, score.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.scoreText.setText(styledText);
	}

	private void initStars() {
		// 0 means no rating yet, so each star becomes clickable; 1 to 5 only draws that many stars
		// and attaches no listeners, so the rating cannot be changed; any other value does
		// nothing.
		switch (LearnStateManager.getInstance().getSelfRating()) {
		case 0:
			star1.setOnClickListener(new ResultStarOneListener(this));
			star2.setOnClickListener(new ResultStarTwoListener(this));
			star3.setOnClickListener(new ResultStarThreeListener(this));
			star4.setOnClickListener(new ResultStarFourListener(this));
			star5.setOnClickListener(new ResultStarFiveListener(this));
			break;
		case 1:
			this.showStars(1);
			break;
		case 2:
			this.showStars(2);
			break;
		case 3:
			this.showStars(3);
			break;
		case 4:
			this.showStars(4);
			break;
		case 5:
			this.showStars(5);
			break;
		}
	}
	/**
	 * Each call builds a new task with the chosen star count and executes it.
	 */
	final void uploadStars(int stars) {
		SubmitLearnResultTask task = new SubmitLearnResultTask(this,stars);
		task.execute();
	}

	/**
	 * Fills stars 1 to n with the focus icon and the rest with the plain icon; any value outside 1
	 * to 5 leaves the stars unchanged.
	 */
	public void showStars(int stars) {

		
		switch (stars) {
		case 1:
			star1.setImageResource(R.drawable.icon_mark_flow_focus);
			star2.setImageResource(R.drawable.icon_mark_flow);
			star3.setImageResource(R.drawable.icon_mark_flow);
			star4.setImageResource(R.drawable.icon_mark_flow);
			star5.setImageResource(R.drawable.icon_mark_flow);
			break;
		case 2:
			star1.setImageResource(R.drawable.icon_mark_flow_focus);
			star2.setImageResource(R.drawable.icon_mark_flow_focus);
			star3.setImageResource(R.drawable.icon_mark_flow);
			star4.setImageResource(R.drawable.icon_mark_flow);
			star5.setImageResource(R.drawable.icon_mark_flow);
			break;
		case 3:
			star1.setImageResource(R.drawable.icon_mark_flow_focus);
			star2.setImageResource(R.drawable.icon_mark_flow_focus);
			star3.setImageResource(R.drawable.icon_mark_flow_focus);
			star4.setImageResource(R.drawable.icon_mark_flow);
			star5.setImageResource(R.drawable.icon_mark_flow);
			break;
		case 4:
			star1.setImageResource(R.drawable.icon_mark_flow_focus);
			star2.setImageResource(R.drawable.icon_mark_flow_focus);
			star3.setImageResource(R.drawable.icon_mark_flow_focus);
			star4.setImageResource(R.drawable.icon_mark_flow_focus);
			star5.setImageResource(R.drawable.icon_mark_flow);
			break;
		case 5:
			star1.setImageResource(R.drawable.icon_mark_flow_focus);
			star2.setImageResource(R.drawable.icon_mark_flow_focus);
			star3.setImageResource(R.drawable.icon_mark_flow_focus);
			star4.setImageResource(R.drawable.icon_mark_flow_focus);
			star5.setImageResource(R.drawable.icon_mark_flow_focus);
			break;
		}
	}
}
