package com.eldero.android.jssdklib.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.mivaro.mobile.epa.scancode.CaptureActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The JS SDK's scan plugin, as a page calls getQRCode: the app's scan screen is asked for the
 * code it reads, and that code is the page's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodePluginTest {

    @Test
    public void pageGetsTheCodeTheScanScreenReads() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodePlugin plugin = new QRCodePlugin();
        plugin.cordova = new CordovaInterfaceImpl(activity);
        final List<String> answers = new ArrayList<>();
        CallbackContext callback = new CallbackContext("QRCodePlugin1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                answers.add(pluginResult.getStrMessage());
            }
        };

        assertTrue(plugin.execute("getQRCode", new JSONArray(), callback));
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("1", scan.getStringExtra("needResult"));

        plugin.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result", "https://pay.example/q/1"));
        assertEquals("https://pay.example/q/1", answers.get(0));
    }
}
