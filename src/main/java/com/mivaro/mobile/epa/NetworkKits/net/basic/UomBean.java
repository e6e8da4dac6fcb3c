package com.mivaro.mobile.epa.NetworkKits.net.basic;

import java.io.Serializable;

/**
 * Where a request was sent from, for the failure report of UomUtil: the product, the page id and
 * the screen.
 */
public class UomBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String productId;

    private final String pageId;

    private final String activityName;

    public UomBean(String productId, String pageId, String activityName) {
        this.productId = productId;
        this.pageId = pageId;
        this.activityName = activityName;
    }

    public String getProductId() {
        return productId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getActivityName() {
        return activityName;
    }
}
