package com.mivaro.sastatistics.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.mivaro.sastatistics.tools.entity.SysData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 统计参数系统
 */
public class SystemStatistics implements DeviceIdHelper.OaidCallback {
    private static final String MSG_ERROR_CODE = "msa_errcode";
    private static final String TAG = "StatisticsSystem";
    private static volatile SystemStatistics instance;
    private Context context;
    private LocalStorage prefs;
    private DeviceInfo2 deviceInfo;
    private SysData sysData;
    private StatisticsConfig appInfo;
    private DeviceIdHelper oaidHelper;
    private boolean changed = true;
    private boolean msaErrorReported;
    private boolean debugEnabled = false;

    private SystemStatistics(Context context) {
        this.context = context;
        prefs = LocalStorage.getInstance(context);
        deviceInfo = DeviceInfo2.getInstance(context);
        appInfo = StatisticsConfig.getInstance(context);
        sysData = new SysData();
        oaidHelper = new DeviceIdHelper(this);

        sysData.clientType = prefs.get("clientType", "android");
        sysData.downloadChannel = prefs.get("downloadChannel", "");
        sysData.downloadIp = prefs.get("ip", "");
        // No visitorId has been assigned by this class yet. buildVisitorId maps a null or empty id
        // to "", so this session id rests on the time and random digits.
        sysData.sessionId = generateSessionId();
        // An empty stored location makes the JSONObject constructor throw, so a first run lands in
        // the catch and gets empty strings.
        try {
            String location = prefs.get("location", "");
            JSONObject json = new JSONObject(location);
            sysData.locationCity = json.optString("city");
            sysData.locationProvince = json.optString("province");
            sysData.latLng = json.optString("lngLat");
        } catch (Throwable e) {
            sysData.locationCity = "";
            sysData.locationProvince = "";
            sysData.latLng = "";
        }
        sysData.loginType = prefs.get("landType", "G");
        sysData.loginUserName = prefs.get("loginName", "");
        sysData.memberId = prefs.get("memberID", "");
        sysData.reservedField5 = "";
        sysData.extend = new HashMap<>();
        String fst = prefs.get("fst", "");
        if (TextUtils.isEmpty(fst)) {
            fst = StatisticsUtils.currentTimestamp();
            prefs.put("fst", fst);
        } else {
            // old format yyyyMMddHHmmssSSS is converted to a millisecond timestamp
            if (fst.matches("^[0-9]\\d{16}$")) {
                long ts = StatisticsUtils.parseTimestamp(fst);
                if (-1 != ts) {
                    fst = String.valueOf(ts);
                } else {
                    fst = StatisticsUtils.currentTimestamp();
                }
                prefs.put("fst", fst);
            }
        }
        sysData.extend.put("fst", fst);
    }

    /**
     * Double-checked locking on a volatile field. Only the first caller's context is used,
     * converted to the application context so no Activity is retained.
     */
    public static SystemStatistics getInstance(Context context) {
        if (null == instance) {
            synchronized (SystemStatistics.class) {
                if (null == instance) {
                    context = context.getApplicationContext();
                    instance = new SystemStatistics(context);
                }
            }
        }
        return instance;
    }

