package com.mivaro.mobile.epa.screeninsurance.share;

/**
 * A share the screen-insurance pages start: one of the app's share channels (kits.share).
 */
public interface ScreenInsuranceShare {
    void sendShareReq();
}
