/*
 * Pairs a start and an end CustomPOIItemModel. Each field stays null until its setter is called.
 */
package com.selravel.smartqingdao.models;

public class RealBusStartEndModel {
    CustomPOIItemModel start;
    CustomPOIItemModel end;

    public CustomPOIItemModel getStart() {
        return start;
    }

    public void setStart(CustomPOIItemModel start) {
        this.start = start;
    }

    public CustomPOIItemModel getEnd() {
        return end;
    }

    public void setEnd(CustomPOIItemModel end) {
        this.end = end;
    }
}
