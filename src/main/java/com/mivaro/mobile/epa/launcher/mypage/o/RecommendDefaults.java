package com.mivaro.mobile.epa.launcher.mypage.o;

import com.mivaro.mobile.epa.config2.EndpointConfig;

import org.json.JSONObject;

public class RecommendDefaults {

    private static RecommendDefaults instance;

    private JSONObject data;

    /**
     * Holds one "recommend" object using the recommend_ keys that RecommendInfo reads. The invite
     * URL is taken from EndpointConfig on the first build only.
     */
    private RecommendDefaults() {
        data = new JSONObject();
        try {
            JSONObject recommend = new JSONObject();
            recommend.put("recommend_url", EndpointConfig.getInstance().pullNewInviteUrl);
            recommend.put("recommend_icon","1");
            recommend.put("recommend_txt","推荐有礼");
            data.put("recommend",recommend);
        } catch (Exception e) {
        }
    }

    /**
     * Built on first use and reused, so later config changes do not reach it.
     */
    public static final RecommendDefaults getInstance() {
        if (instance == null) {
            instance = new RecommendDefaults();
        }
        return instance;
    }

    public String toJsonString(){
        return data.toString();
    }
}
