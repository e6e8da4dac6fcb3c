package com.mivaro.mobile.epa.transfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.webview.H5UCBaseActivity;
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
 * A transfer's receipt shared from its web detail page (transferDetailShare through the app's
 * web screen): the share screen shows the page's amount in yuan, payee and order, with the
 * arrival notice of its business and order type.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferShareActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /**
     * The bridge hands the call to the screen on top, which the kit's lifecycle callbacks track;
     * the kit registers them with the first application of the process only, so each test's
     * application registers them as a fresh start would.
     */
    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleCallbackImpl.getInstance());
    }

    @After
    public void untrackScreens() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbackImpl.getInstance());
    }

    @Test
    public void detailPageSharesItsReceipt() throws Exception {
        String url = LocalServer.start().base() + "/transfer/detail.html";
        H5UCBaseActivity web = Robolectric.buildActivity(H5UCBaseActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView core = ((CustomWebView) web.findViewById(com.mivaro.webview.R.id.uc_webview_sdk)).getCoreView();
        String receipt = new JSONObject().put("transferAmount", "12345").put("payeeName", "Li Lei")
                .put("orderNo", "TO2026121400001").put("bussinessType", "02").put("orderType", "1").toString();
        String message = new JSONObject().put("methodName", "transferDetailShare").put("jsonValue", receipt).toString();
        shadowOf(core).getWebChromeClient().onJsPrompt(core, url, message, "", new JsPromptResult(result -> { }));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransferShareActivity.class.getName(), next.getComponent().getClassName());

        TransferShareActivity share = Robolectric.buildActivity(TransferShareActivity.class, next).setup().get();
        assertEquals("123.45", text(share, R.id.transfer_share_transferAmount_text));
        assertEquals("Li Lei", text(share, R.id.transfer_share_payeeName_text));
        assertEquals("TO2026121400001", text(share, R.id.transfer_share_order_text));
        assertEquals("次日21:30分前未收款，资金将原路退回", text(share, R.id.transfer_share_orderType_text));
    }

    @Test
    public void aReceiptWithoutItsTypesStillOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferShareActivity.class)
                .putExtra("jsonValue", new JSONObject().put("transferAmount", "500").toString());
        TransferShareActivity share = Robolectric.buildActivity(TransferShareActivity.class, intent).setup().get();
        assertEquals("5.00", text(share, R.id.transfer_share_transferAmount_text));
    }

    private static String text(TransferShareActivity share, int id) {
        return ((TextView) share.findViewById(id)).getText().toString();
    }
}
