package com.mivaro.mobile.rechargepaysdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.myaccount.recharge.RechargeActivity;
import com.mivaro.mobile.epa.account.myaccount.recharge.RechargeResultActivity;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivityTest;
import com.mivaro.mobile.paysdk.pay.cashierpay.SMSCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;

import localserver.LocalServer;
import localserver.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A top-up as the balance page's recharge screen starts it (RechargeActivity, the amount typed,
 * PaymentLauncher.recharge): the recharge prepare page asks the server for the recharge cashier of
 * the order the screen sends, which offers the user's bound card (a top-up is not paid from the
 * balance) on the pay sheet; a user without a pay password pays it with the SMS code, the paid
 * page follows and the balance grows by the amount. Leaving the paid page ends the payment and
 * the recharge screen opens its result page; its next recharge, by a user who has set a pay
 * password since the sheet opened (so no paid page follows), is ended by the SMS check itself.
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
    public void aRechargeFromTheRechargeScreenIsPaidBySms() throws Exception {
        String user = "15900590005";
        SignOn.user(user);
        Store store = LocalServer.start().store();
        store.put("balances", user, new JSONObject().put("balance", "1.00"));
        store.put("bankCards", "QA5905", new JSONObject().put("userId", user)
                .put("cardNo", "6222020000005905").put("bankName", "测试银行").put("cardType", "0"));
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SMSCheckActivity check = recharge(screen, user, "66.60");
        check.findViewById(R.id.next).performClick();
        // paid: the paid page follows (it offers to set a pay password); leaving it tells the screen
        Intent paid = CashierPrepareActivityTest.nextStarted(check);
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get().onBackPressed();
        assertEquals(RechargeResultActivity.class.getName(), CashierPrepareActivityTest.nextStarted(screen).getComponent().getClassName());

        // the next recharge starts; the user sets a pay password meanwhile, so the SMS check ends it
        check = recharge(screen, user, "25.00");
        store.put("payPasswords", user, new JSONObject().put("setAt", 1L));
        check.findViewById(R.id.next).performClick();
        Intent result = CashierPrepareActivityTest.nextStarted(screen);
        assertEquals(RechargeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("2500", result.getStringExtra("amount"));
        assertEquals("92.60", store.get("balances", user).getString("balance"));
    }

    /** Types the amount on the recharge screen and opens the SMS check of its bound card, the code typed. */
    private static SMSCheckActivity recharge(RechargeActivity screen, String user, String typed) throws Exception {
        ((EditText) screen.findViewById(com.mivaro.mobile.epa.R.id.recharge_edit)).setText(typed);
        screen.findViewById(com.mivaro.mobile.epa.R.id.recharge_btn).performClick();
        Intent prepare = shadowOf(screen).getNextStartedActivity();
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
        assertTrue(((TextView) pay.getView().findViewById(R.id.sheet_pay_main_money_tv)).getText().toString().contains(typed));
        String channel = ((TextView) pay.getView().findViewById(R.id.sheet_pay_main_changeChannel_name_tv)).getText().toString();
        assertTrue(channel, channel.contains("测试银行储蓄卡") && channel.contains("5905"));

        SMSCheckActivity check = CashierPrepareActivityTest.smsCheck(sheet);
        ((EditText) check.findViewById(R.id.epp_sms_code)).setText(CashierPrepareActivityTest.sentCode(LocalServer.start().store(), user));
        return check;
    }
}
