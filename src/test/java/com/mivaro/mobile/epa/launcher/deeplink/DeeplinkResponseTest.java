package com.mivaro.mobile.epa.launcher.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the start takes from the deeplink reply: the page to open and the content shown for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeeplinkResponseTest {

    @Test
    public void readsSchemeAndLastEntryWithImage() throws Exception {
        DeeplinkResponse response = new DeeplinkResponse(new JSONObject("{"
                + "\"fipcdsSession\":{\"data\":\"{\\\"scheme\\\":\\\"app://open?key=zz\\\"}\"},"
                + "\"dataPkg\":{\"subPkgList\":["
                + "{\"subPkgList\":[{\"contentInfo\":{\"repoUrl\":\"a.png\",\"contentTitle\":\"A\"}}]},"
                + "{\"subPkgList\":[{\"contentInfo\":{\"contentTitle\":\"no image\"}},"
                + "{\"contentInfo\":{\"repoUrl\":\"b.png\",\"activityUrl\":\"https://b\",\"contentTitle\":\"B\"}}]}]}}"));
        assertEquals("app://open?key=zz", response.scheme);
        assertEquals("b.png", response.content.imgUrl);
        assertEquals("https://b", response.content.linkUrl);
        assertEquals("B", response.content.contentName);
    }

    @Test
    public void malformedSessionDataLeavesSchemeUnset() throws Exception {
        DeeplinkResponse response = new DeeplinkResponse(new JSONObject(
                "{\"fipcdsSession\":{\"data\":\"not json\"},\"dataPkg\":{\"subPkgList\":[]}}"));
        assertNull(response.scheme);
        assertNull(response.content);
    }
}
