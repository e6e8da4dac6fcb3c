package com.mivaro.mobile.ebuy.snsdk.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Amount texts.
 */
public class AmountFormatUtils {

    /**
     * An amount in fen as yuan with two decimals, e.g. "1990" gives "19.90"; text that is no
     * number gives "0.00".
     */
    public static String formatAmountFen(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0.00";
        }
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
