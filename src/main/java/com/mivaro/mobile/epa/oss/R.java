package com.mivaro.mobile.epa.oss;

public final class R {
    private R() {
    }
}
