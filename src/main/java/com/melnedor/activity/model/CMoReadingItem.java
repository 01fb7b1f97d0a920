/*
 * Holds one reading article's fields and exposes them only through getters, so the values come
 * from whatever sets the private fields, such as reflection-based JSON parsing.
 */
package com.melnedor.activity.model;

/**
 * One article row of the reading tab. reply_count arrives as text.
 */
public class CMoReadingItem {

    private String board_image;
    private String board_name;
    /**
     * The ids are int, so an absent value reads as 0, not null.
     */
    private int boardid;
    private int contentid;
    private String created;
    private String image;
    /**
     * Text, not a number: a count such as "12" must be parsed before any arithmetic.
     */
    private String reply_count;
    private String title;

    public String getBoard_image() {
        return board_image;
    }

    public String getBoard_name() {
        return board_name;
    }

    public int getBoardid() {
        return boardid;
    }

    public int getContentid() {
        return contentid;
    }

    public String getCreated() {
        return created;
    }

    public String getImage() {
        return image;
    }

    public String getReply_count() {
        return reply_count;
    }

    public String getTitle() {
        return title;
    }
}
