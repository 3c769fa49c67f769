package com.belvalin.ismileStudent.activity.addcourse;

import com.belvalin.ismileStudent.model.Course;

import java.util.List;

/**
 * Captures List<Course> as its type argument; CourseSearchCallback passes its b() result to
 * gson.fromJson.
 */
class CourseListTypeToken2 extends com.google.gson.c.a_2<List<Course>> {
	final CourseSearchCallback callback;

	CourseListTypeToken2(CourseSearchCallback callback) {
		this.callback = callback;
	}
}
