package com.mivaro.mobile.epa.launcher.mypage.n;

import org.json.JSONObject;

public class BannerItem {
    private String name;
    private String url;
    private String adesc;
    private String bpoint;

    public BannerItem(JSONObject jsonObject){
         // name and bpoint become "" when the key is missing or JSON null. url and adesc are taken
         // from optString as is.
         name = jsonObject.isNull("name") ? "" : jsonObject.optString("name");
         jsonObject.optString("type");
         url = jsonObject.optString("url");
         adesc = jsonObject.optString("adesc");
         bpoint = jsonObject.isNull("bpoint") ? "" : jsonObject.optString("bpoint");
    }

    public String getBpoint() {
        return bpoint;
    }

    public String getAdesc() {
        return adesc;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
