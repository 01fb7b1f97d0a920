/*
 * Holds a PhoneTrafficPriceTagModel list and an inserver string. It has the same shape as
 * PhoneTrafficIncountryModel, and its fields stay null until set.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

public class PhoneTrafficInprovinceModel {
    ArrayList<PhoneTrafficPriceTagModel> list;
    String inserver;

    public ArrayList<PhoneTrafficPriceTagModel> getList() {
        return list;
    }

    public void setList(ArrayList<PhoneTrafficPriceTagModel> list) {
        this.list = list;
    }

    public String getInserver() {
        return inserver;
    }

    public void setInserver(String inserver) {
        this.inserver = inserver;
    }


}
