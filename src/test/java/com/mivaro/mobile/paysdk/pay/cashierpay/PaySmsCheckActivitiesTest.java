package com.mivaro.mobile.paysdk.pay.cashierpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentSms;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySmsInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentSms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SMS checks that the pay flows open when the pay reply asks for a code, with the extras
 * each flow hands over: the fast pay check (FastPayHandlerFragment), the one-click pay check
 * (SingleClickPayBaseFragment's second verification) and the loan pay check
 * (NewPayHandlerFragment). Each names the number the code went to; without a number it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySmsCheckActivitiesTest {

    private static String phoneShown(Class<? extends Activity> page, Bundle extras) {
        Activity activity = Robolectric.buildActivity(page, new Intent().putExtras(extras)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.sms_phone_lab)).getText().toString();
    }

    @Test
    public void fastPayCheckNamesTheNumber() {
        FastPaymentSms sms = new FastPaymentSms();
        sms.setHidePhone("137****0007");
        sms.setSendSmsStatus(true);
        Bundle extras = new Bundle();
        extras.putString("singleClickPaySerialNo", "S7001");
        extras.putParcelable("fastPaymentSms", sms);
        assertEquals("137****0007", phoneShown(FastPaySmsCheckActivity.class, extras));
    }

    @Test
    public void oneClickPayCheckNamesTheNumber() {
        SingleClickPaySmsInfo sms = new SingleClickPaySmsInfo();
        sms.setHidePhone("136****0006");
        sms.setSendSmsStatus(true);
        Bundle extras = new Bundle();
        extras.putBoolean("payToVerify", true);
        extras.putParcelable("singleClickPaySmsInfo", sms);
        assertEquals("136****0006", phoneShown(SingleClickPaySmsCheckActivity.class, extras));
    }

    @Test
    public void loanPayCheckWithoutANumberSaysSo() {
        PaymentSms sms = new PaymentSms();
        sms.setSendSmsStatus(true);
        LoanPaymentResponse reply = new LoanPaymentResponse();
        reply.setSmsInfo(sms);
        Bundle extras = new Bundle();
        extras.putParcelable("loanPaymentResponse", reply);
        extras.putString("payModeKey", "K1");
        extras.putParcelable("cashierBean", new CashierLoanResponseInfoBean());
        Activity activity = Robolectric.buildActivity(LoanSmsActivity.class, new Intent().putExtras(extras)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.paysdk_sms_no_phone_text),
                ((TextView) activity.findViewById(R.id.sms_no_phone_tip)).getText().toString());
    }
}
