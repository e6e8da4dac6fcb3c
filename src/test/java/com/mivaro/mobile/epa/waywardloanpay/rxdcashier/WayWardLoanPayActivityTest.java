package com.mivaro.mobile.epa.waywardloanpay.rxdcashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.billpay.RxdInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The loan cashier shows the order amount in yuan; a loan offer without instalment plans leaves
 * nothing to choose, so the plan choice is hidden and the pay button stays off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WayWardLoanPayActivityTest {

    @Test
    public void anOfferWithoutPlansCannotBePaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WayWardLoanPayActivity.class);
        intent.putExtra("orderamt", "12345");
        intent.putExtra("merchantOrderId", "M0001");
        intent.putExtra("rxdInfo", new RxdInfo(new JSONObject("{\"verifieId\":\"V1\",\"repayPlanList\":[]}")));
        WayWardLoanPayActivity activity = Robolectric.buildActivity(WayWardLoanPayActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("123.45" + activity.getString(R.string.yuan),
                ((TextView) activity.findViewById(R.id.order_account_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.wayward_choices).getVisibility());
        assertFalse(activity.findViewById(R.id.wayward_pay_confirm).isEnabled());
    }
}
