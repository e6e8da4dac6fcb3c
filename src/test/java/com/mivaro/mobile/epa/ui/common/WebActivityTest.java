package com.mivaro.mobile.epa.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's web page, opened with a title and an address as the activity rules link opens it: it
 * shows the title, loads the address and hides its progress bar once the page has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsTitleAndLoadsTheAddress() {
        Intent intent = new Intent().setClassName("com.mivaro.mobile.epa", WebActivity.class.getName())
                .putExtra("title", "Rules").putExtra("url", "https://m.example.com/rules");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://m.example.com/rules", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Rules", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertTrue(activity.findViewById(R.id.progressbar).isShown());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
    }
}
