/*
 * Umeng share result listener that shows a short toast on the activity's context for each finished
 * share. A success code gives the success text, and any other code gives the failure text with the
 * code after it.
 */
package com.belvalin.ismileStudent.activity.course;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;

class CourseQRShareResultListener implements SocializeListeners.SnsPostListener{
    final CourseQRActivity activity;

    CourseQRShareResultListener(CourseQRActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart(){}

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity socialEntity){
        String message;

        // Any code that is not ST_CODE_SUCCESSED counts as a failure and is shown in brackets, so
        // the number can be read from the toast.
        if(eCode == StatusCode.ST_CODE_SUCCESSED){
            message = "分享成功";
        } else{
            message = "分享失败 [" + eCode + "]";
        }

        Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
    }
}
