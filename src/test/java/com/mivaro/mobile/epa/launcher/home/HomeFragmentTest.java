package com.mivaro.mobile.epa.launcher.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.staffcode.StaffCodeHomeActivity;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab of a signed-on user: the launcher opens it in place of the guest home, and its grid
 * shows the icons of the local icon table; its top banner shows the server's home-banner adverts,
 * and the launch's requests are all answered (no error toast); a token copied to the clipboard (【Base64 of {t: plan,
 * a: key}】) asks the server for its plan and opens the page the plan names.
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
        server.store().table("deeplinks").clear();
        server.store().table("advertViews").clear();
        EpaHttpUrlConnection.clearCookieStore();
    }

    @Test
    public void signedOnHomeShowsTheIconGrid() throws Exception {
        LauncherActivity launcher = signOnAndLaunch().get();

        View grid = launcher.findViewById(R.id.gridview);
        assertTrue(grid != null && grid.isShown());
        List<String> titles = new ArrayList<>();
        collect(grid, titles);
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("任性付", "转账", "手机充值", "更多")));
        SignOn.settle();
    }

    @Test
    public void homeShownAgainSetsTheHeightOfTheScanAndPayCodeRows() throws Exception {
        LauncherActivity launcher = signOnAndLaunch().get();
        launcher.selectTab(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        launcher.selectTab(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        View scan = launcher.findViewById(R.id.layout_tv_scancode);
        assertEquals((int) (launcher.getResources().getDisplayMetrics().heightPixels * 0.0708215297450425),
                scan.getLayoutParams().height);
        SignOn.settle();
    }

    @Test
    public void signedOnLaunchShowsTheHomeBannerAdvertsWithoutAnErrorToast() throws Exception {
        for (String id : new String[] {"b1", "b2", "other"}) {
            server.store().put("advertViews", id, new JSONObject().put("advertType", id.equals("other") ? "loan" : "home-banner")
                    .put("imgUrl", server.base() + "/img/" + id + ".png").put("linkUrl", "https://example.com/" + id));
        }
        ShadowChoreographer.setPaused(true);
        SignOn.user("13800006601");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewGroup banner = launcher.findViewById(R.id.home_service_top_layout);
        for (int i = 0; i < 100 && banner.getChildCount() < 4; i++) {
            SignOn.idle();
        }
        // the two home-banner adverts, wrapped for the carousel as [b2, b1, b2, b1]
        assertEquals(4, banner.getChildCount());
        SignOn.settle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void copiedTokenOpensThePageOfItsPlan() throws Exception {
        server.store().put("deeplinks", "PLAN7", new JSONObject().put("key", "K7")
                .put("scheme", "com.example.app://?key=staffCode"));
        String token = Base64.encodeToString("{\"t\":\"PLAN7\",\"a\":\"K7\"}".getBytes("UTF-8"), Base64.NO_WRAP);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("token", "打开看看【" + token + "】"));

        PageRouterUtil.getInstance().init(); // as the splash does on the start
        ActivityController<LauncherActivity> controller = signOnAndLaunch();
        // the home tab reads the clipboard once the launcher has the focus
        controller.windowFocusChanged(true);
        String opened = null;
        for (int i = 0; i < 100 && !StaffCodeHomeActivity.class.getName().equals(opened); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            opened = next == null ? opened : next.getComponent().getClassName();
        }
        assertEquals(StaffCodeHomeActivity.class.getName(), opened);
    }

    /** Signs the home's user on (the session cookies as a log-on leaves them) and opens the launcher. */
    private static ActivityController<LauncherActivity> signOnAndLaunch() throws Exception {
        ShadowChoreographer.setPaused(true);
        server.store().put("sessions", "home-session", new JSONObject().put("userId", "home-user"));
        EpaHttpUrlConnection.createOrUpdateCookieStore(Arrays.asList("EPPTGC=home-session; Path=/",
                "ids_epp_r_me=home-session; Path=/"), server.base());
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return controller;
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
