package com.mivaro.mobile.epa.hsloan.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardInfoBean extends BaseResponseBean {
    public String idNo;
    public String certValidityStart;
    public String certValidityEnd;
    public String verifyApplySuccess;

    public IdCardInfoBean(JSONObject json) {
        super(json);
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        if (json.has("idNo")) {
            idNo = json.getString("idNo");
        }
        if (json.has("certValidityStart")) {
            certValidityStart = json.getString("certValidityStart");
        }
        if (json.has("certValidityEnd")) {
            certValidityEnd = json.getString("certValidityEnd");
        }
        if (json.has("verifyApplySuccess")) {
            verifyApplySuccess = json.getString("verifyApplySuccess");
        }
    }
}
