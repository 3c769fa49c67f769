/*
 * Carries the generic type List<ClassRight> so Gson can build a typed list, which a class literal
 * cannot express under erasure.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.ClassRight;

import java.util.List;

class ClassRightListTypeToken extends TypeToken<List<ClassRight>> {

	final ClassRightActivity activity;

	ClassRightListTypeToken(ClassRightActivity activity) {
		this.activity = activity;
	}

}
