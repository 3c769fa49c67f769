/*
 * Captures the generic type List<LearnQuestion> so Gson can build typed question objects from the
 * result JSON.
 */
package com.belvalin.ismileStudent.activity.learn;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.LearnQuestion;

import java.util.List;

class QuestionListTypeToken extends TypeToken<List<LearnQuestion>> {
    final QuestionListCallback parent;

    QuestionListTypeToken(QuestionListCallback parent) {
        this.parent = parent;
    }
}
