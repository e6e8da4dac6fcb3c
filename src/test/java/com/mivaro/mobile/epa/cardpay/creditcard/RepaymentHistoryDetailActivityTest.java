package com.mivaro.mobile.epa.cardpay.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.ui.mybills.cells.BillsAllCellsNew;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A credit card repayment in the bill list (goods type 021016) opens the repayment detail page with
 * the bill's order numbers; the page shows its title and asks the life server for the order detail.
 * The query is PBE-encrypted with the session's random password, so the job stops there (README):
 * the page shows the stand-in's answer that the order can't be read.
 */
@RunWith(RobolectricTestRunner.class)
public class RepaymentHistoryDetailActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
    }

    @Test
    public void repaymentBillOpensTheDetailPageWhichQueriesTheOrder() throws Exception {
        SignOn.user("13800002701");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BillDetail bill = new BillDetail();
        bill.setGoodsType("021016");
        bill.setOrderNo("RP2701");
        bill.setMerOrderNo("MO2701");
        bill.setPayStatusName("还款成功");
        new BillsAllCellsNew().gotoBillsDetail(bill, host);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(RepaymentHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("RP2701", detail.getStringExtra("orderNo"));
        assertEquals("MO2701", detail.getStringExtra("merOrderNo"));

        RepaymentHistoryDetailActivity screen = Robolectric.buildActivity(RepaymentHistoryDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.pcc_card_repayment_history_detail),
                ((TextView) screen.findViewById(R.id.title)).getText().toString());

        long end = SystemClock.uptimeMillis() + 10000;
        while (!sent() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue(LocalServer.start().requests().toString(), sent());
        SignOn.settle();
        assertEquals("还款订单无法读取", ShadowToast.getTextOfLatestToast());
    }

    private static boolean sent() {
        for (String request : LocalServer.start().requests()) {
            if (request.startsWith("GET ") && request.endsWith("/queryRepayOrderDetails")) {
                return true;
            }
        }
        return false;
    }
}
