package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The fast pay guide as the cashier's prepare step opens it: it offers to open fast pay, and its
 * cancel closes the guide and reports the payment as aborted.
 */
@RunWith(RobolectricTestRunner.class)
public class FastPayActivityTest {

    @Test
    public void cancelClosesTheGuideAsAborted() {
        PaySdkContext.setApplication(RuntimeEnvironment.getApplication());
        final List<KernelConfig.PayResult> results = new ArrayList<>();
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        FastPayNavigator.getInstance().startFastPayActivity(cashier, "help", "protocol", "S1", "1",
                new FastPayNavigator.ResultCallback() {
                    @Override
                    public void onResult(KernelConfig.PayResult result, android.os.Bundle data) {
                        results.add(result);
                    }
                });
        Intent intent = shadowOf(cashier).getNextStartedActivity();

        FastPayActivity guide = Robolectric.buildActivity(FastPayActivity.class, intent).setup().get();
        assertEquals("立即开通", ((Button) guide.findViewById(R.id.paysdk_fastpay_btn)).getText().toString());
        guide.findViewById(R.id.paysdk_fastpay_cancel_lab).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(KernelConfig.PayResult.ABORT, results.get(0));
    }
}
