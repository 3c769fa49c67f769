/*
 * Gson type token for List<QuestionAnswersRequest>; subclassing keeps the element type that
 * erasure would otherwise drop at runtime.
 */
package com.belvalin.ismileStudent.activity.learn;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.QuestionAnswersRequest;

import java.util.List;

class QuestionAnswersRequestListType extends TypeToken<List<QuestionAnswersRequest>> {

    final LearnLinkExercisesActivity activity;

    QuestionAnswersRequestListType(LearnLinkExercisesActivity activity) {
        this.activity = activity;
    }
}
