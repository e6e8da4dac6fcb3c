package com.mivaro.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The page the splash screen's start image opens: a key other than back, such as volume, leaves
 * the user on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class H5UCBaseActivityTest {

    @Test
    public void volumeKeyKeepsThePageOpenedFromTheSplash() {
        H5UCBaseActivity web = Robolectric.buildActivity(H5UCBaseActivity.class, new Intent()
                .putExtra("url", LocalServer.start().base() + "/web/upload.html")
                .putExtra("from_tag", "SplashActivity")).setup().get();
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
