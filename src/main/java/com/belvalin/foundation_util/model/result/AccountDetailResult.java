/*
 * Account details (id, nm, nickname, truename, gender, userpic) as text, with getters only; having
 * no setters or constructor, the fields stay null unless filled by reflection.
 */
package com.belvalin.foundation_util.model.result;

public class AccountDetailResult {
    private String id;
    private String nm;
    private String nickname;
    private String truename;
    private String gender;
    private String userpic;

    public String getId() { return id; }
    public String getNm() { return nm; }
    public String getNickname() { return nickname; }
    public String getTruename() { return truename; }
    public String getGender() { return gender; }
    public String getUserpic() { return userpic; }
}
