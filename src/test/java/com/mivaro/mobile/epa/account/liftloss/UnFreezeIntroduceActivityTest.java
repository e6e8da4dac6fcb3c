package com.mivaro.mobile.epa.account.liftloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The self-unfreeze introduction that log-on opens for a self-frozen account (code 1300): its
 * button starts the method chooser, and only the chooser's finished unfreeze (301) closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnFreezeIntroduceActivityTest {

    @Test
    public void buttonStartsTheChooserWhoseUnfreezeClosesTheIntroduction() {
        UnFreezeIntroduceActivity activity = Robolectric.buildActivity(UnFreezeIntroduceActivity.class).setup().get();
        activity.findViewById(R.id.to_lift_loss_btn).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseUnFreezeMethodActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals(300, chooser.requestCode);

        shadowOf(activity).receiveResult(chooser.intent, android.app.Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(chooser.intent, 301, null);
        assertTrue(activity.isFinishing());
    }
}
