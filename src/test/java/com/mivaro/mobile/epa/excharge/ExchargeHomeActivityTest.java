package com.mivaro.mobile.epa.excharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.config2.CommonPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The currency exchange home with the currencies it keeps: its currency picker hands the chosen
 * currency back to the home, and its detail link opens the rate detail of the pair shown.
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
                + "{\"currencyName\":\"欧元\",\"currencyCode\":\"EUR\",\"firstLetter\":\"O\",\"hotFlag\":\"1\"}]");
    }

    /** The home asks for its rates: their replies are handled before the test ends. */
    @After
    public void settle() throws Exception {
        SignOn.settle();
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
    public void detailShowsThePair() {
        ExchargeHomeActivity home = Robolectric.buildActivity(ExchargeHomeActivity.class).setup().get();
        home.findViewById(R.id.excharge_detail_btn).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();

        ExchargeDetailActivity page = Robolectric.buildActivity(ExchargeDetailActivity.class, detail).setup().get();
        assertEquals("CNY", ((TextView) page.findViewById(R.id.exchargeCode)).getText().toString());
        assertEquals("美元", ((TextView) page.findViewById(R.id.targetName)).getText().toString());
    }
}
