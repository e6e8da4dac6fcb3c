package com.mivaro.mobile.paysdk.kernel.utils.network;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.location.model.LocationInfo;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Volley请求错误回调基类
 */
public abstract class BaseRequestListener implements Response.ErrorListener {

    private final static Map<String, BaseRequestListener> sAllRequestCache = new HashMap<String, BaseRequestListener>();

    /**
     * Passes this listener to RequestManager.cancelAll, so requests tied to it are cancelled when
     * it registers.
     */
    public void register() {
        RequestManager.getInstance().cancelAll(this);
    }


    /**
     * 设备指纹信息
     */
    protected Map<String, Object> buildDeviceInfo() {

        // The IFAA fields are added only once enrolled. When not enrolled but supported, device-id
        // init is retried, so a later call may carry the fields while this one does not.
        Map<String, Object> deviceInfo = new HashMap<String, Object>();
        deviceInfo.put("deviceId", DeviceStatisticsUtil.getDeviceId());
        deviceInfo.put("deviceName", Build.MODEL);
        deviceInfo.put("deviceSysVersion", Build.VERSION.SDK_INT + "");
        deviceInfo.put("serialNumber", Build.SERIAL);
        deviceInfo.put("wlanMacAddress", DeviceStatisticsUtil.getWlanMacAddress());
        if (IfaaSdkHelper.isEnrolled()) {
            deviceInfo.put("ifaaDeviceId", IfaaSdkHelper.getDeviceId());
            // A new UUID is made on every call, so no two maps share an ifaaOutBizNo.
            deviceInfo.put("ifaaOutBizNo", UUID.randomUUID().toString());
            deviceInfo.put("ifaaVersion", KernelConfig.sdkVersion);
            deviceInfo.put("authType", "1");
        } else if (IfaaSdkHelper.isSupported(1)) {
            IfaaSdkHelper.retryInitIfaaDeviceId(1);
        }
        return deviceInfo;
    }

    /**
     * 普通设备指纹信息
     */
    protected Map<String, Object> buildBasicDeviceInfo() {

        // Unlike buildDeviceInfo, deviceId is always an empty string and IFAA init is never
        // retried.
        Map<String, Object> deviceInfo = CommonUtils2.singleEntryMap("deviceId", "");
        deviceInfo.put("deviceName", Build.MODEL);
        deviceInfo.put("deviceSysVersion", Build.VERSION.SDK_INT + "");
        deviceInfo.put("serialNumber", Build.SERIAL);
        deviceInfo.put("wlanMacAddress", DeviceStatisticsUtil.getWlanMacAddress());
        if (IfaaSdkHelper.isEnrolled()) {
            deviceInfo.put("ifaaDeviceId", IfaaSdkHelper.getDeviceId());
            deviceInfo.put("ifaaOutBizNo", UUID.randomUUID().toString());
            deviceInfo.put("ifaaVersion", KernelConfig.sdkVersion);
            deviceInfo.put("authType", "1");
        }
        return deviceInfo;
    }

