package com.mivaro.mobile.epa.mpc.citylist;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.ExpandableListView;

import com.baidu.location.BDLocation;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.mpc.R;
import com.mivaro.mobile.epa.mpcstart.MpcInitializer;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

/**
 * The city transit code as the "metroPayCode" route opens it (MpcInitializer.initAndStart with no
 * order number) for a located, signed-on user with a pay password who has opened no trip code:
 * the trip server reports it not opened, and the city list opens on the user's city, listing the
 * cities the trip server has open.
 */
@RunWith(RobolectricTestRunner.class)
public class MpcCityListActivityTest {

    @After
    public void signOff() {
        // later tests wait for their own sign-on to show
        LogonUserInfoUtil.setUserLogonInfo(null);
        ExchangeRandomNumUtils.reset();
    }

    @Test
    public void userWithoutACodeGetsTheOpenCities() throws Exception {
        LocalServer server = LocalServer.start();
        JSONArray metro = new JSONArray().put(new JSONObject().put("tripType", "1").put("tripName", "Metro"));
        server.store().put("mpcCities", "1250", new JSONObject().put("cityName", "Nanjing").put("cityInitial", "N")
                .put("default", true).put("trips", metro));
        server.store().put("mpcCities", "2500", new JSONObject().put("cityName", "Suzhou").put("cityInitial", "S")
                .put("trips", metro));
        SignOn.user("13800002501");
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A2501")
                .put("simplepwdStatus", "1"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        System.setProperty("stubs.location", "32.04,118.78,China,Jiangsu,Nanjing,Xuanwu,Zhongshan Road,1250,320102");
        try {
            RiskInfoProxy.fetchLocation(host, new RiskInfoProxy.LocationCallback() {
                @Override
                public void success(BDLocation location) {
                }

                @Override
                public void fail() {
                }
            });
            idle();
        } finally {
            System.clearProperty("stubs.location");
        }

        // the entry ignores a tap within 1.5 s of the last one (an earlier test's), by a clock that starts
        // afresh in each test: wait that long and set the clock to the time of day
        Thread.sleep(1500);
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        MpcInitializer.initAndStart(host, "");
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            idle();
            // the location question comes once: a later entry finds the answer stored
            Fragment ask = host.getFragmentManager().findFragmentByTag("CustomAlertDialog");
            if (ask != null && ask.getView() != null) {
                ask.getView().findViewById(com.mivaro.mobile.epa.kits.R.id.kits_dialog_right_btn).performClick();
            }
            next = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(MpcCityListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Nanjing", next.getStringExtra("cityName"));

        MpcCityListActivity list = Robolectric.buildActivity(MpcCityListActivity.class, next).setup().get();
        ExpandableListView cities = list.findViewById(R.id.city_list);
        for (int i = 0; i < 50 && cities.getExpandableListAdapter() == null; i++) {
            idle();
        }
        CityListAdapter adapter = (CityListAdapter) cities.getExpandableListAdapter();
        // the default city stands in the header; the others follow it by initial
        List<String> names = new ArrayList<>();
        for (int i = 1; i < adapter.getGroupCount(); i++) {
            names.add(adapter.getGroup(i).getCityName());
        }
        assertTrue(names.toString(), names.contains("Suzhou") && !names.contains("Nanjing"));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/trip/validateChannelAndQueryOpenStsByUserNo")));
    }
}
