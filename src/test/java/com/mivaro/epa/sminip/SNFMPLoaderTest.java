package com.mivaro.epa.sminip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.epa.sminip.proxy.SNFMPProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Opening a mini program as the app's pages do (SNFMPProxy.loadSMP with a program address): the
 * mini program screen opens on the program id of the address.
 */
@RunWith(RobolectricTestRunner.class)
public class SNFMPLoaderTest {

    @Test
    public void programAddressOpensTheMiniProgramScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String programId = "0123456789abcdef0123456789abcdef";
        String programs = "https://snmps.platform.example/snmps-web/program/get_";
        SNFMPProxy.getInstance().loadSMP(host, programs + programId + "_1.0.0?path=pages/index");

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SNFMPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(programId, next.getStringExtra("appId"));
    }
}
