package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseSheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The direct-pay password sheet, opened with a password type it has no page for, ends the SDK instead of crashing. */
@RunWith(RobolectricTestRunner.class)
public class DirectPayEnteryActivityTest {

    @Test
    public void anUnknownPasswordTypeEndsTheSdk() {
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setSimplePass("5");

        DirectPayEnteryActivity activity = Robolectric.buildActivity(DirectPayEnteryActivity.class,
                new Intent().putExtra("cashierBean", cashier)).setup().get();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(BaseSheetFragment.class.getSimpleName()));
        assertTrue(activity.isFinishing());
    }
}
