/*
 * Fades out the login verify screen's toast view when it receives a message whose what is 0, using
 * a 1.5-second alpha animation from fully opaque to transparent with SmsFadeOutAnimationListener
 * attached. Messages with any other code are ignored.
 */
package com.belvalin.ismileStudent.activity;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;

class SmsFadeOutHandler extends Handler {
    final SmsLoginVerifyActivity activity;
    SmsFadeOutHandler(SmsLoginVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // 动画效果
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(1500);
            alphaAnimation.setAnimationListener(new SmsFadeOutAnimationListener(this));
            activity.toastView.startAnimation(alphaAnimation);
        }
    }

}
