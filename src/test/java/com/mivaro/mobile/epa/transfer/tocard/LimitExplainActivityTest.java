package com.mivaro.mobile.epa.transfer.tocard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.transfer.tocard.limitmodel.AccountLimit;
import com.mivaro.mobile.epa.transfer.tocard.limitui.AccountLimitAdapter;
import com.mivaro.mobile.epa.transfermanager.proxy.TransferManagerProxy;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.TransferToCardActivity;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The transfer limits page, opened from the card transfer's limit row for a user whose real name
 * needs no check first: it lists the signed-on user's limit groups from the server and, for a
 * user with the basic real-name level, offers the way to a higher one.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitExplainActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("limit-session");
        LocalServer.start().store().table("accountLimits").clear();
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void limitRowListsTheUsersLimits() throws Exception {
        LocalServer server = LocalServer.start();
        JSONArray items = new JSONArray().put(new JSONObject().put("title", "per transfer").put("desc", "50000"));
        server.store().put("sessions", "limit-session", new JSONObject().put("userId", "u18"))
                .put("accountLimits", "u18", new JSONObject().put("groups", new JSONArray()
                        .put(new JSONObject().put("name", "Balance").put("limitDatas", items))
                        .put(new JSONObject().put("name", "Bank card").put("limitDatas", items))));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=limit-session");
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000001818");
        user.setAuthFlagSimple("02");
        RandomPassManager.setCurrentInfo(user);

        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle card = new Bundle();
        card.putString("cardNo", "6225880012345678");
        card.putString("cardHoldName", "Zhao");
        card.putString("bankName", "Test Bank");
        TransferManagerProxy.openTransferToCard(web, card);
        TransferToCardActivity transfer = Robolectric.buildActivity(TransferToCardActivity.class,
                shadowOf(web).getNextStartedActivity()).setup().get();
        transfer.findViewById(com.mivaro.mobile.epa.transfermanager.R.id.select_to_limit).performClick();
        Intent next = shadowOf(transfer).getNextStartedActivity();
        assertEquals(LimitExplainActivity.class.getName(), next.getComponent().getClassName());

        LimitExplainActivity limits = Robolectric.buildActivity(LimitExplainActivity.class, next).setup().get();
        ListView list = limits.findViewById(R.id.account_limit_listview);
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, limits.findViewById(R.id.notice).getVisibility());
    }

    @Test
    public void groupWithoutLimitsShowsOnlyItsName() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountLimit group = new AccountLimit(new JSONObject().put("name", "Balance"));
        group.items = new ArrayList<>();
        LinkedList<AccountLimit> groups = new LinkedList<>();
        groups.add(group);
        View row = new AccountLimitAdapter(host, groups).getView(0, null, new FrameLayout(host));
        assertEquals(View.GONE, row.findViewById(R.id.limit_data1_textview).getVisibility());
    }
}
