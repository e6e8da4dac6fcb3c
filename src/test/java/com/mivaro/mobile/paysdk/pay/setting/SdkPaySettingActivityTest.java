package com.mivaro.mobile.paysdk.pay.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;

import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay settings page starts from the jot-pay state the cashier hands it. */
@RunWith(RobolectricTestRunner.class)
public class SdkPaySettingActivityTest {

    @Before
    public void setUp() {
        PaySdkContext.setApplication(RuntimeEnvironment.getApplication());
    }

    private static Switch open(boolean jotPayOpen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SdkPaySettingActivity.class)
                .putExtra("isOpenJotPay", jotPayOpen);
        SdkPaySettingActivity activity = Robolectric.buildActivity(SdkPaySettingActivity.class, intent).setup().get();
        return (Switch) activity.findViewById(R.id.sdk2_setting_switch);
    }

    @Test
    public void settingsPageStartsFromTheCashiersJotPayState() {
        assertTrue(open(true).isChecked());
        assertFalse(open(false).isChecked());
    }
}
