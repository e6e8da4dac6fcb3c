package com.mivaro.mobile.epa.utils.cashier;

/**
 * Parameterless notification. It signals success, and in UpdateOnlyPayCallback also every other
 * outcome.
 */
public interface UpdateCallback {
    void onUpdata();
}
