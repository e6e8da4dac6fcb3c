package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount.CloseAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The account settings' security centre: its rows open the security tools and the account
 * closing flow, and a closed account (RESULT_OK from that flow) closes the centre too.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityCenterActivityTest {

    @Test
    public void rowsOpenToolsAndAClosedAccountClosesTheCentre() {
        SecurityCenterActivity activity = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();

        activity.findViewById(R.id.security_layout4).performClick();
        assertEquals(SecurityToolsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.security_layout7).performClick();
        ShadowActivity.IntentForResult closing = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CloseAccountActivity.class.getName(), closing.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(closing.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
