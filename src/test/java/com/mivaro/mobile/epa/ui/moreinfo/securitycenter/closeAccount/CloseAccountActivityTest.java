package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account closing as the security centre opens it: its first step goes on only while the
 * closing agreement is ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountActivityTest {

    @Test
    public void nextWaitsForTheAgreementTick() {
        CloseAccountActivity activity = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        View next = activity.findViewById(R.id.ca_hint_next);
        View tick = activity.findViewById(R.id.close_protocal_check);
        assertFalse(next.isEnabled());
        tick.performClick();
        assertTrue(next.isEnabled());
        tick.performClick();
        assertFalse(next.isEnabled());
    }
}
