/*
 * Click listener that asks the course QR activity to share its title to Sina.
 */
package com.belvalin.ismileStudent.activity.course;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class CourseQRSinaShareListener implements View.OnClickListener{
    final CourseQRActivity activity;

    CourseQRSinaShareListener(CourseQRActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        // shareTitle is read when the click happens, not when the listener is built.
        activity.shareToPlatform(SHARE_MEDIA.SINA, activity.shareTitle);
    }
}
