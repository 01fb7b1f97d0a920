/*
 * Holds errcode, result and a hot-key data list as public fields.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

public class SQDMainSearchHotKeyModel {

    public String errcode;
    public String result;
    public ArrayList<SQDMainSearchHotKeyDataModel> data;
}
