package com.renbenix.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.renbenix.android.MspService;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screen a merchant app's pay SDK opens in the wallet: its first call hands over the
 * merchant's package and SDK version to the pay service and closes; a call with a merchant's order
 * opens the cashier, whose pay sheet the server's cashier for the signed-on user fills; a call with
 * no order to pay closes without doing anything.
 */
@RunWith(RobolectricTestRunner.class)
public class TransProcessPayActivityTest {

    /** The server stand-in and its setting come first, as at the app's start: the configuration reads it once. */
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void aMerchantSdkCallHandsItsPackageToThePayService() {
        Intent call = new Intent().putExtra("exSDKVersion", "2.1").putExtra("externalPkgName", "com.merchant.shop");
        TransProcessPayActivity screen = Robolectric.buildActivity(TransProcessPayActivity.class, call).setup().get();

        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(MspService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.merchant.shop", service.getStringExtra("externalPkgName"));
        assertEquals("2.1", service.getStringExtra("exSDKVersion"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMerchantsOrderOpensTheCashiersPaySheet() throws Exception {
        String user = "15900590007";
        SignOn.user(user);
        LocalServer.start().store().put("balances", user, new JSONObject().put("balance", "20.00"));
        Intent call = new Intent().putExtra("appId", "merchant-app").putExtra("orderInfo", "merchantNo=70002&orderNo=M5907&amount=990");
        TransProcessPayActivity screen = Robolectric.buildActivity(TransProcessPayActivity.class, call).setup().get();
        try {
            Intent prepare = shadowOf(screen).getNextStartedActivity();
            assertEquals(CashierPrepareActivity.class.getName(), prepare.getComponent().getClassName());
            CashierPrepareActivity page = Robolectric.buildActivity(CashierPrepareActivity.class, prepare).setup().get();
            Intent sheet = null;
            for (int i = 0; i < 100 && sheet == null; i++) {
                SignOn.idle();
                sheet = shadowOf(page).getNextStartedActivity();
            }
            assertNotNull(String.valueOf(LocalServer.start().requests()), sheet);
            assertEquals(NewPayEntryActivity.class.getName(), sheet.getComponent().getClassName());
        } finally {
            // the user leaves the payment (its result goes to the merchant's callback), so no outside payment stays open
            RenbeNix.getInstance().setSdkResult(RenbeNix.SDKResult.ABORT);
            RenbeNix.getInstance().cashierUpdate();
            RenbeNix.getInstance().setSDKStart(false);
        }
    }

    @Test
    public void aCallWithoutAnOrderClosesAndStartsNothing() {
        Intent call = new Intent().putExtra("appId", "merchant-app").putExtra("orderInfo", "");
        TransProcessPayActivity screen = Robolectric.buildActivity(TransProcessPayActivity.class, call).setup().get();

        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedService());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
