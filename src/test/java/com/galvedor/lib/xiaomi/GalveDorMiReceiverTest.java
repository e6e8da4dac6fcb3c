package com.galvedor.lib.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * A Mi pass-through push, broadcast on the action MiPush delivers with, reaches the manifest's Mi
 * receiver, which hands it to the app's push receiver: a signed-on user gets its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class GalveDorMiReceiverTest {

    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void passThroughPushShowsItsNotification() throws Exception {
        SignOn.user("13800005703");
        // the session's account, as the random-number exchange after a log-on gives it
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A5703"));
        String actionParam = new JSONObject().put("optType", "1").put("messageId", 57)
                .put("title", "到账通知").put("message", "您有一笔转账到账").put("isvoice", "0").toString();
        MiPushMessage push = new MiPushMessage();
        push.setMessageId("mi-57");
        push.setPassThrough(1);
        push.setExtra(Collections.singletonMap("YXInfo", new JSONObject().put("message",
                new JSONObject().put("customized", new JSONObject().put("actionParam", actionParam))).toString()));

        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("message_type", "pass_through").putExtra("key_message", push));
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("到账通知", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一笔转账到账", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
