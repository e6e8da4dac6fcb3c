package com.mivaro.mobile.epa.launcher.newhome.model;

import com.mivaro.mobile.epa.launcher.home.model.HomeIconsModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeModelParser {

    public HomeIconsModel homeIcons;

    public IconListParser yxIcons;

    public HomeSection lifeZq;

    /**
     * JSON errors are swallowed, and any field whose model code is absent stays null.
     */
    public HomeModelParser(JSONObject json) {
        try {
            parse(json);
        } catch (JSONException e) {
        }
    }
    private void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        JSONArray models = json.optJSONArray("modelInfos");
        if (models == null || models.length() <= 0) {
            return;
        }
        int count = models.length();

        JSONArray items;
        JSONObject model;
        for (int i = 0; i < count; ++i) {
            model = models.optJSONObject(i);
            // Models are matched by code: syicon fills the shared HomeIconsModel instance, while
            // yxicon and lifezq build new objects. Unknown codes are skipped.
            if ("syicon".equals(model.optString("code"))) {
                items = model.optJSONArray("dataInfos");
                homeIcons = HomeIconsModel.getInstance();
                homeIcons.analyzeJson(items, false, false);
            } else if ("yxicon".equals(model.optString("code"))) {
                items = model.optJSONArray("dataInfos");
                yxIcons = new IconListParser();
                yxIcons.parseIcons(items);
            } else if ("lifezq".equals(model.optString("code"))) {
                lifeZq = new HomeSection();
                lifeZq.parse(model);
            }
        }
    }

}
