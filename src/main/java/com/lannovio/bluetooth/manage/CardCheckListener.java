package com.lannovio.bluetooth.manage;

/**
 * Told whether a card answers, each time the OBU is checked.
 */
public interface CardCheckListener {
    void onCardChecked(boolean present);
}
