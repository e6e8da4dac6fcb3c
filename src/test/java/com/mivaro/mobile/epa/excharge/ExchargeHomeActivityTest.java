package com.mivaro.mobile.epa.excharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.excharge.common.CurrencyInfoRepository;

import java.time.Duration;
import java.util.ArrayList;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The currency exchange home with the currencies it keeps: its currency picker lists them all, hot
 * or not, and hands the chosen
 * currency back to the home, and its detail link opens the rate detail of the pair shown. Without
 * currencies kept it names the pair from the server's list; a signed-on user's sealed rate, quotes
 * and history are answered that they can't be read.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchargeHomeActivityTest {

    @Before
    public void currencies() {
        // the pull-to-refresh head's spinner animates as long as it shows: frames come only as asked
        ShadowChoreographer.setPaused(true);
        new CommonPrefs(RuntimeEnvironment.getApplication()).setCurrencyList("["
                + "{\"currencyName\":\"人民币\",\"currencyCode\":\"CNY\",\"firstLetter\":\"R\",\"hotFlag\":\"1\"},"
                + "{\"currencyName\":\"美元\",\"currencyCode\":\"USD\",\"firstLetter\":\"M\",\"hotFlag\":\"1\"},"
                + "{\"currencyName\":\"欧元\",\"currencyCode\":\"EUR\",\"firstLetter\":\"O\",\"hotFlag\":\"0\"}]");
    }

    /** The home asks for its rates: their replies are handled before the test ends. */
    @After
    public void settle() throws Exception {
        SignOn.settle();
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("ex-session");
        LocalServer.start().store().table("currencies").clear();
    }

    /** A signed-on user: the session the stand-in keeps and its cookie. */
    private static void session() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "ex-session", new JSONObject().put("userId", "u28"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=ex-session");
    }

    private static void waitFor(java.util.function.BooleanSupplier shown) throws Exception {
        for (int i = 0; i < 50 && !shown.getAsBoolean(); i++) {
            SignOn.idle();
        }
    }

    @Test
    public void homeWithNoCurrenciesKeptNamesThePairFromTheServer() throws Exception {
        new CommonPrefs(RuntimeEnvironment.getApplication()).setCurrencyList("");
        CurrencyInfoRepository.cachedCurrencies = new ArrayList<>();
        LocalServer.start().store().put("currencies", "CNY", new JSONObject().put("currencyName", "人民币")
                .put("firstLetter", "R").put("hotFlag", "1"));
        LocalServer.start().store().put("currencies", "USD", new JSONObject().put("currencyName", "美元")
                .put("firstLetter", "M").put("hotFlag", "1"));

        ExchargeHomeActivity home = Robolectric.buildActivity(ExchargeHomeActivity.class).setup().get();
        TextView target = home.findViewById(R.id.targetName);
        waitFor(() -> target.getText().length() > 0);
        assertEquals("美元 USD", target.getText().toString());
        assertEquals("人民币 CNY", ((TextView) home.findViewById(R.id.exchangeName)).getText().toString());
    }

    @Test
    public void signedOnHomeShowsThatTheSealedRateCantBeRead() throws Exception {
        session();
        Robolectric.buildActivity(ExchargeHomeActivity.class).setup();
        waitFor(() -> ShadowToast.showedToast("汇率无法读取"));
        assertTrue(ShadowToast.showedToast("汇率无法读取"));
    }

    @Test
    public void signedOnDetailShowsThatTheSealedQuotesAndHistoryCantBeRead() throws Exception {
        session();
        ExchargeHomeActivity home = Robolectric.buildActivity(ExchargeHomeActivity.class).setup().get();
        home.findViewById(R.id.excharge_detail_btn).performClick();
        Robolectric.buildActivity(ExchargeDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        waitFor(() -> ShadowToast.showedToast("报价明细无法读取") && ShadowToast.showedToast("历史汇率无法读取"));
        assertTrue(ShadowToast.showedToast("报价明细无法读取"));
        assertTrue(ShadowToast.showedToast("历史汇率无法读取"));
    }

    @Test
    public void pickerHandsTheChosenCurrencyToTheHome() {
        ExchargeHomeActivity home = Robolectric.buildActivity(ExchargeHomeActivity.class).setup().get();
        home.findViewById(R.id.exchangeName).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();

        ExchargeSwitchActivity picker = Robolectric.buildActivity(ExchargeSwitchActivity.class, pick.intent).setup().get();
        ListView list = picker.findViewById(R.id.listview_all_currency);
        // row 0 is the hot currencies' grid; the rows follow in the order kept
        list.getAdapter().getView(3, null, list).findViewById(R.id.tv_item_city_listview_name).performClick();
        assertEquals(1001, shadowOf(picker).getResultCode());

        shadowOf(home).receiveResult(pick.intent, 1001, shadowOf(picker).getResultIntent());
        assertEquals("欧元  EUR", ((TextView) home.findViewById(R.id.exchangeName)).getText().toString());
    }

    @Test
    public void anAmountWithCentsConvertsToTheCentBothWays() {
        ExchargeHomeActivity home = Robolectric.buildActivity(ExchargeHomeActivity.class).setup().get();
        home.exchangeAmountView.setText("123456.78");
        home.onResult("6.5");
        assertEquals("802,469.07", home.targetAmountView.getText().toString());
        home.exchangeAmountView.setText("654321.09");
        assertEquals("4,253,087.09", home.targetAmountView.getText().toString());

        home.targetAmountView.performClick();
        home.targetAmountView.setText("4253087.09");
        assertEquals("654,321.09", home.exchangeAmountView.getText().toString());
    }

    @Test
    public void homeAndDetailComeBackWithTheirPagesAfterRecreation() {
        ActivityController<ExchargeHomeActivity> home = Robolectric.buildActivity(ExchargeHomeActivity.class).setup();
        home.get().findViewById(R.id.excharge_detail_btn).performClick();
        Intent detail = shadowOf(home.get()).getNextStartedActivity();
        ActivityController<ExchargeDetailActivity> page = Robolectric.buildActivity(ExchargeDetailActivity.class, detail).setup();
        // a frame lays the pagers out, and they add their pages
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Bundle homeState = new Bundle();
        Bundle pageState = new Bundle();
        home.saveInstanceState(homeState).pause().stop().destroy();
        page.saveInstanceState(pageState).pause().stop().destroy();
        assertEquals(2, Robolectric.buildActivity(ExchargeHomeActivity.class).setup(homeState).get()
                .getSupportFragmentManager().getFragments().size());
        assertEquals(3, Robolectric.buildActivity(ExchargeDetailActivity.class, detail).setup(pageState).get()
                .getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void detailShowsThePair() {
        ExchargeHomeActivity home = Robolectric.buildActivity(ExchargeHomeActivity.class).setup().get();
        home.findViewById(R.id.excharge_detail_btn).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();

        ExchargeDetailActivity page = Robolectric.buildActivity(ExchargeDetailActivity.class, detail).setup().get();
        assertEquals("CNY", ((TextView) page.findViewById(R.id.exchargeCode)).getText().toString());
        assertEquals("美元", ((TextView) page.findViewById(R.id.targetName)).getText().toString());
    }
}
