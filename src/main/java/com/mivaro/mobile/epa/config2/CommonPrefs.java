package com.mivaro.mobile.epa.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import text.CommonUtils2;

/**
 * Wrapper over the "common" preferences file. String setters go through
 * CommonUtils2.putStringPref; the int and boolean setters commit through their own editor.
 */
public class CommonPrefs {

    private SharedPreferences prefs;
    private Context context;

    public CommonPrefs(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        prefs = context.getSharedPreferences("common", 0);
    }

    public String getAllGridViewData() {
        return prefs.getString("allGridViewData", "");

    }

    public void setAllGridViewData(String data) {
        CommonUtils2.putStringPref(prefs, "allGridViewData", data);
    }

    public String getExchargeCode() {
        // When nothing is stored, the currency pair defaults to CNY as the source and USD as the
        // target.
        return prefs.getString("exchargeCode", "CNY");
    }

    public void setExchargeCode(String exchargeCode) {
        CommonUtils2.putStringPref(prefs, "exchargeCode", exchargeCode);
    }

    public String getTargetCode() {
        return prefs.getString("targetCode", "USD");
    }

    public void setTargetCode(String targetCode) {
        CommonUtils2.putStringPref(prefs, "targetCode", targetCode);
    }

    public String getCurrentCity() {
        return prefs.getString("currentCity", "");
    }

    public String getCurrentProvince() {
        return prefs.getString("currentProvince", "");
    }

    public String getLocationLongitude() {
        return prefs.getString("location_longitude", "");
    }

    public String getLocationLatitude() {
        return prefs.getString("location_latitude", "");
    }

    public String getCurrentCityCode() {
        return prefs.getString("CurrentCityCode", "aeromiss");
    }

    public void setLocalAppIcon(String localIcon) {
        CommonUtils2.putStringPref(prefs, "localAppIcon", localIcon);
    }

    public String getLocalAppIcon() {
        return prefs.getString("localAppIcon", "");
    }

    public void setAppVersion(String appVersion) {
        CommonUtils2.putStringPref(prefs, "appVersion", appVersion);
    }

    public String getAppVersion() {
        return prefs.getString("appVersion", "");
    }

    public void setLifeFloorVersion(int lifeFloorVersion) {
        Editor editor = prefs.edit();
        editor.putInt("life_floor_version", lifeFloorVersion);
        // commit() writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    /**
     * Returns -1 when nothing has been stored, so it differs from any version of zero or above
     * that is saved later.
     */
    public int getLifeFloorVersion() {
        return prefs.getInt("life_floor_version", -1);
    }

    public String getClearCacheModuleDesc() {
        return prefs.getString("clearCacheModuleDesc", "");
    }

    public void setClearCacheModuleDesc(String desc) {
        CommonUtils2.putStringPref(prefs, "clearCacheModuleDesc", desc);
    }

    public void setPhonebook(boolean hasPhonebook) {
        Editor editor = prefs.edit();
        editor.putBoolean("phonebook", hasPhonebook);
        editor.commit();
    }

    public boolean isPhonebook() {
        return prefs.getBoolean("phonebook", false);
    }

    public void setMessageHomePushGuide(String guide) {
        CommonUtils2.putStringPref(prefs, "message_home_push_guide", guide);
    }

    public String getMessageHomePushGuide() {
        return prefs.getString("message_home_push_guide", "");
    }

    public boolean isHomePushGuideFlag() {
        return prefs.getBoolean("home_push_guide_flag", false);
    }

    public void setHomePushGuideFlag(boolean flag) {
        Editor editor = prefs.edit();
        editor.putBoolean("home_push_guide_flag", flag);
        editor.commit();
    }

    public String getHomePushGuide() {
        return prefs.getString("home_push_guide", "");
    }

    public void setHomePushGuide(String guide) {
        CommonUtils2.putStringPref(prefs, "home_push_guide", guide);
    }

    public String getHomeNewuserFloorData() {
        return prefs.getString("home_newuser_floor_data", "");
    }

    public void setHomeNewuserFloorData(String data) {
        CommonUtils2.putStringPref(prefs, "home_newuser_floor_data", data);
    }

    public String getLifeFloorData() {
        return  prefs.getString("life_floor_data", "");
    }

    public void setLifeFloorData(String data) {
        CommonUtils2.putStringPref(prefs, "life_floor_data", data);
    }

    public void setCurrencyList(String data) {
        CommonUtils2.putStringPref(prefs, "currencyList", data);
    }

    public String getCurrencyList() {
        return prefs.getString("currencyList", "");
    }

    /**
     * The default's type picks the getter, so it must match how the key was stored. Callers must
     * pass a Boolean, a String or null. Any other type reaches the String cast and throws
     * ClassCastException.
     */
    public <T> Object get(String key, T value) {
        if (value instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean)value);
        } else {
            return prefs.getString(key, (String) value);
        }
    }

    /**
     * Only Boolean, String and Integer values are written. Any other value, including null, leaves
     * the key untouched, and the commit then has nothing to write.
     */
    public void put(String key, Object value) {
        Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        editor.commit();
    }

    public String getRiskTime(String phoneNumber) {
        String riskTime;
        riskTime = CommonUtils2.getPreference(phoneNumber, "riskTime", prefs,"");
        return riskTime;
    }
}
