/*
 * Describes one station on a route with a string id, a name and an order, plus integer num and
 * defaultstop values. Fields are package-private, with plain accessors.
 */
package com.selravel.smartqingdao.models;

public class RealBusRouteStationModel {
    String stationid;
    int num;
    /**
     * An int, so it reads 0 when never set.
     */
    int defaultstop;
    String stationname;
    /**
     * Held as a String, so text ordering puts "10" before "2"; compare numerically if a route
     * order is needed.
     */
    String order;

    public String getStationid() {
        return stationid;
    }
    public void setStationid(String stationid) {
        this.stationid = stationid;
    }
    public int getNum() {
        return num;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public int getDefaultstop() {
        return defaultstop;
    }
    public void setDefaultstop(int defaultstop) {
        this.defaultstop = defaultstop;
    }
    public String getStationname() {
        return stationname;
    }
    public void setStationname(String stationname) {
        this.stationname = stationname;
    }
    public String getOrder() {
        return order;
    }
    public void setOrder(String order) {
        this.order = order;
    }
}
