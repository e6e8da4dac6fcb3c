package com.mivaro.cloud.push.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.mivaro.cloud.push.pushservice.util.PushSwitchStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The push service as the boot broadcast starts it, and the stored switch that keeps it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootStartsServiceWhichRegistersOnce() {
        new PushServiceReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(PushService.class.getName(), start.getComponent().getClassName());

        ServiceController<PushService> controller = Robolectric.buildService(PushService.class, start).create();
        controller.startCommand(0, 1);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        int results = 0;
        for (Intent intent : sent) {
            if ("com.mivaro.cloud.push.pushservice.action.RESULT".equals(intent.getAction())) {
                results++;
                assertEquals(0, intent.getIntExtra("result_code", -1));
            }
        }
        assertEquals(1, results);
        controller.destroy();
    }

    @Test
    public void switchedOffPushIsNeitherStartedNorKept() {
        PushServiceManager.startPushService(app, false, false);
        assertFalse(PushSwitchStore.isPushEnabled(app));
        shadowOf(app).clearStartedServices();

        new PushServiceReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());

        PushService service = Robolectric.buildService(PushService.class).create().get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void registrationReceiverPassesOnOnlyTheStopWhilePushIsOff() {
        PushSwitchStore.setPushEnabled(app, false);
        Intent stop = new Intent("com.mivaro.cloud.push.pushservice.action.CALL").putExtra("method", "method_stop_self");
        app.sendBroadcast(stop);
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(PushService.class.getName(), start.getComponent().getClassName());
        assertEquals("method_stop_self", start.getStringExtra("method"));

        app.sendBroadcast(new Intent("com.mivaro.cloud.push.pushservice.action.CALL").putExtra("method", "method_other"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_RESTARTED, Uri.parse("package:com.example.other")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
