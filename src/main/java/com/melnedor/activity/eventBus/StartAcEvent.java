/*
 * Simple event that holds one class name string, set at construction.
 */
package com.melnedor.activity.eventBus;

public class StartAcEvent {
    public String classname;

    public StartAcEvent(String classname) {
        this.classname = classname;
    }
}
