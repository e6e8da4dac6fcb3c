package com.mivaro.mobile.epa.paypwdmanager.c;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.PpmApplication;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.http.client.CookieStore;

import text.CommonUtils2;

/**
 * 支付密码管理配置信息
 *
 */
public class PayPwdConfig {
    private static String shopId;// 门店ID
    private static String source;
    private static String sourceCode;
    private static String phoneNumber;
    private static String phoneNumber2;
    private static String userId;
    private static String sessionId;
    private static String clientId;
    private static String simSerialNumber;
    private static String imei;
    private static String networkType;
    private static String channelId;
    private static CookieStore cookieStore;
    private static String appId;
    /**
     * Starts empty so getPackageName5 resolves it on first use and then reuses the cached value.
     */
    private static String packageName = "";

    /**
     * 设置userToken
     * @param phoneNumber2
     */
    public static  void setToken(String phoneNumber2){
        // The user token is kept in the field named phoneNumber2, and getToken reads the same
        // field.
        PayPwdConfig.phoneNumber2 = phoneNumber2;
    }

    /**
     * 设置clientId
     * @param clientId
     */
    public static  void setClientId(String clientId){
        PayPwdConfig.clientId = clientId;
    }

    /**
     * 获取用户token
     * @return userToken用户token
     */
    public static String getToken() {
        return phoneNumber2;
    }

    /**
     * 获取clientId
     * @return clientId
     */
    public static String getClientId() {
        return clientId;
    }

    /**
     * 设置appId
     * @param appId
     */
    public static void setAppId(String appId) {
        PayPwdConfig.appId = appId;
    }

    /**
     * 获取cookieStore
     * @return cookieStore
     */
    public static CookieStore getCookieStore() {
        return cookieStore;
    }

    /**
     * 设置source
     * @param source
     */
    public static void setSource(String source) {
        PayPwdConfig.source = source;
    }

    /**
     * 设置sourceCode
     *
     * @param sourceCode
     */
    public static void setSourceCode(String sourceCode) {
        PayPwdConfig.sourceCode = sourceCode;
    }

