/*
 * Outline rows come as a flat list. A chapter's points are linked to it only through pId, so
 * grouping them means matching pId values across rows. pointtype is a string and is compared with
 * "0" or "1".
 */
package com.belvalin.ismileStudent.model;

import java.io.Serializable;

/**
 * One row of a course outline: a chapter (pointtype "0") or a point in it (pointtype "1").
 */
public class OutLine implements Serializable {

    /**
     * The parent row, "0" for a top-level row.
     */
    private String pId;

    private String name;

    private String pointtype;

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getPointtype() {
        return pointtype;
    }
}
