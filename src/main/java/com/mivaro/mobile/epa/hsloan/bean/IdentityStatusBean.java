package com.mivaro.mobile.epa.hsloan.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityStatusBean extends BaseResponseBean {
    public String realityStatus;
    public String ocrStatus;
    public String undoIdentityVerifyFlag;
    public String undoChangeIdInfoFlag;

    public IdentityStatusBean(JSONObject json) {
        super(json);
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        if (json.has("ocrStatus")) {
            ocrStatus = json.getString("ocrStatus");
        }
        if (json.has("realityStatus")) {
            realityStatus = json.getString("realityStatus");
        }
        if (json.has("existUndoIdentityVerifyApplyFlag")) {
            undoIdentityVerifyFlag = json.getString("existUndoIdentityVerifyApplyFlag");
        }
        if (json.has("existUndoChangeIdInfoApplyFlag")) {
            undoChangeIdInfoFlag = json.getString("existUndoChangeIdInfoApplyFlag");
        }
    }
}
