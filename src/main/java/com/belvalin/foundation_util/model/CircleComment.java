/*
 * Serializable data of one comment under a circle post, read-only once filled, with the
 * commenter's name held three ways: login name, nickname and true name.
 */
package com.belvalin.foundation_util.model;

public class CircleComment implements java.io.Serializable {
    private String remark_content;
    private String remark_name;
    private String remark_nickname;
    private String remark_true_name;

    public String getRemark_content() { return remark_content; }
    public String getRemark_name() { return remark_name; }
    public String getRemark_nickname() { return remark_nickname; }
    public String getRemark_true_name() { return remark_true_name; }
}
