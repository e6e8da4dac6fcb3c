package com.mivaro.mobile.epa;

import android.provider.Settings;

import com.facebook.soloader.SoLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;

/**
 * The app as the tests start it (Robolectric takes Test + the manifest's application class): the
 * mini-program kernel's SoLoader finds no native libraries here, so it runs in its test mode. The
 * local stand-in server starts first: the address configs are built once per process, so a test
 * that opens a screen without it would leave them pointing nowhere for the tests after it. The
 * device gets an ANDROID_ID, as a phone has one (Robolectric leaves it unset).
 */
public class TestEPApp extends EPApp {

    /** The last number the app's request queue gave before this test (SignOn.settle). */
    static int requestsBefore;

    @Override
    public void onCreate() {
        localserver.LocalServer.start();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c8a1e7b2d4096");
        SoLoader.setInTestMode();
        super.onCreate();
        requestsBefore = VolleyRequestController.getInstance().getRequestQueue().getSequenceNumber();
    }

    /** Robolectric ends each test with onTerminate: requests still out are cancelled, so no reply reaches a later test. */
    @Override
    public void onTerminate() {
        VolleyRequestController.getInstance().getRequestQueue().cancelAll(request -> true);
        super.onTerminate();
    }
}
