package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.paysdk.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK log-on page as the cashier opens it on a lapsed log-on: its SMS tab switches from the
 * password log-on to the SMS log-on, also once the page is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkLoginTabActivityTest {

    @Test
    public void smsTabShowsTheSmsLogOnAlsoAfterRotation() {
        SdkLoginTabActivity logOn = Robolectric.buildActivity(SdkLoginTabActivity.class,
                new Intent().putExtra("smsValidateType", "1")).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        logOn.findViewById(R.id.smsTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logOn.findViewById(R.id.paysdk2_pwd_logon_pwd_et).isShown());
        assertTrue(logOn.findViewById(R.id.paysdk2_sms_logon_sms_et).isShown());
    }
}
