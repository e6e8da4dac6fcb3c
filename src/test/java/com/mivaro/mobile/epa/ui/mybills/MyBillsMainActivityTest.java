package com.mivaro.mobile.epa.ui.mybills;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.transfer.tocard.TransferToCardDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import localserver.LocalServer;

/**
 * My bills (opened from the staff code's menu and the bill routes) for a user signed on with the
 * app's password log-on: once the window has focus it asks the server for the user's bills and
 * lists them with what was paid, and fetches and saves the bill type list. Its filter takes amounts in either order;
 * a month header's date opens the month picker on this month,
 * and the month chosen reloads the list. A bill opens its detail, whose share button uploads a
 * shot of the screen and then offers the share text. A transfer's detail (to a card, to an account)
 * asks for the order sealed, and shows that it can't be read.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBillsMainActivityTest {

    @Test
    public void listsTheUsersBills() throws Exception {
        LocalServer server = LocalServer.start();
        JSONObject bill = new JSONObject().put("orderId", "B7001").put("orderName", "coffee").put("amount", "15.00")
                .put("discountAmount", "3.00").put("createTime", "20261201093000").put("status", "1").put("statusCn", "paid");
        server.store().put("bills", "13800000007", new JSONObject().put("groups", new JSONArray()
                .put(new JSONObject().put("group", "2026-12").put("list", new JSONArray().put(bill)))));
        server.store().put("billTypes", "1001", new JSONObject().put("name", "shopping"));
        SignOn.user("13800000007");

        ActivityController<MyBillsMainActivity> controller = Robolectric.buildActivity(MyBillsMainActivity.class).setup();
        controller.windowFocusChanged(true);
        TextView name = null;
        for (int i = 0; i < 50 && name == null; i++) {
            idle();
            name = controller.get().findViewById(R.id.txt_my_bill_goods_name);
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/order/queryTradeOrderListWithoutCount")));
        assertTrue(name != null && "coffee".contentEquals(name.getText()));
        // what was paid: 15.00 less 3.00 off
        assertEquals("12.00", ((TextView) controller.get().findViewById(R.id.txt_my_bill_cost)).getText().toString());
        // With no type list saved the page starts from the bundled one and saves the server's.
        String types = PreferenceUtil.getPreferenceString(controller.get(), "billd_classify_json_key");
        assertTrue(types, types != null && types.contains("shopping"));
    }

    @Test
    public void theFilterPutsReversedAmountsInOrderAndReloads() throws Exception {
        LocalServer server = LocalServer.start();
        MyBillsMainActivity page = openSignedOn(server, "13800000017");
        long asked = billRequests(server);

        page.findViewById(R.id.condition_layout).performClick();
        idle();
        ((EditText) page.findViewById(R.id.money_start)).setText("50");
        ((EditText) page.findViewById(R.id.money_end)).setText("20");
        page.findViewById(R.id.submit).performClick();
        int highlighted = page.getResources().getColor(R.color.color_247cf0);
        TextView condition = page.findViewById(R.id.condition_text);
        for (int i = 0; i < 50 && (condition.getCurrentTextColor() != highlighted || billRequests(server) == asked); i++) {
            idle();
        }
        MyBillsFragment bills = billsOf(page);
        assertEquals("20", bills.filterState.minAmount);
        assertEquals("50", bills.filterState.maxAmount);
        assertEquals(highlighted, condition.getCurrentTextColor());
        assertTrue(billRequests(server) > asked);
        SignOn.settle();
    }

    @Test
    public void theDateOfAMonthHeaderOpensTheMonthPickerOnThisMonth() throws Exception {
        LocalServer server = LocalServer.start();
        JSONObject bill = new JSONObject().put("orderId", "B27").put("orderName", "tea").put("amount", "8.00")
                .put("createTime", "20261202093000").put("status", "1").put("statusCn", "paid");
        server.store().put("bills", "13800000027", new JSONObject().put("groups", new JSONArray()
                .put(new JSONObject().put("group", "2026-12").put("list", new JSONArray().put(bill)))));
        MyBillsMainActivity page = openSignedOn(server, "13800000027");
        View header = null;
        for (int i = 0; i < 50 && header == null; i++) {
            idle();
            header = shownWithId(page.getWindow().getDecorView(), R.id.date_layout);
        }

        long asked = billRequests(server);
        header.performClick();
        idle();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals(month, ((TextView) page.findViewById(R.id.month_tv)).getText().toString());

        // The month goes to the list, which reloads and draws its rows again.
        page.findViewById(R.id.submit).performClick();
        for (int i = 0; i < 50 && billRequests(server) == asked; i++) {
            idle();
        }
        idle();
        assertEquals(month, billsOf(page).filterState.month);
        assertTrue(billRequests(server) > asked);
    }

    @Test
    public void aRotationWithTheDatePickerOpenKeepsThePage() throws Exception {
        LocalServer server = LocalServer.start();
        JSONObject bill = new JSONObject().put("orderId", "B57").put("orderName", "tea").put("amount", "8.00")
                .put("createTime", "20261202093000").put("status", "1").put("statusCn", "paid");
        server.store().put("bills", "13800000057", new JSONObject().put("groups", new JSONArray()
                .put(new JSONObject().put("group", "2026-12").put("list", new JSONArray().put(bill)))));
        SignOn.user("13800000057");
        ActivityController<MyBillsMainActivity> controller = Robolectric.buildActivity(MyBillsMainActivity.class).setup();
        controller.windowFocusChanged(true);
        View header = null;
        for (int i = 0; i < 50 && header == null; i++) {
            idle();
            header = shownWithId(controller.get().getWindow().getDecorView(), R.id.date_layout);
        }
        header.performClick();
        idle();

        // The system brings the picker back without its selection before the page is laid anew.
        controller.recreate();
        idle();
        assertTrue(billsOf(controller.get()) != null);
    }

    @Test
    public void aBillsShareUploadsTheScreenAndOffersTheShareText() throws Exception {
        LocalServer server = LocalServer.start();
        JSONObject bill = new JSONObject().put("orderId", "B37").put("orderName", "juice").put("amount", "6.00")
                .put("createTime", "20261203093000").put("status", "1").put("statusCn", "paid");
        server.store().put("bills", "13800000037", new JSONObject().put("groups", new JSONArray()
                .put(new JSONObject().put("group", "2026-12").put("list", new JSONArray().put(bill)))));
        MyBillsMainActivity page = openSignedOn(server, "13800000037");
        View row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            idle();
            row = page.findViewById(R.id.txt_my_bill_goods_name);
        }
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MyBillsDetailActivity.class.getName(), next.getComponent().getClassName());

        MyBillsDetailActivity detail = Robolectric.buildActivity(MyBillsDetailActivity.class, next).setup().get();
        detail.findViewById(R.id.btn_right).performClick();
        android.app.Fragment dialog = null;
        for (int i = 0; i < 50 && (dialog == null || dialog.getView() == null); i++) {
            idle();
            dialog = detail.getFragmentManager().findFragmentByTag("BillShareContentDialog");
        }
        assertEquals(1, server.store().table("uploadedImages").size());
        assertEquals(detail.getResources().getStringArray(R.array.share_content)[0],
                ((EditText) dialog.getView().findViewById(R.id.et_share_content)).getText().toString());
    }

    @Test
    public void aTransfersDetailSaysItCannotBeRead() throws Exception {
        LocalServer server = LocalServer.start();
        for (String goodsType : new String[] {"021017", "021033"}) {
            JSONObject bill = new JSONObject().put("orderId", "T" + goodsType).put("merOrderNo", "T" + goodsType)
                    .put("goodsType", goodsType).put("orderName", "transfer").put("amount", "9.00")
                    .put("createTime", "20261204093000").put("status", "1").put("statusCn", "paid");
            server.store().put("bills", "13800000047", new JSONObject().put("groups", new JSONArray()
                    .put(new JSONObject().put("group", "2026-12").put("list", new JSONArray().put(bill)))));
            MyBillsMainActivity page = openSignedOn(server, "13800000047");
            View row = null;
            for (int i = 0; i < 50 && row == null; i++) {
                idle();
                row = page.findViewById(R.id.txt_my_bill_goods_name);
            }
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(TransferToCardDetailActivity.class.getName(), next.getComponent().getClassName());

            ShadowToast.reset();
            Robolectric.buildActivity(TransferToCardDetailActivity.class, next).setup();
            for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
                idle();
            }
            assertEquals(goodsType, "转账详情无法读取", ShadowToast.getTextOfLatestToast());
        }
    }

    private static MyBillsMainActivity openSignedOn(LocalServer server, String mobile) throws Exception {
        SignOn.user(mobile);
        ActivityController<MyBillsMainActivity> controller = Robolectric.buildActivity(MyBillsMainActivity.class).setup();
        controller.windowFocusChanged(true);
        for (int i = 0; i < 50 && billRequests(server) == 0; i++) {
            idle();
        }
        return controller.get();
    }

    private static MyBillsFragment billsOf(MyBillsMainActivity page) {
        MyBillsFragment bills = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            bills = fragment instanceof MyBillsFragment ? (MyBillsFragment) fragment : bills;
        }
        return bills;
    }

    private static View shownWithId(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownWithId(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static long billRequests(LocalServer server) {
        return server.requests().stream().filter(r -> r.contains("/order/queryTradeOrderListWithoutCount")).count();
    }
}
