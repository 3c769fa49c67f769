/*
 * One study node: id, name, type, testPattern, resource path and name, and relStudyNodeStudentId,
 * all text.
 */
package com.belvalin.foundation_util.model.result;

public class StudyNodeArray {
    private String studyNodeId;
    private String studyNodeName;
    private String studyNodeType;
    private String testPattern;
    private String resourcePath;
    private String resourceName;
    private String relStudyNodeStudentId;

    public String getStudyNodeId() { return studyNodeId; }
    public String getStudyNodeName() { return studyNodeName; }
    public String getStudyNodeType() { return studyNodeType; }
    public String getTestPattern() { return testPattern; }
    public String getResourcePath() { return resourcePath; }
    public String getResourceName() { return resourceName; }
    public String getRelStudyNodeStudentId() { return relStudyNodeStudentId; }
}
