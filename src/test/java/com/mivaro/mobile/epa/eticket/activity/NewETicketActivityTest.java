package com.mivaro.mobile.epa.eticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.eticket.model.NewETicketBean;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My coupons as the e-ticket entry opens it once the random number is exchanged: the list shows the
 * signed-on user's coupons from the server, and a tap on one opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class NewETicketActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
        LocalServer.start().store().table("eTickets").clear();
    }

    @Test
    public void listsTheUsersCouponsAndOpensOne() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("users", "13800002601",
                new JSONObject().put("password", "abc12345").put("mobile", "13800002601").put("userNo", "U2601"));
        server.store().put("eTickets", "C1", new JSONObject().put("userNo", "13800002601").put("couponNo", "C1")
                .put("couponName", "5 off a top-up").put("couponListAmount", "5").put("couponType", "1")
                .put("useBeginDate", "2026.12.01").put("useEndDate", "2026.12.31"));
        server.store().put("eTickets", "C2", new JSONObject().put("userNo", "someone-else").put("couponNo", "C2"));
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        LogonUserInfoUtil.setUserLogonInfo(null);
        Bundle logon = new Bundle();
        logon.putString("userName", "13800002601");
        logon.putString("password", "abc12345");
        LogonPresenter.getInstance().passwordLogin(Robolectric.buildActivity(Activity.class).setup().get(), logon);
        // an earlier test's user may still be the stored latest account: wait for this one
        for (int i = 0; i < 50 && !(LogonUserInfoUtil.hasUserLogonInfo()
                && "13800002601".equals(LogonUserInfoUtil.getUserLogonInfo().getLogonId())); i++) {
            idle();
        }

        NewETicketActivity page = Robolectric.buildActivity(NewETicketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewETicketActivity.class)).setup().get();
        ListView list = page.findViewById(R.id.eticket_list);
        for (int i = 0; i < 50 && coupons(list).getCount() == 0; i++) {
            idle();
        }
        assertEquals(1, coupons(list).getCount());

        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(NewETicketDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("C1", ((NewETicketBean) details.getBundleExtra("data").getSerializable("bean")).couponNo);
    }

    private static ListAdapter coupons(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
