package com.mivaro.mobile.epa.common;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.ui.init.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tap on a push message's notification (the broadcast the push service sends): a guest goes
 * through the splash with the message.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationClickReceiverTest {

    private static final String CLICK = "com.mivaro.cloud.push.pushservice.action.MessageNotificationClick";
    private static final String PAGE = "https://localhost/notice.html";

    @BeforeClass
    public static void setUpClass() {
        localserver.LocalServer.start();
    }

    @Test
    public void guestGoesThroughTheSplashWithTheMessage() {
        Intent started = click(7);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PAGE, started.getStringExtra("autoStartContent"));
    }

    /** Sends the click broadcast of a web-page message; gives what the app then started. */
    private static Intent click(int messageId) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(CLICK).setPackage(app.getPackageName())
                .putExtra("autoStartMessageId", messageId).putExtra("autoStartTarget", "3")
                .putExtra("autoStartContent", PAGE));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}
