/*
 * Supplies the generic type List<Course> to Gson, since getType() keeps the element type when
 * parsing a course array.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.ismileStudent.model.Course;

import java.util.List;

import com.google.gson.reflect.TypeToken;

//用于gson解析
class CourseListTypeToken extends TypeToken<List<Course>> {
    final CourseSearchCallback callback;
    CourseListTypeToken(CourseSearchCallback callback) {
        this.callback = callback;
    }
}
