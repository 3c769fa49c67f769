/*
 * One banner course: ID, image and name as text, read-only.
 */
package com.belvalin.foundation_util.model.result;

public class BannerCourseResult {
    private String ID;
    private String image;
    private String name;

    public String getID() { return ID; }
    public String getImage() { return image; }
    public String getName() { return name; }
}
