package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldero.android.jssdklib.R;

import localserver.LocalServer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The JS SDK's page window, as a page opens it through the Cordova bridge ("showOrHiddenNav"): the
 * new window shows the given title and loads the given page; the page's "closeWebView" closes it.
 * The window lets a service's http page load, follow its links and open the bridge (config.xml's allow list).
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    private final List<String> answers = new ArrayList<>();

    private void call(Activity from, String action, String args) throws Exception {
        WebviewUrlPlugin plugin = new WebviewUrlPlugin();
        plugin.cordova = new CordovaInterfaceImpl(from);
        plugin.execute(action, new JSONArray(args), new CallbackContext("WebviewUrlPlugin1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                answers.add(pluginResult.getStrMessage());
            }
        });
    }

    @Test
    public void aPageOpensAWindowWithItsTitleAndPageAndClosesIt() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("files", "/jssdk/next.html", new JSONObject().put("contentType", "text/html").put("text", "<p>next</p>"));
        String page = server.base() + "/jssdk/next.html";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        call(from, "showOrHiddenNav", "[\"0\", \"" + page + "\", \"Next page\", \"0\"]");
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, answers.size());

        WebviewActivity window = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Next page", ((TextView) window.findViewById(R.id.webview_title)).getText().toString());
        SystemWebView web = window.findViewById(R.id.cordova_webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        call(window, "closeWebView", "[]");
        assertTrue(window.isFinishing());
    }

    @Test
    public void anHttpPageLoadsFollowsItsLinksAndGetsTheBridge() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("files", "/jssdk/page.html", new JSONObject().put("contentType", "text/html").put("text", "<a href=\"next.html\">next</a>"));
        String page = server.base() + "/jssdk/page.html";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewActivity.startWebview(from, page, "Page", "0", "0");
        WebviewActivity window = Robolectric.buildActivity(WebviewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        SystemWebView web = window.findViewById(R.id.cordova_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertNull(client.shouldInterceptRequest(web, page));
        assertFalse(client.shouldOverrideUrlLoading(web, server.base() + "/jssdk/next.html"));
        JsPromptResult init = new JsPromptResult(result -> { });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, page, "", "gap_init:0", init);
        assertTrue(init.getStringResult().matches("-?\\d+"));
    }

    @Test
    public void theErrorViewGoesWhenTheNextPageLoads() throws Exception {
        String page = LocalServer.start().base() + "/jssdk/page.html";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewActivity.startWebview(from, page, "Page", "0", "0");
        WebviewActivity window = Robolectric.buildActivity(WebviewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        SystemWebView web = window.findViewById(R.id.cordova_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        View error = window.findViewById(R.id.error_rl);

        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", "http://127.0.0.1:1/gone.html");
        client.onPageFinished(web, "http://127.0.0.1:1/gone.html");
        assertEquals(View.VISIBLE, error.getVisibility());
        client.onPageFinished(web, page);
        assertEquals(View.GONE, error.getVisibility());
    }
}
