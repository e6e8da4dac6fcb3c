package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;

/**
 * Static state shared by the whole process. Each FpProxyUtils entry point overwrites the customer,
 * source and transaction values, so concurrent flows see the last caller's data.
 */
public class FpSessionData {

    private static String customerNo;
    private static String sourceType;
    private static String transactionId;

    private static String packageName;
    /**
     * Marked volatile so that an ID written on a background thread is visible to other threads.
     */
    private static volatile String deviceId;
    /**交易序列号*/
    public static void setTransactionId(String transactionId) {
        FpSessionData.transactionId = transactionId;
    }
    public static String getTransactionId() {
        return transactionId;
    }
    /**用户的单点登录号*/
    public static void setCustomerNo(String customerNo) {
        FpSessionData.customerNo = customerNo;
    }
    /**用户操作指纹的来源*/
    public static void setSourceType(String sourceType) {
        FpSessionData.sourceType = sourceType;
    }

    public static String getCustomerNo() {
        return customerNo;
    }

    /**获取deviceModel*/
    public static String getDeviceModel() {
        String deviceModel = Build.MODEL;
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = "";
        }
        return deviceModel;
    }

    public static String getSourceType() {
        // When no source was ever set, or it is empty, EPP_ANDROID is used.
        if (TextUtils.isEmpty(sourceType)) {
            return FpProxyUtils.SourceType.EPP_ANDROID.getResult();
        }
        return sourceType;
    }

    /**获取packageName*/
    public static String getPackageName2() {
        // Cached on the first call. If FpApplication is not available yet, the fixed fallback name
        // is cached and kept.
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.mivaro.mobile.epa";
            if (FpApplication.getInstance() != null) {
                packageName = FpApplication.getInstance().getPackageName();
            }
        }
        return packageName;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static String getBrandProduct() {
        return Build.BRAND + " " + Build.PRODUCT;
    }

    /**获取getDeviceId*/
    public static String getDeviceId() {
        // Never returns null; a missing ID comes back as "".
        if(TextUtils.isEmpty(deviceId)){
            return "";
        }
        return deviceId;
    }
}
