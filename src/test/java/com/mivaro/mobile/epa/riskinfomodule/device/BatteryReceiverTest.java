package com.mivaro.mobile.epa.riskinfomodule.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.launcher.LauncherActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;

import localserver.LocalServer;

/**
 * The battery watch the launcher starts: the level in percent becomes the risk data's
 * "electricity"; a report without a scale leaves the last level.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void freshMonitor() throws Exception {
        // the monitor is one per process and stays registered with an earlier test's application
        Field instance = BatteryMonitor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theLauncherRecordsTheBatteryLevelForTheRiskData() throws Exception {
        ShadowChoreographer.setPaused(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("90", DeviceInfo2.getCachedNetworkType());

        launcher.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("90", DeviceInfo2.getCachedNetworkType());
        SignOn.settle();
    }
}
