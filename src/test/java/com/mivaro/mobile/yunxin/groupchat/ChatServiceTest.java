package com.mivaro.mobile.yunxin.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.listener.ConnectEventListener;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;
import localserver.Store;

/**
 * The chat service as the chat's log-in starts it (YunXinUtils.login): it signs the user on at the
 * chat server with the chat token handed to that user, opens the chat socket, authenticates the
 * link (0006) and, on the server's answer, registers the device (0070); a token handed to another
 * user gets no chat session, and the service hears that the token is invalid.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

    private static Store store;

    @BeforeClass
    public static void startServer() {
        store = LocalServer.start().store();
    }

    @Test
    public void logInConnectsTheChatAndRegistersTheDevice() throws Exception {
        ServiceController<ChatService> service = logIn("YU701", "YU701");
        try {
            for (int i = 0; i < 200 && store.get("yxDevices", "YU701") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(store.get("yxDevices", "YU701").getBoolean("registered"));
            assertTrue(ConnectionManager.getInstance().isConnected());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aTokenHandedToAnotherUserGetsNoChatSession() throws Exception {
        List<ConnectAction> heard = new CopyOnWriteArrayList<>();
        ConnectEventListener listener = (action, message) -> heard.add(action);
        EventNotifier.getInstance().registerConnectEventListener(listener);
        ServiceController<ChatService> service = logIn("YU703", "YU704");
        try {
            for (int i = 0; i < 200 && !heard.contains(ConnectAction.ACTION_CONN_THIRD_TOKEN_INVALID); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(heard.contains(ConnectAction.ACTION_CONN_THIRD_TOKEN_INVALID));
            assertFalse(store.table("yxSessions").values().stream().anyMatch(s -> "YU703".equals(s.optString("userId"))));
        } finally {
            EventNotifier.getInstance().unregisterConnectEventListener(listener);
            service.destroy();
        }
    }

    /** The chat's log-in of the user with a chat token the server handed to its owner. */
    private static ServiceController<ChatService> logIn(String user, String tokenOwner) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the chat's addresses, read once, follow the stand-in started above
        YunxinChatConfig.getInstance(app).initEnvironment();
        // signed out of the chat before this user's log-in
        YunxinChatConfig.getInstance(app).setUserInfo(null);
        store.put("yxTokens", "T" + tokenOwner, new JSONObject().put("userId", tokenOwner));
        YunXinConfig.getInstance().userId = user;
        YunXinConfig.getInstance().thirdToken = "T" + tokenOwner;
        YunXinUtils.login(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ChatService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(ChatService.class, started).create().startCommand(0, 1);
    }
}
