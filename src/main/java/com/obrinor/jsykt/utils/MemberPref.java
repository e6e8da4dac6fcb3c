package com.obrinor.jsykt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obrinor.jsykt.http.business.response.GetAppletAidResult;

/**
 * What the SDK keeps between calls: the log-on token, the app configuration that getAids fetched,
 * the phone's SE id and the Bluetooth card last chosen.
 */
public class MemberPref {

    private static final String NAME = "jsykt_member";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_APP_CONFIG = "app_id_config";
    private static final String KEY_SEID = "seid";
    private static final String KEY_BT_NAME = "bt_card_name";
    private static final String KEY_BT_ADDR = "bt_card_addr";

    private static MemberPref instance;

    private final SharedPreferences preferences;

    private MemberPref(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized MemberPref getInstance(Context context) {
        if (instance == null) {
            instance = new MemberPref(context);
        }
        return instance;
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public void saveAppIDConfig(GetAppletAidResult config) {
        preferences.edit().putString(KEY_APP_CONFIG, JsonUtil.toJson(config)).apply();
    }

    /**
     * Null until a log-on has fetched the configuration.
     */
    public GetAppletAidResult getAppIDConfig() {
        String json = preferences.getString(KEY_APP_CONFIG, null);
        return TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, GetAppletAidResult.class);
    }

    /**
     * The card issuer the configuration names for a city; "" for a city it does not list.
     */
    public String getIssuerIDByCity(String cityCode) {
        GetAppletAidResult config = getAppIDConfig();
        if (config != null && config.getCityInfoList() != null) {
            for (GetAppletAidResult.CityInfo city : config.getCityInfoList()) {
                if (city.getCityCode() != null && city.getCityCode().equals(cityCode)) {
                    return city.getIssuerId();
                }
            }
        }
        return "";
    }

    public String getSeid() {
        return preferences.getString(KEY_SEID, "");
    }

    public void setSeid(String seid) {
        preferences.edit().putString(KEY_SEID, seid).apply();
    }

    public String getBTCardName() {
        return preferences.getString(KEY_BT_NAME, "");
    }

    public String getBTCardAddr() {
        return preferences.getString(KEY_BT_ADDR, "");
    }
}
