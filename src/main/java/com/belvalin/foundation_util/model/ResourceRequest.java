/*
 * Serializable holder for one image path, set through its setter.
 */
package com.belvalin.foundation_util.model;

public class ResourceRequest implements java.io.Serializable {
    private String imagePath;

    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
}
