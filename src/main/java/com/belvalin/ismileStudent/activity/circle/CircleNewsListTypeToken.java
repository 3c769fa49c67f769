/*
 * Supplies the generic type List<CircleNews> to Gson when CircleNewsResponseCallback parses the
 * news array into loadedNews.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.CircleNews;

import java.util.List;

class CircleNewsListTypeToken extends TypeToken<List<CircleNews>> {

	final CircleNewsResponseCallback callback;

	CircleNewsListTypeToken(CircleNewsResponseCallback callback) {
		this.callback = callback;
	}

}
