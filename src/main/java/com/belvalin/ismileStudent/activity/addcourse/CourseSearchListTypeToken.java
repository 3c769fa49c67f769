/*
 * TypeToken subclass whose fixed List<Course> argument survives erasure, letting Gson build Course
 * elements from the search reply.
 */
package com.belvalin.ismileStudent.activity.addcourse;

import com.google.gson.reflect.TypeToken;
import com.belvalin.ismileStudent.model.Course;

import java.util.List;

/**
 * Captures List<Course> as its type argument; CourseSearchCallback passes its getType() result to
 * gson.fromJson.
 */
class CourseSearchListTypeToken extends TypeToken<List<Course>> {
	final CourseSearchCallback callback;

	CourseSearchListTypeToken(CourseSearchCallback callback) {
		this.callback = callback;
	}
}
