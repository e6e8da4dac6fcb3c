// Stand-in for the PPTV player SDK (com.pplive): the kind of client the SDK runs in.
package com.pplive.sdk;

public enum SDKType {
    NORMAL(0), DLNA_DMC(1);

    private final int value;

    SDKType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
