package com.mivaro.mobile.epa.gov.business.activity;

import android.os.Looper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The government services home (the "JSZW" route): it asks the server for its services and banners. */
@RunWith(RobolectricTestRunner.class)
public class GovBusinessHomeActivityTest {

    @BeforeClass
    public static void setUpClass() {
        LocalServer.start();
    }

    /** The app's page statistics this screen sent (encrypted) stay out of later tests' store. */
    @After
    public void tearDown() {
        LocalServer.start().store().table("saUpload").clear();
    }

    @Test
    public void withoutLogOnTheHomeShowsTheServersWordAndCloses() throws Exception {
        GovBusinessHomeActivity activity = Robolectric.buildActivity(GovBusinessHomeActivity.class).setup().get();
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(LocalServer.start().requests().stream().anyMatch(r -> r.endsWith("/govbusiness/advertList.do")));
        assertTrue(activity.isFinishing());
        assertEquals("please log on", ShadowToast.getTextOfLatestToast());
    }
}
