package com.mivaro.mobile.transfersdk.pay.cashierpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.pay.api.TransferPayManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A transfer as the app starts it (TransferPayManager.pay): the transfer SDK's prepare page asks
 * the server for the transfer cashier, which offers the user's balance on the pay sheet.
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
    public void theTransferCashierOffersTheBalance() throws Exception {
        String user = "15900590006";
        SignOn.user(user);
        LocalServer.start().store().put("balances", user, new JSONObject().put("balance", "80.00"));
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle order = new Bundle();
        order.putString("orderInfo", "orderNo=T5906&amount=5000");
        TransferPayManager.getInstance().pay(order, wallet);
        Intent prepare = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CashierPrepareActivity.class.getName(), prepare.getComponent().getClassName());

        CashierPrepareActivity page = Robolectric.buildActivity(CashierPrepareActivity.class, prepare).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            SignOn.idle();
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(String.valueOf(LocalServer.start().requests()), next);
        assertEquals(NewPayEntryActivity.class.getName(), next.getComponent().getClassName());
        NewPayEntryActivity sheet = Robolectric.buildActivity(NewPayEntryActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment pay = sheet.getSupportFragmentManager().findFragmentByTag("NewPayFragment");
        assertTrue(((TextView) pay.getView().findViewById(R.id.sheet_pay_main_money_tv)).getText().toString().contains("50.00"));
        assertTrue(((TextView) pay.getView().findViewById(R.id.sheet_pay_main_changeChannel_name_tv)).getText().toString().contains("零钱"));
    }
}
