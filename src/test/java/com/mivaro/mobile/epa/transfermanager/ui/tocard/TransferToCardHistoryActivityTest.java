package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.history.TransferCardHistoryAdapter;
import com.mivaro.mobile.epa.transfermanager.proxy.TransferManagerProxy;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The card transfer's history as the program opens it: a web page's transfer to a named card
 * (TransferManagerProxy.openTransferToCard) opens the card transfer with its history button,
 * which lists the signed-on user's card transfers grouped by month.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferToCardHistoryActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("tc-session");
        LocalServer.start().store().table("transferOrders").clear();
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

    private static JSONObject order(String no, String time) throws Exception {
        return new JSONObject().put("userId", "u18").put("orderNo", no).put("createTime", time)
                .put("payAmount", "100").put("payStatus", "01").put("payStatusName", "done")
                .put("cardNo", "6225880012345678").put("bankName", "Test Bank").put("cardHoldName", "Zhao");
    }

    @Test
    public void historyButtonListsTheUsersCardTransfers() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "tc-session", new JSONObject().put("userId", "u18"));
        server.store().put("transferOrders", "O1", order("O1", "2026-11-02 10:00:00"));
        server.store().put("transferOrders", "O2", order("O2", "2026-11-20 09:30:00"));
        server.store().put("transferOrders", "O3", order("O3", "2026-11-21 09:30:00").put("userId", "other"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=tc-session");

        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle card = new Bundle();
        card.putString("cardNo", "6225880012345678");
        card.putString("cardHoldName", "Zhao");
        card.putString("bankName", "Test Bank");
        TransferManagerProxy.openTransferToCard(web, card);
        Intent transfer = shadowOf(web).getNextStartedActivity();
        assertEquals(TransferToCardActivity.class.getName(), transfer.getComponent().getClassName());

        TransferToCardActivity page = Robolectric.buildActivity(TransferToCardActivity.class, transfer).setup().get();
        assertEquals(page.getString(R.string.transfer_to_card_history_list),
                ((android.widget.Button) page.findViewById(R.id.btn_right)).getText().toString());
        page.findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TransferToCardHistoryActivity.class.getName(), next.getComponent().getClassName());

        TransferToCardHistoryActivity history = Robolectric.buildActivity(TransferToCardHistoryActivity.class, next).setup().get();
        final ListView list = history.findViewById(R.id.pinnedListView);
        assertTrue(waitFor(() -> adapterOf(list) != null && adapterOf(list).getGroupCount() == 1));
        assertEquals(2, adapterOf(list).getChildrenCount(0));
    }

    private static TransferCardHistoryAdapter adapterOf(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (TransferCardHistoryAdapter) adapter;
    }
}
