package com.mivaro.mobile.epa.account.home;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The guide shown before logging out a user without a log-on password: leaving it ends the guide,
 * so the settings page goes on with the log-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogonPwdSetGuideActivityTest {

    @Test
    public void skippingTheGuideLetsTheLogOutGoOn() {
        LogonPwdSetGuideActivity activity = Robolectric.buildActivity(LogonPwdSetGuideActivity.class).setup().get();
        activity.findViewById(R.id.logon_pwd_skip_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
