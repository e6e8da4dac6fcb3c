package com.mivaro.mobile.epa.audio.service;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music service as the player page starts it: the floating mini player shows while the app is
 * in front and hides when it goes to the back; closing the float stops the service.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    private static void send(MusicService service, Intent intent) {
        LocalBroadcastManager.getInstance(service.getBaseContext()).sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFloatFollowsTheAppAndClosingItStopsTheService() {
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        MusicService service = controller.get();
        assertTrue(service.floatController.isShowing());

        send(service, new Intent("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_IS_FOREGROUND")
                .putExtra("isForeground", false));
        assertFalse(service.floatController.isShowing());

        send(service, new Intent("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_IS_FOREGROUND")
                .putExtra("isForeground", true));
        assertTrue(service.floatController.isShowing());

        send(service, new Intent("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_CLOSE_FLOAT"));
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
    }
}
