package com.mivaro.mobile.epa.riskcontrolkba.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 类描述：基础信息模块。
 */
public class RiskInfoModuleUtils {

    // 电量
    private static String sBatteryPercent;
    // sn参数 - Token
    private static String mAppToken;
    // sn参数 - 设备指纹Token
    private static String sFpToken;
    // sn参数 - 设备指纹产品码
    private static String sfpAppCode;
    // sn参数 - 终端类型
    private static String sTerminalType;
    // sn参数 - 应用当前版本号
    private static String sAppVersion;
    // sn参数 - 应用编号
    private static String sAppId;
    // sn参数 - 设备指纹模块是否被混淆
    private static int mFpClassFind;
    // sn参数 - 应用初始化时间
    private static String sAppInitTime;
    // sn参数 - 陀螺仪信息-X轴
    private static String sSensorX;
    // sn参数 - 陀螺仪信息-Y轴
    private static String sSensorY;
    // sn参数 - 陀螺仪信息-Z轴
    private static String sSensorZ;

    /**
     * Returns "" rather than null while the app id is unset or empty. The battery, init time and
     * sensor getters follow the same rule.
     */
    public static String getAppId() {
        if (TextUtils.isEmpty(sAppId)) {
            return "";
        } else {
            return sAppId;
        }
    }

    public static void setAppId(String appId) {
        sAppId = appId;
    }

    public static String getAppInitTime() {
        if (TextUtils.isEmpty(sAppInitTime)) {
            return "";
        } else {
            return sAppInitTime;
        }
    }

    public static void setAppInitTime(String appInitTime) {
        sAppInitTime = appInitTime;
    }

    /**
     * Unlike the other getters, this stores "" back into the field. Later calls then return the
     * same empty value until setAppToken runs.
     */
    public static String getAppToken() {
        if (mAppToken == null) {
            mAppToken = "";
        }
        return mAppToken;
    }

    public static void setAppToken(String appToken) {
        mAppToken = appToken;
    }

    /**
     * Returns the field as it is, so the value is null until the setter runs. The same applies to
     * getFpAppCode and getFpToken.
     */
    public static String getAppVersion() {
        return sAppVersion;
    }

    public static void setAppVersion(String appVersion) {
        sAppVersion = appVersion;
    }

    public static String getBatteryPercent() {
        if (TextUtils.isEmpty(sBatteryPercent)) {
            return "";
        } else {
            return sBatteryPercent;
        }
    }

    public static void setBatteryPercent(String batteryPercent) {
        sBatteryPercent = batteryPercent;
    }

    public static String getFpAppCode() {
        return sfpAppCode;
    }

    public static void setFpAppCode(String fpAppCode) {
        sfpAppCode = fpAppCode;
    }

    /**
     * This is 0 until setFpClassFind is called.
     */
    public static int getFpClassFind() {
        return mFpClassFind;
    }

    public static void setFpClassFind(int fpClassFind) {
        mFpClassFind = fpClassFind;
    }

    public static String getFpToken() {
        return sFpToken;
    }

    public static void setFpToken(String fpToken) {
        sFpToken = fpToken;
    }

    public static String getSensorX() {
        if (TextUtils.isEmpty(sSensorX)) {
            return "";
        } else {
            return sSensorX;
        }
    }

    public static void setSensorX(String sensorX) {
        sSensorX = sensorX;
    }

    public static String getSensorY() {
        if (TextUtils.isEmpty(sSensorY)) {
            return "";
        } else {
            return sSensorY;
        }
    }

    public static void setSensorY(String sensorY) {
        sSensorY = sensorY;
    }

    public static String getSensorZ() {
        if (TextUtils.isEmpty(sSensorZ)) {
            return "";
        } else {
            return sSensorZ;
        }
    }

    public static void setSensorZ(String sensorZ) {
        sSensorZ = sensorZ;
    }

    /**
     * Falls back to "EPP_ANDROID" when setTerminalType has not run or was given a null context.
     */
    public static String getTerminalType() {
        if (TextUtils.isEmpty(sTerminalType)) {
            return "EPP_ANDROID";
        } else {
            return sTerminalType;
        }
    }

    /**
     * Builds a prefix followed by "_ANDROID". Package com.mivaro.mobile.epa gives "EPP_ANDROID",
     * and any other package gives "SN_ANDROID". A null context leaves the previous value
     * unchanged.
     */
    public static void setTerminalType(Context context) {
        if (context == null) {
            return;
        }
        StringBuilder terminalTypeBuilder = new StringBuilder();
        String packageName = context.getPackageName();
        if ("com.mivaro.mobile.epa".equals(packageName)) {
            terminalTypeBuilder.append("EPP");
        } else {
            terminalTypeBuilder.append("SN");
        }
        terminalTypeBuilder.append("_ANDROID");
        sTerminalType = terminalTypeBuilder.toString();
    }
}
