/*
 * One course in a class: ids, name and picture path, read-only text.
 */
package com.belvalin.foundation_util.model.result;

public class StudyAllCourseResult {
    private String classesId;
    private String courseId;
    private String courseName;
    private String coursePicPath;

    public String getClassesId() { return classesId; }
    public String getCourseId() { return courseId; }
    public String getCourseName() { return courseName; }
    public String getCoursePicPath() { return coursePicPath; }
}
