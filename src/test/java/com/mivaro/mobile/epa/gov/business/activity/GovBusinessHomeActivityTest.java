package com.mivaro.mobile.epa.gov.business.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.gov.business.R;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import localserver.LocalServer;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The government services home (the "JSZW" route): it asks the server for its services and banners. */
@RunWith(RobolectricTestRunner.class)
public class GovBusinessHomeActivityTest {

    @BeforeClass
    public static void setUpClass() {
        LocalServer.start();
    }

    /** The app's page statistics this screen sent (encrypted) stay out of later tests' store. */
    @After
    public void tearDown() {
        LocalServer.start().store().table("saUpload").clear();
        LogonUserInfoUtil.setUserLogonInfo(null);
        for (String table : new String[] {"govLicenses", "govApps", "jssdkApps"}) {
            LocalServer.start().store().table(table).clear();
        }
    }

    @Test
    public void withoutLogOnTheHomeShowsTheServersWordAndCloses() throws Exception {
        GovBusinessHomeActivity activity = Robolectric.buildActivity(GovBusinessHomeActivity.class).setup().get();
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(LocalServer.start().requests().stream().anyMatch(r -> r.endsWith("/govbusiness/advertList.do")));
        assertTrue(activity.isFinishing());
        assertEquals("please log on", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A licensed user taps a service: a page the JS SDK's service knows (getAppSecret.do) opens on
     * its address; one it does not know says it is not authorised and closes.
     */
    @Test
    public void aServiceOpensOnlyWhenTheJsSdkServiceKnowsItsPage() throws Exception {
        LocalServer server = LocalServer.start();
        String known = server.base() + "/gov/ssq.html";
        server.store().put("govLicenses", "13800002803", new JSONObject().put("licenseFlag", "1"))
                .put("govApps", "a1", new JSONObject().put("id", "a1").put("appName", "Social security").put("appUrl", known))
                .put("govApps", "a2", new JSONObject().put("id", "a2").put("appName", "Tax").put("appUrl", server.base() + "/gov/tax.html"))
                .put("jssdkApps", known, new JSONObject().put("key", "k1").put("secret", "s1")
                        .put("modules", new JSONArray()).put("appModules", new JSONArray()));
        SignOn.user("13800002803");
        GovBusinessHomeActivity home = Robolectric.buildActivity(GovBusinessHomeActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.gov_business_menu_grid);
        for (int i = 0; i < 50 && grid.getCount() < 3; i++) {
            idle();
        }

        WebviewCountActivity page = tap(home, grid, 0);
        SystemWebView web = page.findViewById(com.eldero.android.jssdklib.R.id.cordova_webview);
        for (int i = 0; i < 50 && shadowOf(web).getLastLoadedUrl() == null && !page.isFinishing(); i++) {
            idle();
        }
        assertFalse(page.isFinishing());
        assertEquals(known, shadowOf(web).getLastLoadedUrl());

        WebviewCountActivity refused = tap(home, grid, 1);
        for (int i = 0; i < 50 && !refused.isFinishing(); i++) {
            idle();
        }
        assertTrue(refused.isFinishing());
        assertEquals("应用未授权，无法打开", ShadowToast.getTextOfLatestToast());
    }

    private static WebviewCountActivity tap(GovBusinessHomeActivity home, GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(WebviewCountActivity.class, started).setup().get();
    }
}
