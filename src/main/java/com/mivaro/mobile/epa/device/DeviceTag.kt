package com.mivaro.mobile.epa.device

/**
 * Marks the classes of the device-information SDK (the config fetch and the report builders).
 */
interface DeviceTag
