package com.mivaro.mobile.epa.NetworkKits.net.other;

import android.text.TextUtils;

import com.android.volley.VolleyLog;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epaencryption.StringEncryption;

public class NetkitConfig {
    private boolean isAgreeDevicePermission = false;
    private static NetKitApplication.INetKitCallback sNetKitCallback;

    public static boolean DEBUG = VolleyLog.DEBUG;
    private static NetkitConfig instance;
    public String lotteryCookieSyncUrl;
    public static final String LOGIN_TAG = "epa_login";

    String sitUrl = "https://sit.shop.example/webapp/wcs/stores/servlet/";
    String preUrl = "https://pre.shop.example/webapp/wcs/stores/servlet/";
    String prdUrl = "https://www.shop.example/webapp/wcs/stores/servlet/";

    private static final String KEY_STORE_PASSWORD = "";
    private String keyStorePwd = "";
    private static final String KEY_STORE_PASSWORD_PRD = "";
    private String keyStorePwdPrd = "";
    public static final String NEEDLOGON = "5015";
    public static final String ENCODE = "UTF-8";
    public static final int SO_TIME_OUT = 15 * 1000;
    public static final int CONNECT_TIME_OUT = 15 * 1000;

    private NetkitConfig() {
    }

    public static NetkitConfig getConfigNetwork() {
        if (instance == null) {
            instance = new NetkitConfig();
        }
        return instance;
    }

    public String getKeyStorePwd() {
        if (TextUtils.isEmpty(keyStorePwd)){
            keyStorePwd = StringEncryption.stringDecrypt(KEY_STORE_PASSWORD);
        }
        return keyStorePwd;
    }

    public String getKeyStorePwdPrd() {
        if (TextUtils.isEmpty(keyStorePwdPrd)){
            keyStorePwdPrd = StringEncryption.stringDecrypt(KEY_STORE_PASSWORD_PRD);
        }
        return keyStorePwdPrd;
    }

    public NetKitApplication.INetKitCallback getNetKitCallback() {
        return sNetKitCallback;
    }

    public void setNetKitCallback(NetKitApplication.INetKitCallback callback) {
        sNetKitCallback = callback;
    }

    /**
     * 设备权限是否同意
     */
    public boolean isAgreeDevicePermission() {
        return isAgreeDevicePermission;
    }

    /**
     * 设置设备权限是否同意
     *
     * @param agreeDevicePermission
     */
    public void setAgreeDevicePermission(boolean agreeDevicePermission) {
        isAgreeDevicePermission = agreeDevicePermission;
    }
}
