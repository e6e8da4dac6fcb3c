package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.captcha.SnCaptchaApp;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import smcrypto.sdk.crypto.impl.provider.SmCryptoProvider;
import smcrypto.sdk.util.common.helper.HexCodec;
import smcrypto.sdk.util.common.helper.SmLogger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceStatisticsUtil
{
    private static boolean sdkDebug = false;
    private static TelephonyManager telephonyManager;
    private static String deviceId;
    private static Map<String, String> pageCodes;
    private static int screenLongSide = 0;
    private static int screenShortSide = 0;

    public DeviceStatisticsUtil()
    {
        super();
    }

    public static void setSdkDebug(boolean isDebug)
    {
        sdkDebug = isDebug;
    }

    public static void fetchAppConfig(Activity activity, final StatusCallback callback) {
        PayWapRouter.getInstance().openPwdWap(activity, UrlConfig.getEnv().retrievePayPwdUrl, new StatusForwarderA(callback));
    }

    public static void onFragmentResume(Fragment fragment, String pageCode) {
        if (!KernelConfig.isNativeKeyboard()) {
            return;
        }
        if (shouldSkipStatistic(pageCode)) {
            return;
        }
        if (PayKernelApplication.isEbuy()) {
            if (TextUtils.isEmpty(pageCode)) {
                StatisticsProcessor.onResume(fragment);
            } else {
                StatisticsProcessor.onResume(fragment, pageCode);
            }
        } else {
            String pageId = getPageCode(pageCode);
            // Outside EBUY the reported page name gets "-" plus the app id when one is set.
            // Parameters are "" when the page code is not in the lookup table.
            StatisticsProcessor.onResume(fragment,
                    !TextUtils.isEmpty(PayKernelApplication.getAppId())
                    ? pageCode + "-" + PayKernelApplication.getAppId() : pageCode,
                    buildPageParams(null, pageId, pageCode), null);
        }
        LogUtils2.logDebug("----StatisticUtil---onResume--", pageCode);
    }

    public static void onPageResume(Context context, String pageCode) {
        if (!KernelConfig.isNativeKeyboard()) {
            return;
        }
        if (shouldSkipStatistic(pageCode)) {
            return;
        }
        if (PayKernelApplication.isEbuy()) {
            if (TextUtils.isEmpty(pageCode)) {
                StatisticsProcessor.onResume(context);
            } else {
                StatisticsProcessor.onResume(context, pageCode);
            }
            CloudytraceStatisticsProcessor.onResume(context);
        } else {
            String pageId = getPageCode(pageCode);
            StatisticsProcessor.onResume(context,
                    !TextUtils.isEmpty(PayKernelApplication.getAppId())
                    ? pageCode + "-" + PayKernelApplication.getAppId() : pageCode,
                    buildPageParams(null, pageId, pageCode), null);
        }
    }

    public static String getSubscriberId2() {
        String subscriberId = "";
        try {
            subscriberId = getTelephonyManager().getSubscriberId();
        } catch (Exception e) {
        }
        return subscriberId;
    }

    public static String getWlanMacAddress() {
        String result = "";
        try {
            List interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            Iterator iterator = interfaces.iterator();
            while (iterator.hasNext()) {
                NetworkInterface nif = (NetworkInterface) iterator.next();
                // Only the "wlan0" interface is read. If it is missing or has no hardware address,
                // the result is "".
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex characters followed by ':', and the
                    // trailing colon is removed afterwards. For example, the result looks like
                    // "AA:BB:CC:DD:EE:FF".
                    res1.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                result = res1.toString();
                break;
            }
        }
        catch (Exception e) {
        }
        return result;
    }

    private static String buildPathName(String pageId) {
        LogUtils2.logDebug("----StatisticUtil---getPathName--", "" + pageId);
        return "10009-null-null/null-" + pageId + "-null-null-null";
    }

    public static boolean isDigitsLength(String str) {
        // The whole string must be 4 to 20 ASCII digits.
        String regex = "[0-9]{4,20}";
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(str);
        return matcher.matches();
    }

    public static boolean containsChinese(String str) {
        // find() succeeds on a single character in this range anywhere in the string.
        String regex = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(str);
        return matcher.find();
    }

    private static TelephonyManager getTelephonyManager() {
        // The manager is created lazily on first use and kept in a static field.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) PayKernelApplication.getApplication().getSystemService("phone");
        }
        return telephonyManager;
    }

    public static boolean isSdkDebug() {
        return sdkDebug;
    }

    /**
     * Returns true for usable input and false for null, "", "null", or a value that parses as an
     * int and repeats one digit 2 to 21 times. Values beyond int range never fail the repeat
     * check.
     */
    private static boolean isRepeatDigits(String password) {
        boolean flag = (null != password) && (!"".equals(password)) && (!"null".equals(password));
        if (!TextUtils.isEmpty(password)) {
            String pattern = "([\\d])\\1{1,20}";
            Pattern p = Pattern.compile(pattern);
            boolean isInt = false;
            try {
                Integer.parseInt(password);
                isInt = true;
            } catch (NumberFormatException e) {
                isInt = false;
            }
            if ((isInt) && (p.matcher(password).matches())) {
                flag = false;
            }
        }
        return flag;
    }

    public static void reportErrorCode(String code)
    {
        sendCustomStatistics("1", code, 0L, "","","","");
    }

    public static boolean initCaptcha(Context context, String appKey, final CaptchaCallback cpthCallback)
    {
        // An empty app key returns false without starting the captcha or setting a listener.
        if (TextUtils.isEmpty(appKey)) {
            return false;
        }
        String environment = KernelConfig.getEnvironment();
        String captchaEnv = "pre";

        // Environment names map one to one except "prexg", which becomes "xgpre". Unknown names
        // pass through unchanged.
        switch (KernelConfig.getEnvironment()) {
            case "sit":
                captchaEnv = "sit";
                break;
            case "pre":
                captchaEnv = "pre";
                break;
            case "prexg":
                captchaEnv = "xgpre";
                break;
            case "prd":
                captchaEnv = "prd";
                break;
            default:
                captchaEnv = environment;
        }

        LogUtils2.logWarn("SnCaptchaApp", "---------------" + captchaEnv);

        SnCaptchaApp.getInstance().init(context, appKey, 0, 0, captchaEnv);

        // The listener is set after init and wraps the caller's callback.
        SnCaptchaApp.getInstance().setSnListener(new CaptchaListener(cpthCallback));
        return true;
    }

    public static String encryptData(String data)
    {
        String oldData = data;
        String signatureConfig = PaySwitchConfig.getSignatureConfig();
        // With signature config "1" the flag is written into the JSON payload before encryption.
        // If the data is not a JSON object, it is encrypted unchanged.
        if ("1".equals(signatureConfig)) {
            try
            {
                JSONObject jsonObject = JSON.parseObject(data);
                jsonObject.put("signatureConfig", signatureConfig);
                oldData = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PaySwitchConfig.setSignatureConfig(signatureConfig);
        String strResult = "";
        try {
            // SM2 is used only when the state-secret switch is on and the host is EPA. Every other
            // case uses RSA with the primary public key. Any exception leaves the result as "".
            if ((PaySwitchConfig.isStateSecretAlgorithm()) && (PayKernelApplication.isEpa()))
            {
                long start = System.currentTimeMillis();
                strResult = encryptSm2Data(oldData);

                long end = System.currentTimeMillis();
                LogUtils2.logDebug("PaySdkInitCoder", "SM2EncryptData result: " + strResult);
                LogUtils2.logDebug("PaySdkInitCoder", "SM2EncryptData time: " + (end - start));
            } else {
                strResult = RsaUtils.encryptByPublicKey(oldData, UrlConfig.getEnv().publicKeyPrimary);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        return strResult;
    }

    public static String maskAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        String prefixStr = "";
        String sufixStr = "";
        StringBuilder builder1;
        if (account.contains("@")) {
            prefixStr = maskString(account.substring(0, account.indexOf("@")), 2, 1, "***");
            sufixStr = account.substring(account.indexOf("@"));
            builder1 = new StringBuilder();
            builder1.append(prefixStr);
            builder1.append(sufixStr);
            return builder1.toString();
        }
        prefixStr = maskString(account, 3, 2, "******");
        builder1 = new StringBuilder();
        builder1.append(prefixStr);
        builder1.append(sufixStr);
        return builder1.toString();
    }

    public static int getScreenLongSide()
    {
        // Both static fields are recomputed on every call, so a rotation is picked up. The long
        // side is the larger of height and width; for example, 1080 x 2340 gives long 2340 and
        // short 1080.
        DisplayMetrics dm = PayKernelApplication.getApplication().getResources().getDisplayMetrics();
        screenLongSide = dm.heightPixels;
        screenShortSide = dm.widthPixels;
        screenLongSide = screenLongSide > screenShortSide ? screenLongSide : screenShortSide;
        screenShortSide = screenShortSide > screenLongSide ? screenLongSide : screenShortSide;

        StringBuilder builder1 = new StringBuilder();
        builder1.append("width=");
        builder1.append(screenShortSide);
        builder1.append("hight=");
        builder1.append(screenLongSide);
        LogUtils2.logDebug("device Info", builder1.toString());
        return screenLongSide;
    }

    public static int getScreenShortSide()
    {
        // Same computation as getScreenLongSide, but returns the smaller side.
        DisplayMetrics dm = PayKernelApplication.getApplication().getResources().getDisplayMetrics();
        screenLongSide = Math.max(dm.heightPixels, dm.widthPixels);
        screenShortSide = Math.min(dm.heightPixels, dm.widthPixels);

        StringBuilder builder1 = new StringBuilder();
        builder1.append("width=");
        builder1.append(screenShortSide);
        builder1.append("hight=");
        builder1.append(screenLongSide);
        LogUtils2.logDebug("device Info", builder1.toString());
        return screenShortSide;
    }

    public static boolean isValidPassword(String password)
    {
        boolean isValid = true;
        // The password must be 4 to 10 characters, all ASCII letters or digits. Because the regex
        // is anchored, find() here acts as a full match.
        if ((password == null) || (password.equals("")) || (password.length() < 4) || (password.length() > 10)) {
            isValid = false;
            return isValid;
        }

        if (containsChinese(password)) {
            return false;
        }

        String regex = "^[a-zA-Z0-9]{4,10}$";

        if (!Pattern.compile(regex).matcher(password).find()) {
            isValid = false;
        }
        return isValid;
    }

    public static String getWifiBssid(Context context) {
        String bssid = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Any failure, or an empty BSSID, gives "".
            bssid = TextUtils.isEmpty(wifiInfo.getBSSID()) ? "" : wifiInfo.getBSSID();
        }
        catch (Exception e)
        {
        }
        return bssid;
    }

    private static boolean shouldSkipStatistic(String pageCode)
    {
        // EBUY hosts skip page codes containing '-', and EPA hosts skip codes containing '/'. A
        // skipped page sends neither resume nor pause.
        return ((PayKernelApplication.isEbuy()) && (pageCode.contains("-"))) || ((PayKernelApplication.isEpa()) && (pageCode.contains("/")));
    }

    /**
     * Raw "width/height" in the current orientation, for example "1080/2340", with no ordering of
     * the sides.
     */
    public static String getScreenSize(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)mContext.getSystemService("window")).getDefaultDisplay().
                getMetrics(dm);
        StringBuilder builder = new StringBuilder();
        builder.append('/');
        builder.append(dm.heightPixels);
        return String.valueOf(dm.widthPixels) + builder.toString();
    }

    public static String getDeviceModel()
    {
        return Build.BRAND + " " + Build.PRODUCT;
    }

    /**
     * Reports rooted unless all three checks fail: an executable "su" in the fixed system
     * directories, an executable "su" in any PATH entry, or a "test-keys" build tag or the
     * Superuser.apk file. An exception during a directory scan counts as not found.
     */
    public static boolean isRooted()
    {
        boolean bool1 = true;

        boolean bool3 = false;
        String[] searchPaths = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
        try {
            for (String path : searchPaths) {
                File su = new File(path + "su");
                if ((su.exists()) && (su.canExecute())) {
                    bool3 = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        if (!bool3) {
            String envPath = System.getenv("PATH");
            String[] paths = envPath.split(":");
            List paths_list = Arrays.asList(paths);
            if ((paths_list != null) && (!paths_list.isEmpty()))
                try {
                    // PATH entries are scanned from last to first. The first executable "su" found
                    // ends the scan.
                    for (int i = paths_list.size() - 1; i >= 0; i--) {
                        File su = new File((String)paths_list.get(i), "su");
                        if ((su.exists()) && (su.canExecute())) {
                            bool3 = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    KernelConfig.isDebugEnabled();
                }
            if (!bool3) {
                String buildTag = Build.TAGS;
                boolean flag1;
                if ((!TextUtils.isEmpty(buildTag)) && (buildTag.contains("test-keys"))) {
                    flag1 = true;
                } else {
                    File superuserApk = new File("/system/app/Superuser.apk");
                    flag1 = superuserApk.exists();
                }
                if (flag1) {
                    bool3 = true;
                }
            }
            if (!bool3) {
                bool1 = false;
            }
        }
        return bool1;
    }

    // Maps page titles to their statistics page codes.
    private static String getPageCode(String title)
    {
        // The table is built once on first use. A title not in the table gives null.
        if (pageCodes == null) {
            pageCodes = new HashMap<>();
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u4e3b\u9875", "JR010101002100050012");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f", "JR010101002100050013");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u9009\u62e9\u5206\u671f", "JR010101002100050014");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u6dfb\u52a0\u65b0\u5361(\u94f6\u884c\u5361)", "JR010101002100050015");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u6dfb\u52a0\u65b0\u5361(\u8eab\u4efd\u8bc1)", "JR010101002100050016");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u6dfb\u52a0\u65b0\u5361(\u9a8c\u8bc1\u7801)", "JR010101002100050017");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u94f6\u884c\u5217\u8868", "JR010101002100050018");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u627e\u56de\u5bc6\u7801(\u94f6\u884c\u5361)", "JR010101002100050019");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u627e\u56de\u5bc6\u7801(\u8eab+\u9a8c)", "JR01010100210005001A");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u627e\u56de\u5bc6\u7801(\u7b80\u5bc6)", "JR01010100210005001B");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u627e\u56de\u5bc6\u7801(\u7e41\u5bc6)", "JR01010100210005001C");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u4f18\u60e0\u8be6\u60c5", "JR01010100210005001D");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u8f93\u5165\u5bc6\u7801", "JR01010100210005001E");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u6fc0\u6d3b\u8bbe\u7f6e\u7b80\u5bc6(\u7b2c\u4e00\u904d\u7b80\u5bc6)",
                    "JR01010100210005001F");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u6fc0\u6d3b\u8bbe\u7f6e\u7b80\u5bc6(\u7b2c\u4e8c\u904d\u7b80\u5bc6)",
                    "JR010101002100050020");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u7e41\u5bc6\u7528\u6237\u652f\u4ed8\u6210\u529f\u8bbe\u7f6e\u7b80\u5bc6(\u7b2c\u4e00\u904d\u7b80\u5bc6)",
                    "JR010101002100050021");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u7e41\u5bc6\u7528\u6237\u652f\u4ed8\u6210\u529f\u8bbe\u7f6e\u7b80\u5bc6(\u7b2c\u4e8c\u904d\u7b80\u5bc6)",
                    "JR010101002100050022");
            pageCodes.put("sdk2.0-\u652f\u4ed8-\u4e00\u952e\u4ed8\u5f00\u901a", "JR010101002100050023");
            pageCodes.put("\u652f\u4ed8SDK2.0_\u5f00\u901a\u4e00\u952e\u4ed8\u5f15\u5bfc\u9875", "JR010101003100090001");
            pageCodes.put("\u4e00\u952e\u7ed1\u5361\u9009\u62e9\u94f6\u884c", "JR010101003100050001");
            pageCodes.put("\u4e00\u952e\u7ed1\u5361\u9009\u62e9\u5361\u7c7b\u578b", "JR010101003100050002");
            pageCodes.put("\u4e00\u952e\u7ed1\u5361\u94f6\u884c\u7684\u9875\u9762", "JR010101003100050003");
            pageCodes.put("sdk2.0\u652f\u4ed8-\u77ed\u4fe1\u6821\u9a8c", "JR010101003100090007");
            pageCodes.put("\u6536\u94f6\u53f0\u542f\u52a8\u9875", "JR010101004100090001");
            pageCodes.put("\u98ce\u63a7\u5237\u8138\u62e6\u622a\u5f39\u7a97\u9875\u9762", "JR01010100310009000A");
            pageCodes.put("\u5237\u8138\u5931\u8d25\u4e2d\u95f4\u9875", "JR010101003100090008");
            pageCodes.put("\u5237\u8138\u6210\u529f\u4e2d\u95f4\u9875", "JR010101003100090009");
            pageCodes.put("\u5f00\u901a\u4e00\u952e\u4ed8\u534a\u5c4f\u9875\u9762", "JR010101003100090011");
        }
        return pageCodes.get(title);
    }

    public static void reportClickEvent(String eventId, String paramsStr)
    {
        reportClickEvent(eventId, paramsStr, true);
    }

    /**
     * Removes the listed ASCII and non-ASCII punctuation and then trims. '-', '_' and '/' are not
     * in the class and survive.
     */
    private static String stripSpecialChars(String str)
    {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return Pattern.compile("[`~!@#$%^&*()+=\\{\\}':;',\\[\\]\\\\.<>?~\uff01\uffe5%\u2026\u2026*\uff08\uff09+\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\u2014\u2014\\\\]")
                .matcher(str).replaceAll("").trim();
    }

    public static void reportErrorEvent(String module, String interfaceName, String errorCode, String errorDetail)
    {
        sendCustomStatistics("0", module, 0L, interfaceName, errorCode, errorDetail, "");
    }

    public static String getLocalIpAddress()
    {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    // Returns the first non-loopback IPv4 address in interface order, or null when
                    // none exists or the list cannot be read.
                    if (!address.isLoopbackAddress() && InetAddressUtils.isIPv4Address(address.getHostAddress())) {
                        return address.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtils2.logDebug("EPA_", "WifiPreference IpAddress---error-" + ex.toString());
        }
        return null;
    }

    public static String getDeviceId()
    {
        String result = "";
        // The IMEI is read only when the stored "businessPermissionDeviceShow" flag is set and
        // READ_PHONE_STATE is granted. Otherwise the derived unique id is returned and nothing is
        // cached.
        if (VoiceUtils.getSdkBooleanSimple(PayKernelApplication.getApplication(), "businessPermissionDeviceShow", false)) {
            if (VoiceUtils.hasAllPermissions(PayKernelApplication.getApplication(),
                    new String[]{"android.permission.READ_PHONE_STATE"})) {
                // An empty cache counts as unset, so a failed read that left "" is tried again on
                // the next call.
                if (TextUtils.isEmpty(deviceId)) {
                    String imei = "";
                    try {
                        imei = getTelephonyManager().getDeviceId();
                        // isRepeatDigits returns false for null, empty or "null" input and for an
                        // int-parsable run of one digit such as "1111". In those cases the derived
                        // unique id is used instead of the IMEI.
                        if (!isRepeatDigits(imei)) {
                            result = getDeviceUniqueId();
                        } else {
                            result = imei;
                        }
                    } catch (Exception e) {
                        return getDeviceUniqueId();
                    } catch (Throwable t) {
                        // For an Error or other non-Exception throwable, the raw IMEI is cached
                        // before the throwable is rethrown.
                        deviceId = imei;
                        throw t;
                    }
                    deviceId = result;
                    return result;
                }
                return deviceId;
            }
            return getDeviceUniqueId();
        }
        return getDeviceUniqueId();
    }

    public static void openRetrievePayPwd(Activity activity, final StatusCallback callback) {
        PayWapRouter.getInstance().openPwdWap(activity, UrlConfig.getEnv().retrievePayPwdUrl, new StatusForwarderB(callback));
    }

    public static void reportCostEvent(String module, long cost)
    {
        sendCustomStatistics("2", module, cost, "", "", "", "");
    }

    public static void reportExceptionWithIp(String module, String interfaceName, String errorCode, String errorDetail)
    {
        sendCustomStatistics("3", module, 0L, interfaceName, errorCode, errorDetail, getLocalIpAddress());
    }

    public static void reportErrorDetail(String module, String errorDetail)
    {
        sendCustomStatistics("0", module, 0L, "", "", errorDetail, "");
    }

    public static void reportBusinessException(String module, String interfaceName, String errorCode, String errorDetail,
            String requestInfo, String responseInfo, String extra)
    {
        // Business exceptions are sent only with the native keyboard enabled and an EBUY or EPA
        // host.
        if (KernelConfig.isNativeKeyboard()
                && (PayKernelApplication.isEbuy() || PayKernelApplication.isEpa())) {
            CloudytraceStatisticsProcessor.setBusiExceptionData(module, interfaceName, errorCode, errorDetail,
                    requestInfo, responseInfo, "3", "", extra);
        }
    }

    /**
     * Callers use level "0" for reportFailure and reportErrorDetail, "1" for reportErrorCode, "2"
     * for reportDuration and "3" for reportNetworkError. Only level "3" fills erouterip, with the
     * local IPv4 address, which may be null.
     */
    private static void sendCustomStatistics(String elevel, String eclass, long ecost, String edat1, String ecode, String eedet, String ememo)
    {
        if (!KernelConfig.isNativeKeyboard()) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("estatus", elevel);
        param.put("emodule", eclass);

        param.put("ecost", String.valueOf(ecost));
        param.put("eif", edat1);

        param.put("eerrcode", ecode);
        param.put("eerrdetail", eedet);
        param.put("erouterip", ememo);

        CustomStatisticsProxy.setCustomData("IPCC", "SNmobile4", param, true);
    }

    public static String getNetworkType(Context context)
    {
        String netType = "";
        ConnectivityManager connectMgr = (ConnectivityManager)context.
                getSystemService("connectivity");
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        // No active or available network gives "".
        if ((info != null) && (info.isAvailable())) {
            // 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE. The mobile subtypes below
            // are TelephonyManager network-type constants, and 13 is LTE.
            if (info.getType() == 1) {
                netType = "WIFI";
            } else if (info.getType() == 0) {
                String extraInfo = info.getSubtypeName();
                switch (info.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        netType = "2G";
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        netType = "3G";
                        break;
                    case 13:
                    case 19:
                    case 20:
                        netType = "4G";
                        break;
                    default:
                        // Subtypes not listed fall back to the subtype name. Only the three names
                        // shown count as 3G, and anything else is reported as 2G.
                        if ((extraInfo.equalsIgnoreCase("TD-SCDMA")) || (extraInfo.equalsIgnoreCase("WCDMA")) || (extraInfo.equalsIgnoreCase("CDMA2000")))
                            netType = "3G";
                        else
                            netType = "2G";
                        break;
                    }

            }
        } else {
            netType = "";
        }

        return netType;
    }

    public static void reportPlainClick(String eventId, String paramsStr)
    {
        reportClickEvent(eventId, paramsStr, false);
    }

    public static void reportExposure(Map<String, String> paramsMap)
    {
        // The start flag is set before every exposure event.
        CustomStatisticsProxy.setIsStart(true);
        CustomStatisticsProxy.setExposureEvent(paramsMap);
    }

    public static void resumeSaPage(Fragment fragment, Map<String, String> paramsMap)
    {
        // paramsMap must hold "pageid" and "pageName". A missing key throws a
        // NullPointerException.
        String params = CustomStatisticsProxy.getSANewPageName(paramsMap.get("pageid").toString(), paramsMap.get("pageName").toString(), paramsMap);

        if (PayKernelApplication.isEbuy())
            params = params + ";pgcate=10009";
        CustomStatisticsProxy.onResumeForSA(fragment, paramsMap.get("pageName").toString(), params, paramsMap);
    }

    public static void pausePage(Context ctx, String title, String dataStatus)
    {
        if (!KernelConfig.isNativeKeyboard()) {
            return;
        }
        if (shouldSkipStatistic(title)) {
            return;
        }

        // pageId keeps the raw title before EBUY replaces title with the path name, so the pause
        // event gets both. Outside EBUY the title is unchanged and is used for the lookup.
        String pageId = title;
        boolean ebuy = PayKernelApplication.isEbuy();
        if (ebuy) {
            title = buildPathName(pageId);
        }
        LogUtils2.logDebug("----StatisticUtil---onPause--", title);
        if (ebuy)
            StatisticsProcessor.onPause(ctx, pageId, "", title, dataStatus);
        else
            StatisticsProcessor.onPause(ctx, pageId, "", buildPageParams(null, getPageCode(title), title), "");
    }

    public static void reportFragmentResume(Fragment fragment, String title)
    {
        if (!KernelConfig.isNativeKeyboard()) {
            return;
        }
        String pageId = getPageCode(title);
        // Unlike onFragmentResume, this resume has no skip filter, and EBUY adds the "10009"
        // category to the parameters.
        StatisticsProcessor.onResume(fragment, title, buildPageParams(PayKernelApplication.isEbuy() ? "10009" : null, pageId, title), null);
    }

    public static void reportActivityResume(Activity activity, String title)
    {
        if (!KernelConfig.isNativeKeyboard()) {
            return;
        }
        String pageId = getPageCode(title);
        StatisticsProcessor.onResume(activity, title, buildPageParams(PayKernelApplication.isEbuy() ? "10009" : null, pageId, title), null);
    }

    public static String getAppVersionName(Context context)
    {
        String versionName = "";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    // Encrypts the data with SM2 in 2048-byte segments and joins the hex results.
    private static String encryptSm2Data(String data)
    {
        String encryptedData = "";
        StringBuilder strBuilder = new StringBuilder();
        byte[] originData = data.getBytes();
        // Input is cut into 2048-byte blocks and each block is encrypted on its own. For example,
        // 5000 bytes give ceil(5000 / 2048) = 3 blocks: [0, 2048), [2048, 4096) and [4096, 5000).
        // Empty data gives zero blocks and an empty result.
        double segmentSize = Double.parseDouble(2048 + "");

        double originDataLen = originData.length;
        double splitNum = originDataLen / segmentSize;
        splitNum = Math.ceil(splitNum);

        int splitLen = (int) splitNum;
        byte[][] splitOrigData = new byte[splitLen][];
        for (int i = 0; i < splitLen; i++)
        {
            int splitDataInfoBeginInt = (int) (i * segmentSize);
            int splitDataInfoEndInt = (int) (splitDataInfoBeginInt + segmentSize);
            if (splitDataInfoEndInt > originData.length) {
                splitDataInfoEndInt = originData.length;
            }
            splitOrigData[i] = Arrays.copyOfRange(originData, splitDataInfoBeginInt, splitDataInfoEndInt);
        }

        String pre_val = "04";

        for (int i = 0; i < splitOrigData.length; i++) {
            // The modulus is read fresh on every pass, so the "04" prefix added below is applied
            // once per block rather than piling up.
            String keyModulus = UrlConfig.getEnv().rsaModulus;
            byte[] tmp = splitOrigData[i];
            try {
                SmLogger.debug("SMProxy", "SM2EncryptData input: " + new String(tmp));

                SmCryptoProvider smCryotoProvider = SmCryptoProvider.getInstance();
                keyModulus = pre_val + keyModulus;

                byte[] enkey = HexCodec.hexToBytes(keyModulus);

                String key_version = smCryotoProvider.keyConfig.keyVersion;
                enkey = smCryotoProvider.engine.encrypt(key_version, tmp, enkey);
                encryptedData = HexCodec.bytesToHex(enkey);
                // The first two hex characters (one byte) of each cipher block are dropped and the
                // rest is upper-cased. A block that fails or yields two characters or fewer adds
                // nothing, so the joined string is shorter but no error is raised.
                if (!(TextUtils.isEmpty(encryptedData)) && (encryptedData.length() > 2)) {
                    String outputLog = "SM2EncryptData output: " + encryptedData.substring(2);

                    encryptedData = encryptedData.substring(2).toUpperCase();
                } else {
                    encryptedData = "";
                }
            } catch (Exception e) {
                SmLogger.error("SMProxy", e.toString());
                encryptedData = "";
            }
            LogUtils2.logDebug("PaySdkInitCoder", "SplitOrigDataBySm2---" + i + "--->" + encryptedData);
            strBuilder.append(encryptedData);
        }
        return strBuilder.toString();
    }

    public static String getWifiSsid(Context context)
    {
        String wifiSsid = "";
        WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");
        String ssid = "";
        try {
            ssid = wifiManager.getConnectionInfo().getSSID();
        }
        catch (Exception e) {
        }
        wifiSsid = TextUtils.isEmpty(ssid) ? "" : ssid;

        // On API 17 and later the platform returns the SSID wrapped in double quotes, and they are
        // stripped here.
        if (!TextUtils.isEmpty(wifiSsid))
            if ((Build.VERSION.SDK_INT >= 17) && (wifiSsid.startsWith("\"")) && (wifiSsid.endsWith("\"")))
                wifiSsid = wifiSsid.substring(1, wifiSsid.length() - 1);
        return wifiSsid;
    }

    public static void reportClickMap(Map<String, String> map)
    {
        // The start flag is set before every click event.
        CustomStatisticsProxy.setIsStart(true);
        CustomStatisticsProxy.setClickEvent(map);
    }

    public static void pauseFragment(Fragment fragment, String title, String dataStatus)
    {
        if (!KernelConfig.isNativeKeyboard()) {
            return;
        }
        if (shouldSkipStatistic(title)) {
            return;
        }

        // Same ordering as pausePage: the raw title is saved before EBUY overwrites it.
        String pageId = title;
        boolean ebuy = PayKernelApplication.isEbuy();
        if (ebuy) {
            title = buildPathName(pageId);
        }
        LogUtils2.logDebug("----StatisticUtil---onPause--", title);

        if (ebuy)
            StatisticsProcessor.onPause(fragment, pageId, "", title, dataStatus);
        else
            StatisticsProcessor.onPause(fragment, pageId, "", buildPageParams(null, getPageCode(title), title), "");
    }

    public static Map<String, String> encryptParams(Map<String, String> map, String data)
    {
        try
        {
            LogUtils2.logDebug("PaySdkInitCoder", "getAsymMap:" + data + ", isStateSecretAlgorithm:" + PaySwitchConfig.isStateSecretAlgorithm() + ", isSymmetrySecretAlgorithm:" + PaySwitchConfig.isSymmetrySecretAlgorithm());

            // The caller's map is changed in place and also returned. A failure to encode leaves
            // "data" and both type keys unset.
            map.put("data", URLEncoder.encode(data, "UTF-8"));

            // These conditions mirror the ones in encryptData, so decryptType names the algorithm
            // that produced the data as long as the switches do not change between the two calls.
            // The symmetric type follows its own switch.
            if ((!PaySwitchConfig.isStateSecretAlgorithm()) || (!PayKernelApplication.isEpa()))
                map.put("decryptType", "RSA");
            else
                map.put("decryptType", "SM2");

            if ((!PaySwitchConfig.isSymmetrySecretAlgorithm()) || (!PayKernelApplication.isEpa()))
                map.put("symmetryDecryptType", "AES");
            else
                map.put("symmetryDecryptType", "SM4");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static void pauseSaPage(Fragment fragment, Map<String, String> paramsMap)
    {
        // Same keys are required as in resumeSaPage. Unlike resume, the page name is built without
        // the extra parameters.
        String params = CustomStatisticsProxy.getSANewPageName(paramsMap.get("pageid").toString(), paramsMap.get("pageName").toString(), null);

        if (PayKernelApplication.isEbuy())
            params = params + ";pgcate=10009";
        CustomStatisticsProxy.onPauseForSA(fragment, paramsMap.get("pageName").toString(), "", params, "", null);
    }

    private static void reportClickEvent(String eventId, String pageParamsStr, boolean addToTitle)
    {
        if (!KernelConfig.isNativeKeyboard()) {
            return;
        }

        if (PayKernelApplication.isEbuy()) {
            // The '/' filter is the reverse for click events: EBUY sends only parameters
            // containing '/', with their last character removed, and other hosts send only those
            // without '/'.
            if (!pageParamsStr.contains("/")) {
                return;
            }
            CustomStatisticsProxy.setCustomEvent("click", eventId, pageParamsStr.substring(0, pageParamsStr.length() - 1));
        } else {
            if (pageParamsStr.contains("/")) {
                return;
            }

            // With an app id set and addToTitle true, the event id gets "$@$clickdetail" and the
            // parameters get "$@$" plus the app id. reportPlainClick passes false to keep both
            // plain.
            if ((!TextUtils.isEmpty(PayKernelApplication.getAppId())) && (addToTitle))
                CustomStatisticsProxy.setCustomEvent("click", eventId + "$@$clickdetail", pageParamsStr + "$@$" + PayKernelApplication.getAppId());
            else
                CustomStatisticsProxy.setCustomEvent("click", eventId, pageParamsStr);
        }
    }

    public static String getDeviceUniqueId()
    {
        String imei = Settings.Secure.getString(PayKernelApplication.getApplication().getContentResolver(), "android_id");

        // The platform ID is returned as is unless it is null, empty or the literal "null". Only
        // then is the MD5-derived id built.
        if ((imei == null) || ("".equals(imei)) || ("null".equals(imei)))
        {
            TelephonyManager telephonyManager = (TelephonyManager)PayKernelApplication.getApplication().getSystemService("phone");

            StringBuilder builder = new StringBuilder();
            builder.append("");
            // Concatenating with "" turns a null platform ID into the text "null", so the digest
            // input is never null.
            String pseudoId = "" + Settings.Secure.getString(
                    PayKernelApplication.getApplication().getContentResolver(), "android_id");
            return GetMD5androidId(builder, "", pseudoId, Build.SERIAL, Build.VERSION.SDK_INT);
        }
        return imei;
    }

    public static void pauseFragmentPage(Fragment fragment, String title)
    {
        if (!KernelConfig.isNativeKeyboard()) {
            return;
        }

        String pageId = getPageCode(title);
        // Like reportFragmentResume, this pause has no skip filter, and EBUY adds the "10009"
        // category.
        StatisticsProcessor.onPause(fragment, title, "", buildPageParams(PayKernelApplication.isEbuy() ? "10009" : null, pageId, title), "");
    }

    public static void pauseActivity(Activity activity, String title)
    {
        if (!KernelConfig.isNativeKeyboard()) {
            return;
        }

        String pageId = getPageCode(title);
        StatisticsProcessor.onPause(activity, title, "", buildPageParams(PayKernelApplication.isEbuy() ? "10009" : null, pageId, title), "");
    }

    // Builds a pseudo device id as the upper-case MD5 hex of build properties.
    private static String GetMD5androidId(StringBuilder value, String str, String pseudoId, String serial, int SDK_VERSION)
    {
        value.append(str);
        value.append(pseudoId);
        value.append(serial);
        value.append("");

        value.append("35");

        // Each of the 13 build strings adds its length mod 10 (0..9), so the sum is 0..117. For
        // example, a BRAND of "google" adds 6.
        int params = Build.BOARD.length() % 10;
        params += Build.BRAND.length() % 10;
        params += Build.CPU_ABI.length() % 10;
        params += Build.DEVICE.length() % 10;
        params += Build.DISPLAY.length() % 10;
        params += Build.HOST.length() % 10;
        params += Build.ID.length() % 10;
        params += Build.MANUFACTURER.length() % 10;
        params += Build.MODEL.length() % 10;
        params += Build.PRODUCT.length() % 10;
        params += Build.TAGS.length() % 10;
        params += Build.TYPE.length() % 10;
        params += Build.USER.length() % 10;

        value.append(params);

        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        m.update(value.toString().getBytes(), 0, value.length());
        byte[] p = m.digest();
        String fullStr = new String();

        // Bytes up to 15 get a leading "0", so every byte becomes two hex characters and the
        // 16-byte digest becomes a 32-character id.
        for (int i = 0; i < p.length; i++) {
            int b = p[i] & 0xFF;
            if (b <= 15) {
                fullStr = fullStr + "0";
            }
            fullStr = fullStr + Integer.toHexString(b);
        }

        String imei = fullStr.toUpperCase();
        return imei;
    }

    /**
     * Returns "" when the id or title is empty, either before or after special characters are
     * stripped. For example, a title of "()" strips to "". Otherwise ("10009", "P1", "Pay") gives
     * "pgcate=10009;pageid=P1;pgtitle=Pay", and a null category drops the pgcate part.
     */
    private static String buildPageParams(String pgCate, String pageId, String pgTitle)
    {
        if ((TextUtils.isEmpty(pageId)) || (TextUtils.isEmpty(pgTitle))) {
            return "";
        }
        pageId = stripSpecialChars(pageId);
        pgTitle = stripSpecialChars(pgTitle);
        if ((TextUtils.isEmpty(pageId)) || (TextUtils.isEmpty(pgTitle))) {
            return "";
        }
        StringBuilder paramsBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(pgCate))
            paramsBuilder.append("pgcate=").append(pgCate).append(";");
        return paramsBuilder.append("pageid=").append(pageId).append(";pgtitle=").append(pgTitle).toString();
    }

    public static int dpToPx(float dpValue)
    {
        final float scale = PayKernelApplication.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds half up for positive values. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
        int pxValue = (int) (dpValue * scale + 0.5F);

        LogUtils2.logDebug("device Info", "density=" + scale);
        return pxValue;
    }

    /**
     * Keeps beforeLength leading and afterLength trailing characters around maskChar. For example,
     * ("13812345678", 3, 2, "******") gives "138******78". A source shorter than beforeLength is
     * padded with its last character, and one shorter than afterLength is preceded by copies of
     * its first character.
     */
    private static String maskString(String source, int beforeLength, int afterLength, String maskChar)
    {
        StringBuilder mask = new StringBuilder();
        int sourceLength = source.length();

        if (sourceLength < beforeLength) {
            mask.append(source);
            for (int j = beforeLength - sourceLength; j > 0; j--) {
                mask.append(source.substring(sourceLength - 1, sourceLength));
            }
        } else {
            mask.append(source.substring(0, beforeLength));
        }
        mask.append(maskChar);
        if (sourceLength < afterLength) {
            for (int j = afterLength - sourceLength; j > 0; j--) {
                mask.append(source.substring(0, 1));
            }
            mask.append(source);
        } else {
            mask.append(source.substring(sourceLength - afterLength, sourceLength));
        }

        return mask.toString();
    }

    public static String getActiveApn(Context context)
    {
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");

        if (connectivityManager == null) {
            return null;
        }
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return null;
        }
        // Only a mobile network on one of the listed WAP APNs yields a proxy host. Every other
        // case, including null context, manager or network info, returns null.
        if ("mobile".equalsIgnoreCase(activeNetInfo.getTypeName())) {
            String apnStr = activeNetInfo.getExtraInfo();
            if (apnStr == null) {
                return null;
            }
            LogUtils2.logDebug("apn", apnStr);
            if ((!"cmwap".equalsIgnoreCase(apnStr)) && (!"3gwap".equalsIgnoreCase(apnStr)) && (!"uniwap".equalsIgnoreCase(apnStr))) {
                if ("ctwap".equalsIgnoreCase(apnStr))
                    return "10.0.0.200";
            } else {
                return "10.0.0.172";
            }
        }
        return null;
    }
}
