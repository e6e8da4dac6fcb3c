package com.mivaro.mobile.epa.launcher.finance;

import android.os.Looper;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.webview.view.CustomWebView;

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
import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The finance tab's web page: with the server's lcswitch closed the launcher's finance tab is
 * this page, which loads the finance address of the configuration (the stand-in here).
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceHomeFragmentTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
    }

    @After
    public void tearDown() throws Exception {
        lcswitch("open");
    }

    @Test
    public void closedSwitchMakesTheFinanceTabThisPage() throws Exception {
        ShadowChoreographer.setPaused(true);
        // as the splash's switch query leaves it
        lcswitch("close");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(3000);
        launcher.findViewById(R.id.tab2).performClick();
        idle(500);

        CustomWebView web = launcher.findViewById(R.id.finance_webview);
        assertNotNull(web);
        assertTrue(web.isShown());
        String url = shadowOf(web.getCoreView()).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith(server.base()));
        // online: the network tip and its retry image stay hidden
        assertFalse(launcher.findViewById(R.id.tv_check_network_info).isShown());
        assertFalse(launcher.findViewById(R.id.iv_neterror).isShown());
        SignOn.settle();
    }

    private static void lcswitch(String status) throws Exception {
        SwitchConfigManager2.getInstance().updateItems(Collections.singletonList(
                new ModuleSwitchBean(new JSONObject().put("k", "lcswitch").put("moduleStatus", status))));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
