package com.mivaro.mobile.rechargepaysdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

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
 * A top-up as the app starts it (RechargePayManager.startRecharge, with the cashier interface
 * that hears the result): the recharge prepare page asks the server for the recharge cashier,
 * and when the server cannot give it the top-up ends as FAILURE for the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepareActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void endPayment() {
        RenbeNix.getInstance().setSDKStart(false);
        RenbeNix.getInstance().setFromRechargeSdk(false);
    }

    @Test
    public void cashierTheServerCannotGiveEndsTheTopUpAsFailure() throws Exception {
        final List<RechargePayManager.RechargeResult> results = new ArrayList<>();
        RechargePayManager.getInstance().setCashierInterface((result, params) -> results.add(result));
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle order = new Bundle();
        order.putString("orderInfo", "orderNo=R1001&amount=5000");
        RechargePayManager.getInstance().startRecharge(order, wallet);
        Intent prepare = shadowOf(wallet).getNextStartedActivity();
        assertEquals(PrepareActivity.class.getName(), prepare.getComponent().getClassName());

        Robolectric.buildActivity(PrepareActivity.class, prepare).setup();
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse(results.isEmpty());
        assertEquals(RechargePayManager.RechargeResult.FAILURE, results.get(0));
    }
}
