package com.mivaro.mobile.paysdk.pay.cashierpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentSms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SMS check that the pay page opens when the pay reply asks for one (the front SMS check):
 * it names the number the server sent the code to, and leaving asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class FrontSmsCheckActivityTest {

    @Test
    public void showsTheNumberAndBackAsksBeforeLeaving() {
        OrderInfoBean order = new OrderInfoBean();
        order.setPayOrderId("P5001");
        order.setFinalPayAmount("2500");
        order.setMerchantOrderIds(new String[]{"M5001"});
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setOrderInfo(order);
        PaymentSms sms = new PaymentSms();
        sms.setHidePhone("139****0005");
        sms.setSendSmsStatus(true);
        PaymentResponse reply = new PaymentResponse();
        reply.setSmsInfo(sms);

        Intent intent = new Intent().putExtra("cashierBean", cashier).putExtra("paySms", reply);
        FrontSmsCheckActivity activity = Robolectric.buildActivity(FrontSmsCheckActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("139****0005", ((TextView) activity.findViewById(R.id.sms_phone_lab)).getText().toString());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("custom_dialog"));
        assertFalse(activity.isFinishing());
    }
}
