/*
 * Holds one course. It has getters only, so once an object exists, code can change only its two
 * lists, through the live lists those getters return. Being Serializable, it travels whole in an
 * extra, together with its CourseClass and OutLine lists.
 */
package com.belvalin.ismileStudent.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A course as the course search returns it, passed between screens in the "course" extra.
 */
public class Course implements Serializable {

    private String courseId;

    private String courseName;

    private String courseImg;

    /**
     * HTML text.
     */
    private String courseDetail;

    /**
     * Last update time in milliseconds, as a numeric string.
     */
    private String udate;

    /**
     * Kept as a string; it must be parsed before any arithmetic, as must knowlTotal.
     */
    private String studentTotal;

    private String knowlTotal;

    /**
     * Starts empty, so a Course built by its constructor never has a null list here or in outline.
     */
    private List<CourseClass> classes = new ArrayList<CourseClass>();

    private List<OutLine> outline = new ArrayList<OutLine>();

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseDetail() {
        return courseDetail;
    }

    public String getUdate() {
        return udate;
    }

    public String getStudentTotal() {
        return studentTotal;
    }

    public String getKnowlTotal() {
        return knowlTotal;
    }

    /**
     * Returns the live list, not a copy, so changes to it change the course.
     */
    public List<CourseClass> getClasses() {
        return classes;
    }

    public List<OutLine> getOutline() {
        return outline;
    }
}
