package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情的JSON数据
 */
public class GroupOrderDetail extends JsonBean {

    public String groupOrderNo; //团购单编号
    public String userOrderNo; //订单编号
    public String  payTime ;   //支付时间
    public String  payType  ;   //支付方式
    public String  payAmount  ;   //支付金额
    /**
     * A separate key from groupStatus; both are stored as strings.
     */
    public String groupOrderStatus;

    public String groupStatus;  //拼团状态
    public String groupOrderName;    //商品名称
    public String labelPrice;           //标签价格（划线价格）
    public String salePrice;            //售价
    public String  personNum;
    public String  mobileNo;

    public String shareLink;

    /**
     * Parses at once; a parse failure is only logged, and fields after it stay null.
     */
    public GroupOrderDetail(JSONObject json) {
        super(json);
    }

    /**
     * Runs from the super constructor; none of these fields has an initializer, which would
     * otherwise replace the parsed value.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {

        groupOrderNo = EpaCommonUtils.getJsonString( json, "groupOrderNo");
        userOrderNo = EpaCommonUtils.getJsonString( json, "userOrderNo");
        payTime = EpaCommonUtils.getJsonString( json, "payTime");
        payType = EpaCommonUtils.getJsonString( json, "payType");
        payAmount = EpaCommonUtils.getJsonString( json, "payAmount");
        groupOrderStatus = EpaCommonUtils.getJsonString( json, "groupOrderStatus");

        groupStatus = EpaCommonUtils.getJsonString( json, "groupStatus");
        groupOrderName = EpaCommonUtils.getJsonString( json, "groupOrderName");
        labelPrice = EpaCommonUtils.getJsonString( json, "labelPrice");
        salePrice = EpaCommonUtils.getJsonString( json, "salePrice");
        personNum = EpaCommonUtils.getJsonString( json, "personNum");
        mobileNo = EpaCommonUtils.getJsonString( json, "mobileNo");

        shareLink = EpaCommonUtils.getJsonString( json, "shareLink");
    }
}
