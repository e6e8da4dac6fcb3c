package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import localserver.Store;

/**
 * The message settings, opened from the sessions list's settings icon: tapping the sound and the
 * vibration switches turns each over and keeps the choice; the night do-not-disturb time is the
 * one the server holds for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingsActivityTest {

    private static Store store;

    @BeforeClass
    public static void server() {
        store = LocalServer.start().store();
    }

    @Test
    public void showsTheServersNightDisturbTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunXinConfig.getInstance().userId = "YU913";
        store.put("yxNightDisturb", "YU913", new JSONObject().put("status", "2")
                .put("startTime", "21:30").put("endTime", "06:45"));
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        list.findViewById(R.id.navi_yi).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        MessageSettingsActivity settings = Robolectric.buildActivity(MessageSettingsActivity.class, started).setup().get();
        TextView time = (TextView) settings.findViewById(R.id.night_disturb_time_setting_tv);
        for (int i = 0; i < 200 && !time.getText().toString().contains("21:30"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("21:3006:45", time.getText().toString());
    }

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
