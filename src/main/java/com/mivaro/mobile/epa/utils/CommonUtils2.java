package com.mivaro.mobile.epa.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Calendar;

public class CommonUtils2 {
    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input. For
     * example, 10dp at density 2.75 is 27.5, which becomes 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 把px根据手机的分辨率从px(像素)转成成dp
     */
    public static int pxToDp(Context context, float px) {
        // Rounds to the nearest dp the same way. For example, 31px at density 2.0 is 15.5, which
        // becomes 16.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 判读当前网络环境
     */
    public static boolean isNetworkConnected() {
        // Any exception while querying the connectivity service is reported as not connected.
        try {
            ConnectivityManager conMgr = (ConnectivityManager) EPApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conMgr.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                String netInfo = "current  net " + info.getTypeName();
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Replaces only the first character with "*" and keeps the length, so "abc" becomes "*bc".
     * Null and empty input are returned unchanged.
     */
    public static String maskFirstChar(String str) {
        if (TextUtils.isEmpty(str) || str.length() < 1) {
            return str;
        }
        StringBuilder builder = new StringBuilder("*");
        builder.append(str.substring(1, str.length()));
        return builder.toString();
    }

    /**
     * Masks one character per star, so the output length always equals the input length. Null or
     * empty input gives "".
     */
    public static String maskPartialText(String textToMask) {
        StringBuffer maskedText = new StringBuffer();
        if (!TextUtils.isEmpty(textToMask)) {
            boolean isChineseName = EpaUtils.isValidChineseName(textToMask);
            if (isChineseName) {
                if (textToMask.length() > 1) {
                    // A Chinese name of 2 or 3 characters keeps 1 character, and a longer one
                    // keeps 2, so a 4-character name shows 2 and masks 2.
                    int prefixLength = textToMask.length() > 3 ? 2 : 1;
                    maskedText.append(textToMask.substring(0, prefixLength));
                    for (int index = prefixLength; index < textToMask.length(); ++index) {
                        maskedText.append("*");
                    }
                } else {
                    return textToMask;
                }
            } else {
                // Other text keeps 3 characters when longer than 3, otherwise 1. For example,
                // "abcdef" becomes "abc***" and "ab" becomes "a*".
                if (textToMask.length() > 3) {
                    maskedText.append(textToMask.substring(0, 3));
                    for (int index = 3; index < textToMask.length(); ++index) {
                        maskedText.append("*");
                    }
                } else {
                    maskedText.append(textToMask.substring(0, 1));
                    for (int index = 1; index < textToMask.length(); ++index) {
                        maskedText.append("*");
                    }
                }
            }
        }
        return maskedText.toString();
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex characters. Null input throws.
     */
    public static String md5(String text) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
        }
        if (messageDigest == null) return null;
        byte[] digest = messageDigest.digest();
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < digest.length; ++i) {
            // Pads single-digit bytes so every byte takes two characters, for example 0x0a becomes
            // "0a" rather than "a".
            if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
                hex.append("0").append(Integer.toHexString(0xFF & digest[i]));
            } else {
                hex.append(Integer.toHexString(0xFF & digest[i]));
            }
        }
        String res = hex.toString();
        return res;
    }

    /**
     * Returns false only when a switch item exists for this id with status "close"; its desc is
     * shown as a toast first. An empty id or a missing item counts as not closed.
     */
    public static boolean checkAccountNotClosed(String id) {
        SwitchConfigManager2.SwitchItem item;
        if (!TextUtils.isEmpty(id) && (item = SwitchConfigManager2.getInstance().getItem(id)) != null) {
            if (TextUtils.equals("close", item.status)) {
                ToastUtil.showMessage(item.desc);
                return false;
            }
            return true;
        }
        return true;
    }

    public static String formatMoneyWithComma(String need) {
        // Parses through double, which holds about fifteen significant digits. "1234.5" becomes
        // "1,234.50". Non-numeric input throws NumberFormatException.
        DecimalFormat df = new DecimalFormat(",##0.00");//格式化小数

        return df.format(Double.parseDouble(need));//返回的是String类型
    }

    public static String formatMoney(String needPay) {
        // Same double parsing without grouping, so "1234.5" becomes "1234.50" and ".5" becomes
        // "0.50".
        java.text.DecimalFormat df = new java.text.DecimalFormat("0.00");//格式化小数
        return df.format(Double.parseDouble(needPay));//返回的是String类型
    }

