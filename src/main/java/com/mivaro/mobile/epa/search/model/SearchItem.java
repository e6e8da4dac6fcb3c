package com.mivaro.mobile.epa.search.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One result entry within a SearchMode. Text fields are "" for missing keys after a parse. They
 * stay null only when the JSON object was null.
 */
public class SearchItem {

    /**
     * 图片地址
     */
    private String imgUrl;

    /**
     * 标题
     */
    private String title;

    /**
     * 描述
     */
    private String detail;

    /**
     * 链接地址
     */
    private String linkedUrl;

    /**
     * 接入类型
     */
    private String joinType;

    /**
     * 产品类型
     */
    private String productType;

    /**
     * 功能
     */
    private String appFunction;

    /**
     * 功能小程序
     */
    private String appApplet;

    /**
     * 功能协议
     */
    private String appUrl;

    /**
     * 图片地址
     */
    private String appPicUrl;

    /**
     * 利率
     */
    private String interestRate;

    /**
     * 基金代码
     */
    private String fundCode;

    /**
     * 来源
     */
    private String source;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 展示价格
     */
    private String showPrice;

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    /**
     * Position of this item in its mode's result array, taken from the loop index.
     */
    private int index;

    /**
     * The same list object is shared by every item of one mode, so changing it affects all of
     * them.
     */
    private List<String> keywordList;

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public String getAppFunction() {
        return appFunction;
    }

    public String getAppPicUrl() {
        return appPicUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getJoinType() {
        return joinType;
    }

    public List<String> getKeywordList() {
        return keywordList;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public String getProductType() {
        return productType;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getAppApplet() {
        return appApplet;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * index is assigned before parsing, so it holds even if parsing stops early.
     */
    public SearchItem(JSONObject jsonObject, int index) {
        try {
            this.index = index;
            parseJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null input returns without touching any field.
     */
    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        jsonObject.optString("id");
        imgUrl = jsonObject.optString("imgUrl");
        title = jsonObject.optString("title");
        detail = jsonObject.optString("detail");
        jsonObject.optString("productNum");
        linkedUrl = jsonObject.optString("linkedUrl");
        joinType = jsonObject.optString("joinType");
        productType = jsonObject.optString("productType");

        appFunction = jsonObject.optString("appFunction");
        appApplet = jsonObject.optString("appApplet");
        appUrl = jsonObject.optString("appUrl");
        jsonObject.optString("signUrl");
        appPicUrl = jsonObject.optString("appPicUrl");
        jsonObject.optString("imgWord");
        fundCode = jsonObject.optString("fundCode");
        interestRate = jsonObject.optString("interestRate");
        source = jsonObject.optString("source");
        createTime = jsonObject.optString("createTime");
        showPrice = jsonObject.optString("showPrice");
        keyword = jsonObject.optString("keyword");
    }
}
