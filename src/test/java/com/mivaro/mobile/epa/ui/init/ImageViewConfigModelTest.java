package com.mivaro.mobile.epa.ui.init;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.launcher.LauncherActivity;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;

/**
 * The launcher's start asks for the image parameters of each image domain, which the web views
 * append to that domain's image addresses: the app keeps the server's, one a domain.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewConfigModelTest {

    @After
    public void tearDown() {
        LocalServer.start().store().table("imageViewConfigs").clear();
    }

    @Test
    public void launcherKeepsTheImageParameterOfEachDomain() throws Exception {
        LocalServer.start().store().put("imageViewConfigs", "img.example.com", new JSONObject().put("imageViewConfig", "format=webp"))
                .put("imageViewConfigs", "pic.example.com", new JSONObject().put("imageViewConfig", "w=200"));
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        SharedPreferences kept = RuntimeEnvironment.getApplication()
                .getSharedPreferences("webp_get_image_view_config", Context.MODE_PRIVATE);
        for (int i = 0; i < 50 && kept.getAll().size() < 2; i++) {
            SignOn.idle();
        }
        assertEquals("format=webp", kept.getString("img.example.com", null));
        assertEquals("w=200", kept.getString("pic.example.com", null));
        SignOn.settle();
    }
}
