/*
 * Fills UserInfoSaveTask's slots with the activity's userId and currentSex, leaving the true name
 * empty.
 */
package com.belvalin.ismileStudent.activity.myself;

/**
 * Saves the chosen sex, "0" or "1" (updateUserInfo's gender slot).
 */
class SaveSexTask extends UserInfoSaveTask {

	SaveSexTask(SexChooseActivity activity) {
		super(activity, activity.userId, activity.currentSex, "");
	}
}
