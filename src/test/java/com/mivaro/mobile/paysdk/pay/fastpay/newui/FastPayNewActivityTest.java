package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The single-click pay guide as the cashier opens it to open single-click pay: a failed payment
 * whose reply carries no pay result still shows the failure dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FastPayNewActivityTest {

    @Test
    public void failedPaymentWithoutResultShowsTheFailureDialog() {
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        FastPayNavigator.getInstance().startNewOpenPay(cashier, "OPEN_SCP", new SingleClickPayNewLeadInfo());
        FastPayNewActivity guide = Robolectric.buildActivity(FastPayNewActivity.class,
                shadowOf(cashier).getNextStartedActivity()).setup().get();
        FastPayGuideFragment fragment = (FastPayGuideFragment) guide.getSupportFragmentManager().findFragmentByTag("FastPayNewFragment");

        FastPaymentResponse failed = new FastPaymentResponse();
        failed.setPayResultScene("3");
        CashierBean reply = new CashierBean();
        reply.setResponseCode("0000");
        reply.setResponseData(failed);
        fragment.new PaymentResultCallback().onUpdate(reply);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(guide.getSupportFragmentManager().findFragmentByTag("custom_dialog"));
    }
}
