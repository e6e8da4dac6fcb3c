package com.uc.webview.export.internal.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.uc.webview.export.core.WebViewClassLoaderHolder;
import com.uc.webview.export.detector.WebViewDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The web view detector hears screen broadcasts through its ScreenReceiver and pauses and resumes
 * the web views.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenReceiverTest {

    @Test
    public void screenBroadcastsPauseAndResumeTheWebViews() {
        final List<String> events = new ArrayList<>();
        WebViewClassLoaderHolder.callback = new WebViewClassLoaderHolder.Callback() {
            public void onStateChanged() {
                events.add("state");
            }

            public void onScreenLock() {
                events.add("lock");
            }

            public void onScreenUnlock() {
                events.add("unlock");
            }

            public void onPause() {
                events.add("pause");
            }

            public void onResume() {
                events.add("resume");
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        new WebViewDetector(app);
        events.clear();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("lock", "pause"), events);

        events.clear();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("unlock", "resume"), events);
        WebViewClassLoaderHolder.callback = null;
    }
}
