package com.mivaro.mobile.epa.ui.moreinfo.paySetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.moreinfo.smallfree.SmallFreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay settings: the page's own layout holds the title its base screen sets; the small-amount
 * row opens the small-amount free-password settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySettingActivityTest {

    @Test
    public void showsItsTitleAndOpensTheSmallAmountSettings() {
        PaySettingActivity activity = Robolectric.buildActivity(PaySettingActivity.class).setup().get();
        assertEquals(activity.getString(R.string.settings_pay), ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.small_free).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmallFreeActivity.class.getName(), next.getComponent().getClassName());
    }
}
