package com.netease.nrtc.reporter.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nrtc.base.hash.HashUtils;
import com.netease.nrtc.utility.DeviceInfo2;
import text.CommonUtils2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

class CrashUtils {

    /**
     * Returns null if external storage is not mounted, the signature is null, or writing fails. A
     * slash is added when missing: "logs" and "ab12" give "logs/ab12.crashlog".
     */
    public static final File writeCrashLog(String dir, String trace, String signatureHex) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        if (signatureHex == null) {
            return null;
        }
        // write crashlog to file
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = CommonUtils2.formatNow(df);
        BufferedWriter writer = null;
        try {
            File file = new File(dir + (dir.endsWith("/") ? "" : "/") + signatureHex + ".crashlog");
            File dirFile = file.getParentFile();
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // An existing log for the same signature is replaced, so it holds only the latest
            // occurrence.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            writer = new BufferedWriter(new FileWriter(file, true));
            String report = buildReport(date, trace);
            writer.append(report);
            writer.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a null or empty trace.
     */
    public static String hashTrace(String stackTrace) {
        if (TextUtils.isEmpty(stackTrace)) {
            return null;
        }
        // Strips parenthesised source positions so the same crash hashes alike across builds: "at
        // a.b(Foo.java:42)" becomes "at a.b".
        stackTrace = stackTrace.replaceAll("\\([^\\(]*\\)", "");
        String signatureHex = HashUtils.md5(stackTrace);
        return signatureHex;
    }

    /**
     * Returns "" if printing the trace fails.
     */
    public static String getStackTrace(Throwable ex) {
        StringWriter sw = null;
        PrintWriter puw = null;
        try {
            sw = new StringWriter();
            puw = new PrintWriter(sw);
            ex.printStackTrace(puw);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(puw);
                cause = cause.getCause();
            }
            return sw.toString();
        } catch (Exception ex2) {
            ex2.printStackTrace();
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            if (puw != null) {
                puw.close();
            }
        }
        return "";
    }

    /**
     * One line per entry, with each value written right after its key and no separator added. Then
     * a blank line, the trace, and three line separators.
     */
    public static String buildReport(String date, String trace) {
        // LinkedHashMap keeps the lines in insertion order.
        Map<String, String> statisticHead = new LinkedHashMap<>();
        statisticHead.put("buildBranch", "4.8.0_compat");
        statisticHead.put("buildHost", "dev@buildhost.example");
        statisticHead.put("buildRevision", "aea3eba69");
        statisticHead.put("system: ", Build.DISPLAY);

        String battery = DeviceInfo2.getBattery();
        statisticHead.put("battery: ", battery);
        statisticHead.put("rooted: ", DeviceInfo2.isRooted() ? "yes" : "no");
        statisticHead.put("ram: ", com.netease.nrtc.utility.SystemInfo.getRamInfo());
        statisticHead.put("disk: ", com.netease.nrtc.utility.SystemInfo.getDiskInfo());
        statisticHead.put("time: ", date);

        Iterator<Map.Entry<String, String>> it = statisticHead.entrySet().iterator();
        StringBuilder stackTrace = new StringBuilder();
        while (it.hasNext()) {
            Map.Entry<String, String> infoItem = it.next();
            if (infoItem != null) {
                stackTrace.append(infoItem.getKey());
                stackTrace.append(infoItem.getValue());
                stackTrace.append(System.getProperty("line.separator"));
            }
        }

        stackTrace.append(System.getProperty("line.separator"));
        stackTrace.append(trace);
        stackTrace.append(System.getProperty("line.separator"));
        stackTrace.append(System.getProperty("line.separator"));
        stackTrace.append(System.getProperty("line.separator"));
        return stackTrace.toString();
    }

    /**
     * A null context gives null, which isRecorded treats as a new crash.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("crashSP", Context.MODE_PRIVATE);
    }

}
