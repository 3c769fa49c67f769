/*
 * Subclassing TypeToken records List<Course> in the superclass signature, so Gson can turn a JSON
 * array into courses.
 */
package com.belvalin.ismileStudent.activity.addcourse;

import com.google.gson.reflect.TypeToken;
import com.belvalin.ismileStudent.model.Course;

import java.util.List;

class CourseListTypeToken extends TypeToken<List<Course>> {
    final AddCourseActivity activity;

    CourseListTypeToken(AddCourseActivity activity) {
        this.activity = activity;
    }
}
