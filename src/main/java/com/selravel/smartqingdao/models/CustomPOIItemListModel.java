/*
 * Wraps a list of CustomPOIItemModel entries; the list stays null until setList is called.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

public class CustomPOIItemListModel {
    ArrayList<CustomPOIItemModel> list;

    public ArrayList<CustomPOIItemModel> getList() {
        return list;
    }

    public void setList(ArrayList<CustomPOIItemModel> list) {
        this.list = list;
    }
}
