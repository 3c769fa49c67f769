/*
 * One serializable message: id, said, name, title, content, publish_date and stat.
 */
package com.belvalin.foundation_util.model.result;

public class MessageResult implements java.io.Serializable {
    private String id;
    private String said;
    private String name;
    private String title;
    private String content;
    private String publish_date;
    private String stat;

    public String getId() { return id; }
    public String getSaid() { return said; }
    public String getName() { return name; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getPublish_date() { return publish_date; }
    public String getStat() { return stat; }
    /**
     * The only setter, so stat is the one field that can be changed after the object is filled.
     */
    public void setStat(String stat) { this.stat = stat; }
}
