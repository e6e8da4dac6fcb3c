package com.mivaro.mobile.epa.etc.response;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途: 提额详情
 */
public class RaiseDetail extends BaseResponse2 {
    public RaiseDetail(JSONObject json) {
        super(json);
    }

    public String cardId; //	String	卡号
    public String transferNo; //	String	转账流水号
    public String status; //	String	状态
    public String payAmountStr; //	String	分账金额
    public String createTimeStr; // 处理时间
    public String payFinishTimeStr; // 付款时间
    public String statusStr; // 状态描述



    /**
     * responseData is a nested JSON string; when it is empty the public fields stay null. Failures
     * inside are logged and swallowed, so a partly filled object can result: fields read before
     * the failure are set and the rest are null.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        try {
            String responseData = JsonUtils.getJsonString(json, "responseData");
            if (!TextUtils.isEmpty(responseData)) {
                JSONObject object = new JSONObject(responseData);
                String raiseValueStr = JsonUtils.getJsonString(object, "raiseValueStr");
                status = JsonUtils.getJsonString(object, "status");
                statusStr = JsonUtils.getJsonString(object, "statusStr");
                cardId = JsonUtils.getJsonString(object, "cardId");
                payAmountStr = JsonUtils.getJsonString(object, "payAmountStr");
                payFinishTimeStr = JsonUtils.getJsonString(object, "payFinishTimeStr");
                String tradeTimeStr = JsonUtils.getJsonString(object, "tradeTimeStr");
                transferNo = JsonUtils.getJsonString(object, "transferNo");
                createTimeStr = JsonUtils.getJsonString(object, "createTimeStr");
            }

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }




}
