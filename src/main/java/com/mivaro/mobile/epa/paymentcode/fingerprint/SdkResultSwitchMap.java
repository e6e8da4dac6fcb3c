package com.mivaro.mobile.epa.paymentcode.fingerprint;

import com.mivaro.mobile.paysdk.pay.RenbeNix;

/**
 * RenbeNix.SDKResult 的枚举序号映射表，供switch使用
 *
 */
public final class SdkResultSwitchMap {
    /**
     * Ordinal to case number: SUCCESS 1, ERROR 2. Other SDKResult values stay 0 and match no case.
     */
    public static final int[] $SwitchMap$com$suning$mobile$paysdk$pay$RenbeNix$SDKResult = new int[RenbeNix.SDKResult.values().length];

    static {
        $SwitchMap$com$suning$mobile$paysdk$pay$RenbeNix$SDKResult[RenbeNix.SDKResult.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$paysdk$pay$RenbeNix$SDKResult[RenbeNix.SDKResult.ERROR.ordinal()] = 2;
    }
}
