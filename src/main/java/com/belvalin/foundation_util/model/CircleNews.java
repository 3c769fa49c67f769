/*
 * Data of one circle notification: a post's author and text together with one comment on it and
 * that commenter, plus the post's pictures. Unlike Circle it does not implement Serializable, so
 * it cannot be passed where a Serializable is required.
 */
package com.belvalin.foundation_util.model;

import java.util.List;

public class CircleNews {
    private String action_id;
    private String user_id;
    private String content_text;
    private String name;
    private String nickname;
    private String true_name;
    private String remark_content;
    private String remark_date;
    private String remark_name;
    private String remark_nickname;
    private String remark_true_name;
    private String remark_user_avatar;
    /**
     * Pictures here are PicInfo, while Circle uses ResourceRequest.
     */
    private List<PicInfo> pic_array;

    public String getAction_id() { return action_id; }
    public String getUser_id() { return user_id; }
    public String getContent_text() { return content_text; }
    public String getName() { return name; }
    public String getNickname() { return nickname; }
    public String getTrue_name() { return true_name; }
    public String getRemark_content() { return remark_content; }
    public String getRemark_date() { return remark_date; }
    public String getRemark_name() { return remark_name; }
    public String getRemark_nickname() { return remark_nickname; }
    public String getRemark_true_name() { return remark_true_name; }
    public String getRemark_user_avatar() { return remark_user_avatar; }
    public List<PicInfo> getPic_array() { return pic_array; }
}
