/*
 * Hand-in button for the exercises screen: it clears the user session's data and then calls
 * submitExercise. Each tap repeats both steps.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class ExercisesHandInListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    ExercisesHandInListener(LearnLinkExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The session cache is cleared first, so submitExercise runs with no cached data.
        activity.userManager.getSession().setData(null);
        activity.submitExercise();
    }
}
