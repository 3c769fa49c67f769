/*
 * Passes an empty sex slot and the given name to UserInfoSaveTask for the activity's userId.
 */
package com.belvalin.ismileStudent.activity.myself;

/**
 * Saves the true name (updateUserInfo's trueName slot).
 */
class SaveTrueNameTask extends UserInfoSaveTask {

	SaveTrueNameTask(TrueNameActivity activity, String trueName) {
		super(activity, activity.userId, "", trueName);
	}
}
