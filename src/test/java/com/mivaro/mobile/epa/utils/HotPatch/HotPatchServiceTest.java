package com.mivaro.mobile.epa.utils.HotPatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.CommonPreferences;
import com.mivaro.mobile.epa.utils.EpaUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import localserver.LocalServer;

/**
 * The hot patch check that the splash starts: the service asks the server about its patch, and a
 * reply that withdraws the patch without the server's signature is not obeyed (the loaded patch
 * version stays).
 */
@RunWith(RobolectricTestRunner.class)
public class HotPatchServiceTest {

    @Test
    public void unsignedWithdrawalIsNotObeyed() throws Exception {
        LocalServer server = LocalServer.start();
        String version = EpaUtils.getVersionName(EPApp.instance);
        server.store().put("hotPatches", version, new JSONObject().put("status", "3").put("version", version + "_1"));
        CommonPreferences.getInstance().putValue("hot_patch_version", version + "_1");

        Robolectric.buildService(HotPatchService.class).create().startCommand(0, 1);
        for (int i = 0; i < 50 && server.requests().stream().noneMatch(r -> r.contains("/config/getHotPatch.do")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/config/getHotPatch.do")));
        assertEquals(version + "_1", CommonPreferences.getInstance().getValue("hot_patch_version", ""));
    }
}
