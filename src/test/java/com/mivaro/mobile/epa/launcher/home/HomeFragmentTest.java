package com.mivaro.mobile.epa.launcher.home;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.LauncherActivity;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab of a signed-on user: the launcher opens it in place of the guest home, and its grid
 * shows the icons of the local icon table.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.store().table("sessions").remove("home-session");
        EpaHttpUrlConnection.clearCookieStore();
    }

    @Test
    public void signedOnHomeShowsTheIconGrid() throws Exception {
        ShadowChoreographer.setPaused(true);
        server.store().put("sessions", "home-session", new JSONObject().put("userId", "home-user"));
        // the session cookies as a log-on leaves them
        EpaHttpUrlConnection.createOrUpdateCookieStore(Arrays.asList("EPPTGC=home-session; Path=/",
                "ids_epp_r_me=home-session; Path=/"), server.base());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        View grid = launcher.findViewById(R.id.gridview);
        assertTrue(grid != null && grid.isShown());
        List<String> titles = new ArrayList<>();
        collect(grid, titles);
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("任性付", "转账", "手机充值", "更多")));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getId() == R.id.title) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
