package com.mivaro.mobile.epa.rxdplatformloansdk.repayment;

/**
 * Final class with an empty body; the implicit public constructor still allows instances.
 */
public final class SdkResultSwitchMap {
}
