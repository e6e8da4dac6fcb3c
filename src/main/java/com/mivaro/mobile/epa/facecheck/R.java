package com.mivaro.mobile.epa.facecheck;

/**
 * No resources to match for the package
 */
public final class R {


    private R() {
    }
}
