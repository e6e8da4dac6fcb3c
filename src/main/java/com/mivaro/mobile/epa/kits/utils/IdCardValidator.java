package com.mivaro.mobile.epa.kits.utils;

import java.util.HashMap;

/**
 * Checks a 15- or 18-character ID number in this order: length, digits, area code, birth date,
 * then check digit. The reason for the first failure is kept for getCodeError().
 */
public class IdCardValidator {

    // 加权因子
    private static final int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1};
    // 身份证验证码
    private static final int[] checkCodes = {1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2};
    /**
     * This is per-call state on a shared instance. It is reset to "" at the start of each
     * validateIdCardNo call, so read it right after the call it belongs to.
     */
    private String codeError;
    private static IdCardValidator instance;

    // 城市代码
    private static String[] AREA_CODE = { "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35",
        "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
        "71", "81", "82", "91" };
    // 每月天数
    private static HashMap<String, Integer> DATA_MAP;

    private static HashMap<String, String> AREA_CODE_MAP;

    /**
     * Lazily creates the single instance, whose constructor fills the static lookup maps.
     */
    public static IdCardValidator getInstance() {
        if (instance == null) {
            instance = new IdCardValidator();
        }
        return instance;
    }

    private IdCardValidator() {
        super();
        DATA_MAP = new HashMap<String, Integer>();
        DATA_MAP.put("01", 31);
        // February maps to null so that validateBirthdayCode applies the leap-year rule instead of
        // a fixed maximum.
        DATA_MAP.put("02", null);
        DATA_MAP.put("03", 31);
        DATA_MAP.put("04", 30);
        DATA_MAP.put("05", 31);
        DATA_MAP.put("06", 30);
        DATA_MAP.put("07", 31);
        DATA_MAP.put("08", 31);
        DATA_MAP.put("09", 30);
        DATA_MAP.put("10", 31);
        DATA_MAP.put("11", 30);
        DATA_MAP.put("12", 31);
        AREA_CODE_MAP = new HashMap<String, String>();
        for (String code : AREA_CODE) {
            // Area codes are stored as keys only, because only containsKey is consulted.
            AREA_CODE_MAP.put(code, null);
        }
    }

    /** 将15位的身份证转成18位身份证 **/
    private String up2EighteenCardId(String fifteenIdCardNo) {
        StringBuffer sb = new StringBuffer();
        sb.append(fifteenIdCardNo.substring(0, 6));
        // Inserts the century "19" after the 6-digit area code. 6 + 2 + 9 digits give 17, and the
        // check digit makes 18.
        sb.append(19);
        sb.append(fifteenIdCardNo.substring(6, 15));
        sb.append(getVerify(sb.toString()));
        return sb.toString();
    }

    /**
     * 效验码 加权求和 再对11取模，根据取模得到的数字确定检验位，余数为2时为X
     */
    private String getVerify(String eightcardid) {
        int remaining = 0;
        // Takes 17 or 18 characters, dropping an existing check character. Any other length leaves
        // the remainder at 0.
        if (eightcardid.length() == 18) {
            eightcardid = eightcardid.substring(0, 17);
        }
        if (eightcardid.length() == 17) {
            int sum = 0;
            int[] a = new int[18];
            for (int i = 0; i < 17; i++) {
                String k = eightcardid.substring(i, i + 1);
                a[i] = Integer.parseInt(k);
            }
            for (int i = 0; i < 17; i++) {
                sum = sum + weights[i] * a[i];
            }
            // The remainder is 0–10 and indexes checkCodes. Index 2 is never read, because a
            // remainder of 2 returns "X".
            remaining = sum % 11;
        }
        if (remaining == 2) {
            return "X";
        } else {
            return String.valueOf(checkCodes[remaining]);
        }
    }

    private boolean validateMOD(String code) {
        String str_calc = code.substring(17, 18);
        // A lowercase x is upper-cased before comparing, so both cases are accepted.
        if ("x".equals(str_calc)) {
            code = code.replaceAll("x", "X");
            str_calc = "X";
        }
        String verify = getVerify(code);
        if (str_calc.equals(verify)) {
            return true;
        } else {
            codeError = "输入的身份证号码校验位有误";
            return false;
        }
    }

    /** 验证单个身份证号码 */
    public boolean validateIdCardNo(String idCardNo) {
        // Clears the previous result so that getCodeError() reflects only this call.
        codeError = "";
        if (!validateLength(idCardNo)) {
            return false;
        }
        if (!containsAllNumber(idCardNo)) {
            return false;
        }
        // From here on every check sees 18 characters, so the date offsets work for both input
        // forms.
        if (idCardNo.length() == 15) {
            idCardNo = up2EighteenCardId(idCardNo);
        }
        if (!validateAreaCode(idCardNo)) {
            return false;
        }
        if (!validateBirthdayCode(idCardNo)) {
            return false;
        }
        if (!validateMOD(idCardNo)) {
            return false;
        }
        return true;
    }

    /**
     * 验证身份证的号码位数
     */
    private boolean validateLength(String idCardNo) {
        if (idCardNo == null) {
            codeError = "输入的身份证号码为空";
            return false;
        }
        int length = idCardNo.length();
        if (18 != length && 15 != length) {
            codeError = "输入的身份证号码位数不正确";
            return false;
        }
        return true;
    }

    /**
     * 验证身份证号码中单前地区是否在城市代码内
     */
    private boolean validateAreaCode(String idCardNo) {
        String area = idCardNo.substring(0, 2);
        if (AREA_CODE_MAP.containsKey(area)) {
            return true;
        } else {
            codeError = "输入的身份证号码位与行政区划分不符";
            return false;
        }
    }

    /**
     * 验证身份证号码中嵌入日期的是否合理
     */
    private boolean validateBirthdayCode(String idCardNo) {
        // In the 18-character form the year is at 6–10, the month at 10–12 and the day at 12–14. A
        // month outside 01–12 fails containsKey.
        String month = idCardNo.substring(10, 12);
        int length = idCardNo.length();
        if (!DATA_MAP.containsKey(month)) {
            codeError = "输入的身份证号码出生年月日有误";
            return false;
        } else {
            String day = idCardNo.substring(12, 14);
            Integer maxDay = DATA_MAP.get(month);
            Integer year = Integer.valueOf(idCardNo.substring(6, 10));
            // February follows the Gregorian leap rule, so 2000 allows day 29 but 1900 allows only
            // 28.
            if (maxDay != null) {
                if (Integer.valueOf(day) > maxDay || Integer.valueOf(day) < 1) {
                    codeError = "输入的身份证号码出生年月日有误";
                    return false;
                }
            } else {
                // 2月的情况
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                    // 润年
                    if (Integer.valueOf(day) > 29 || Integer.valueOf(day) < 1) {
                        codeError = "输入的身份证号码出生年月日有误";
                        return false;
                    }
                } else {
                    // 不是润年
                    if (Integer.valueOf(day) > 28 || Integer.valueOf(day) < 1) {
                        codeError = "输入的身份证号码出生年月日有误";
                        return false;
                    }
                }

            }
        }
        return true;
    }

    /** 检验身份证的数字位上是否都为数字 **/
    private boolean containsAllNumber(String idCardNo) {
        // For 18 characters the last one is excluded, so it may be X. Reported positions are
        // 1-based.
        int length = idCardNo.length();
        String str;
        if (length == 15) {
            str = idCardNo.substring(0, 15);
        } else if (length == 18) {
            str = idCardNo.substring(0, 17);
        } else {
            str = "";
        }
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] < '0' || chars[i] > '9') {
                codeError = String.format("错误：输入的身份证号第%s位包含字母", i + 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns "" after a successful validation and null before any validation.
     */
    public String getCodeError() {
        return codeError;
    }

}
