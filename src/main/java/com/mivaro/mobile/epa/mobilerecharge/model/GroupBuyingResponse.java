package com.mivaro.mobile.epa.mobilerecharge.model;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

/**
 * 拼团信息
 */
public class GroupBuyingResponse extends JsonBean {

    public String groupBuyingSwitch; // 拼团入口开关
    public String ispName;
    public String provName;
    public String businessType;
    public String bubbleSwitch; // 气泡开关
    public String startTime;
    public String remainingTime;
    public String purchaserNum;
    public String orderNum;
    public LinkedList<ProductInfo> goodsList;// 商品组合

    @Override
    protected void parseJson(JSONObject jsonObj) throws JSONException {
        groupBuyingSwitch = EpaCommonUtils.getJsonStringOrDefault(jsonObj,
                "groupBuyingSwitch");
        EpaCommonUtils.getJsonStringOrDefault(jsonObj, "ispNo");
        ispName = EpaCommonUtils.getJsonStringOrDefault(jsonObj, "ispName");

        EpaCommonUtils.getJsonStringOrDefault(jsonObj, "provCode");
        provName = EpaCommonUtils.getJsonStringOrDefault(jsonObj, "provName");
        businessType = EpaCommonUtils.getJsonStringOrDefault(jsonObj
                , "businessType");

        EpaCommonUtils.getJsonStringOrDefault(jsonObj, "promotionBanner");
        EpaCommonUtils.getJsonStringOrDefault(jsonObj, "promotionUrl");
        bubbleSwitch = EpaCommonUtils.getJsonStringOrDefault(jsonObj,
                "bubbleSwitch");

        startTime = EpaCommonUtils.getJsonStringOrDefault(jsonObj, "startTime");
        remainingTime = EpaCommonUtils.getJsonStringOrDefault(jsonObj
                , "remainingTime");
        purchaserNum = EpaCommonUtils.getJsonStringOrDefault(jsonObj
                , "purchaserNum");
        orderNum = EpaCommonUtils.getJsonStringOrDefault(jsonObj, "orderNum");

        JSONArray jsonArray = EpaCommonUtils.getJsonArrayOrNull(jsonObj,
                "goodsList");
        ProductInfo p = null;
        if (goodsList == null) {
            goodsList = new LinkedList<ProductInfo>();
        }
        goodsList.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            p = new ProductInfo(jsonArray.getJSONObject(i));
            goodsList.add(p);
        }

    }

    public GroupBuyingResponse(JSONObject jsonObj) {
        super(jsonObj);
    }

    public GroupBuyingResponse() {
        super();
    }
}
