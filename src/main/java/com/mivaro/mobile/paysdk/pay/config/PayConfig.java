package com.mivaro.mobile.paysdk.pay.config;

/**
 * Pay SDK settings read while a payment runs. Cost stats are on: the time from the payment's
 * start to its answer is reported with the result.
 */
public class PayConfig {

    private static final PayConfig instance = new PayConfig();

    private final boolean costStatEnabled = true;

    private PayConfig() {
    }

    public static PayConfig getInstance() {
        return instance;
    }

    public boolean isCostStatEnabled() {
        return costStatEnabled;
    }
}
