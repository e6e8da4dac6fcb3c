package com.mivaro.mobile.epa.common.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message that reaches the app (the push service's MESSAGE broadcast) shows as a
 * notification with its title and text, unless the user turned receiving messages off.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private static final String MESSAGE = "{\"messageid\":\"12\",\"title\":\"到账提醒\","
            + "\"messagecontent\":\"您有一笔转账已到账\",\"opttype\":\"3\",\"optcontent\":\"https://localhost/m.html\"}";

    @Test
    public void messageShowsAsANotification() {
        List<Notification> shown = push();
        assertEquals(1, shown.size());
        assertEquals("到账提醒", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("您有一笔转账已到账", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void noNotificationWhileReceivingIsOff() {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "receiveMessage", false);
        assertTrue(push().isEmpty());
    }

    private static List<Notification> push() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.mivaro.cloud.push.pushservice.action.MESSAGE")
                .setPackage(app.getPackageName()).putExtra("message", MESSAGE));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }
}
