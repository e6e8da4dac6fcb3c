package com.mivaro.mobile.rechargepaysdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.util.ArrayList;
import java.util.List;

/**
 * A top-up as the app starts it (RechargePayManager.startRecharge, with the cashier interface
 * that hears the result): the recharge prepare page asks the server for the recharge cashier,
 * which offers the user's bound card (a top-up is not paid from the balance) on the pay sheet.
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
    public void theRechargeCashierOffersTheUsersCard() throws Exception {
        String user = "15900590005";
        SignOn.user(user);
        LocalServer.start().store().put("bankCards", "QA5905", new JSONObject().put("userId", user)
                .put("cardNo", "6222020000005905").put("bankName", "测试银行").put("cardType", "0"));
        final List<RechargePayManager.RechargeResult> results = new ArrayList<>();
        RechargePayManager.getInstance().setCashierInterface((result, params) -> results.add(result));
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle order = new Bundle();
        order.putString("orderInfo", "orderNo=R5905&amount=5000");
        RechargePayManager.getInstance().startRecharge(order, wallet);
        Intent prepare = shadowOf(wallet).getNextStartedActivity();
        assertEquals(PrepareActivity.class.getName(), prepare.getComponent().getClassName());

        PrepareActivity page = Robolectric.buildActivity(PrepareActivity.class, prepare).setup().get();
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
        String channel = ((TextView) pay.getView().findViewById(R.id.sheet_pay_main_changeChannel_name_tv)).getText().toString();
        assertTrue(channel, channel.contains("测试银行储蓄卡") && channel.contains("5905"));
        assertFalse(results.contains(RechargePayManager.RechargeResult.FAILURE));
    }
}
