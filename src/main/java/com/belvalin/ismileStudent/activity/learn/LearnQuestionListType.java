/*
 * Gson type token for List<LearnQuestion>; the anonymous-style subclass keeps the generic element
 * type at runtime.
 */
package com.belvalin.ismileStudent.activity.learn;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.LearnQuestion;

import java.util.List;

class LearnQuestionListType extends TypeToken<List<LearnQuestion>> {

    final LoadQuestionsCallback parent;

    LearnQuestionListType(LoadQuestionsCallback parent) {
        this.parent = parent;
    }
}
