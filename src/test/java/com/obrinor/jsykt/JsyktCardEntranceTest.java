package com.obrinor.jsykt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.mivaro.webview.H5UCBaseActivity;
import com.mivaro.webview.R;
import com.mivaro.webview.view.CustomWebView;
import com.obrinor.jsykt.constant.Constant;
import com.obrinor.jsykt.ui.JsyktWebActivity;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/**
 * The transit card SDK's log-on as a page in the app's web screen asks for it (jsyktAuthLogin):
 * the SDK fetches the app's configuration and trades the host's auth code for a token at the card
 * service (the server stand-in), and the page's callback hears the result.
 */
@RunWith(RobolectricTestRunner.class)
public class JsyktCardEntranceTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        for (String table : new String[]{"jsyktApps", "jsyktAuthCodes", "jsyktTokens"}) {
            LocalServer.start().store().table(table).clear();
        }
        Constant.CURRENT_APPID = "";
        Constant.CURRENT_SPID = "";
        JsyktCardEntrance.mInnerH5URL = null;
    }

    /** The page's call, through the web view's prompt bridge; returns what its callback was handed. */
    private static JSONObject pageCalls(String authCode) throws Exception {
        LocalServer server = LocalServer.start();
        H5UCBaseActivity activity = Robolectric.buildActivity(H5UCBaseActivity.class,
                new Intent().putExtra("url", server.base() + "/jsykt/card.html")).setup().get();
        CustomWebView page = activity.findViewById(R.id.uc_webview_sdk);
        WebView core = page.getCoreView();
        String jsonValue = new JSONObject().put("appId", "app1").put("authCode", authCode)
                .put("cbFunc", "onLogon").toString();
        String message = new JSONObject().put("methodName", "jsyktAuthLogin").put("jsonValue", jsonValue).toString();
        shadowOf(core).getWebChromeClient().onJsPrompt(core, server.base() + "/jsykt/card.html", message, "",
                new JsPromptResult(new JsResult.ResultReceiver() {
                    @Override
                    public void onJsResultComplete(JsResult result) {
                    }
                }));
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String last = shadowOf(core).getLastLoadedUrl();
            if (last != null && last.startsWith("javascript:onLogon('")) {
                return new JSONObject(last.substring("javascript:onLogon('".length(), last.length() - 2));
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void theHostsAuthCodeLogsOnAndThePageHearsIt() throws Exception {
        LocalServer.start().store()
                .put("jsyktApps", "app1", new JSONObject().put("spid", "sp1").put("h5Url", "https://card.example/h5")
                        .put("cityInfoList", new JSONArray()))
                .put("jsyktAuthCodes", "code1", new JSONObject().put("userId", "u1"));

        JSONObject answer = pageCalls("code1");

        assertNotNull(answer);
        assertEquals("0", answer.getString("resultCd"));
        assertEquals("sp1", Constant.CURRENT_SPID);
        // the page reads the token the card service gave
        assertEquals(LocalServer.start().store().table("jsyktTokens").keySet(),
                Collections.singleton(answer.getString("token")));
    }

    @Test
    public void theSdkOpensItsCardPageOnceLoggedOn() throws Exception {
        LocalServer server = LocalServer.start();
        String h5 = server.base() + "/jsykt/h5/index.html";
        server.store()
                .put("jsyktApps", "app1", new JSONObject().put("spid", "sp1").put("h5Url", h5)
                        .put("cityInfoList", new JSONArray()))
                .put("jsyktAuthCodes", "code1", new JSONObject().put("userId", "u1"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        JsyktCardEntrance.getInstance().startJsyktActivity(host,
                new JSONObject().put("appId", "app1").put("authCode", "code1").toString());
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(host).getNextStartedActivity();
            Thread.sleep(50);
        }

        assertEquals(JsyktWebActivity.class.getName(), next.getComponent().getClassName());
        JsyktWebActivity page = Robolectric.buildActivity(JsyktWebActivity.class, next).setup().get();
        WebView web = page.findViewById(com.obrinor.jsykt.R.id.webview_jsykt);
        assertEquals(h5, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anAuthCodeTheServiceDoesNotKnowIsAServiceError() throws Exception {
        LocalServer.start().store()
                .put("jsyktApps", "app1", new JSONObject().put("spid", "sp1").put("cityInfoList", new JSONArray()));

        JSONObject answer = pageCalls("stale");

        assertNotNull(answer);
        assertEquals("101", answer.getString("resultCd"));
        assertEquals(0, LocalServer.start().store().all("jsyktTokens").size());
    }
}
