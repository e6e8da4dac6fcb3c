package com.mivaro.maa.sumas;

public final class R {
    private R() {

    }
}
