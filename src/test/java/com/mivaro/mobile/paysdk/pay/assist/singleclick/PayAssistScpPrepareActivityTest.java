package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.mivaro.mobile.paysdk.pay.SingleClickPayAssist;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The single-click pay set-up's prepare page, which asks for the set-up with the caller's app.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAssistScpPrepareActivityTest {

    @After
    public void leave() {
        SingleClickPayAssist.getInstance().setResult(SingleClickPayAssist.AssistResultCode.ABORT);
        SingleClickPayAssist.getInstance().notifyCompleted();
    }

    @Test
    public void aRecreatedPageKeepsTheCallersApp() {
        Intent intent = new Intent().putExtra("appId", "130007").putExtra("sysInfo", "{}");
        ActivityController<PayAssistScpPrepareActivity> page =
                Robolectric.buildActivity(PayAssistScpPrepareActivity.class, intent).setup();
        AmountFormatter.setCachedValue(null);
        page.recreate();
        assertEquals("130007", AmountFormatter.getCachedValue());
    }
}
