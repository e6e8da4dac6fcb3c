package com.mivaro.mobile.epa.waywardpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.webview.H5UCBaseActivity;
import com.mivaro.webview.R;
import com.mivaro.webview.view.CustomWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * Credit pay as a page in the app's web screen opens it (the unit "RXF"): the credit pay screen
 * loads the credit pay server's asset overview.
 */
@RunWith(RobolectricTestRunner.class)
public class WayWardPayActivityTest {

    @Test
    public void pageUnitOpensTheAssetOverview() throws Exception {
        LocalServer server = LocalServer.start();
        String pageUrl = server.base() + "/activity/rxf.html";
        H5UCBaseActivity page = Robolectric.buildActivity(H5UCBaseActivity.class, new Intent().putExtra("url", pageUrl))
                .setup().get();
        WebView core = ((CustomWebView) page.findViewById(R.id.uc_webview_sdk)).getCoreView();
        String message = new JSONObject().put("methodName", "openUnit")
                .put("jsonValue", new JSONObject().put("unitName", "RXF").toString()).toString();
        shadowOf(core).getWebChromeClient().onJsPrompt(core, pageUrl, message, "",
                new JsPromptResult(new JsResult.ResultReceiver() {
                    @Override
                    public void onJsResultComplete(JsResult result) {
                    }
                }));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WayWardPayActivity.class.getName(), next.getComponent().getClassName());

        WayWardPayActivity rxf = Robolectric.buildActivity(WayWardPayActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = shadowOf(((CustomWebView) rxf.findViewById(R.id.uc_webview_sdk)).getCoreView()).getLastLoadedUrl();
        assertTrue(shown, shown.endsWith("/epps-cpf/app/accountMgt/assetOverview.do"));
        SignOn.settle();
    }
}
