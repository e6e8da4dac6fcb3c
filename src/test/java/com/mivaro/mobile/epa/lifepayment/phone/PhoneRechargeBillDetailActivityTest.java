package com.mivaro.mobile.epa.lifepayment.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.lifepayment.LifePaymentBillDetailActivityTest;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A phone top-up bill (type 2001) in my bills opens the top-up bill detail under the bill detail
 * title, which asks the server for the order's detail. (The order number goes out encrypted with
 * the session's password, which the stand-in can't read: the job stops there, and the page shows
 * the stand-in's answer.)
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRechargeBillDetailActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
    }

    @Test
    public void aTopUpBillOpensItsDetail() throws Exception {
        Intent next = LifePaymentBillDetailActivityTest.openFromBillList("13800002623", new JSONObject()
                .put("orderNo", "P2623").put("orderName", "top-up 50").put("productTypeNew", "2001"));
        assertEquals(PhoneRechargeBillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P2623", next.getStringExtra("orderNo"));

        long asked = LifePaymentBillDetailActivityTest.asked("eppscrs/queryOrderDetail.do");
        PhoneRechargeBillDetailActivity page = Robolectric.buildActivity(PhoneRechargeBillDetailActivity.class, next).setup().get();
        LifePaymentBillDetailActivityTest.waitForRequest("eppscrs/queryOrderDetail.do", asked);
        View screen = page.getWindow().getDecorView();
        assertTrue(LifePaymentBillDetailActivityTest.shows(screen, page.getString(R.string.my_bills_detail_title_1)));
        assertTrue(LifePaymentBillDetailActivityTest.shows(screen, page.getString(R.string.bill_share)));
        SignOn.settle();
        assertEquals("充值订单无法读取", ShadowToast.getTextOfLatestToast());
    }
}
