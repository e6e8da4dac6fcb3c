package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A credit card service reply: its code and message. Code 0000 is success; the models read their
 * own fields after these.
 */
public class BaseModel extends BasicModel {

    public BaseModel() {
    }

    public BaseModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        mCode = getJsonString(jsonObject, "responseCode");
        mErrorMsg = getJsonString(jsonObject, "responseMsg");
        isSuccess = "0000".equals(mCode);
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
