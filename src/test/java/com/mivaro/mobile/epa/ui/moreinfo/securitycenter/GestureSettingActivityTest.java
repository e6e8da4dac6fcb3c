package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.ui.moreinfo.gesturepwd.SetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The gesture password setting, as the security tools open it: without a gesture only the switch
 * shows, and it sends the user to draw one; once drawn, the change and trace rows appear.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureSettingActivityTest {

    /** A user of its own, without a gesture: an earlier test's user may have one. */
    @Before
    public void signOn() {
        FingerprintData user = new FingerprintData();
        user.setUserId("13800003501");
        LogonUserInfoUtil.setUserLogonInfo(user);
    }

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
    }

    @Test
    public void switchSetsAGestureAndThenOffersTheOtherRows() {
        SecurityToolsActivity tools = Robolectric.buildActivity(SecurityToolsActivity.class).setup().get();
        tools.findViewById(R.id.st_gesture).performClick();
        Intent opened = shadowOf(tools).getNextStartedActivity();
        assertEquals(GestureSettingActivity.class.getName(), opened.getComponent().getClassName());

        GestureSettingActivity activity = Robolectric.buildActivity(GestureSettingActivity.class, opened).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.gesturesetting_changelayout).getVisibility());
        activity.findViewById(R.id.gesturesetting_switch).performClick();
        ShadowActivity.IntentForResult draw = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SetPasswordActivity.class.getName(), draw.intent.getComponent().getClassName());
        assertTrue(draw.intent.getBooleanExtra("isFromSetting", false));

        shadowOf(activity).receiveResult(draw.intent, Activity.RESULT_OK, new Intent().putExtra("result", true));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gesturesetting_changelayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gesturesetting_isshowlayout).getVisibility());
    }
}
