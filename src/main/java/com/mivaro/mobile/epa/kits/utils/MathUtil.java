package com.mivaro.mobile.epa.kits.utils;

import android.text.TextUtils;

import text.CommonUtils2;

import java.security.SecureRandom;

public class MathUtil {

    /**
     * 功能描述 计算点 (x, y) 相对原点的角度
     * 
     * @param y 纵坐标
     * @param x 横坐标
     * @return 角度值
     */

    public static double pointTotoDegrees(double y, double x) {
        // The arguments are in y, x order and the result lies between -180 and 180. For example,
        // (1, 1) gives 45 and (0, -1) gives 180.
        return Math.toDegrees(Math.atan2(y, x));

    }

    /**
     * 功能描述 格式化金额
     * 
     * @param money , 格式0.00
     */
    public static String formatMoney(String money) {

        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }

        // "12" becomes "12.00" and "12.5" becomes "12.50". "12.345" and "12." are returned
        // unchanged.
        if (!money.contains(".")) {
            // 输入正整数
            money = CommonUtils2.concat(money, ".00");
        } else {
            // 输入带小数
            int index = money.indexOf(".");
            if (money.length() - index == 2) {
                // 只输入单位小数，在最后补0
                money = CommonUtils2.concat(money, "0");
            }
        }

        return money;
    }

    public static double distance(double lon1, double lat1, double lon2,
            double lat2) {
        // Plain Euclidean distance in degree units. For example, (0,0) to (3,4) gives 5.
        return Math.sqrt(Math.abs(lon1 - lon2) * Math.abs(lon1 - lon2)+ Math.abs(lat1 - lat2) * Math.abs(lat1 - lat2));
    }

    /**
     * 获取随机数字字母组合
     * 
     * @param length 生成的长度。
     * @return 字母组合
     */
    public static String getRandomDigitalLetter(int length) {
        SecureRandom random = new SecureRandom();
        String powerCode = "";
        if (length < 0) {
            return powerCode;
        }
        StringBuffer buffer = new StringBuffer(8);
        for (int i = 0; i < length; i++) {
            // The >>> 1 clears the sign bit, so each modulo is non-negative. Each character is a
            // digit, a lowercase letter or an uppercase letter with roughly equal chance.
            int type = ((random.nextInt()) >>> 1) % 3;
            if (type == 0) {
                int code = ((random.nextInt()) >>> 1) % 10;
                buffer.append(code);
            } else if (type == 1) {
                // 97 is 'a' and 65 is 'A', so the offsets 0–25 cover the alphabet.
                char code = (char) (((random.nextInt()) >>> 1) % 26 + 97);
                buffer.append(code);
            } else {
                char code = (char) (((random.nextInt()) >>> 1) % 26 + 65);
                buffer.append(code);
            }
        }
        powerCode = buffer.toString();
        return powerCode;
    }

}
