package com.mivaro.mobile.epa.riskinfomodule.device;

/**
 * Declares no fields or methods.
 */
public class DeviceInfoPlaceholder {
}
