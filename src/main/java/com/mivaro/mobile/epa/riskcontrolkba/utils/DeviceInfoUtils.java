package com.mivaro.mobile.epa.riskcontrolkba.utils;

import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import text.CommonUtils2;

import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceInfoUtils {

    private static final String CM_PROXY = "";
    private static final String CT_PROXY = "";

    private static String sImei;
    private static String sImsi;
    private static String sPhoneNumber;
    private static String sSimSerialNumber;
    private static String sDeviceId;

    public static boolean checkDeviceHasNavigationBar(Context activity) {
        boolean hasNavigationBar = false;
        int currentSdkVersion = android.os.Build.VERSION.SDK_INT;
        if (currentSdkVersion < 14) {
        return false;
        }
        ViewConfiguration vc = ViewConfiguration.get(activity);
        hasNavigationBar = !vc.hasPermanentMenuKey();
        return hasNavigationBar;
    }

    /*
     * 是否有可读写的sdcard
     */
    public static boolean isCanUseSdCard() {
        try {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return false;
    }

    public static String getAndroidID(Context context) {
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (ANDROID_ID == null || "".equals(ANDROID_ID) || "null".equals(ANDROID_ID)) {
            ANDROID_ID = currentDeviceMark(context);//设备标签替代
        }
        return ANDROID_ID;
    }

    /**
     * 获取屏幕尺寸
     *
     * @param context
     * @return
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = null;

        if (context == null) {
            return dm;
        }

        Resources resources = context.getResources();

        return resources.getDisplayMetrics();
    }

    //网络状态 begin

    /**
     * 获取网络类型
     *
     * @param context
     * @return
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return null;
        }

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivity.getActiveNetworkInfo();

        String strNetworkType = "";

        if (netInfo != null && netInfo.isAvailable()) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = "";
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                strNetworkType = netInfo.getSubtypeName();
                LogUtils.d("DeviceInfoUtil", "Network getSubtypeName : " + strNetworkType);

                int networkType = netInfo.getSubtype();

                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = "";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        strNetworkType = "";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        strNetworkType = "";
                        break;
                    default:
                        if (strNetworkType.equalsIgnoreCase("TD-SCDMA") || strNetworkType.equalsIgnoreCase("")
                                || strNetworkType.equalsIgnoreCase("")) {
                            strNetworkType = "";
                        }
                        break;
                }

                LogUtils.d("DeviceInfoUtil", "Network getSubtype : " + Integer.valueOf(networkType).toString());
            }
        }

        LogUtils.d("DeviceInfoUtil", "Network Type : " + strNetworkType);
        return strNetworkType;
    }

    //网络状态 end

    /**
     * @param context
     * @return
     * @deprecated use {@link AppInfoUtils#getAppName(Context)} instead}
     */
    @Deprecated
    public static String getAppName(Context context) {
        return AppInfoUtils.getAppName(context);
    }

    @Deprecated
    public static String getCurrentCityName(Context context) {
        return "";
    }

    //版本信息 begin

    /**
     * @param context
     * @return
     * @deprecated use  {@link AppInfoUtils#getVerName(Context)}  instead}
     */
    @Deprecated
    public static String getVerName(Context context) {
        return AppInfoUtils.getVerName(context);
    }

    /**
     * @param context
     * @return
     * @deprecated use  {@link AppInfoUtils#getVerCode(Context)}
     */
    @Deprecated
    public static int getVerCode(Context context) {
        return AppInfoUtils.getVerCode(context);
    }

    //版本信息 end

    //基础设备信息 begin

    public static String getCPUSerial() {
        String str = "";
        String strCPU = "";
        String cpuAddress = "0000000000000000";
        try {
            Process pp = Runtime.getRuntime().exec("cat/proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            for (int i = 1; i < 100; i++) {
                str = input.readLine();
                if (str != null) {
                    if (str.indexOf("Serial") > -1) {
                        strCPU = str.substring(str.indexOf(":") + 1, str.length());
                        cpuAddress = strCPU.trim();
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cpuAddress;
    }

    /**
     * @param context
     * @return
     * @deprecated use {@link DeviceInfoUtils#getDeviceId(Context)} instead}
     */
    @Deprecated
    public static String getDeviceIMEI(Context context) {
        try {
            if (TextUtils.isEmpty(sImei)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        sImei = telephonyManager.getDeviceId();
                    } else {
                        sImei = "";
                    }
                } else {
                    sImei = telephonyManager.getDeviceId();
                }
                if (!judegeEnable(sImei)) {
                    sImei = getAndroidID(context);
                }
            }
        } catch (Exception e) {
            sImei = "";
        }
        return sImsi;
    }

    public static String getDeviceIMSI(Context context) {
        return getDeviceIMEI(context);
    }

    public static String getDeviceId(Context context) {

        try {

            if (TextUtils.isEmpty(sDeviceId)) {
                String deviceId = "";
                if (PermissionUtil.hasSelfPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager telephonyManager = (TelephonyManager)
                            context.getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = telephonyManager.getDeviceId();
                }
                if (deviceId == null || "".equals(deviceId) || "null".equals(deviceId)) {
                    deviceId = getAndroidID(context);
                }
                sDeviceId = deviceId;

            }
        } catch (Exception e) {
            sDeviceId = "";
            LogUtils.e(e.toString());
        }

        return sDeviceId;
    }


    public static String getDeviceName() {
        String deviceName = android.os.Build.MODEL;
        return TextUtils.isEmpty(deviceName) ? "" : deviceName;
    }

    public static String getDevicePhoneNumber(Context context) {

        if (TextUtils.isEmpty(sPhoneNumber)) {
            if (context == null) {
                return "";
            }

            try {
                String phoneNumber = "";
                if (PermissionUtil.hasSelfPermissions(context, Manifest.permission.READ_PHONE_STATE)
                        && PermissionUtil.hasSelfPermissions(context, Manifest.permission.READ_PHONE_NUMBERS)) {
                    TelephonyManager telephonyManager = (TelephonyManager)
                            context.getSystemService(Context.TELEPHONY_SERVICE);
                    phoneNumber = telephonyManager.getLine1Number();
                }
                sPhoneNumber = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
            } catch (Exception e) {
                sPhoneNumber = "";
                LogUtils.e(e.toString());
            }
        }

        return sPhoneNumber;
    }

    public static String getDeviceSimSerialNumber(Context context) {

        if (TextUtils.isEmpty(sSimSerialNumber)) {
            try {
                String simSerialNumber = "";
                if (PermissionUtil.hasSelfPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    simSerialNumber = telephonyManager.getSimSerialNumber();
                }
                sSimSerialNumber = TextUtils.isEmpty(simSerialNumber) ? "" : simSerialNumber;
            } catch (Exception e) {
                sSimSerialNumber = "";
                LogUtils.e(e.toString());
            }
        }
        return sSimSerialNumber;
    }

    public static String getHostIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtils.e(ex.toString());
        }
        return null;
    }

    /**
     * 获取当前手机系统版本号
     *
     * @return 系统版本号
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getPhoneType() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取设备信息（品牌与产品名）
     *
     * @return
     */
    public static String getPhoneInfo() {
        return android.os.Build.BRAND + " " + android.os.Build.PRODUCT;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        if (dm != null) {
            return dm.widthPixels;
        }

        return 0;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        if (dm != null) {
            return dm.heightPixels;
        }

        return 0;
    }

    public static String getApnProxy(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity == null) {
            return null;
        }
        NetworkInfo netInfo = connectivity.getActiveNetworkInfo();

        if (netInfo == null) {
            return null;
        }

        String apn = null;
        String netType = netInfo.getTypeName();

        if ("mobile".equalsIgnoreCase(netType)) {
            String extraInfo = netInfo.getExtraInfo();
            if (extraInfo == null) {
                return null;
            }
            LogUtils.d("", extraInfo);
            if ("".equalsIgnoreCase(extraInfo)
                    || "".equalsIgnoreCase(extraInfo)
                    || "uniwap".equalsIgnoreCase(extraInfo)) {
                apn = "";
            } else if ("ctwap".equalsIgnoreCase(extraInfo)) {
                apn = "";
            }
        }

        return apn;
    }

    /**
     * 检测网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isHaveInternet(Context context) {
        boolean result = false;
        try {
            ConnectivityManager cmanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cmanager.getActiveNetworkInfo();
            if (network != null && network.isConnectedOrConnecting()) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
            result = false;
        }

        return result;
    }

    /**
     * 获取当前连接的网络类型描述
     *
     * @param context
     * @return
     */
    public static String getNetType(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity == null) {
            return null;
        }
        NetworkInfo netInfo = connectivity.getActiveNetworkInfo();

        if (netInfo == null) {
            return null;
        }

        String netType = netInfo.getTypeName();

        if ("mobile".equalsIgnoreCase(netType)) {
            netType = netInfo.getExtraInfo();
            if (netType == null) {
                return null;
            }
            LogUtils.d("", netType);
            return netType.toLowerCase();
        }

        return netType;
    }

    /**
     * 获取Wifi BSSID
     *
     * @param context
     * @return
     */

    public static String getWifiBSSID(Context context) {
        String[] wifiSSIDAndBSSID = getWifiSSIDAndBSSID(context);
        if (wifiSSIDAndBSSID != null && wifiSSIDAndBSSID.length == 2) {
            return wifiSSIDAndBSSID[1];
        }
        return "";
    }

    /**
     * 获取Wifi SSID
     *
     * @param context
     * @return
     */
    public static String getWifiSSID(Context context) {
        String[] wifiSSIDAndBSSID = getWifiSSIDAndBSSID(context);
        if (wifiSSIDAndBSSID != null && wifiSSIDAndBSSID.length == 2) {
            return wifiSSIDAndBSSID[0];
        }
        return "";
    }

    /**
     * 获取Wifi SSID & BSSID
     *
     * @param context
     * @return
     */
    public static String[] getWifiSSIDAndBSSID(Context context) {
        String[] ssidAndBSSID = new String[]{"", ""};
        if (context == null) {
            return ssidAndBSSID;
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String ssid = wifiInfo.getSSID();
                String bssid = wifiInfo.getBSSID();
                if (!TextUtils.isEmpty(ssid)) {
                    ssidAndBSSID[0] = ssid;
                }
                if (!TextUtils.isEmpty(bssid)) {
                    ssidAndBSSID[1] = bssid;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return ssidAndBSSID;
    }

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtils.e(ex.toString());
        }
        return null;
    }

    private static String currentDeviceMark(Context context) {
        //设备ID + SIM序列号 + ANDROID_ID + 序列号 + 硬件信息，计算摘要后转为大写十六进制
        TelephonyManager os = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        String imsi = "";
        if (PermissionUtil.hasSelfPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            imei = new StringBuilder().append("").append(os.getDeviceId()).toString();
            imsi = new StringBuilder().append("").append(os.getSimSerialNumber()).toString();
        }
        String androidid = new StringBuilder().append("").append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).toString();
        String deviceSerial = "";
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            deviceSerial = Build.SERIAL;
        }
        String id = CommonUtils2.buildQuad(imei, imsi, androidid, deviceSerial).append(m_szDevIDShortMaker()).toString();
        MessageDigest m2 = null;
        try {
            m2 = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        m2.update(id.getBytes(), 0, id.length());
        byte[] digestBytes = m2.digest();
        String f = new String();

        for (int i = 0; i < digestBytes.length; ++i) {
            int b = digestBytes[i] & 255;
            if (b <= 15) {
                f = CommonUtils2.concatTwo(f, "0");
            }
            f = CommonUtils2.appendHex(b, CommonUtils2.newBuilderString(f));
        }

        return f.toUpperCase();
    }

    private static String getAndroidVersion7MAC() {
        return "";
    }


    public static boolean isRoot() {

        return isRootSystem1() || isRootSystem2() || isRootSystem3();


    }

    @SuppressLint("NewApi")
    private static boolean isRootSystem1() {
        boolean isroot = false;
        String su = "";
        String locations[] = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
        try {
            for (String location : locations) {
                File suLocation = new File(location + su);
                if (suLocation.exists() && suLocation.canExecute()) {
                    isroot = true;
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return isroot;
    }

    @SuppressLint("NewApi")
    private static boolean isRootSystem2() {
        boolean isroot = false;
        String su = "";
        List<String> locations = getPath();
        if (locations == null || locations.isEmpty()) {
            return isroot;
        }
        try {
            for (int i = locations.size() - 1; i >= 0; i--) {
                String location = locations.get(i);
                File suLocation = new File(location, su);
                if (suLocation.exists() && suLocation.canExecute()) {
                    isroot = true;
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return isroot;
    }

    private static boolean isRootSystem3() {
        String buildTags = Build.TAGS;
        File file = new File("/system/app/Superuser.apk");
        return (!TextUtils.isEmpty(buildTags) && buildTags.contains("test-keys")) || file.exists();
    }


    /**
     * 获取系统变量PATH中的各个目录
     *
     * @return
     */
    private static List<String> getPath() {
        return Arrays.asList(System.getenv("PATH").split(":"));
    }

    private static String getMac() {
        return "";

    }

    private static String loadFileAsString(String fileName) {
        try {
            FileReader reader = new FileReader(fileName);
            String text = loadReaderAsString(reader);
            reader.close();
            return text;
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T) ex;
    }

    private static String loadReaderAsString(Reader reader) {
        try {
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[4096];
            int readLength = reader.read(buffer);
            while (readLength >= 0) {
                builder.append(buffer, 0, readLength);
                readLength = reader.read(buffer);
            }
            return builder.toString();
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }


    public static String getMacAddress(Context context) {
        return "";

    }

    private static String m_szDevIDShortMaker() {
        StringBuilder m_szDevIDShort = CommonUtils2.newBuilderString("35");
        int tmp = Build.BOARD.length() % 10;
        tmp = CommonUtils2.lengthModPlus(Build.BRAND, 10, tmp);
        tmp = CommonUtils2.lengthModPlus(Build.CPU_ABI, 10, tmp);
        tmp = CommonUtils2.lengthModPlus(Build.DEVICE, 10, tmp);
        tmp = CommonUtils2.lengthModPlus(Build.DISPLAY, 10, tmp);
        tmp = CommonUtils2.lengthModPlus(Build.HOST, 10, tmp);
        tmp = CommonUtils2.lengthModPlus(Build.ID, 10, tmp);
        tmp = CommonUtils2.lengthModPlus(Build.MANUFACTURER, 10, tmp);
        tmp = CommonUtils2.lengthModPlus(Build.MODEL, 10, tmp);
        tmp = CommonUtils2.lengthModPlus(Build.PRODUCT, 10, tmp);
        tmp = CommonUtils2.lengthModPlus(Build.TAGS, 10, tmp);
        tmp = CommonUtils2.lengthModPlus(Build.TYPE, 10, tmp);
        return m_szDevIDShort.append(Build.USER.length() % 10 + tmp).append("").toString();
    }

    /**
     * 获取导航栏高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = 96;
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }

    /**
     * 判断一个字符串是否为Integer
     *
     * @param value
     * @return
     */
    private static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean judegeEnable(String value) {
        boolean result = false;
        if (value == null || "".equals(value) || "null".equals(value)) {
            result = false;
        } else {
            result = true;
        }
        if (!TextUtils.isEmpty(value)) {
            String regEx = "";
            Pattern p = Pattern.compile(regEx);
            if (isInteger(value)) {
                Matcher m = p.matcher(value);
                result = m.matches();
            }
        }
        return result;
    }
}
