/*
 * Group-buying model whose parseJson copies switch, carrier and province name, business type,
 * timing and count values as strings, then builds a ProductInfo list from the goodsList array. The
 * same list object is reused and cleared before filling, so each parse replaces its contents. One
 * constructor passes a JSON object on to JsonBean, and the other passes nothing.
 */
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
        // The time and count fields are kept as strings, like the others, and no numeric
        // conversion is done.
        groupBuyingSwitch = EpaCommonUtils.getJsonString(jsonObj,
                "groupBuyingSwitch");
        EpaCommonUtils.getJsonString(jsonObj, "ispNo");
        ispName = EpaCommonUtils.getJsonString(jsonObj, "ispName");

        EpaCommonUtils.getJsonString(jsonObj, "provCode");
        provName = EpaCommonUtils.getJsonString(jsonObj, "provName");
        businessType = EpaCommonUtils.getJsonString(jsonObj
                , "businessType");

        EpaCommonUtils.getJsonString(jsonObj, "promotionBanner");
        EpaCommonUtils.getJsonString(jsonObj, "promotionUrl");
        bubbleSwitch = EpaCommonUtils.getJsonString(jsonObj,
                "bubbleSwitch");

        startTime = EpaCommonUtils.getJsonString(jsonObj, "startTime");
        remainingTime = EpaCommonUtils.getJsonString(jsonObj
                , "remainingTime");
        purchaserNum = EpaCommonUtils.getJsonString(jsonObj
                , "purchaserNum");
        orderNum = EpaCommonUtils.getJsonString(jsonObj, "orderNum");

        JSONArray jsonArray = EpaCommonUtils.getJsonArray(jsonObj,
                "goodsList");
        // getJSONObject throws JSONException when an element of goodsList is not an object, and
        // the method then ends with the list holding only the items built before it.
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
