package com.mivaro.mobile.epa.mpc.open;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.mpc.R;
import com.mivaro.mobile.epa.mpc.citylist.MpcCityListActivity;

import org.json.JSONArray;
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
 * Opening a city's trip code from the city list (as the entry opens the list for a user without a
 * code): the card's "open" asks the trip server for the agreements and the open page lists them;
 * opening without agreeing is refused with a hint.
 */
@RunWith(RobolectricTestRunner.class)
public class MpcOpenActivityTest {

    @After
    public void signOff() {
        // the account this test sets is not left to later tests
        ExchangeRandomNumUtils.reset();
    }

    @Test
    public void openPageListsTheAgreementsAndWantsThemAccepted() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("mpcCities", "2600", new JSONObject().put("cityName", "Wuxi").put("cityInitial", "W")
                .put("trips", new JSONArray().put(new JSONObject().put("tripType", "1").put("tripName", "Metro"))));
        server.store().put("mpcAgreements", "Metro code agreement", new JSONObject().put("url", server.base() + "/mpc/agreement.htm"));
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A2505")
                .put("simplepwdStatus", "1"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MpcCityListActivity.class)
                .putExtra("source", "SNJR").putExtra("cityNo", "").putExtra("cityName", "Wuxi")
                .putExtra("mpcCardType", 1).putExtra("mpcIsValid", "").putExtra("mpcIsOpen", "").putExtra("mpcIsDefault", "1");
        MpcCityListActivity list = Robolectric.buildActivity(MpcCityListActivity.class, start).setup().get();
        ExpandableListView cities = list.findViewById(R.id.city_list);
        for (int i = 0; i < 50 && cities.getExpandableListAdapter() == null; i++) {
            idle();
        }
        int wuxi = 1;
        while (!"Wuxi".equals(((com.mivaro.mobile.epa.mpc.citylist.CityListAdapter) cities.getExpandableListAdapter())
                .getGroup(wuxi).getCityName())) {
            wuxi++;
        }
        View card = cities.getExpandableListAdapter().getChildView(wuxi, 0, false, null, cities);
        card.findViewById(R.id.to_open).performClick();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            idle();
            next = shadowOf(list).getNextStartedActivity();
        }
        assertEquals(MpcOpenActivity.class.getName(), next.getComponent().getClassName());

        MpcOpenActivity open = Robolectric.buildActivity(MpcOpenActivity.class, next).setup().get();
        LinearLayout agreements = open.findViewById(R.id.mpc_open_agreements);
        assertEquals("《Metro code agreement》", ((TextView) agreements.getChildAt(0)).getText().toString());
        open.findViewById(R.id.mpc_open_button).performClick();
        assertEquals("请先阅读并同意乘车协议", ShadowToast.getTextOfLatestToast());
    }
}
