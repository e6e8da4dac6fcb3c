package com.mivaro.mobile.epa.ui.moreinfo.fingerprint;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The fingerprint settings, opened as the security tools open them: the page shows its pay row
 * with the agreement hint, and a user whose details are not complete who taps it is first asked
 * to verify the real name.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintSettingActivityTest {

    @Test
    public void payRowAsksAnUnverifiedUserForTheRealName() {
        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserInfoFull(false);
        FingerprintSettingActivity activity = Robolectric.buildActivity(FingerprintSettingActivity.class,
                new Intent().setClassName("com.mivaro.mobile.epa", FingerprintSettingActivity.class.getName())).setup().get();
        View payRow = activity.findViewById(R.id.fp_pay_layout);
        assertTrue(payRow.isShown());
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.fp_pay_hint)).getText().toString().contains("《"));

        activity.findViewById(R.id.fp_pay_status).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HotLineDialog));
    }
}
