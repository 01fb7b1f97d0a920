// Stand-in for the Youzan shop SDK's GoodsShareModel: what a shop page offers to share.
package com.youzan.sdk.model.goods;

import org.json.JSONObject;

public class GoodsShareModel {
    private final String title;
    private final String desc;
    private final String link;

    /** From the page's JSON: {"title":..., "desc":..., "link":...}. */
    public GoodsShareModel(JSONObject json) {
        this.title = json.optString("title");
        this.desc = json.optString("desc");
        this.link = json.optString("link");
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
