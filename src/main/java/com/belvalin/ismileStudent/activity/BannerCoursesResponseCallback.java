/*
 * Decodes the banner course reply and hands the list to the fragment's UI handler, which runs
 * BannerCoursesUpdateTask to show it. A reply is dropped if its code is not "200" or its result is
 * empty. Errors and failures do nothing.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.BannerCourseResult;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

import java.util.List;

/**
 * 精品课推荐数据请求结果回调
 */
class BannerCoursesResponseCallback implements RequestCallback {

    final HomeCourseFragment.BannerRequest request;

    BannerCoursesResponseCallback(HomeCourseFragment.BannerRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(String response) {
        PacketJson result = new PacketJson(response);
        if (StringUtils.isEqual(result.getCode(), "200") && StringUtils.isNotEmpty(result.getResult())) {
            // Gson needs the TypeToken's type because the element type of a List is erased at
            // runtime.
            List<BannerCourseResult> courseResults = request.fragment.gson.fromJson(result.getResult(), new BannerCourseListTypeToken(this).getType());
            // Posting sends showBanner to the thread uiHandler runs on, instead of calling it from
            // this callback.
            request.fragment.uiHandler.post(new BannerCoursesUpdateTask(this, courseResults));
        }
    }

    @Override
    public void onError(RequestError error) {

    }

    @Override
    public void onFailure(String message) {

    }
}
