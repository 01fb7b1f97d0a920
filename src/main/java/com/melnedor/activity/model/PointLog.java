package com.melnedor.activity.model;

/**
 * One points record of the history list: what earned or spent the points, the change (negative
 * when spent) and when it happened, as the server formats it.
 */
public class PointLog {

    private String name;
    private int point;
    private String created_at;

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public String getCreated_at() {
        return created_at;
    }
}
