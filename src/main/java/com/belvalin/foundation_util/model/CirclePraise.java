/*
 * Serializable entry for one praise on a circle post, holding only an image string.
 */
package com.belvalin.foundation_util.model;

public class CirclePraise implements java.io.Serializable {
    private String img;

    public String getImg() { return img; }
}
