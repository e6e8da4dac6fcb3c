package com.mivaro.mobile.epa.account.membercenter3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One task inside a tag group of TaskGroups.
 */
public class TaskItem {
    public String taskName;
    public String taskLinkSDK;        //任务链接标示
    public String taskDoc;
    public String picLinkSDK;

    /**
     * A JSONException is swallowed, so fields parsed before the failure keep their values.
     */
    public TaskItem(JSONObject json) {
        try {
            parse(json);
        } catch (JSONException e) {
        }
    }

    private void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        String taskCode = json.optString("taskCode", "");
        // For a non-null json, missing keys give "", never null.
        taskName = json.optString("taskName", "");
        taskLinkSDK = json.optString("taskLinkSDK", "");
        String tag = json.optString("tradeScene", "");
        String pNum = json.optString("provideNum", "");
        //视觉文案
        taskDoc = json.optString("taskDoc", "");
        picLinkSDK = json.optString("picLinkSDK","");
    }
}
