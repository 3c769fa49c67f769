/*
 * Click handler for the add-video button. It reads resourceType and newVideos on
 * HomeworkSubmitActivity, calls pickVideo when both checks pass, and otherwise shows one of two
 * toasts.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;

/**
 * The video gate: an empty type or video ("1"), and fewer than nine videos in newVideos, where
 * onVideoResult puts them. The limit toast reuses the image wording.
 */
class AddVideoClickListener implements View.OnClickListener {

    final HomeworkSubmitActivity activity;

    AddVideoClickListener(HomeworkSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty resourceType any kind may be picked. A set type other than "1" keeps the
        // picker closed and shows the one-kind toast.
        if (StringUtils.isEmpty(activity.resourceType) || StringUtils.isEqual(activity.resourceType, "1")) {
            if (activity.newVideos.size() < 9) {
                activity.pickVideo();
            } else {
                Toast.makeText(activity.context, "图片已满9张！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, "只能上传一种附件类型！", Toast.LENGTH_SHORT).show();
        }
    }
}
