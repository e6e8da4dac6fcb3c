package com.mivaro.mobile.epa.account.myaccount.payment;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.myaccount.MyAccountMainActivity;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.launcher.home.icon.iconaction.AccountBalanceAction;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/**
 * The balance page's 收支明细 button opens the balance details, whose tabs ask the server for the
 * user's records. (Account, type and page go out sealed with the session's key, which the stand-in
 * can't open: the page shows the stand-in's answer that they can't be read.)
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentDetailActivityTest {

    /** Signs off, so later tests do not find this user signed on. */
    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void detailsButtonOpensTheBalanceDetails() throws Exception {
        LocalServer.start();
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        SignOn.user("13800000086");
        // the session's account, as the random-number exchange after a log-on gives it
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A86"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new AccountBalanceAction().gotoTargetActivity(home, "", "", 0);
        MyAccountMainActivity account = Robolectric.buildActivity(MyAccountMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        account.findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(PaymentDetailActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(PaymentDetailActivity.class, next).setup();
        for (int i = 0; i < 50 && !ShadowToast.showedToast("收支明细无法读取"); i++) {
            idle();
        }
        SignOn.settle();
        assertTrue(ShadowToast.showedToast("收支明细无法读取"));
        assertFalse(ShadowToast.showedToast("系统繁忙，请稍后再试(N404)"));
    }
}
