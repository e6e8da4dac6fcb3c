package com.mivaro.mobile.epa.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * The settings switch starts the quick-entry service: switched on it keeps a notification whose
 * entries go to the launcher; switched off it takes the notification down and stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickloadServiceTest {

    @Test
    public void switchShowsAndRemovesTheQuickEntryNotification() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, QuickloadService.class).putExtra("quickload", "quickload_switch");
        ServiceController<QuickloadService> controller = Robolectric.buildService(QuickloadService.class, start).create();

        PreferencesUtils.putBoolean(app, "NotifyQuickloadKey", true);
        controller.startCommand(0, 1);
        Notification shown = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("我的资产", shown.actions[1].title.toString());
        ShadowPendingIntent assets = shadowOf(shown.actions[1].actionIntent);
        assertTrue(assets.isBroadcastIntent());
        Intent sent = assets.getSavedIntent();
        assertEquals(QuickloadService.ACTION_START_FROM_LAUNCHER, sent.getAction());
        assertEquals("myassets", sent.getStringExtra("openApps"));

        PreferencesUtils.putBoolean(app, "NotifyQuickloadKey", false);
        controller.startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
