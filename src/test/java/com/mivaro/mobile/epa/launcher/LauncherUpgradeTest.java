package com.mivaro.mobile.epa.launcher;

import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;
import com.mivaro.mobile.epa.ui.init.VersionUpCheckPreActivity;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path's update check: the launcher asks the server stand-in (through the setting that
 * points the app at it) for the newest version, and a version below the server's minimum opens
 * the upgrade page.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherUpgradeTest {

    @After
    public void tearDown() {
        LocalServer.start().store().table("versions").clear();
        AppConfigBean.setConfig(null);
    }

    @Test
    public void versionBelowTheServersMinimumOpensTheUpgradePage() throws Exception {
        ShadowChoreographer.setPaused(true);
        LocalServer server = LocalServer.start();
        server.store().put("versions", "02", new JSONObject()
                .put("latestVersion", "99.0.0").put("minVersion", "99.0.0"));

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        Intent upgrade = null;
        for (int i = 0; i < 300 && upgrade == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            for (Intent next = shadow.getNextStartedActivity(); next != null && upgrade == null;
                 next = shadow.getNextStartedActivity()) {
                if (next.getComponent() != null
                        && VersionUpCheckPreActivity.class.getName().equals(next.getComponent().getClassName())) {
                    upgrade = next;
                }
            }
        }
        assertNotNull(upgrade);
        assertEquals("02", upgrade.getStringExtra("UpGradeType"));
    }
}
