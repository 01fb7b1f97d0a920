/*
 * Holds firstloc and endloc as plain strings, with a getter and setter for each and no parsing.
 */
package com.selravel.smartqingdao.models;

public class RealBusTransferFLModel {
    String firstloc;
    String endloc;

    public String getFirstloc() {
        return firstloc;
    }

    public void setFirstloc(String firstloc) {
        this.firstloc = firstloc;
    }

    public String getEndloc() {
        return endloc;
    }

    public void setEndloc(String endloc) {
        this.endloc = endloc;
    }

}
