/*
 * Receives a single flag that tells whether a logon attempt succeeded.
 */
package com.mivaro.mobile.epa.riskcheckmanager.logon;

public interface LogonCallback {

    public void logonFinish(boolean isSuccess);
}
