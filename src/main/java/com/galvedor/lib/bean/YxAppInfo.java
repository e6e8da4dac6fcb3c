package com.galvedor.lib.bean;

import android.os.Build;

import com.galvedor.lib.constants.YxConstants;

/**
 * 设备/用户信息采集上报的数据。DeviceInfoBuilder 填本机信息和推送开关，
 * appCode、推送通道和 Token 由 GalveDorManager 在上报时补上
 */
public class YxAppInfo {
    public String sdkVersion = YxConstants.VERSION;
    public String deviceType = YxConstants.DeviceType.DEVICE_TYPE_ANDROID;
    public String systemVersion = "";
    public String deviceBrands = "";
    public String deviceModel = "";
    public String systemBrandsVersion = "";
    public String appCode = "";
    public String appVersion = "";
    public String devicePushSwitch = "";
    public String deviceSystemPushSwitch = "";
    public int devicePushType = YxConstants.DeviceType.DEVICE_TYPE_UMENG;
    public String devicePushToken = "";
    public String suningToken = "";
    public String custNo = "";

    @Override
    public String toString() {
        return "YxAppInfo{sdkVersion='" + sdkVersion + "', deviceType='" + deviceType + "', systemVersion='" + systemVersion
                + "', deviceBrands='" + deviceBrands + "', deviceModel='" + deviceModel + "', systemBrandsVersion='" + systemBrandsVersion
                + "', appCode='" + appCode + "', appVersion='" + appVersion + "', devicePushSwitch='" + devicePushSwitch
                + "', deviceSystemPushSwitch='" + deviceSystemPushSwitch + "', devicePushType=" + devicePushType
                + ", devicePushToken='" + devicePushToken + "', suningToken='" + suningToken + "', custNo='" + custNo + "'}";
    }

    public static class DeviceInfoBuilder {
        private final String devicePushSwitch;

        /**
         * @param devicePushSwitch App 内推送开关，YxConstants.PushSwitch 的值
         */
        public DeviceInfoBuilder(String devicePushSwitch) {
            this.devicePushSwitch = devicePushSwitch;
        }

        public YxAppInfo build() {
            YxAppInfo info = new YxAppInfo();
            info.devicePushSwitch = devicePushSwitch;
            info.systemVersion = Build.VERSION.RELEASE;
            info.deviceBrands = Build.BRAND;
            info.deviceModel = Build.MODEL;
            info.systemBrandsVersion = Build.DISPLAY;
            return info;
        }
    }
}
