/*
 * Mutable holder for one board: a numeric id, name, description, image and url strings, and three
 * integer counters, each with a plain getter and setter. No setter checks or converts its
 * argument, so every value comes back exactly as stored, including null strings.
 */
package com.melnedor.activity.model;

public class BoardInfo {
    /**
     * A primitive int, so it reads 0 until setBoardid is called.
     */
    private int boardid;
    private String board_name;
    private String description;
    private String board_image;
    private String url;
    private int subscribe_count;
    /**
     * A separate int from subscribe_count; changing one never changes the other, and the class
     * gives its values no meaning.
     */
    private int subscribe_status;
    private int article_count;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBoard_image() {
        return board_image;
    }

    public void setBoard_image(String board_image) {
        this.board_image = board_image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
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
}
