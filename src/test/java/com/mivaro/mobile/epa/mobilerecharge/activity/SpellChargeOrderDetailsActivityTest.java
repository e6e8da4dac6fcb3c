package com.mivaro.mobile.epa.mobilerecharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;

import com.mivaro.mobile.epa.mobilerecharge.MobileRechargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.R;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The group recharge's order list, opened from the group recharge page's title button: it lists
 * the signed-on user's own group orders (not other users').
 */
@RunWith(RobolectricTestRunner.class)
public class SpellChargeOrderDetailsActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("so-session");
        LocalServer.start().store().table("groupMembers").clear();
    }

    private static JSONObject order(String userId, String no, String time) throws Exception {
        return new JSONObject().put("userId", userId).put("userOrderNo", no).put("groupOrderNo", "G" + no)
                .put("groupOrderName", "Fee 50").put("salePrice", "4900").put("mobileNo", "13800001717")
                .put("userStatus", "1").put("personNum", "3").put("userOrderTime", time);
    }

    @Test
    public void titleButtonListsTheUsersGroupOrders() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "so-session", new JSONObject().put("userId", "u17"));
        server.store().put("groupMembers", "U1", order("u17", "U1", "2026-12-01 10:00:00"))
                .put("groupMembers", "U2", order("u17", "U2", "2026-12-02 10:00:00"))
                .put("groupMembers", "U3", order("other", "U3", "2026-12-03 10:00:00"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=so-session");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MobileRechargeHelper.getInstance().setDefaultChannel().launchSpellCharge(host, 0, "com.mivaro.jr://?key=sjpc");
        SpellChargeActivity page = Robolectric.buildActivity(SpellChargeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.mr_btn_right).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpellChargeOrderDetailsActivity.class.getName(), next.getComponent().getClassName());

        SpellChargeOrderDetailsActivity orders = Robolectric.buildActivity(SpellChargeOrderDetailsActivity.class, next).setup().get();
        for (int i = 0; i < 50 && orders.orderItems.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(2, orders.orderItems.size());
        assertEquals("U2", orders.orderItems.get(0).userOrderNo);
        assertEquals(View.GONE, orders.errorView.getVisibility());
        assertTrue(orders.emptyView.getVisibility() != View.VISIBLE);
    }
}
