package com.mivaro.mobile.epa.rxdplatformloansdk.creditauth.h5withbutton;

/**
 * Final and empty, so it cannot be subclassed and instances carry no state.
 */
public final class CreditFlowSwitchMap {
}
