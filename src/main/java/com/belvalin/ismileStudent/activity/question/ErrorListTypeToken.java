/*
 * Gson TypeToken subclass that captures List<QuestionWrongResult> as a runtime Type, so fromJson
 * can return a typed list despite generic erasure.
 */
package com.belvalin.ismileStudent.activity.question;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.result.QuestionWrongResult;

import java.util.List;

class ErrorListTypeToken extends TypeToken<List<QuestionWrongResult>> {

    final ErrorListResponseCallback callback;

    ErrorListTypeToken(ErrorListResponseCallback errorListResponseCallback) {
        callback = errorListResponseCallback;
    }
}
