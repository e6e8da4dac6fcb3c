package com.mivaro.mobile.epa.launcher.newfinance.model;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class PopData {

    /**
     * frameCode
     */
    public String frameCode;

    /**
     * linkUrl
     */
    public String linkUrl;

    /**
     * picUrl
     */
    public String picUrl;
    public String lccode;
    public String textName;
    public String sceneId;
    public String dataSource;
    public String promCode;
    public String dataRoute;
    public String activityId;
    public String activityBatch;
    public String activityNodeCode;
    /**
     * suspend picUrl
     */
    public String suspendPicUrl;

    /**
     * suspend linkUrl
     */
    public String suspendLinkUrl;


    /**
     * Reads the "pop" and "suspend" objects, either of which may be absent and leave its fields
     * null. A JSONException is caught and ignored.
     */
    public PopData(JSONObject jSONObject) {
        try {
            parse(jSONObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 解析数据
     *
     * @param jSONObject
     * @throws JSONException
     */
    private void parse(JSONObject jSONObject) throws JSONException {
        if (jSONObject == null) {
            return;
        }


        JSONObject popObj = jSONObject.optJSONObject("pop");
        if (popObj != null) {
            picUrl = popObj.optString("picUrl");
            linkUrl = popObj.optString("linkUrl");
            frameCode = popObj.optString("frameCode");
            lccode = popObj.optString("lccode");
            textName = popObj.optString("textName");


            // A null or empty tracking value is replaced by the string "undefined". When "pop"
            // exists, these seven fields are therefore never null or empty.
            sceneId = popObj.optString("sceneId");
            sceneId = CommonUtils2.isNullOrEmpty(sceneId)?"undefined":sceneId;
            dataSource = popObj.optString("dataSource");
            dataSource = CommonUtils2.isNullOrEmpty(dataSource)?"undefined":dataSource;
            promCode = popObj.optString("promCode");
            promCode = CommonUtils2.isNullOrEmpty(promCode)?"undefined":promCode;
            dataRoute = popObj.optString("dataRoute");
            dataRoute = CommonUtils2.isNullOrEmpty(dataRoute)?"undefined":dataRoute;
            // The server keys use the short "actvy" spelling, while the fields spell out
            // "activity".
            activityId = popObj.optString("actvyId");
            activityId = CommonUtils2.isNullOrEmpty(activityId)?"undefined":activityId;
            activityBatch = popObj.optString("actvyBatch");
            activityBatch = CommonUtils2.isNullOrEmpty(activityBatch)?"undefined":activityBatch;
            activityNodeCode = popObj.optString("actvyNodeCode");
            activityNodeCode = CommonUtils2.isNullOrEmpty(activityNodeCode)?"undefined":activityNodeCode;
        }


        JSONObject suspendObj = jSONObject.optJSONObject("suspend");
        if (suspendObj != null) {
            suspendPicUrl = suspendObj.optString("picUrl");
            suspendLinkUrl = suspendObj.optString("linkUrl");
            String frameCode = suspendObj.optString("frameCode");
        }

    }

}
