package com.mivaro.mobile.paysdk.pay.common.utils;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.ResultCode;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Ends the pay SDK with a pay.ResultCode: each code leaves through PayResultUtils.exitSdk as the
 * RenbeNix.SDKResult of the same name.
 */
public class PayResultReporter {

    public static void report(ResultCode code) {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.valueOf(code.name()));
    }
}
