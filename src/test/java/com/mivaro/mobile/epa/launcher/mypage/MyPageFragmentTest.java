package com.mivaro.mobile.epa.launcher.mypage;

import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.launcher.LauncherActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's my page: chosen from the tab bar by a guest, its account head leads to the
 * log-on.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageFragmentTest {

    @BeforeClass
    public static void setUpClass() {
        localserver.LocalServer.start();
    }

    @Test
    public void guestsAccountHeadOpensTheLogOn() throws Exception {
        ShadowChoreographer.setPaused(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(3000);
        launcher.findViewById(R.id.tab5).performClick();
        idle(1000);
        shadowOf(launcher).clearNextStartedActivities();

        assertTrue(launcher.findViewById(R.id.ll_my_account_info).isShown());
        launcher.findViewById(R.id.ll_my_account_info).performClick();
        idle(500);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LogonSdkProxyActivity.class.getName(), next.getComponent().getClassName());
        SignOn.settle();
    }

    @Test
    public void linkToMyAssetsHidesTheHomeTab() throws Exception {
        ShadowChoreographer.setPaused(true);
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        idle(3000);
        controller.newIntent(new Intent().putExtra("openApps", "myassets"));
        idle(1000);

        LauncherActivity launcher = controller.get();
        assertTrue(launcher.findViewById(R.id.ll_my_account_info).isShown());
        assertTrue(launcher.getFragmentByTag("0").isHidden());
        SignOn.settle();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
