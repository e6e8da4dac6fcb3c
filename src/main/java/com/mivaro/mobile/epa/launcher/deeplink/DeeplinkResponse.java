package com.mivaro.mobile.epa.launcher.deeplink;

import android.text.TextUtils;

import com.mivaro.mobile.epa.launcher.home.model.ContentItemCommonModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed deeplink query result. Either field stays null when its part of the reply is missing or
 * malformed.
 */
public class DeeplinkResponse {
    public String scheme;

    public ContentItemCommonModel content;

    /**
     * Parse errors are swallowed, and fields set before the error keep their values.
     */
    public DeeplinkResponse(JSONObject dataJson) {
        try {
            parse(dataJson);
        } catch (JSONException e) {
        }
    }

    private void parse(JSONObject dataJson) throws JSONException {
        if (dataJson == null) {
            return;
        }

        if (dataJson.has("fipcdsSession")) {
            JSONObject sessionJson = dataJson.optJSONObject("fipcdsSession");
            if (sessionJson != null) {
                // The session data is itself JSON text, parsed a second time to read scheme.
                String data = sessionJson.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject dataObj = new JSONObject(data);
                        scheme = dataObj.optString("scheme");
                    } catch (Exception e) {
                    }

                }
            }
        }

        if (dataJson.has("dataPkg")) {
            JSONObject dataPkgJson = dataJson.optJSONObject("dataPkg");
            if (dataPkgJson != null) {
                JSONArray subPkgList = dataPkgJson.optJSONArray("subPkgList");
                // An empty subPkgList returns early. Nothing else follows this block, so nothing
                // is lost.
                if (subPkgList == null || subPkgList.length() <= 0) {
                    return;
                }
                int len = subPkgList.length();
                for (int i = 0; i < len; i++) {
                    JSONArray subPkgInfoArray = subPkgList.optJSONObject(i).optJSONArray("subPkgList");
                    if (subPkgInfoArray == null || subPkgInfoArray.length() <= 0) {
                        continue;
                    }
                    int subLen = subPkgInfoArray.length();
                    // Only the first contentInfo with repoUrl in each outer entry is taken. The
                    // break leaves just the inner loop, so the last outer entry with a match wins,
                    // e.g. matches in entries 0 and 2 keep entry 2.
                    for (int j = 0; j < subLen; j++) {
                        JSONObject subPkgInfo = subPkgInfoArray.optJSONObject(j);
                        if (subPkgInfo == null || !subPkgInfo.has("contentInfo")) {
                            continue;
                        }
                        JSONObject contentInfo = subPkgInfo.optJSONObject("contentInfo");
                        if (contentInfo == null || !contentInfo.has("repoUrl")) {
                            continue;
                        }
                        content = new ContentItemCommonModel();
                        content.contentName = contentInfo.optString("contentTitle");
                        content.imgUrl = contentInfo.optString("repoUrl");
                        content.linkUrl = contentInfo.optString("activityUrl");
                        break;
                    }
                }


            }
        }


    }

}
