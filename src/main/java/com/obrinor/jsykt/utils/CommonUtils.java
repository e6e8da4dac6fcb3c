package com.obrinor.jsykt.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device and app facts the SDK sends with its requests, and amount text.
 */
public class CommonUtils {

    /**
     * The phone's IMEI, or "" where it can't be read (no permission, no telephony).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            LogUtil.e("read imei : " + e.getMessage());
            return "";
        }
    }

    /**
     * SHA1 of the app's signing certificate, upper-case hex bytes joined by ':'; "" if unreadable.
     */
    public static String getSHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    builder.append(':');
                }
                builder.append(ByteUtil.toString(digest, i, 1));
            }
            return builder.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            LogUtil.e("read signature : " + e.getMessage());
            return "";
        }
    }

    /**
     * The serialised bytes of a request body that is neither text nor a file.
     */
    public static byte[] objectToByte(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
        } catch (IOException e) {
            LogUtil.e("serialize : " + e.getMessage());
        }
        return bytes.toByteArray();
    }

    /**
     * An amount in fen as yuan with two decimals: "1234" gives "12.34".
     */
    public static String strBranchToPrimary(String fen) {
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
