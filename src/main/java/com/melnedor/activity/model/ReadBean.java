package com.melnedor.activity.model;

import java.util.List;

/**
 * The reading boards recommended inside a news list.
 */
public class ReadBean {

    private List<RecommendBean> recommend;

    public List<RecommendBean> getRecommend() {
        return recommend;
    }
}
