package com.lannovio.bluetooth.manage;

/**
 * Told the OBU's indicator flag once it is read.
 */
public interface FlashLedListener {
    void onFlashLed(int ledFlag);
}
