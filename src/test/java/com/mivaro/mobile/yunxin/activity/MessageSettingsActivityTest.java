package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message settings, opened from the sessions list's settings icon: tapping the sound and the
 * vibration switches turns each over and keeps the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingsActivityTest {

    @Test
    public void switchesAreTurnedOverAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        list.findViewById(R.id.navi_yi).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageSettingsActivity.class.getName(), started.getComponent().getClassName());

        MessageSettingsActivity settings = Robolectric.buildActivity(MessageSettingsActivity.class, started).setup().get();
        boolean voice = YunxinPreferenceUtil.getVoiceSwitch(app);
        boolean vibrate = YunxinPreferenceUtil.getVibrateSwitch(app);
        settings.findViewById(R.id.voice_switch).performClick();
        settings.findViewById(R.id.vibrate_switch).performClick();
        assertNotEquals(voice, YunxinPreferenceUtil.getVoiceSwitch(app));
        assertNotEquals(vibrate, YunxinPreferenceUtil.getVibrateSwitch(app));
        assertEquals(!voice, settings.findViewById(R.id.voice_switch).getTag());
    }
}
