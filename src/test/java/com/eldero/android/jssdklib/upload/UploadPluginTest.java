package com.eldero.android.jssdklib.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsPromptResult;

import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.intent.WebviewActivity;

import localserver.LocalServer;

import org.apache.cordova.ExposedJsApi;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.OkHttpClient;

/**
 * The JS SDK's file upload as a page in the page window calls it through the Cordova bridge: the
 * file the user picks goes to the JS SDK's service (the server stand-in), and the page gets its
 * name and the address the service serves it back at.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadPluginTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void thePageGetsTheAddressOfThePickedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 0, '\r', '\n', '-', '-', (byte) 0x80};
        Files.write(photo.toPath(), bytes);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String page = LocalServer.start().base() + "/jssdk/upload.html";
        WebviewActivity.startWebview(from, page, "Upload", "0", "0");
        WebviewActivity window = Robolectric.buildActivity(WebviewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        // the page's cordova.js opens the bridge, then calls the plugin and polls for its answer
        SystemWebView web = window.findViewById(R.id.cordova_webview);
        JsPromptResult init = new JsPromptResult(result -> { });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, page, "", "gap_init:0", init);
        int secret = Integer.parseInt(init.getStringResult());
        ExposedJsApi bridge = (ExposedJsApi) shadowOf(web).getJavascriptInterface("_cordovaNative");
        bridge.exec(secret, "UploadPlugin", "onSubmit", "UploadPlugin1", "[]");
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(window).getNextStartedActivityForResult().intent;
        shadowOf(window).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String message = null;
        for (int i = 0; i < 50 && message == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            message = bridge.retrieveJsMessages(secret, false);
        }

        JSONObject answer = new JSONObject(message.substring(message.indexOf('{'), message.lastIndexOf('}') + 1));
        assertEquals("photo.jpg", answer.getString("fileName"));
        assertArrayEquals(bytes, new OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(answer.getString("fileUrl")).build()).execute().body().bytes());
    }
}
