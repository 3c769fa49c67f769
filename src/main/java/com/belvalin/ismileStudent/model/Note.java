/*
 * Read-only holder of a note's id, content and course name. Being Serializable, the whole object
 * travels in the extra.
 */
package com.belvalin.ismileStudent.model;

import java.io.Serializable;

/**
 * A note as queryNotes returns it, passed to the detail screen in the "note" extra.
 */
public class Note implements Serializable {

    private String ID;

    /**
     * HTML text.
     */
    private String content;

    /**
     * Name of the course the note was taken in.
     */
    private String course;

    public String getID() {
        return ID;
    }

    public String getContent() {
        return content;
    }

    public String getCourse() {
        return course;
    }
}
