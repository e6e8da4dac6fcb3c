package com.mivaro.mobile.epa.account.membercenter3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One task parsed from the member center payload.
 */
public class Task {
    public String taskCode;
    public String taskName;
    public String taskLinkSDK;        //任务链接标示
    public String taskDoc;
    public String picLinkSDK;

    /**
     * A JSONException is swallowed, so fields parsed before the failure keep their values.
     */
    public Task(JSONObject json) {
        try {
            parse(json);
        } catch (JSONException e) {
        }
    }

    private void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        // For a non-null json, missing keys give "", never null.
        taskCode = json.optString("taskCode", "");
        taskName = json.optString("taskName", "");
        taskLinkSDK = json.optString("taskLinkSDK", "");
        String tag = json.optString("taskTag", "");
        String aName = json.optString("activityName", "");
        String aCode = json.optString("activityCode", "");
        String pNum = json.optString("provideNum", "");
        //视觉文案
        taskDoc = json.optString("taskDoc", "");
        picLinkSDK = json.optString("picLinkSDK","");
    }
}
