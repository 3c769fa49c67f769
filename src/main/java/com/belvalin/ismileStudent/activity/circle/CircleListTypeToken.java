/*
 * Gives Gson the generic type List<Circle>, which a plain class literal cannot express because of
 * type erasure.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.Circle;

import java.util.List;

class CircleListTypeToken extends TypeToken<List<Circle>> {

	final CircleFragment fragment;

	CircleListTypeToken(CircleFragment fragment) {
		this.fragment = fragment;
	}

}
