/*
 * Serializable data of one circle post with snake-case field names, filled from outside and read
 * through getters only; its pictures, praises and comments come as nested lists.
 */
package com.belvalin.foundation_util.model;

import java.util.List;

public class Circle implements java.io.Serializable {
    private String action_id;
    private String action_type;
    private String title;
    private String content_text;
    private String name;
    private String nickname;
    private String true_name;
    private String user_avatar;
    private String publish_date;
    private boolean praise_flag;
    /**
     * No field starts with a value, so each list is null, not empty, until something fills it.
     */
    private List<ResourceRequest> pic_array;
    private List<CirclePraise> praises;
    private List<CircleComment> remark_array;

    public String getAction_id() { return action_id; }
    public String getAction_type() { return action_type; }
    public String getTitle() { return title; }
    public String getContent_text() { return content_text; }
    public String getName() { return name; }
    public String getNickname() { return nickname; }
    public String getTrue_name() { return true_name; }
    public String getUser_avatar() { return user_avatar; }
    public String getPublish_date() { return publish_date; }
    public boolean isPraise_flag() { return praise_flag; }
    public List<ResourceRequest> getPic_array() { return pic_array; }
    public List<CirclePraise> getPraises() { return praises; }
    public List<CircleComment> getRemark_array() { return remark_array; }
}
