/*
 * Click handler for the add-photo button on the homework submit screen. It reads the shared
 * resourceType and newPhotos of HomeworkSubmitActivity, and then either calls pickImage or shows a
 * toast saying why not.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Picking is allowed only when no attachment type is set or the type is images ("5"), and only
 * while newPhotos holds fewer than nine entries. Other types block mixing.
 */
class AddPhotoClickListener implements View.OnClickListener {

    final HomeworkSubmitActivity activity;

    AddPhotoClickListener(HomeworkSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(activity.resourceType) || StringUtils.isEqual(activity.resourceType, "5")) {
            // A list of 8 still opens the picker, while at 9 the limit toast shows instead.
            if (activity.newPhotos.size() < 9) {
                activity.pickImage();
            } else {
                Toast.makeText(activity.context, "图片已满9张！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, "只能上传一种附件类型！", Toast.LENGTH_SHORT).show();
        }
    }
}
