package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.home.MySettingActivity;
import com.mivaro.mobile.epa.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import localserver.LocalServer;

/**
 * The launcher's receiver: the pay SDK's "forgot mobile password" broadcast reaches the launcher,
 * which opens the settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeReceiverTest {

    @Test
    public void forgotMobilePasswordOpensSettings() throws Exception {
        LocalServer.start();
        ShadowChoreographer.setPaused(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // screens the launcher opened on its own
        }

        launcher.sendBroadcast(new Intent("com.mivaro.mobile.paysdk.intent.action.FORGETMOBILEPWD"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MySettingActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        SignOn.settle();
    }
}
