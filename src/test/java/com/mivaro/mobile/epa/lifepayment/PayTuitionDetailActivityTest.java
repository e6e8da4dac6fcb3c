package com.mivaro.mobile.epa.lifepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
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
 * A tuition bill (goods type 031295) in my bills opens the tuition detail, which asks the server
 * for the order's detail. (The order number goes out encrypted with the session's password, which
 * the stand-in can't read: the job stops there, and the page shows the stand-in's answer.)
 */
@RunWith(RobolectricTestRunner.class)
public class PayTuitionDetailActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
    }

    @Test
    public void aTuitionBillOpensItsDetail() throws Exception {
        Intent next = LifePaymentBillDetailActivityTest.openFromBillList("13800002622", new JSONObject()
                .put("orderNo", "T2622").put("orderName", "tuition").put("goodsType", "031295").put("productTypeNew", "2002"));
        assertEquals(PayTuitionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T2622", next.getStringExtra("orderNo"));

        long asked = LifePaymentBillDetailActivityTest.asked("lifeRechargeTwo/chargeOrderDetailQuery.do");
        PayTuitionDetailActivity page = Robolectric.buildActivity(PayTuitionDetailActivity.class, next).setup().get();
        LifePaymentBillDetailActivityTest.waitForRequest("lifeRechargeTwo/chargeOrderDetailQuery.do", asked);
        assertTrue(LifePaymentBillDetailActivityTest.shows(page.getWindow().getDecorView(), page.getString(R.string.bill_share)));
        SignOn.settle();
        assertEquals("缴费订单无法读取", ShadowToast.getTextOfLatestToast());
    }
}
