package com.mivaro.mobile.yunxin.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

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
 * The chat service as the chat's log-in starts it (YunXinUtils.login): it signs the user on at the
 * chat server, opens the chat socket, authenticates the link (0006) and, on the server's answer,
 * registers the device (0070).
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
        Application app = RuntimeEnvironment.getApplication();
        // the chat's addresses, read once, follow the stand-in started above
        YunxinChatConfig.getInstance(app).initEnvironment();
        // signed out of the chat before this user's log-in
        YunxinChatConfig.getInstance(app).setUserInfo(null);
        YunXinConfig.getInstance().userId = "YU701";
        YunXinUtils.login(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ChatService.class.getName(), started.getComponent().getClassName());

        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, started).create().startCommand(0, 1);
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
}
