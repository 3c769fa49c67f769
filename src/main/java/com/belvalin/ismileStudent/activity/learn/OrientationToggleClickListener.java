/*
 * Switches the video screen between landscape and portrait on each click.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationToggleClickListener implements View.OnClickListener {
    final LearnLinkVideoActivity activity;

    OrientationToggleClickListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an exact landscape request switches to portrait. Any other value, including
        // portrait, unspecified or sensor, switches to landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
