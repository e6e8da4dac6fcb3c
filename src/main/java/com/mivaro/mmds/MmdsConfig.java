package com.mivaro.mmds;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import text.CommonUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

public class MmdsConfig {
    static String userId = "";
    static long lastUpdate;
    static int level = 1;
    static String collectInterval = "20";
    static String deviceToken = "";
    static boolean uploadEnabled = true;
    static String sessionId = "";
    static long sessionStart;
    static long sessionEnd;
    static String sampleRate = "1";
    static String reportUrl = "";
    static long lastReport;
    static String maxRecords = "100";
    static long elapsedTime;
    static String channel = "";
    static String encryptKey = "";


    public static String generateUuid() {
        String oimei = UUID.randomUUID().toString();
        return CommonUtils2.appendSubstringFromIndex(oimei, 24, new StringBuilder().append(oimei.substring(0, 8)).append(oimei.substring(9, 13)).append(oimei.substring(14, 18)).append(oimei.substring(19, 23)));
    }

    // Pads both numbers with random characters, drops their common prefix and joins them reversed
    public static String scrambleNumber(long val0, long windowheight) {
        if (val0 < 0) return "";
        try {
            if (Math.abs(val0 - windowheight) > 10000) {
                windowheight = (long) (1 + Math.random() * 500);
                val0 = (long) (10000 + Math.random() * 500);
            }
            long val1 = (windowheight > val0 ? windowheight : val0);
            StringBuilder sb0 = new StringBuilder();
            StringBuilder sb1 = new StringBuilder();
            sb0.append(windowheight);
            sb1.append(val0);
            if (windowheight == val1) {
                while (sb1.length() < sb0.length()) {
                    String origin = "";
                    int nextInt = new Random().nextInt(15);
                    sb1.insert(0, origin.charAt(nextInt));
                }
            } else {
                while (sb0.length() < sb1.length()) {
                    String origin = "";
                    int nextInt = new Random().nextInt(15);
                    sb0.insert(0, origin.charAt(nextInt));
                }
            }
            String str = "";
            for (int i = 0; i < sb0.length() && sb0.charAt(i) == sb1.charAt(i); i++)
                str = sb0.charAt(i) + str;
            if (!str.isEmpty()) {
                sb0.delete(0, str.length());
                sb1.delete(0, str.length());
            }
            while (sb1.length() < 5) {
                String origin = "";
                sb0.insert(new Random().nextInt(sb0.length()), origin.charAt(new Random().nextInt(15)));
                origin = "";
                sb1.insert(new Random().nextInt(sb1.length()), origin.charAt(new Random().nextInt(15)));
            }
            return sb1.reverse().toString() + sb0.reverse().toString();
        } catch (Exception e) {
        }
        return "";
    }

    public static String getDfpToken(Context context) {
        SharedPreferences settings = context.getSharedPreferences("suning_mmds_key", 0);
        return settings.getString("dfptoken", "");
    }

    public static String rc4Encrypt(String aInput, String aKey) {
        int[] iS = new int[256];
        byte[] iK = new byte[256];
        for (int z = 0; z < 256; z++)
            iS[z] = z;
        for (short a = 0; a < 256; a++)
            iK[a] = (byte) aKey.charAt((a % aKey.length()));
        int j = 0;
        for (int z = 0; z < 255; z++) {
            j = (j + iS[z] + iK[z]) % 256;
            int temp = iS[z];
            iS[z] = iS[j];
            iS[j] = temp;
        }
        char[] iInputChar = aInput.toCharArray();
        char[] iOutputChar = new char[iInputChar.length];
        int x = 0, y = 0;
        for (int offset = 0; offset < iInputChar.length; offset++) {
            x = (x + 1) % 256;
            y = (y + iS[x]) % 256;
            int temp = iS[x];
            iS[x] = iS[y];
            iS[y] = temp;
            int t = (iS[x] + iS[y]) % 256;
            iOutputChar[offset] = (char) (iInputChar[offset] ^ (char) iS[t]);
        }
        return new String(iOutputChar);
    }

    public static String digestHex(byte[] digestBytes) {
        MessageDigest digest;
        StringBuffer str = new StringBuffer();
        try {
            digest = MessageDigest.getInstance("");

            digest.reset();
            digest.update(digestBytes);
            digestBytes = digest.digest();
            for (int i = 0; i < digestBytes.length; i++) {
                if (Integer.toHexString(0xFF & digestBytes[i]).length() == 1)
                    str.append("0").append(Integer.toHexString(0xFF & digestBytes[i]));
                else
                    str.append(Integer.toHexString(0xFF & digestBytes[i]));
            }
        } catch (NoSuchAlgorithmException e) {
        }
        return str.toString();
    }

