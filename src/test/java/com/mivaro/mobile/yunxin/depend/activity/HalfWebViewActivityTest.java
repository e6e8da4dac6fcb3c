package com.mivaro.mobile.yunxin.depend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.webview.view.CustomWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

/**
 * The half-height web page, opened as the chat's web link opens it (goWebView: the address as
 * "url"): the page loads the address, and the close button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HalfWebViewActivityTest {

    @Test
    public void loadsTheAddressAndCloses() {
        LocalServer.start();
        String url = System.getProperty(LocalServer.SETTING) + "/yunxin/after-sale.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HalfWebViewActivity.class);
        intent.putExtra("url", url);
        HalfWebViewActivity page = Robolectric.buildActivity(HalfWebViewActivity.class, intent).setup().get();

        CustomWebView web = (CustomWebView) page.findViewById(R.id.wv_half_webview);
        assertEquals(url, shadowOf(web.getCoreView()).getLastLoadedUrl());
        page.findViewById(R.id.img_close).performClick();
        assertTrue(page.isFinishing());
    }
}
