/*
 * Decodes the study-course reply into StudyAllCourseResult objects and stores the list in the
 * fragment's courseResults field. Unlike the banner and message callbacks, it posts no UI task and
 * only replaces the field. Errors and failures do nothing.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.StudyAllCourseResult;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

import java.util.List;

/**
 * 学习课程数据请求结果回调
 */
class StudyCoursesResponseCallback implements RequestCallback {

    final HomeCourseFragment.CourseListRequest request;

    StudyCoursesResponseCallback(HomeCourseFragment.CourseListRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(String response) {
        PacketJson result = new PacketJson(response);
        if (StringUtils.isEqual(result.getCode(), "200") && StringUtils.isNotEmpty(result.getResult())) {
            List<StudyAllCourseResult> courseResults = request.fragment.gson.fromJson(result.getResult(), new StudyCourseListTypeToken(this).getType());
            // Assigned on the callback's own thread, with no post to uiHandler. A reply with
            // another code or an empty result leaves the previous list in place.
            request.fragment.courseResults = courseResults;
        }
    }

    @Override
    public void onError(RequestError error) {

    }

    @Override
    public void onFailure(String message) {

    }
}
