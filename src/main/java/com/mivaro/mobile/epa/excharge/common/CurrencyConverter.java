package com.mivaro.mobile.epa.excharge.common;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额的显示与读取：显示保留两位小数、带千分位，读取时去掉千分位。
 */
public class CurrencyConverter {

    /**
     * 两位小数（四舍五入）带千分位，如 1234.5 显示为 "1,234.50"。
     */
    public String formatAmount(float amount) {
        return String.format("%,.2f", new BigDecimal(Float.toString(amount)).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * 同上，按 double 算出的金额不再经 float，大额也准确到分。
     */
    public String formatAmount(double amount) {
        return String.format("%,.2f", BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * 去掉千分位和空白，空串原样返回。
     */
    public String normalizeAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return amount;
        }
        return amount.replace(",", "").trim();
    }

    /**
     * 数字按 formatAmount 显示；不是数字（如还没算完的算式）时原样显示。
     */
    public String formatDisplay(String amount) {
        try {
            return formatAmount(Float.parseFloat(normalizeAmount(amount)));
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * 算一个两数算式（+、-、×、÷），如 "100×6.5" 得 650.0；除以 0 或不是算式时为 NaN。
     */
    public double calculate(String expression) {
        String text = normalizeAmount(expression);
        for (char op : new char[]{'×', '÷', '+'}) {
            int index = text.indexOf(op);
            if (index > 0) {
                return apply(text.substring(0, index), op, text.substring(index + 1));
            }
        }
        int index = text.lastIndexOf('-');
        if (index > 0) {
            return apply(text.substring(0, index), '-', text.substring(index + 1));
        }
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private double apply(String left, char op, String right) {
        try {
            double a = Double.parseDouble(left);
            double b = Double.parseDouble(right);
            switch (op) {
                case '×':
                    return a * b;
                case '÷':
                    return b == 0 ? Double.NaN : a / b;
                case '+':
                    return a + b;
                default:
                    return a - b;
            }
        } catch (Exception e) {
            return Double.NaN;
        }
    }
}
