/*
 * Holds one recommended board's data as plain mutable fields, each read and written only through
 * its own getter and setter, with no checks or conversion.
 */
package com.melnedor.activity.model;

public class RecommendBean {

    /**
     * Defaults to 0 until setBoardid is called, so a 0 cannot be told apart from an unset id.
     */
    private int boardid;
    private String board_name;
    private String board_image;
    private String description;
    private String url;
    /**
     * Kept as an int rather than a boolean, and no range is enforced, so any int value is stored
     * as given.
     */
    private int subscribe_status;
    /**
     * Like subscribe_count, a plain int with no check against negative values.
     */
    private int article_count;
    private int subscribe_count;

    public int getBoardid() {
        return boardid;
    }

    public void setBoardid(int boardid) {
        this.boardid = boardid;
    }

    public String getBoard_name() {
        return board_name;
    }

    public void setBoard_name(String board_name) {
        this.board_name = board_name;
    }

    public String getBoard_image() {
        return board_image;
    }

    public void setBoard_image(String board_image) {
        this.board_image = board_image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSubscribe_status() {
        return subscribe_status;
    }

    public void setSubscribe_status(int subscribe_status) {
        this.subscribe_status = subscribe_status;
    }

    public int getArticle_count() {
        return article_count;
    }

    public void setArticle_count(int article_count) {
        this.article_count = article_count;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
    }
}
