package com.mivaro.mobile.paysdk.pay.qpayfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The delegate sign guide as the quick-pay cashier opens it: it shows what it is handed, and back asks first. */
@RunWith(RobolectricTestRunner.class)
public class QPayDelegateGuideActivityTest {

    @Before
    public void setUp() {
        PaySdkContext.setApplication(RuntimeEnvironment.getApplication());
    }

    private static QPayDelegateGuideActivity open() {
        DealInfo deal = new DealInfo();
        deal.setDealName("代扣服务协议");
        deal.setDealURL("https://deal.test/entrust");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QPayDelegateGuideActivity.class)
                .putExtra("guideSignDoc", "签约后下次付款无需验证")
                .putExtra("payMoney", 12345L)
                .putExtra("delegateDealInfo", deal);
        return Robolectric.buildActivity(QPayDelegateGuideActivity.class, intent).setup().get();
    }

    @Test
    public void guideShowsWhatTheCallerHandsOn() {
        QPayDelegateGuideActivity activity = open();
        assertEquals("¥123.45", ((TextView) activity.findViewById(R.id.paysdk_qpay_delegate_money_lab)).getText().toString());
        assertEquals("签约后下次付款无需验证", ((TextView) activity.findViewById(R.id.paysdk_qpay_delegate_lab)).getText().toString());
        assertEquals("代扣服务协议", ((TextView) activity.findViewById(R.id.paysdk_qpay_delegate_protocal_lay)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.paysdk_qpay_delegate_bank_protocal_lay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.paysdk_qpay_delegate_promotion).getVisibility());
    }

    @Test
    public void backAsksBeforeLeavingTheUnfinishedPayment() {
        QPayDelegateGuideActivity activity = open();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        boolean asked = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            asked |= fragment instanceof CustomDialog2;
        }
        assertTrue(asked);
    }
}
