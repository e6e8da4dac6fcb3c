package com.mivaro.mobile.ebuy.snsdk.net;

public final class R {
    private R(){

    }
}
