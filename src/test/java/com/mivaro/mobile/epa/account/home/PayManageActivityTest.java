package com.mivaro.mobile.epa.account.home;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

import org.json.JSONArray;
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
 * Pay management as the account module opens it (the payment code's "pay settings"): it asks the
 * server for the user's pay settings and shows the first of the user's pay methods, the single
 * click pay switch on for a user who has it on, and the account insurance's state.
 */
@RunWith(RobolectricTestRunner.class)
public class PayManageActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("payTypes", "13800000086", new JSONObject().put("isAvailable", "1")
                .put("sortpayTypes", new JSONArray()
                        .put(new JSONObject().put("rcrCode", "DEBIT_QUICKPAYMENT").put("bankName", "Bank B").put("cardNoLater", "1234"))
                        .put(new JSONObject().put("rcrCode", "BALANCE").put("payTypeName", "balance"))));
        server.store().put("singleClickPay", "13800000086", new JSONObject().put("status", "1"));
        server.store().put("policies", "13800000086", new JSONObject().put("accountSafeCount", "1"));
    }

    /** Signs off, so later tests do not find this user signed on. */
    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void paySettingsShowTheUsersDefaultMethodSingleClickAndInsurance() throws Exception {
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        SignOn.user("13800000086");
        // the session's account, as the random-number exchange after a log-on gives it
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A86"));

        Activity code = Robolectric.buildActivity(Activity.class).setup().get();
        EPAModule.getIntance(code).getAccount_interface().gotoPayManage(code);
        Intent next = shadowOf(code).getNextStartedActivity();
        assertEquals(PayManageActivity.class.getName(), next.getComponent().getClassName());

        PayManageActivity page = Robolectric.buildActivity(PayManageActivity.class, next).setup().get();
        TextView method = page.findViewById(R.id.tv_default_method);
        TextView insurance = page.findViewById(R.id.safe_guard_tv);
        ImageView singleClick = page.findViewById(R.id.single_click_pay_switch);
        for (int i = 0; i < 50 && (method.getText().length() == 0 || insurance.getText().length() == 0
                || singleClick.getDrawable() == null); i++) {
            idle();
        }
        assertEquals("Bank B 储蓄卡（1234）", method.getText().toString());
        assertEquals("账户安全险保障中", insurance.getText().toString());
        assertEquals(R.drawable.on, shadowOf(singleClick.getDrawable()).getCreatedFromResId());
        SignOn.settle();
    }
}
