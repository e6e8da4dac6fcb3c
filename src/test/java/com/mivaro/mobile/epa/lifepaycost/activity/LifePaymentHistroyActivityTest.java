package com.mivaro.mobile.epa.lifepaycost.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.lifepaycost.dialog.DialogHelper;
import com.mivaro.mobile.epa.lifepaycost.util.LifePaymentNavigator;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Life payments as the page router's "shjf" opens them (LifePaymentNavigator) for a signed-on
 * user: the home lists the accounts the user paid for before, from the server, and its manage page
 * deletes one.
 */
@RunWith(RobolectricTestRunner.class)
public class LifePaymentHistroyActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
        LocalServer.start().store().table("lifeAccounts").clear();
        LocalServer.start().store().table("lifeCities").clear();
    }

    @Test
    public void theRouteOpensTheHomeWithTheUsersAccounts() throws Exception {
        LifePaymentHistroyActivity home = openHomeSignedOn();
        ListView history = home.findViewById(R.id.payment_history);
        assertEquals(1, ((HeaderViewListAdapter) history.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.has_histroy_layout).getVisibility());
    }

    /** The home's manage button lists the accounts; a confirmed delete removes one on the server and from the list. */
    @Test
    public void managementDeletesAnAccount() throws Exception {
        LifePaymentHistroyActivity home = openHomeSignedOn();
        home.findViewById(R.id.has_history_manager).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LifePaymentManagementActivity.class.getName(), next.getComponent().getClassName());
        LifePaymentManagementActivity manage = Robolectric.buildActivity(LifePaymentManagementActivity.class, next).setup().get();
        ListView accounts = manage.findViewById(R.id.payment_management_history);
        assertEquals(1, accounts.getAdapter().getCount());

        accounts.getAdapter().getView(0, null, accounts).findViewById(R.id.iv_payment_delete).performClick();
        manage.getFragmentManager().executePendingTransactions();
        DialogHelper confirm = (DialogHelper) manage.getFragmentManager().findFragmentByTag("my_hint_dialog");
        confirm.getView().findViewById(R.id.dialog_rightbtn).performClick();
        for (int i = 0; i < 50 && accounts.getAdapter().getCount() > 0; i++) {
            idle();
        }
        assertEquals(0, accounts.getAdapter().getCount());
        assertNull(LocalServer.start().store().get("lifeAccounts", "R1"));
    }

    /**
     * The home's city opens the city list; the city picked there enables the payment types the
     * server gives for it. A type the city lacks sends nothing; one it offers asks for its
     * companies. (That query goes out encrypted with the session's password, which the stand-in
     * can't read: the job stops there, before the company pick page it opens; the home, which
     * shows no failure but a network error's, stays as it is.)
     */
    @Test
    public void aCityEnablesItsTypesAndATypeAsksForItsCompanies() throws Exception {
        LocalServer.start().store().put("lifeCities", "320100", new JSONObject().put("cityCode", "320100")
                .put("cityName", "南京").put("firstLetter", "N").put("jianPin", "nj").put("hotFlag", "0").put("payFees", "01,02,03"));
        LifePaymentHistroyActivity home = openHomeSignedOn();
        // screens started before the tap (the route's own start among them) are not the tap's
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
        }
        home.findViewById(R.id.cityName).performClick();
        ShadowActivity.IntentForResult pick = null;
        for (int i = 0; i < 50 && (pick = shadowOf(home).getNextStartedActivityForResult()) == null; i++) {
            idle();
        }
        assertEquals(CitySwitchActivity.class.getName(), pick.intent.getComponent().getClassName());
        CitySwitchActivity cities = Robolectric.buildActivity(CitySwitchActivity.class, pick.intent).setup().get();
        ((EditText) cities.findViewById(R.id.et_search)).setText("nj");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ListView) cities.findViewById(R.id.listview_search_result)).performItemClick(0);
        shadowOf(home).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("南京", ((TextView) home.findViewById(R.id.cityName)).getText().toString());
        for (int i = 0; i < 50 && !home.enabledTypeCodes.contains("01"); i++) {
            idle();
        }

        GridView types = home.findViewById(R.id.pay_type);
        long asked = companiesAsked();
        int toasts = ShadowToast.shownToastCount();
        shadowOf(types).performItemClick(3);
        shadowOf(types).performItemClick(0);
        for (int i = 0; i < 50 && companiesAsked() == asked; i++) {
            idle();
        }
        SignOn.settle();
        assertEquals(asked + 1, companiesAsked());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** A history query the server refuses for want of a session opens the log-on page once. */
    @Test
    public void aHistoryWithoutASessionOpensTheLogonOnce() throws Exception {
        LocalServer.start().store().table("sessions").clear();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LifePaymentNavigator.getInstance().gotoDetail(from, "com.example.app://?key=shjf");
        LifePaymentHistroyActivity home = Robolectric.buildActivity(LifePaymentHistroyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        int logons = 0;
        for (int i = 0; i < 50 && logons == 0; i++) {
            idle();
            for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
                logons += LogonSdkProxyActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
            }
        }
        assertEquals(1, logons);
    }

    /** A link to a payment type this version doesn't know opens the home rather than the account page. */
    @Test
    public void aLinkToAnUnknownTypeOpensTheHome() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LifePaymentNavigator.getInstance().gotoDetail(from,
                "com.example.app://?key=shjf&typeCode=07&areaCode=025&chargeAccount=0012345678&companyCode=W025");
        assertEquals(LifePaymentHistroyActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static long companiesAsked() {
        return LocalServer.start().requests().stream().filter(r -> r.endsWith("lifeRechargeTwo/chargeCompanyQuery.do")).count();
    }

    public static LifePaymentHistroyActivity openHomeSignedOn() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("lifeAccounts", "R1", new JSONObject().put("userNo", "13800002602").put("remindId", "R1")
                .put("active", "1").put("areaCode", "025").put("areaName", "Nanjing").put("chargeAccount", "0012345678")
                .put("chargeType", "01").put("chargeTypeCN", "water").put("chargeUserName", "Li Lei").put("companyId", "W1")
                .put("companyCode", "W025").put("companyName", "Nanjing Water").put("remark", "").put("isChargeTime", "0")
                .put("modeCode", "M1").put("modelId", "1").put("needInvoiceTitle", "0"));
        server.store().put("lifeAccounts", "R2", new JSONObject().put("userNo", "someone-else").put("remindId", "R2"));
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        LogonUserInfoUtil.setUserLogonInfo(null);
        SignOn.user("13800002602");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // what the page router's "shjf" does
        LifePaymentNavigator.getInstance().gotoDetail(from, "com.example.app://?key=shjf");
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LifePaymentHistroyActivity.class.getName(), next.getComponent().getClassName());

        LifePaymentHistroyActivity home = Robolectric.buildActivity(LifePaymentHistroyActivity.class, next).setup().get();
        ListView history = home.findViewById(R.id.payment_history);
        for (int i = 0; i < 50 && ((HeaderViewListAdapter) history.getAdapter()).getWrappedAdapter().getCount() == 0; i++) {
            idle();
        }
        return home;
    }
}
