package com.mivaro.mobile.paysdk.pay.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The guide to set a pay password that the cashier opens after a payment whose reply leads there
 * (lead type SET_PAY_PWD): it asks the user to set one, and "not now" ends the pay session and
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideSetPayPwdActivityTest {

    @Test
    public void asksToSetAPasswordAndNotNowCloses() {
        GuideSetPayPwdActivity activity = Robolectric.buildActivity(GuideSetPayPwdActivity.class).setup().get();
        assertEquals("设置支付密码", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        activity.findViewById(R.id.tv_skip).performClick();
        assertTrue(activity.isFinishing());
    }
}
