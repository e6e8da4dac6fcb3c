package com.mivaro.mobile.epa.screeninsurance.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.mivaro.mobile.epa.R;
import com.mivaro.webview.H5UCBaseActivity;
import com.mivaro.webview.view.CustomWebView;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A page's callNativeShare3 (the web bridge) opens the Weibo share with the page's title, text and
 * link; without the Weibo app the user is told to install it and the share closes, and with it the
 * share waits for Weibo's answer, shows it and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WBShareActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void pageShareOpensWeiboShareWhichAsksForTheWeiboApp() throws Exception {
        Intent share = shareFromPage();
        assertEquals("Thanks", share.getStringExtra("shareTitle"));
        assertEquals("for the red packet", share.getStringExtra("shareDescription"));

        WBShareActivity activity = Robolectric.buildActivity(WBShareActivity.class, share).setup().get();
        assertEquals("请先安装微博客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weibosAnswerIsShownAndTheShareCloses() throws Exception {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        ActivityController<WBShareActivity> controller = Robolectric.buildActivity(WBShareActivity.class, shareFromPage()).setup();
        assertFalse(controller.get().isFinishing());

        controller.newIntent(new Intent().putExtra("_weibo_resp_errcode", 1));
        assertEquals(controller.get().getString(R.string.share_sdk_share_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
    }

    private static Intent shareFromPage() throws Exception {
        String url = LocalServer.start().base() + "/redpacket/share.html";
        H5UCBaseActivity web = Robolectric.buildActivity(H5UCBaseActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView core = ((CustomWebView) web.findViewById(com.mivaro.webview.R.id.uc_webview_sdk)).getCoreView();
        JSONObject share = new JSONObject().put("shareTitle", "Thanks").put("shareContent", "for the red packet")
                .put("shareUrl", url);
        String message = new JSONObject().put("methodName", "callNativeShare3").put("jsonValue", share).toString();
        shadowOf(core).getWebChromeClient().onJsPrompt(core, url, message, "", new JsPromptResult(result -> { }));
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(WBShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("shareUrl"));
        return next;
    }
}
