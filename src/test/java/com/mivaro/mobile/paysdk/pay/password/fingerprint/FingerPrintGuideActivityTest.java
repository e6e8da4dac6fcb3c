package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.PayLeadHelper;
import com.mivaro.mobile.paysdk.pay.R;

import com.mivaro.mobile.paysdk.kernel.wap.CommonWapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The fingerprint pay guide that the pay lead opens after a payment: it offers fingerprint pay,
 * and back leaves the whole pay session (its pages close).
 */
@RunWith(RobolectricTestRunner.class)
public class FingerPrintGuideActivityTest {

    @Test
    public void offersFingerprintPayAndBackLeavesThePaySession() {
        Activity paid = Robolectric.buildActivity(Activity.class).setup().get();
        PayLeadHelper.startFingerPrintGuide(paid, false, PayLeadHelper.GuideSource.FROM_PAYSUCCESS_GUIDE, "");
        Intent intent = shadowOf(paid).getNextStartedActivity();
        FingerPrintGuideActivity activity = Robolectric.buildActivity(FingerPrintGuideActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.paysdk_fingerprint_pay_text),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void protocolOpensInTheCommonWebPage() {
        Activity paid = Robolectric.buildActivity(Activity.class).setup().get();
        PayLeadHelper.startFingerPrintGuide(paid, false, PayLeadHelper.GuideSource.FROM_PAYSUCCESS_GUIDE, "");
        FingerPrintGuideActivity activity = Robolectric.buildActivity(FingerPrintGuideActivity.class,
                shadowOf(paid).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.protocol).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWapActivity.class.getName(), page.getComponent().getClassName());
        CommonWapActivity web = Robolectric.buildActivity(CommonWapActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"),
                shadowOf((WebView) web.findViewById(com.mivaro.mobile.paysdk.kernel.R.id.wapview)).getLastLoadedUrl());
    }
}
