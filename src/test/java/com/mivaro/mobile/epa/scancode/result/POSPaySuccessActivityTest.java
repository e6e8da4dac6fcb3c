package com.mivaro.mobile.epa.scancode.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.ui.mybills.MyBillsMainActivity;
import com.mivaro.webview.view.CustomWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

/**
 * The POS scan payment's success page, opened as the scan router opens it (the order number as
 * "outOrderNo"): the order page loads in the web view, and its close button opens the bills list.
 */
@RunWith(RobolectricTestRunner.class)
public class POSPaySuccessActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void showsTheOrderPageAndCloseOpensTheBills() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), POSPaySuccessActivity.class);
        intent.putExtra("outOrderNo", "P2026121401");
        POSPaySuccessActivity page = Robolectric.buildActivity(POSPaySuccessActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CustomWebView web = (CustomWebView) page.findViewById(R.id.comm_webView);
        assertEquals(EndpointConfig.getInstance().scanPaySuccessUrl + "P2026121401",
                shadowOf(web.getCoreView()).getLastLoadedUrl());
        assertEquals("订单信息", ((TextView) page.findViewById(R.id.title)).getText().toString());

        page.findViewById(R.id.btn_right).performClick();
        Intent bills = shadowOf(page).getNextStartedActivity();
        assertEquals(MyBillsMainActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("QRCode_POSPay", bills.getStringExtra("LifePaymentSource"));
        assertTrue(page.isFinishing());
    }
}
