package com.mivaro.mobile.epa.riskinfomodule.device;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.riskinfomodule.packages.ShellUtils;
import text.CommonUtils2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static collection of device, SIM, network and locale readings plus a set of values cached
 * through the setters below. Nothing is synchronized, so each cache simply holds the last value
 * written. Some cached getters turn null into an empty string; the subscriber number, IMSI, user
 * id and fingerprint override getters can return null.
 */
public class DeviceInfo2 {
    private static String cachedMeid;

    private static String cachedImei;

    private static String cachedSubscriberNumber;

    private static String cachedImsi;

    private static String cachedSimSerial;

    private static String cachedNetworkType;

    private static String cachedUuid;

    private static String cachedCarrierName;
    private static int phoneCount;
    private static int slotIndex;
    private static String cachedUserId;
    private static String channelPrefix;

    public static String getCachedMeid() {
        return TextUtils.isEmpty(cachedMeid) ? "" : cachedMeid;
    }

    public static String getCachedImei() {
        return TextUtils.isEmpty(cachedImei) ? "" : cachedImei;
    }

    public static String getCachedSubscriberNumber() {
        return cachedSubscriberNumber;
    }

    public static String getCachedNetworkType() {
        return TextUtils.isEmpty(cachedNetworkType) ? "" : cachedNetworkType;
    }

    private static String cachedFingerprintOverride;

