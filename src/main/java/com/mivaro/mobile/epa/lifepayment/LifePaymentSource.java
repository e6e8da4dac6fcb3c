package com.mivaro.mobile.epa.lifepayment;

/**
 * Its simple name is the extra key under which the screens that open the life payment pages
 * (scan results, the transfer QR code) say where they were opened from.
 */
public class LifePaymentSource {
}
