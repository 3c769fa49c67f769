/*
 * Handles the reply to the course request made by FilterContactActivity.LoadCoursesTask. On code
 * "200" the result is parsed through CourseListToken into a List<SimpleCourseResult> and assigned
 * to activity.courses, then a CourseAdapterUpdater is posted to show it.
 */
package com.belvalin.ismileStudent.contact;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * 加载课程列表回调类。
 */
class CourseListCallback implements RequestCallback {

    final FilterContactActivity.LoadCoursesTask task;// 过滤联系人页面异步任务

    CourseListCallback(FilterContactActivity.LoadCoursesTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        PacketJson packet = new PacketJson(response);
        if (StringUtils.isEqual(packet.getCode(), "200")) { // 操作成功
            // The field is replaced on the callback's thread, and the adapter gets the new list
            // only when the posted updater runs.
            task.activity.courses = task.activity.gson.fromJson(packet.getResult(),
                    new CourseListToken(this).getType());
            task.activity.runOnUiThread(new CourseAdapterUpdater(this));
        }
    }

    @Override
    public void onError(RequestError error) {
    }

    @Override
    public void onFailure(String message) {
    }
}
