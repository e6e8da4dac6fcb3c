package com.mivaro.mobile.paysdk.pay.cashierpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The cashier's SMS check, opened as the pay sheet opens it once the code was sent: it shows the
 * phone the code went to, refuses a code of fewer than four digits, and leaving asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class SMSCheckActivityTest {

    @Test
    public void showsThePhoneRefusesAShortCodeAndAsksBeforeLeaving() {
        SmsEntity sms = new SmsEntity();
        sms.setHidePhone("138****5678");
        sms.setSmsValidateType("1");
        SmsResponseInfo smsInfo = new SmsResponseInfo();
        smsInfo.setSmsInfo(sms);
        OrderInfoBean order = new OrderInfoBean();
        order.setPayOrderId("P1001");
        order.setMerchantOrderIds(new String[]{"M1001"});
        PayChannelInfoBean card = new PayChannelInfoBean();
        card.setPayTypeCode("EPP_QUICKPAY");
        card.setName("招商银行储蓄卡");
        card.setIsUsable(true);
        ArrayList<PayChannelInfoBean> channels = new ArrayList<>();
        channels.add(card);
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setOrderInfo(order);
        cashier.setPayModeStamp(channels);
        Bundle extras = new Bundle();
        extras.putBoolean("noPwdSendSms", true);
        extras.putInt("checkedModel", 0);
        extras.putParcelable("smsInfo", smsInfo);
        extras.putLong("payMoney", 1250);
        extras.putParcelable("chasierBean", cashier);

        SMSCheckActivity activity = Robolectric.buildActivity(SMSCheckActivity.class,
                new Intent().putExtras(extras)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.sms_phone_lab)).getText().toString());

        ((EditText) activity.findViewById(R.id.epp_sms_code)).setText("12");
        activity.findViewById(R.id.next).performClick();
        assertEquals(activity.getString(R.string.paysdk_sms_error_tip), ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("custom_dialog"));
    }
}
