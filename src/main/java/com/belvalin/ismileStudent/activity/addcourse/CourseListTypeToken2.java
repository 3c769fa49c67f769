package com.belvalin.ismileStudent.activity.addcourse;

import com.google.gson.reflect.TypeToken;
import com.belvalin.ismileStudent.model.Course;

import java.util.List;

/**
 * Captures List<Course> as its type argument; CourseSearchCallback passes its getType() result to
 * gson.fromJson.
 */
class CourseListTypeToken2 extends TypeToken<List<Course>> {
	final CourseSearchCallback callback;

	CourseListTypeToken2(CourseSearchCallback callback) {
		this.callback = callback;
	}
}
