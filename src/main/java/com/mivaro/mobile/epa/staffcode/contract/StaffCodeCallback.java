package com.mivaro.mobile.epa.staffcode.contract;

import com.mivaro.mobile.epa.staffcode.model.StaffCodeAuthResult;

/**
 * The staff code screen as the authorisation query (PayCodeRequester) answers it: the data that
 * lets it draw codes offline, or the server's error code and message (a null code when the network
 * failed).
 */
public interface StaffCodeCallback {

    void onAuthResult(StaffCodeAuthResult result);

    void onServiceError(String code, String message);
}
