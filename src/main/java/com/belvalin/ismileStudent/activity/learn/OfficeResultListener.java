/*
 * When the finish button on the office page is clicked, opens the learning result screen with the
 * study node's id and name and the activity's student ids. It then stops the learning timer and
 * calls finishAll on the activity manager, in that order.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.view.View;

/**
 * 用于查看结果
 * 
 * 
 */
class OfficeResultListener implements View.OnClickListener {

	final LearnLinkOfficeActivity activity;

	OfficeResultListener(LearnLinkOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// 完成点击,跳转到结果页面
		Intent it = new Intent(activity.context, LearnResultActivity.class);
		// A fixed score of -1 is sent rather than a computed one.
		it.putExtra("learn_score", -1);
		it.putExtra("studyNodeId", activity.studyNodeInfo.getStudyNode().getStudyNodeId());
		it.putExtra("study_node_name", activity.studyNodeInfo.getStudyNode()
				.getStudyNodeName());
		it.putExtra("relStudentKnowlId", activity.relStudentKnowlId);
		it.putExtra("studyPathStudentInfoId", activity.studyPathStudentInfoId);
		activity.startActivity(it);

		activity.stopLearnTime();

		activity.activityManager.finishAll();
	}

}
