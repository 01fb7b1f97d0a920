/*
 * Groups the view references of one details screen (one ImageView, six TextViews, one WebView and
 * one Button) so they can be passed around as a single object. It holds no logic: a setter stores
 * each view and the matching getter hands it back. Every field stays null until its setter runs,
 * so a caller must fill the holder before reading from it.
 */
package com.selravel.smartqingdao.parameters;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The implicit no-argument constructor leaves all nine fields null, and nothing is checked, copied
 * or synchronized on the way in or out.
 */
public class SQDDailyBenefitParameters {

    /**
     * These fields have package access, so classes in this package can read or replace them
     * directly without going through the accessors below.
     */
    ImageView activity_dailybenefit_details_layout_img;
    TextView activity_dailybenefit_details_layout_title;
    TextView activity_dailybenefit_details_layout_desc_title;
    TextView activity_dailybenefit_details_layout_member_price;
    TextView activity_dailybenefit_details_layout_the_original_price;
    TextView activity_dailybenefit_details_layout_Source;
    TextView activity_dailybenefit_details_layout_price_time;



    /**
     * Like the text fields, the WebView is a plain reference; the holder never loads content into
     * it or configures it.
     */
    WebView activity_dailybenefit_details_layout_webview;

    /**
     * The holder only stores this Button and never attaches a listener or changes its state.
     */
    Button activity_dailybenefit_details_layout_check_original_button;

    /**
     * Returns the same view object that was stored, not a copy, or null if the setter was never
     * called.
     */
    public ImageView getActivity_dailybenefit_details_layout_img() {
        return activity_dailybenefit_details_layout_img;
    }

    /**
     * Overwrites any earlier reference, so repeated calls keep only the last view given, and
     * passing null clears the slot.
     */
    public void setActivity_dailybenefit_details_layout_img(ImageView activity_dailybenefit_details_layout_img) {
        this.activity_dailybenefit_details_layout_img = activity_dailybenefit_details_layout_img;
    }

    public TextView getActivity_dailybenefit_details_layout_title() {
        return activity_dailybenefit_details_layout_title;
    }

    public void setActivity_dailybenefit_details_layout_title(TextView activity_dailybenefit_details_layout_title) {
        this.activity_dailybenefit_details_layout_title = activity_dailybenefit_details_layout_title;
    }

    public TextView getActivity_dailybenefit_details_layout_desc_title() {
        return activity_dailybenefit_details_layout_desc_title;
    }

    public void setActivity_dailybenefit_details_layout_desc_title(TextView activity_dailybenefit_details_layout_desc_title) {
        this.activity_dailybenefit_details_layout_desc_title = activity_dailybenefit_details_layout_desc_title;
    }

    public TextView getActivity_dailybenefit_details_layout_member_price() {
        return activity_dailybenefit_details_layout_member_price;
    }

    public void setActivity_dailybenefit_details_layout_member_price(TextView activity_dailybenefit_details_layout_member_price) {
        this.activity_dailybenefit_details_layout_member_price = activity_dailybenefit_details_layout_member_price;
    }

    public TextView getActivity_dailybenefit_details_layout_the_original_price() {
        return activity_dailybenefit_details_layout_the_original_price;
    }

    public void setActivity_dailybenefit_details_layout_the_original_price(TextView activity_dailybenefit_details_layout_the_original_price) {
        this.activity_dailybenefit_details_layout_the_original_price = activity_dailybenefit_details_layout_the_original_price;
    }

    public TextView getActivity_dailybenefit_details_layout_Source() {
        return activity_dailybenefit_details_layout_Source;
    }

    public void setActivity_dailybenefit_details_layout_Source(TextView activity_dailybenefit_details_layout_Source) {
        this.activity_dailybenefit_details_layout_Source = activity_dailybenefit_details_layout_Source;
    }

    public TextView getActivity_dailybenefit_details_layout_price_time() {
        return activity_dailybenefit_details_layout_price_time;
    }

    public void setActivity_dailybenefit_details_layout_price_time(TextView activity_dailybenefit_details_layout_price_time) {
        this.activity_dailybenefit_details_layout_price_time = activity_dailybenefit_details_layout_price_time;
    }

    /**
     * Like the other getters, this returns null until the matching setter has run, so code that
     * loads pages into it needs that setter called first.
     */
    public WebView getActivity_dailybenefit_details_layout_webview() {
        return activity_dailybenefit_details_layout_webview;
    }

    public void setActivity_dailybenefit_details_layout_webview(WebView activity_dailybenefit_details_layout_webview) {
        this.activity_dailybenefit_details_layout_webview = activity_dailybenefit_details_layout_webview;
    }

    public Button getActivity_dailybenefit_details_layout_check_original_button() {
        return activity_dailybenefit_details_layout_check_original_button;
    }

    /**
     * Stores the reference as is, with no side effect on the Button, matching every other setter
     * in the class.
     */
    public void setActivity_dailybenefit_details_layout_check_original_button(Button activity_dailybenefit_details_layout_check_original_button) {
        this.activity_dailybenefit_details_layout_check_original_button = activity_dailybenefit_details_layout_check_original_button;
    }
}
