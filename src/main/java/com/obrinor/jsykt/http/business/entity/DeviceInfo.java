package com.obrinor.jsykt.http.business.entity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.io.Serializable;

/**
 * Package: com.obrinor.jsykt.http.business.entity Description: 设备信息
 */

public class DeviceInfo implements Serializable {

    private String appVersion;
    private String deviceType;
    private String imei;
    private String mobileName;
    private String mobileVersion;
    private String systemVersion;

    /**
     * Gives "no_permission" without READ_PHONE_STATE and "" on any exception; getDeviceId itself
     * may still return null.
     */
    private String getImei(Context mContext) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "no_permission";
            }
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "" when the package lookup fails.
     */
    private String getaPPVersion(Context context) {
        PackageManager pm = context.getPackageManager(); //获得PackageManager对象
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Builds and returns a new instance; this object's fields stay unchanged. The device type is
     * always "2". systemVersion holds the API level as text, for example "28".
     */
    public DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAppVersion(this.getaPPVersion(context));
        deviceInfo.setDeviceType("2");
        deviceInfo.setImei(this.getImei(context));
        deviceInfo.setMobileName(Build.MANUFACTURER);
        deviceInfo.setMobileVersion(Build.MODEL);
        deviceInfo.setSystemVersion(Build.VERSION.SDK_INT + "");
        return deviceInfo;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getImei() {
        return imei;
    }

    public String getMobileName() {
        return mobileName;
    }

    public String getMobileVersion() {
        return mobileVersion;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public void setMobileVersion(String mobileVersion) {
        this.mobileVersion = mobileVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
