package com.mivaro.mobile.epa.paymentcode.popup;

import com.mivaro.mobile.epa.bankcard.BankCardHelper;

/**
 * BankCardHelper.ResultType 的枚举序号映射表，供switch使用
 *
 */
public final class BankcardSwitchMap {
    /**
     * Only TOH5 is mapped, to 1. Every other ResultType stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$suning$mobile$epa$bankcard$BankCardHelper$ResultType = new int[BankCardHelper.ResultType.values().length];

    static {
        $SwitchMap$com$suning$mobile$epa$bankcard$BankCardHelper$ResultType[BankCardHelper.ResultType.TOH5.ordinal()] = 1;
    }
}
