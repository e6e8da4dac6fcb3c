package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.ui.view.GesturePasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gesture lock over a signed-on session: a wrong pattern tells how many tries are left, the
 * user's own pattern goes on to the home screen; the head shows the day of the stored holiday.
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

    @Test
    public void headShowsTheStoredHoliday() throws Exception {
        SignOn.user("13800000013");
        GestureManager.getInstance().saveGesture("session", "0125", "0");
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "unlockInfo",
                "{\"homeUnlock\":{\"date\":\"0915\",\"holiday\":\"中秋节快乐\",\"blessing\":\"花好月圆\"}}");
        GestureLogonActivity activity = Robolectric.buildActivity(GestureLogonActivity.class,
                new Intent().setClassName("com.mivaro.mobile.epa", GestureLogonActivity.class.getName())).setup().get();
        TextView day = activity.findViewById(R.id.gesture_calendar_day);
        for (int i = 0; i < 50 && day.getText().length() == 0; i++) {
            SignOn.idle();
        }
        assertEquals("15", day.getText().toString());
        assertEquals("9", ((TextView) activity.findViewById(R.id.gesture_calendar_month)).getText().toString());
        TextView holiday = activity.findViewById(R.id.gesture_calendar_solar);
        assertEquals("· 中秋节", holiday.getText().toString());
        assertEquals(View.VISIBLE, holiday.getVisibility());
        assertEquals("花好月圆", ((TextView) activity.findViewById(R.id.gesture_sentence)).getText().toString());
    }

    @Test
    public void headShowsAShortHolidayWhole() throws Exception {
        SignOn.user("13800000013");
        GestureManager.getInstance().saveGesture("session", "0125", "0");
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "unlockInfo",
                "{\"homeUnlock\":{\"date\":\"0101\",\"holiday\":\"元旦\"}}");
        GestureLogonActivity activity = Robolectric.buildActivity(GestureLogonActivity.class,
                new Intent().setClassName("com.mivaro.mobile.epa", GestureLogonActivity.class.getName())).setup().get();
        TextView day = activity.findViewById(R.id.gesture_calendar_day);
        for (int i = 0; i < 50 && day.getText().length() == 0; i++) {
            SignOn.idle();
        }
        assertEquals("· 元旦", ((TextView) activity.findViewById(R.id.gesture_calendar_solar)).getText().toString());
    }
}
