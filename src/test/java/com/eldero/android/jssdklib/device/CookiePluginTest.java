package com.eldero.android.jssdklib.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The JS SDK's cookie plugin, as the page calls it through the Cordova bridge: the answer goes
 * back through the call's callback context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CookiePluginTest {

    private final List<String> answers = new ArrayList<>();
    private CookiePlugin plugin;
    private CallbackContext callback;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new CookiePlugin();
        plugin.cordova = new CordovaInterfaceImpl(activity);
        callback = new CallbackContext("CookiePlugin1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                answers.add(pluginResult.getStrMessage());
            }
        };
    }

    @Test
    public void pageSetsACookieAndReadsItBack() throws Exception {
        plugin.execute("setCookie", new JSONArray("[\"http://127.0.0.1/\", \"token=abc\"]"), callback);
        plugin.execute("getCookie", new JSONArray("[\"http://127.0.0.1/\"]"), callback);
        assertEquals("true", answers.get(0));
        assertTrue(answers.get(1), answers.get(1).contains("token=abc"));
    }

    @Test
    public void anEmptyCookieValueIsAnsweredFalse() throws Exception {
        plugin.execute("setCookie", new JSONArray("[\"http://127.0.0.1/\", \"\"]"), callback);
        assertEquals("false", answers.get(0));
    }
}
