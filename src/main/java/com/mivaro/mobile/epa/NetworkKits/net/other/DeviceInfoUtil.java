package com.mivaro.mobile.epa.NetworkKits.net.other;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;

import text.CommonUtils2;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceInfoUtil {
    private static final String CM_PROXY = "";//移动
    private static final String CT_PROXY = "";//电信

    private static String sImei;//移动客户端识别码IMEI
    private static String sImsi;
    private static String sDeviceId;
    private static String sSimSerialNumber;

    public static boolean checkDeviceHasNavigationBar(Context context) {
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * 返回导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            return rs.getDimensionPixelSize(id);
        } else {
            return 96;
        }
    }

    public static String currentDeviceMark(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String szAndroidID = CommonUtils2.newBuilder("").append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).toString();
        String szSerial = android.os.Build.SERIAL;// 硬件序列号
        String szImei = CommonUtils2.builderOf("", "", szAndroidID, szSerial).append(m_szDevIDShortMaker()).toString();

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            LogUtils.logException(e);
        }
        digest.update(szImei.getBytes(), 0, szImei.length());
        byte[] digestByte = digest.digest();
        String strRC4 = new String();
        for (int i = 0, length = digestByte.length; i < length; i++) {
            int value = digestByte[i] & 0xff;
            if (value <= 0xf) {
                strRC4 = CommonUtils2.concat(strRC4, "0");
            }

            strRC4 = CommonUtils2.appendHex(value, CommonUtils2.newBuilder(strRC4));
        }

        return strRC4.toUpperCase();
    }

    public static String m_szDevIDShortMaker() {
        StringBuilder builder = CommonUtils2.newBuilder("35");
        // 各设备属性长度对10取余后累加
        int sum = Build.BOARD.length() % 10;
        sum = CommonUtils2.addLengthMod(Build.BRAND, 10, sum);
        sum = CommonUtils2.addLengthMod(Build.CPU_ABI, 10, sum);
        sum = CommonUtils2.addLengthMod(Build.DEVICE, 10, sum);
        sum = CommonUtils2.addLengthMod(Build.DISPLAY, 10, sum);
        sum = CommonUtils2.addLengthMod(Build.HOST, 10, sum);
        sum = CommonUtils2.addLengthMod(Build.ID, 10, sum);
        sum = CommonUtils2.addLengthMod(Build.MANUFACTURER, 10, sum);
        sum = CommonUtils2.addLengthMod(Build.MODEL, 10, sum);
        sum = CommonUtils2.addLengthMod(Build.PRODUCT, 10, sum);
        sum = CommonUtils2.addLengthMod(Build.TAGS, 10, sum);
        sum = CommonUtils2.addLengthMod(Build.TYPE, 10, sum);

        return builder.append(Build.USER.length() % 10 + sum).append("").toString();
    }

    /**
     * getPhoneIMEI: 返回设备标识，同getDeviceId
     *
     * @param context
     * @return String
     */
    public static String getPhoneIMEI(Context context) {
        return getDeviceId(context);
    }

    public static String getAndroidID() {
        String str = Settings.Secure.getString(NetKitApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (str == null || "".equals(str) || "null".equals(str)) {
            return currentDeviceMark(NetKitApplication.getContext());
        }
        return str;
    }

    /*
     * 国际移动用户识别码 IMSI
     */
    @Deprecated
    public static String getDeviceIMEI(Context context) {
        if (TextUtils.isEmpty(sImsi)) {
            try {
                //获取IMSI号
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                sImsi = tm.getSubscriberId();
                if (TextUtils.isEmpty(sImsi)) {
                    sImsi = "";
                }
            } catch (Exception e) {
                sImsi = "";
                LogUtils.logException(e);
            }
        }
        return sImsi;
    }

    public static String getDeviceIMSI(Context context) {
        return getDeviceIMEI(context);
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }


    public static String getPhoneType() {
        return android.os.Build.MODEL;
    }

    public static String getCPUSerial() {
        String str = "", strCPU = "", cpuAddress = "";
        try {
            // 读取CPU信息
            Process pp = Runtime.getRuntime().exec("cat/proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // 查找CPU序列号
            for (int i = 1; i < 100; i++) {
                str = input.readLine();
                if (str != null) {
                    if (str.indexOf("Serial") > -1) {
                        // 查找到序列号所在行
                        strCPU = str.substring(str.indexOf(":") + 1,
                                str.length());
                        // 提取序列号
                        cpuAddress = strCPU.trim();
                        break;
                    }
                } else {
                    // 文件结尾
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return cpuAddress;
    }

    public static String getDeviceName() {
        String device = Build.MODEL;
        device = TextUtils.isEmpty(device) ? "" : device;
        return device;
    }

    /*
     * 获取设备标识
     */
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(sDeviceId)) {
            try {
                sDeviceId = getAndroidID();
            } catch (Exception e) {
                sDeviceId = "";
                LogUtils.logException(e);
            }
        }
        return sDeviceId;
    }

    /*
     * 手机序列号 SIM卡的唯一标识
     */
    public static String getDeviceSimSerialNumber(Context context) {
        if (TextUtils.isEmpty(sSimSerialNumber)) {
            try {
                //获取SIM卡的序列号
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                sSimSerialNumber = tm.getSimSerialNumber();
                if (TextUtils.isEmpty(sSimSerialNumber)) {
                    sSimSerialNumber = "";
                }
            } catch (Exception e) {
                sSimSerialNumber = "";
                LogUtils.logException(e);
            }
        }
        return sSimSerialNumber;
    }

    /**
     * 判断是否拥有网络连接
     *
     * @param context
     * @return return true表示拥有 false表示网络连接不存在
     */
    public static boolean isHaveInternet(Context context) {
        boolean flag = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            flag = (network != null && network.isConnectedOrConnecting());
        } catch (Exception e) {
            LogUtils.e(e);
        }

        return flag;
    }

    /**
     * isPhoneEnabled:(当前设备是否支持电话功能)
     */
    public static boolean isPhoneEnabled(Context context) {
        boolean flag = false;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                //获取设备ID
                String str = tm.getDeviceId();
                int sim = tm.getSimState();
                flag = (str != null);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return flag;
    }

    /* 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
    public static int dip2px(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * mac地址已不再获取，始终返回空字符串
     */
    @Deprecated
    public static String getMacAddress(Context context) {
        return "";
    }

    /**
     * 当前网络类型(wifi/cmnet/cmwap/uniwap/uninet/ctnet/ctwap...)
     *
     */
    public static String getNetType(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return null;
        }
        String type = activeNetInfo.getTypeName();
        if ("mobile".equalsIgnoreCase(type)) {
            String extra = activeNetInfo.getExtraInfo();
            if (extra == null) {
                return null;
            }
            LogUtils.d("", extra);
            extra = extra.toLowerCase();
            return extra;
        }
        return type;
    }

    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean judegeEnable(String value) {
        boolean enable = value != null && !"".equals(value) && !"null".equals(value);
        if (!TextUtils.isEmpty(value)) {
            Pattern pattern = Pattern.compile("");
            if (isInteger(value)) {
                enable = pattern.matcher(value).matches();
            }
        }
        return enable;
    }

    /**
     * 判断SD卡是否可用
     *
     * @return true : 可用<br>false : 不可用
     */
    public static boolean isCanUseSdCard() {
        try {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            LogUtils.e(DeviceInfoUtil.class, e);
        }
        return false;
    }

    /**
     * 获取当前联网类型的的接入点
     *
     * @param context
     */
    public static String getApnProxy(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return null;
        }
        String type = activeNetInfo.getTypeName();
        if ("mobile".equalsIgnoreCase(type)) {
            String extra = activeNetInfo.getExtraInfo();
            if (extra == null) {
                return null;
            }
            LogUtils.d("", extra);
            if ("".equalsIgnoreCase(extra)
                    || "".equalsIgnoreCase(extra)
                    || "uniwap".equalsIgnoreCase(extra)) {
                return CM_PROXY;
            }
            if ("ctwap".equalsIgnoreCase(extra)) {
                return CT_PROXY;
            }
        }
        return null;
    }

    /**
     * 获取本机非回环的IPv4地址
     */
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
            LogUtils.e("WifiPreference " + "IpAddress---error-" + ex.toString());
        }
        return null;
    }

    /**
     * 获取本机非回环的IP地址
     */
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
            LogUtils.e(ex);
        }
        return null;
    }

    /**
     * getActiveNetwork:( 根据连接管理获取活动网络)
     *
     * @param context
     */
    public static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return null;
        }
        return connectivity.getActiveNetworkInfo();
    }

    /**
     * getVerName:(获取程序的版本名称)
     *
     * @param context
     */
    public static String getVerName(Context context) {
        if (context == null) {
            return "";
        }
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return verName;
    }

    /**
     * getVerCode:(获取程序的版本号)
     *
     * @param context
     */
    public static int getVerCode(Context context) {
        if (null == context) {
            return 0;
        }
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return verCode;
    }


}
