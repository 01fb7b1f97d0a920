/*
 * Ties a carrier id string to two sets of traffic data: an inpvovince model and an incountry
 * model. All three fields stay null until set. Both models have the same shape, a price-tag list
 * plus an inserver string.
 */
package com.selravel.smartqingdao.models;

public class PhoneTrafficDataModel {
    String carrierid;
    /**
     * The field is spelled inpvovince while its type uses Inprovince; the getter and setter keep
     * the field's spelling.
     */
    PhoneTrafficInprovinceModel inpvovince;
    PhoneTrafficIncountryModel incountry;

    public String getCarrierid() {
        return carrierid;
    }

    public void setCarrierid(String carrierid) {
        this.carrierid = carrierid;
    }

    public PhoneTrafficInprovinceModel getInpvovince() {
        return inpvovince;
    }

    public void setInpvovince(PhoneTrafficInprovinceModel inpvovince) {
        this.inpvovince = inpvovince;
    }

    public PhoneTrafficIncountryModel getIncountry() {
        return incountry;
    }

    public void setIncountry(PhoneTrafficIncountryModel incountry) {
        this.incountry = incountry;
    }
}
