/*
 * A mutable bean of the account data, each field with a plain getter and setter and no checks.
 * userid and sex are ints that read 0 when never set, and timeout is kept as text, so any time it
 * carries must be parsed by the reader. PQDRegisterRoot.Data extends this class and adds only
 * bind, so a field changed here changes that response too.
 */
package com.melnedor.activity.model;

/**
 * The signed-in user. It is the data of a login response, is kept on MyApplication and cached as
 * JSON by CacheManager. Logged in means a non-empty user_token.
 */
public class MoUserInfo {

    private int userid;
    private String user_token;
    private String username;
    private String phone;
    private String photo;
    private String nickname;
    /**
     * sex has no range check, and 0 is also the value when it was never set.
     */
    private int sex;
    private String invitation_code;
    /**
     * timeout is text, not a number or date, so callers compare or parse it themselves.
     */
    private String timeout;
    private String bind_code;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getBind_code() {
        return bind_code;
    }

    public void setBind_code(String bind_code) {
        this.bind_code = bind_code;
    }
}
