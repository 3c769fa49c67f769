/*
 * Gson TypeToken whose generic superclass holds List<StudyPathResult>, so getType gives the type
 * used to parse study path results.
 */
package com.belvalin.ismileStudent.activity.course;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_util.model.result.StudyPathResult;

import java.util.List;

class StudyPathTypeToken extends TypeToken<List<StudyPathResult>>{
    final StudyPathLoadCallback callback;

    StudyPathTypeToken(StudyPathLoadCallback callback){
        this.callback = callback;
    }
}
