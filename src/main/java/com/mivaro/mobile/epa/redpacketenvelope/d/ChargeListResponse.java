package com.mivaro.mobile.epa.redpacketenvelope.d;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed page of charge records. Every field except responseMsg stays null unless the server
 * answers with responseCode "0000".
 */
public class ChargeListResponse extends EPABean implements Serializable {

    /**
     * 交易响应码
     */
    private String responseCode;
    /**
     * 交易响应详情
     */
    private String responseMsg;

    private String totalNum;
    /**总页数**/
    private String totalPage;
    /**请求时间**/
    private String requestTime;

    private List<ChargeRecord> chargeList;

    public ChargeListResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<ChargeRecord> getList() {
        return chargeList;
    }

    @Override
    public String getResponseCode() {
        return responseCode;
    }

    @Override
    public String getResponseMsg() {
        return responseMsg;
    }

    @Override
    public String getTotalNum() {
        return totalNum;
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        // Only the success code fills the paging fields and the list. Any other code stores just
        // responseMsg, so getResponseCode returns null on failure even though the server sent a
        // code.
        if (TextUtils.equals("0000", RechargeUtil.getJsonStringSafe(jsonObject, "responseCode"))) {
            this.responseCode = RechargeUtil.getJsonStringSafe(jsonObject, "responseCode");
            this.responseMsg = RechargeUtil.getJsonStringSafe(jsonObject, "responseMsg");

            totalNum = RechargeUtil.getJsonStringSafe(jsonObject, "totalNum");
            /**当前页**/
            String currentPage = RechargeUtil.getJsonStringSafe(jsonObject, "currentPage");
            /**总页数**/
            totalPage = RechargeUtil.getJsonStringSafe(jsonObject, "totalPage");
            /**请求时间**/
            requestTime = RechargeUtil.getJsonStringSafe(jsonObject, "requestTime");

            // A null or missing chargeList, or a value that is not an array, leaves chargeArray
            // null. The JSONException is logged and not rethrown.
            JSONArray chargeArray=null;
            if(!TextUtils.isEmpty("chargeList")){
                try {
                    if(!jsonObject.isNull("chargeList")){
                        chargeArray=jsonObject.getJSONArray("chargeList");
                    }
                }catch (Exception e){
                    LogUtils.e(e.getMessage());
                }
            }

            // An absent or empty array leaves chargeList null rather than an empty list, so
            // callers of getList must handle null.
            if(chargeArray!=null&&chargeArray.length()>0){
                chargeList=new ArrayList<>();
                for(int i=0;i<chargeArray.length();i++){
                    // A non-object element throws JSONException here, and it propagates out of
                    // setProperties.
                    JSONObject object=chargeArray.getJSONObject(i);
                    ChargeRecord chargeRecord=new ChargeRecord();
                    chargeRecord.setAmount(RechargeUtil.getJsonStringSafe(object, "amount"));
                    chargeRecord.setChargeStatus(RechargeUtil.getJsonStringSafe(object, "chargeStatus"));
                    chargeRecord.setChargeTime(RechargeUtil.getJsonStringSafe(object, "chargeTime"));
                    chargeRecord.setIoFlag(RechargeUtil.getJsonStringSafe(object, "ioFlag"));
                    chargeRecord.setRedPacketTypeName(RechargeUtil.getJsonStringSafe(object, "redPacketTypeName"));
                    /**业务订单号**/
                    String orderNo = RechargeUtil.getJsonStringSafe(object, "orderNo");
                    chargeRecord.setBriefCode(RechargeUtil.getJsonStringSafe(object, "briefCode"));
                    chargeRecord.setBalance(RechargeUtil.getJsonStringSafe(object, "balance"));

                    chargeList.add(chargeRecord);
                }
            }

        } else {
            this.responseMsg = RechargeUtil.getJsonStringSafe(jsonObject, "responseMsg");
        }

    }
}
