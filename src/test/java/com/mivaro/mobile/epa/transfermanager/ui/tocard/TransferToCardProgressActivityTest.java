package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.transfermanager.R;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The card transfer's progress page, as the confirmation opens it once the order is paid (with the
 * order number under "mOrderNo"): it asks the server for that order and shows how far it got; for a
 * failed one it asks for the refund.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferToCardProgressActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("tp-session");
        LocalServer.start().store().table("transferOrders").clear();
    }

    private static TransferToCardProgressActivity open(String orderNo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferToCardProgressActivity.class);
        intent.putExtra("mOrderNo", orderNo);
        TransferToCardProgressActivity page = Robolectric.buildActivity(TransferToCardProgressActivity.class, intent)
                .setup().get();
        SignOn.settle();
        SignOn.idle();
        return page;
    }

    @Test
    public void showsTheUsersArrivedTransferAndNotAnothersOrder() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "tp-session", new JSONObject().put("userId", "u18"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=tp-session");
        JSONObject order = new JSONObject().put("userId", "u18").put("orderNo", "T1").put("busType", "转账到卡")
                .put("transferAmount", "100.00").put("transferFee", "0.00").put("payStatus", "02")
                .put("payStatusName", "转账成功").put("noticeTime", "").put("createTime", "2026-11-20 10:00:00")
                .put("payTime", "2026-11-20 10:00:05").put("transferTime", "2026-11-20 10:01:00");
        server.store().put("transferOrders", "T1", order);
        server.store().put("transferOrders", "T2", new JSONObject(order.toString()).put("orderNo", "T2")
                .put("userId", "other"));

        TransferToCardProgressActivity page = open("T1");
        assertEquals("转账成功", ((TextView) page.findViewById(R.id.transfer_detail_first_layout)
                .findViewById(R.id.transfer_history_detail_type)).getText().toString());

        open("T2");
        assertEquals("没有这笔转账", ShadowToast.getTextOfLatestToast());

        // a failed transfer asks for its refund, whose sealed query the server can't read
        server.store().put("transferOrders", "T3", new JSONObject(order.toString()).put("orderNo", "T3")
                .put("payStatus", "03"));
        open("T3");
        assertEquals("交易订单无法读取", ShadowToast.getTextOfLatestToast());
    }
}
