package com.mivaro.mobile.epa.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import text.CommonUtils2;

public class GuidePrefs {

    private SharedPreferences prefs;
    private Context context;

    public GuidePrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("launch_guide", 0);
    }

    /**
     * Both keys go in one commit so shouldShowHomeGuide sees them together. Raising the version
     * here and in the check shows the guide again to users who dismissed an older one.
     */
    public void setHomeGuideShown() {
        Editor editor = prefs.edit();
        editor.putString("home_guide_show", "1");
        editor.putString("home_guide_version", "2");
        editor.commit();
    }

    /**
     * True unless the version is "2" and show is "1". A missing key reads as "0", so a fresh
     * install shows the guide.
     */
    public boolean shouldShowHomeGuide() {
        return !"2".equals(prefs.getString("home_guide_version", "0")) || !"1".equals(prefs.getString("home_guide_show", "0"));
    }

    public boolean isHomeLocationConfirmed() {
        Boolean isConfirmed = prefs.getBoolean("home_location_confirm", false);
        return isConfirmed;
    }

    public void setHomeLocationConfirmed() {
        Editor editor = prefs.edit();
        editor.putBoolean("home_location_confirm", true);
        editor.commit();
    }

    public boolean shouldShowHomeLocation() {
        return !"1".equals(prefs.getString("home_location_show", "0"));
    }

    public void setHomeLocationShown() {
        CommonUtils2.putStringPref(prefs, "home_location_show", "1");
    }

    public boolean shouldShowMyGuide() {
        return !"2".equals(prefs.getString("my_guide_version", "0")) || !"1".equals(prefs.getString("my_guide_show", "0"));
    }

    public void setMyGuideShown() {
        Editor editor = prefs.edit();
        editor.putString("my_guide_show", "1");
        editor.putString("my_guide_version", "2");
        editor.commit();
    }

    /**
     * The splash guide checks version "1", which setSplashGuideShown must write to match.
     */
    public boolean shouldShowSplashGuide() {
        return !"1".equals(prefs.getString("splash_guide_version","0")) || !"1".equals(prefs.getString("splash_guide_show", "0"));
    }

    public void setSplashGuideShown() {
        Editor editor = prefs.edit();
        editor.putString("splash_guide_show", "1");
        editor.putString("splash_guide_version","1");
        editor.commit();
    }

    /**
     * An empty phone writes nothing. Each phone number gets its own key.
     */
    public void saveHeyanRecord(String phone, String dataStr){
        if(TextUtils.isEmpty(phone))
            return;
        Editor editor = prefs.edit();
        editor.putString("new_heyan_record_" + phone, dataStr);
        editor.commit();
    }

    public String getHeyanRecord(String phone) {
        if(TextUtils.isEmpty(phone))
            return "";
        String data = CommonUtils2.getPreference("new_heyan_record_",phone,prefs, "");
        return data;
    }
}
