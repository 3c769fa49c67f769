/*
 * Wraps a StudyAllCourseResult list that starts empty, not null; the setter stores the given list
 * as is, null included, and the getter returns that same instance.
 */
package com.belvalin.ismileStudent.model;

import com.belvalin.foundation_util.model.result.StudyAllCourseResult;

import java.util.ArrayList;
import java.util.List;

public class StudyAllCourseResultItem {

    private List<StudyAllCourseResult> courseResults = new ArrayList<StudyAllCourseResult>();

    public List<StudyAllCourseResult> getCourseResults() {
        return courseResults;
    }

    public void setCourseResults(List<StudyAllCourseResult> courseResults) {
        this.courseResults = courseResults;
    }
}
