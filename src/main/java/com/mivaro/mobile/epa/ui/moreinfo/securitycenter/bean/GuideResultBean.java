package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideResultBean  {
    public String targetUrl;
    public String errorMsg;
    public String guideContent;

    public GuideResultBean(JSONObject json) {
        if (json == null) {
            return;
        }

        try {

            if (json.has("errorCode")) {
                String errorCode = json.getString("errorCode");
            }

            if (json.has("targetUrl")) {
                targetUrl = json.getString("targetUrl");
            }

            if (json.has("guideContent")) {
                guideContent = json.getString("guideContent");
            }

            if (json.has("errorMsg")) {
                errorMsg = json.getString("errorMsg");
            }
        } catch (JSONException ex) {
            ex.getMessage();
        }


    }
}
