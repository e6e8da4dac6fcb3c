package com.mivaro.mobile.epa.campus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.launcher.home.icon.iconaction.CampusIconAction;
import com.mivaro.mobile.epa.model.campus.CampusOrderInfo;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The campus card as the home's icon opens it: a signed-on user with full real-name details gets
 * the charge page, which lists the cards the user charged before, or, with none, the page to
 * charge a first card; a user without full details is asked to complete them first. From the list,
 * "other card" opens the first-charge page, and the menu's balance and records items open the
 * balance query (the served cities and schools, Nanjing by default) and the user's charge records.
 * A first charge with a card number, name and amount applies for an order and opens its confirm page,
 * whose confirm asks for the charge order and shows the server's answer that it can't read it.
 * A charge record opens its detail, whose query (order number sealed) the server can't read: the
 * page shows that answer, not a 404.
 */
@RunWith(RobolectricTestRunner.class)
public class CampusSwitchActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        LocalServer.start().store().table("sessions").remove("campus-session");
        LocalServer.start().store().table("campusCards").clear();
        LocalServer.start().store().table("campusCities").clear();
        LocalServer.start().store().table("campusOrders").clear();
        LocalServer.start().store().table("campusApplies").clear();
        CookieManager.getInstance().removeAllCookies(null);
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void userWithCardsGetsTheirList() throws Exception {
        LocalServer.start().store().put("campusCards", "20190001", new JSONObject().put("userNo", "u26")
                .put("cardNo", "20190001").put("name", "Li Lei").put("schoolName", "No. 1 Middle School").put("schoolCode", "S01"));
        CampusSwitchActivity page = open(true);
        Fragment shown = waitForFragment(page, CampusSecondFragment.class);
        ListView list = shown.getView().findViewById(R.id.campus_second_listView);
        assertEquals(1, list.getAdapter().getCount());
        SignOn.settle();
    }

    @Test
    public void theListOpensOtherCardBalanceAndRecords() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("campusCards", "20190001", new JSONObject().put("userNo", "u26")
                .put("cardNo", "20190001").put("name", "Li Lei").put("schoolName", "No. 1 Middle School").put("schoolCode", "S01"));
        server.store().put("campusCities", "025", new JSONObject().put("cityCode", "025").put("cityName", "Nanjing")
                .put("cFirstLetter", "N").put("schoolInfo", new JSONArray()
                        .put(new JSONObject().put("schoolCode", "S01").put("schoolName", "No. 1 Middle School"))));
        server.store().put("campusOrders", "CO1", new JSONObject().put("userNo", "u26").put("orderNo", "CO1")
                .put("orderName", "Campus card charge").put("createdTime", "2026-12-01 10:00:00").put("rechargeAmount", "5000")
                .put("schoolName", "No. 1 Middle School").put("studentName", "Li Lei").put("cardNo", "20190001"));
        server.store().put("campusOrders", "CO2", new JSONObject().put("userNo", "someone-else").put("orderNo", "CO2"));
        CampusSwitchActivity page = open(true);
        CampusSecondFragment list = (CampusSecondFragment) waitForFragment(page, CampusSecondFragment.class);

        ((ViewGroup) list.getView().findViewById(R.id.camp_second_bottom_layout)).getChildAt(0).performClick();
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(CampusFirstActivity.class.getName(), other.getComponent().getClassName());
        Fragment first = waitForFragment(Robolectric.buildActivity(CampusFirstActivity.class, other).setup().get(),
                CampusFirstChargeFragment.class);
        waitForText(first.getView().findViewById(R.id.camp_school_name), "No. 1 Middle School");

        list.onItemSelected(1);
        Intent balance = shadowOf(page).getNextStartedActivity();
        assertEquals(CampusBalanceQueryActivity.class.getName(), balance.getComponent().getClassName());
        Fragment query = waitForFragment(Robolectric.buildActivity(CampusBalanceQueryActivity.class, balance).setup().get(),
                CampusQueryFragment.class);
        waitForText(query.getView().findViewById(R.id.school_name_value), "No. 1 Middle School");

        list.onItemSelected(2);
        Intent records = shadowOf(page).getNextStartedActivity();
        assertEquals(CampusRechargeRecordActivity.class.getName(), records.getComponent().getClassName());
        Fragment recordPage = waitForFragment(Robolectric.buildActivity(CampusRechargeRecordActivity.class, records).setup().get(),
                CampusRechargeRecordFragment.class);
        ListAdapter rows = null;
        for (int i = 0; i < 50 && (rows == null || rows.getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            rows = findList(recordPage.getView()).getAdapter();
            rows = rows instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) rows).getWrappedAdapter() : rows;
        }
        assertEquals(1, rows.getCount());
        assertEquals("CO1", ((CampusOrderInfo) rows.getItem(0)).getOrderNo());
    }

    @Test
    public void aChargeRecordsDetailSaysItCantBeRead() throws Exception {
        LocalServer.start().store().put("campusOrders", "CO1", new JSONObject().put("userNo", "u26").put("orderNo", "CO1"));
        signOn(true);
        // the charge pages' menu opens the records with a bare intent
        Fragment records = waitForFragment(Robolectric.buildActivity(CampusRechargeRecordActivity.class).setup().get(),
                CampusRechargeRecordFragment.class);
        ListView rows = findList(records.getView());
        for (int i = 0; i < 50 && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent detail = shadowOf(records.getActivity()).getNextStartedActivity();
        assertEquals(CampusRecordInfoActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(CampusRecordInfoActivity.class, detail).setup();
        for (int i = 0; i < 50 && !ShadowToast.showedToast("充值订单无法读取"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(ShadowToast.showedToast("充值订单无法读取"));
        assertFalse(ShadowToast.showedToast("系统繁忙，请稍后再试(N404)"));
    }

    @Test
    public void recordsReloadWhenTheDetailReturnsPaid() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("campusOrders", "CO1", new JSONObject().put("userNo", "u26").put("orderNo", "CO1"));
        signOn(true);
        Fragment records = waitForFragment(Robolectric.buildActivity(CampusRechargeRecordActivity.class).setup().get(),
                CampusRechargeRecordFragment.class);
        ListView rows = findList(records.getView());
        for (int i = 0; i < 50 && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent detail = shadowOf(records.getActivity()).getNextStartedActivity();
        server.store().put("campusOrders", "CO2", new JSONObject().put("userNo", "u26").put("orderNo", "CO2"));
        shadowOf(records.getActivity()).receiveResult(detail, 1, null);
        for (int i = 0; i < 50 && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(2, ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void userWithoutCardsGetsFirstCharge() throws Exception {
        CampusSwitchActivity page = open(true);
        assertNotNull(waitForFragment(page, CampusFirstChargeFragment.class));
        SignOn.settle();
    }

    @Test
    public void firstChargeAppliesForAnOrderAndOpensTheConfirmPage() throws Exception {
        LocalServer.start().store().put("campusCities", "025", new JSONObject().put("cityCode", "025").put("cityName", "Nanjing")
                .put("cFirstLetter", "N").put("schoolInfo", new JSONArray()
                        .put(new JSONObject().put("schoolId", "1").put("schoolCode", "S01").put("schoolName", "No. 1 Middle School"))));
        CampusSwitchActivity page = open(true);
        Fragment first = waitForFragment(page, CampusFirstChargeFragment.class);
        View view = first.getView();
        waitForText(view.findViewById(R.id.camp_school_name), "No. 1 Middle School");
        ((TextView) view.findViewById(R.id.camp_first_number)).setText("20190002");
        ((TextView) view.findViewById(R.id.camp_first_name)).setText("李雷");
        ((TextView) view.findViewById(R.id.camp_first_money)).setText("50");
        view.findViewById(R.id.camp_next_layout).performClick();

        Fragment confirm = waitForFragment(page, CampusConfirmFragment.class);
        String serial = confirm.getArguments().getString("applySerial");
        assertEquals("u26", LocalServer.start().store().get("campusApplies", serial).getString("userNo"));
        assertEquals("50", confirm.getArguments().getString("rechargeAmount"));

        confirm.getView().findViewById(R.id.camp_confirm_btn).performClick();
        android.support.v4.app.DialogFragment tip = null;
        for (int i = 0; i < 50 && (tip == null || tip.getView() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            tip = (android.support.v4.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag("camp_tip_dialog");
        }
        assertEquals("充值信息无法读取", ((TextView) tip.getView().findViewById(R.id.dialog_camp_tip)).getText().toString());
    }

    @Test
    public void userWithoutFullDetailsIsAskedForThem() throws Exception {
        signOn(false);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new CampusIconAction().gotoTargetActivity(home, null, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(home.getFragmentManager().findFragmentByTag("my_hint_dialog"));
    }

    private static CampusSwitchActivity open(boolean fullDetails) throws Exception {
        signOn(fullDetails);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new CampusIconAction().gotoTargetActivity(home, null, null, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CampusSwitchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CampusSwitchActivity.class, next).setup().get();
    }

    private static void signOn(boolean fullDetails) throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "campus-session", new JSONObject().put("userId", "u26"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=campus-session");
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000002626");
        user.setUserInfoFull(fullDetails);
        RandomPassManager.setCurrentInfo(user);
    }

    private static void waitForText(View view, String text) throws Exception {
        for (int i = 0; i < 50 && !text.equals(((TextView) view).getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(text, ((TextView) view).getText().toString());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment waitForFragment(FragmentActivity page, Class<? extends Fragment> type) throws Exception {
        Fragment shown = null;
        for (int i = 0; i < 50 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            shown = page.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        }
        assertNotNull(shown);
        return shown;
    }
}
