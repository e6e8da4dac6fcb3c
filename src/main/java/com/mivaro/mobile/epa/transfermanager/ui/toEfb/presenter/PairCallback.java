package com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter;

/**
 * Callback carrying a mobile number together with its alias.
 */
public interface PairCallback {
    void onPairResult(String mobile,String alias);
}
