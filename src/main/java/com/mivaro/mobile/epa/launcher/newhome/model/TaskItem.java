package com.mivaro.mobile.epa.launcher.newhome.model;

import com.mivaro.mobile.epa.kits.utils.StringUtil;

import org.json.JSONObject;

public class TaskItem {
    private String link;
    private String imageLink;
    private String name;
    private String description;

    /**
     * Links come from the picLinkSDK and taskLinkSDK keys. A null object leaves the fields null,
     * which the getters report as empty strings.
     */
    public TaskItem(JSONObject json) {
        if (json != null) {
            name = json.optString("taskName", "");
            description = json.optString("taskDoc", "");
            imageLink = json.optString("picLinkSDK", "");
            link = json.optString("taskLinkSDK", "");
            json.optString("provideNum", "");
        }
    }

    public String getImageLink() {
        return StringUtil.isEmptyOrNull(imageLink) ? "" : imageLink;
    }

    public String getLink() {
        return StringUtil.isEmptyOrNull(link) ? "" : link;
    }

    public String getDescription() {
        return StringUtil.isEmptyOrNull(description) ? "" : description;
    }

    public String getName() {
        return StringUtil.isEmptyOrNull(name) ? "" : name;
    }
}
