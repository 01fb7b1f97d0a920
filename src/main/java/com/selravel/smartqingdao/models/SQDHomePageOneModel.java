/*
 * Holds one home-page post item: an int ID plus strings for the small picture, post_cart, date,
 * content, excerpt, post_hd, link and title. The fields are public and also have accessors, and
 * both reach the same storage.
 */
package com.selravel.smartqingdao.models;

public class SQDHomePageOneModel {

    /**
     * Because the fields are public, code may bypass the accessors, and a value set either way is
     * seen through both. ID reads 0 until set.
     */
    public int ID;
    public String item_small_pic;
    /**
     * The name is used as it stands, and so is post_hd below.
     */
    public String post_cart;

    public String post_date;
    public String post_content;
    public String post_excerpt;

    public String post_hd;
    public String post_link;
    public String post_title;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getItem_small_pic() {
        return item_small_pic;
    }

    public void setItem_small_pic(String item_small_pic) {
        this.item_small_pic = item_small_pic;
    }

    public String getPost_cart() {
        return post_cart;
    }

    public void setPost_cart(String post_cart) {
        this.post_cart = post_cart;
    }

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public void setPost_excerpt(String post_excerpt) {
        this.post_excerpt = post_excerpt;
    }

    public String getPost_hd() {
        return post_hd;
    }

    public void setPost_hd(String post_hd) {
        this.post_hd = post_hd;
    }

    public String getPost_link() {
        return post_link;
    }

    public void setPost_link(String post_link) {
        this.post_link = post_link;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }
}
