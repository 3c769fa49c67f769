/*
 * Data of one class and its course; classState is the one field that also has a setter, so callers
 * can change it after the data is filled.
 */
package com.belvalin.foundation_util.model;

public class ClassRight {
    private String class_id;
    private String class_name;
    private String course_name;
    private String classState;

    public String getClass_id() { return class_id; }
    public String getClass_name() { return class_name; }
    public String getCourse_name() { return course_name; }
    public String getClassState() { return classState; }
    public void setClassState(String classState) { this.classState = classState; }
}
