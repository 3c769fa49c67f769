/*
 * Keeps the sex radio group and the activity in step: on each check change it updates both
 * buttons' look and stores the chosen code in currentSex.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.widget.RadioGroup;

import com.belvalin.ismileStudent.R;

/**
 * 选择性别监听类
 */
class SexChooseListener implements RadioGroup.OnCheckedChangeListener {
	final SexChooseActivity activity;

	SexChooseListener(SexChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
		// btn1 stores "0" and btn2 stores "1"; any other id changes neither the look nor
		// currentSex.
		if (checkId == R.id.sex_choose_radio_btn1) {
			activity.showCheckedSex(activity.maleButton, activity.femaleButton);
			activity.currentSex = "0";
		} else if (checkId == R.id.sex_choose_radio_btn2) {
			activity.showCheckedSex(activity.femaleButton, activity.maleButton);
			activity.currentSex = "1";
		}

	}
}