    public static String formatAmount(double needPay) {
        // Always gives two decimals with at least one integer digit, so 0.5 becomes "0.50".
        java.text.DecimalFormat df = new java.text.DecimalFormat("#0.00");
        return df.format(needPay);
    }

    public static String maskIdCard(String idCard) {
        StringBuilder masked = new StringBuilder();
        // Input shorter than 10 characters gives "". Otherwise the output is always 18 characters:
        // the first character, 16 stars and the last character, whatever the input length.
        if (!TextUtils.isEmpty(idCard) && idCard.length() >= 10) {
            masked.append(idCard.substring(0, 1));
            for (int k = 0; k < 16; k++) {
                masked.append('*');
            }
            masked.append(idCard.substring(idCard.length() - 1, idCard.length()));
        }
        return masked.toString();
    }


    /**
     * 掩码处理邮箱,规则：邮箱@前保留前2位和末1位，中间加3个星号；非邮箱保留前3位和末2位，中间加6个星号
     */
    public static String maskEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        if (email.contains("@")) {
            // Splits at the first "@". The "@" and everything after it stay unmasked.
            String strBefore = email.substring(0, email.indexOf("@"));
            String strAfter = email.substring(email.indexOf("@"));
            return maskString(strBefore, 2, 1, "***") + strAfter;

        } else {
            return maskString(email, 3, 2, "******");
        }
    }

    /**
     * Builds head + outChar + tail. A value shorter than preLength pads the head by repeating its
     * last character, and one shorter than sufLength pads the tail by repeating its first
     * character. For example, "ab" with 3, 2 and "******" gives "abb******ab".
     */
    private static String maskString(String arg,
                                     int preLength,
                                     int sufLength,
                                     String outChar) {
        StringBuilder maskStr = new StringBuilder();

        int nameLength = arg.length();

        if (nameLength < preLength) {
            maskStr.append(arg);
            for (int k = preLength - nameLength; k > 0; k--) {
                maskStr.append(arg.substring(nameLength - 1, nameLength));
            }
        } else {
            fillString(arg, preLength, maskStr);
        }
        maskStr.append(outChar);

        if (nameLength < sufLength) {
            for (int k = sufLength - nameLength; k > 0; k--) {
                maskStr.append(arg.substring(0, 1));
            }
            maskStr.append(arg);
        } else {
            fillString(arg, nameLength - sufLength, nameLength, maskStr);
        }

        return maskStr.toString();
    }


    private static void fillString(String arg, int start, int end,
                                   StringBuilder maskStr) {
        maskStr.append(arg.substring(start, end));
    }

    private static void fillString(String arg, int length, StringBuilder maskStr) {
        fillString(arg, 0, length, maskStr);
    }

    public static boolean isLoggedIn() {
        ActivityStack activityStack = ActivityStack.getInstance();
        return activityStack.isLogon();
    }

    public static String[] getDateLabels() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);//获取年
        int month = cal.get(Calendar.MONTH);//获取月
        int day = cal.get(Calendar.DAY_OF_MONTH);//获取日
        String[] monthLabels = {"Jan.", "Feb.", "Mar.", "Apr.", "May.", "Jun.", "Jul.", "Aug.", "Sept.", "Oct.", "Nov.", "Dec."};
        String[] labels = new String[3];
        labels[0] = day + "";
        // Calendar.MONTH is 0-based, matching the array index. The year is appended with no space,
        // so March gives "Mar." followed by the year.
        labels[1] = monthLabels[month] + year;

        return labels;
    }

    /**
     * 安全卡号（首尾各保留一位，中间用*号代替）
     */
    public static String maskBankCard(String bankCard) {
        // Input shorter than 6 characters gives "". The loop starts at 2, so it writes length-2
        // stars and the length is kept: 16 digits give the first digit, 14 stars and the last
        // digit.
        StringBuilder masked = new StringBuilder();
        if (!TextUtils.isEmpty(bankCard) && bankCard.length() >= 6) {
            masked.append(bankCard.substring(0, 1));
            for (int k = 2; k < bankCard.length(); k++) {
                masked.append('*');
            }
            masked.append(bankCard.substring(bankCard.length() - 1, bankCard.length()));
        }
        return masked.toString();
    }
}
