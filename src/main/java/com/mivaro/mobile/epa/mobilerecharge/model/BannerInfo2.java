package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerInfo2 extends JsonBean {
    public String imageUrl;
    public String forwardUrlType;
    public String forwardUrl;

    public BannerInfo2(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        // The key here is lower-case "imageUrl", unlike "imageURL" in GroupProductDetail and
        // GroupMember.
        imageUrl = EpaCommonUtils.getJsonString(json, "imageUrl");
        forwardUrlType = EpaCommonUtils.getJsonString(json, "forwardUrlType");
        forwardUrl = EpaCommonUtils.getJsonString(json, "forwardUrl");
    }
}
