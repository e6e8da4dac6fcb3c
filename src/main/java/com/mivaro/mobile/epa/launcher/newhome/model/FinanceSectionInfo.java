package com.mivaro.mobile.epa.launcher.newhome.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FinanceSectionInfo {

    public String title;

    public String subTitle;

    public List<BannerItem> banners = new ArrayList<>();

    public List<ChosenItem> products = new ArrayList<>();

    /**
     * Banners are appended to the existing list. Products are cleared first, and only when
     * productList is non-empty.
     */
    public void parse(JSONObject json) {

        if (json == null) {
            return;
        }

        title = json.optString("mainTitle");
        subTitle = json.optString("subTitle");
        JSONObject bannerObj;
        JSONArray bannerGroup = json.optJSONArray("jxbannerList");
        BannerItem item;
        if (bannerGroup != null && bannerGroup.length() > 0) {
            int count = bannerGroup.length();
            for (int i = 0; i < count; ++i) {
                bannerObj = bannerGroup.optJSONObject(i);
                if (bannerObj == null) {
                    continue;
                }
                item = new BannerItem();
                item.repoUrl = bannerObj.optString("repoUrl");
                item.activityUrl = bannerObj.optString("activityUrl");
                item.contentTitle = bannerObj.optString("contentTitle");
                item.contentName = bannerObj.optString("contentName");
                item.contentCode = bannerObj.optString("contentCode");
                item.cgCode = bannerObj.optString("cgCode");
                banners.add(item);
            }
        }

        //理财精选
        JSONArray jxArray = json.optJSONArray("productList");
        if (jxArray == null || jxArray.length() == 0) {
            return;
        }
        products.clear();
        int len = jxArray.length();

        // Keeps at most one product per kind; a later element of the same kind replaces an earlier
        // one.
        ChosenItem lcItem = null, snCardItem = null, bxItem = null;
        JSONObject productObj;
        JSONObject detail;
        for (int i = 0; i < len; ++i) {
            productObj = jxArray.optJSONObject(i);
            if (productObj == null) {
                continue;
            }
            // Each element is classified by the first matching key in this order, so an element
            // holding both liCaiInfo and baoXianInfo counts as licai.
            if (productObj.has("liCaiInfo")) {
                lcItem = new ChosenItem();
                lcItem.type = "licai";
                detail = productObj.optJSONObject("liCaiInfo");
                lcItem.headTitle = detail.optString("headTitle");//标题
                lcItem.interestRate = detail.optString("interestRate");
                lcItem.rateText = detail.optString("rateText");
                lcItem.productName = detail.optString("productName");
                // subText takes a different source field per kind: minAmount here, productDesc for
                // baoxian, subTitle for sncard.
                lcItem.subText = detail.optString("minAmount");
                lcItem.redirectUrl = detail.optString("h5Url");
                lcItem.productId = detail.optString("productId");
            } else if (productObj.has("baoXianInfo")) {
                bxItem = new ChosenItem();
                bxItem.type = "baoxian";
                detail = productObj.optJSONObject("baoXianInfo");
                bxItem.headTitle = detail.optString("headTitle");//标题
                bxItem.productName = detail.optString("productName");
                bxItem.subText = detail.optString("productDesc");
                bxItem.showPrice = detail.optString("showPrice");
                bxItem.redirectUrl = detail.optString("imageRedirectUrl");
                bxItem.imageUrl = detail.optString("imageUrl");
                bxItem.productId = detail.optString("productId");
            } else if (productObj.has("sunCardInfo")) {
                snCardItem = new ChosenItem();
                snCardItem.type = "sncard";
                detail = productObj.optJSONObject("sunCardInfo");
                snCardItem.headTitle = detail.optString("headTitle");//标题
                snCardItem.productName = detail.optString("mainLabel");
                snCardItem.subText = detail.optString("subTitle");
                snCardItem.redirectUrl = detail.optString("imageRedirectUrl");
                snCardItem.imageUrl = detail.optString("imageUrl");
                snCardItem.productId = detail.optString("productId");
            }
        }
        // Output order is always licai, sncard, baoxian, whatever the JSON order; for example,
        // JSON order baoxian then licai yields licai then baoxian.
        if (null != lcItem) {
            this.products.add(lcItem);
        }
        if (null != snCardItem) {
            this.products.add(snCardItem);
        }
        if (null != bxItem) {
            this.products.add(bxItem);
        }
    }

}
