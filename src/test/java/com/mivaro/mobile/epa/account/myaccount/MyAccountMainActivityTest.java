package com.mivaro.mobile.epa.account.myaccount;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.myaccount.withdraw.WithdrawActivity;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.launcher.home.icon.iconaction.AccountBalanceAction;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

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
 * My account as the home's balance icon opens it for a signed-on user: it asks the server for the
 * user's balance and shows it, and a positive balance turns the withdraw button on; for a user
 * without a withdraw fee the fee tip goes. Its withdraw button opens the withdraw page, which shows
 * the user's limit, for a user with a bound mobile, and says that a frozen account is frozen.
 * Its version check, sealed, is answered that it can't be read: that message shows, and no request
 * of the page fails with a 404 (N404).
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountMainActivityTest {

    /** Signs off, so later tests do not find this user signed on. */
    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void balanceIconOpensTheAccountShowingTheBalance() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("balances", "13800000081", new JSONObject().put("balance", "1234.5"));
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        SignOn.user("13800000081");
        // the session's account, as the random-number exchange after a log-on gives it
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A81"));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new AccountBalanceAction().gotoTargetActivity(home, "", "", 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyAccountMainActivity.class.getName(), next.getComponent().getClassName());

        MyAccountMainActivity account = Robolectric.buildActivity(MyAccountMainActivity.class, next).setup().get();
        TextView balance = account.findViewById(R.id.my_account_yfb_money);
        for (int i = 0; i < 50 && !"1,234.50".equals(balance.getText().toString()); i++) {
            idle();
        }
        assertEquals("1,234.50", balance.getText().toString());
        assertTrue(account.findViewById(R.id.my_account_withdraw).isEnabled());
        // no withdraw fee for this user: the fee tip goes
        View feeTip = account.findViewById(R.id.iv_withdraw_tips_icon);
        for (int i = 0; i < 50 && feeTip.getVisibility() != View.GONE; i++) {
            idle();
        }
        assertEquals(View.GONE, feeTip.getVisibility());
        for (int i = 0; i < 50 && !ShadowToast.showedToast("版本信息无法读取"); i++) {
            idle();
        }
        assertTrue(ShadowToast.showedToast("版本信息无法读取"));
        assertFalse(ShadowToast.showedToast("系统繁忙，请稍后再试(N404)"));
    }

    @Test
    public void withdrawOpensTheWithdrawPage() throws Exception {
        LocalServer.start().store().put("withdrawLimits", "13800000082", new JSONObject().put("transactionLimit", "500000"));
        MyAccountMainActivity account = withdrawTapped("13800000082", false);
        Intent next = shadowOf(account).getNextStartedActivity();
        for (int i = 0; i < 50 && next == null; i++) {
            idle();
            next = shadowOf(account).getNextStartedActivity();
        }
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());

        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, next).setup().get();
        TextView limit = withdraw.findViewById(R.id.withdraw_limit);
        for (int i = 0; i < 50 && !"5000".contentEquals(limit.getText()); i++) {
            idle();
        }
        assertEquals("5000", limit.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void frozenAccountShowsTheFreezeNote() throws Exception {
        MyAccountMainActivity account = withdrawTapped("13800000083", true);
        HotLineDialog note = null;
        for (int i = 0; i < 50 && note == null; i++) {
            idle();
            note = (HotLineDialog) account.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof HotLineDialog).findFirst().orElse(null);
        }
        assertEquals(account.getString(R.string.freeze_explain), note.getArguments().getString("content"));
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void realNamedUserSeesTheBalanceAvailable() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        SignOn.user("13800000181");
        ExchangeRandomNumUtils.reset();
        // authFlag "0": a real-named user
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A181").put("authFlag", "0"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new AccountBalanceAction().gotoTargetActivity(home, "", "", 0);
        MyAccountMainActivity account = Robolectric.buildActivity(MyAccountMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        SignOn.settle();

        assertEquals(View.VISIBLE, account.findViewById(R.id.framelayout_balance_available).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.framelayout_balance_unavailable).getVisibility());
    }

    /** Opens the account page of a signed-on user with a balance and taps its withdraw button. */
    private static MyAccountMainActivity withdrawTapped(String mobile, boolean frozen) throws Exception {
        LocalServer.start().store().put("balances", mobile, new JSONObject().put("balance", "100.00"));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        SignOn.user(mobile);
        if (frozen) {
            LocalServer.start().store().get("users", mobile).put("status", "frozen");
        }
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A" + mobile));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new AccountBalanceAction().gotoTargetActivity(home, "", "", 0);
        MyAccountMainActivity account = Robolectric.buildActivity(MyAccountMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View withdraw = account.findViewById(R.id.my_account_withdraw);
        for (int i = 0; i < 50 && !withdraw.isEnabled(); i++) {
            idle();
        }
        SignOn.settle();
        ShadowToast.reset();
        withdraw.performClick();
        return account;
    }
}
