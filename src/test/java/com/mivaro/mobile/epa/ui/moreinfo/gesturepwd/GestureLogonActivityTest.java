package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.ui.view.GesturePasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The gesture lock over a signed-on session: a wrong pattern tells how many tries are left, the
 * user's own pattern goes on to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLogonActivityTest {

    @Test
    public void wrongPatternCountsDownAndOwnPatternOpensHome() throws Exception {
        SignOn.user("13800000013");
        GestureManager.getInstance().saveGesture("session", "0125", "0");
        GestureLogonActivity activity = Robolectric.buildActivity(GestureLogonActivity.class,
                new Intent().setClassName("com.mivaro.mobile.epa", GestureLogonActivity.class.getName())).setup().get();
        GesturePasswordView pad = activity.findViewById(R.id.mLocusPassWordView);

        SetPasswordActivityTest.draw(pad, 0, 3, 6, 7);
        SetPasswordActivityTest.idle();
        assertEquals(activity.getString(R.string.wrongPwdYouCanTryAgain, "4"),
                ((TextView) activity.findViewById(R.id.gesture_password_logon_prompt_textview)).getText().toString());

        for (int i = 0; i < 3; i++) {
            SetPasswordActivityTest.idle();
        }
        SetPasswordActivityTest.draw(pad, 0, 1, 2, 5);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
    }
}
