package com.mivaro.mobile.paysdk.pay.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Switch;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivityTest;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.PayChannelFragment;

import localserver.LocalServer;
import localserver.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay settings page as the pay sheet's channel choice opens it (its title's right action),
 * starting from the jot-pay state of the server's cashier: turning the switch on, and off again,
 * sets that state on the server, and the next cashier's settings start from it; a setting sent
 * under a pay client the server does not know is refused and the switch turns back.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkPaySettingActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void endPayment() {
        RenbeNix.getInstance().setSDKStart(false);
    }

    @Test
    public void theSwitchSetsTheStateAskedForAndTheNextCashierStartsFromIt() throws Exception {
        String user = "15900591101";
        SignOn.user(user);
        Store store = LocalServer.start().store();
        store.put("balances", user, new JSONObject().put("balance", "30.00"));

        SdkPaySettingActivity page = settings("merchantNo=70001&orderNo=M11101&amount=100");
        Switch jotPay = (Switch) page.findViewById(R.id.sdk2_setting_switch);
        assertFalse(jotPay.isChecked());
        turn(page, true);
        assertTrue(jotPay.isChecked());
        assertTrue(store.get("jotPay", user).getBoolean("open"));

        // that payment ends; the next order's cashier carries the state set
        RenbeNix.getInstance().setSDKStart(false);
        page = settings("merchantNo=70001&orderNo=M11102&amount=100");
        jotPay = (Switch) page.findViewById(R.id.sdk2_setting_switch);
        assertTrue(jotPay.isChecked());
        turn(page, false);
        assertFalse(jotPay.isChecked());
        assertFalse(store.get("jotPay", user).getBoolean("open"));

        // the pay client of this cashier lapses on the server: the setting is refused, shown, and undone
        store.table("payClients").values().removeIf(client -> client.optString("orderInfo").contains("M11102"));
        turn(page, true);
        assertFalse(jotPay.isChecked());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(store.get("jotPay", user).getBoolean("open"));
    }

    /** Turns the switch and waits (bounded) until the page has handled the server's reply (its loader closed). */
    private static void turn(SdkPaySettingActivity page, boolean on) throws Exception {
        ((Switch) page.findViewById(R.id.sdk2_setting_switch)).setChecked(on);
        assertNotNull(page.findViewById(R.id.progress_txt));
        for (int i = 0; i < 100 && page.findViewById(R.id.progress_txt) != null; i++) {
            SignOn.idle();
        }
        assertEquals(String.valueOf(LocalServer.start().requests()), null, page.findViewById(R.id.progress_txt));
    }

    /** The settings page that the channel choice of a new order's pay sheet opens from its title. */
    private static SdkPaySettingActivity settings(String orderInfo) throws Exception {
        NewPayEntryActivity sheet = CashierPrepareActivityTest.openCashier(orderInfo);
        Fragment pay = sheet.getSupportFragmentManager().findFragmentByTag("NewPayFragment");
        pay.getView().findViewById(R.id.sheet_pay_main_changeChannel_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PayChannelFragment channels = null;
        for (Fragment f : sheet.getSupportFragmentManager().getFragments()) {
            channels = f instanceof PayChannelFragment ? (PayChannelFragment) f : channels;
        }
        channels.getView().findViewById(R.id.sheet_pay_title_right).performClick();
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(SdkPaySettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SdkPaySettingActivity.class, next).setup().get();
    }
}
