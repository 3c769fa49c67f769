/*
 * Animation listener tied to a SmsFadeOutHandler, reaching the activity's toastView through
 * handler.activity; only onAnimationEnd does anything.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the toast text once it has faded out.
 */
class SmsFadeOutAnimationListener implements Animation.AnimationListener {
    final SmsFadeOutHandler handler;

    SmsFadeOutAnimationListener(SmsFadeOutHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Set only at the end, so the text stays visible through the fade and then takes no layout
        // space.
        handler.activity.toastView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
