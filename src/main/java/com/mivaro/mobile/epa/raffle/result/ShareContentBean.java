package com.mivaro.mobile.epa.raffle.result;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareContentBean {
    public String success;
    public String errorCode;
    public String imgUrl;
    public String activityTitle;
    public String activityContent;
    public String url;

    /**
     * A JSONException is only logged. Fields parsed before the failure keep their values, and the
     * rest stay null.
     */
    public ShareContentBean(JSONObject param) {
        try {
            parse(param);
        } catch (JSONException e) {
            LogUtils.e("ShareContentBean", e.toString());
        }
    }

    private void parse(JSONObject param) throws JSONException {

        this.success = param.getString("success");
        this.errorCode = param.getString("errorCode");

        // respMsg is read only when errorCode is "0000". Only its first element is used.
        if ("0000".equals(this.errorCode)) {


            // An empty array throws here, which the constructor catches.
            JSONArray array = param.getJSONArray("respMsg");
            JSONObject object = array.getJSONObject(0);

            imgUrl = object.getString("imgUrl");
            activityTitle = object.getString("activityTitle");
            activityContent = object.getString("activityContent");
            object.getString("activityKey");
            url = object.getString("url");
        }
    }

}
