package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import text.CommonUtils2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for formatting, validation, masking, keyboard and clipboard. The deprecated
 * methods only forward to DeviceInfoUtil and AppInfoUtil.
 */
public class FunctionUtil {

    @Deprecated
    public static boolean checkDeviceHasNavigationBar(Context context) {
        return DeviceInfoUtil.checkDeviceHasNavigationBar(context);
    }

    @Deprecated
    public static int getNavigationBarHeight(Context context) {
        return DeviceInfoUtil.getNavigationBarHeight(context);
    }

    @Deprecated
    public static String getTopPackage(Context context) {
        return AppInfoUtil.getTopPackage(context);
    }

    @Deprecated
    public static synchronized boolean isSnFinanceApp(Context context) {
        return AppInfoUtil.isSnFinanceApp(context);
    }

    /**
     * 认证标识转换：01->00，02->01，03->02，其余原样返回
     */
    @Deprecated
    public static String getAuthFlag(String flag) {
        if ("01".equals(flag)) {
            return "00";
        }
        if ("02".equals(flag)) {
            return "01";
        }
        if ("03".equals(flag)) {
            return "02";
        }
        return flag;
    }

    /**
     * dip 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for non-negative values. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28 instead of truncating to 27.
        return (int)(dpValue * scale + 0.5f);
    }

    /**
     * 过滤特殊符号
     *
     * @param str 传入的字符串
     * @return 返回过滤特殊符号后的字符串
     */
    public static String filterSpecialSymbol(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?！￥%……（）——【】‘；：”“’。，、？\"\\\\]";
        // Null or empty input is returned unchanged. Otherwise matched symbols are removed and the
        // result is trimmed.
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        }
    }

    /**
     * 过滤只保留数字
     *
     * @param str 传入的字符串
     * @return 返回过滤非数字后的字符串
     */
    public static String filterOnlyDigit(String str) {
        String regEx = "[^0-9]";
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            // Every non-digit is removed, so "a1-2 3" becomes "123".
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        }
    }

    /**
     * 校验手机号码合法性，正则表达式为^[1][3,4,5,7,8,9][0-9]{9}$
     */
    public static boolean isMobilePhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            // Accepts exactly 11 digits beginning with 1, for example "13812345678".
            return CommonUtils2.matches("^[1][3,4,5,7,8,9][0-9]{9}$", phoneNumber);
        }
    }

    /**
     * 座机
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Strings of more than 9 characters must start with 0, then 2–3 digits from 1–9, then 5–10
        // digits. Shorter strings must be 6–9 digits that do not start with 0.
        if (phoneNumber.length() > 9) {
            return CommonUtils2.matches("^[0][1-9]{2,3}[0-9]{5,10}$", phoneNumber);
        } else {
            return CommonUtils2.matches("^[1-9]{1}[0-9]{5,8}$", phoneNumber);
        }
    }

    /**
     * True when the number passes either the mobile rule or the landline rule.
     */
    public static boolean isValidPhoneNumber(String number) {
        return isMobilePhoneNumber(number) || isPhoneNumber(number);
    }

    /**
     * md5 加密算法
     *
     * @param code 要加密的字符串
     * @return 返回加密后的字符串
     */
    public static String getMD5Str(String code) {
        MessageDigest messageDigest = null;

        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(code.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            LogUtils.e("UnsupportedEncodingException", e.getMessage());
        }
        if (messageDigest == null) {
            return null;
        }
        byte[] byteArray = messageDigest.digest();
        // 把数组每一字节换成16进制连成md5字符串
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Bytes below 0x10 give a single hex digit, so a leading 0 is added. For example, 0x0A
            // becomes "0a". This keeps every byte at two characters and the whole result at 32.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
            // 为正数且低于16进制时
            {
                md5StrBuff.append("0").append(
                        Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }

        return md5StrBuff.toString();
    }

    /**
     * 将金额转换为万
     */
    public static String convertMoney2Wan(String duration) {
        DecimalFormat df = new DecimalFormat("#0.0");
        // Divides by 10,000 and keeps one decimal, so "123456" becomes 12.3456 and then "12.3".
        // Non-numeric input throws NumberFormatException.
        return df.format(Double.valueOf(duration) / 10000);
    }

    /**
     * 格式化金额，保留两位小数
     */
    public static String formatMoney(double money) {
        // Always shows at least one integer digit and exactly two decimals, so 0.5 becomes "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(money);
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 格式化时间
     */
    public static String monitorFormatTime() {
        return CommonUtils2.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * 根据View(主要是EditText)来隐藏键盘
     */
    public static void hideSoftInputByView(Context context, View view) {
        // Neither context nor view is null-checked, so both must be non-null.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
    }

    public static void hideSoftInputFromWindow(Activity act) {
        // Returns without action when nothing has focus or the focused view is not attached to a
        // window.
        if (act.getCurrentFocus() == null || act.getCurrentFocus().getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)act.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
    }

    public static boolean setClipboard(Context context, String text) {
        int sdkVersion = Build.VERSION.SDK_INT;
        ClipboardManager clipboard1 = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboard1.setPrimaryClip(clipData);
        // Success is read back from the clipboard rather than assumed after setting it.
        if (clipboard1.hasPrimaryClip()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保留两位小数
     */
    public static String showMoneyWithTwoDecimal(String amount) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The amount is parsed as a float, so "12.5" becomes "12.50". Non-numeric input throws.
        return df.format(Float.parseFloat(amount));
    }

    /**
     * 统一的证件号脱密方法
     */
    public static String getFormatIDNo(String userId) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(userId)) {
            // Numbers shorter than 10 characters give "". Longer ones become the first character,
            // 16 stars and the last character. The result is always 18 characters, whatever the
            // input length.
            if (userId.length() >= 10) {
                sb.append(userId.substring(0, 1));
                for (int i = 0; i < 16; i++) {
                    sb.append('*');
                }
                sb.append(userId.substring(userId.length() - 1, userId.length()));
            }
        }
        return sb.toString();
    }

    /**
     * 统一的手机号脱密方法
     */
    public static String getFormatPhoneNumber(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return "";
        }
        // Keeps the first 3 and last 4 characters, so "13812345678" becomes "138****5678".
        return hideString(phoneNum, 3, 4, "****");
    }

    /**
     * 登录账号脱敏
     */
    public static String getFormatLogonId(String logonId) {
        if (TextUtils.isEmpty(logonId)) {
            return "";
        }

        // 前缀
        String prefix;

        // 邮箱（前2，后1）
        if (logonId.contains("@")) {
            prefix =
                    hideString(logonId.substring(0, logonId.indexOf("@")), 2, 1, "***")
                            + logonId.substring(logonId.indexOf("@"));
        } else {
            // 非邮箱（前3，后2）
            prefix = hideString(logonId, 3, 2, "******");
        }

        return prefix;
    }

    /**
     * @param str 目标字符串
     * @param startLen 保留前几位
     * @param endLen 保留后几位
     * @param symbol 隐藏字符
     */
    private static String hideString(String str, int startLen, int endLen, String symbol) {
        // The output always has startLen + symbol + endLen characters. Short input is padded
        // rather than shortened. The prefix repeats the last character, and the suffix repeats the
        // first character in front of the whole string. For example, ("ab", 3, 4, "****") gives
        // "abb****aaab".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int len = str.length();

        if (len < startLen) {
            sb.append(str);
            for (int i = startLen - len; i > 0; i--) {
                sb.append(str.substring(len - 1, len));
            }
        } else {
            sb.append(str.substring(0, startLen));
        }

        sb.append(symbol);

        if (len < endLen) {
            for (int i = endLen - len; i > 0; i--) {
                sb.append(str.substring(0, 1));
            }
            sb.append(str);
        } else {
            sb.append(str.substring(len - endLen, len));
        }
        return sb.toString();
    }

    /**
     * 姓名脱敏，首字替换为 *
     */
    public static String getFormatUserName(String name) {
        // Only the first character is replaced, so a two-character name keeps only its second
        // character. Null or empty input is returned as is.
        if (!TextUtils.isEmpty(name) && name.length() >= 1) {
            StringBuilder sb = CommonUtils2.builderOf("*");
            sb.append(name.substring(1, name.length()));
            return sb.toString();
        }
        return name;
    }

}
