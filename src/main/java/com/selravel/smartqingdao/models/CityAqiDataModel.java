/*
 * Plain holder for one city's air-quality entry. It stores the name, an order index, overall AQI
 * value, level and type, health and suggestion text, and for each pollutant both a reading and an
 * AQI figure. Every field is a String with a matching getter and setter, and no parsing or
 * validation happens here.
 */
package com.selravel.smartqingdao.models;

public class CityAqiDataModel {

    /**
     * Stored as text, so sorting on it compares characters; for example "10" sorts before "9".
     */
    String orderindex;
    String health;
    String suggest;
    /**
     * The pollutant readings PM10, O3, CO, NO2, SO2 and PM2d5 each pair with an AQI field of the
     * same prefix further down.
     */
    String PM10;
    String O3;
    String CO;
    String NO2;
    String SO2;
    String aqilevel;
    /**
     * Kept as a String, so any numeric use needs the caller to convert it, and a non-numeric value
     * would fail at that point.
     */
    String aqival;
    String name;
    /**
     * The name is used as it stands; its getter and setter keep the same spelling.
     */
    String PM2d5;
    String PM2d5AQI;
    String PM10AQI;
    String O3AQI;
    String COAQI;
    String NO2AQI;
    String SO2AQI;
    String aqitype;

    public String getAqitype() {
        return aqitype;
    }

    public void setAqitype(String aqitype) {
        this.aqitype = aqitype;
    }

    public String getSO2AQI() {
        return SO2AQI;
    }

    /**
     * The parameter differs from the field only by the case of its first letter, so the plain
     * assignment writes to the field without needing this.
     */
    public void setSO2AQI(String sO2AQI) {
        SO2AQI = sO2AQI;
    }

    public String getNO2AQI() {
        return NO2AQI;
    }

    public void setNO2AQI(String nO2AQI) {
        NO2AQI = nO2AQI;
    }

    public String getCOAQI() {
        return COAQI;
    }

    public void setCOAQI(String cOAQI) {
        COAQI = cOAQI;
    }

    public String getO3AQI() {
        return O3AQI;
    }

    public void setO3AQI(String o3aqi) {
        O3AQI = o3aqi;
    }

    public String getPM10AQI() {
        return PM10AQI;
    }

    public void setPM10AQI(String pM10AQI) {
        PM10AQI = pM10AQI;
    }

    public String getPM2d5AQI() {
        return PM2d5AQI;
    }

    public void setPM2d5AQI(String pM2d5AQI) {
        PM2d5AQI = pM2d5AQI;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAqival() {
        return aqival;
    }

    public void setAqival(String aqival) {
        this.aqival = aqival;
    }

    public String getAqilevel() {
        return aqilevel;
    }

    public void setAqilevel(String aqilevel) {
        this.aqilevel = aqilevel;
    }

    public String getSO2() {
        return SO2;
    }

    public void setSO2(String sO2) {
        SO2 = sO2;
    }

    public String getNO2() {
        return NO2;
    }

    public void setNO2(String nO2) {
        NO2 = nO2;
    }

    public String getCO() {
        return CO;
    }

    public void setCO(String cO) {
        CO = cO;
    }

    public String getO3() {
        return O3;
    }

    public void setO3(String o3) {
        O3 = o3;
    }

    public String getPM10() {
        return PM10;
    }

    public void setPM10(String pM10) {
        PM10 = pM10;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getPM2d5() {
        return PM2d5;
    }

    public void setPM2d5(String pM2d5) {
        PM2d5 = pM2d5;
    }

    public String getOrderindex() {
        return orderindex;
    }

    public void setOrderindex(String orderindex) {
        this.orderindex = orderindex;
    }

}
