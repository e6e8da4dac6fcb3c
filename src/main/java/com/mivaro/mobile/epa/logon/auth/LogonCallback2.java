package com.mivaro.mobile.epa.logon.auth;

/**
 * Declares no methods; callers cast it to a concrete callback type.
 */
public interface LogonCallback2 {
}
