/*
 * Read-only author data: three text fields with getters only. userid is text here.
 */
package com.melnedor.activity.model;

/**
 * The author of a comment.
 */
public class PQDCommentUserInfo {

    private String userid;
    private String user_name;
    private String user_image;

    public String getUserid() {
        return userid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_image() {
        return user_image;
    }
}
