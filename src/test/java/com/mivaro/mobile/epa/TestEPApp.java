package com.mivaro.mobile.epa;

import com.facebook.soloader.SoLoader;

/**
 * The app as the tests start it (Robolectric takes Test + the manifest's application class): the
 * mini-program kernel's SoLoader finds no native libraries here, so it runs in its test mode.
 */
public class TestEPApp extends EPApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
