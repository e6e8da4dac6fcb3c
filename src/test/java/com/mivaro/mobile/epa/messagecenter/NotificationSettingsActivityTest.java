package com.mivaro.mobile.epa.messagecenter;

import android.app.Notification;
import android.app.NotificationManager;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.utils.NotificationHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message settings as the account settings open them: sound and vibrate read as on while
 * nothing is stored, and a switched-off flag is what the screen shows on the next visit; the push
 * switches show the signed-on user's state on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {

    @BeforeClass
    public static void setUpClass() {
        LocalServer.start();
    }

    @Before
    public void signIn() {
        FingerprintData user = new FingerprintData();
        user.setUserId("settings-user");
        LogonUserInfoUtil.setUserLogonInfo(user);
    }

    @After
    public void signOut() {
        LogonUserInfoUtil.setUserLogonInfo(null);
    }

    @Test
    public void aSwitchedOffSoundStaysOffOnTheNextVisit() throws Exception {
        NotificationSettingsActivity first = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        ToggleButton sound = first.findViewById(R.id.toggle_message_sound);
        assertTrue(sound.isChecked());
        assertTrue(((ToggleButton) first.findViewById(R.id.toggle_message_vibrate)).isChecked());

        sound.performClick();

        NotificationSettingsActivity next = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        assertFalse(((ToggleButton) next.findViewById(R.id.toggle_message_sound)).isChecked());
        assertTrue(((ToggleButton) next.findViewById(R.id.toggle_message_vibrate)).isChecked());
        SignOn.settle();
    }

    @Test
    public void aMessageAfterSoundIsSwitchedOffComesWithoutSound() throws Exception {
        NotificationSettingsActivity page = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        page.findViewById(R.id.toggle_message_sound).performClick();

        NotificationHelper.showNotification(page, "title", "news", null);
        NotificationManager manager = page.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertNull(manager.getNotificationChannel(posted.getChannelId()).getSound());
        SignOn.settle();
    }

    @Test
    public void theServersPushSwitchesShow() throws Exception {
        SignOn.user("13800003403");
        LocalServer.start().store().put("pushSwitches", "13800003403", new JSONObject().put("catSwitch", "0"));
        NotificationSettingsActivity page = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        ImageView cat = page.findViewById(R.id.toggle_register_cat);
        for (int i = 0; i < 50 && shadowOf(cat.getDrawable()).getCreatedFromResId() != R.drawable.off; i++) {
            SignOn.idle();
        }
        assertEquals(R.drawable.off, shadowOf(cat.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.on, shadowOf(((ImageView) page.findViewById(R.id.toggle_register_finance)).getDrawable()).getCreatedFromResId());
        SignOn.settle();
    }
}
