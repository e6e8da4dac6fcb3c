package com.mivaro.mobile.epa.kits.utils;

import android.text.TextUtils;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额工具：分与元的换算、金额显示格式、金额比较与相加，换算规则同 CommonUtils2。
 */
public final class AmountUtils {

    private AmountUtils() {
    }

    /** 分转元，两位小数；空或无法解析时返回 ""。 */
    public static String convertF2Y(String fen) {
        return CommonUtils2.fenToYuan(fen);
    }

    /** 元转分，取整；空或无法解析时返回 ""。 */
    public static String convertY2F(String yuan) {
        return CommonUtils2.yuanToFen(yuan);
    }

    /** 两位小数、不分组（"1234.5" 为 "1234.50"），结果还可以再比较或计算；空或无法解析时返回 ""。 */
    public static String amountFormat(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** 千分位、两位小数的显示文本（"1234567.5" 为 "1,234,567.50"）。 */
    public static String amountFormatString(String amount) {
        return CommonUtils2.formatAmountWithCommas(amount);
    }

    /** 比较两个金额，无法解析时返回 -1。 */
    public static int compare(String amount1, String amount2) {
        return CommonUtils2.compareAmount(amount1, amount2);
    }

    /** 两数相加并取整，无法解析时返回 ""。 */
    public static String addAmount(String amount1, String amount2) {
        return CommonUtils2.addAmount(amount1, amount2);
    }
}
