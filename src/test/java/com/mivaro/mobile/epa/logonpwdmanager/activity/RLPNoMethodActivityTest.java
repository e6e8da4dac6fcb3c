package com.mivaro.mobile.epa.logonpwdmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.mivaro.mobile.epa.logonpwdmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The log-on password screen shown when the account has no way left to verify itself (reply
 * 3589 of the password manager): it names the flow, and its back button leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RLPNoMethodActivityTest {

    @Test
    public void showsTitleAndBackLeaves() {
        RLPNoMethodActivity activity = Robolectric.buildActivity(RLPNoMethodActivity.class).setup().get();
        assertEquals("找回登录密码", ((TextView) activity.findViewById(R.id.rlp_activity_title)).getText().toString());
        activity.findViewById(R.id.rlp_img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
