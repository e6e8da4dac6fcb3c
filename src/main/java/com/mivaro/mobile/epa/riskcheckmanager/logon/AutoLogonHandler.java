/*
 * Starts an automatic logon and reports its outcome through the given LogonCallback.
 */
package com.mivaro.mobile.epa.riskcheckmanager.logon;

public interface AutoLogonHandler {
    public void gotoAutoLogon(LogonCallback callback);
}
