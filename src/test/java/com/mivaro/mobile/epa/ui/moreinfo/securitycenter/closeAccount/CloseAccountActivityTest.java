package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The account closing as the security centre opens it: its first step goes on only while the
 * closing agreement is ticked; once the server allows the closing it asks for a reason, which must
 * be chosen before the reason page hands it back.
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

    @Test
    public void reasonPageWantsAChoiceBeforeItHandsItBack() {
        CloseAccountActivity activity = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        ((CloseAccountHintFragment) activity.getSupportFragmentManager().findFragmentByTag(CloseAccountHintFragment.TAG)).onCanClose();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode & 0xffff);

        CloseAccountReasonActivity reasons = Robolectric.buildActivity(CloseAccountReasonActivity.class, started.intent).setup().get();
        ListView list = reasons.findViewById(R.id.reasons);
        assertEquals(reasons.reasonOptions.length + 1, list.getAdapter().getCount());
        reasons.nextButton.performClick();
        assertEquals("请选择一个原因", ShadowToast.getTextOfLatestToast());
        assertFalse(reasons.isFinishing());

        list.getAdapter().getView(0, null, list).performClick();
        reasons.nextButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(reasons).getResultCode());
        assertTrue(reasons.isFinishing());
    }
}
