/*
 * Parses one red-packet income or expense record from a JSON object. setProperties first lets the
 * base class handle the object, then reads every field as a string with optString, so a missing
 * key gives an empty string. It blanks a balance that arrived as JSON null and prefixes the amount
 * with a sign chosen by ioFlag.
 */
package com.mivaro.mobile.epa.ebuyredpacket.bean;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 红包收支记录
 */
public class ChargeRecordBean extends EPABean {


    public String amount;
    public String ioFlag;
    public String chargeStatus;
    public String redPacketTypeName;
    public String chargeTime;
    public String briefCode;
    public String balAmount;

    public ChargeRecordBean(JSONObject data){
        super(data);
    }

    @Override
    public void setProperties(JSONObject data) throws JSONException {
        super.setProperties(data);
        amount = data.optString("amount");
        ioFlag = data.optString("ioFlag");
        // The status is taken from the "chargeStatusCN" key, not from "chargeStatus".
        chargeStatus = data.optString("chargeStatusCN");
        redPacketTypeName = data.optString("redPacketTypeName");
        chargeTime = data.optString("chargeTime");
        data.optString("orderNo");
        briefCode = data.optString("briefCode");
        balAmount = data.optString("balAmount");
        // optString returns the four-character text "null" for a JSON null value, so that text is
        // replaced with an empty string here.
        if ("null".equals(balAmount)) {
            balAmount = "";
        }
        // For example, ioFlag "0" turns amount "12.50" into "+12.50" and ioFlag "1" turns it into
        // "-12.50". Any other flag leaves the amount unsigned.
        if("0".equals(ioFlag)) {
            amount = CommonUtils2.newBuilderString("+").append(amount).toString();
        } else if("1".equals(ioFlag)){
            amount = CommonUtils2.newBuilderString("-").append(amount).toString();
        }
    }
}
