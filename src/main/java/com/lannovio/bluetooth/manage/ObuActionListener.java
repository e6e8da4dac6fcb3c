package com.lannovio.bluetooth.manage;

/**
 * Told the OBU's tamper flag (0 in place), each time the OBU is checked.
 */
public interface ObuActionListener {
    void onObuAction(int tamperFlag);
}
