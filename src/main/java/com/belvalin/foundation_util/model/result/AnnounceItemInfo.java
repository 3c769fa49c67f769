/*
 * One announcement: title, body text, the poster's name, nickname and avatar, the publish date as
 * text, and a list of pictures, each field with a setter.
 */
package com.belvalin.foundation_util.model.result;

import com.belvalin.foundation_util.model.PicInfo;
import java.util.List;

public class AnnounceItemInfo implements java.io.Serializable {
    /**
     * Has a setter but no getter, so it can be written here but not read back through this class.
     */
    private String action_id;
    private String title;
    private String content_text;
    private String name;
    private String nickname;
    private String user_avatar;
    private String publish_date;
    /**
     * Serializing this object also serializes the list, which works because PicInfo is
     * Serializable too; the list may be null until set.
     */
    private List<PicInfo> pic_array;

    public void setAction_id(String action_id) { this.action_id = action_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent_text() { return content_text; }
    public void setContent_text(String content_text) { this.content_text = content_text; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getUser_avatar() { return user_avatar; }
    public void setUser_avatar(String user_avatar) { this.user_avatar = user_avatar; }
    public String getPublish_date() { return publish_date; }
    public void setPublish_date(String publish_date) { this.publish_date = publish_date; }
    public List<PicInfo> getPic_array() { return pic_array; }
    public void setPic_array(List<PicInfo> pic_array) { this.pic_array = pic_array; }
}
