package com.eldero.android.jssdklib.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.eldero.android.utilslibrary.SpHelper;

import localserver.LocalServer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The JS SDK's log-on plugin as a page calls it through the Cordova bridge: a logged-on user's
 * token is traded for a ticket at the JS SDK's service (the server stand-in, reached through the
 * requests' base address), and a page asking for the user of no log-on hears so.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPluginTest {

    private final List<String> answers = new CopyOnWriteArrayList<>();
    private LoginPlugin plugin;
    private CallbackContext callback;

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new LoginPlugin();
        plugin.cordova = new CordovaInterfaceImpl(activity);
        callback = new CallbackContext("LoginPlugin1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                answers.add(pluginResult.getStrMessage());
            }
        };
    }

    @After
    public void tearDown() {
        LocalServer.start().store().table("jssdkTokens").clear();
        LocalServer.start().store().table("jssdkTickets").clear();
        SpHelper.getInstance("user_info").remove("userinfo");
        ReflectionHelpers.setStaticField(SpHelper.class, "instance", null);
    }

    @Test
    public void aLoggedOnUsersTokenGetsATicket() throws Exception {
        LocalServer.start().store().put("jssdkTokens", "tk-1", new JSONObject().put("userId", "u1"));
        SpHelper.getInstance("user_info").putString("userinfo", new JSONObject().put("token", "tk-1").toString());

        plugin.execute("getTicket", new JSONArray(), callback);
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertEquals(1, answers.size());
        assertNotNull(LocalServer.start().store().get("jssdkTickets", answers.get(0)));
    }

    @Test
    public void aTicketAskedForWithoutALogOnIsRefused() throws Exception {
        plugin.execute("getTicket", new JSONArray(), callback);
        assertEquals("未登录", answers.get(0));
    }

    @Test
    public void aPageAskingToLogOnWhereTheAppNamesNoLogOnScreenHearsSo() throws Exception {
        plugin.execute("loginApp", new JSONArray(), callback);
        assertEquals("未登录", answers.get(0));
    }

    @Test
    public void thePageAskingForTheUserWithoutALogOnHearsSo() throws Exception {
        plugin.execute("getUserInfo", new JSONArray(), callback);
        assertEquals("未登录", answers.get(0));
    }
}