    public static String getAndroidId(Context context) {
        String str = Settings.System.getString(context.getContentResolver(), "android_id");
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Counts the decimal digits of the device id read as a number. If the id is missing, not
     * numeric or too large for a long, the parse fails and the count is 0. Leading zeros are lost,
     * so "0123" counts 3 and "867530" counts 6; a negative value also counts 0.
     */
    public static int getImeiDigitCount(Context context) {
        long value = 0;
        try {
            value = Long.parseLong(getDeviceId(context).trim());
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        int count;
        for (count = 0; value > 0L; ++count) {
            value /= 10L;
        }

        return count;
    }

    public static int getPhoneCount() {
        return phoneCount;
    }

    /**
     * Returns "MCC+MNC,CARRIER" for one SIM slot, or "" when the operator cannot be read or
     * mapped. Before API 22 only slot 0 is answered. Above API 28 the numeric code comes from the
     * network operator for that phone instead of the SIM, so a roaming device can report a
     * different code.
     */
    public static String getSimOperator2(Context context, int index) {
        String simOper = "";
        TelephonyManager telephony = (TelephonyManager) context.getSystemService("phone");
        if (telephony == null) {
            return "";
        } else if (Build.VERSION.SDK_INT < 22) {
            if (index == 0) {
                return resolveOperatorCode(telephony.getSimOperator(), telephony.getSimOperatorName());
            } else {
                return "";
            }
        } else {
            Class telephonyClass = telephony.getClass();
            Method mCarsierNumberMethod = null;

            try {
                if (Build.VERSION.SDK_INT > 28) {
                    mCarsierNumberMethod = telephonyClass.getDeclaredMethod("getNetworkOperatorForPhone", Integer.TYPE);
                } else {
                    mCarsierNumberMethod = telephonyClass.getDeclaredMethod("getSimOperatorNumericForPhone", Integer.TYPE);
                }
            } catch (NoSuchMethodException e) {
                LogUtils.e("TelephoneInfoUtil", "NoSuchMethodException: " + e.getMessage());
            }

            Object ob_simOper = null;
            if (mCarsierNumberMethod != null) {
                try {
                    ob_simOper = mCarsierNumberMethod.invoke(telephony, index);
                } catch (IllegalAccessException e) {
                    LogUtils.e("TelephoneInfoUtil", "IllegalAccessException: " + e.getMessage());
                } catch (InvocationTargetException e) {
                    LogUtils.e("TelephoneInfoUtil", "InvocationTargetException: " + e.getMessage());
                }
            }

            if (ob_simOper != null) {
                simOper = ob_simOper.toString();
            }

            LogUtils.d("TelephoneInfoUtil", "index = " + index + ", simOper =" + simOper);
            String operName = "";
            // The operator name is read on a second manager instance. An unreadable name is
            // harmless because the numeric code alone can still be mapped.
            TelephonyManager telephonyTemp = (TelephonyManager) context.getSystemService("phone");
            if (telephonyTemp != null) {
                Object ob_simOperName = null;
                Class telephonyTempClass = telephonyTemp.getClass();
                Method mCarsierNameMethod = null;

                try {
                    mCarsierNameMethod = telephonyTempClass.getDeclaredMethod("getSimOperatorNameForPhone", Integer.TYPE);
                } catch (NoSuchMethodException e) {
                    LogUtils.e("TelephoneInfoUtil", "NoSuchMethodException: " + e.getMessage());
                }

                if (mCarsierNameMethod != null) {
                    try {
                        ob_simOperName = mCarsierNameMethod.invoke(telephonyTemp, index);
                    } catch (IllegalAccessException e) {
                        LogUtils.e("TelephoneInfoUtil", "IllegalAccessException: " + e.getMessage());
                    } catch (InvocationTargetException e) {
                        LogUtils.e("TelephoneInfoUtil", "InvocationTargetException: " + e.getMessage());
                    }
                }

                if (ob_simOperName != null) {
                    operName = ob_simOperName.toString();
                }

                LogUtils.d("TelephoneInfoUtil", "index = " + index + ", simOperName =" + operName);
            }

            return resolveOperatorCode(simOper, operName);
        }
    }

    // Maps the operator by its display name first, then falls back to the MCC+MNC code.
    private static String resolveOperatorCode(String internationCode, String operName) {
        // The operator name is matched first, so a matching name wins over the numeric code. An
        // empty code returns "" even when the name matches. Example: "46001" with name "China
        // Unicom" gives "46001,CUCC"; an unlisted code with an unlisted name gives "".
        if (TextUtils.isEmpty(internationCode)) {
            return "";
        } else {
            String networkCode = "";
            if (!"中国联通".equals(operName) && !"China Unicom".equals(operName)) {
                if (!"中国移动".equals(operName) && !"CMCC".equals(operName)) {
                    if ("中国电信".equals(operName)) {
                        networkCode = "CTCC";
                    }
                } else {
                    networkCode = "CMCC";
                }
            } else {
                networkCode = "CUCC";
            }

            if (TextUtils.isEmpty(networkCode)) {
                if (!"46001".equals(internationCode) && !"46006".equals(internationCode) && !"46009".equals(internationCode)) {
                    if (!"46000".equals(internationCode) && !"46002".equals(internationCode) && !"46004".equals(internationCode) && !"46007".equals(internationCode) && !"46008".equals(internationCode)) {
                        if ("46003".equals(internationCode) || "46005".equals(internationCode) || "46011".equals(internationCode)) {
                            networkCode = "CTCC";
                        }
                    } else {
                        networkCode = "CMCC";
                    }
                } else {
                    networkCode = "CUCC";
                }
            }

            return TextUtils.isEmpty(networkCode) ? "" : CommonUtils2.concatThree(internationCode, ",", networkCode);
        }
    }

    /**
     * Returns the SIM count as a string. From API 22 this is the active subscription count, but it
     * stays "0" without READ_PHONE_STATE. Below API 22 it can only be "0" or "1", depending on
     * whether slot 0 reports an operator.
     */
    public static String getSimCount(Context context) {
        String simNum = "0";
        if (Build.VERSION.SDK_INT >= 22) {
            SubscriptionManager subManager = (SubscriptionManager) context.getSystemService("telephony_subscription_service");
            if (PermissionUtil.hasSelfPermissions(context, "android.permission.READ_PHONE_STATE")) {
                simNum = String.valueOf(subManager.getActiveSubscriptionInfoCount());
            }
        } else {
            TelephonyManager systemService = (TelephonyManager) context.getSystemService("phone");
            String simOper0 = systemService.getSimOperator();
            if (!TextUtils.isEmpty(simOper0)) {
                simNum = "1";
            }
        }

        CommonUtils2.logDebugConcat("simNum = ", simNum, "TelephoneInfoUtil");
        return simNum;
    }

    public static String getCachedFingerprintOverride() {
        return cachedFingerprintOverride;
    }

    public static String getCachedImsi() {
        return cachedImsi;
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getCachedSimSerial() {
        return TextUtils.isEmpty(cachedSimSerial) ? "" : cachedSimSerial;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    /**
     * Reads the baseband property through the hidden SystemProperties class. An unset property
     * gives "no message"; any reflection failure gives "".
     */
    public static String getBaseband() {
        String baseband = "";
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Object instance = systemProperties.newInstance();
            baseband = (String) systemProperties.getMethod("get", String.class, String.class).invoke(instance, "gsm.version.baseband", "no message");
        } catch (Exception e) {
        }
        return baseband;
    }

    public static String getModel() {
        String model = Build.MODEL;
        return TextUtils.isEmpty(model) ? "" : model;
    }

    /**
     * Defaults to 1 when there is no telephony service or the reflective call fails. From API 23
     * the public getPhoneCount is used directly.
     */
    public static int detectPhoneCount(Context context) {
        int phoneCnt = 1;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService("phone");
        if (telephony == null) {
            return phoneCnt;
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                phoneCnt = telephony.getPhoneCount();
            } else {
                Class telephonyClass = telephony.getClass();

                try {
                    Method mPhoneCountMethod = telephonyClass.getDeclaredMethod("getPhoneCount");
                    phoneCnt = (Integer) mPhoneCountMethod.invoke(telephony);
                } catch (NoSuchMethodException e) {
                    LogUtils.e("TelephoneInfoUtil", "NoSuchMethodException: " + e.getMessage());
                } catch (IllegalAccessException e) {
                    LogUtils.e("TelephoneInfoUtil", "IllegalAccessException: " + e.getMessage());
                } catch (InvocationTargetException e) {
                    LogUtils.e("TelephoneInfoUtil", "InvocationTargetException: " + e.getMessage());
                }
            }

            LogUtils.d("TelephoneInfoUtil", "phoneCnt = " + phoneCnt);
            return phoneCnt;
        }
    }


    /**
     * Reads "ril.gsm.imei", which some devices fill with two comma-separated values. A value
     * longer than 15 characters is taken as a pair; any failure, including a long value without a
     * comma, leaves the map empty.
     */
    public static Map getImeiMap(Context context) {
        HashMap map = new HashMap();

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");

        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method getImeiMethod = c.getMethod("get", String.class);
            // SystemProperties.get is static, so the class passed as the receiver is ignored.
            String imeiStr = (String) getImeiMethod.invoke(c, "ril.gsm.imei");
            String imei1 = PermissionUtil.hasSelfPermissions(context, "android.permission.READ_PHONE_STATE") ? telephonyManager.getDeviceId() : "";

            if (!TextUtils.isEmpty(imeiStr) && imeiStr.length() > 15) {
                String[] imeiArray = imeiStr.split(",");
                imei1 = imeiArray[0];
                String imei2 = imeiArray[1];
                map.put("imei1", imei1);
                map.put("imei2", imei2);
            } else {
                map.put("imei1", imei1);
            }
        } catch (Exception e) {
        }
        return map;
    }

    /**
     * Returns "meid" whenever the property read works, even without READ_PHONE_STATE. The "imei1"
     * and "imei2" keys are added only with that permission. Any exception keeps whatever was put
     * before it.
     */
    public static Map getCdmaImeiMap(Context context) {
        HashMap map = new HashMap();
        TelephonyManager telephonyMgr0 = (TelephonyManager) context.getSystemService("phone");

        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", new Class[]{String.class, String.class});
            String imeiStr = (String) get.invoke(null, new Object[]{"ril.gsm.imei", ""});
            String meid = (String) get.invoke(null, new Object[]{"ril.cdma.meid", ""});
            map.put("meid", meid);

            if (PermissionUtil.hasSelfPermissions(context, "android.permission.READ_PHONE_STATE")) {
                if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 29) {
                    telephonyMgr0.getImei();
                }
                String imei1;
                String imei2;
                // Slots not covered by the property fall back to getDeviceId: with one listed
                // value only the second slot is read from the manager, and with none both are.
                if (!TextUtils.isEmpty(imeiStr)) {
                    String[] imeiArray = imeiStr.split(",");
                    if (imeiArray != null && imeiArray.length > 0) {
                        if (imeiArray.length > 1) {
                            imei1 = imeiArray[0];
                            map.put("imei1", imei1);
                            imei2 = imeiArray[1];
                            map.put("imei2", imei2);
                        } else {
                            imei1 = imeiArray[0];
                            map.put("imei1", imei1);
                            imei2 = telephonyMgr0.getDeviceId(1);
                            map.put("imei2", imei2);
                        }
                    } else {
                        imei1 = telephonyMgr0.getDeviceId(0);
                        map.put("imei1", imei1);
                        imei2 = telephonyMgr0.getDeviceId(1);
                        map.put("imei2", imei2);
                    }
                } else {
                    imei1 = telephonyMgr0.getDeviceId(0);
                    map.put("imei1", imei1);
                    imei2 = telephonyMgr0.getDeviceId(1);
                    map.put("imei2", imei2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService("phone");
        // Returns "" without a telephony service or READ_PHONE_STATE, so callers never see a
        // permission exception from this method.
        return telephony != null && PermissionUtil.hasSelfPermissions(context, "android.permission.READ_PHONE_STATE") ? telephony.getDeviceId() : "";
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getSerial() {
        return Build.SERIAL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * Builds one {"lac","cid"} object per reported cell. Without ACCESS_COARSE_LOCATION, or if
     * reading the cells fails, the array holds a single object with empty values. An empty cell
     * list yields an empty array.
     */
    public static JSONArray getCellInfoArray(Context context) {
        Object data = null;
        JSONArray jsonArray = new JSONArray();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (PermissionUtil.hasSelfPermissions(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    data = telephony.getAllCellInfo();
                } else {
                    Class telephonyClass = Class.forName("android.telephony.TelephonyManager");
                    Method method = telephonyClass.getMethod("getAllCellInfo");
                    data = (List) method.invoke(telephony);
                }
            } catch (Exception ex) {
                data = null;
            }
        }
        if (data == null) {
            Map<String, String> cellMap = CommonUtils2.twoEntryMap("lac", "" + "", "cid", "" + "");
            JSONObject cellJo = new JSONObject(cellMap);
            jsonArray.put(cellJo);
        } else {
            try {
                // Declared outside the loop, so a WCDMA cell below API 18 repeats the previous
                // cell's values, or -1 for the first cell.
                int lac = -1;
                int cid = -1;
                for (Object obj : (List) data) {
                    CellInfo cellInfo = (CellInfo) obj;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (cellInfo instanceof CellInfoCdma) {
                            CellInfoCdma cell = (CellInfoCdma) cellInfo;
                            CellIdentityCdma cdma = cell.getCellIdentity();
                            lac = cdma.getNetworkId();
                            cid = cdma.getBasestationId();
                        } else if (cellInfo instanceof CellInfoGsm) {
                            CellInfoGsm cell = (CellInfoGsm) cellInfo;
                            CellIdentityGsm cdma = cell.getCellIdentity();
                            lac = cdma.getLac();
                            cid = cdma.getCid();
                        } else if (cellInfo instanceof CellInfoLte) {
                            CellInfoLte cell = (CellInfoLte) cellInfo;
                            CellIdentityLte cdma = cell.getCellIdentity();
                            // For LTE the tracking area code goes in "lac" and the cell identity
                            // in "cid".
                            lac = cdma.getTac();
                            cid = cdma.getCi();
                        } else if (cellInfo instanceof CellInfoWcdma) {
                            CellInfoWcdma cell = (CellInfoWcdma) cellInfo;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                CellIdentityWcdma cdma = cell.getCellIdentity();
                                lac = cdma.getLac();
                                cid = cdma.getCid();
                            }
                        } else {
                            // An unrecognised CellInfo subtype makes the whole method return null
                            // and drops the entries already collected. Callers must handle null as
                            // well as an array.
                            return null;
                        }
                        Map<String, String> cellMap = new HashMap<>();
                        cellMap.put("lac", "" + lac);
                        cellMap.put("cid", "" + cid);
                        JSONObject cellJo = new JSONObject(cellMap);
                        jsonArray.put(cellJo);
                    } else {
                        Map<String, String> cellMap = new HashMap<>();
                        cellMap.put("lac", "" + "");
                        cellMap.put("cid", "" + "");
                        JSONObject cellJo = new JSONObject(cellMap);
                        jsonArray.put(cellJo);
                    }
                }
            } catch (Exception ex) {
                // A failure part way through appends the placeholder after any entries already
                // added, so the array can mix real and empty values.
                Map<String, String> cellMap = CommonUtils2.twoEntryMap("lac", "" + "", "cid", "" + "");
                JSONObject cellJo = new JSONObject(cellMap);
                jsonArray.put(cellJo);
            }
        }
        return jsonArray;
    }

    public static String getCountry(Context context) {
        if (context == null) {
            return "";
        } else if (context.getResources() != null && context.getResources().getConfiguration() != null) {
            Locale locale = null;
            if (Build.VERSION.SDK_INT >= 24) {
                if (context.getResources().getConfiguration().getLocales() == null) {
                    return "";
                }

                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }

            return locale != null ? locale.getCountry() : "";
        } else {
            return "";
        }
    }

    /**
     * Probes getSubscriberId(int) on slots 0 to 6 and returns at most two distinct non-blank ids
     * in a length-2 array; unused positions stay null. When only the long-parameter variant
     * exists, no slot is probed and both entries are null.
     */
    public static String[] getSubscriberIds(Context context) {
        boolean type = true;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService("phone");
        Class telephonyClass = telephony.getClass();

        Method mPhoneMethod;
        try {
            try {
                mPhoneMethod = telephonyClass.getDeclaredMethod("getSubscriberId", Integer.TYPE);
            } catch (NoSuchMethodException e) {
                mPhoneMethod = telephonyClass.getDeclaredMethod("getSubscriberId", Long.TYPE);
                type = false;
            }
        } catch (Exception e) {
            mPhoneMethod = null;
        }

        // The HashSet drops duplicate ids, and because it has no order, which id ends up first is
        // not fixed.
        HashSet set = new HashSet();
        int i;
        if (type) {
            // probe the first seven subscription slots
            for (i = 0; i < 7; ++i) {
                try {
                    Object ob_phone = mPhoneMethod.invoke(telephony, i);
                    if (ob_phone != null) {
                        set.add(ob_phone.toString());
                    }
                } catch (Exception e) {
                    // The first failing slot stops the probe. This also covers a method that was
                    // never found, since invoking null throws inside the try.
                    break;
                }
            }
        }
        String[] sets = new String[2];
        if (set.size() > 0) {
            int index = 0;

            for (Iterator imsi = set.iterator(); imsi.hasNext(); ++index) {
                String imsi1 = (String) imsi.next();
                // A blank id still uses up its position, leaving that entry null.
                if (imsi1 != null && !"".equals(imsi1.trim())) {
                    sets[index] = imsi1;
                }

                if (index >= 1) {
                    break;
                }
            }
        }


        return sets;
    }

    /**
     * Uses the raw offset, so daylight saving time is ignored. Example: +8h is 28800000 ms, or 480
     * minutes, giving "GMT+08:00"; -3h30 is -210 minutes, giving "GMT-03:30". The capacity of 9 is
     * the length of "GMT+hh:mm".
     */
    public static String getGmtOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        int gmtOffset = timeZone.getRawOffset() / 60000;
        char sign = '+';
        if (gmtOffset < 0) {
            sign = '-';
            gmtOffset = -gmtOffset;
        }

        StringBuilder builder = new StringBuilder(9);
        builder.append("GMT");
        builder.append(sign);
        appendNumber(builder, 2, gmtOffset / 60);
        builder.append(':');
        appendNumber(builder, 2, gmtOffset % 60);
        return builder.toString();
    }

    /**
     * Left-pads value with zeros to count digits. Longer numbers are appended whole, not
     * truncated: 5 with count 2 gives "05", 123 gives "123".
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);

        for (int i = 0; i < count - string.length(); ++i) {
            builder.append('0');
        }

        builder.append(string);
    }

    public static String getUsbState() {
        String output = ShellUtils.execShellCommand("getprop sys.usb.state");
        String usbState = "sys.usb.state:" + output;
        String usbStateFormat = usbState.replace("\n", "");
        // The regex ",adb|adb," removes adb from a comma list. "mtp,adb" becomes
        // "sys.usb.state:mtp", but a lone "adb" stays because it has no comma.
        String usbStateInfo = usbStateFormat.replaceAll("," + "adb" + "|" + "adb" + ",", "");
        return usbStateInfo;
    }

    public static String getChannelPrefix() {
        return TextUtils.isEmpty(channelPrefix) ? "EPP_ANDROID" : channelPrefix;
    }

    /**
     * Sets "EPP_ANDROID" for the main package and "SN_ANDROID" for any other package. A null
     * context keeps the previous prefix, and before any call getChannelPrefix falls back to
     * "EPP_ANDROID".
     */
    public static void initChannelPrefix(Context context) {
        if (context != null) {
            StringBuilder channelSb = new StringBuilder();
            if ("com.mivaro.mobile.epa".equals(context.getPackageName())) {
                channelSb.append("EPP");
            } else {
                channelSb.append("SN");
            }

            channelSb.append("_ANDROID");
            channelPrefix = channelSb.toString();
        }
    }

    public static int getSlotIndex() {
        return slotIndex;
    }

    public static String getCachedUserId() {
        return cachedUserId;
    }

    public static String getCachedCarrierName() {
        return TextUtils.isEmpty(cachedCarrierName) ? "" : cachedCarrierName;
    }

    public static String getCachedUuid() {
        return TextUtils.isEmpty(cachedUuid) ? "" : cachedUuid;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBrandAndProduct() {
        return getBrand() + " " + getProduct();
    }

    /**
     * Returns up to 20 access points as {"name": Base64 SSID, "mac": BSSID}. With no context, no
     * WifiManager, no results or no usable entries, the array is empty.
     */
    public static JSONArray getWifiScanArray(Context context) {
        List<JSONObject> jsonObjectList = new ArrayList();
        JSONArray jsonArray = new JSONArray();
        if (context == null) {
            return jsonArray;
        } else {
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (mWifiManager == null) {
                return jsonArray;
            } else {
                WifiInfo currentInfo = mWifiManager.getConnectionInfo();
                String currentSsid = null;
                if (currentInfo != null) {
                    currentSsid = currentInfo.getSSID();
                    LogUtils.i("WifiInfo", "connectName: " + currentSsid);
                }

                List<ScanResult> scanResults = null;

                try {
                    scanResults = mWifiManager.getScanResults();
                } catch (Exception e) {
                    LogUtils.logException(e);
                }

                if (scanResults != null && !scanResults.isEmpty()) {
                    if (scanResults.size() >= 2) {
                        // Sorting happens before the 20-entry cap, so the comparator decides which
                        // networks are kept.
                        Collections.sort(scanResults, new WifiScanComparator());
                    }

                    String infotag = "wifi网络ID：";
                    String infotag_1 = "\nwifi MAC地址：";
                    String infotag_2 = " , wifi信号强度：";
                    // The text built here is used only for the log line after the loop.
                    StringBuilder builder = new StringBuilder();
                    int count = 0;

                    for (Iterator iterator = scanResults.iterator(); iterator.hasNext(); ) {
                        ScanResult result = (ScanResult) iterator.next();
                        if (result != null) {
                            builder.append(infotag).append(result.SSID).append(infotag_1).append(result.BSSID).append(infotag_2).append(result.level + "\n");

                            String name = result.SSID != null ? result.SSID : "";
                            if (!TextUtils.isEmpty(name)) {
                                // Strips the quotes that can wrap an SSID. The leading quote is
                                // removed only when the name is longer than two characters, so a
                                // bare quote pair is not cut into a single quote.
                                if (name.startsWith("\"") && name.length() > 2) {
                                    name = name.substring(1);
                                }

                                if (name.endsWith("\"") && name.length() > 1) {
                                    name = CommonUtils2.substringTrimEnd(name, 1, 0);
                                }
                            } else {
                                name = "";
                            }

                            String mac = result.BSSID != null ? result.BSSID : "";
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mac)) {
                                // Flag 0 is Base64.DEFAULT, which breaks long output into lines;
                                // removing "\n" keeps each name on one line. Entries missing
                                // either an SSID or a BSSID are dropped.
                                name = Base64.encodeToString(name.getBytes(), 0).replace("\n", "");
                            } else {
                                name = "";
                            }

                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mac)) {
                                Map<String, String> cellMap = CommonUtils2.mapOfTwoPairsSimple("name", name, "mac", mac);
                                JSONObject cell = new JSONObject(cellMap);
                                jsonObjectList.add(cell);
                                // Only entries actually added count toward the 20 limit; skipped
                                // or null results do not.
                                ++count;
                            }
                        }

                        if (count >= 20) {
                            break;
                        }
                    }

                    LogUtils.i("WifiInfo", "scan wifi: " + builder.toString());
                    if (!jsonObjectList.isEmpty()) {
                        jsonArray = new JSONArray(jsonObjectList);
                    }

                    return jsonArray;
                } else {
                    return jsonArray;
                }
            }
        }
    }

    public static void setCachedCarrierName(String carrier) {
        cachedCarrierName = carrier;
    }

    public static void setCachedFingerprintOverride(String override) {
        cachedFingerprintOverride = override;
    }

    public static void setCachedSubscriberNumber(String subscriberNumber) {
        cachedSubscriberNumber = subscriberNumber;
    }

    public static void setCachedMeid(String meid) {
        cachedMeid = meid;
    }

    public static void setCachedNetworkType(String cachedNetworkType) {
        DeviceInfo2.cachedNetworkType = cachedNetworkType;
    }

    public static void setCachedUserId(String userId) {
        cachedUserId = userId;
    }

    public static void setCachedSimSerial(String cachedSimSerial) {
        DeviceInfo2.cachedSimSerial = cachedSimSerial;
    }

    public static void setCachedImei(String cachedImei) {
        DeviceInfo2.cachedImei = cachedImei;
    }

    public static void setPhoneCount(int phoneCount) {
        DeviceInfo2.phoneCount = phoneCount;
    }

    public static void setSlotIndex(int slotIndex) {
        DeviceInfo2.slotIndex = slotIndex;
    }

    public static void setCachedUuid(String cachedUuid) {
        DeviceInfo2.cachedUuid = cachedUuid;
    }

    /**
     * Reads a system property through the context's class loader. An IllegalArgumentException is
     * rethrown to the caller; any other failure is printed and gives "".
     */
    public static String getSystemPropertyByClassLoader(Context context, String propName) {
        String result = "";

        try {
            ClassLoader loader = context.getClassLoader();
            Class<?> classType = loader.loadClass("android.os.SystemProperties");
            Method getMethod = classType.getMethod("get", new Class[]{String.class});
            result = (String) getMethod.invoke(classType, new Object[]{new String(propName)});
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getLanguage(Context context) {
        if (context == null) {
            return "";
        } else if (context.getResources() != null && context.getResources().getConfiguration() != null) {
            Locale locale = null;
            if (Build.VERSION.SDK_INT >= 24) {
                if (context.getResources().getConfiguration().getLocales() == null) {
                    return "";
                }

                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }

            return locale != null ? locale.getLanguage() : "";
        } else {
            return "";
        }
    }

    /**
     * Uses the int-slot method above API 21 and the long variant on API 21 exactly. Below 21, or
     * on any failure, the result is "". A null returned by the method passes through as null.
     */
    public static String getSimSerialNumber(Context context, int i) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String value = "";

        try {
            Class telephonyClass = Class.forName("android.telephony.TelephonyManager");
            if (Build.VERSION.SDK_INT > 21) {
                Method method = telephonyClass.getMethod("getSimSerialNumber", new Class[]{Integer.TYPE});
                value = (String) method.invoke(telephonyManager, new Object[]{Integer.valueOf(i)});
            } else if (Build.VERSION.SDK_INT == 21) {
                Method method = telephonyClass.getMethod("getSimSerialNumber", new Class[]{Long.TYPE});
                value = (String) method.invoke(telephonyManager, new Object[]{Long.valueOf((long) i)});
            }
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * Returns a SIM state constant as a string, defaulting to "0". Below API 21 only index 0 is
     * answered; from API 26 the public per-slot call is used; in between the per-slot method is
     * reached by reflection.
     */
    public static String getSimState(Context context, int index) {
        Object result = null;
        String status = "0";
        TelephonyManager systemService = (TelephonyManager) context.getSystemService("phone");
        if (systemService == null) {
            return "0";
        } else {
            Method method = null;
            if (Build.VERSION.SDK_INT < 21) {
                if (index == 0) {
                    return String.valueOf(systemService.getSimState());
                }

                return "0";
            } else if (Build.VERSION.SDK_INT >= 26) {
                status = String.valueOf(systemService.getSimState(index));
            } else {
                Class simStateMethodT = systemService.getClass();
                try {
                    method = simStateMethodT.getDeclaredMethod("getSimState", Integer.TYPE);
                } catch (NoSuchMethodException e) {
                    LogUtils.e("TelephoneInfoUtil", "NoSuchMethodException: " + e.getMessage());
                }

                if (method != null) {
                    try {
                        result = method.invoke(systemService, index);
                    } catch (IllegalAccessException e) {
                        LogUtils.e("TelephoneInfoUtil", "IllegalAccessException: " + e.getMessage());
                    } catch (InvocationTargetException e) {
                        LogUtils.e("TelephoneInfoUtil", "InvocationTargetException: " + e.getMessage());
                    }
                }

                if (result != null) {
                    status = result.toString();
                }
            }

            LogUtils.d("TelephoneInfoUtil", "index = " + index + ", status = " + status);
            return status;
        }
    }


    /**
     * Any of the build-property matches is enough. Only when none match is the network operator
     * name compared with "android". Any exception, such as a missing telephony service, is logged
     * and reported as not an emulator.
     */
    public static boolean isEmulator(Context context) {
        try {
            boolean isEmulator1 = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.toLowerCase().contains("vbox") || Build.FINGERPRINT.toLowerCase().contains("test-keys") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || (Build.VERSION.SDK_INT < 26 && Build.SERIAL.equalsIgnoreCase("unknown")) || Build.SERIAL.equalsIgnoreCase("android") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") || "google_sdk".equals(Build.PRODUCT);
            if (isEmulator1) {
                return true;
            } else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                String operatorName = tm.getNetworkOperatorName();
                if (operatorName.toLowerCase().equals("android")) {
                    isEmulator1 = true;
                }

                return isEmulator1;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }
    }



}
