package com.mivaro.mobile.epa.mpc.home;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.mpc.R;
import com.mivaro.mobile.epa.mpcstart.MpcInitializer;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;

import localserver.LocalServer;

/**
 * The city transit code's home as the "metroPayCode" route opens it for a located, signed-on user
 * who has opened the metro code of that city: the trip server reports it open, the home shows the
 * city and a ride code; a fare the user still owes hides the code and turns the button to paying.
 */
@RunWith(RobolectricTestRunner.class)
public class MpcHomeV2ActivityTest {

    @After
    public void signOff() {
        // later tests wait for their own sign-on to show
        LogonUserInfoUtil.setUserLogonInfo(null);
        ExchangeRandomNumUtils.reset();
    }

    @Test
    public void openedUserGetsTheRideCodeUntilAFareIsOwed() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("mpcCards", "13800002504:1250:1", new JSONObject().put("tripCardNo", "C2504"));
        SignOn.user("13800002504");
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A2504").put("simplepwdStatus", "1"));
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
        assertEquals(MpcHomeV2Activity.class.getName(), next.getComponent().getClassName());

        MpcHomeV2Activity home = Robolectric.buildActivity(MpcHomeV2Activity.class, next).setup().get();
        View code = home.findViewById(R.id.mpc_home_code);
        for (int i = 0; i < 50 && code.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals("Nanjing", ((TextView) home.findViewById(R.id.mpc_home_city)).getText().toString());
        assertEquals(View.VISIBLE, code.getVisibility());

        server.store().put("mpcTrips", "T2504", new JSONObject().put("userId", "13800002504").put("status", "01")
                .put("entryTime", "20261201083000"));
        home.findViewById(R.id.mpc_home_code).performClick();
        for (int i = 0; i < 50 && code.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.INVISIBLE, code.getVisibility());
        assertEquals(home.getString(R.string.mpc_home_pay_arrears),
                ((TextView) home.findViewById(R.id.mpc_home_button)).getText().toString());
    }
}
