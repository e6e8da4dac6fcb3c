package com.mivaro.mobile.epa.ui.init;

import android.app.Application;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path's start-page request, answered by the server stand-in and parsed by the app's
 * StartPageConfig as StartPageConfigLoader parses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartPageConfigTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void startPageOfTheCurrentWindowComesFromTheServer() throws Exception {
        LocalServer server = LocalServer.start();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        server.store().put("startPages", "past", new JSONObject().put("imgUrl", server.base() + "/img/past.png")
                .put("startTime", format.format(now - 7200_000)).put("endTime", format.format(now - 3600_000)));
        server.store().put("startPages", "now", new JSONObject().put("imgUrl", server.base() + "/img/now.png")
                .put("imgLinkUrl", "epa://home").put("startTime", format.format(now - 3600_000))
                .put("endTime", format.format(now + 3600_000)));

        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        RequestFuture<JSONObject> reply = RequestFuture.newFuture();
        queue.add(new JsonObjectRequest(server.base() + "/ftpgs/mgmt/startPage/getStartPageConfigViewNew.do?data=",
                null, reply, reply));
        while (!reply.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        StartPageConfig config = new StartPageConfig(reply.get());

        assertTrue(config.isSuccess());
        assertEquals(server.base() + "/img/now.png", config.getImgUrl());
        assertEquals("epa://home", config.getImgLinkUrl());
    }
}
