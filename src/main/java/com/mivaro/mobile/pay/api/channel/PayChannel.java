package com.mivaro.mobile.pay.api.channel;

/**
 * Channel values accepted by PayConfig.setPayChannel.
 */
public enum PayChannel {
    EPA
}
