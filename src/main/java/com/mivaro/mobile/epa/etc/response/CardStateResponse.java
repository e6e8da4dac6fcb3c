package com.mivaro.mobile.epa.etc.response;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途: 含卡状态的回应
 */
public class CardStateResponse extends BaseResponse2 {
    private String cardId; //	String	卡号
    private String cardState; //	String	卡状态
    private String alertStr; //	String	卡状态提示语

    public CardStateResponse(JSONObject json) {
        super(json);
    }

    public String getCardId() {
        return cardId;
    }


    public String getCardState() {
        return cardState;
    }


    public String getAlertStr() {
        return alertStr;
    }


    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);

        // responseData arrives as a JSON string and is parsed separately; when it is empty all
        // three fields stay null. Any failure here is logged and swallowed, so responseCode from
        // super survives malformed data.
        try {
            String responseData = JsonUtils.getJsonString(json, "responseData");
            if (!TextUtils.isEmpty(responseData)) {
                JSONObject object = new JSONObject(responseData);
                cardId = JsonUtils.getJsonString(object, "cardId");
             cardState = JsonUtils.getJsonString(object, "cardState");
                    alertStr = JsonUtils.getJsonString(object, "alertStr");
            }

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