    public static void setLevel(int level) {
        MmdsConfig.level = level;
    }

    public static void setSessionEnd(long sessionEnd) {
        MmdsConfig.sessionEnd = sessionEnd;
    }

    public static void writeFile(String str) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "");
            FileOutputStream lOutputStream = new FileOutputStream(file);
            lOutputStream.write(str.getBytes());
            lOutputStream.close();
        } catch (IOException e) {
        }
    }

    public static void setUploadEnabled(boolean uploadEnabled) {
        MmdsConfig.uploadEnabled = uploadEnabled;
    }

    public static boolean hasPermission(Context parent, String name) {
        return parent.checkCallingOrSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }


    public static String readFile() {
        String str = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "");
            if (file.exists()) {
                BufferedReader reader = null;
                reader = new BufferedReader(new FileReader(file));
                str = reader.readLine();
                reader.close();
            }
        } catch (IOException e) {
        }
        return str;
    }

    public static String getStoredUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("suning_mmds_key", 0);
        String osimei = preferences.getString("", null);
        return osimei;
    }

    public static String substituteChars(String oimei, String seed) {
        if (oimei.isEmpty())
            return null;
        String ALPHABET = "";
        String origin = ALPHABET;
        try {
            char[] orser = origin.toCharArray();
            char[] chars = oimei.toCharArray();
            char[] seeds = (seed.isEmpty() ? "" : seed).toCharArray();
            int val = 0;
            for (char s : seeds)
                val += Integer.valueOf(s);
            int order = val % 10;
            for (int i = 0; i < chars.length; i++) {
                int index = ALPHABET.indexOf(chars[i]) + 1 + order;
                if (index >= 66)
                    index = Math.abs(66 - index);
                chars[i] = orser[index];
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setLastUpdate(long lastUpdate) {
        MmdsConfig.lastUpdate = lastUpdate;
    }

    public static void saveStoredUserId(Context context, String aOimei) {
        SharedPreferences lSharedPreferences = context.getSharedPreferences("suning_mmds_key", 0);
        lSharedPreferences.edit().putString("", aOimei).commit();
    }

    public static void setUserId(String userId) {
        MmdsConfig.userId = userId;
    }

    public static int getScreenWidth(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    public static String getSdkVersion() {
        try {
            return String.valueOf(android.os.Build.VERSION.SDK_INT);
        } catch (Exception e) {
            return "";
        }
    }

    public static void setElapsedTime(long elapsedTime) {
        MmdsConfig.elapsedTime = elapsedTime;
    }

    public static void setDeviceToken(String deviceToken) {
        MmdsConfig.deviceToken = deviceToken;
    }

    public static String getModel() {
        try {
            return android.os.Build.MODEL;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void setLastReport(long lastReport) {
        MmdsConfig.lastReport = lastReport;
    }

    public static void setCollectInterval(String collectInterval) {
        MmdsConfig.collectInterval = collectInterval;
    }

    public static int getScreenHeight(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    public static long getSessionEnd() {
        return sessionEnd;
    }

    public static void setSampleRate(String sampleRate) {
        try {
            MmdsConfig.sampleRate = Integer.parseInt(sampleRate) <= 0 ? "1" : sampleRate;
        } catch (Exception e) {
        }
    }

    public static long getLastUpdate() {
        return lastUpdate;
    }

    public static String getLogonCustnum(Context context) {
        SharedPreferences settings = context.getSharedPreferences("EbuyPreferences", 0);
        if (settings != null) {
            return settings.getString("logonCustnum", null);
        }
        return "";
    }

    public static void setEncryptKey(String encryptKey) {
        MmdsConfig.encryptKey = encryptKey;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setSessionId(String sessionId) {
        MmdsConfig.sessionId = sessionId;
    }

    public static int getLevel() {
        return level;
    }

    public static void setReportUrl(String reportUrl) {
        MmdsConfig.reportUrl = reportUrl;
    }

    public static String getDeviceToken() {
        return deviceToken;
    }

    public static void setChannel(String channel) {
        MmdsConfig.channel = channel;
    }

    public static String getCollectInterval() {
        return collectInterval;
    }

    public static void setMaxRecords(String maxRecords) {
        MmdsConfig.maxRecords = maxRecords;
    }

    public static boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public static String getEncryptKey() {
        return encryptKey;
    }

    public static String getMaxRecords() {
        return maxRecords;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getSampleRate() {
        return sampleRate;
    }

    public static String getReportUrl() {
        return reportUrl;
    }

    public static long getElapsedTime() {
        return elapsedTime;
    }

    public static String getChannel() {
        return channel;
    }
}
