package com.mivaro.mobile.epa.paymentcode;

/**
 * Declared final, so it cannot be subclassed.
 */
public final class StatusSwitchMap {
}
