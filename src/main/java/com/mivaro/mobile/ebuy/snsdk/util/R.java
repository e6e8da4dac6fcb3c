package com.mivaro.mobile.ebuy.snsdk.util;

public final class R {
    private R() {
    } /* Hide constructor */
}