    /**
     * 网络信息
     */
    protected Map<String, Object> buildNetworkInfo() {

        Map<String, Object> networkInfo = new HashMap<String, Object>();
        String netWorkType = DeviceStatisticsUtil.getNetworkType(PayKernelApplication.getApplication());
        // ssid and wmac are always present and hold empty strings unless the connection type is
        // exactly "WIFI".
        if (netWorkType.equals("WIFI")) {
            networkInfo.put("ssid", DeviceStatisticsUtil.getWifiSsid(PayKernelApplication.getApplication()));
            networkInfo.put("wmac", DeviceStatisticsUtil.getWifiBssid(PayKernelApplication.getApplication()));
        } else {
            networkInfo.put("ssid", "");
            networkInfo.put("wmac", "");
        }
        networkInfo.put("conType", netWorkType);
        networkInfo.put("devAlias", DeviceStatisticsUtil.getDeviceModel());
        networkInfo.put("sysVer", "ANDROID " + Build.VERSION.RELEASE);
        networkInfo.put("devId", DeviceStatisticsUtil.getDeviceId());
        networkInfo.put("manufacturer", Build.MANUFACTURER);
        networkInfo.put("product", Build.PRODUCT);
        networkInfo.put("model", Build.MODEL);
        networkInfo.put("brand", Build.BRAND);
        String screenSize = DeviceStatisticsUtil.getScreenSize(PayKernelApplication.getApplication());
        // Screen size must be "width/height". For example, "1080/1920" gives srWidth "1080" and
        // srHeight "1920"; a value without "/" throws ArrayIndexOutOfBoundsException.
        String srWidth = screenSize.split("/")[0];
        String srHeight = screenSize.split("/")[1];
        networkInfo.put("srWidth", srWidth);
        networkInfo.put("srHeight", srHeight);
        networkInfo.put("isRoot", DeviceStatisticsUtil.isRooted() ? "1" : "0");
        networkInfo.put("imsi", DeviceStatisticsUtil.getSubscriberId2() == null ? "" : DeviceStatisticsUtil.getSubscriberId2());
        networkInfo.put("mobNum", "");
        networkInfo.put("packageName", PayKernelApplication.getApplication().getPackageName());
        networkInfo.put("appVersionNo", DeviceStatisticsUtil.getAppVersionName(PayKernelApplication.getApplication()));
        networkInfo.put("egoAppToken", TextUtils.isEmpty(PayKernelApplication.getRiskId()) ? "" : PayKernelApplication.getRiskId());
        networkInfo.put("shumeiID", TextUtils.isEmpty(PayKernelApplication.getDeviceKey()) ? "" : PayKernelApplication.getDeviceKey());
        // Gyroscope and battery fields are sent only when the host package name matches this one
        // exactly.
        if(PayKernelApplication.getApplication().getPackageName().equals("com.mivaro.mobile.epa")){
            networkInfo.put("gyrosX", PayKernelApplication.getRiskInfo2());
            networkInfo.put("gyrosY", PayKernelApplication.getRiskInfo3());
            networkInfo.put("gyrosZ", PayKernelApplication.getRiskInfo4());
            networkInfo.put("electricity", PayKernelApplication.getRiskInfo1());
        }

        //权限信息
        boolean deviceShow = VoiceUtils.getSdkBooleanSimple(PayKernelApplication.getApplication(), "businessPermissionDeviceShow", false);

        boolean locationShow = VoiceUtils.getSdkBooleanSimple(PayKernelApplication.getApplication(), "businessPermissionLocationShow", false);
        // The flag is inverted: a first comma-separated item other than "0" gives "0". For
        // example, "1,0" gives "0" and "0,1" gives "1". Outside isEpa it is always "0".
        if(PayKernelApplication.isEpa()){
            String dialogShow = VoiceUtils.getSdkString(PayKernelApplication.getApplication(), "businessPermissionDialogShow", "0");
            String[] dialogShowList = dialogShow.split(",");
            boolean ifAppListAuth = false;
            if (dialogShowList != null && dialogShowList.length > 0) {
                ifAppListAuth = !"0".equals(dialogShowList[0]);
            }
            networkInfo.put("ifAppListAuth", ifAppListAuth ? "0" : "1");
        } else {
            networkInfo.put("ifAppListAuth", "0");
        }
        boolean accessFineLocation = VoiceUtils.hasAllPermissions(PayKernelApplication.getApplication(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        boolean readPhoneState = VoiceUtils.hasAllPermissions(PayKernelApplication.getApplication(), new String[]{Manifest.permission.READ_PHONE_STATE});

        // ifDeviceAuthFirst=0:是否授权后弹窗
        // ifDeviceAuth=0:是否允许获取设备信息
        if (deviceShow) {
            networkInfo.put("ifDeviceAuthFirst", "0");
            networkInfo.put("ifDeviceAuth", readPhoneState ? "0" : "1");
        } else {
            networkInfo.put("ifDeviceAuthFirst", "1");
            networkInfo.put("ifDeviceAuth", "1");
        }

        // ifLocationAuthFirst=0:是否授权后弹窗
        // ifLocationAuth=0:是否允许获取位置信息
        if (locationShow) {
            networkInfo.put("ifLocationAuthFirst", "0");
            networkInfo.put("ifLocationAuth", accessFineLocation ? "0" : "1");
        } else {
            networkInfo.put("ifLocationAuthFirst", "1");
            networkInfo.put("ifLocationAuth", "1");
        }
        // popUpTimes counts the stored timestamps. skipFlag turns "1" once that count reaches
        // getRetryCount.
        networkInfo.put("popUpTimes", PayKernelApplication.getTimestamps().size() + "");


        if(PayKernelApplication.getTimestamps().size()>= PayKernelApplication.getRetryCount()){
            networkInfo.put("skipFlag","1");
        }else{
            networkInfo.put("skipFlag","0");
        }
        LocationInfo mLocationInfo= PayKernelApplication.getLocation();
        // Location is sent only when a fix exists, the location setting is on and fine location is
        // granted; otherwise all four fields are empty strings.
        if(mLocationInfo!=null&&locationShow&&accessFineLocation){
            networkInfo.put("lng", mLocationInfo.getLongitude() + "");
            networkInfo.put("lat", mLocationInfo.getLatitude() + "");
            networkInfo.put("province", mLocationInfo.getCity());
            networkInfo.put("city", mLocationInfo.getAddress());

        }else{
            networkInfo.put("lng", "");
            networkInfo.put("lat", "");
            networkInfo.put("province", "");
            networkInfo.put("city","");
        }
        return networkInfo;
    }



    /**
     * 系统信息
     */
    protected Map<String, Object> buildSystemInfo() {
        Map<String, Object> systemValueMap = new HashMap<String, Object>();
        // Unlike buildNetworkInfo, location is sent whenever a fix exists, with no permission
        // check, and devId is always empty.
        LocationInfo mLocationInfo= PayKernelApplication.getLocation();
        if(mLocationInfo!=null){
            systemValueMap.put("lng", mLocationInfo.getLongitude() + "");
            systemValueMap.put("lat", mLocationInfo.getLatitude() + "");
            systemValueMap.put("province", mLocationInfo.getCity());
            systemValueMap.put("city", mLocationInfo.getAddress());
        }else{
            systemValueMap.put("lng", "");
            systemValueMap.put("lat", "");
            systemValueMap.put("province", "");
            systemValueMap.put("city","");
        }

        String netWorkType = DeviceStatisticsUtil.getNetworkType(PayKernelApplication.getApplication());
        if (netWorkType.equals("WIFI")) {
            systemValueMap.put("ssid", DeviceStatisticsUtil.getWifiSsid(PayKernelApplication.getApplication()));
            systemValueMap.put("wmac", DeviceStatisticsUtil.getWifiBssid(PayKernelApplication.getApplication()));
        } else {
            systemValueMap.put("ssid", "");
            systemValueMap.put("wmac", "");
        }
        systemValueMap.put("conType", netWorkType);
        systemValueMap.put("devAlias", DeviceStatisticsUtil.getDeviceModel());
        systemValueMap.put("sysVer", "ANDROID " + Build.VERSION.RELEASE);
        systemValueMap.put("devId", "");
        systemValueMap.put("manufacturer", Build.MANUFACTURER);
        systemValueMap.put("product", Build.PRODUCT);
        systemValueMap.put("model", Build.MODEL);
        systemValueMap.put("brand", Build.BRAND);
        String screenSize = DeviceStatisticsUtil.getScreenSize(PayKernelApplication.getApplication());
        String srWidth = screenSize.split("/")[0];
        String srHeight = screenSize.split("/")[1];
        systemValueMap.put("srWidth", srWidth);
        systemValueMap.put("srHeight", srHeight);
        systemValueMap.put("isRoot", DeviceStatisticsUtil.isRooted() ? "1" : "0");
        systemValueMap.put("imsi", DeviceStatisticsUtil.getSubscriberId2() == null ? "" : DeviceStatisticsUtil.getSubscriberId2());
        systemValueMap.put("mobNum", "");
        systemValueMap.put("packageName", PayKernelApplication.getApplication().getPackageName());
        systemValueMap.put("appVersionNo", DeviceStatisticsUtil.getAppVersionName(PayKernelApplication.getApplication()));
        systemValueMap.put("egoAppToken", TextUtils.isEmpty(PayKernelApplication.getRiskId()) ? "" : PayKernelApplication.getRiskId());
        systemValueMap.put("shumeiID", TextUtils.isEmpty(PayKernelApplication.getDeviceKey()) ? "" : PayKernelApplication.getDeviceKey());
        if(PayKernelApplication.getApplication().getPackageName().equals("com.mivaro.mobile.epa")){
            systemValueMap.put("gyrosX", PayKernelApplication.getRiskInfo2());
            systemValueMap.put("gyrosY", PayKernelApplication.getRiskInfo3());
            systemValueMap.put("gyrosZ", PayKernelApplication.getRiskInfo4());
            systemValueMap.put("electricity", PayKernelApplication.getRiskInfo1());
        }

        return systemValueMap;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The progress dialog is closed for every error. NeedLogonError is only logged, while any
        // other error is shown as a toast.
        ProgressDialogHelper.getInstance().dismiss();
        if (error instanceof NeedLogonError) {
            CommonUtils2.logDebugVolleyError(error, CommonUtils2.newBuilderString("NeedLogonError:"), "com.mivaro.mobile.paysdk.kernel.utils.v.d");
        } else {
            String errorMessage = NetworkErrorHelper.getErrorMessage(error);
            ToastUtil.showMessage(errorMessage);
        }
    }

    /**
     * 构造请求公共参数
     *
     */
    protected Map<String, Object> buildAppParams(Bundle param) {

        Map<String, Object> map = new HashMap<String, Object>();
        // A missing appId defaults to "120001" and is written back into the caller's Bundle, so
        // the Bundle changes.
        if (!param.containsKey("appId")) {
            param.putString("appId", "120001");
        }
        map.put("appId", param.getString("appId"));
        map.put("sdkVersion", "2");
        map.put("builderVersion", KernelConfig.productId);
        return map;
    }
}
