/*
 * Subclassing TypeToken keeps List<Course> at runtime, so Gson can decode the search result's data
 * array into Course objects.
 */
package com.belvalin.ismileStudent.activity;

import com.google.gson.reflect.TypeToken;
import com.belvalin.ismileStudent.model.Course;

import java.util.List;

/**
 * 搜索课程数据对象解析器
 */
class SearchCourseListTypeToken extends TypeToken<List<Course>> {

    final SearchCourseResponseCallback parent;

    SearchCourseListTypeToken(SearchCourseResponseCallback parent) {
        super();
        this.parent = parent;
    }
}
