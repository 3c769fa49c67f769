/*
 * Click listener that asks the course QR activity to share its title to Qzone.
 */
package com.belvalin.ismileStudent.activity.course;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class CourseQRQzoneShareListener implements View.OnClickListener{
    final CourseQRActivity activity;

    CourseQRQzoneShareListener(CourseQRActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        // shareTitle is read when the click happens, not when the listener is built.
        activity.shareToPlatform(SHARE_MEDIA.QZONE, activity.shareTitle);
    }
}
