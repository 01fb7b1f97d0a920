/*
 * Wraps a single tab string, which stays null until setTab is called.
 */
package com.melnedor.activity.model;

public class TabsInfo {
    String tab;

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}
