package com.mivaro.mobile.epa.launcher.newhome.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class AwardInfo {

    private String groupName;
    private String subTitle;
    private String imgUrl;
    private String name;
    private String type;
    private String value;
    private String key;
    private String url;
    private String eventImgUrl;
    private String valueMark;
    private String awardType;


    /**
     * Reads award fields from the nested data object; without that object nothing changes. The
     * group name and subtitle are not touched here.
     */
    public void parseData(JSONObject json) {

        if (json == null) {
            return;
        }

        json = json.optJSONObject("data");
        if (null != json) {

            imgUrl = json.optString("imgUrl");
            name = json.optString("name");
            type = json.optString("type");
            value = json.optString("value");
            key = json.optString("key");
            url = json.optString("url");
            eventImgUrl = json.optString("eventImgUrl");
            valueMark = json.optString("valueMark");
            awardType = json.optString("awardType");
        }

    }

    /**
     * Sets the group name and subtitle, then takes award fields from the first entry of datas
     * only; later entries are ignored.
     */
    public void parseGroup(JSONObject json) {
        if (json == null) {
            return;
        }


        groupName = json.optString("name");
        subTitle = json.optString("subTitle");

        // Award fields keep their previous values when datas is missing or empty, or when its
        // first entry is not an object.
        if (json.has("datas") && (null != json.optJSONArray("datas"))) {
            JSONArray dataArr = json.optJSONArray("datas");
            if (null != dataArr && dataArr.length() > 0) {
                json = dataArr.optJSONObject(0);
                if (null != json) {
                    imgUrl = json.optString("imgUrl");
                    name = json.optString("name");
                    type = json.optString("type");
                    value = json.optString("value");
                    key = json.optString("key");
                    url = json.optString("url");
                    eventImgUrl = json.optString("eventImgUrl");
                    valueMark = json.optString("valueMark");
                    awardType = json.optString("awardType");
                }
            }
        }

    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }


    public String getGroupName() {
        return groupName;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public String getValueMark() {
        return valueMark;
    }

    /**
     * Copies the award fields but not groupName or subTitle, so this object keeps its own group
     * heading. A null source changes nothing.
     */
    public void copyFrom(AwardInfo tmpAward) {
        if (null != tmpAward) {
            imgUrl = tmpAward.imgUrl;
            name = tmpAward.name;
            type = tmpAward.type;
            value = tmpAward.value;
            key = tmpAward.key;
            url = tmpAward.getUrl();
            eventImgUrl = tmpAward.getEventImgUrl();
            valueMark = tmpAward.getValueMark();
            awardType = tmpAward.awardType;
        }
    }

    public String getEventImgUrl() {
        return eventImgUrl;
    }


    public String getName() {
        return name;
    }

}
