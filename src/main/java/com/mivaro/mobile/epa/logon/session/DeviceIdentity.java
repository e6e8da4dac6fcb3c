package com.mivaro.mobile.epa.logon.session;

import android.provider.Settings;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;

import org.json.JSONObject;

public class DeviceIdentity {
    public String deviceId;
    public String deviceIdType;
    public String appVersionCode;

    /**
     * ANDROID_ID is preferred and sent as type "1". The IMEI, type "2", is used only when
     * ANDROID_ID is null or empty, so the type tells which source the id came from.
     */
    public DeviceIdentity() {
        String androidId = Settings.Secure.getString(EpaKitsApplication.getInstance().getContentResolver(), "android_id");
        if (!TextUtils.isEmpty(androidId)) {
            deviceId = androidId;
            deviceIdType = "1";
        } else {
            deviceId = DeviceInfoUtil.getPhoneIMEI(EpaKitsApplication.getInstance());
            deviceIdType = "2";
        }
        appVersionCode = DeviceInfoUtil.getVerCode(EpaKitsApplication.getInstance()) + "";
    }

    /**
     * A put failure is swallowed. A null value leaves its key out of the JSON, so callers always
     * get a string.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", deviceId);
            json.put("index", deviceIdType);
            json.put("eppVersionCode", appVersionCode);
        } catch (Exception e) {
        }
        return json.toString();
    }
}
