// Stand-in for the old Youzan shop SDK's YouzanShareData: what a shop page offers to share.
package com.youzan.sdk;

import org.json.JSONObject;

public class YouzanShareData {
    public final String title;
    public final String desc;
    public final String link;

    /** From the page's JSON: {"title":..., "desc":..., "link":...}. */
    public YouzanShareData(JSONObject json) {
        this.title = json.optString("title");
        this.desc = json.optString("desc");
        this.link = json.optString("link");
    }
}
