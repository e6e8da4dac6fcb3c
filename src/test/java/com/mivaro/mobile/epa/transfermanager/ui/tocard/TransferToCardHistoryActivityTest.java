package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The card transfer's history as the program opens it: a web page's transfer to a named card
 * (TransferManagerProxy.openTransferToCard) opens the card transfer with its history button,
 * which lists the signed-on user's transfers to that card, newest first, a page of ten, grouped by
 * month; a row opens the order's detail, which shows the server's answer to its sealed query.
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

    private static void order(String no, String time) throws Exception {
        LocalServer.start().store().put("transferOrders", no, new JSONObject().put("userId", "u18").put("orderNo", no)
                .put("createTime", time).put("payAmount", "100").put("payStatus", "01").put("payStatusName", "done")
                .put("cardNo", "6225880012345678").put("bankName", "Test Bank").put("cardHoldName", "Zhao"));
    }

    @Test
    public void historyButtonListsTheUsersCardTransfers() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "tc-session", new JSONObject().put("userId", "u18"));
        for (int day = 10; day <= 20; day++) {
            order("O" + day, "2026-11-" + day + " 10:00:00");
        }
        order("O21", "2026-11-21 10:00:00");
        server.store().get("transferOrders", "O21").put("cardNo", "6225880000000021");
        order("O22", "2026-11-22 10:00:00");
        server.store().get("transferOrders", "O22").put("userId", "other");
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
        // the first page: ten of the card's eleven, newest first; not another card's or user's
        assertEquals(10, adapterOf(list).getChildrenCount(0));
        assertEquals("O20", adapterOf(list).getChildRecord(0, 0).name);
        assertEquals("O11", adapterOf(list).getChildRecord(0, 9).name);
        // more remain, so the end of the list loads page two, after which there is no more
        assertFalse(showsNoMore(list));
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1); // the last row
        assertTrue(waitFor(() -> adapterOf(list).getChildrenCount(0) == 11));
        assertEquals("O10", adapterOf(list).getChildRecord(0, 10).name);
        assertTrue(showsNoMore(list));

        // a row opens the order's detail, whose query the server can't read: its answer shows
        adapterOf(list).getChildView(0, 0, null, list).findViewById(R.id.transfer_content).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(TransferToCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(TransferToCardDetailActivity.class, detail).setup();
        assertTrue(waitFor(() -> "转账详情无法读取".equals(ShadowToast.getTextOfLatestToast())));
    }

    private static boolean showsNoMore(ListView list) {
        TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return footer.getVisibility() == View.VISIBLE
                && "更多记录请使用电脑访问www.wallet.example查询".equals(footer.getText().toString());
    }

    private static TransferCardHistoryAdapter adapterOf(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (TransferCardHistoryAdapter) adapter;
    }
}
