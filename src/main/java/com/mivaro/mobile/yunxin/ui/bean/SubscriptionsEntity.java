package com.mivaro.mobile.yunxin.ui.bean;

import java.util.List;

/**
 * 订阅号模型
 */

public class SubscriptionsEntity {
    /**
     * The list stays null until it is set; totalPage starts at 0, so a response that never sets it
     * reports no pages.
     */
    private List<SubscriptionListEntity> subscriptionsListEntity;
    private int totalPage = 0;

    public List<SubscriptionListEntity> getSubscriptionsListEntity() {
        return subscriptionsListEntity;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setSubscriptionsListEntity(List<SubscriptionListEntity> subscriptionsListEntity) {
        this.subscriptionsListEntity = subscriptionsListEntity;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
