package com.mivaro.mobile.paysdk.pay.config;

/**
 * Channel values accepted by CashierConfig.setChannel.
 */
public enum PayChannel {
    EPA(1, "Demo Pay"),
    SNEG(2, "Demo Mall"),
    SNTV(3, "Demo Video"),
    SNHL(4, "Demo Link"),
    SNSL(5, "Demo Travel");

    PayChannel(int i, String s) {
    }
}
