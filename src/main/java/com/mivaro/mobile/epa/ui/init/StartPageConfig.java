package com.mivaro.mobile.epa.ui.init;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * Parses the start page fields from the nested "respMsg" object. A field missing from it stays
 * null.
 */
public class StartPageConfig extends BaseResponse2 {
    /**
     * These fields have no initializers. If setProperties runs from the superclass constructor, an
     * initializer here would overwrite the parsed values.
     */
    private String errorCode;
    private String responseCode;
    private String startPageMax;
    private String startTime;
    private String endTime;
    private String imgUrl;
    private String imgLinkUrl;


    public StartPageConfig(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImgLinkUrl() {
        return imgLinkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getStartPageMax() {
        return startPageMax;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isSuccess() {

        // Either code being "0000" counts as success.
        if ("0000".equals(errorCode) || "0000".equals(responseCode)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("success")) {
            boolean success = jsonObject.optBoolean("success");
        }
        String errorMsg;
        if (jsonObject.has("errorCode")) {
            errorCode = jsonObject.optString("errorCode");
        }
        if (jsonObject.has("errorMessage")) {
            errorMsg = jsonObject.optString("errorMessage");
        }
        String responseMsg;
        responseCode = jsonObject.optString("responseCode");
        responseMsg = jsonObject.optString("responseMsg");
        // "respMsg" holds JSON text that is parsed a second time. The literal "null" is skipped.
        // Malformed text throws JSONException to the caller.
        if (jsonObject.has("respMsg") && !jsonObject.optString("respMsg").equals("null")) {
            JSONObject respMsg = new JSONObject(jsonObject.optString("respMsg"));
            if (respMsg.has("imgUrl")) {
                imgUrl = respMsg.optString("imgUrl");
            }
            if (respMsg.has("imgLinkUrl")) {
                imgLinkUrl = respMsg.optString("imgLinkUrl");
            }
            if (respMsg.has("startPageMax")) {
                startPageMax = respMsg.optString("startPageMax");
            }
            if (respMsg.has("startTime")) {
                startTime = respMsg.optString("startTime");
            }
            if (respMsg.has("endTime")) {
                endTime = respMsg.optString("endTime");
            }
        }
    }
}
