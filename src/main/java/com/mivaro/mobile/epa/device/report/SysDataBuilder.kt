package com.mivaro.mobile.epa.device.report

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.content.PermissionChecker
import android.text.TextUtils
import com.mivaro.mobile.epa.device.DeviceManager
import com.mivaro.mobile.epa.device.info.DeviceInfo2
import com.mivaro.mobile.epa.device.info.LocationUtils2
import com.mivaro.fpcore.util.PackageHelper
import com.mivaro.mobile.epa.riskcontrolkba.utils.fenshen.FenShenRecog
import org.json.JSONObject

/**
 * 构建 sysdata JSON；不随时间变化的字段只在首次调用时写入缓存。
 */
object SysDataBuilder {

    /**
     * Shared across calls: fields inside the length check are written once, and the rest are
     * overwritten on every call.
     */
    private val cachedSysData = JSONObject()

    fun buildSysData(context: Context): JSONObject {
        try {
            // Only an empty cache is filled, so sid, appid, d_ip and the location fields reflect
            // the session state at the first call.
            if (cachedSysData.length() == 0) {
                cachedSysData.put("clnt_tp", "android")
                cachedSysData.put("appid", DeviceManager.instance.getSessionState().appKey)
                cachedSysData.put("sid", DeviceManager.instance.getSessionState().sessionId)
                cachedSysData.put("early_version", DeviceManager.instance.getSessionState().earlyVersion)
                cachedSysData.put("ad_id", DeviceManager.instance.getSessionState().adId)
                cachedSysData.put("utm", DeviceManager.instance.getSessionState().utm)
                cachedSysData.put("os", DeviceInfo2.instance.getOsVersion())
                cachedSysData.put("mod", DeviceInfo2.instance.getDeviceModel())
                cachedSysData.put("vid", DeviceInfo2.instance.getDeviceId(context))
                cachedSysData.put("imei", DeviceInfo2.instance.getCachedDeviceId(context))
                cachedSysData.put("bid", DeviceInfo2.instance.getPackageName(context))
                cachedSysData.put("apnm", DeviceInfo2.instance.getAppName(context))
                cachedSysData.put("apv", DeviceInfo2.instance.getAppVersionName(context))
                cachedSysData.put("abv", DeviceInfo2.instance.getAppVersionCode(context))
                cachedSysData.put("dl_chan", DeviceInfo2.instance.getChannelId(context))
                // The server clientIp is used only if ConfigFetcher stored it before the first
                // build; otherwise the local address stays cached.
                cachedSysData.put("d_ip", if (!TextUtils.isEmpty(DeviceManager.instance.getSessionState().clientIp)) DeviceManager.instance.getSessionState().clientIp else DeviceInfo2.instance.getIpAddress())
                // SessionState.province and city are always empty, so both values come from
                // LocationUtils2.
                cachedSysData.put("loc_prov", if (!TextUtils.isEmpty(DeviceManager.instance.getSessionState().province)) DeviceManager.instance.getSessionState().province else LocationUtils2.instance.getProvince(context))
                cachedSysData.put("loc_city", if (!TextUtils.isEmpty(DeviceManager.instance.getSessionState().city)) DeviceManager.instance.getSessionState().city else LocationUtils2.instance.getCity(context))
                cachedSysData.put("carrier", DeviceInfo2.instance.getSimOperatorName(context))
                cachedSysData.put("sr", DeviceInfo2.instance.getScreenResolution(context))
                cachedSysData.put("t_raw", DeviceInfo2.instance.getTotalMemory(context))
                cachedSysData.put("t_row", DeviceInfo2.instance.getExternalTotalStorage(context))
                cachedSysData.put("sut", DeviceInfo2.instance.getBootTime())
                cachedSysData.put("cpu_mod", DeviceInfo2.instance.getCpuHardware())
                cachedSysData.put("loc_mod", DeviceInfo2.instance.getTimeZoneAndLocale(context))
                cachedSysData.put("root", DeviceInfo2.instance.isRooted())
                cachedSysData.put("loc", resolveLocation(context))
                cachedSysData.put("android_id", DeviceInfo2.instance.getAndroidId(context))
            }

            cachedSysData.put("oaid", DeviceManager.instance.getSessionState().oaid)
            // "G" for an empty login name, "R" otherwise.
            cachedSysData.put("login_tp", if (TextUtils.isEmpty(DeviceManager.instance.getSessionState().loginName)) "G" else "R")
            cachedSysData.put("login_nm", DeviceManager.instance.getSessionState().loginName)
            cachedSysData.put("uid", DeviceManager.instance.getSessionState().uid)
            cachedSysData.put("nt", DeviceInfo2.instance.getNetworkType(context))
            cachedSysData.put("a_raw", DeviceInfo2.instance.getAvailMemory(context))
            cachedSysData.put("a_row", DeviceInfo2.instance.getExternalFreeStorage(context))
            cachedSysData.put("cpu_use", DeviceInfo2.instance.getCpuUsage())
            cachedSysData.put("cpu_freq", DeviceInfo2.instance.getCpuMaxFreq())
            cachedSysData.put("batl", DeviceInfo2.instance.getBatteryLevel(context))
            cachedSysData.put("ssid", DeviceInfo2.instance.getWifiSsidBase64(context))
            cachedSysData.put("bssid", DeviceInfo2.instance.getWifiBssid(context))
            cachedSysData.put("gyro", DeviceInfo2.instance.getSensorData())
            cachedSysData.put("clone", FenShenRecog.check(context, DeviceInfo2.instance.getPackageName(context), null))
            cachedSysData.put("fpr", DeviceManager.instance.getSessionState().networkStatus)

            // Stays 1 below API 23, where runtime permissions do not apply, and also when the
            // package lookup fails.
            var cameraAvailable = 1
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    val info = context.packageManager.getPackageInfo(context.packageName, 0)
                    // Apps targeting below 23 go through PermissionChecker, which also considers
                    // app-op state.
                    if (info.applicationInfo!!.targetSdkVersion >= 23) {
                        cameraAvailable = if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) 1 else 0
                    } else {
                        cameraAvailable = if (PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) 1 else 0
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            cachedSysData.put("cam", cameraAvailable)

            val packInfos = PackageHelper.getInstalledPackages2(context)
            var hasEbuy = 0
            // A null or empty package list gives 0; only an exact package-name match sets 1.
            if (packInfos != null && !packInfos.isEmpty()) {
                for (i in packInfos.indices) {
                    if ("com.mivaro.mobile.ebuy" == packInfos[i].packageName) {
                        hasEbuy = 1
                        break
                    }
                }
            }
            cachedSysData.put("ebuy_installed", hasEbuy)
        } catch (e: Exception) {
            // A failure stops the update partway: earlier fields carry new values, later ones keep
            // the previous call's, and the wrapper is still returned.
            e.printStackTrace()
        }

        val sysData = JSONObject()
        // The wrapper holds the shared cache object itself, so later calls also change JSON that
        // was returned earlier.
        sysData.put("sysdata", cachedSysData)
        return sysData
    }

    private fun resolveLocation(context: Context): String {
        val location: String
        // SessionState.networkType is always empty, so this always returns the LocationUtils2
        // coordinates.
        if (!TextUtils.isEmpty(DeviceManager.instance.getSessionState().networkType)) {
            location = DeviceManager.instance.getSessionState().networkType + ',' + DeviceManager.instance.getSessionState().geoAddress
        } else {
            location = LocationUtils2.instance.getCoordinates(context)
        }
        return location
    }
}
