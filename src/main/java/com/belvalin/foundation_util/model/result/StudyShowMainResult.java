/*
 * A study path's main view: course and path ids, hasAccess, lastStudyNodeId, relStudentKnowl,
 * studyTime and the list of study nodes.
 */
package com.belvalin.foundation_util.model.result;

import java.util.List;

public class StudyShowMainResult {
    private String courseId;
    private String hasAccess;
    private String lastStudyNodeId;
    private String relStudentKnowl;
    /**
     * Each element is one StudyNodeArray node; the list may be null if never filled.
     */
    private List<StudyNodeArray> studyNodeArray;
    private String studyPathId;
    private String studyPathStudentInfoId;
    private String studyTime;

    public String getCourseId() { return courseId; }
    public String getHasAccess() { return hasAccess; }
    public String getLastStudyNodeId() { return lastStudyNodeId; }
    public String getRelStudentKnowl() { return relStudentKnowl; }
    public List<StudyNodeArray> getStudyNodeArray() { return studyNodeArray; }
    public String getStudyPathId() { return studyPathId; }
    public String getStudyPathStudentInfoId() { return studyPathStudentInfoId; }
    public String getStudyTime() { return studyTime; }
}
