package com.mivaro.mobile.epa.riskcontrolkba.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Base64;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: wifi信息工具类
 */

public class WifiInfoUtils {

    private static final int GRID_NUM = 20;

    /**
     * 获取当前手机下的所有WIFI列表
     */
    @SuppressWarnings("deprecation")
    public static List<String> getScanWifiNames(Context context) {
        List<String> dataList = new ArrayList<>();
        if (context == null) {
            return dataList;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return dataList;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            LogUtils.d("WifiInfo", "connectName: " + wifiInfo.getSSID());
        }

        List<ScanResult> scanResults = null;
        try {
            scanResults = wifiManager.getScanResults();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        if (scanResults == null || scanResults.isEmpty()) {
            return dataList;
        }

        StringBuilder wifiInfos = new StringBuilder();
        for (ScanResult scanResult : scanResults) {
            if (scanResult == null)
                continue;

            wifiInfos.append("");//锚点
            wifiInfos.append(scanResult.SSID);
            wifiInfos.append("");//锚点
            wifiInfos.append(scanResult.BSSID);
            wifiInfos.append("");//锚点
            wifiInfos.append(scanResult.level + "\n");

            String wifiName = getWifiName(scanResult.SSID);
            if (TextUtils.isEmpty(wifiName)) {
                continue;
            }
            if (!dataList.contains(wifiName)) {
                dataList.add(wifiName);
            }
        }

        LogUtils.d("WifiInfo", "scan wifi: " + wifiInfos.toString());

        return dataList;
    }

    /**
     * 获取当前手机下的所有WIFI列表，包含wifiName和macAddress
     */
    public static JSONArray getScanWifiInfo(Context context) {
        List<JSONObject> dataList = new ArrayList<>();
        JSONArray wifiInfoJsonArray = new JSONArray();
        if (context == null) {
            return wifiInfoJsonArray;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return wifiInfoJsonArray;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            LogUtils.d("WifiInfo", "connectName: " + wifiInfo.getSSID());
        }

        List<ScanResult> scanResults = null;
        try {
            scanResults = wifiManager.getScanResults();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        if (scanResults == null || scanResults.isEmpty()) {
            return wifiInfoJsonArray;
        }

        // Wifi排序
        sortByLevel(scanResults);

        StringBuilder wifiInfos = new StringBuilder();
        int i = 0;
        for (ScanResult scanResult : scanResults) {
            if (scanResult == null)
                continue;
            wifiInfos.append("");//锚点
            wifiInfos.append(scanResult.SSID);
            wifiInfos.append("");//锚点
            wifiInfos.append(scanResult.BSSID);
            wifiInfos.append("");//锚点
            wifiInfos.append(scanResult.level + "\n");

            String wifiName = getWifiName(scanResult.SSID);
            String macAddress = scanResult.BSSID;
            if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(macAddress)) {
                continue;
            }
            HashMap<String, String> hashMap = CommonUtils2.mapOfTwoPairsSimple("name", android.util.Base64.encodeToString(wifiName.getBytes(), android.util.Base64.DEFAULT).replace("\n", ""), "mac", macAddress);
            JSONObject jsonObject = new JSONObject(hashMap);
            dataList.add(jsonObject);
            i++;
            if (i >= GRID_NUM) {//只取前GRID_NUM个wifi
                break;
            }
        }

        LogUtils.d("WifiInfo", "scan wifi: " + wifiInfos.toString());

        if (!dataList.isEmpty()) {
            wifiInfoJsonArray = new JSONArray(dataList);
        }
        return wifiInfoJsonArray;
    }

    /**
     * 获取当前手机下的所有WIFI名称，Base64编码
     */
    public static JSONArray getScanWifiBase64Names(Context context) {
        List<String> dataList = new ArrayList<>();
        JSONArray wifiInfoJsonArray = new JSONArray();
        if (context == null) {
            return wifiInfoJsonArray;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return wifiInfoJsonArray;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            LogUtils.d("WifiInfo", "connectName: " + wifiInfo.getSSID());
        }

        List<ScanResult> scanResults = null;
        try {
            scanResults = wifiManager.getScanResults();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        if (scanResults == null || scanResults.isEmpty()) {
            return wifiInfoJsonArray;
        }

        StringBuilder wifiInfos = new StringBuilder();
        for (ScanResult scanResult : scanResults) {
            if (scanResult == null)
                continue;
            wifiInfos.append("");//锚点
            wifiInfos.append(scanResult.SSID);
            wifiInfos.append("");//锚点
            wifiInfos.append(scanResult.BSSID);
            wifiInfos.append("");//锚点
            wifiInfos.append(scanResult.level + "\n");

            String wifiName = getWifiName(scanResult.SSID);
            if (TextUtils.isEmpty(wifiName)) {
                continue;
            }

            String wifiNameBase64 = android.util.Base64.encodeToString(wifiName.getBytes(), android.util.Base64.DEFAULT).replace("\n", "");
            if (!dataList.contains(wifiNameBase64)) {
                dataList.add(wifiNameBase64);
            }
        }

        LogUtils.d("WifiInfo", "scan wifi: " + wifiInfos.toString());

        if (!dataList.isEmpty()) {
            wifiInfoJsonArray = new JSONArray(dataList);
        }
        return wifiInfoJsonArray;
    }

    /**
     * 获取没有双引号的wifi名称
     */
    private static String getWifiName(String ssid) {
        if (!TextUtils.isEmpty(ssid)) {
            if (ssid.startsWith("\"") && ssid.length() > 2) {
                ssid = ssid.substring(1);
            }
            if (ssid.endsWith("\"") && ssid.length() > 1) {
                ssid = CommonUtils2.substringTrimEnd(ssid, 1, 0);
            }
        } else {
            ssid = "";
        }
        return ssid;
    }

    private static void sortByLevel(List<ScanResult> list) {
        if (list != null && list.size() >= 2) {
            Collections.sort(list, new Comparator<ScanResult>() {
                @Override
                public int compare(ScanResult first, ScanResult second) {
                    return (second.level - first.level);
                }
            });
        }
    }
}
