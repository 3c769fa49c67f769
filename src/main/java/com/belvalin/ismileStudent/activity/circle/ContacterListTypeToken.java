/*
 * Carries the generic type List<Contacter> so Gson can build a typed list, which a class literal
 * cannot express under erasure.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.Contacter;

import java.util.List;

class ContacterListTypeToken extends TypeToken<List<Contacter>> {

	final ContacterRightActivity activity;

	ContacterListTypeToken(ContacterRightActivity activity) {
		this.activity = activity;
	}

}
