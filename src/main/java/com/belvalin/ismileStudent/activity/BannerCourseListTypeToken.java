/*
 * Subclassing TypeToken keeps the generic type List<BannerCourseResult> at runtime, so getType()
 * gives Gson the element type when it decodes the banner course array.
 */
package com.belvalin.ismileStudent.activity;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.result.BannerCourseResult;

import java.util.List;

/**
 * 精品课推荐数据对象解析器
 */
class BannerCourseListTypeToken extends TypeToken<List<BannerCourseResult>> {

    final BannerCoursesResponseCallback parent;

    BannerCourseListTypeToken(BannerCoursesResponseCallback parent) {
        super();
        this.parent = parent;
    }
}
