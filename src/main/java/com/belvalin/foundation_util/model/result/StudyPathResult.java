/*
 * One study path: id, name, a node count, studyNumber, avgPassTime and avgStudyAccess.
 */
package com.belvalin.foundation_util.model.result;

public class StudyPathResult {
    private String studyPathId;
    private String studyPathName;
    /**
     * An int count, not a list; getStudyNodeCount returns it.
     */
    private int studyNodeArray;
    private String studyNumber;
    private String avgPassTime;
    private String avgStudyAccess;

    public String getStudyPathId() { return studyPathId; }
    public String getStudyPathName() { return studyPathName; }
    public int getStudyNodeCount() { return studyNodeArray; }
    public String getStudyNumber() { return studyNumber; }
    public String getAvgPassTime() { return avgPassTime; }
    public String getAvgStudyAccess() { return avgStudyAccess; }
}
