package com.mivaro.mobile.epa.cookie;

import android.provider.Settings;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;

import org.json.JSONObject;

public class DeviceSafeInfo {
    public String id;
    public String index;
    public String eppVersionCode;

    /**
     * ANDROID_ID is preferred and sent as type "1". The IMEI, type "2", is used only when
     * ANDROID_ID is null or empty, so the type tells which source the id came from.
     */
    public DeviceSafeInfo() {
        String androidId = Settings.Secure.getString(EpaKitsApplication.getInstance().getContentResolver(), "android_id");
        if (!TextUtils.isEmpty(androidId)) {
            id = androidId;
            index = "1";
        } else {
            id = DeviceInfoUtil.getPhoneIMEI(EpaKitsApplication.getInstance());
            index = "2";
        }
        eppVersionCode = DeviceInfoUtil.getVerCode(EpaKitsApplication.getInstance()) + "";
    }

    /**
     * The record as toJson wrote it; what is missing or unreadable stays null.
     */
    public DeviceSafeInfo(String json) {
        try {
            JSONObject object = new JSONObject(json);
            id = object.optString("id", null);
            index = object.optString("index", null);
            eppVersionCode = object.optString("eppVersionCode", null);
        } catch (Exception e) {
        }
    }

    /**
     * A put failure is swallowed. A null value leaves its key out of the JSON, so callers always
     * get a string.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("index", index);
            json.put("eppVersionCode", eppVersionCode);
        } catch (Exception e) {
        }
        return json.toString();
    }
}
