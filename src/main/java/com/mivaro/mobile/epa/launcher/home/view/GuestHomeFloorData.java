package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.CommonPrefs;

/**
 * Description:未登录首页楼层数据记录
 */
public class GuestHomeFloorData implements FloorData {

    private final static String GUEST_HOME_FLOOR_DATA = "guest_home_floor_data";
    private final static String GUEST_HOME_FLOOR_VERSION = "guest_home_floor_version";

    /**
     * Held only in memory, unlike the floor version, which is persisted.
     */
    private int mCurrentVersion;

    private CommonPrefs sprefsCommon = new CommonPrefs(EPApp.instance);

    @Override
    public int getCurrentVersion() {
        return mCurrentVersion;
    }

    @Override
    public void setCurrentVersion(int currentVersion) {
        mCurrentVersion = currentVersion;
    }

    @Override
    public String getFloorData() {
        // Reads the shared "common" preferences file; an empty string means no floor data has been
        // stored yet.
        return EPApp.instance.getSharedPreferences("common", Context.MODE_PRIVATE).getString(GUEST_HOME_FLOOR_DATA, "");
    }

    @Override
    public int getFloorVersion() {
        // Returns -1 until a version has been stored, so a stored version of 0 or more always
        // differs from the empty case.
        return EPApp.instance.getSharedPreferences("common", Context.MODE_PRIVATE).getInt(GUEST_HOME_FLOOR_VERSION, -1);
    }

    @Override
    public void setFloorData(String floorData) {
        // apply() writes to disk asynchronously; a read right after it already sees the new value.
        EPApp.instance.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putString(GUEST_HOME_FLOOR_DATA, floorData).apply();
    }

    @Override
    public void setFloorVersion(int version) {
        EPApp.instance.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putInt(GUEST_HOME_FLOOR_VERSION, version).apply();

    }

    @Override
    public String getFloorPage() {
        return "yifubaonotlog_6.5.3.json";
    }


}
