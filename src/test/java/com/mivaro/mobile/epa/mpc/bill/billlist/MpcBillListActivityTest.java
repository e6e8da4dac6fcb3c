package com.mivaro.mobile.epa.mpc.bill.billlist;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.mpc.R;
import com.mivaro.mobile.epa.mpcstart.MpcInitializer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;

import localserver.LocalServer;

/**
 * The ride records as the "metroPayCode" route opens them (order number "1"): the signed-on user's
 * metro rides are listed with their entry and exit stations.
 */
@RunWith(RobolectricTestRunner.class)
public class MpcBillListActivityTest {

    @After
    public void signOff() {
        // later tests wait for their own sign-on to show
        LogonUserInfoUtil.setUserLogonInfo(null);
        ExchangeRandomNumUtils.reset();
    }

    @Test
    public void listsTheUsersRides() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("mpcTrips", "T2502", new JSONObject().put("userId", "13800002502")
                .put("entryStation", "Xinjiekou").put("exitStation", "Gulou").put("entryTime", "20261201083000")
                .put("exitTime", "20261201084500").put("amount", "3.00").put("status", "03").put("statusName", "paid"));
        SignOn.user("13800002502");
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A2502").put("simplepwdStatus", "1"));

        // the entry ignores a tap within 1.5 s of the last one (an earlier test's), by a clock that starts
        // afresh in each test: wait that long and set the clock to the time of day
        Thread.sleep(1500);
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MpcInitializer.initAndStart(host, "1");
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
        assertEquals(MpcBillListActivity.class.getName(), next.getComponent().getClassName());

        MpcBillListActivity list = Robolectric.buildActivity(MpcBillListActivity.class, next).setup().get();
        TextView entry = null;
        for (int i = 0; i < 50 && entry == null; i++) {
            idle();
            entry = find(list.findViewById(R.id.mBillPinnedListView), "Xinjiekou");
        }
        assertNotNull("the ride's entry station", entry);
        assertEquals(View.VISIBLE, list.findViewById(R.id.mBillFilterView).getVisibility());
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
