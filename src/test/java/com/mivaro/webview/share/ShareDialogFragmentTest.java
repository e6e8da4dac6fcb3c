package com.mivaro.webview.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.webview.H5UCBaseActivity;
import com.mivaro.webview.R;
import com.mivaro.webview.view.CustomWebView;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A red packet page thanking its sender (callThanksForTheRedEnvelope through the app's web
 * screen): the share panel opens over the page with the ways to share, and cancel closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogFragmentTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** The call goes to the screen on top, which the kit's lifecycle callbacks track (registered once a process). */
    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleCallbackImpl.getInstance());
    }

    @After
    public void untrackScreens() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbackImpl.getInstance());
    }

    @Test
    public void thanksCallOpensTheSharePanel() throws Exception {
        String url = LocalServer.start().base() + "/redpacket/thanks.html";
        H5UCBaseActivity web = Robolectric.buildActivity(H5UCBaseActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView core = ((CustomWebView) web.findViewById(R.id.uc_webview_sdk)).getCoreView();
        String share = new JSONObject().put("shareTitle", "Thanks").put("shareContent", "for the red packet")
                .put("shareUrl", url).toString();
        String message = new JSONObject().put("methodName", "callThanksForTheRedEnvelope").put("jsonValue", share).toString();
        shadowOf(core).getWebChromeClient().onJsPrompt(core, url, message, "", new JsPromptResult(result -> { }));
        web.getFragmentManager().executePendingTransactions();
        ShareDialogFragment panel = (ShareDialogFragment) web.getFragmentManager().findFragmentByTag("CommonShareDialog");
        assertTrue(panel.getDialog().isShowing());
        assertEquals(View.VISIBLE, panel.getView().findViewById(R.id.btnWXFriend).getVisibility());

        panel.getView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.getDialog() == null || !panel.getDialog().isShowing());
    }
}
