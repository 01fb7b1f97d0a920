/*
 * Wraps a product list of SQDHomePageSpecialTwoModel entries; it stays null until setProduct is
 * called.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

public class SQDDailyBenefitDetailsCollectTwoModel {

    ArrayList<SQDHomePageSpecialTwoModel> product;

    public ArrayList<SQDHomePageSpecialTwoModel> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<SQDHomePageSpecialTwoModel> product) {
        this.product = product;
    }
}
