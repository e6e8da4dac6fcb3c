package com.mivaro.mobile.epa.logon.auth;

/**
 * Declares no methods; it serves only as a listener type.
 */
public interface LogonEventListener {
}
