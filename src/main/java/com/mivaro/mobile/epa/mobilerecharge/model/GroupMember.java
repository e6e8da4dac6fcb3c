package com.mivaro.mobile.epa.mobilerecharge.model;

import java.io.Serializable;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * member和其成团订单的信息
 */
public class GroupMember extends JsonBean implements Serializable {

    /**
     * Fields have no initializers because parseJson runs from the JsonBean constructor, and an
     * initializer would replace the parsed values.
     */
    public String  imageUrl;//商品图片URL(唯一地址)
    public String groupOrderNo; //团购单编号
    public String  groupOrderName ;   //商品名称
    public String userOrderNo; //用户单编号
    public String salePrice;
    public String mobileNo;
    public String  userStatus ;         //用户拼团状态（0：解散，1：待拼团，2：已拼团，3：拼团失败）
    public String personNum;            //几人团
    /**
     * Note the format, which is unlike the yyyyMMddHHmmss validityTime in GroupProductDetail.
     */
    public String userOrderTime;        //用户下单时间（yyyy-MM-dd HH:mm:ss）

    @Override
    protected void parseJson(JSONObject json) throws JSONException{

        String facePrice = EpaCommonUtils.getJsonString( json, "facePrice");
        // The server key is "imageURL" with upper-case URL.
        imageUrl = EpaCommonUtils.getJsonString( json, "imageURL");
        groupOrderNo = EpaCommonUtils.getJsonString( json, "groupOrderNo");
        groupOrderName = EpaCommonUtils.getJsonString( json, "groupOrderName");
        userOrderNo = EpaCommonUtils.getJsonString( json, "userOrderNo");
        salePrice = EpaCommonUtils.getJsonString( json, "salePrice");
        mobileNo = EpaCommonUtils.getJsonString( json, "mobileNo");
        userStatus = EpaCommonUtils.getJsonString( json, "userStatus");
        String labelPrice = EpaCommonUtils.getJsonString( json, "labelPrice");
        personNum = EpaCommonUtils.getJsonString( json, "personNum");
        userOrderTime = EpaCommonUtils.getJsonString( json, "userOrderTime");
    }

    public GroupMember(JSONObject json) {
        super(json);
    }

    /**
     * Empty instance; every field is null.
     */
    public GroupMember() {
    }
}
