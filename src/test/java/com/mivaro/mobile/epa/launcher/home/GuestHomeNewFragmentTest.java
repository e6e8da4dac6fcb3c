package com.mivaro.mobile.epa.launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.LauncherActivity;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The guest home as the launcher opens it for a user who is not signed on: its floors come from
 * the content plan noLoginMainPage, and a floor the plan lacks stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestHomeNewFragmentTest {

    @After
    public void tearDown() {
        LocalServer.start().store().table("planContents").clear();
    }

    @Test
    public void guestHomeShowsTheFloorsOfItsPlan() throws Exception {
        JSONArray banners = new JSONArray();
        for (String name : new String[] {"a", "b"}) {
            banners.put(new JSONObject().put("contentTitle", name).put("repoUrl", "/img/" + name + ".png")
                    .put("activityUrl", "/page/" + name));
        }
        LocalServer.start().store().put("planContents", "noLoginMainPage", new JSONObject().put("pkgs",
                new JSONArray().put(new JSONObject().put("pkgCode", "newPrivilege").put("pkgTitle", "特权专享")
                        .put("contents", banners))));
        ShadowChoreographer.setPaused(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View privilege = null;
        for (int i = 0; i < 80 && (privilege == null || privilege.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            privilege = launcher.findViewById(R.id.guest_privilege_area);
        }
        assertTrue(privilege != null && privilege.getVisibility() == View.VISIBLE);
        assertEquals("特权专享", ((TextView) privilege.findViewById(R.id.guest_home_floor_title)).getText().toString());
        assertEquals(2, ((ViewGroup) privilege.findViewById(R.id.guest_home_floor_vertical)).getChildCount());
        assertEquals(View.GONE, launcher.findViewById(R.id.guest_vip_layout).getVisibility());
    }
}
