package com.mivaro.mobile.epa.ui.init;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class ApkUtils {

    /**
     * Returns null for an empty package name or a package that is not installed.
     */
    public static String getApkSourceDir(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        try {
            ApplicationInfo aInfo = context.getPackageManager().getApplicationInfo(pkg, 0);
            return aInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static final String externalStorageDir = Environment.getExternalStorageDirectory()
            + File.separator;
    public static final String patchFilePath =
            new StringBuilder().append(externalStorageDir).append("yifubao_new.apk").append(externalStorageDir).append("epa_patch").toString();

    /**
     * Lowercase hex, two characters per byte. The mask is needed because bytes are signed, e.g.
     * byte 0xA7 (-89) >>> 4 sign-extends and the mask keeps 0xa, giving "a7".
     */
    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        final char[] hex = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
                'b', 'c', 'd', 'e', 'f'};
        int index = 0;
        for (int i = 0; i < bytes.length; i++) {
            chars[index++] = hex[(bytes[i] >>> 4) & 0x0f];
            chars[index++] = hex[bytes[i] & 0x0f];
        }
        return new String(chars);
    }

    /**
     * An empty expected value always fails. The comparison is case-sensitive against lowercase
     * hex.
     */
    public static boolean checkMd5(File file, String md5) {
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        FileInputStream fis = null;
        String actualMd5 = null;
        try {
            fis = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = new byte[1024];
            int len;
            while ((len = fis.read(b)) > 0) {
                md.update(b, 0, len);
            }
            byte[] bytes = md.digest();
            // If reading fails, actualMd5 stays null and the check returns false.
            actualMd5 = toHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        if (md5.equals(actualMd5)) {
            return true;
        }
        return false;
    }

    public static boolean checkMd5(String path, String md5) {

        return checkMd5(new File(path), md5);
    }


}
