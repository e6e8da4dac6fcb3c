package com.mivaro.mobile.transfersdk.pay.cashierpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.pay.api.TransferPayManager;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

import localserver.LocalServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A transfer as the app starts it (TransferPayManager.pay, with the callback that hears the
 * result): the transfer SDK's prepare page asks the server for the transfer cashier, and when the
 * server cannot give it the transfer ends as FAILURE for the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierPrepareActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void endPayment() {
        RenbeNix.getInstance().setSDKStart(false);
        RenbeNix.getInstance().setFromTransferSdk(false);
    }

    @Test
    public void cashierTheServerCannotGiveEndsTheTransferAsFailure() throws Exception {
        final List<TransferPayManager.TransferResult> results = new ArrayList<>();
        TransferPayManager.getInstance().setCashierCallback((result, params) -> results.add(result));
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle order = new Bundle();
        order.putString("orderInfo", "orderNo=T1001&amount=5000");
        TransferPayManager.getInstance().pay(order, wallet);
        Intent prepare = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CashierPrepareActivity.class.getName(), prepare.getComponent().getClassName());

        Robolectric.buildActivity(CashierPrepareActivity.class, prepare).setup();
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse(results.isEmpty());
        assertEquals(TransferPayManager.TransferResult.FAILURE, results.get(0));
    }
}
