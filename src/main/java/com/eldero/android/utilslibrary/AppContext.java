package com.eldero.android.utilslibrary;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The JS SDK's access to the application and the small file, image and network helpers its
 * plugins share.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Application getApp() {
        return EpaKitsApplication.getInstance();
    }

    public static Context get() {
        return getApp();
    }

    public static Context getContext() {
        return getApp();
    }

    public static String getDeviceId() {
        return DeviceInfoUtil.getDeviceId(getContext());
    }

    /** "none" without a connection, "wifi", "2g" to "5g", or "unknown" for another mobile type. */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "unknown";
        }
    }

    /** The image at path, scaled down by powers of two to about width x height, or null. */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapUtil.calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The file at path, or null for an empty path. */
    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /** The length of file, or 0 when it is missing. */
    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    /** Copies the stream into file (making its folder) and closes the stream; false on failure. */
    public static boolean writeFileFromStream(File file, InputStream in) {
        if (file == null || in == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtils.logException(e);
            return false;
        } finally {
            try {
                in.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
    }

    /** The file a content or file uri stands for, or null when it has no path. */
    public static File uriToFile(Context context, Uri uri) {
        String path = BitmapUtil.getPath(context, uri);
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static File getFileFromUri(Context context, Uri uri) {
        return uriToFile(context, uri);
    }
}
