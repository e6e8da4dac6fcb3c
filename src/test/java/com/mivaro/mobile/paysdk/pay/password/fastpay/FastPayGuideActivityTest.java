package com.mivaro.mobile.paysdk.pay.password.fastpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.SingleClickPayLeadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The one-click pay guide that the cashier opens after a payment whose reply leads to it: it shows
 * the server's guide text with its "learn more" link, and back does not leave the first page.
 */
@RunWith(RobolectricTestRunner.class)
public class FastPayGuideActivityTest {

    @Test
    public void showsTheGuideTextAndBackStays() {
        SingleClickPayLeadInfo lead = new SingleClickPayLeadInfo();
        lead.setSingleClickGuideMsg("pay in one tap");
        FastPayGuideActivity activity = Robolectric.buildActivity(FastPayGuideActivity.class,
                new Intent().putExtra("singleClickPayLeadInfo", lead)).setup().get();

        assertEquals("pay in one tap 了解更多", ((TextView) activity.findViewById(R.id.paysdk_fastpay_lab)).getText().toString());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
