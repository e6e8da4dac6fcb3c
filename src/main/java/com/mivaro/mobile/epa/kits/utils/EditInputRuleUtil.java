package com.mivaro.mobile.epa.kits.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入规则：手机号、邮箱、是否含汉字、注册密码强度。
 */
public final class EditInputRuleUtil {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    private EditInputRuleUtil() {
    }

    /** 11 位、以 1 开头的手机号。 */
    public static boolean isMobileNo(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    public static boolean isHaveChinese(String text) {
        return !TextUtils.isEmpty(text) && CHINESE.matcher(text).find();
    }

    /** 注册密码至少包括字母、数字、符号中的两种。 */
    public static boolean isRegisterPwdRight(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        boolean symbol = false;
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else {
                symbol = true;
            }
        }
        return (letter ? 1 : 0) + (digit ? 1 : 0) + (symbol ? 1 : 0) >= 2;
    }
}
