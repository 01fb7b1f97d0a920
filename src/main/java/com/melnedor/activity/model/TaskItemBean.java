package com.melnedor.activity.model;

/**
 * A points task: status 1 means done; times counts how often it was done.
 */
public class TaskItemBean {

    private int status;
    private int times;

    public int getStatus() {
        return status;
    }

    public int getTimes() {
        return times;
    }
}
