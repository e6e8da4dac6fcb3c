package com.mivaro.mobile.epa.billpay;

/**
 * One call delivers the loaded RentalEvent, the other submits with psd.
 */
public interface PayCallback2 {
    void onRepayPlanLoaded(RentalEvent rentalInfo);

    void submitPay(String psd);
}
