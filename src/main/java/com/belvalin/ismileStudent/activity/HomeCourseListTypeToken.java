/*
 * Subclassing TypeToken with a concrete List<Course> argument lets Gson read the element type at
 * runtime, since generic arguments are otherwise erased.
 */
package com.belvalin.ismileStudent.activity;

import com.google.gson.reflect.TypeToken;
import com.belvalin.ismileStudent.model.Course;

import java.util.List;

/**
 * 课程列表数据对象解析器
 */
class HomeCourseListTypeToken extends TypeToken<List<Course>> {

    final HomeCourseListFragment fragment;

    /**
     * Carries the List<Course> type so Gson can build Course elements.
     */
    HomeCourseListTypeToken(HomeCourseListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
