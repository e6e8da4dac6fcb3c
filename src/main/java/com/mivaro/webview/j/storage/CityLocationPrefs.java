package com.mivaro.webview.j.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 * Description: 城市定位SharePrf存储
 */
public class CityLocationPrefs {

    private SharedPreferences prefs;
    private Context context;

    public CityLocationPrefs(Context context) {
        this.context = context;
        // Opens the same "common" file as CommonPrefs, so these keys share a namespace with it.
        prefs = this.context.getSharedPreferences("common", Context.MODE_PRIVATE);
    }

    /**
     * Each getter returns an empty string when its key has never been written.
     */
    public String getCurrentCity() {
        return  prefs.getString("currentCity","");
    }

    public String getCurrentProvince() {
        return  prefs.getString("currentProvince","");
    }


    public String getLatitude() {
        return  prefs.getString("location_latitude", "");
    }

    public String getLongitude() {
        return prefs.getString("location_longitude", "");
    }
}
