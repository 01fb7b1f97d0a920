/*
 * Wraps a single top string, which stays null until setTop is called.
 */
package com.melnedor.activity.model;

public class TopInfo {
    String top;

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }
}
