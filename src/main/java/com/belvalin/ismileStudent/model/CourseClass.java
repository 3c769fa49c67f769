/*
 * Holds one joinable class of a course. isJoin is the only field with a setter, so it is the one
 * value a screen can change after the object is built, such as marking the class joined.
 */
package com.belvalin.ismileStudent.model;

import java.io.Serializable;

/**
 * A class of a course that a student can join.
 */
public class CourseClass implements Serializable {

    private String id;

    private String name;

    private String code;

    /**
     * "1": joining needs a verification text the teacher checks.
     */
    private String type;

    /**
     * Whether the current user is a member.
     */
    private boolean isJoin;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public boolean isJoin() {
        return isJoin;
    }

    /**
     * Changes only this object; nothing here tells the server.
     */
    public void setIsJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }
}
