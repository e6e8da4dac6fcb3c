package com.mivaro.mobile.epa.paymentcode.collectmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.mivaro.mobile.epa.paymentcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Setting the amount of the collect-money code: a zero amount can't be set, an amount over the
 * limit is refused, and a valid one goes back to the code page with its note.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectMoneySetAmountActivityTest {

    @Test
    public void setsAValidAmountAndRefusesZeroAndTooMuch() {
        CollectMoneySetAmountActivity activity = Robolectric.buildActivity(CollectMoneySetAmountActivity.class).setup().get();
        EditText amount = (EditText) activity.findViewById(R.id.collect_money_amount);
        amount.setText("0");
        assertFalse(activity.findViewById(R.id.set_amount_btn).isEnabled());

        amount.setText("20000");
        activity.findViewById(R.id.set_amount_btn).performClick();
        assertFalse(activity.isFinishing());

        amount.setText("12.5");
        activity.findViewById(R.id.add_reason_layout).performClick();
        ((EditText) activity.findViewById(R.id.collect_money_reanson)).setText("午餐");
        assertTrue(activity.findViewById(R.id.set_amount_btn).isEnabled());
        activity.findViewById(R.id.set_amount_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("12.5", shadowOf(activity).getResultIntent().getStringExtra("amount"));
        assertEquals("午餐", shadowOf(activity).getResultIntent().getStringExtra("reason"));
    }
}
