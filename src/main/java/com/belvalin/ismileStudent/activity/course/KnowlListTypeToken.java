/*
 * Gson TypeToken whose generic superclass holds List<StudentKnowlResult>, so getType gives the
 * type used to parse the knowledge list result.
 */
package com.belvalin.ismileStudent.activity.course;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.result.StudentKnowlResult;

import java.util.List;

class KnowlListTypeToken extends TypeToken<List<StudentKnowlResult>>{
    final KnowlListLoadCallback callback;

    KnowlListTypeToken(KnowlListLoadCallback callback){
        this.callback = callback;
    }
}
