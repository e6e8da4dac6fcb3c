package com.mivaro.mobile.epa.ui.init;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.storage.AppSettings;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: EPApp, the splash with the first-run statement and permission prompt, then the
 * launcher with its tabs and the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void setUpClass() {
        localserver.LocalServer.start();
    }

    @Before
    public void setUp() {
        // The home page's spinner animates for as long as it shows: frames come only as the clock
        // is moved on.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void firstStartAsksStatementAndPermissionThenOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof EPApp);
        // The guide was seen on an earlier start of this version.
        app.getSharedPreferences("isfirst_use", Activity.MODE_PRIVATE).edit().putString("isfirst", "1")
                .putInt("versioncode", EPApp.instance.getVersionCode()).commit();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        ShadowActivity splash = shadowOf(controller.get());
        answer(splash, StatementActivity.class, R.id.tv_statement_accept);
        answer(splash, PrivacyRequestActivity.class, R.id.privacy_accept);
        assertTrue(AppSettings.getInstance().getBoolean("isAgreeDevicePermission", false));

        idle(100); // the first frame attaches the window
        controller.windowFocusChanged(true);
        idle(100);
        Thread.sleep(2500); // the splash's timer runs in real time
        idle(1000);
        Intent next = splash.getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        idle(3000);
        TextView firstTab = launcher.findViewById(R.id.tab1).findViewById(R.id.tab_name);
        assertEquals(launcher.getString(R.string.tab_home_yfb), firstTab.getText().toString());
        assertTrue(launcher.findViewById(R.id.guest_newhome_combined_btn).isShown());

        // The start set up the page router: a guest routed to a page that needs a log-on is asked
        // to log on through the log-on listener the set-up gives it.
        PageRouterUtil.getInstance().gotoPageWithFlag(launcher, "com.example.app://?key=ysjm", false);
        idle(100);
        assertEquals(LogonSdkProxyActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        SignOn.settle();
    }

    /** Opens the screen the splash asked for, taps the button and hands its result back. */
    private static void answer(ShadowActivity splash, Class<? extends Activity> screen, int button) {
        ShadowActivity.IntentForResult request = splash.getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, request.intent).setup().get();
        activity.findViewById(button).performClick();
        splash.receiveResult(request.intent, shadowOf(activity).getResultCode(), null);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
