package com.mivaro.webview.util.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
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
import org.robolectric.shadows.ShadowActivity;

/**
 * A web page asking for the document camera (callCustomCamera through the app's web screen): once
 * the user agrees to the camera prompt, the camera opens in the page's mode with only its shot
 * button offered, and closing it returns to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** The prompt goes to the screen on top, which the kit's lifecycle callbacks track (registered once a process). */
    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleCallbackImpl.getInstance());
    }

    @After
    public void untrackScreens() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbackImpl.getInstance());
    }

    @Test
    public void agreedPromptOpensTheCameraInThePagesMode() throws Exception {
        String url = LocalServer.start().base() + "/web/id.html";
        H5UCBaseActivity web = Robolectric.buildActivity(H5UCBaseActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView core = ((CustomWebView) web.findViewById(R.id.uc_webview_sdk)).getCoreView();
        String jsonValue = new JSONObject().put("idType", "3").put("cbFunc", "onShot")
                .put("module", "idcard").put("scene", "upload").toString();
        String message = new JSONObject().put("methodName", "callCustomCamera").put("jsonValue", jsonValue).toString();
        shadowOf(core).getWebChromeClient().onJsPrompt(core, url, message, "", new JsPromptResult(result -> { }));
        web.getFragmentManager().executePendingTransactions();
        DialogFragment prompt = null;
        for (android.app.Fragment fragment : web.getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                prompt = (DialogFragment) fragment;
            }
        }
        prompt.getDialog().findViewById(com.mivaro.mobile.epa.kits.R.id.kits_dialog_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult camera = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals("3", camera.intent.getStringExtra("type"));
        assertEquals(10103, camera.requestCode);

        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        assertEquals(3, screen.idType);
        assertEquals(View.GONE, screen.findViewById(R.id.camera_send).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.camera_reset).getVisibility());
        screen.findViewById(R.id.image_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
