package com.mivaro.sastatistics.tools;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The statistics SDK's network watch: once the app comes to the front the SDK registers its
 * receiver for connectivity changes, and a change brings the network type of its records up to
 * date. The SDK keeps itself in static singletons that hold the application of the test that made
 * them, so this test starts it afresh on its own application and drops it after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetBroadcastReceiverTest {

    private StatisticsService service;

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void freshSdk() {
        for (Class<?> singleton : new Class<?>[]{StatisticsService.class, SystemStatistics.class,
                StatisticsConfig.class, LocalStorage.class, DeviceInfo2.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
    }

    /** The app leaves: the SDK drops its receiver here, not in a later test. */
    @After
    public void appExits() throws Exception {
        service.onAppExit();
        waitFor(() -> service.netReceiver == null);
        freshSdk();
    }

    private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    @Test
    public void aConnectivityChangeUpdatesTheNetworkOfTheRecords() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        service = StatisticsService.getInstance(app);
        assertEquals("", service.sysDataProvider.buildSysData().network);

        service.onAppForeground();
        assertTrue(waitFor(() -> service.netReceiver != null && shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver() == service.netReceiver
                        && r.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION))));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitFor(() -> "WIFI".equals(service.sysDataProvider.buildSysData().network)));
    }
}
