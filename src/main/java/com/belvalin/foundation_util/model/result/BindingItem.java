/*
 * One bound account: user_id, name, nickname, true_name, its true_name_stat and avatar, all text
 * with getters only.
 */
package com.belvalin.foundation_util.model.result;

public class BindingItem {
    private String user_id;
    private String name;
    private String nickname;
    private String true_name;
    private String true_name_stat;
    private String user_avatar;

    public String getUser_id() { return user_id; }
    public String getName() { return name; }
    public String getNickname() { return nickname; }
    public String getTrue_name() { return true_name; }
    public String getTrue_name_stat() { return true_name_stat; }
    public String getUser_avatar() { return user_avatar; }
}
