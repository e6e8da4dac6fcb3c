package com.mivaro.mobile.epa.model.moreinfo;

import com.mivaro.mobile.epa.response.BaseResponse2;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response with success text, message, description and a list of graduate values taken from
 * accuracy.
 */
public class AccuracyResultBean extends BaseResponse2 {
    private String desc;
    private LinkedList<String> accuracyList;
    private String message;
    private String success;

    public AccuracyResultBean(JSONObject response) {
        super(response);
    }

    public String getSuccess() {
        return success;
    }

    public String getDesc() {
        return desc;
    }

    public String getMessage() {
        return message;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        if (json.has("success")) {
            this.success = json.getString("success");
        }
        if (json.has("message")) {
            this.message = json.getString("message");
        }
        if (json.has("errorCode")) {
            json.getString("errorCode");
        }
        if (json.has("isOPenJotPay")) {
            json.getString("isOPenJotPay");
        }
        if (json.has("accuracy")) {
            // accuracy is parsed from its string form, so it is accepted either as a JSON array or
            // as a string holding one.
            JSONArray arr = new JSONArray(json.getString("accuracy"));
            // The list is rebuilt on every parse. Items without graduate are skipped, and the
            // array order is kept.
            accuracyList = new LinkedList<String>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsObj = arr.getJSONObject(i);
                if (jsObj.has("graduate")) {
                    accuracyList.add(jsObj.getString("graduate"));
                }
                if (jsObj.has("isUse")) {
                    if ("T".equals(jsObj.get("isUse"))) {
                        jsObj.getString("graduate");
                    }
                }
            }

        }
        if (json.has("desc")) {
            this.desc = json.getString("desc");
        }
    }
}
