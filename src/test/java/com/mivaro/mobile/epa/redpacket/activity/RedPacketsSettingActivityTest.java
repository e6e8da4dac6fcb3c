package com.mivaro.mobile.epa.redpacket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.ToggleButton;

import com.mivaro.mobile.epa.redpacket.R;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The red packet settings that the task hall's right button opens: the switch shows whether the
 * signed-on user's real name is shown, and a tap turns it off on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketsSettingActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("rps-session");
        LocalServer.start().store().table("redPacketUsers").clear();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void switchShowsAndTurnsOffTheRealName() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "rps-session", new JSONObject().put("userId", "u19s"));
        server.store().put("redPacketUsers", "u19s", new JSONObject().put("showName", "Y"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=rps-session");

        RedPacketsSettingActivity activity = Robolectric.buildActivity(RedPacketsSettingActivity.class).setup().get();
        final ToggleButton toggle = activity.findViewById(R.id.toggle_realname);
        assertTrue(waitFor(toggle::isChecked));

        toggle.performClick();
        assertTrue(waitFor(() -> "N".equals(server.store().get("redPacketUsers", "u19s").optString("showName"))));
        assertTrue(waitFor(() -> !toggle.isChecked()));
        assertEquals(activity.getString(R.string.redpackets_home_setting),
                ((android.widget.TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
