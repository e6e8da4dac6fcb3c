package com.mivaro.mobile.epa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plain web page: it opens the address it is given, keeps web links inside itself and hands
 * other schemes to the app that takes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmptyWapActivityTest {

    @Test
    public void loadsGivenAddressAndRoutesLinks() {
        Intent intent = new Intent().putExtra("Url", "https://m.example.com/notice");
        EmptyWapActivity activity = Robolectric.buildActivity(EmptyWapActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.comm_webView);
        assertEquals("https://m.example.com/notice", shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.example.com/next"));
        assertEquals("https://m.example.com/next", shadowOf(webView).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:95177"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("tel:95177", started.getDataString());
    }
}
