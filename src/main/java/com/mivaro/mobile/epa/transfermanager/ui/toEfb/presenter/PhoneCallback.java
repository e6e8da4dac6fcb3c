package com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter;

/**
 * Callback carrying a single phone number result.
 */
public interface PhoneCallback {
    void onPhoneResult(String phone);
}
