/*
 * Subclasses Gson's TypeToken to capture List<QuestionAnswersRequest>, so Gson can turn a JSON
 * array into that list.
 */
package com.belvalin.ismileStudent.activity.learn;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.QuestionAnswersRequest;

import java.util.List;

class QuestionAnswersTypeToken extends TypeToken<List<QuestionAnswersRequest>> {
	
	final LearnLinkQuestionActivity activity;
	
	QuestionAnswersTypeToken(LearnLinkQuestionActivity activity) {
		this.activity = activity;
	}
	
}
