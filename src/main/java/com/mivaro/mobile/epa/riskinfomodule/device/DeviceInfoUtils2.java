package com.mivaro.mobile.epa.riskinfomodule.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.DhcpInfo;
import android.net.LocalServerSocket;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.toolbox.CustomThreadPoolManager;
import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskinfomodule.RiskCheckProxy;
import com.mivaro.mobile.epa.riskinfomodule.model.KeyValue;
import com.mivaro.mobile.epa.riskinfomodule.packages.PackageInfoCache;
import com.mivaro.mobile.epa.riskinfomodule.packages.ShellUtils;
import com.mivaro.mobile.epaencryption.StringEncryption;
import text.CommonUtils2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoUtils2 {

    private static final String SP_RISK_FILE_NAME = "snfRiskInfo.xml";
    private static final String PREF_LOCAL_ID_KEY = "snfRiskLocalId";
    private static final String KEY_LOCAL_ID = "snfRiskLocalId";
    private static final String KEY_LOCAL_ID_FLAG = "snfRiskLocalIdFlag";
    private static final String TAG = "SNFLCID";
    private static boolean initialized = false;
    private static volatile boolean running = false;
    private static RiskCheckProxy.CheckCallback listener;

    public static String getSupportedAbis() {
        if (Build.VERSION.SDK_INT >= 21) {
            return Arrays.asList(Build.SUPPORTED_ABIS).toString();
        }
        return Build.CPU_ABI;
    }

    public static boolean isVpnActive() {
        boolean isVpnUsed = false;
        try {
            Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();
            if (null != networks) {
                for (NetworkInterface intf : Collections.list(networks)) {
                    if (intf.isUp()) {
                        List interfaceAddresses = intf.getInterfaceAddresses();
                        // An interface that is up with an empty address list is skipped, but a
                        // null list is still checked. Only the names tun0 and ppp0 count as VPN.
                        if (interfaceAddresses != null && interfaceAddresses.size() == 0) {
                            continue;
                        }
                        if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                            isVpnUsed = true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            //ignored，此处为安全代码，但是不做其它任何反应，直接忽略就好
        }
        return isVpnUsed;
    }

    private static void uploadLocalIdAsync(Context context, String localId) {
        synchronized (DeviceInfoPlaceholder.class) {
            // Without read permission or mounted storage, this returns without doing anything.
            // Otherwise the task runs on a pool thread, not the caller's.
            if (!FileUtil.hasReadSDCardPermission(context) || !FileUtil.isSDCARDMounted()) {
                return;
            }
            CheckDeviceIdTask checkDeviceIdTask = new CheckDeviceIdTask(context, localId);
            CustomThreadPoolManager.getInstance().execute(checkDeviceIdTask);
        }
    }

    public static int getCpuCoreCount() {
        // Private Class to display only CPU devices in the directory listing
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                // Check if filename is "cpu", followed by one or more digits
                if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            // Return the number of cores (virtual CPU devices)
            return files.length;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isArm64() {
        boolean isarm64 = Build.CPU_ABI.contains("arm64");
        if (!isarm64) {
            String processor = null;
            try {
                processor = RechargeUtil.readCpuInfoField("Processor");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fallback checks whether the Processor field contains "aarch64". A read failure
            // leaves processor null, which counts as not arm64.
            isarm64 = processor != null && processor.contains("aarch64") ? true : false;
        }
        return isarm64;

    }

    public static boolean isDone() {
        return finished;
    }

    public static RiskCheckProxy.CheckCallback getListener() {
        return listener;
    }

    public static String getTradeServerUrl() {
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade);
    }

    public static String getTradeServerUrlAlt() {
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade);
    }

    public static boolean isRunning() {
        return running;
    }

    public static boolean markInitialized() {
        initialized = true;
        return initialized;
    }

    /**
     * Lookup order is encrypted preferences, then the SD-card file, then a new id. A null context
     * returns "". Save and read take the same class lock, and the nested calls below run on the
     * same thread, so they re-enter it.
     */
    public static String getLocalId(Context context) {
        synchronized (DeviceInfoPlaceholder.class) {
            if (context == null) {
                return "";
            }

            String localIdEncrypt = PreferencesUtils.getString(context, SP_RISK_FILE_NAME, PREF_LOCAL_ID_KEY, "");

            String localId = null;
            if (!StringUtil.isEmptyOrNull(localIdEncrypt)) {
                try {
                    localId = StringEncryption.stringDecrypt(localIdEncrypt);
                } catch (Exception e) {
                    LogUtils.logException(e);
                    // A decryption failure leaves localId empty, which sends the call to
                    // generateLocalId below.
                    localId = "";
                }

                if (!StringUtil.isEmptyOrNull(localId)) {
                    // The flag records whether the SD-card file was written. If it was, the id
                    // goes to the check task; otherwise the write is tried again.
                    boolean hasSaved = PreferencesUtils.getBoolean(context, SP_RISK_FILE_NAME, KEY_LOCAL_ID_FLAG, false);
                    if (hasSaved) {
                        uploadLocalIdAsync(context, localId);
                    } else {
                        saveLocalIdAsync(context, localId);
                    }
                    return localId;
                } else {
                    return  generateLocalId(context);
                }
            } else {
                return generateLocalId(context);
            }
        }
    }

    // 首次生成localId存储到缓存Sp
    private static String generateLocalId(Context context) {
        // 1.优先从SDCard获取
        String localId = readLocalIdFromSdCard(context);

        if (!StringUtil.isEmptyOrNull(localId)) {// SDCard中有值
            // A value recovered from the SD card is copied into preferences encrypted. The flag is
            // set true because the file already holds it, so nothing is written back.
            PreferencesUtils.putString(context, SP_RISK_FILE_NAME, PREF_LOCAL_ID_KEY, StringEncryption.stringEncrypt(localId));
            PreferencesUtils.putBoolean(context, SP_RISK_FILE_NAME, KEY_LOCAL_ID_FLAG, true);
        } else { // 2.重新生成
            localId = "";
            if (context != null) {

                String deviceId = buildDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    try {
                        MessageDigest md5 = MessageDigest.getInstance("MD5");
                        byte[] byteArray = deviceId.getBytes();
                        md5.update(byteArray, 0, deviceId.length());
                        byte[] md5Bytes = md5.digest();
                        StringBuilder hexValue = new StringBuilder();
                        for (byte md5Byte : md5Bytes) {
                            // Masking turns the signed byte into 0..255, and values up to 0x0f get
                            // a leading zero so every byte is two hex digits. For example, -1
                            // becomes "ff" and 10 becomes "0a". The 16 digest bytes give 32
                            // characters.
                            int val = (int) md5Byte & 0xff;
                            if (val <= 0x0f) {
                                hexValue.append("0");
                            }
                            hexValue.append(Integer.toHexString(val));
                        }
                        localId = hexValue.toString().toUpperCase();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }

                }

                // The final id is a 14-digit timestamp followed by the 32 hex characters, 46
                // characters in all. If the digest failed, only the timestamp is left.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                String datedLocalId = format.format(new Date()) + localId;

                // only persisted when the hash part could be computed
                if (!TextUtils.isEmpty(localId)) {
                    PreferencesUtils.putString(context, SP_RISK_FILE_NAME, PREF_LOCAL_ID_KEY, StringEncryption.stringEncrypt(datedLocalId));
                    saveLocalIdAsync(context, datedLocalId);
                }
                // An id without the hash part is still returned, but it is not stored, so the next
                // call generates a new one.
                localId = datedLocalId;
            }
        }
        return localId;
    }

    /**
     * 读取DeviceId本地存储
     *
     * @param context
     * @return
     */
    static String readLocalIdFromSdCard(Context context) {
        synchronized (DeviceInfoPlaceholder.class) {
            String result = "";
            FileReader fr = null;
            BufferedReader bufReader = null;
            LogUtils.i(TAG, "read: start");
            // 判断是否有SD卡
            boolean hasPermission = FileUtil.hasReadSDCardPermission(context);
            if (hasPermission && FileUtil.isSDCARDMounted()) {
                File cachePath = FileUtil.createSDCardDirectory(getCachePath(context)) ? new File(getCachePath(context)) : null;
                if (cachePath != null) {
                    File file = new File(cachePath.getPath(), "info");
                    if (file.exists()) {
                        try {
                            fr = new FileReader(file);
                            bufReader = new BufferedReader(fr);
                            StringBuilder sb = new StringBuilder();
                            String line;
                            // Lines are joined without separators. saveLocalId writes a single
                            // line, so nothing is lost.
                            while ((line = bufReader.readLine()) != null) {
                                sb.append(line);
                            }
                            String info = sb.toString();
                            result = parseLocalId(info);
                            LogUtils.i(TAG, "read result:" + result);
                        } catch (FileNotFoundException e) {
                            LogUtils.logException(e);
                            LogUtils.i(TAG, "read fail");
                        } catch (IOException e) {
                            LogUtils.i(TAG, "read fail");
                            LogUtils.logException(e);
                        } finally {
                            if (bufReader != null) {
                                try {
                                    bufReader.close();
                                } catch (IOException e) {
                                    LogUtils.logException(e);
                                }
                            }
                            if (fr != null) {
                                try {
                                    fr.close();
                                } catch (IOException e) {
                                    LogUtils.logException(e);
                                }

                            }
                        }
                    }
                }
            }
            LogUtils.i(TAG, "read: end");
            return result;
        }
    }

    public static JSONArray getInstalledAppsJson(Context context) {
        JSONArray jsonArray = new JSONArray();
        List<KeyValue> launcherApps = getLauncherApps(context);
        // No launcher apps gives an empty array. Each entry becomes an object with packageName and
        // appName.
        if (launcherApps.isEmpty()) {
            return jsonArray;
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        Map<String, String> map;
        for (KeyValue app : launcherApps) {
            map = new HashMap<String, String>(2);
            map.put("packageName", app.getValue());
            map.put("appName", app.getKey());
            list.add(new JSONObject(map));
        }
        return new JSONArray(list);
    }

    private static String getCachePath(Context context) {
        // For a package p the path is "//SNEPA/cache/images/p/". Reading and writing the id both
        // resolve the file "info" under it.
        String concat = CommonUtils2.concatStrings("//SNEPA/cache/images/", context.getPackageName(), "/");
        CommonUtils2.logInfoTagged("createPath result:", concat, "SNFLCID");
        return concat;
    }

    public static boolean getInitialized() {
        return initialized;
    }

    /**
     * 获取Wifi网关网关
     *
     * @param context
     * @return
     */
    public static int getGatewayAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int gateway = 0;
        try {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            // The gateway stays 0 when Wi-Fi has no DHCP info or the call throws.
            if (dhcpInfo != null) {
                gateway = dhcpInfo.gateway;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return gateway;
    }

    private static void saveLocalIdAsync(Context context, String localId) {
        synchronized (DeviceInfoPlaceholder.class) {
            // Needs write permission and mounted storage, and otherwise returns without scheduling
            // anything.
            if (!FileUtil.hasWriteSDCardPermission(context) || !FileUtil.isSDCARDMounted()) {
                return;
            }
            SaveDeviceIdTask saveDeviceIdTask = new SaveDeviceIdTask(context, localId);
            CustomThreadPoolManager customThreadPoolManager = CustomThreadPoolManager.getInstance();
            customThreadPoolManager.execute(saveDeviceIdTask);
        }
    }

    public static String getInputMethodPackages(Context context) {
        try {
            JSONArray pkgsArray = new JSONArray();
            // Any failure, including a null manager, yields "" rather than an empty JSON array.
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> inputMethodList = inputMethodManager.getInputMethodList();
            for (InputMethodInfo info : inputMethodList) {
                pkgsArray.put(info.getPackageName());
            }
            return pkgsArray.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceParam() {
        return cachedValue;
    }

    /**
     * 解析缓存数据
     * @param value
     * @return
     */
    private static String parseLocalId(String value) {
        LogUtils.i("TAG", "value:" + value);
        if (StringUtil.isEmptyOrNull(value)) {
            return "";
        }

        try {
            JSONObject json = new JSONObject(value);
            // A missing key, an empty value or a failed decryption all end in "".
            String valueEn = json.optString(KEY_LOCAL_ID, "");

            if (StringUtil.isEmptyOrNull(valueEn)) {
                return "";
            }
            String valueS;
            try {
                valueS = StringEncryption.stringDecrypt(valueEn);
                return valueS;
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        return "";
    }

    public static boolean isProxySet(Context context) {
        if (context == null) {
            return false;
        }

        final String PROXY_HOST_STR = "http.proxyHost";
        final String PROXY_PORT_STR = "http.proxyPort";

        int sdkInt = Build.VERSION.SDK_INT;

        String host = System.getProperty(PROXY_HOST_STR);
        String portStr = System.getProperty(PROXY_PORT_STR);
        int port = -1;

        if (portStr != null && !"".equals(portStr.trim())) {
            port = Integer.parseInt(portStr);
        }

        // A proxy counts only when both the host and the port system properties are present. -1
        // marks an absent port.
        if (!TextUtils.isEmpty(host) && port != -1) {
            return true;
        }
        return false;
    }

    public static List<KeyValue> getLauncherApps(Context context) {
        List<KeyValue> infos = new ArrayList<KeyValue>();
        if (context == null) {
            return infos;
        }
        try {
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            List<ResolveInfo> resolveInfos = PackageInfoCache.queryResolveInfos(context, intent, 0);

            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                for (ResolveInfo resolveInfo : resolveInfos) {
                    if (resolveInfo != null) {
                        if (resolveInfo.activityInfo != null) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            String activityName = resolveInfo.activityInfo.name;
                            CharSequence loadLabel = resolveInfo.activityInfo.loadLabel(context.getPackageManager());

                            if (loadLabel != null) {
                                KeyValue pair = new KeyValue(loadLabel.toString(), packageName);
                                // An app is listed only if it has both a non-empty label and a
                                // non-empty package name. Activities without a label are dropped.
                                if (!TextUtils.isEmpty(pair.getKey()) && !TextUtils.isEmpty(pair.getValue())) {
                                    infos.add(pair);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception x) {
            LogUtils.logException(x);
        }
        return infos;
    }

    private static void startLocalServer(String hookValue) {
        SecureRandom secureRandom = new SecureRandom();
        try {
            // nextInt(55534) yields 0..55533, so p falls in 10000..65533.
            int p = secureRandom.nextInt(55534) + 10000;
            ServerSocket serverSocket = new ServerSocket();
            InetSocketAddress sa = new InetSocketAddress("127.0.0.1", p);
            serverSocket.bind(sa);
            // port is set only after the bind succeeds, so startLocalProxies can exclude it only
            // from then on. The accept loop never ends normally, and each client gets its own
            // reader thread.
            port = p;
            while (true) {
                Socket clientSocket = serverSocket.accept();
                SocketProbe.SocketReader socketReader = new SocketProbe.SocketReader(hookValue, clientSocket, null);
                socketReader.start();
            }

        } catch (BindException e) {
            // A taken port restarts the whole attempt with a fresh random port.
            startLocalServer(hookValue);
        } catch (IOException e) {
            LogUtils.logException(e);
        }
        return;
    }

    public static void startLocalProxies(String result) {
        String execShellCommand = ShellUtils.execShellCommand("cat /proc/net/tcp6");
        if (execShellCommand == null || "".equals(execShellCommand.trim())) {
            return;
        }
        String[] split = execShellCommand.split("\n");
        ArrayList arrayList = new ArrayList();
        for (int i = 0, len = split.length; i < len; i++) {
            String trimmed = split[i];
            int markerIndex = trimmed.indexOf("0100007F:");
            if (markerIndex >= 0) {
                int trimmedLength = trimmed.length();
                // Worked example: if the marker starts at index 6, its 9 characters put portStart
                // at 15 and portEnd at 19. A line that ends before 19 is cut at its own length,
                // and a line that ends at or before 15 is skipped.
                int portStart = markerIndex + 0 + "0100007F:".length();
                // the port is the four hex digits after the address
                int portEnd = portStart + 4;
                if (trimmedLength > portStart) {
                    if (trimmedLength < portEnd) {
                        portEnd = trimmedLength;
                    }
                    String substring = split[i].substring(portStart, portEnd);
                    if (!"".equals(substring.trim())) {
                        // The field is hex, so "1F90" parses to 8080.
                        Integer num = Integer.parseInt(substring, 16);
                        // A port is probed unless it is this class's own listening port while that
                        // server runs. A port of zero or less means no server has bound yet, so
                        // every port found is probed.
                        if (port <= 0 || num.intValue() != port || !serverStarted) {
                            arrayList.add(num);
                        }
                    }
                }
            }
        }
        if (!arrayList.isEmpty()) {
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                int intValue = ((Integer) iterator.next()).intValue();
                SocketProbe.LocalPortClient localPortClient = new SocketProbe.LocalPortClient(result, intValue, null);
                localPortClient.start();
            }
        }
    }

    public static void setRunning(boolean isRunning) {
        DeviceInfoUtils2.running = isRunning;
    }

    // true when the local socket name is already held elsewhere
    static boolean isServerStarted(String socketName) {
        boolean started = false;
        // Only the first call tries to create the socket. Keeping it in the static field holds the
        // name for the life of the process. An IOException means the name is already bound
        // elsewhere, so it returns true. Later calls in the same process return false.
        if (localServerSocket == null) {
            try {
                localServerSocket = new LocalServerSocket(socketName);
            } catch (IOException e) {
                LogUtils.logException(e);
                started = true;
            }
        }
        return started;
    }

    static volatile LocalServerSocket localServerSocket;
    static volatile boolean serverStarted = false;
    static boolean finished;
    private static int port;
    private static String cachedValue = null;

    static void saveLocalId(Context context, String localId) {
        synchronized (DeviceInfoPlaceholder.class) {
            String valueS = "";
            if (!StringUtil.isEmptyOrNull(localId)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    String valueEn = StringEncryption.stringEncrypt(localId);
                    if (!StringUtil.isEmptyOrNull(valueEn)) {
                        jsonObject.put(KEY_LOCAL_ID, valueEn);
                        valueS = jsonObject.toString();
                    }
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            }

            // Nothing is written when the id is empty or encryption yields an empty value.
            if (StringUtil.isEmptyOrNull(valueS)) {
                return ;
            }

            LogUtils.i(TAG, "write start");
            BufferedWriter bufWriter = null;
            FileWriter fw = null;
            try {
                // 判断是否有SD卡
                boolean hasPermission = FileUtil.hasWriteSDCardPermission(context);
                if (!hasPermission || !FileUtil.isSDCARDMounted()) {
                    return;
                }

                File cachePath = FileUtil.createSDCardDirectory(getCachePath(context)) ? new File(getCachePath(context)) : null;
                if (cachePath != null) {
                    File file = new File(cachePath.getPath(), "info");
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    fw = new FileWriter(file);
                    bufWriter = new BufferedWriter(fw);
                    // The file holds one JSON object whose key maps to the encrypted id. This is
                    // the same form parseLocalId expects.
                    bufWriter.write(valueS, 0, valueS.length());
                    bufWriter.flush();
                    // The flag becomes true only after the write and flush succeed, and an
                    // IOException sets it false, so the next getLocalId retries. Returning early
                    // for missing permission or storage leaves the flag as it was.
                    PreferencesUtils.putBoolean(context, SP_RISK_FILE_NAME, KEY_LOCAL_ID_FLAG, true);
                    LogUtils.i(TAG, "write success");
                }
            } catch (IOException e) {
                PreferencesUtils.putBoolean(context, SP_RISK_FILE_NAME, KEY_LOCAL_ID_FLAG, false);
                LogUtils.logException(e);
                LogUtils.i(TAG, "write fail");

            } finally {
                if (bufWriter != null) {
                    try {
                        bufWriter.close();
                    } catch (IOException e) {
                        LogUtils.logException(e);
                    }
                }
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        LogUtils.logException(e);
                    }
                }
            }
            return ;
        }
    }

    public static void setListener(RiskCheckProxy.CheckCallback listener) {
        DeviceInfoUtils2.listener = listener;
    }

    public static void clearListener() {
        DeviceInfoUtils2.listener = null;
    }

    public static List<String> getDnsServers(Context context) {
        List<String> dnsServers = new ArrayList<String>();
        if (context == null) {
            return dnsServers;
        }

        WifiManager wifi = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
        if (wifi != null) {
            DhcpInfo dhcpinfo = wifi.getDhcpInfo();
            if (dhcpinfo != null) {
                String dns1 = intToIp(dhcpinfo.dns1);
                if (dns1 != null) {
                    dnsServers.add(dns1);
                }
                String dns2 = intToIp(dhcpinfo.dns2);
                if (dns2 != null) {
                    dnsServers.add(dns2);
                }
            }
        }
        return dnsServers;
    }

    static void launchLocalServer(String hookValue) {
        startLocalServer(hookValue);
    }

    public static void startCollection(Context context, String result) {
        synchronized (SocketProbe.class) {
            // finished is cleared before the worker thread starts. Each call starts its own
            // thread, and a null context starts none.
            finished = false;
            if (context != null) {
                Thread packageThread = new Thread(new PackageInitTask(result, context));
                packageThread.start();
            }
        }
    }


    public static String buildDeviceId() {
        //BOARD
        StringBuilder devIDShort = CommonUtils2.newBuilderString("30");     //fill to the same length
        CommonUtils2.appendModLength(Build.BOARD, 10, devIDShort);
        // BRAND
        CommonUtils2.appendModLength(Build.BRAND, 10, devIDShort);
        // CPU_ABI
        CommonUtils2.appendModLength(Build.CPU_ABI, 10, devIDShort);
        // DEVICE
        CommonUtils2.appendModLength(Build.DEVICE, 10, devIDShort);
        // DISPLAY
        CommonUtils2.appendModLength(Build.DISPLAY, 10, devIDShort);
        // HOST
        CommonUtils2.appendModLength(Build.HOST, 10, devIDShort);
        // ID
        CommonUtils2.appendModLength(Build.ID, 10, devIDShort);
        // MANUFACTURER
        CommonUtils2.appendModLength(Build.MANUFACTURER, 10, devIDShort);
        // MODEL
        CommonUtils2.appendModLength(Build.MODEL, 10, devIDShort);
        // PRODUCT
        CommonUtils2.appendModLength(Build.PRODUCT, 10, devIDShort);
        // TAGS
        CommonUtils2.appendModLength(Build.TAGS, 10, devIDShort);
        // TYPE
        CommonUtils2.appendModLength(Build.TYPE, 10, devIDShort);
        // USER
        String devIdString = devIDShort.append(Build.USER.length() % 10).toString();

        String serial = null;
        try {
            // The reflective read comes first, so an exception here skips the Android ID step and
            // lands on the "serial" fallback even on API 29 and up.
            serial = Build.class.getField("SERIAL").get(null).toString();
            // From API 29 on, the Android ID replaces the serial value.
            if (Build.VERSION.SDK_INT >= 29) {
                serial = Settings.Secure.getString(EpaKitsApplication.getInstance().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            if (TextUtils.isEmpty(serial)) {
                serial = UUID.randomUUID().toString();
            }
        } catch (Exception exception) {
            // 一般不可能走到catch里，否则就是异常了，如果出现异常就用默认值
            LogUtils.logException(exception);
            serial = "serial";
        }
        // Both halves come from 32-bit hashCodes widened to long: the build string gives the high
        // half and the serial the low half. The result stays the same across calls only while the
        // serial does. When the random-UUID fallback is used, each call differs.
        UUID deviceUuid = new UUID(devIdString.hashCode(), serial.hashCode());
        return deviceUuid.toString();
    }

    public static long getTotalMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (activityManager != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                activityManager.getMemoryInfo(memoryInfo);
                return memoryInfo.totalMem / 1000;
            }
        }
        // 系统内存信息文件
        String memInfoPath = "/proc/meminfo";
        String memTotal;
        String[] parts;
        try {
            FileReader fileReader = new FileReader(memInfoPath);
            BufferedReader bufferedReader = new BufferedReader(fileReader,
                    8192);
            memTotal = bufferedReader.readLine();// meminfo第一行是系统总内存大小

            // The second whitespace-separated token of the first line is the total. For "MemTotal:
            // 3882000 kB" that is 3882000.
            parts = memTotal.split("\\s+");
            memTotal = parts[1];
            bufferedReader.close();
        } catch (Exception e) {
            LogUtils.logException(e);
            memTotal = null;
        }
        // 获得系统总内存大小
        if (!StringUtil.isEmptyOrNull(memTotal)) {
            try {
                Float totalM = Float.valueOf(memTotal);
                return (int) Math.ceil(totalM.doubleValue());
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        return 0;
    }

    private static String intToIp(int addr) {
        // Zero gives null, and getDnsServers leaves it out.
        if (addr == 0) {
            return null;
        }
        int _addr;
        _addr = addr & 0xff;
        return String.valueOf(_addr) + "." + String.valueOf((addr >>> 8) & 0xff) + "." + String.valueOf((addr >>> 16) & 0xff) + "."
                + String.valueOf((addr >>> 24) & 0xff);
    }

}
