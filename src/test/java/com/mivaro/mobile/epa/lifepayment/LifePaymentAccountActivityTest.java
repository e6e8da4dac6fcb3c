package com.mivaro.mobile.epa.lifepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.activity.LifePaymentErrorActivity;
import com.mivaro.mobile.epa.lifepaycost.activity.LifePaymentHistroyActivityTest;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

import localserver.LocalServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The life payment home's edit button on an account the user paid for opens the account page with
 * that company and number; an empty number is refused, and next asks the server for the company's
 * charge modes of the number. (That query goes out encrypted with the session's password, which
 * the stand-in can't read: it answers so, and the page opens the error page with that answer; the
 * job stops there, and so do the bills and the pay-select page.)
 */
@RunWith(RobolectricTestRunner.class)
public class LifePaymentAccountActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
        LocalServer.start().store().table("lifeAccounts").clear();
    }

    @Test
    public void theHomesEditButtonOpensTheAccountPage() throws Exception {
        com.mivaro.mobile.epa.lifepaycost.activity.LifePaymentHistroyActivity home = LifePaymentHistroyActivityTest.openHomeSignedOn();
        ListView history = home.findViewById(R.id.payment_history);
        ((HeaderViewListAdapter) history.getAdapter()).getWrappedAdapter().getView(0, null, history)
                .findViewById(R.id.btn_edit).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LifePaymentAccountActivity.class.getName(), next.getComponent().getClassName());

        LifePaymentAccountActivity page = Robolectric.buildActivity(LifePaymentAccountActivity.class, next).setup().get();
        assertEquals("Nanjing Water", ((TextView) page.findViewById(R.id.company_name)).getText().toString());
        EditText account = page.findViewById(R.id.payment_account_edit);
        assertEquals("0012345678", account.getText().toString());

        long asked = modesAsked();
        account.setText(" ");
        page.findViewById(R.id.next_btn).performClick();
        assertTrue(ShadowToast.showedToast(page.getString(R.string.hint_account)));

        account.setText("0012345678");
        page.findViewById(R.id.next_btn).performClick();
        for (int i = 0; i < 50 && modesAsked() == asked; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(asked + 1, modesAsked());
        assertEquals("0012345678", page.getAccountNo());
        SignOn.settle();
        Intent error = shadowOf(page).getNextStartedActivity();
        assertEquals(LifePaymentErrorActivity.class.getName(), error.getComponent().getClassName());
        assertEquals("缴费户号无法读取", error.getStringExtra("error_title"));
    }

    private static long modesAsked() {
        return LocalServer.start().requests().stream().filter(r -> r.endsWith("lifeRechargeTwo/chargeModeQuery.do")).count();
    }
}
