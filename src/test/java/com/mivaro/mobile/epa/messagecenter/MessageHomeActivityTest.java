package com.mivaro.mobile.epa.messagecenter;

import android.content.Intent;
import android.provider.Settings;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message center home as a tapped push message without a page opens it: it lists the
 * signed-on user's messages from the server, newest first, and its activities entry opens the
 * activity messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageHomeActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
        LocalServer.start().store().table("messages").clear();
    }

    @Test
    public void listsTheUsersMessagesAndOpensTheActivities() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("messages", "11", new JSONObject().put("userNo", "13800003402").put("messageid", 11)
                .put("listTitle", "Older").put("pubtime", "2026-11-01 08:00:00.0").put("opttype", "1"));
        server.store().put("messages", "12", new JSONObject().put("userNo", "13800003402").put("messageid", 12)
                .put("listTitle", "Newer").put("pubtime", "2026-12-01 08:00:00.0").put("opttype", "1"));
        server.store().put("messages", "13", new JSONObject().put("userNo", "someone-else").put("messageid", 13)
                .put("listTitle", "Not mine").put("pubtime", "2026-12-02 08:00:00.0").put("opttype", "1"));
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        LogonUserInfoUtil.setUserLogonInfo(null);
        SignOn.user("13800003402");

        MessageHomeActivity page = Robolectric.buildActivity(MessageHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageHomeActivity.class)).setup().get();
        for (int i = 0; i < 50 && page.adapter.getCount() == 0; i++) {
            idle();
        }
        assertEquals(2, page.adapter.getCount());
        assertEquals(12, page.adapter.getMessageAt(0).messageId);

        page.activitiesLayout.performClick();
        Intent activities = shadowOf(page).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), activities.getComponent().getClassName());
        assertEquals(2, activities.getIntExtra("messagecatalog", 0));
    }
}
