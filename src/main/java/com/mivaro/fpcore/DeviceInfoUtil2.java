package com.mivaro.fpcore;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.content.pm.Signature;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mivaro.fpcore.mode.FeatureFlags;
import com.mivaro.fpcore.util.FieldEncryptor;
import com.mivaro.fpcore.util.PackageHelper;
import com.mivaro.fpcore.util.ShellExecutor;
import com.mivaro.fpinterface.FpConfig;
import com.mivaro.fpinterface.NativeStrings;
import com.mivaro.fpinterface.msa.IdType;

import text.CommonUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取设备信息的工具类
 */
public class DeviceInfoUtil2 {
  /**
   * 获取wifi接入点BSSID、ssid、获取动态ip地址等信息
   */
  public static String[] getWifiInfo(Context context) {
    String bssid = "";
    String ssid = "";
    String macAddress = "";
    String ipAddress = "";
    String gateway = "";
    String netmask = "";
    String dns1 = "";
    String dns2 = "";
    String serverAddress = "";
    String scanResults = "";

    try {
      // Returns null rather than an array when the permission is missing, when flag 1 is off, or
      // on any exception.
      if (!FeatureFlags.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
          || !FeatureFlags.isEnabled(1)) {
        return null;
      }

      WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
      // The scan list has its own gates, so it can be "" while the connection fields are filled.
      scanResults = getWifiScanJson(context, wifiManager);
      WifiInfo connInfo = wifiManager.getConnectionInfo();
      DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
      if (connInfo != null) {
        bssid = connInfo.getBSSID();
        ssid = connInfo.getSSID();
        ipAddress = Common.intToIp(connInfo.getIpAddress());
      }
      if (dhcpInfo != null) {
        gateway = Common.intToIp(dhcpInfo.gateway);
        netmask = Common.intToIp(dhcpInfo.netmask);
        dns1 = Common.intToIp(dhcpInfo.dns1);
        dns2 = Common.intToIp(dhcpInfo.dns2);
        serverAddress = Common.intToIp(dhcpInfo.serverAddress);
      }
      // Positions in this array are fixed for callers. Index 2 (macAddress) is always "" here,
      // ipAddress comes eighth, after serverAddress, and the scan JSON is last.
      return new String[]{bssid, ssid, macAddress, gateway, netmask, dns1, dns2, serverAddress,
          ipAddress, scanResults};
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 读取当前手机上已安装的app
   */
  public static String[] getInstalledAppList(Context context, int needAppCount) {
    int totalCount = -100;
    if (FeatureFlags.isEnabled(8)) {
      StringBuilder runningHackList = new StringBuilder();
      String hackPackageNames = FpConfig.getHackPackageNames();
      int systemCount = -1;
      StringBuilder installList = new StringBuilder();
      StringBuilder systemInstallList = new StringBuilder();
      try {
        List<PackageInfo> pkgLists = PackageHelper.getInstalledPackages2(context);

        systemCount = 0;
        int normalAppCount = 0;
        for (PackageInfo pkgInfo : pkgLists) {
          ApplicationInfo appInfo = pkgInfo.applicationInfo;
          if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            // Packages for which b returns true are listed by package name and never count toward
            // needAppCount. Every other non-system app is listed by label and is capped.
            if (b(appInfo.packageName)) {
              installList.append(appInfo.packageName).append(",");
            } else {
              // A negative needAppCount removes the cap. The value -2 also asks for the labels of
              // system apps.
              if (needAppCount < 0 || normalAppCount < needAppCount) {
                installList
                    .append(appInfo.loadLabel(context.getPackageManager()).toString())
                    .append(",");
                normalAppCount++;
              }
            }

            if (!TextUtils.isEmpty(hackPackageNames)) {
              // Matching is substring containment on the configured string, so a package name that
              // is part of any entry also matches.
              if (hackPackageNames.contains(appInfo.packageName)) {
                runningHackList.append(appInfo.packageName).append(",");
              }
            }
          } else {
            if (needAppCount == -2) {
              systemInstallList
                  .append(appInfo.loadLabel(context.getPackageManager()).toString())
                  .append(",");
            }
            systemCount++;
          }
        }

      } catch (Exception e) {
        // -1 marks a failed enumeration. Whatever installList gathered before the failure is still
        // returned with it.
        systemCount = -1;
      }

      // Result shape, for example "appA,appB,__12". With needAppCount == -2 it becomes
      // "appA,appB,__12,sysA,sysB,".
      installList.append("__").append(systemCount);
      if (needAppCount == -2) {
        installList.append(",").append(systemInstallList.toString());
      }
      return new String[]{installList.toString(), runningHackList.toString()};
    }
    // When flag 8 is off the first element is the -100 sentinel and the second is "".
    return new String[]{String.valueOf(totalCount), ""};
  }

  /**
   * 获取屏幕亮度
   */
  public static int getScreenBrightness(Context context) {
    // -1 is returned when the setting does not exist.
    int bright = -1;
    try {
      bright = android.provider.Settings.System.
          getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
    }
    return bright;
  }

  /**
   * /proc/net/arp
   */
  public static String getArpTable() {
    String output = "";
    StringBuilder arpString = new StringBuilder();
    try {
      String path = "/proc/net/arp";
      FileReader reader = new FileReader(path);
      BufferedReader bufferedReader = new BufferedReader(reader);
      String line = null;
      while ((line = bufferedReader.readLine()) != null) {
        // Drops any line containing "IP" in any case, which removes the header row. Also drops
        // entries whose MAC is all zeros.
        if (!line.toUpperCase(Locale.US).contains("IP") && !line
            .contains("00:00:00:00:00:00")) {
          // Runs of whitespace collapse to one space, and rows are joined with ';'.
          String arpLine = line.trim().replaceAll("\\s+", " ");
          arpString.append(arpLine).append(";");
        }
      }

      bufferedReader.close();
    } catch (Exception e) {
    }
    output = arpString.toString();
    return output;
  }

  /**
   * 获取当前设备中正在运行的进程的pkg
   */
  public static String getRunningTaskPackages(Context context) {
    StringBuffer sb = new StringBuffer();
    if (!FeatureFlags.isEnabled(8)) {
      return "";
    }
    if (!FeatureFlags.hasPermission(context, Manifest.permission.GET_TASKS)) {
      return "";
    }

    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Integer.MAX_VALUE asks for every task the system will report.
    List<ActivityManager.RunningTaskInfo> appList = am.getRunningTasks(Integer.MAX_VALUE);
    for (ActivityManager.RunningTaskInfo info : appList) {
      sb.append(info.baseActivity.getPackageName()).append(",");
    }

    return sb.toString();
  }

  /**
   * 判断手机是否被root
   */
  static boolean hasSuBinary() {
    try {
      final String split = ":";
      String[] suPaths = NativeStrings.b();
      List<String> paths = new ArrayList<>();
      // The entries on PATH are searched after the fixed list. Each is split on ':'.
      List<String> envs = Arrays.asList(System.getenv("PATH").split(split));
      paths.addAll(Arrays.asList(suPaths));
      paths.addAll(envs);
      for (int i = 0; i < paths.size(); ++i) {
        File f = new File(paths.get(i), "su");
        // The file must both exist and be executable for the first pass to succeed.
        if (f.exists() && f.canExecute()) {
          return true;
        }
      }
      List<String> commands = new ArrayList<>();
      for (int i = 0; i < paths.size(); ++i) {
        commands.add("ls -l " + paths.get(i) + "/su");
      }
      String output = ShellExecutor.execute(commands, false).output;
      // Any non-empty output from the ls fallback counts as found.
      if (!TextUtils.isEmpty(output)) {
        return true;
      }
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * 获取wlan0的mac地址
   *
   * @return mac 地址
   */
  private static String getWlan0Mac() {
    Process process = null;
    //获取mac地址有一个指令如下：cat /sys/class/net/wlan0/address
    String stringCommands2 = "cat /sys/class/net/wlan0/address";
    String line = "";
    try {
      process = Runtime.getRuntime().exec(stringCommands2);
      InputStreamReader ir = new InputStreamReader(process.getInputStream());
      LineNumberReader input = new LineNumberReader(ir);

      String result = "";
      // Returns the first output line trimmed. null is returned when there is no output or reading
      // fails.
      while (result != null) {
        result = input.readLine();
        if (result != null) {
          line = result.trim();
          return line;
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * 通过NetworkInterface获取6.0以上的mac地址
   */
  public static String getMacByInterface(String interfaceName) {
    if (!FeatureFlags.isEnabled(2)) {
      return "";
    }
    try {
      List<NetworkInterface> interfaces = Collections
          .list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface intf : interfaces) {
        if (!intf.getName().equalsIgnoreCase(interfaceName)) {
          continue;
        }
        byte[] macBytes = intf.getHardwareAddress();
        // An interface that exists but has no hardware address yields "" without looking further.
        if (macBytes == null) {
          return "";
        }

        StringBuilder sb = new StringBuilder();
        // Each byte becomes two upper-case hex digits plus ':', and the trailing ':' is then
        // removed. Six bytes give 17 characters, such as "02:1A:3F:00:B4:9C".
        final String macHeaderFragment = "%02X:";
        for (int idx = 0; idx < macBytes.length; ++idx) {
          sb.append(String.format(macHeaderFragment, macBytes[idx]));
        }
        if (sb.length() > 0) {
          sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
      }
    } catch (Exception e) {
      return "";
    }
    return "";
  }

  /**
   * 获取当前手机的FontsHash值,将Fonts文件夹下的字体文件名排序后拼接，再sha1
   */
  public static String getFontsHash() {
    StringBuffer fontNameSha1 = new StringBuffer();
    List<String> fontNames = new ArrayList<String>();
    String fontsPath = "/system/fonts";
    File fontsDir = new File(fontsPath);
    fontsDir.exists();
    File[] files = fontsDir.listFiles();
    for (File file : files) {
      if (file.isFile()) {
        String fileName = file.getName();
        // Only regular files ending in ".ttf" count.
        if (fileName.endsWith(".ttf")) {
          fontNames.add(fileName);
        }
      }
    }
    if (fontNames.size() > 0) {
      // Names are sorted so the hash does not depend on directory listing order. null is returned
      // when no font matched.
      Collections.sort(fontNames);
      for (int idx = 0; idx < fontNames.size(); ++idx) {
        fontNameSha1.append(fontNames.get(idx));
      }

      final String sha1 = Common.encryptSha1(fontNameSha1.toString().getBytes());
      return sha1;
    }
    return null;
  }

  /**
   * 获取摄像头信息
   */
  public static int getCameraCount(Context context) {
    int cameraCount = 0;
    try {
      // camera2 is used from API 21 and the legacy Camera count before it. Any Throwable leaves 0.
      if (Build.VERSION.SDK_INT >= 21) {
        CameraManager cameraManager = (CameraManager) context
            .getSystemService(Context.CAMERA_SERVICE);
        String[] cameras = cameraManager.getCameraIdList();
        cameraCount = cameras.length;
      } else {
        cameraCount = Camera.getNumberOfCameras();
      }
    } catch (Throwable e) {
    }
    return cameraCount;
  }

  /**
   * 获取可用内存
   */
  public static long getAvailableMemory(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    am.getMemoryInfo(mi);
    // In bytes.
    return mi.availMem;
  }

  /**
   * 获取radioVersion
   */
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  public static String getRadioVersion() {
    String radioVersion = "";
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      radioVersion = Build.getRadioVersion();
    }
    return radioVersion;
  }

  /**
   * 获取手机电池信息
   */
  public static int[] getBatteryInfo(Context context) {
    // -2 in every slot means an exception happened before reading, and -1 means no sticky battery
    // intent was available. A missing extra reads as 0.
    int[] batteryInfo = {-2, -2, -2};
    try {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
      // Registering a null receiver only returns the current sticky broadcast and leaves nothing
      // to unregister.
      Intent intent = context.registerReceiver(null, intentFilter);
      if (intent != null) {
        batteryInfo[0] = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        batteryInfo[1] = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // The temperature extra is in tenths of a degree Celsius, so 315 means 31.5 °C.
        batteryInfo[2] = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
      } else {
        batteryInfo[0] = batteryInfo[1] = batteryInfo[2] = -1;
      }
    } catch (Exception e) {
    }

    return batteryInfo;
  }

  /**
   * get external storage size
   */
  public static long[] getExternalStorageSize() {
    long[] externalStorageSize = null;
    try {
      String status = Environment.getExternalStorageState();
      if (!Environment.MEDIA_MOUNTED.equals(status)) {
        return null;
      }

      File externalStorageDirectory = Environment.getExternalStorageDirectory();
      StatFs statFs = new StatFs(externalStorageDirectory.getPath());
      long blockSize = statFs.getBlockSize();
      long blockTotal = statFs.getBlockCount();
      long availableBlock = statFs.getAvailableBlocks();
      // Results are in KiB. 1,000,000 blocks of 4096 bytes give 4,000,000. The product is computed
      // in long.
      long totalSpace = (blockTotal * blockSize) / 1024;
      long freeSpace = (availableBlock * blockSize) / 1024;
      externalStorageSize = new long[]{totalSpace, freeSpace};
    } catch (Exception e) {
    }
    return externalStorageSize;
  }

  /**
   * Accepts names made of "cpu" followed only by digits. Plain "cpu" also passes because the loop
   * body never runs, while "cpufreq" is rejected. cpu0 to cpu7 count as 8.
   */
  private static final FileFilter cpuDirFilter = new FileFilter() {
    @Override
    public boolean accept(File file) {
      String fileName = file.getName();
      if (fileName.startsWith("cpu")) {
        for (int idx = 3; idx < fileName.length(); ++idx) {
          if (fileName.charAt(idx) < '0') {
            return false;
          }
          if (fileName.charAt(idx) > '9') {
            return false;
          }
        }
        return true;
      }
      return false;
    }
  };

  /**
   * 获取cpu核心数
   */
  public static int getCpuCoreCount() {
    // 0 is returned below API 10 and when listing fails.
    final int DEFAULT_CORE_NUM = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
      try {
        File cpuDir = new File(NativeStrings.a(30));
        File[] files = cpuDir.listFiles(cpuDirFilter);
        return files.length;
      } catch (Exception e) {
      }
    }
    return DEFAULT_CORE_NUM;
  }

  /**
   * 获取签名文件的md5
   */
  public static String getSignatureMd5(Context context) {
    try {
      PackageInfo packageInfo = PackageHelper.getPackageInfo2(context);
      Signature[] signatures = packageInfo.signatures;
      // Only the first signature is hashed. Any failure, including a missing signature, returns
      // null.
      byte[] cert = signatures[0].toByteArray();
      return FieldEncryptor.md5Hex(cert);
    } catch (Exception e) {
    }

    return null;
  }

  /**
   * get system partition storage size
   * 拿到获取根目录的路径
   */
  public static long[] getRootStorageSize() {
    // Unlike the external-storage variant, this has no try, so StatFs failures reach the caller.
    File root = Environment.getRootDirectory();
    //拿到磁盘文件块的大小
    StatFs sta = new StatFs(root.getPath());
    long blockSize = sta.getBlockSize();
    //获取总的磁盘大小
    long blockCount = sta.getBlockCount();
    //可以使用的空间大小
    long availCount = sta.getAvailableBlocks();
    long totalSize = blockCount * blockSize / 1024;
    long freeSize = availCount * blockSize / 1024;
    return new long[]{totalSize, freeSize};
  }

  /**
   * get time zone
   */
  public static String getTimeZoneName() {
    String timeZoneName = "";
    try {
      // The short name is the non-daylight form, even while daylight time is in effect.
      timeZoneName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    } catch (Throwable e) {
    }
    return timeZoneName;
  }

  /**
   * 获取家设备的imei
   */
  public static String getImei(Context context) {
    try {
      if (FeatureFlags.hasPhoneStatePermission(context)) {
        TelephonyManager tm = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);
        // getImei is used from API 26 and getDeviceId before it. The result is null without
        // permission or on failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          return tm.getImei();
        } else {
          return tm.getDeviceId();
        }
      }
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * 获取双卡(取索引0,1的imei，以"_"拼接起来返回)
   */
  public static String getDualImei(Context context) {
    try {
      // Returns "" below API 23 or without permission. The "_" is always present otherwise: "A_B",
      // "A_", "_B" or "_".
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return "";
      }
      if (FeatureFlags.hasPhoneStatePermission(context)) {
        TelephonyManager tm = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);
        StringBuilder result = new StringBuilder();

        String imei0 = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          imei0 = tm.getImei(0);
        } else {
          imei0 = tm.getDeviceId(0);
        }

        if (!TextUtils.isEmpty(imei0)) {
          result.append(imei0);
        }

        result.append("_");

        String imei1 = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          imei1 = tm.getImei(1);
        } else {
          imei1 = tm.getDeviceId(1);
        }

        if (!TextUtils.isEmpty(imei1)) {
          result.append(imei1);
        }
        return result.toString();
      }

    } catch (Exception e) {
    }
    return "";
  }

  /**
   * 获取cpu信息
   */
  public static String[] getCpuAbis() {
    // Falls back to the legacy ABI fields when the list is unavailable. CPU_ABI2 is appended only
    // when non-empty.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        && Build.SUPPORTED_ABIS.length > 0) {
      return Build.SUPPORTED_ABIS;
    } else if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
      return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
    } else {
      return new String[]{Build.CPU_ABI};
    }
  }

  /**
   * 读取若干系统文件中的信息
   */
  public static String[] readSystemFileInfo() {
    // Each entry stays null if its read never ran. An exception stops the later reads but keeps
    // the values already read.
    String[] versions = new String[4];

    FileInputStream fis;
    try {
      fis = new FileInputStream(NativeStrings.a(31));
      BufferedReader br = new BufferedReader(new InputStreamReader(fis));
      versions[0] = br.readLine();
      br.close();
      fis.close();

      fis = new FileInputStream(NativeStrings.a(32));
      br = new BufferedReader(new InputStreamReader(fis));
      versions[1] = br.readLine();
      br.close();
      fis.close();

      fis = new FileInputStream(NativeStrings.a(33));
      br = new BufferedReader(new InputStreamReader(fis));
      String line;
      while ((line = br.readLine()) != null) {
        if (line.startsWith(NativeStrings.a(34))) {
          // Only the text between the first and second ':' is kept, and a later matching line
          // overwrites an earlier one.
          versions[2] = line.split(":")[1].trim();
        }

        if (line.startsWith(NativeStrings.a(35))) {
          versions[3] = line.split(":")[1].trim();
        }
      }
      br.close();
      fis.close();

    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return versions;
  }

  /**
   * 获取IMSI
   */
  public static String getImsi(Context context) {
    try {
      if (FeatureFlags.hasPhoneStatePermission(context)) {
        TelephonyManager tm = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
      }
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * 获取Android ID
   */
  public static String getAndroidId(Context context) {
    // Returns "" when flag 16 is off and on failure.
    if (!FeatureFlags.isEnabled(16)) {
      return "";
    }

    try {
      return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (Exception e) {
      e.printStackTrace();

      return "";
    }

  }

  /**
   * 获取屏幕的分辨率
   */
  @SuppressLint("NewApi")
  public static double[] getScreenSize(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    Point size = new Point();
    wm.getDefaultDisplay().getRealSize(size);//屏幕实际尺寸（包括虚拟功能栏）
    //屏幕的尺寸大小==>屏幕的像素值/屏幕密度
    double x = Math.pow(size.x / dm.xdpi, 2);
    double y = Math.pow(size.y / dm.ydpi, 2);
    double screenSize = Math.sqrt(x + y);
    double[] screenInfo = {(double) size.x, (double) size.y, screenSize};
    return screenInfo;
  }


  /**
   * get totalMemory
   */
  @TargetApi(16)
  public static long getTotalMemory(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    am.getMemoryInfo(mi);
    long totalMem;
    // totalMem exists only from API 16. Earlier versions report 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      totalMem = mi.totalMem;
    } else {
      totalMem = 0;
    }

    return totalMem;
  }

  /**
   * 获取设备序列号
   */
  public static String getSerialNumber(Context context) {
    String serial = "";
    // The serial comes from getSerial on API 28+ with the phone-state permission and from
    // Build.SERIAL on 28+ without it. It is read by reflection from "ro.serialno" on 24 and below,
    // and from Build.SERIAL on 26 and 27. Empty or failed lookups become "unknown".
    if (FeatureFlags.isEnabled(4)) {
      String ns = "android.os.SystemProperties";
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          if (FeatureFlags.hasPhoneStatePermission(context)) {
            serial = Build.getSerial();
          } else {
            serial = Build.SERIAL;
          }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
          Class<?> ServiceManager = Class.forName(ns);
          Method getMethod = ServiceManager.getMethod("get", String.class);
          serial = (String) getMethod.invoke(ServiceManager, "ro.serialno");
        } else {
          serial = Build.SERIAL;
        }
      } catch (Throwable e) {
      }
    }
    if (TextUtils.isEmpty(serial)) {
      serial = "unknown";
    }
    return serial;
  }

  /**
   * 获取sim卡信息
   */
  @SuppressLint("MissingPermission")
  public static String[] getSimInfo(Context context) {
    if (!FeatureFlags.hasPhoneStatePermission(context)) {
      return null;
    }

    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String imsi = "";
    String simSN = "";
    String uid = "";
    String phoneType = "";
    String NCN = "";
    String carrierTypeTranslated = null;
    String networkNameExtra = "";
    String networkType = "";
    String vmNumber = "";
    int mcc = 0;
    int mnc = 0;
    int lac = 0;
    int cellid = 0;
    String simOperator = "";
    String phoneNumber = "";
    String simCountryIso = "";

    // If either call throws, simSN is reset to "". imsi keeps whatever it got before the failure.
    try {
      imsi = tm.getSubscriberId();
      simSN = tm.getSimSerialNumber();
    } catch (Exception e1) {
      simSN = "";
    }

    if (!TextUtils.isEmpty(imsi)) {
      // The carrier name comes from the IMSI prefix. It stays null when imsi is empty and becomes
      // "unknown" for prefixes not listed here.
      if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
        carrierTypeTranslated = "China Mobile";
      } else if (imsi.startsWith("46001")) {
        carrierTypeTranslated = "Chine Unicom";
      } else if (imsi.startsWith("46003")) {
        carrierTypeTranslated = "China Telecom";
      } else {
        carrierTypeTranslated = "unknown";
      }
    }

    phoneType = String.valueOf(tm.getPhoneType());

    if (FeatureFlags.hasLocationPermission(context)) {
      try {
        CellLocation cl = tm.getCellLocation();
        if (cl != null) {
          if (cl instanceof GsmCellLocation) {
            GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
            String operator = tm.getNetworkOperator();

            // The first three digits are taken as MCC and the rest as MNC, and parseInt drops
            // leading zeros. "12305" gives mcc 123 and mnc 5. Shorter strings leave all four cell
            // fields at 0.
            if (operator.length() > 4) {
              mcc = Integer.parseInt(operator.substring(0, 3));
              mnc = Integer.parseInt(operator.substring(3));

              cellid = location.getCid();
              lac = location.getLac();
            }

          } else if (cl instanceof CdmaCellLocation) {
            CdmaCellLocation location = (CdmaCellLocation) tm.getCellLocation();
            String operator = tm.getNetworkOperator();
            if (operator.length() > 4) {
              mcc = Integer.parseInt(operator.substring(0, 3));
              mnc = Integer.parseInt(operator.substring(3));
              cellid = location.getBaseStationId();
              lac = location.getNetworkId();
            }
          }
        }
      } catch (Exception e) {
        // 任一步失败时基站信息全部置0
        mcc = 0;
        mnc = 0;
        cellid = 0;
        lac = 0;
      }
    }

    NCN = tm.getNetworkCountryIso();

    networkNameExtra = tm.getNetworkOperatorName();

    networkType = tm.getNetworkType() + "";
    vmNumber = tm.getVoiceMailNumber();

    // The phone number is read only when flag 32 is on. Otherwise it is "".
    if (FeatureFlags.isEnabled(32)) {
      phoneNumber = tm.getLine1Number();
    }

    simOperator = tm.getSimOperator() + "";
    simSN = CommonUtils2.concatTwo(simSN, "");
    simCountryIso = tm.getSimCountryIso() + "";

    // Callers depend on this order. uid is always "", and the four cell values are sent as decimal
    // strings, "0" when unavailable.
    return new String[]{
        uid,
        imsi,
        phoneNumber,
        phoneType,
        NCN,
        carrierTypeTranslated,
        networkNameExtra,
        networkType,
        vmNumber,
        CommonUtils2.concatIntString(mcc, ""),
        CommonUtils2.concatIntString(mnc, ""),
        CommonUtils2.concatIntString(cellid, ""),
        CommonUtils2.concatIntString(lac, ""),
        simOperator,
        simSN,
        simCountryIso
    };
  }

  private static String getWifiScanJson(Context context, WifiManager wm) {
    // Returns "" when scanning is not allowed, when flag 1024 is off, or on error. An empty scan
    // list yields "[]".
    if (FeatureFlags.canScanWifi(context) && FeatureFlags.isEnabled(1024)) {
      try {
        JSONArray result = new JSONArray();
        List<ScanResult> results = wm.getScanResults();
        if (results != null) {
          for (ScanResult r : results) {
            JSONObject o = new JSONObject();
            o.put("ssid", r.SSID);
            o.put("bssid", r.BSSID);
            result.put(o);
          }
        }

        return result.toString();
      } catch (Exception e) {
      }
    }

    return "";
  }

  /**
   * 获取sensor nos
   */
  public static String getSensorTypes(Context context) {
    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
    // null when there are no sensors. Otherwise the types are comma-separated with a trailing
    // comma, such as "1,4,".
    if (sensors != null && sensors.size() > 0) {
      StringBuffer sbStr = new StringBuffer();
      for (Sensor sensor : sensors) {
        sbStr.append(sensor.getType()).append(",");
      }
      return sbStr.toString();
    }
    return null;
  }


  /**
   * 获取app安装时间
   */
  public static String getAppInstallTime(Context context) {
    try {
      String sourceDir = context.getPackageCodePath();
      java.io.File baseFile = new java.io.File(sourceDir);
      Date lastModDate = new Date(baseFile.lastModified());
      // Uses the code file's modification time, formatted in the default time zone with a
      // two-digit year. The literal below is returned if that fails.
      SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
      return format.format(lastModDate);
    } catch (Exception e) {
    }
    return "00/00/00 00:00:00";
  }

  /**
   * 获取手机的mac地址
   */
  public static String getMacAddress(Context context) {

    // The flag is checked before the cache, so turning flag 2 off hides a value that is already
    // cached. Only a non-empty result is reused. An empty or null result is looked up again on the
    // next call.
    if (!FeatureFlags.isEnabled(2)) {
      return "";
    }
    if (!TextUtils.isEmpty(macCache)) {
      return macCache;
    }
    try {
      // The source depends on the API level: WifiInfo below 23, a shell read of wlan0 on 23, and
      // NetworkInterface from 24 on.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        macCache = getWifiMacAddress(context);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        macCache = getWlan0Mac();
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        macCache = getMacByInterface("wlan0");
      }
    } catch (Throwable e) {
    }

    return macCache;
  }

  /**
   * 获取wifi的mac地址
   *
   * @return mac 地址
   */
  private static String getWifiMacAddress(Context context) {
    WifiManager wifi = null;
    String mac = "";
    if (context != null) {
      if (!FeatureFlags.isEnabled(1)) {
        return "";
      }
      try {
        wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null) {
          mac = info.getMacAddress();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return mac;
  }

  /**
   * The cache is static, so it is shared by all callers in the process whatever Context they pass.
   */
  private static String macCache = "";

  /**
   * get vpnop addresses
   */
  public static String getVpnAddresses(Context context) {
    StringBuffer ret = new StringBuffer();
    // Without the INTERNET permission the result is "".
    if (FeatureFlags.hasPermission(context, Manifest.permission.INTERNET)) {
      try {
        Enumeration<NetworkInterface> nilist = NetworkInterface.getNetworkInterfaces();
        while (nilist.hasMoreElements()) {
          NetworkInterface ni = nilist.nextElement();
          if (ni.getName().equals("ppp0")) {
            ret.append("ppp0:");
            Enumeration<InetAddress> ialist = ni.getInetAddresses();
            while (ialist.hasMoreElements()) {
              InetAddress address = ialist.nextElement();
              if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                final String host = address.getHostAddress();
                ret.append(host).append(",");
              }
            }
            ret.append("#");
          }
          if (ni.getName().equals("tun0")) {
            ret.append("tun0:");
            Enumeration<InetAddress> ialist = ni.getInetAddresses();
            while (ialist.hasMoreElements()) {
              InetAddress address = ialist.nextElement();
              if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                final String host = address.getHostAddress();
                ret.append(host).append(",");
              }
            }
            ret.append("#");
          }
        }
      } catch (SocketException e) {
      }
    }
    return ret.toString();
  }

  public static String execCommandOutput() {
    final String cmdIfConfig = NativeStrings.a(26);

    try {
      java.lang.Process process = Runtime.getRuntime().exec(cmdIfConfig);
      InputStream inputStream = process.getInputStream();
      BufferedReader bufferedReader = new BufferedReader(
          new InputStreamReader(inputStream), 8192);
      String line;
      String Result = "";
      while ((line = bufferedReader.readLine()) != null) {
        // Lines are joined with no separator. null is returned on IOException.
        Result = Result + line;
      }
      return Result;
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 采集被禁止的功能位（0 表示全部可采集）
   */
  public static int getSdkState(Context context) {
    return FeatureFlags.getForbid();
  }

  /**
   * SDK版本、密钥版本、扩展标志与支持码，以","分隔
   */
  public static String getSdkInfo(Context context) {
    return "2.0.3.0," + FpConfig.keyVersion + "," + FpConfig.extensionFlag + ","
        + FpConfig.supportCode;
  }

  /**
   * 获取app的versionCode，读取失败时为-1
   */
  public static int getVersionCode(Context context) {
    PackageInfo info = PackageHelper.getPackageInfo2(context);
    return info == null ? -1 : info.versionCode;
  }

  /**
   * 是否有前置摄像头
   */
  public static boolean hasFrontCamera(Context context) {
    try {
      return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * 系统语言，如 zh_CN
   */
  public static String getSystemLanguage(Context context) {
    Locale locale = context.getResources().getConfiguration().locale;
    return locale == null ? "" : locale.toString();
  }

  /**
   * 开发者选项是否打开
   */
  public static boolean isDeveloperModeEnabled(Context context) {
    return Settings.Global.getInt(context.getContentResolver(),
        Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
  }

  /**
   * 当前网络的附加信息（移动网络为APN名），无网络或读取失败时为""
   */
  public static String getNetworkExtra(Context context) {
    try {
      ConnectivityManager cm = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = cm.getActiveNetworkInfo();
      if (info != null && info.getExtraInfo() != null) {
        return info.getExtraInfo();
      }
    } catch (Exception e) {
    }
    return "";
  }

  /**
   * 默认区域的国家代码
   */
  public static String getDefaultCountry() {
    return Locale.getDefault().getCountry();
  }

  /**
   * 屏幕分辨率，如 1080*1920
   */
  public static String getResolution(Context context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    return dm.widthPixels + "*" + dm.heightPixels;
  }

  /**
   * 正在运行的进程数
   */
  public static String getProcessCount(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
    return String.valueOf(processes == null ? 0 : processes.size());
  }

  /**
   * 当前wifi的信号等级（0到4）
   */
  public static int getWifiSignalLevel(Context context) {
    WifiManager wm = (WifiManager) context.getApplicationContext()
        .getSystemService(Context.WIFI_SERVICE);
    WifiInfo info = wm.getConnectionInfo();
    return WifiManager.calculateSignalLevel(info.getRssi(), 5);
  }

  /**
   * 是否允许模拟位置
   */
  public static boolean isMockLocationEnabled(Context context) {
    String allow = Settings.Secure.getString(context.getContentResolver(),
        Settings.Secure.ALLOW_MOCK_LOCATION);
    return allow != null && !"0".equals(allow);
  }

  /**
   * 是否有调试器连接或在等待调试器
   */
  public static boolean isDebugging() {
    return android.os.Debug.isDebuggerConnected() || android.os.Debug.waitingForDebugger();
  }

  /**
   * 安装来源（安装器的包名），未知时为""
   */
  public static String getInstallSource(Context context) {
    try {
      String installer = context.getPackageManager()
          .getInstallerPackageName(context.getPackageName());
      return installer == null ? "" : installer;
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * 读取系统属性，读取失败时为""
   */
  public static String readProperty(String key) {
    try {
      Class<?> systemProperties = Class.forName("android.os.SystemProperties");
      Method get = systemProperties.getMethod("get", String.class);
      String value = (String) get.invoke(systemProperties, key);
      return value == null ? "" : value;
    } catch (Throwable e) {
      return "";
    }
  }

  /**
   * 内核版本
   */
  public static String getKernelVersion() {
    return System.getProperty("os.version", "");
  }

  /**
   * [0] 移动安全联盟的OAID；[1] 没有OAID时的原因：服务端不支持（支持码为0）时为 "unsupported"，
   * 尚未取得时为 "pending"
   */
  public static String[] getOaids(Context context, int supportCode) {
    String oaid = FpConfig.getIdByType(IdType.OAID);
    if (!TextUtils.isEmpty(oaid)) {
      return new String[]{oaid, ""};
    }
    return new String[]{"", supportCode == 0 ? "unsupported" : "pending"};
  }

  /**
   * Google服务框架的id（十六进制），没有时为""
   */
  public static String getGsfId(Context context) {
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(
          Uri.parse("content://com.google.android.gsf.gservices"), null, null,
          new String[]{"android_id"}, null);
      if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() >= 2) {
        String id = cursor.getString(1);
        return TextUtils.isEmpty(id) ? "" : Long.toHexString(Long.parseLong(id));
      }
    } catch (Exception e) {
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return "";
  }

  /**
   * Amazon设备的广告id，没有时为""
   */
  public static String getAmazonAdId(Context context) {
    try {
      String id = Settings.Secure.getString(context.getContentResolver(), "advertising_id");
      return id == null ? "" : id;
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Motorola设备的广告id（系统属性），没有时为""
   */
  public static String getMotoAdId() {
    return readProperty("ro.mot.adid");
  }

  /**
   * 品牌、型号、厂商、设备、硬件与指纹连成的串
   */
  public static String getBuildInfo() {
    return Build.BRAND + Build.MODEL + Build.MANUFACTURER + Build.DEVICE + Build.HARDWARE
        + Build.FINGERPRINT;
  }

  private static native boolean p();

  public static native boolean e();

  private static native boolean b(String packageName);

  public static native int a(byte[] buffer, int startIndex);

  public static native boolean t(Context context);

  public static native boolean z(Context context);

  public static native boolean o();

  public static native int o(Context context);

  public static native String A(Context context);

  public static native String b();

  public static native String d(Context context);

  public static native String i(Context context);

  public static native String l();

  public static native String m();

  public static native String p(Context context);

  public static native String s(Context context);


  /**
   * Reads at most 1024 bytes in one read, and looks for the prefix only at the start of the buffer
   * or right after a newline. On a match it hands a the buffer and the index of the prefix's last
   * byte. It returns 0 when no line starts with the prefix, and also on IOException.
   */
  public static int parseIntAfterPrefix(String prefix, FileInputStream fis) {
    byte[] data = new byte[1024];
    try {
      int numread = fis.read(data);

      for (int i = 0; i < numread; i++) {
        if (data[i] != '\n' && i != 0) {
          continue;
        }

        if (data[i] == '\n') {
          // Step past the newline so the prefix comparison starts at the first byte of the next
          // line.
          i++;
        }

        int j = i;
        while (j < numread) {
          if (data[j] != prefix.charAt(j - i))
          // not the prefix we're looking for
          {
            break;
          }

          // if we found the entire prefix, return what's after it
          if ((j - i) == prefix.length() - 1) {
            // j points at the last byte of the prefix here, not the first byte after it. For
            // prefix "Ab:" matched at i=10, a receives j=12.
            return a(data, j);
          }

          j++;
        }
      }
    } catch (IOException ioe) {
      return 0;
    }
    return 0;
  }
}
