package com.mivaro.mobile.paysdk.pay.common.result;

import android.os.Bundle;
import android.text.TextUtils;

import java.text.DecimalFormat;

import text.CommonUtils2;

public class AmountFormatter {

    private static String cachedValue = "";

    /**
     * Converts fen to yuan with two decimals. For example, "12345" gives "123.45" and "5" gives
     * "0.05". Null, empty or unparsable input gives "0.00", with unparsable input logged. The
     * decimal separator follows the default locale.
     */
    public static String fenToYuan(String fenValue) {
        if (TextUtils.isEmpty(fenValue)) {
            fenValue = "0";
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        Double yuan = 0.0D;
        try {
            yuan = Double.valueOf(fenValue) / 100.0D;
        } catch (Exception e) {
            CommonUtils2.logPrefixed("fenToYuan error: value", fenValue, "StringUtil");
        }
        return df.format(yuan);
    }

    /**
     * Whole yuan, rounded half-even by DecimalFormat's default. For example, "12345" gives "123",
     * "150" gives "2", and "250" also gives "2".
     */
    public static String fenToYuanForChannel(String fenValue) {
        if (TextUtils.isEmpty(fenValue)) {
            fenValue = "0";
        }
        DecimalFormat df = new DecimalFormat("#0");
        Double yuan = 0.0D;
        try {
            yuan = Double.valueOf(fenValue) / 100.0D;
        } catch (Exception e) {
            CommonUtils2.logPrefixed("fenToYuanForChannel error: value", fenValue, "StringUtil");
        }
        return df.format(yuan);
    }

    public static void setCachedValue(String val) {
        cachedValue = val;
    }

    /**
     * Pads to at least two digits. For example, 7 gives "07", 0 gives "00" and 123 gives "123".
     */
    public static String formatTwoDigits(int val) {
        if (val == 0) {
            return "00";
        } else {
            return String.format("%02d", val);
        }
    }

    public static String getCachedValue() {
        return cachedValue;
    }

    /**
     * The default is returned only when the key is missing or maps to null; an empty string is
     * returned as is. bundle must be non-null.
     */
    public static String getStringOrDefault(Bundle bundle, String key, String defaultValue) {
        if (bundle.getString(key) == null) {
            return defaultValue;
        }
        return bundle.getString(key);
    }
}