    /**
     * 获取设备型号
     * @return
     */
    public static String getDeviceModel() {
        String model = android.os.Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return "";
        }
        return model;
    }

    /**
     * 获取用户Id
     */
    public static String getUserId() {
        return userId;
    }

    /**
     * 获取SessionID
     */
    public static String getSessionId() {
        return sessionId;
    }

    /**
     * 获取网络状态
     *
     * @return
     */
    public static String getNetworkType() {
        return networkType;
    }

    /**
     * 获取商铺门店ID
     * @return 门店ID
     */
    public static String getShopId() {
        return shopId;
    }

    /**
     * 获取AppId
     * @return appId
     */
    public static String getAppId() {
        return appId;
    }

    /**
     * 获取channelId
     * @return channelId
     */
    public static String getChannelId() {
        return channelId;
    }

    /**
     * 获取来源
     * @return source
     */
    public static String getSource() {
        if (TextUtils.isEmpty(source)) {
            // An unset or empty source falls back to EPP_ANDROID, so callers never get null or
            // empty here.
            return PayPwdManager.SourceType.EPP_ANDROID.getResult();
        }
        return source;
    }

    /**
     * 获取系统版本号
     * @return 系统版本
     */
    public static String getOsRelease() {
        return android.os.Build.VERSION.RELEASE;

    }

    public static String getSourceTag() {
        StringBuilder builder = new StringBuilder();
        // Only package com.mivaro.mobile.epa yields "EPP_ANDROID". Every other host package yields
        // "SN_ANDROID".
        String packageName = getPackageName5();
        if ("com.mivaro.mobile.epa".equals(packageName)) {
            builder.append("EPP");
        } else {
            builder.append("SN");
        }
        builder.append("_ANDROID");
        return builder.toString();
    }

    /**
     * 获取sourceCode
     *
     * @return
     */
    public static String getSourceCode() {
        return sourceCode;
    }

    // check runtime env: whether an executable su file exists,
    // or the build uses test-keys / has Superuser.apk
    public static boolean isRooted() {
        // Returns true as soon as one check finds evidence, and the later checks are skipped.
        return (hasSuInCommonPaths() || hasSuInPathEnv() || hasTestKeysOrSuperuserApk());
    }

    private static List<String> getSystemPaths() {
        // Splits PATH on ':', so "/sbin:/system/bin" gives two directories to check.
        return Arrays.asList(System.getenv("PATH").split(":"));
    }

    private static boolean hasSuInCommonPaths() {
        String p1 = "/system/bin/";
        String p2 = "/system/xbin/";
        String p3 = "/system/sbin/";
        String p4 = "/sbin/";
        String p5 = "/vendor/bin/";
        String[] checkPaths = new String[]{p1, p2, p3, p4,p5};
        try {
            for (int i = 0; i < checkPaths.length; i++) {
                // Each entry already ends in '/', so appending "su" gives e.g. "/system/xbin/su".
                String f = checkPaths[i]+"su";
                File f2 = new File(f);
                // A file that exists but is not executable is not counted.
                if (f2.exists() && f2.canExecute()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // File checks can throw, e.g. SecurityException. Such failures are logged and treated
            // as not found.
            LogUtils.logException(e);
        }
        return false;
    }

    private static boolean hasSuInPathEnv() {
        List<String> systemPaths = getSystemPaths();
        if(systemPaths != null && !systemPaths.isEmpty()) {
            try {
                // Scans PATH from last entry to first. Any hit returns true, so the order does not
                // change the result.
                for (int i = systemPaths.size()-1; i >=0; i--) {
                    String f = systemPaths.get(i);
                    // File(dir, "su") inserts the separator, so PATH entries need no trailing
                    // slash.
                    File f2 = new File(f, "su");
                    if (f2.exists() && f2.canExecute()) {
                        return true;
                    }
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        return false;
    }

    private static boolean hasTestKeysOrSuperuserApk() {
        String tags = android.os.Build.TAGS;
        File superuserApk = new File("/system/app/Superuser.apk");
        // Build.TAGS may be null or empty, and that alone does not count as rooted.
        return (!TextUtils.isEmpty(tags) && tags.contains("test-keys")) || superuserApk.exists();
    }
    /**
     * 设置cookieStore
     * @param cookieStore cookieStore
     */
    public static void setCookieStore(CookieStore cookieStore) {
        PayPwdConfig.cookieStore = cookieStore;
    }
    /**
     * 获取phoneNumber
     * @return phoneNumber
     */
    public static String getPhoneNumber() {
        return phoneNumber;
    }
    /**
     * 设置userId
     * @param userId
     */
    public static void setUserId(String userId) {
        PayPwdConfig.userId = userId;
    }
    /**
     *设置shopId
     * @param shopId
     */
    public static void setShopId(String shopId) {
        PayPwdConfig.shopId = shopId;
    }

    public static String buildFullSourceTag() {
        StringBuilder builder = CommonUtils2.newBuilderString("ANDROID");
        String packageName = getPackageName5();
        // The host part is _EPP only for package com.mivaro.mobile.epa, otherwise _SN.
        if ("com.mivaro.mobile.epa".equals(packageName)) {
            builder.append("_EPP");
        } else {
            builder.append("_SN");
        }
        String source = getSource();
        // Any source other than the SN_ANDROID and SDK_ANDROID values, including the EPP_ANDROID
        // default from getSource, maps to _EPP.
        if (PayPwdManager.SourceType.SN_ANDROID.getResult().equals(source)) {
            builder.append("_SN");
        } else if (PayPwdManager.SourceType.SDK_ANDROID.getResult().equals(source)) {
            builder.append("_SDK");
        } else {
            builder.append("_EPP");
        }
        return CommonUtils2.appendTwoReturn(builder,"_SPWD", "_1");
    }

    /**
     * 设置channelId
     * @param channelId
     */
    public static void setChannelId(String channelId) {
        PayPwdConfig.channelId = channelId;
    }
    /**
     * 获取 设备号sim serial number
     * @return simSerialNumber
     */
    public static String getSimSerialNumber() {
        return simSerialNumber;
    }
    /**
     * 获取设备号imei
     * @return imei
     */
    public static String getImei() {
        return imei;
    }

    public static String getPackageName5(){
        if(TextUtils.isEmpty(packageName)) {
            // A non-empty name is cached in the static field. Without an application instance it
            // falls back to com.mivaro.mobile.epa, which makes the source tags read as EPP.
            packageName = PpmApplication.getInstance() != null ? PpmApplication.getInstance().getPackageName() : "com.mivaro.mobile.epa";
        }
        return packageName;
    }

    public static String getPhoneNumber(Context mContext) {
        // Reads live from the device on each call, unlike getPhoneNumber(), which returns the
        // value stored by setDeviceInfo.
        return DeviceInfoUtil.getDevicePhoneNumber(mContext);
    }

    public static String getSimSerialNumber(Context mContext) {
        return DeviceInfoUtil.getDeviceSimSerialNumber(mContext);

    }

    public static String getNetworkType(Context mContext) {

        return DeviceInfoUtil.getNetworkType(mContext);
    }

    public static String getWifiSsid(Context mContext){
        String[] wifiInfo=getWifiInfo(mContext);
        // Returns "" when Wi-Fi info is unavailable. The SSID is passed through as WifiInfo
        // reports it, which can include surrounding double quotes.
        if(wifiInfo==null||wifiInfo.length!=2){
            return "";
        }
        return wifiInfo[0];
    }


    /**
     * 获取wifi连接的ssid、bssid
     *
     * @param context
     * @return {ssid, bssid}
     * */
    public static String[] getWifiInfo(Context context) {
        // Defaults to {"", ""} so callers never see null elements. Each slot is only overwritten
        // with a non-empty value.
        String[] info = new String[]{"", ""};
        if (null == context) {
            return info;
        }
        try {
            // Any exception, e.g. a missing permission, is logged. Then the defaults, or whatever
            // was filled before it, are returned.
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (null == wifiManager) {
                return info;
            }

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            String bssid = wifiInfo.getBSSID();

            if (!TextUtils.isEmpty(ssid)) {
                info[0] = ssid;
            }

            if (!TextUtils.isEmpty(bssid)) {
                info[1] = bssid;
            }

        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return info;
    }


    /**
     *
     * @param phoneNumber
     * @param simSerialNumber
     * @param imei
     * @param sessionId
     * @param networkType
     */
    public static void setDeviceInfo(String phoneNumber, String simSerialNumber, String imei, String sessionId, String networkType) {
        // These are the values returned by the no-argument getters. They stay fixed until the next
        // call, whatever the device state does.
        PayPwdConfig.phoneNumber = phoneNumber;
        PayPwdConfig.simSerialNumber = simSerialNumber;
        PayPwdConfig.imei = imei;
        PayPwdConfig.sessionId = sessionId;
        PayPwdConfig.networkType = networkType;
    }

    public static String getImei(Context mContext) {
        return DeviceInfoUtil.getDeviceIMEI(mContext);
    }

    public static String getWifiBssid(Context mContext){
        String[] wifiInfo=getWifiInfo(mContext);
        // Empty string when the BSSID is unavailable, same rule as getWifiSsid.
        if(wifiInfo==null||wifiInfo.length!=2){
            return "";
        }
        return wifiInfo[1];
    }
}
