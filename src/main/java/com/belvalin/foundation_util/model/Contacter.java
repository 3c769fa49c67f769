/*
 * Serializable data of one contact, with snake-case fields plus contactState and sortLetters,
 * which are spelt in camel case. Only the id, the true-name status, the avatar and the sort
 * letters can be changed after filling; the rest is read-only.
 */
package com.belvalin.foundation_util.model;

public class Contacter implements java.io.Serializable {
    private String user_id;
    private String user_name;
    private String user_nickname;
    private String true_name;
    private String true_name_stat;
    private String user_avatar;
    private String telephone;
    private String teacher_flag;
    private String contactState;
    /**
     * Starts as null until a filler or setSortLetters sets it.
     */
    private String sortLetters;

    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getUser_name() { return user_name; }
    public String getUser_nickname() { return user_nickname; }
    public String getTrue_name() { return true_name; }
    public String getTrue_name_stat() { return true_name_stat; }
    public void setTrue_name_stat(String true_name_stat) { this.true_name_stat = true_name_stat; }
    public String getUser_avatar() { return user_avatar; }
    public void setUser_avatar(String user_avatar) { this.user_avatar = user_avatar; }
    public String getTelephone() { return telephone; }
    public String getTeacher_flag() { return teacher_flag; }
    public String getContactState() { return contactState; }
    public String getSortLetters() { return sortLetters; }
    public void setSortLetters(String sortLetters) { this.sortLetters = sortLetters; }
}
