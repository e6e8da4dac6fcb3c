package com.mivaro.mobile.yunxin.ui.service.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.ChatService;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import localserver.LocalServer;
import localserver.Store;

/**
 * The reconnect alarm's broadcast, as the chat service schedules it when the link is down: the
 * receiver has the connection manager sign on and reconnect, up to the device registration; once
 * the link drops again, the next alarm reconnects with the stored session.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkBroadCastTest {

    private static Store store;

    @BeforeClass
    public static void startServer() {
        store = LocalServer.start().store();
    }

    @Test
    public void reconnectAlarmConnectsTheChatAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        // signed out of the chat before this user's log-in
        YunxinChatConfig.getInstance(app).setUserInfo(null);
        YunXinConfig.getInstance().userId = "YU702";
        // the chat token the server handed to the user
        store.put("yxTokens", "T702", new JSONObject().put("userId", "YU702"));
        YunXinConfig.getInstance().thirdToken = "T702";
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class).create();
        try {
            assertFalse(ConnectionManager.getInstance().isConnected());
            ReconnectAlarm.getInstance().startReconnect();
            fireAlarmUntilRegistered(app);

            store.table("yxDevices").remove("YU702");
            // the link drops: the service schedules the alarm again
            ConnectionManager.getInstance().getConnection().close();
            fireAlarmUntilRegistered(app);
        } finally {
            service.destroy();
        }
    }

    private static void fireAlarmUntilRegistered(Application app) throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < 100 && shadowOf(alarms).peekNextScheduledAlarm() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        for (int i = 0; i < 200 && store.get("yxDevices", "YU702") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(store.get("yxDevices", "YU702").getBoolean("registered"));
        assertTrue(ConnectionManager.getInstance().isConnected());
    }
}
