/*
 * Subclassing TypeToken keeps List<StudyAllCourseResult> at runtime, so Gson can decode the
 * study-course array from the reply's result string.
 */
package com.belvalin.ismileStudent.activity;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.result.StudyAllCourseResult;

import java.util.List;

/**
 * 学习课程数据对象解析器
 */
class StudyCourseListTypeToken extends TypeToken<List<StudyAllCourseResult>> {

    final StudyCoursesResponseCallback parent;

    StudyCourseListTypeToken(StudyCoursesResponseCallback parent) {
        super();
        this.parent = parent;
    }
}
