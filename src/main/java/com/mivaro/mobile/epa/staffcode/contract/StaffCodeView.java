package com.mivaro.mobile.epa.staffcode.contract;

/**
 * The staff code screen as the auth id query (PayCodeLoader) answers it: the auth id the server
 * issued, or the code and message of a failure (a null code when the network failed).
 */
public interface StaffCodeView {

    void updateAuthId(String authId);

    void showMessage(String code, String message);
}
