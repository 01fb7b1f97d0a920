/*
 * Keeps three ImageView and three TextView references, numbered One to Three, each with a getter
 * and a setter. No method validates, copies or pairs them. Fields start as null, so a getter
 * returns null until its matching setter has run.
 */
package com.selravel.smartqingdao.parameters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * With no explicit constructor and package-private fields, the default constructor leaves all six
 * fields null. Code in the same package can reach the fields without the accessors.
 */
public class SQDServiceAdapterParameters {

    /**
     * The number in each name is the only link between an ImageView and the TextView of the same
     * number.
     */
    ImageView listview_service_item_layout_One_ImageView;

    ImageView listview_service_item_layout_Two_ImageView;

    ImageView listview_service_item_layout_Three_ImageView;

    TextView listview_service_item_layout_One_TextView;

    TextView listview_service_item_layout_Two_TextView;

    TextView listview_service_item_layout_Three_TextView;

    /**
     * Returns the field as stored, null included.
     */
    public ImageView getListview_service_item_layout_One_ImageView() {
        return listview_service_item_layout_One_ImageView;
    }

    public void setListview_service_item_layout_One_ImageView(ImageView listview_service_item_layout_One_ImageView) {
        this.listview_service_item_layout_One_ImageView = listview_service_item_layout_One_ImageView;
    }

    public ImageView getListview_service_item_layout_Two_ImageView() {
        return listview_service_item_layout_Two_ImageView;
    }

    public void setListview_service_item_layout_Two_ImageView(ImageView listview_service_item_layout_Two_ImageView) {
        this.listview_service_item_layout_Two_ImageView = listview_service_item_layout_Two_ImageView;
    }

    public ImageView getListview_service_item_layout_Three_ImageView() {
        return listview_service_item_layout_Three_ImageView;
    }

    public void setListview_service_item_layout_Three_ImageView(ImageView listview_service_item_layout_Three_ImageView) {
        this.listview_service_item_layout_Three_ImageView = listview_service_item_layout_Three_ImageView;
    }

    public TextView getListview_service_item_layout_One_TextView() {
        return listview_service_item_layout_One_TextView;
    }

    public void setListview_service_item_layout_One_TextView(TextView listview_service_item_layout_One_TextView) {
        this.listview_service_item_layout_One_TextView = listview_service_item_layout_One_TextView;
    }

    public TextView getListview_service_item_layout_Two_TextView() {
        return listview_service_item_layout_Two_TextView;
    }

    public void setListview_service_item_layout_Two_TextView(TextView listview_service_item_layout_Two_TextView) {
        this.listview_service_item_layout_Two_TextView = listview_service_item_layout_Two_TextView;
    }

    public TextView getListview_service_item_layout_Three_TextView() {
        return listview_service_item_layout_Three_TextView;
    }

    /**
     * Overwrites any earlier reference; passing null clears it.
     */
    public void setListview_service_item_layout_Three_TextView(TextView listview_service_item_layout_Three_TextView) {
        this.listview_service_item_layout_Three_TextView = listview_service_item_layout_Three_TextView;
    }
}
