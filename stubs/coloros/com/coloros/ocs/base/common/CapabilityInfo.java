// Stand-in for the ColorOS open capability SDK (com.coloros.ocs.base.common): what the system
// service granted a client, with the result of its authentication.
package com.coloros.ocs.base.common;

public class CapabilityInfo {
    private final AuthResult authResult;

    public CapabilityInfo(AuthResult authResult) {
        this.authResult = authResult;
    }

    public AuthResult getAuthResult() {
        return authResult;
    }
}
