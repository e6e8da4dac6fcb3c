package com.mivaro.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The page the home tabs open when there is no network: its link opens the system settings, and
 * its back icon closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkMessageActivityTest {

    /** The server stand-in and its setting come first, as at the app's start: the configuration reads it once. */
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void theLinkOpensTheSettingsAndBackCloses() {
        NoNetworkMessageActivity page = Robolectric.buildActivity(NoNetworkMessageActivity.class).setup().get();

        page.findViewById(R.id.tv_to_setting).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());

        page.findViewById(R.id.back_icon).performClick();
        assertTrue(page.isFinishing());
    }
}
