package com.mivaro.mobile.yunxin.ui.bean;

import java.util.List;

/**
 * Plain data holder for one home menu entry. Nested entries sit in
 * subscribeChildHomeMenuEntityList, and no setter checks its input, so any field may be null.
 */
public class SubscribeHomeMenuEntity {

    private String name;
    private int type;
    private String shopCode;
    private String url;
    private String feedId;
    private String actionParam;
    private String actionType;
    private List<SubscribeChildHomeMenuEntity> subscribeChildHomeMenuEntityList;

    public String getActionParam() {
        return actionParam;
    }

    public String getActionType() {
        return actionType;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getName() {
        return name;
    }

    public String getShopCode() {
        return shopCode;
    }

    public List<SubscribeChildHomeMenuEntity> getSubscribeChildHomeMenuEntityList() {
        return subscribeChildHomeMenuEntityList;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setSubscribeChildHomeMenuEntityList(List<SubscribeChildHomeMenuEntity> subscribeChildHomeMenuEntityList) {
        this.subscribeChildHomeMenuEntityList = subscribeChildHomeMenuEntityList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The child entry list is not printed, so nested entries never show up in log output; type
        // is an int but is printed in quotes.
        return "SubscribeHomeMenuEntity{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", shopCode=" + shopCode +
                ", url='" + url + '\'' +
                ", feedId='" + feedId + '\'' +
                ", actionParam='" + actionParam + '\'' +
                ", actionType='" + actionType + '\'' +
                '}';
    }
}
