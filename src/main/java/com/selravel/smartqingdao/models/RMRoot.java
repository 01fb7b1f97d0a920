/*
 * Top-level holder for a list of NewBean results, along with show_style, tm, token and
 * recomandStatus. All fields are private and reached through matching getters and setters.
 */
package com.selravel.smartqingdao.models;

import java.util.List;

public class RMRoot {
    private List<NewBean> result_list;
    private String show_style;
    /**
     * A long, so it reads 0 until set, unlike the String fields, which read null.
     */
    private long tm;
    private String token;
    /**
     * An int that defaults to 0 when never set; the class itself gives no meaning to its values.
     */
    private int recomandStatus;

    public List<NewBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<NewBean> result_list) {
        this.result_list = result_list;
    }

    public String getShow_style() {
        return show_style;
    }

    public void setShow_style(String show_style) {
        this.show_style = show_style;
    }

    public long getTm() {
        return tm;
    }

    public void setTm(long tm) {
        this.tm = tm;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getRecomandStatus() {
        return recomandStatus;
    }

    public void setRecomandStatus(int recomandStatus) {
        this.recomandStatus = recomandStatus;
    }
}
