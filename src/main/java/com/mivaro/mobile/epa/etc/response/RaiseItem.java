package com.mivaro.mobile.epa.etc.response;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.Serializable;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途: 提额记录
 */
public class RaiseItem extends BaseResponse2 implements Serializable {

    private String cardId;//      String     卡号
    private String chargeNo;//      String     充值流水号
    private String transferNo;//      String     转账流水号
    private String raiseValue;//     String     提额值
    private String tradeTime;//     String     充值时间
    private int status;//     int     状态
    private String memo;//     String     状态描述


    /**
     * The no-arg constructor skips parsing, so the strings stay null and status stays 0.
     */
    public RaiseItem() {
    }

    /**
     * Each current field value is passed as the default for its key. Called from the constructor,
     * these are still null, and status is 0.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        this.cardId = JsonUtils.getJsonStringWithDefault(json,"cardId",cardId);
        this.raiseValue = JsonUtils.getJsonStringWithDefault(json,"raiseValue",raiseValue);
        this.tradeTime = JsonUtils.getJsonStringWithDefault(json,"tradeTime",tradeTime);
        this.chargeNo = JsonUtils.getJsonStringWithDefault(json,"chargeNo",chargeNo);
        // status keeps its prior value when the key is absent, null or not an int, and the error
        // is only logged.
        int statusTemp = this.status;
        if (json != null){
            if (!TextUtils.isEmpty("status")){
                try {
                    if (!json.isNull("status")){
                        JSONObject object = json;
                        statusTemp = object.getInt("status");
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
        this.status = statusTemp;
        this.memo = JsonUtils.getJsonStringWithDefault(json,"memo",memo);
        transferNo = JsonUtils.getJsonStringWithDefault(json, "transferNo", transferNo);


    }

    public void setTransferNo(String transferNo) {
        this.transferNo = transferNo;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public String getRaiseValue() {
        return raiseValue;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTransferNo() {
        return transferNo;
    }

    public RaiseItem(JSONObject json) {
        super(json);
    }
}
