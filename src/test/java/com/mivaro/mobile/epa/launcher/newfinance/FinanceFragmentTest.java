package com.mivaro.mobile.epa.launcher.newfinance;

import android.os.Looper;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.webview.view.EPAUCWebview;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's finance tab: chosen from the tab bar, its page loads the finance address in the
 * web view.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceFragmentTest {

    @BeforeClass
    public static void setUpClass() {
        localserver.LocalServer.start();
    }

    @Test
    public void financeTabLoadsTheFinancePage() throws Exception {
        ShadowChoreographer.setPaused(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        launcher.findViewById(R.id.tab2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        EPAUCWebview page = launcher.findViewById(R.id.finance_webview);
        assertEquals(ServerUrls.getInstance().licaiUrl, shadowOf(page.getCoreView()).getLastLoadedUrl());
        SignOn.settle();
    }
}
