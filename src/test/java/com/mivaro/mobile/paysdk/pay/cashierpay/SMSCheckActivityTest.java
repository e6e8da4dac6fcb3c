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
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsEntity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The cashier's SMS check as the pay page opens it after the server sent the code (no-password
 * SMS pay): it names the number the code went to, and leaving asks whether to give up the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class SMSCheckActivityTest {

    @Test
    public void showsTheNumberAndBackAsksBeforeLeaving() {
        PayChannelInfoBean card = new PayChannelInfoBean();
        card.setPayTypeCode("EPP_QUICKPAY");
        card.setFinalPayAmount("3000");
        ArrayList<PayChannelInfoBean> channels = new ArrayList<>();
        channels.add(card);
        OrderInfoBean order = new OrderInfoBean();
        order.setPayOrderId("P3001");
        order.setMerchantOrderIds(new String[]{"M3001"});
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setOrderInfo(order);
        cashier.setPayModeStamp(channels);
        SmsEntity sms = new SmsEntity();
        sms.setHidePhone("138****0001");
        sms.setSmsValidateType("1");
        SmsResponseInfo sent = new SmsResponseInfo();
        sent.setSmsInfo(sms);

        Intent intent = new Intent().putExtra("noPwdSendSms", true).putExtra("checkedModel", 0)
                .putExtra("smsInfo", sent).putExtra("payMoney", 3000L).putExtra("chasierBean", cashier);
        SMSCheckActivity activity = Robolectric.buildActivity(SMSCheckActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("138****0001", ((TextView) activity.findViewById(R.id.sms_phone_lab)).getText().toString());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("custom_dialog"));
        assertFalse(activity.isFinishing());
    }
}
