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


    @Override
    protected void parseJson(JSONObject json) throws JSONException{

        facePrice = EpaCommonUtils.getJsonStringOrDefault( json, "facePrice");
        // The server key is "imageURL" with upper-case URL, not the field name.
        imageUrl = EpaCommonUtils.getJsonStringOrDefault( json, "imageURL");
        salePrice = EpaCommonUtils.getJsonStringOrDefault( json, "salePrice");
        labelPrice = EpaCommonUtils.getJsonStringOrDefault( json, "labelPrice");
        remainder = EpaCommonUtils.getJsonStringOrDefault( json, "remainder");
        validityTime = EpaCommonUtils.getJsonStringOrDefault( json, "validityTime");
        groupOrderNo = EpaCommonUtils.getJsonStringOrDefault( json, "groupOrderNo");
        personNum = EpaCommonUtils.getJsonStringOrDefault( json, "personNum");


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
