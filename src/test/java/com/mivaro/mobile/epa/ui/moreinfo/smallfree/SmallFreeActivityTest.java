package com.mivaro.mobile.epa.ui.moreinfo.smallfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The small-amount free-pay limit: opened from the pay settings it offers the default limit
 * (option two) ready to save; opened with the user's current limit, saving stays off until
 * another limit is chosen, and choosing the current one again turns it off again.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallFreeActivityTest {

    @Test
    public void fromPaySettingsTheDefaultLimitIsReadyToSave() {
        SmallFreeActivity activity = Robolectric.buildActivity(SmallFreeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.small_free_check_2).getVisibility());
        assertTrue(activity.findViewById(R.id.small_free_savebtn).isEnabled());
        activity.findViewById(R.id.small_free_item_4).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.small_free_check_4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.small_free_check_2).getVisibility());
    }

    @Test
    public void theCurrentLimitCannotBeSavedAgain() {
        SmallFreeActivity activity = Robolectric.buildActivity(SmallFreeActivity.class,
                new Intent().putExtra("amount", "80000")).setup().get();
        View save = activity.findViewById(R.id.small_free_savebtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.small_free_check_3).getVisibility());
        assertFalse(save.isEnabled());
        activity.findViewById(R.id.small_free_item_1).performClick();
        assertTrue(save.isEnabled());
        activity.findViewById(R.id.small_free_item_3).performClick();
        assertFalse(save.isEnabled());
    }
}
