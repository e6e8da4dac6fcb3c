package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购事的 ProductDetail
 */
public class GroupProductDetail extends JsonBean {

    /**
     * Fields have no initializers on purpose: parseJson runs from the JsonBean constructor, and an
     * initializer would overwrite the parsed value afterwards.
     */
    public String facePrice;
    public String imageUrl;
    public String salePrice;


    public String labelPrice;   //团购价
    public String remainder;    //团购剩余份数
    public String validityTime;//团购截止时间(yyyyMMddHHmmss)
    public String groupOrderNo; //订单编号
    public String personNum;    //几人团
    public String groupId;      //拼团活动编号
    public String productId;    //商品编号
    public String activityCode; //活动编码


    @Override
    protected void parseJson(JSONObject json) throws JSONException{

        facePrice = EpaCommonUtils.getJsonString( json, "facePrice");
        // The server key is "imageURL" with upper-case URL, not the field name.
        imageUrl = EpaCommonUtils.getJsonString( json, "imageURL");
        salePrice = EpaCommonUtils.getJsonString( json, "salePrice");
        labelPrice = EpaCommonUtils.getJsonString( json, "labelPrice");
        remainder = EpaCommonUtils.getJsonString( json, "remainder");
        validityTime = EpaCommonUtils.getJsonString( json, "validityTime");
        groupOrderNo = EpaCommonUtils.getJsonString( json, "groupOrderNo");
        personNum = EpaCommonUtils.getJsonString( json, "personNum");
        groupId = EpaCommonUtils.getJsonString(json, "groupId");
        productId = EpaCommonUtils.getJsonString(json, "productId");
        activityCode = EpaCommonUtils.getJsonString(json, "activityCode");


    }

    /**
     * Parses at once; a JSONException is only logged, and fields not yet reached stay null.
     */
    public GroupProductDetail(JSONObject json) {
        super(json);
    }

    /**
     * Empty instance; every field stays null.
     */
    public GroupProductDetail() {
    }
}
