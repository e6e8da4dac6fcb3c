package com.mivaro.mobile.epa.account.myaccount;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.launcher.home.icon.iconaction.AccountBalanceAction;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

/**
 * The frozen part of the balance: the balance page shows what of the user's frozen amounts is not
 * thawed yet, and tapping it opens the frozen records, each with what froze it and what of it
 * was thawed.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAmountFreezeRecordActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("freezes", "87a", new JSONObject().put("userId", "13800000087").put("txnType", "30500002")
                .put("requestId", "R1").put("amount", "20.00").put("bethawedAmount", "7.50")
                .put("instructions", "refund under review").put("createTime", "2026-12-01 10:00:00"));
        server.store().put("freezes", "87b", new JSONObject().put("userId", "13800000087").put("txnType", "20100001")
                .put("requestId", "R2").put("amount", "5.00").put("createTime", "2026-12-02 11:00:00"));
    }

    /** Signs off, so later tests do not find this user signed on. */
    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void frozenAmountOpensItsRecords() throws Exception {
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        SignOn.user("13800000087");
        // the session's account, as the random-number exchange after a log-on gives it
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A87"));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new AccountBalanceAction().gotoTargetActivity(home, "", "", 0);
        MyAccountMainActivity account = Robolectric.buildActivity(MyAccountMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView frozen = account.findViewById(R.id.freeze_amount_tv);
        for (int i = 0; i < 50 && frozen.getText().length() == 0; i++) {
            idle();
        }
        // 20.00 - 7.50 + 5.00
        assertEquals("17.50", frozen.getText().toString());

        account.findViewById(R.id.freeze_amount_layout).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(AccountAmountFreezeRecordActivity.class.getName(), next.getComponent().getClassName());
        AccountAmountFreezeRecordActivity records = Robolectric.buildActivity(AccountAmountFreezeRecordActivity.class, next).setup().get();
        ListView list = records.findViewById(R.id.freeze_record_list);
        for (int i = 0; i < 50 && list.getAdapter().getCount() == 0; i++) {
            idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        android.view.View first = list.getAdapter().getView(0, null, list);
        assertEquals("退货退款", ((TextView) first.findViewById(R.id.freeze_record_item_title)).getText().toString());
        assertEquals(records.getString(R.string.account_freeze_record_unfreeze, "7.50"),
                ((TextView) first.findViewById(R.id.freeze_record_item_unfreeze)).getText().toString());
    }
}
