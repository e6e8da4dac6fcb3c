package com.mivaro.mobile.epa.redpacket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.redpacket.R;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * My red packets as the red packet home opens it when the share page sends the user back: the
 * signed-on user's totals (got less sent) and the red packets the user sent or joined, each
 * opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRedPacketsActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("rp-session");
        LocalServer.start().store().table("redPackets").clear();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void listsTheUsersRedPacketsWithTheTotals() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "rp-session", new JSONObject().put("userId", "u19"));
        server.store().put("redPackets", "T1", new JSONObject().put("taskOrderNo", "T1").put("orderName", "Mine")
                .put("promoterUserNo", "u19").put("totalAmount", 1000).put("isOpen", "1"));
        server.store().put("redPackets", "T2", new JSONObject().put("taskOrderNo", "T2").put("orderName", "Joined")
                .put("promoterUserNo", "u7").put("totalAmount", 500).put("isOpen", "0")
                .put("partakers", new JSONArray().put("u19")).put("grants", new JSONObject().put("u19", 300)));
        server.store().put("redPackets", "T3", new JSONObject().put("taskOrderNo", "T3").put("orderName", "Others")
                .put("promoterUserNo", "u7").put("totalAmount", 800).put("isOpen", "1"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=rp-session");

        ActivityController<RedPacketsHomeActivity> home = Robolectric.buildActivity(RedPacketsHomeActivity.class).setup();
        home.newIntent(new Intent().putExtra("fromWhere", "sharePage").putExtra("isToHall", false));
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(MyRedPacketsActivity.class.getName(), next.getComponent().getClassName());

        MyRedPacketsActivity activity = Robolectric.buildActivity(MyRedPacketsActivity.class, next).setup().get();
        final ListView list = activity.findViewById(R.id.mypackets_list);
        final TextView amount = activity.findViewById(R.id.compute_money);
        // the totals are the list's header
        assertTrue(waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2
                && amount.getText().length() > 0));
        assertEquals("-", ((TextView) activity.findViewById(R.id.win_fail_unit)).getText().toString());
        assertEquals(AmountUtils.convertF2Y("700.0"), amount.getText().toString());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedPacketsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("orderNo").startsWith("T"));
    }
}
