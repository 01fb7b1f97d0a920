/*
 * Groups five home-page sections, ad, column, headline, notice and special, each typed by its own
 * model class. Each field stays null until its setter is called, so readers must handle a missing
 * section.
 */
package com.selravel.smartqingdao.models;

public class SQDHomePageAllModel {
    /**
     * Any section left unset makes its getter return null, not an empty model.
     */
    SQDHomePageADOneModel ad;
    SQDHomePageColumnOneModel column;
    SQDHomePageHeadlineOneModel headline;
    SQDHomePageNoticeOneModel notice;
    SQDHomePageSpecialOneModel special;

    public SQDHomePageADOneModel getAd() {
        return ad;
    }

    public void setAd(SQDHomePageADOneModel ad) {
        this.ad = ad;
    }

    public SQDHomePageColumnOneModel getColumn() {
        return column;
    }

    public void setColumn(SQDHomePageColumnOneModel column) {
        this.column = column;
    }

    public SQDHomePageHeadlineOneModel getHeadline() {
        return headline;
    }

    public void setHeadline(SQDHomePageHeadlineOneModel headline) {
        this.headline = headline;
    }

    public SQDHomePageNoticeOneModel getNotice() {
        return notice;
    }

    public void setNotice(SQDHomePageNoticeOneModel notice) {
        this.notice = notice;
    }

    public SQDHomePageSpecialOneModel getSpecial() {
        return special;
    }

    public void setSpecial(SQDHomePageSpecialOneModel special) {
        this.special = special;
    }
}
