package com.mivaro.mobile.paysdk.pay.common.result;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The instalment row that the pay sheet and the instalment list show for each period.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionUtils2Test {

    @Test
    public void serviceChargeTipsWithAPercentSignAreShownAsSent() {
        Context context = RuntimeEnvironment.getApplication();
        InstallmentItem item = new InstallmentItem();
        item.setEachWareAmount("100.50");
        item.setEachWareFee("0.50");
        item.setFeeTips("费率0.5%，每期");
        item.setServiceChargeTypeFalg(true);
        TextView fee = new TextView(context);
        FunctionUtils2.showInstallmentItem(new LinearLayout(context), new TextView(context), new TextView(context), fee, false, item);
        assertEquals("(费率0.5%，每期0.50元", fee.getText().toString());
    }
}
