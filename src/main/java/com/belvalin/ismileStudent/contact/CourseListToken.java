/*
 * Subclassing captures List<SimpleCourseResult> so that getType() gives Gson the element type for
 * the course list.
 */
package com.belvalin.ismileStudent.contact;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.result.SimpleCourseResult;

import java.util.List;

/**
 * 课程列表的 Gson 解析类型
 */
class CourseListToken extends TypeToken<List<SimpleCourseResult>> {

    final CourseListCallback callback;

    CourseListToken(CourseListCallback callback) {
        this.callback = callback;
    }
}
