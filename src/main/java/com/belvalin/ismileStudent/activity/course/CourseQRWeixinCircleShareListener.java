/*
 * Click listener that asks the course QR activity to share its title to the WeChat moments
 * platform.
 */
package com.belvalin.ismileStudent.activity.course;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class CourseQRWeixinCircleShareListener implements View.OnClickListener{
    final CourseQRActivity activity;

    CourseQRWeixinCircleShareListener(CourseQRActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        // shareTitle is read at click time, not when the listener is built.
        activity.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, activity.shareTitle);
    }
}
