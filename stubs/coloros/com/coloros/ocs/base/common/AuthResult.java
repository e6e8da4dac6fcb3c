// Stand-in for the ColorOS open capability SDK (com.coloros.ocs.base.common): the system service's
// answer to a client's authentication.
package com.coloros.ocs.base.common;

public class AuthResult {
    private final int errorCode;

    public AuthResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
