package com.mivaro.mobile.epa.account.myaccount.eticket;

import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Receives the coupon replies of ETicketNetHelper (a list page or one coupon's detail).
 */
public interface TicketListCallback {
    void onUpdate(NetResponse response);
}
