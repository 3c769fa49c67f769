/*
 * One course: COURSE_ID and COURSE_NAME, read-only.
 */
package com.belvalin.foundation_util.model.result;

public class SimpleCourseResult {
    private String COURSE_ID;
    private String COURSE_NAME;

    public String getCOURSE_ID() { return COURSE_ID; }
    public String getCOURSE_NAME() { return COURSE_NAME; }
}
