package com.mivaro.mobile.epa.rxdplcommonsdk.module.smsverify;

/**
 * Final with no members; any added behaviour must go in this file.
 */
public final class SmsVerifyFlowSwitchMap {
}
