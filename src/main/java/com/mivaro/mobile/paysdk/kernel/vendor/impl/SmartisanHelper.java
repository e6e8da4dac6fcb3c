package com.mivaro.mobile.paysdk.kernel.vendor.impl;

/**
 * Adds nothing to VendorHelper; the factory picks it when the manufacturer is "smartisan".
 */
public class SmartisanHelper extends VendorHelper {
}