    /**
     * Codes: N is a first launch with no version recorded in system settings, F is a reinstall of
     * the same version, S is a first launch over a different version, U is an upgrade and "-"
     * means unchanged. Returns "" on any failure.
     */
    private String getUserVersionState() {
        String userVersionState = "";
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String name = context.getPackageName();
            String previousVrsionName = Settings.System.getString(contentResolver, name);
            String currentVersionName = deviceInfo.getAppVersion();
            boolean isFirstIn = prefs.get("isFirstIn", Boolean.TRUE);
            if (isFirstIn) {
                // isFirstIn is cleared before the settings write below. If that write throws, the
                // first-launch state is still consumed and later calls take the else branch.
                prefs.put("isFirstIn", Boolean.FALSE);
                //新用户
                if (TextUtils.isEmpty(previousVrsionName)) {
                    userVersionState = "N";
                } else {
                    //覆盖安装
                    if (previousVrsionName.equals(currentVersionName)) {
                        userVersionState = "F";
                    } else {
                        //版本更新
                        userVersionState = "S";
                    }
                }
                // The version is kept in Settings.System under the package name, which lives
                // outside the app's own storage. That is how a reinstall can be told from a new
                // user.
                Settings.System.putString(contentResolver, name, currentVersionName);
            } else {
                if (TextUtils.isEmpty(previousVrsionName)) {
                    previousVrsionName = prefs.get("versionName", "");
                }
                //升级安装
                if (!currentVersionName.equals(previousVrsionName)) {
                    userVersionState = "U";
                    Settings.System.putString(contentResolver, name, currentVersionName);
                } else {
                    userVersionState = "-";
                }
            }
        } catch (Throwable throwable) {
            SdkLogger.error(TAG, "user version throwable " + throwable.toString());
        }
        return userVersionState;
    }

    /**
     * Splits on the literal "*@*". String.split drops trailing empty fields, so fewer than five
     * parts are possible and every index is length-checked. For example, "google*@*cpc" gives
     * source google, medium cpc and the rest empty.
     */
    private String buildSnsrJson() {
        JSONObject json = new JSONObject();
        try {
            String utm = getUtmParameter();
            if (null == utm) {
                utm = "";
            }
            String[] result = utm.split("\\*@\\*");
            int len = result.length;
            if (len > 0 && !TextUtils.isEmpty(result[0])) {
                json.put("source", result[0]);
            } else {
                json.put("source", "direct");
            }
            if (len > 1 && !TextUtils.isEmpty(result[1])) {
                json.put("medium", result[1]);
            } else {
                json.put("medium", "direct");
            }
            json.put("content", len > 2 ? result[2] : "");
            json.put("campaign", len > 3 ? result[3] : "");
            json.put("term", len > 4 ? result[4] : "");
        } catch (Throwable ignored) {
        }
        return json.toString();
    }

    /**
     * Set downloadChannel. app下载渠道
     */
    public final void setDownloadChannel(String downloadChannel) {
        changed = true;
        this.sysData.downloadChannel = nullToEmpty(downloadChannel);
        prefs.put("downloadChannel", nullToEmpty(downloadChannel));
    }

    public final void setDownloadIp(String downLoadIp) {
        changed = true;
        this.sysData.downloadIp = nullToEmpty(downLoadIp);
        prefs.put("ip", nullToEmpty(downLoadIp));
    }

    /**
     * 用户登录状态 R:已经登录 G:游客登录
     */
    public final void setLoginType(String loginType) {
        SdkLogger.debug(TAG, "login type =" + String.valueOf(loginType));
        // Anything other than exactly "R", including null, is stored as guest "G".
        if (!TextUtils.equals(loginType, "R")) {
            loginType = "G";
        }

        changed = true;
        this.sysData.loginType = loginType;
        prefs.put("landType", loginType);
    }

    /**
     * 用户登陆
     */
    public final void login(String loginName) {
        changed = true;
        setLoginType("R");
        this.sysData.loginUserName = nullToEmpty(loginName);
        prefs.put("loginName", nullToEmpty(loginName));
    }

    /**
     * 用户会员编号
     */
    public final void setMemberId(String memberId) {
        changed = true;
        sysData.memberId = nullToEmpty(memberId);
        prefs.put("memberID", nullToEmpty(memberId));
    }

    /**
     * set version as soon as when version changed
     */
    public final void setEarlyVersion(String earlyVersion) {
        changed = true;
        sysData.earlyVersion = nullToEmpty(earlyVersion);
        prefs.put("previousVersionName", nullToEmpty(earlyVersion));
    }

    /**
     * set Ad clickId
     */
    public final void setAdClickId(String adClickId) {
        // An empty id is ignored and leaves any previously stored click id in place.
        if (TextUtils.isEmpty(adClickId)) {
            return;
        }
        changed = true;
        try {
            JSONObject json = new JSONObject();
            json.put(SdkConstants.ClickKeys.ctKey, System.currentTimeMillis());
            json.put(SdkConstants.ClickKeys.clickInfoKey, adClickId);
            prefs.put("ad_clickid", json.toString());
        } catch (Throwable t) {
        }
    }

    /**
     * Set reservedField5
     */
    public final void setReservedField5(String reservedField5) {
        // Not persisted, so this value is lost when the process restarts.
        changed = true;
        sysData.reservedField5 = nullToEmpty(reservedField5);
    }

    /**
     * Set yxTokenid
     */
    public final void setYxTokenId(String yxTokenid) {
        // Held only in memory, like reservedField5.
        changed = true;
        sysData.extend.put("yxtokenid", nullToEmpty(yxTokenid));
    }

    /*
     * 获取utm参数
     */
    private String getUtmParameter() {
        // A stored UTM string is honoured for 24 hours (86400000 ms). A missing timestamp reads as
        // 0 and counts as expired. A timestamp in the future gives a negative age and counts as
        // valid.
        try {
            String utm = prefs.get("utm", "");
            if (!"".equals(utm)) {
                JSONObject json = new JSONObject(utm);
                long timeStamp = json.optLong(SdkConstants.UtmKeys.ctKey);
                long currentTime = System.currentTimeMillis();
                long validTime = currentTime - timeStamp;
                if (validTime <= 86400000L) {
                    return json.optString(SdkConstants.UtmKeys.utmInfoKey);
                } else {
                    return defaultUtmParameter();
                }
            } else {
                return defaultUtmParameter();
            }
        } catch (Throwable throwable) {
            return defaultUtmParameter();
        }
    }

    /*
     * default 5 utm
     */
    private static String defaultUtmParameter() {
        return CommonUtils2.buildQuint("direct", "*@*", "direct", "*@*", "*@*").append("*@*").toString();
    }

    private String generateSessionId() {
        return StatisticsUtils.buildVisitorId(sysData.visitorId);
    }


    public final SysData buildSysData() {
        // An empty osVersion marks the static device fields as not built yet. If getOsVersion
        // returns empty, this whole block runs again next call.
        if (TextUtils.isEmpty(sysData.osVersion)) {// sys params haven't built
            sysData.appName = deviceInfo.getAppName();
            String currentVersionName = deviceInfo.getAppVersion();
            sysData.appVersion = currentVersionName;
            //save version name..
            String previousVersionName = prefs.get("versionName", "");
            sysData.reservedField3 = getUserVersionState();
            // previousVersionName is rewritten only when the version changes. Going from 1.0 to
            // 1.1 stores "1.0", and later launches of 1.1 keep reading "1.0".
            if (!currentVersionName.equals(previousVersionName)) {//version changed or first in
                // Batched writes, committed once below.
                prefs.putWithoutCommit("previousVersionName", previousVersionName);
                prefs.putWithoutCommit("versionName", currentVersionName);
            } else {
                previousVersionName = prefs.get("previousVersionName", "");
            }
            sysData.earlyVersion = previousVersionName;
            sysData.os = "android";
            sysData.osVersion = DeviceInfo2.getOsVersion();
            sysData.model = DeviceInfo2.getDeviceModel();
            // sim info
            DeviceInfo2.SimInfo simInfo = deviceInfo.getSimInfo();
            sysData.carrier = simInfo.carrierName;
            sysData.network = deviceInfo.getNetworkType();
            // screen resolution
            sysData.screenResolution = deviceInfo.getScreenResolution();
            sysData.adId = deviceInfo.getAndroidId();
            //extend
            Map<String, String> extend = sysData.extend;
            // Hardware values are cached in storage and only queried when the cache is empty.
            String cpuModel = prefs.get("cpumodel", "");
            if (TextUtils.isEmpty(cpuModel)) {
                cpuModel = DeviceInfo2.getCpuInfo();
                prefs.putWithoutCommit("cpumodel", cpuModel);
            }
            String cpuFreq = prefs.get("cpufreq", "");
            if (TextUtils.isEmpty(cpuFreq)) {
                cpuFreq = DeviceInfo2.getCpuMaxFreq();
                prefs.putWithoutCommit("cpufreq", cpuFreq);
            }

            String ram = prefs.get("ram", "");
            if (TextUtils.isEmpty(ram)) {
                ram = DeviceInfo2.getTotalRam();
                prefs.putWithoutCommit("ram", ram);
            }
            String rom = prefs.get("rom", "");
            if (TextUtils.isEmpty(rom)) {
                rom = DeviceInfo2.getTotalStorage();
                prefs.putWithoutCommit("rom", rom);
            }
            String imeiId = prefs.get("imeiID", "");
            String mac = prefs.get("mac", "");
            // MAC is read only while Wi-Fi is enabled. Otherwise it stays empty and is retried on
            // a later build.
            if (TextUtils.isEmpty(mac) && deviceInfo.isWifiEnabled2()) {
                mac = DeviceInfo2.getWifiMac();
                prefs.putWithoutCommit("mac", mac);
            }
            extend.put("cpufreq", cpuFreq);
            extend.put("cpumodel", cpuModel);
            extend.put("rom", rom);
            extend.put("ram", ram);
            extend.put("Android_id", sysData.adId);
            extend.put("imei_id", imeiId);
            extend.put("appkey", appInfo.getAppCode());
            extend.put("mac", mac);
            extend.put("v", "3.6.5");
            extend.put("brand", Build.BRAND);
            extend.put("ad_clntid", deviceInfo.getAllImei());
            extend.put("bssid", deviceInfo.getWifiBssid());
            extend.put("aaid", prefs.get("aaid", ""));
            extend.put("oaid", prefs.get("oaid", ""));
            extend.put("vaid", prefs.get("vaid", ""));

            sysData.extend.put("imid", simInfo.imsi);
            sysData.extend.put("icid", simInfo.iccId);

            // Flushes every putWithoutCommit made in this block.
            prefs.commit();
        }

        // OAID lookup runs at most once per instance. The ids arrive via onIdsReady. Result codes
        // other than 0 and -1 are recorded under msa_errcode.
        if (appInfo.isOaidEnabled() && !msaErrorReported) {
            Map<String, String> extend = sysData.extend;
            int code = oaidHelper.getDeviceIds(context);
            if (code != 0 && -1 != code) {
                extend.put(MSG_ERROR_CODE, String.valueOf(code));
            }
            msaErrorReported = true;
        }

        // 随机ID
        sysData.visitorId = getVisitorId();
        // utmId
        sysData.utmParameter = getUtmParameter();
        // ad click id
        try {
            // Same 24-hour window as UTM. An empty stored value makes JSONObject throw, leaving
            // any existing extend entry untouched.
            String adClickId = prefs.get("ad_clickid", "");
            JSONObject json = new JSONObject(adClickId);
            long timeStamp = json.optLong(SdkConstants.ClickKeys.ctKey);
            long currentTime = System.currentTimeMillis();
            long validTime = currentTime - timeStamp;
            if (validTime > 86400000L) {
                sysData.extend.remove("ad_clickid");
            } else {
                sysData.extend.put("ad_clickid", json.optString(SdkConstants.ClickKeys.clickInfoKey));
            }
        } catch (Throwable ignored) {
        }
        if (changed) {
            changed = false;
        }
        return sysData;
    }

    /*
     * 刷新network类型
     */
    public final void updateNetwork() {
        changed = true;
        sysData.network = deviceInfo.getNetworkType();
    }

    /**
     * Falls back to getVisitorId when buildSysData has not yet filled visitorId.
     */
    public final Map<String, String> getRequestParams() {
        Map<String, String> building = new HashMap<>();
        String vi = sysData.visitorId;
        if (TextUtils.isEmpty(vi)) {
            vi = getVisitorId();
        }
        building.put("vid", vi);
        building.put("oaid", prefs.get("oaid", ""));
        building.put("snsr", buildSnsrJson());
        return building;
    }

    /*
     * 安装后第一启动之后,后续app更新后第一次启动算做版本更新
     */
    public final boolean isVersionChanged() {
        boolean isVersionChanged = false;
        String currentVersion = deviceInfo.getAppVersion();
        String previousVersion = prefs.get("versionName", "");
        if (!TextUtils.isEmpty(previousVersion)) {
            if (!currentVersion.equals(previousVersion)) {
                isVersionChanged = true;
            }
        }
        return isVersionChanged;
    }

    /*
     * 网络变化
     * 1、bssid
     */
    public final void updateBssid() {
        changed = true;
        sysData.extend.put("bssid", deviceInfo.getWifiBssid());
    }

    /**
     * Order: cached IMEI, then live IMEI (persisted and mirrored into extend), then the device
     * fingerprint, which is not persisted.
     */
    private String getVisitorId() {
        String imeiId = prefs.get("imeiID", "");
        if (!TextUtils.isEmpty(imeiId)) {
            return imeiId;
        } else {
            imeiId = deviceInfo.getImei();
            if (!TextUtils.isEmpty(imeiId)) {
                prefs.put("imeiID", imeiId);
                sysData.extend.put("imei_id", imeiId);
            } else {
                return deviceInfo.getDeviceFingerprint();
            }
        }
        return imeiId;
    }

    /**
     * 设置应用类型 iphone，android等
     */
    public final void setClientType(String clientType) {
        changed = true;
        this.sysData.clientType = nullToEmpty(clientType);
        prefs.put("clientType", nullToEmpty(clientType));
    }

    /**
     * location
     */
    public final void setLocation(String province, String city, String region, String street, String lng, String lat) {
        changed = true;
        String cityInfo = CommonUtils2.concatFour(city, "*", region, street);
        String lngLat = CommonUtils2.concatThree(lng, ";", lat);
        sysData.locationCity = cityInfo;
        sysData.locationProvince = nullToEmpty(province);
        sysData.latLng = lngLat;
        try {
            JSONObject json = new JSONObject();
            json.put("province", sysData.locationProvince);
            json.put("city", sysData.locationCity);
            json.put("lngLat", sysData.latLng);
            prefs.put("location", json.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * update sessionId
     */
    public final void updateSessionId() {
        SdkLogger.debug(TAG, "update session id ");
        changed = true;
        sysData.sessionId = generateSessionId();
    }

    /*
     * utm initialize
     */
    public final void setUtmParameter(String... utms) {
        // Pads to at least five "*@*"-separated fields, and the first two default to "direct". For
        // example, ("a") gives "a*@*direct*@**@**@*". Extra fields are kept, but buildSnsrJson
        // reads only the first five.
        if (utms == null || utms.length == 0) {
            SdkLogger.warn(TAG, "UtmParameter is empty!");
            return;
        }
        try {
            changed = true;
            StringBuilder stringBuilder = new StringBuilder();
            int tempLen = utms.length >= 5 ? utms.length : 5;
            for (int index = 0; index < tempLen; index++) {
                if (index < utms.length && !TextUtils.isEmpty(utms[index])) {
                    stringBuilder.append(utms[index]);
                } else if (index == 0 || 1 == index) {
                    stringBuilder.append("direct");
                }
                if (index < tempLen - 1) {
                    stringBuilder.append("*@*");
                }
            }
            JSONObject json = new JSONObject();
            json.put(SdkConstants.UtmKeys.utmInfoKey, stringBuilder.toString());
            json.put(SdkConstants.UtmKeys.ctKey, System.currentTimeMillis());
            prefs.put("utm", json.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * putAll can overwrite keys filled by buildSysData, such as oaid or bssid.
     */
    public final void addExtend(Map<String, String> extend) {
        if (extend != null && !extend.isEmpty()) {
            changed = true;
            sysData.extend.putAll(extend);
        }
    }

    public final void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    @Override
    public final void onIdsReady(String oaid, String vaid, String aaid) {
        if (SdkLogger.isVerbose()) {
            SdkLogger.info(TAG, "oaid:" + oaid + ",vaid:" + vaid + ",aaid" + aaid);
        }

        Map<String, String> extend = sysData.extend;
        if (!TextUtils.isEmpty(oaid)) {
            extend.put("oaid", oaid);
            prefs.putWithoutCommit("oaid", oaid);
        }
        if (!TextUtils.isEmpty(vaid)) {
            extend.put("vaid", vaid);
            prefs.putWithoutCommit("vaid", vaid);
        }
        if (!TextUtils.isEmpty(aaid)) {
            extend.put("aaid", aaid);
            prefs.putWithoutCommit("aaid", aaid);
        }
        prefs.commit();
    }

    private static String nullToEmpty(String child) {
        return child == null ? "" : child;
    }
}
