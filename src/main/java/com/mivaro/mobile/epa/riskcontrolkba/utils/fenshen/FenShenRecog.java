package com.mivaro.mobile.epa.riskcontrolkba.utils.fenshen;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.mivaro.mobile.epa.riskcontrolkba.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Heuristics for whether this app runs inside a cloning or virtual container. Each check returns
 * true when it finds a sign of one.
 */
public class FenShenRecog {

    /**
     * Only the keys matter. checkByMaps matches each key as a substring of /proc/self/maps lines.
     */
    static Set<String> virtualPkgs;

    static {
        Map<String, String> pkgs = new HashMap<>();
        pkgs.put("/data/app/com.qihoo.magic-gdEsg8KRAuJy0MuY18BlqQ==/lib/arm/libbreakpad-jni-1.5.so", "360");
        virtualPkgs = pkgs.keySet();
    }

    public static boolean check(Context context, String expectedPkgname, String[] names) {
        // The log message calls every check, so check() runs each one twice, including two shell
        // commands in checkByPs.
        LogUtils.d("FenShenRecog",
                "Pkgname:" + checkByPkgname(context, expectedPkgname)
                        + ",FilesDir:" + checkByFilesDir(context, expectedPkgname)
                        + ",PkgNum:" + checkByPkgNum(context)
                        + ",Maps:" + checkByMaps()
                        + ",Ps:" + checkByPs(names));

        // Every check runs; any positive result flags the app as cloned
        boolean result = checkByPkgname(context, expectedPkgname)
                | checkByFilesDir(context, expectedPkgname)
                | checkByPkgNum(context)
                | checkByMaps()
                | checkByPs(names);
        return result;
    }

    /**
     * Returns true when the running package name differs from the expected one. A null expected
     * name always counts as a mismatch.
     */
    public static boolean checkByPkgname(Context context, String expectedPkgname) {
        if (context == null) {
            throw new NullPointerException("Context is null!");
        }
        return !context.getPackageName().equals(expectedPkgname);
    }

    public static boolean checkByFilesDir(Context context, String expectedPkgname) {
        if (context == null) {
            throw new NullPointerException("Context is null!");
        }
        if (expectedPkgname == null || "".equals(expectedPkgname.trim())) {
            throw new NullPointerException("Invalid parameters: expectedPkgname=" + expectedPkgname);
        }
        String filesDir = context.getFilesDir().getAbsolutePath();
        // For example, expected "com.x" matches "/data/user/0/com.x/files". A files path without
        // "/com.x/" as a segment is flagged.
        return !filesDir.contains("/" + expectedPkgname + "/");
    }

    public static boolean checkByPkgNum(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null!");
        }
        String pkgname = context.getPackageName();
        List<PackageInfo> packageList = context.getPackageManager().getInstalledPackages(0);
        int count = 0;
        for (PackageInfo pack : packageList) {
            if (pkgname.equals(pack.packageName)) {
                count++;
            }
        }
        // More than one installed entry with this app's own package name means a second copy
        // exists.
        return count > 1;
    }

    /**
     * A read or open failure is logged and treated as not detected.
     */
    public static boolean checkByMaps() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/maps"));
            String line;
            while ((line = reader.readLine()) != null) {
                for (String pkg : virtualPkgs) {
                    if (line.contains(pkg)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return false;
    }

    public static boolean checkByPs(String[] processNames) {
        // The cgroup text is expected to end like "uid_10123/pid_456". The value starts four
        // characters after the last "uid" and runs up to the last "/pid".
        final String uid = SystemUtils.exec("cat /proc/self/cgroup");
        if (uid == null || uid.length() == 0) {
            return false;
        }
        int idx1 = uid.lastIndexOf("uid");
        int idx2 = uid.lastIndexOf("/pid");
        if (idx1 < 0) {
            return false;
        }
        // Without "/pid", the uid runs to the end of the text.
        if (idx2 <= 0) {
            idx2 = uid.length();
        }
        String u = uid.substring(idx1 + 4, idx2);
        try {
            u = u.replaceAll("\n", "");
            if (u.length() == 0) {
                return false;
            }
            // An empty value or any non-digit returns false before Integer parsing can throw.
            for (int i = 0; i < u.length(); i++) {
                char ch = u.charAt(i);
                if (!Character.isDigit(ch)) {
                    return false;
                }
            }
            int uidInt = Integer.valueOf(u);
            // App uids map to the ps user column, e.g. 10123 becomes "u0_a123". Values of 10000 or
            // less are matched as plain digits.
            if (uidInt > 10000) {
                u = String.format("u0_a%d", uidInt - 10000);
            }
            String psList = SystemUtils.exec("ps");
            int count = 0;
            if (psList != null && !psList.isEmpty()) {
                String[] items = psList.split("\n");
                if (items != null && items.length > 0) {
                    for (int i = 0; i < items.length; i++) {
                        if (items[i].contains(u)) {
                            // The process name is taken as the text after the last space in the ps
                            // line.
                            int lastIdx = items[i].lastIndexOf(" ");
                            String processName = items[i].substring(lastIdx > 0 ? lastIdx + 1 : 0, items[i].length());
                            if (processNames != null) {
                                for (String p : processNames) {
                                    if (processName.contains(p)) {
                                    }
                                }
                            }
                            File file = new File(String.format("/data/data/%s", processName, Locale.CHINA));
                            // Only matching processes that have a /data/data directory are
                            // counted. More than one means several packages run under this uid.
                            if (file.exists()) {
                                count++;
                            }
                        }
                    }
                    if (count > 1) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
