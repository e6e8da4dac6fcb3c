package com.mivaro.mobile.epa.lifepayment;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.ui.mybills.MyBillsMainActivity;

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
import org.robolectric.shadows.ShadowToast;

/**
 * A life fee bill (type 2002) in my bills opens the life payment bill detail, which asks the
 * server for the order's detail. (The order number goes out encrypted with the session's password,
 * which the stand-in can't read: the job stops there, and the page shows the stand-in's answer.)
 */
@RunWith(RobolectricTestRunner.class)
public class LifePaymentBillDetailActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
    }

    @Test
    public void aLifeFeeBillOpensItsDetail() throws Exception {
        Intent next = openFromBillList("13800002621", new JSONObject().put("orderNo", "L2621")
                .put("orderName", "water fee").put("productTypeNew", "2002"));
        assertEquals(LifePaymentBillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("L2621", next.getStringExtra("orderNo"));

        long asked = asked("lifeRechargeTwo/chargeOrderDetailQuery.do");
        LifePaymentBillDetailActivity page = Robolectric.buildActivity(LifePaymentBillDetailActivity.class, next).setup().get();
        waitForRequest("lifeRechargeTwo/chargeOrderDetailQuery.do", asked);
        assertTrue(shows(page.getWindow().getDecorView(), page.getString(R.string.bill_share)));
        SignOn.settle();
        assertEquals("缴费订单无法读取", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Signs the user on with a password, gives the user the one bill, opens my bills and taps the
     * bill's row: the screen the row starts.
     */
    public static Intent openFromBillList(String mobile, JSONObject bill) throws Exception {
        LocalServer server = LocalServer.start();
        bill.put("orderId", "B" + mobile).put("amount", "15.00")
                .put("createTime", "20261201093000").put("status", "1").put("statusCn", "paid");
        server.store().put("bills", mobile, new JSONObject().put("groups", new JSONArray()
                .put(new JSONObject().put("group", "2026-12").put("list", new JSONArray().put(bill)))));
        SignOn.user(mobile);

        ActivityController<MyBillsMainActivity> controller = Robolectric.buildActivity(MyBillsMainActivity.class).setup();
        controller.windowFocusChanged(true);
        View name = null;
        for (int i = 0; i < 50 && name == null; i++) {
            idle();
            name = named(controller.get().getWindow().getDecorView(), bill.getString("orderName"));
        }
        View row = name;
        while (row.getId() != R.id.bill_content) {
            row = (View) row.getParent();
        }
        row.performClick();
        return shadowOf(controller.get()).getNextStartedActivityForResult().intent;
    }

    public static long asked(String path) {
        return LocalServer.start().requests().stream().filter(r -> r.endsWith(path)).count();
    }

    public static void waitForRequest(String path, long before) throws Exception {
        for (int i = 0; i < 50 && asked(path) == before; i++) {
            idle();
        }
        assertEquals(before + 1, asked(path));
    }

    public static boolean shows(View view, String text) {
        return named(view, text) != null;
    }

    private static View named(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = named(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
