package com.mivaro.mobile.epa.launcher.home.view;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.CommonPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeNewUserFloorData implements FloorData {

    private int mCurrentVersion;
    private CommonPrefs sprefsCommon = new CommonPrefs((EPApp.instance));

    @Override
    public int getCurrentVersion() {
        return mCurrentVersion;
    }

    @Override
    public String getFloorData() {
        return sprefsCommon.getHomeNewuserFloorData();
    }

    /**
     * The version comes from the "version" field of the cached JSON. Empty, missing or unparsable
     * data all give 0.
     */
    @Override
    public int getFloorVersion() {
        String floorData = getFloorData();
        if (floorData == null || "".equals(floorData)) {
            return 0;
        }
        int result = 0;
        try {
            JSONObject jsonObject = new JSONObject(floorData);
            result = jsonObject.optInt("version", 0);
        } catch (JSONException e) {
            result = 0;
        }
        return result;
    }

    @Override
    public void setCurrentVersion(int mCurrentVersion) {
        this.mCurrentVersion = mCurrentVersion;
    }

    @Override
    public void setFloorData(String data) {
        // data must not be null, since calling toString on null throws.
        sprefsCommon.setHomeNewuserFloorData(data.toString());
    }

    @Override
    public void setFloorVersion(int version) {
        // Does nothing. getFloorVersion always reads the version from the stored data instead.
        return;
    }

    @Override
    public String getFloorPage() {
        return "yifubaotopnew_6.5.3.json";
    }
}
