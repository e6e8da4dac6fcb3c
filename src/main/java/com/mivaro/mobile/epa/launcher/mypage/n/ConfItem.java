package com.mivaro.mobile.epa.launcher.mypage.n;

import org.json.JSONObject;

public class ConfItem {
    private String icon;
    private String name;
    private String cdesc;
    private String url;
    private String cvalue;
    private String subdesc;
    private String subTitleDesc;
    private String avalue;
    private String bpoint;
    /**
     * Not in the JSON. It stays 0 until setPosition is called.
     */
    private int position;

    /**
     * cdesc, cvalue and bpoint become "" when the key is missing or JSON null. The other text
     * fields come straight from optString.
     */
    public ConfItem(JSONObject jsonObject) {
        icon = jsonObject.optString("icon");
        name = jsonObject.optString("name");
        cdesc = jsonObject.isNull("cdesc") ? "" : jsonObject.optString("cdesc");
        jsonObject.optString("subtitleIcon");
        jsonObject.optString("type");
        url = jsonObject.optString("url");
        cvalue = jsonObject.isNull("cvalue") ? "" : jsonObject.optString("cvalue");
        jsonObject.optString("urlCode");
        subdesc = jsonObject.optString("subdesc");
        subTitleDesc = jsonObject.optString("subTitleDesc");
        // A missing avalue stays null, while a JSON null becomes "". Callers see two distinct
        // values.
        if (jsonObject.has("avalue")) {
            avalue = jsonObject.isNull("avalue") ? "" : jsonObject.optString("avalue");
        }
        bpoint = jsonObject.isNull("bpoint") ? "" : jsonObject.optString("bpoint");
    }

    public String getAvalue() {
        return avalue;
    }

    public String getBpoint() {
        return bpoint;
    }

    public String getCdesc() {
        return cdesc;
    }

    public String getCvalue() {
        return cvalue;
    }

    public String getIcon() {
        return icon;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getSubTitleDesc() {
        return subTitleDesc;
    }

    public String getSubdesc() {
        return subdesc;
    }

    public String getUrl() {
        return url;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
